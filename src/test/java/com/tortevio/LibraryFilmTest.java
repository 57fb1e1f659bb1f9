/*
 * Drives the app's film screen end to end under Robolectric, from the home or search screens
 * through playback, trial limits, purchase, rating, comments, sharing and stills, checking both
 * the views and the test server's routes. Each test reaches a film through the shared step
 * helpers, which end in showFilm; showFilm stores the started screen's controller in filmScreen,
 * which later pause and rotation steps act on. Simulated time is moved with passTime, while some
 * buttons guard against repeat taps by the wall clock, so real sleeps are used before those taps.
 * A static pay flag is set only inside a try/finally so it never leaks into other tests.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.activity.CommentInputActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.ImagesListActivity;
import com.tortevio.adapter.FreePlayCommentAdapter;
import com.tortevio.adapter.TimingPlayChildCommentAdapter;
import com.tortevio.widght.RatingBar;
import com.tortevio.activity.SearchAllActivity;
import com.tortevio.entity.SearchAllMoviesEntity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.dev04.NewHomeFragment;
import com.tortevio.fragment.MoviesFragment;
import com.video.view.BaseVideoPlayer;

import app.util.DialogUtils2;
import app.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A library film, from the home screen to its page, player, purchase, rating, comments, sharing and stills. */
public class LibraryFilmTest extends AppTestBase {
    /** Every stream the player is given lasts three hours and is ready at once. */
    static final int FILM_MS = 3 * 3600 * 1000;

    @Before
    public void streamsPlay() {
        // Runs before each test so that every data source any MediaPlayer receives reports a
        // duration of FILM_MS, which is 10,800,000 ms, and a preparation delay of zero.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(FILM_MS, 0));
    }

    @Test
    public void opensHomeFilmWithDetailsCastTrailersAndRecommendations() {
        // Reaches the film by tapping the home poster without logging in, so these checks cover
        // what any visitor sees.
        MoviePlayFreeActivity film = openHomeFilm(openHome());
        MoviesFragment page = film.moviesFragment;
        assertEquals("天堂电影院", page.mMovieDetailName.getText().toString());
        assertTrue(page.mMovieDetailDescribe.getText().toString().startsWith("功成名就的导演"));
        assertEquals("查看全部剧照(3)", page.mMovieStillsAll.getText().toString());
        // At least two cast entries; the exact count is left open.
        assertTrue(page.performersAdapter.getData().size() >= 2);
        // the feature first, then the film's two trailers
        waitUntil("play list", () -> page.reverseAdapter.getData().size() == 3);
        // Index 2 is the second trailer, because the feature takes index 0.
        assertEquals("配乐特辑", page.reverseAdapter.getData().get(2).getTitle());

        // six recommendations, then the next page with the rest
        waitUntil("recommendations", () -> page.recommendAdapter.getData().size() == 6);
        // The refresh control shows only while more recommendations remain beyond the first page
        // of six.
        assertEquals(View.VISIBLE, page.mMovieRefresh.getVisibility());
        int firstRecommended = page.recommendAdapter.getData().get(0).getMovieId();
        click(page.mMovieRefresh);
        waitUntil("next recommendations", () -> page.recommendAdapter.getData().get(0).getMovieId() != firstRecommended);
        // The total is read from the server with the same page size the app uses, so the second
        // page must hold the remainder; for example a total of 9 leaves 3 after refresh.
        int total = JsonParser.parseString(call("GET", "movie/movieRecommend/" + page.movieId + "?current=1&size=6&userId=", null))
                .getAsJsonObject().getAsJsonObject("data").get("total").getAsInt();
        assertEquals(total - 6, page.recommendAdapter.getData().size());

        // Taps the second trailer's row itself (id 0), which should hand its prevue stream to the
        // player and mark that entry as playing.
        clickItem(page.mReverseRecycle, 2, 0);
        BaseVideoPlayer player = film.mFreePlayVideo;
        assertGiven(player, page.reverseAdapter.getData().get(2).getPrevue());
        assertTrue(page.reverseAdapter.getData().get(2).isPlaying());
    }

    @Test
    public void watchesSixMinuteTrialThenTrialEndPanel() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayFreeActivity film = openFromSearch(home, "霸王别姬");
        BaseVideoPlayer player = film.mFreePlayVideo;
        // playingType 2 is the state every test treats as the feature, as opposed to a trailer; a
        // non-null mediaPlayer means a stream was handed over.
        waitUntil("feature given to the player", () -> film.playingType == 2 && player.mediaPlayer != null);
        assertTrue(player.url, player.url.contains("?MtsHlsUriToken="));
        assertEquals("1080P", player.resolutions.get(0).resolution);
        assertTrue(player.tryWatch);
        // The trial limit is in seconds: 360 s is 360,000 ms of playback.
        assertEquals(360, player.tryWatchTime);

        // 350,000 ms is still ten seconds short of the limit; the next 15,000 ms carries playback
        // to 365,000 ms, past it, so the end panel must have appeared in between.
        passTime(350_000);
        assertEquals(View.GONE, film.mTryWatchEnd.getVisibility());
        passTime(15_000);
        assertEquals(View.VISIBLE, film.mTryWatchEnd.getVisibility());
        assertTrue(film.mTryWatchEndDescribe.getText().toString().contains("¥12"));
        assertFalse(player.mediaPlayer.isPlaying());
        // One second of slack over 360,000 ms allows for the last position report before the stop.
        assertTrue(player.getCurrentPositionMs() <= 361_000);

        // again: from the start, and still no further than six minutes, however it is asked
        click(film, R.id.free_play_try_watch_end_again);
        assertEquals(View.GONE, film.mTryWatchEnd.getVisibility());
        settle();
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(player.getCurrentPositionMs() < 10_000);
        // A seek to 2,000,000 ms jumps far past the 360,000 ms limit and must bring the end panel
        // back at once, with no time passing.
        player.seekTo(2_000_000);
        assertEquals(View.VISIBLE, film.mTryWatchEnd.getVisibility());
        assertFalse(player.mediaPlayer.isPlaying());

        // The left button of the end panel closes the film screen.
        click(film, R.id.free_play_try_watch_end_left);
        assertTrue(film.isFinishing());
    }

    @Test
    public void boughtFilmPlaysFeatureFromSavedTimeAndSavesItOnPause() {
        MoviePlayFreeActivity film = openBoughtFeature();
        BaseVideoPlayer player = film.mFreePlayVideo;
        assertFalse(player.tryWatch);
        // A bought film shows no buy button and plays without a trial limit.
        assertEquals(View.GONE, film.moviesFragment.mMovieBottomBuy.getVisibility());
        // the seed's 02:30:00 of this film
        assertTrue(player.getCurrentPositionMs() >= 9_000_000);

        passTime(60_000);
        // Pausing through the stored controller is what makes the screen send its watch time.
        filmScreen.pause();
        // a minute on from 02:30:00, to the last second the player reported
        waitUntil("time saved", () -> serverGet("p/user/movieWatch/getWatchTime/3").matches(".*\"02:3(0:5\\d|1:00)\".*"));
    }

    @Test
    public void claimsFreeFilmAndItPlays() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayFreeActivity film = openFromSearch(home, "悲情城市");
        MoviesFragment page = film.moviesFragment;
        waitUntil("feature", () -> film.playingType == 2 && film.mFreePlayVideo.mediaPlayer != null);
        // Before claiming, the free film still shows the buy button like a paid one.
        assertEquals(View.VISIBLE, page.mMovieBottomBuy.getVisibility());

        // The first tap on the button needs no two-second wait, unlike the later taps that go
        // through buy.
        click(page.mMovieBottomBuy);
        waitUntil("claimed", () -> "支付成功".equals(lastToast()));
        assertEquals(View.GONE, page.mMovieBottomBuy.getVisibility());
        waitUntil("validity shown", () -> film.mFreePlayVideo.tryWatchTip.getText().toString().startsWith("购买成功，观影有效期至"));
        assertFalse(film.mFreePlayVideo.tryWatch);
        // Status 2 in the order list is where a completed claim is expected to appear.
        assertTrue(serverGet("p/myOrder/myOrder?status=2").contains("悲情城市"));
    }

    @Test
    public void buysFilmWithAlipayAfterUnpaidTriesAndWatchesFeature() throws InterruptedException {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayFreeActivity film = openFromSearch(home, "千与千寻");
        MoviesFragment page = film.moviesFragment;
        BaseVideoPlayer player = film.mFreePlayVideo;
        waitUntil("trial", () -> film.playingType == 2 && player.tryWatch && player.mediaPlayer != null);

        // WeChat is not installed, and the first Alipay payment is not made: the film stays on trial
        for (int way : new int[]{R.id.dialog_free_pay_wx, R.id.dialog_free_pay_alipay}) {
            buy(page);
            passTime(1000);
            waitUntil("pay dialog", () -> DialogUtils2.getInstance().getFreePayDialog() != null && DialogUtils2.getInstance().getFreePayDialog().isShowing());
            Dialog pay = DialogUtils2.getInstance().getFreePayDialog();
            assertEquals("千与千寻", ((TextView) pay.findViewById(R.id.dialog_free_pay_movie_title)).getText().toString());
            passTime(2000);
            // After the simulated seconds pass, the pay countdown must read between 14:50 and
            // 14:59, showing it is running.
            assertTrue(((TextView) pay.findViewById(R.id.time_count)).getText().toString().startsWith("14:5"));
            click(pay, way);
            // A non-null orderNumber means the order was placed before the pay request, even
            // though no payment followed.
            waitUntil("pay request", () -> !pay.isShowing() && page.orderNumber != null);
            settle();
            assertTrue(player.tryWatch);
        }
        assertEquals(View.VISIBLE, page.mMovieBottomBuy.getVisibility());
        // orderNumber now holds the last unpaid order, which the server must still report as
        // unpaid.
        assertTrue(serverGet("p/order/isPaySuccess/" + page.orderNumber).contains("未支付"));

        // Alipay pays, and its server tells ours
        ShadowPayTask.paid = true;
        try {
            buy(page);
            waitUntil("pay dialog", () -> DialogUtils2.getInstance().getFreePayDialog().isShowing());
            Dialog pay = DialogUtils2.getInstance().getFreePayDialog();
            click(pay, R.id.dialog_free_pay_alipay);
            // the order is placed and the pay request sent; the provider tells our server before the app hears back
            waitUntil("order placed", () -> !pay.isShowing());
            // Sent while the app's screen is held back, so the server learns of the payment before
            // the app processes the pay result.
            notifyPaidWhenRequested(page.orderNumber);
            waitUntil("feature", () -> !player.tryWatch && player.tryWatchTip.getText().toString().startsWith("购买成功，观影有效期至"));
        } finally {
            ShadowPayTask.paid = false;
        }
        assertEquals(View.GONE, page.mMovieBottomBuy.getVisibility());
        // The same order that was unpaid before must now be reported as a success.
        assertTrue(serverGet("p/order/isPaySuccess/" + page.orderNumber).contains("SUCCESS"));
    }

    @Test
    public void ratesFilmInItsLastFiveMinutesPortraitThenLandscape() {
        MoviePlayFreeActivity film = openBoughtFeature();
        BaseVideoPlayer player = film.mFreePlayVideo;
        // The rating panel stays hidden for most of the film.
        assertEquals(View.GONE, film.mCommentVerital.getVisibility());

        // 10,800,000 − 240,000 = 10,560,000 ms, inside the last five minutes, which begin at
        // 10,500,000 ms.
        player.seekTo(FILM_MS - 4 * 60_000);
        passTime(1000);
        assertEquals(View.VISIBLE, film.mCommentVerital.getVisibility());
        tapStars(film.mRatingbar, 4);
        // The score is twice the stars: 4 stars give 8.0, and 3 stars later give 6.
        assertEquals("8.0分", film.mCommentScore.getText().toString());
        click(film, R.id.free_play_comment_determine);
        waitUntil("score sent", () -> "提交成功".equals(lastToast()));
        assertEquals(View.GONE, film.mCommentVerital.getVisibility());
        assertTrue(serverGet("p/comment/movie/3/myScore").contains("\"data\":8"));

        // turned to landscape, the rating comes as a dialog
        RuntimeEnvironment.setQualifiers("+land");
        // Only the stored controller of the current film screen can deliver the configuration
        // change; the qualifier change alone does not reach the activity.
        filmScreen.configurationChange(app().getResources().getConfiguration());
        passTime(1000);
        Dialog review = DialogUtils2.getInstance().getReviewDialog();
        assertTrue(review.isShowing());
        tapStars(review.findViewById(R.id.review_movie_ratingbar), 3);
        click(review, R.id.review_movie_comment_determine);
        waitUntil("score sent again", () -> !review.isShowing());
        // The second rating replaces the first on the server, which now reports 6.
        assertTrue(serverGet("p/comment/movie/3/myScore").contains("\"data\":6"));

        // turned upright, the player leaves full screen and the screen may turn sideways again
        assertTrue(player.isFullscreen);
        RuntimeEnvironment.setQualifiers("+port");
        filmScreen.configurationChange(app().getResources().getConfiguration());
        assertFalse(player.isFullscreen);
        // Returning to portrait must release any locked orientation as well as leaving full
        // screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, film.getRequestedOrientation());
    }

    @Test
    public void readsCommentsOpensThreadAndLikesCommentAndReply() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayFreeActivity film = openFromSearch(home, "小城之春");
        click(film, R.id.free_play_comment);
        settle();
        RecyclerView list = film.findViewById(R.id.comment_recycle);
        FreePlayCommentAdapter comments = film.commentFragment.commentAdapter;
        assertEquals(2, comments.getData().size());
        assertEquals("费穆的长镜头像一首诗，城墙那场戏看了三遍。", comments.getData().get(0).getContent());
        // The first comment starts with two likes on the seed; liking raises it to 3, unliking
        // lowers it back to 2.
        assertEquals(2, comments.getData().get(0).getLikeCount());

        // like, then pull to refresh: the server kept it
        clickItem(list, 0, R.id.item_comment_zan);
        waitUntil("liked", () -> comments.getData().get(0).getLikeCount() == 3);
        SmartRefreshLayout refresh = film.findViewById(R.id.comment_smartRefresh);
        refresh.autoRefresh();
        // Waits until the refresh has either replaced the first comment object or the list already
        // shows the like, so the assertions that follow read server data rather than the local
        // change.
        waitUntil("refreshed", () -> comments.getData().get(0) != film.commentList.get(0) || film.commentList.get(0).getLikeStatus() == 1);
        settle();
        assertEquals(1, comments.getData().get(0).getLikeStatus());
        assertEquals(3, comments.getData().get(0).getLikeCount());
        clickItem(list, 0, R.id.item_comment_zan);
        waitUntil("unliked", () -> comments.getData().get(0).getLikeCount() == 2);
        // Loading more must add nothing, since both comments fit on the first page.
        refresh.autoLoadMore();
        passTime(1000);
        settle();
        assertEquals("no second page", 2, comments.getData().size());

        // the thread of the first comment, its replies, and a like on a reply
        clickItem(list, 0, 0);
        settle();
        RecyclerView replies = film.findViewById(R.id.child_comment_recycle);
        TimingPlayChildCommentAdapter thread = film.childCommentFragment.commentAdapter;
        waitUntil("replies", () -> thread.getData().size() == 2);
        assertEquals("同感，修复后的画质也很好。", thread.getData().get(0).getContent());
        // Row 1 of the replies list holds reply data index 0, so the reply rows run one behind the
        // adapter positions; reply comment 2 goes from 0 to 1 likes.
        clickItem(replies, 1, R.id.child_comment_normal_zan);
        waitUntil("reply liked", () -> thread.getData().get(0).getLikeCount() == 1);
        assertEquals(1, likesOnServer("comment/1/secordList?current=1&size=20", 2));
        // This likes the thread's head, comment 1, which was back at 2 likes after the unlike, so
        // the server must count 3.
        click(film, R.id.child_comment_zan);
        waitUntil("thread head liked", () -> likesOnServer("comment/movie/1?current=1&size=20", 1) == 3);

        click(film, R.id.free_play_close);
        // Closing the thread panel brings back the screen's tab bar.
        assertEquals(View.VISIBLE, film.mFreePlayTab.getVisibility());
    }

    @Test
    public void postsCommentWithEmojiAndPictureAndReply() throws Exception {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayFreeActivity film = openFromSearch(home, "小城之春");
        click(film, R.id.free_play_comment);
        settle();
        FreePlayCommentAdapter comments = film.commentFragment.commentAdapter;

        // only spaces: the server refuses, and the input stays open
        click(film, R.id.comment_input);
        CommentInputActivity input = follow(CommentInputActivity.class);
        // Spaces alone are sent to the server, and its refusal shows as a toast while the input
        // screen stays open.
        type(input, R.id.dialog_comment_input_et, "   ");
        click(input, R.id.dialog_comment_input_send);
        waitUntil("refused", () -> "请输入评论内容".equals(lastToast()));
        assertFalse(input.isFinishing());

        type(input, R.id.dialog_comment_input_et, "黑白的光影");
        click(input, R.id.dialog_comment_input_emoji);
        assertEquals(View.VISIBLE, input.mCommentInputEmoji.getVisibility());
        GridView firstPage = input.emojiPages.get(0).findViewById(R.id.gridview1);
        // Picking the first emoji of the first page must append at least one character to the
        // text.
        firstPage.performItemClick(null, 0, 0);
        String typed = input.mCommentInputEt.getText().toString();
        assertTrue(typed, typed.length() > "黑白的光影".length());

        choosePicture(input);
        waitUntil("picture uploaded", () -> input.imgRl.getVisibility() == View.VISIBLE);
        // Simulated time does not count toward this guard, so only a real sleep lets the send
        // button accept the tap.
        Thread.sleep(2100); // the send button takes no second tap within two seconds of the wall clock
        click(input, R.id.dialog_comment_input_send);
        waitUntil("posted", input::isFinishing);
        assertEquals("发布成功", lastToast());
        settle();
        assertEquals(typed, comments.getData().get(0).getContent());
        // The posted comment must carry a picture path as well as the typed text with its emoji.
        assertTrue(comments.getData().get(0).getPic().length() > 0);
        String onServer = serverGet("comment/movie/1?current=1&size=20");
        // filePath is the uploaded picture's path, which the server must have stored with the
        // comment.
        assertTrue(onServer.contains(typed) && onServer.contains(input.filePath));

        // a reply in the first comment's thread
        clickItem(film.findViewById(R.id.comment_recycle), 1, 0);
        settle();
        TimingPlayChildCommentAdapter thread = film.childCommentFragment.commentAdapter;
        waitUntil("replies", () -> thread.getData().size() == 2);
        click(film, R.id.child_comment_input);
        CommentInputActivity reply = follow(CommentInputActivity.class);
        // A reply input offers no picture button.
        assertEquals(View.GONE, reply.mCommentInputPic.getVisibility());
        type(reply, R.id.dialog_comment_input_et, "是2019年的修复版");
        click(reply, R.id.dialog_comment_input_send);
        waitUntil("replied", reply::isFinishing);
        settle();
        // The thread grows from two replies to three after the reply is sent.
        assertEquals(3, thread.getData().size());
        assertTrue(serverGet("comment/1/secordList?current=1&size=20").contains("是2019年的修复版"));
    }

    @Test
    public void sharesFilmLinkAndScreenshotAndFilmWithoutNextSaysSo() {
        HomeActivity home = openHome();
        // Sharing works without logging in.
        MoviePlayFreeActivity film = openFromSearch(home, "小城之春");
        BaseVideoPlayer player = film.mFreePlayVideo;

        click(player.shareButton);
        Dialog board = dialog();
        List<String> platforms = visibleTexts(board.getWindow().getDecorView());
        // containsAll allows the board to offer more platforms than these four.
        assertTrue(platforms.toString(), platforms.containsAll(List.of("微信", "朋友圈", "新浪微博", "分享链接")));
        click(textView(board, "分享链接"));
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the film's id of 1.
        assertEquals("https://video-share.example/h5/share.html?id=1&type=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the screenshot goes to the gallery and to the share dialog
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs(); // as on a device
        // Gives the texture view a surface so that a frame can be captured.
        player.textureView.setSurfaceTexture(new SurfaceTexture(0)); // the frame the device would draw
        // A 320×180 layout gives the texture view a non-zero size for the screenshot bitmap.
        player.textureView.layout(0, 0, 320, 180);
        click(player.screenshotButton);
        // The first file in DCIM must be the screenshot, so the directory is expected to hold
        // nothing else.
        assertTrue(dcim.list()[0].startsWith("short_picture_"));
        RecyclerView shareTo = dialog().findViewById(R.id.shot_share_recycle);
        // The screenshot share dialog offers three targets.
        assertEquals(3, shareTo.getAdapter().getItemCount());

        // 霸王别姬 has no 下一集
        pressBack(film);
        MoviePlayFreeActivity other = openFromSearch(home, "霸王别姬");
        // The next-episode button of a film without one must only show a toast.
        click(other.mFreePlayVideo.nextButton);
        assertEquals("该影片[下一集]功能不可使用!", lastToast());
    }

    @Test
    public void viewsStillsFullScreenWithCounter() {
        MoviePlayFreeActivity film = openHomeFilm(openHome());
        click(film.moviesFragment.mMovieStillsAll);
        ImagesListActivity stills = follow(ImagesListActivity.class);
        ViewPager pager = stills.findViewById(R.id.image_list_viewpager);
        TextView counter = stills.findViewById(R.id.image_list_number);
        // The counter is one-based: page index 0 reads 1/3 and index 2 reads 3/3, and it follows
        // each page change both forward and back.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", counter.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("2/3", counter.getText().toString());
    }

    // ---------------------------------------------------------------- steps

    /** Taps the home screen's full-screen film. */
    /** The logged-in user's bought home film, its feature playing. */
    private static MoviePlayFreeActivity openBoughtFeature() {
        // Logs in first, because only the logged-in user owns the film; then switches to the home
        // tab before the poster is tapped.
        HomeActivity home = openHome();
        logIn(home);
        click(home, R.id.home_tab_home);
        MoviePlayFreeActivity film = openHomeFilm(home);
        BaseVideoPlayer player = film.mFreePlayVideo;
        // Returns only once the feature, not a trailer, is actually playing, so callers can read
        // positions and seek at once.
        waitUntil("feature playing", () -> film.playingType == 2 && player.mediaPlayer != null && player.mediaPlayer.isPlaying());
        return film;
    }

    static MoviePlayFreeActivity openHomeFilm(HomeActivity home) {
        // The poster view is looked up before the wait, but it is only tapped once the home tab
        // has loaded its film.
        View poster = home.findViewById(R.id.home_image);
        waitUntil("home film", () -> homeTab(home).movie != null);
        // A second of simulated time passes before the tap, so it is not taken as a repeat of an
        // earlier tap.
        passTime(1000);
        long now = SystemClock.uptimeMillis();
        // The poster receives raw touch events: a down and an up 50 ms apart, moving five pixels
        // each way.
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        poster.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 105, 205, 0));
        return showFilm();
    }

    /** The buy button, which takes no second tap within two seconds of the wall clock. */
    static void buy(MoviesFragment page) {
        // A real 2.1 s sleep clears the button's two-second guard; an interruption is rethrown
        // unchecked, so buy needs no throws clause.
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(page.mMovieBottomBuy);
    }

    /** Discover, its search button, and the film in the library's list. */
    static MoviePlayFreeActivity openFromSearch(HomeActivity home, String name) {
        click(home, R.id.home_tab_discover);
        settle();
        click(home, R.id.discover_search_iv);
        SearchAllActivity search = follow(SearchAllActivity.class);
        // Waits for the first results, which list the library without any query typed.
        waitUntil("library list", () -> !search.resultAdapter.getData().isEmpty());
        List<SearchAllMoviesEntity.RecordsBean> films = search.resultAdapter.getData();
        int i = 0;
        while (!films.get(i).getMovieName().equals(name)) i++;
        // The adapter position runs one ahead of the data index, so index i is tapped at position
        // i + 1.
        clickItem(search.mSearchAllResultRecycle, i + 1, 0);
        return showFilm();
    }

    /**
     * Set by showFilm to the latest film screen; pause and rotation in the tests act through it,
     * so it always refers to the film opened last.
     */
    static ActivityController<MoviePlayFreeActivity> filmScreen;

    /** The film screen the app asked for, started, with its details loaded. */
    static MoviePlayFreeActivity showFilm() {
        // Skips any other activities the app started earlier, such as the search screen, until the
        // film screen's intent comes up.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (!MoviePlayFreeActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        // setup() runs the screen through create, start and resume with the app's own intent, so
        // it reads the same extras it would on a device.
        filmScreen = Robolectric.buildActivity(MoviePlayFreeActivity.class, intent).setup();
        MoviePlayFreeActivity film = filmScreen.get();
        // The film's name in the details fragment is the sign that its details have loaded.
        waitUntil("film details", () -> film.moviesFragment.mMovieDetailName.getText().length() > 0);
        settle();
        return film;
    }

    /** A route of the server, asked with the app's login. */
    static String serverGet(String path) {
        return call("GET", path, null);
    }

    static String serverPost(String path, String form) {
        return call("POST", path, form);
    }

    static String call(String method, String path, String form) {
        // Every request carries the current user's token as form data; with no login the token is
        // whatever userToken gives for a visitor.
        return request(method, path, userToken(), form, FORM).body;
    }

    /**
     * As Alipay's server: reports the order paid once the app's pay request has reached ours. The app's screen
     * is not let run meanwhile, so it hears Alipay's answer after that (the earlier, unpaid tries left pay
     * requests of their own, so the notice alone can't tell the new one has come).
     */
    static void notifyPaidWhenRequested(String order) throws InterruptedException {
        // Half a second of real time lets the app's pay request reach the server before the notice
        // is sent.
        Thread.sleep(500);
        // Code 0 in the reply means the server accepted the payment notice for this order number.
        assertTrue(serverPost("notice/pay/order/2", "orderNumber=" + order).contains("\"code\":0"));
    }

    /** Taps the rating bar where the given star ends. */
    static void tapStars(View bar, int stars) {
        // Lays the bar out 1000 by 100 so its stars have real bounds before the tap.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // One pixel inside the right edge of the chosen star, so the touch lands on that star and
        // selects all stars up to it.
        float x = ((RatingBar) bar).starViews[stars - 1].getRight() - 1;
        long now = SystemClock.uptimeMillis();
        // The tap is made at mid-height, y = 50, within the bar's 100-pixel height.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 50, 0));
    }

    /** The likes the server counts on a comment of a list route. */
    static int likesOnServer(String path, int commentId) {
        // Reads data.records of a paged list route and returns likeCount of the record whose
        // commentId matches; a missing comment fails the test rather than returning zero.
        JsonArray records = JsonParser.parseString(serverGet(path)).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("records");
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("commentId").getAsInt() == commentId) return e.getAsJsonObject().get("likeCount").getAsInt();
        }
        throw new AssertionError("no comment " + commentId);
    }

    /** The user picks an image in the system's picker that the album stand-in opens. */
    static void choosePicture(CommentInputActivity input) throws Exception {
        click(input, R.id.dialog_comment_input_pic);
        settle();
        Intent album = shadowOf(app()).getNextStartedActivity();
        while (album.getComponent() == null || !EasyPhotosActivity.class.getName().equals(album.getComponent().getClassName())) album = shadowOf(app()).getNextStartedActivity();
        ActivityController<EasyPhotosActivity> albumScreen = Robolectric.buildActivity(EasyPhotosActivity.class, album).setup();
        // The album screen starts the system picker for a result, and that request is answered
        // below.
        Intent chooser = shadowOf(albumScreen.get()).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://gallery.example/images/7.png");
        // A real 40×30 PNG is encoded so that reading the picked URI yields valid image bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers the bytes with the shadow content resolver, so opening the picked URI returns
        // this image.
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Answers the picker with RESULT_OK and the picked URI, as a user choosing the image
        // would.
        shadowOf(albumScreen.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertTrue(albumScreen.get().isFinishing());
        // The album's result is forwarded to the input screen by hand, with 1111 as the request
        // code.
        input.onActivityResult(1111, shadowOf(albumScreen.get()).getResultCode(), shadowOf(albumScreen.get()).getResultIntent());
    }

    static TextView textView(Dialog dialog, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText takes an ArrayList, and the list was created as one, so the double
        // cast holds.
        dialog.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        // The first view with this text is returned; when several match, the earlier in view order
        // is chosen.
        return (TextView) found.get(0);
    }

    /** A tap on a row of a list (id 0) or on a view in it, a second after the last tap. */
    static void clickItem(RecyclerView list, int position, int id) {
        // Each tap comes a second of simulated time after the last one, so no click guard drops
        // it.
        passTime(1000);
        settle();
        View row = item(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idles the main looper so that work posted by the click runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list, laid out on a screen large enough to show it. */
    static View item(RecyclerView list, int position) {
        // A 4000×4000 layout binds rows far down the list; findViewHolderForAdapterPosition gives
        // null for rows that are not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The player's MediaPlayer was given this stream. */
    static void assertGiven(BaseVideoPlayer player, String url) {
        assertEquals(url, player.url);
        MediaPlayer mp = player.mediaPlayer;
        assertNotNull("the player was given nothing", mp);
        // Checks the stream actually set on the MediaPlayer, not just the URL field the player
        // keeps.
        assertEquals(DataSource.toDataSource(url), shadowOf(mp).getDataSource());
    }

    static NewHomeFragment homeTab(HomeActivity home) {
        // Returns the first NewHomeFragment among the home screen's attached fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) return (NewHomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }
}
