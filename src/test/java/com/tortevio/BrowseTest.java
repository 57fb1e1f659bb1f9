/*
 * Drives the app from launch through its browsing screens under Robolectric and checks what they
 * show against the seeded backend. Most tests start from the base class's openHome, and some also
 * read the backend's routes directly through api. A screen the app asks to open is either followed
 * onto the base class's stack or only checked as a recorded intent through assertOpened or
 * nextStarted. Taps are synthetic MotionEvents from touch, and the calendar helpers map days onto
 * a six-by-seven month grid, both to tap a day and to count the dots drawn under it. The test
 * itself plays the services that do not run here, such as the download service, the push message
 * and the browser, by setting shadow state or calling the app's callbacks.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.activity.ActivityDetailActivity;
import com.tortevio.activity.AdvertisingActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.HomePrivacyActivity;
import com.tortevio.activity.ImagesListActivity;
import com.tortevio.activity.MessageActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.MoviesListActivity;
import com.tortevio.activity.PrivacyWebActivity;
import com.tortevio.activity.SearchActivity;
import com.tortevio.activity.SearchAllActivity;
import com.tortevio.activity.TimingTopciDetails;
import com.tortevio.activity.TopicVideoPalyActivity;
import com.tortevio.dev04.NewHomeFragment;
import com.tortevio.widght.ActInfoDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.config2.AppConstants;
import app.util.SpUtil;

import cn.jpush.android.api.JPushInterface;

/** Browsing from the app's start: startup ad, update, home film, notice, calendar, exhibitions, discover, search. */
@Config(qualifiers = "w360dp-h780dp") // a phone: the calendar page needs the height of one to show its list
public class BrowseTest extends AppTestBase {

    /**
     * The skip button counts down once a second from 3. It reads 2 after 1000 ms, and a tap closes
     * the ad before the countdown ends. On a second launch, left alone, the ad is still open at
     * 2000 ms and finished at 3000 ms.
     */
    @Test
    public void startupAdIsSkippedByItsButtonOrEndsByItsCountdown() {
        openHome();
        // follow skips recorded starts of other classes until it reaches one for
        // AdvertisingActivity.
        AdvertisingActivity ad = follow(AdvertisingActivity.class);
        waitUntil("the ad picture", () -> ((ImageView) ad.findViewById(R.id.home_advertising_image)).getDrawable() != null);
        TextView jump = ad.findViewById(R.id.jump_tv);
        assertEquals("跳过 3", jump.getText().toString());
        passTime(1000);
        assertEquals("跳过 2", jump.getText().toString());
        // click passes another 1000 ms before tapping, so the tap lands at about 2000 ms, before
        // the 3-second countdown runs out.
        click(jump);
        assertTrue("the jump button closes the ad", ad.isFinishing());

        // The second launch keeps the accepted state from openHome; the earlier screens stay on
        // the base class's stack beneath the new ones.
        launchApp();
        follow(HomeActivity.class);
        AdvertisingActivity again = follow(AdvertisingActivity.class);
        passTime(2000);
        assertFalse(again.isFinishing());
        passTime(1000);
        assertTrue("the countdown closes the ad", again.isFinishing());
    }

    /**
     * The backend offers version 1.0.9. Confirming queues exactly one download request, which
     * points at the backend's files path and saves the file as 示例片库.apk in the app's external
     * Download folder.
     */
    @Test
    public void updateCheckOffersNewVersionAndDownloadsItsApk() throws Exception {
        openHome();
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        View update = dialog().getWindow().getDecorView();
        assertTrue(visibleTexts(update).contains("最新版本：V1.0.9"));
        assertTrue(visibleTexts(update).toString().contains("选座购票体验优化"));

        click(dialog(), R.id.version_update_determine);
        ProgressDialog progress = (ProgressDialog) dialog();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        long id = app.update.ApkDownloader.getInstance().getLastDownloadId();
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        // The files URL comes from the base URL with its api/ segment swapped for files/.
        assertEquals(server.baseUrl().replace("api/", "files/") + "apk/tortevio-1.0.9.apk", request.getUri().toString());
        File apk = new File(request.getDestination().getPath());
        assertEquals(new File(app().getExternalFilesDir("Download"), "示例片库.apk"), apk);
        // The version is stored as soon as it is offered, before the download has finished.
        assertEquals("the offered version is not offered again", "1.0.9", SpUtil.getString(AppConstants.lastUpdateVersionInfoKey, ""));

        // The system's download service, which does not run here: it fetches the server's file and reports it.
        long size = fetch(request.getUri().toString(), apk);
        // Progress is expected as bytes*100/total in integer arithmetic, using the half-way byte
        // count; for 1000 bytes that is 500*100/1000 = 50, and for 1001 bytes it is 500*100/1001 =
        // 49.
        request.setTotalSize(size);
        request.setBytesSoFar(size / 2);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        passTime(500);
        assertEquals((int) (size / 2 * 100 / size), progress.getProgress());
        request.setBytesSoFar(size);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        passTime(500);
        assertFalse(progress.isShowing());
        Intent install = shadowOf(app()).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the installer opens", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives the downloaded file under the same name, as the last segment of
        // the intent's data URI.
        assertEquals("示例片库.apk", install.getData().getLastPathSegment());
    }

    @Test
    public void tappingTheRecommendedFilmOpensIt() {
        HomeActivity home = openHome();
        NewHomeFragment tab = (NewHomeFragment) home.fragments.get(0);
        // The home tab's film is loaded once the fragment's movie field is set.
        waitUntil("home film", () -> tab.movie != null);
        View poster = home.findViewById(R.id.home_image);
        // A second passes first, because the screens ignore taps that come too fast.
        passTime(1000);
        // Down at (100,200) and up at (110,190): a short movement, which the test expects to open
        // the film as a tap.
        touch(poster, MotionEvent.ACTION_DOWN, 100, 200);
        touch(poster, MotionEvent.ACTION_UP, 110, 190);
        MoviePlayFreeActivity film = follow(MoviePlayFreeActivity.class);
        waitUntil("film page shows 天堂电影院", () -> visibleTexts(film).contains("天堂电影院"));
    }

    /**
     * While the panel shows, the share button is GONE. The panel lists three platforms and draws
     * the poster and QR code. Closing the panel makes it INVISIBLE rather than GONE and brings the
     * button back.
     */
    @Test
    public void sharingTheHomePosterShowsPosterQrAndPlatforms() {
        HomeActivity home = openHome();
        NewHomeFragment tab = (NewHomeFragment) home.fragments.get(0);
        waitUntil("home film", () -> tab.movie != null);
        click(home, R.id.home_share);
        assertEquals(View.GONE, home.findViewById(R.id.home_share).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.shareLl).getVisibility());
        RecyclerView platforms = home.findViewById(R.id.shareRecyclerView);
        settle();
        assertEquals(3, platforms.getAdapter().getItemCount());
        assertTrue(visibleTexts(platforms).containsAll(java.util.Arrays.asList("微信", "微信朋友圈", "微博")));
        waitUntil("poster and QR code drawn", () -> ((ImageView) home.findViewById(R.id.on_share)).getDrawable() != null
                && ((ImageView) home.findViewById(R.id.share_qr)).getDrawable() != null);

        // A tap on the first platform; after settle the panel is still open.
        click(platforms.findViewHolderForAdapterPosition(0).itemView);
        settle();
        assertEquals("the panel stays after the platform answers", View.VISIBLE, home.findViewById(R.id.shareLl).getVisibility());
        click(home, R.id.share_close);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.shareLl).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_share).getVisibility());
    }

    /**
     * The notice arrives as a broadcast of the push library's message action, addressed to the
     * app's own package and category. Its extra carries a JSON object with the film id, the notice
     * type, the text and the play time.
     */
    @Test
    public void screeningNoticeOnHomeTabPlaysTheBoughtScreening() throws Exception {
        HomeActivity home = openHome();
        logIn(home);
        // The user bought a ticket for the online screening that starts in a few minutes.
        String order = buyOnlineTicket(4, 401);
        // The play time is read back from the order's detail, so the notice names exactly the
        // screening that was bought.
        String playTime = api("GET", "p/myOrder/orderDetail/" + order, null).getAsJsonObject("data").get("playTime").getAsString();
        // The push service, which is not here, sends the app its custom message about the screening.
        JsonObject notice = new JsonObject();
        notice.addProperty("jpushMovieId", "4");
        notice.addProperty("noticeType", "begin");
        notice.addProperty("noticeContent", "《花样年华》线上放映已开始");
        notice.addProperty("moviePlayTime", playTime);
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
                .addCategory(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, notice.toString()));
        settle();

        waitUntil("notice banner", () -> home.findViewById(R.id.include_float_dialog).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(home.findViewById(R.id.include_float_dialog)).containsAll(
                java.util.Arrays.asList("正在放映", "《花样年华》线上放映已开始")));
        click(home, R.id.home_notice_play);
        // nextStarted drains recorded starts until it finds one for the timing screen and keeps
        // that intent in lastFound, so the wait condition can stay a boolean.
        waitUntil("timing page asked for", () -> nextStarted(MoviePlayTimingActivity.class) != null);
        Intent play = lastFound;
        // The tapped notice passes the film id, the order number and the play time on to the
        // timing screen.
        assertEquals(4, play.getIntExtra("movieId", 0));
        assertEquals(order, play.getStringExtra("orderNumber"));
        assertEquals(playTime, play.getStringExtra("playtime"));
    }

    @Test
    public void screeningCalendarMarksDaysSwitchesMonthFiltersCinemaAndOpensFilm() throws Exception {
        HomeActivity home = openHome();
        openCalendar(home);
        CalendarView days = home.findViewById(R.id.calendarView);
        // The backend's date list for the current and next month is the expected source of the
        // calendar's dots.
        JsonObject dates = api("GET", "movie/movieCinemaDate/new", null).getAsJsonObject("data");
        LocalDate today = LocalDate.now();
        // Compares maps of day to dot count: 2 for a day with an activity, 1 for any other day
        // with screenings.
        assertEquals(expectedMarks(dates.getAsJsonObject("currentMonth")), marks(days, YearMonth.from(today)));
        RecyclerView list = home.findViewById(R.id.moviesCalendarRecyclerView);

        tapDay(days, YearMonth.from(today), today.plusDays(1));
        waitUntil("tomorrow's screenings", () -> visibleTexts(list).contains("花样年华"));

        click(home, R.id.filterRl);
        // The filter opens as a popup window; its content is taken from the latest popup the
        // shadow recorded.
        View filter = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView cinemas = filter.findViewById(R.id.cinemas);
        settle();
        assertEquals(3, cinemas.getAdapter().getItemCount());
        // Index 2 is the third cinema. Choosing it relabels the filter and leaves tomorrow without
        // screenings, so the empty view shows.
        click(cinemas.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cinemaName));
        assertEquals("百子湾艺术影院", ((TextView) home.findViewById(R.id.filterTv)).getText().toString());
        waitUntil("no screening in 百子湾 tomorrow", () -> home.findViewById(R.id.moviesCalendarNull).getVisibility() == View.VISIBLE);

        YearMonth next = YearMonth.from(today).plusMonths(1);
        // The month label is expected as year, 年, month number, 月 without zero padding, e.g.
        // 2024年3月.
        click(home, R.id.nextMonth);
        settle();
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", ((TextView) home.findViewById(R.id.monthTv)).getText().toString());
        assertEquals(expectedMarks(dates.getAsJsonObject("nextMonth")), marks(days, next));
        // The 8th of next month, on which this cinema shows 东京物语.
        tapDay(days, next, next.atDay(8));
        waitUntil("百子湾 screening next month", () -> list.getVisibility() == View.VISIBLE && visibleTexts(list).contains("东京物语"));

        click(list.findViewHolderForAdapterPosition(0).itemView);
        // A tap on a calendar row only records the start of the timing screen for film 5; it is
        // not followed.
        Intent film = shadowOf(app()).getNextStartedActivity();
        assertEquals(MoviePlayTimingActivity.class.getName(), film.getComponent().getClassName());
        assertEquals(5, film.getIntExtra("movieId", 0));
    }

    @Test
    public void screeningActivityInfoShowsWhatHappensBeforeAndAfter() {
        HomeActivity home = openHome();
        openCalendar(home);
        CalendarView days = home.findViewById(R.id.calendarView);
        RecyclerView list = home.findViewById(R.id.moviesCalendarRecyclerView);
        LocalDate today = LocalDate.now();
        tapDay(days, YearMonth.from(today), today.plusDays(1));
        waitUntil("tomorrow's screenings", () -> visibleTexts(list).contains("花样年华"));
        settle();
        // The activity label inside the first row opens an ActInfoDialog, and its button dismisses
        // the dialog.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activeTv));
        android.app.Dialog info = dialog();
        assertTrue(info instanceof ActInfoDialog);
        List<String> texts = visibleTexts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("签名海报 | 观影手册", "映后交流 | 合影", "开映前30分钟签到领取", "映后交流约40分钟")));
        click(info, R.id.tv_chose_btn);
        assertFalse(info.isShowing());
    }

    @Test
    public void recentExhibitionsListRefreshesAndLoadsMoreWithoutRepeating() {
        HomeActivity home = openHome();
        openCalendar(home);
        click(home, R.id.recentExhibitionTv);
        RecyclerView list = home.findViewById(R.id.rlv_exhibition_list);
        List<String> titles = java.util.Arrays.asList("小津安二郎大师展", "费穆与他的时代", "意大利电影回顾");
        waitUntil("exhibitions", () -> visibleTexts(list).containsAll(titles));
        SmartRefreshLayout refresh = home.findViewById(R.id.srl_refresh_layout);

        // Each action gets 1000 ms of clock and then a settle, so both the layout's timed work and
        // the backend's reply have run before the count is read.
        refresh.autoRefresh();
        passTime(1000);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        passTime(1000);
        settle();
        // After a refresh and a load-more the count is still 3, which shows the second page added
        // no copies.
        assertEquals("the second page adds nothing", 3, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(list).containsAll(titles));

        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(TimingTopciDetails.class.getName(), detail.getComponent().getClassName());
        // Position 1 is the second exhibition, and its title travels in the intent's title extra.
        assertEquals("费穆与他的时代", detail.getStringExtra("title"));
    }

    @Test
    public void exhibitionDetailShowsItsInfoAndOpensItsFilmsVideoAndImages() {
        HomeActivity home = openHome();
        openCalendar(home);
        click(home, R.id.recentExhibitionTv);
        RecyclerView exhibitions = home.findViewById(R.id.rlv_exhibition_list);
        waitUntil("exhibitions", () -> visibleTexts(exhibitions).contains("费穆与他的时代"));
        click(exhibitions.findViewHolderForAdapterPosition(1).itemView);
        TimingTopciDetails detail = follow(TimingTopciDetails.class);
        waitUntil("details", () -> visibleTexts(detail).contains("小西天艺术影院"));
        assertTrue(visibleTexts(detail).contains("票务信息：单场45元，影展通票160元"));
        RecyclerView films = detail.findViewById(R.id.rv_movie_list);
        RecyclerView media = detail.findViewById(R.id.rv_video_list);
        settle();
        assertTrue(visibleTexts(films).containsAll(java.util.Arrays.asList("小城之春", "花样年华")));
        assertEquals(2, media.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_company_list)).getAdapter().getItemCount());

        click(films.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_item));
        // The first film opens the free-play screen with id 1, and the second opens the timing
        // screen with id 4; only the recorded intents are checked.
        assertOpened(MoviePlayFreeActivity.class, "movieId", 1);
        click(films.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_item));
        assertOpened(MoviePlayTimingActivity.class, "movieId", 4);
        click(media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_video_cover));
        // Media entries carry no id extra, so idKey is null and only the class is checked; the
        // image's extras are searched for its file name.
        Intent image = assertOpened(ImagesListActivity.class, null, 0);
        assertTrue(String.valueOf(image.getExtras()), String.valueOf(image.getExtras()).contains("expo-1-hall.png"));
        click(media.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video_cover));
        Intent video = assertOpened(TopicVideoPalyActivity.class, null, 0);
        assertTrue(video.getStringExtra("url").endsWith("opening.m3u8"));
    }

    /** The app asked to open that screen next, for that id. */
    private static Intent assertOpened(Class<?> screen, String idKey, int id) {
        // Takes only the next recorded start, so the expected screen must be the first one still
        // queued. The id is compared only when idKey is given, and a missing extra reads as 0.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (idKey != null) assertEquals(id, intent.getIntExtra(idKey, 0));
        return intent;
    }

    @Test
    public void discoverShowsBannerAndFloorsRefreshesByPullAndOpensEachFloorsFilms() {
        HomeActivity home = openHome();
        RecyclerView floors = openDiscover(home);
        ViewPager banner = home.findViewById(R.id.discover_viewpager);
        // Three banners with a copy at each end, so index 1 is the first real page.
        assertEquals("3 banners and a copy at each end", 5, banner.getAdapter().getCount());
        assertEquals(1, banner.getCurrentItem());
        // 6000 ms of clock move the banner on exactly one page, to index 2.
        passTime(6000);
        assertEquals("the banner moves on by itself", 2, banner.getCurrentItem());

        // The adapter captured before the pull lets the wait tell when the reload has set a new
        // one.
        RecyclerView.Adapter<?> before = floors.getAdapter();
        pull(home.findViewById(R.id.jdheadView));
        waitUntil("floors loaded again", () -> floors.getAdapter() != before && visibleTexts(floors).containsAll(FLOORS));
        settle();

        // Parallel arrays: a tap on the first film of floor i must open film firstFilms[i].
        String[] floorNames = {"影史珍宝", "正在热映", "年代感", "年轻人的选择", "热门专题"};
        int[] firstFilms = {6, 4, 1, 7, 2};
        for (int i = 0; i < floorNames.length; i++) {
            RecyclerView films = firstList(floorView(floors, floorNames[i]));
            click(films.findViewHolderForAdapterPosition(0).itemView);
            assertOpened(MoviePlayFreeActivity.class, "movieId", firstFilms[i]);
        }
        // 经典重映 uses a ViewPager rather than a list. Its first child page may hold any of films 1
        // to 3, so only membership is checked.
        ViewPager classic = (ViewPager) floorView(floors, "经典重映").findViewById(R.id.movies_classic_viewpager);
        click(classic.getChildAt(0));
        Intent film = assertOpened(MoviePlayFreeActivity.class, null, 0);
        assertTrue(java.util.Arrays.asList(1, 2, 3).contains(film.getIntExtra("movieId", 0)));
    }

    @Test
    public void floorMoreShowsTheFloorsWholeList() {
        HomeActivity home = openHome();
        RecyclerView floors = openDiscover(home);
        click(floorView(floors, "影史珍宝").findViewById(R.id.item_home_type_recent_exhibitions_more));
        MoviesListActivity list = follow(MoviesListActivity.class);
        RecyclerView grid = list.findViewById(R.id.movies_list_recycle);
        waitUntil("floor films", () -> visibleTexts(grid).containsAll(java.util.Arrays.asList("悲情城市", "小城之春", "天堂电影院")));
        assertEquals(3, grid.getAdapter().getItemCount());
        // Position 2 in the whole list of 影史珍宝 is film 3.
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        assertOpened(MoviePlayFreeActivity.class, "movieId", 3);
    }

    /**
     * The six floor names that openDiscover waits for and that floorView searches by.
     */
    private static final List<String> FLOORS = java.util.Arrays.asList("经典重映", "影史珍宝", "正在热映", "年代感", "年轻人的选择", "热门专题");

    private static RecyclerView openDiscover(HomeActivity home) {
        click(home, R.id.home_tab_discover);
        RecyclerView floors = home.findViewById(R.id.discover_video_type_recycle);
        // Waits for every floor name and for three film titles inside the floors, then settles
        // once more before returning the list.
        waitUntil("floors and their films", () -> visibleTexts(floors).containsAll(FLOORS)
                && visibleTexts(floors).containsAll(java.util.Arrays.asList("悲情城市", "千与千寻", "花样年华")));
        settle();
        return floors;
    }

    /** The floor that shows that name. */
    private static View floorView(RecyclerView floors, String name) {
        // Only the RecyclerView's current children are searched, so a floor that has no view at
        // the moment is not found and the helper fails.
        for (int i = 0; i < floors.getChildCount(); i++) {
            if (visibleTexts(floors.getChildAt(i)).contains(name)) return floors.getChildAt(i);
        }
        throw new AssertionError("no floor " + name);
    }

    private static RecyclerView firstList(View view) {
        // Depth-first over children in order. It returns the view itself when that is a list, and
        // null when no list is under it.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger pulls the page down from its top and lets go. */
    private static void pull(View view) {
        // Down at y=50, then 8 moves every 60 px from 80 to 500, then up at 500, with 300 ms after
        // the release.
        passTime(1000);
        touch(view, MotionEvent.ACTION_DOWN, 100, 50);
        for (int y = 80; y <= 500; y += 60) touch(view, MotionEvent.ACTION_MOVE, 100, y);
        touch(view, MotionEvent.ACTION_UP, 100, 500);
        passTime(300);
    }

    @Test
    public void newsAndAgreementPagesOpenInTheirWebScreens() throws Exception {
        // Before the agreement is accepted, its links open PrivacyWebActivity, whose page may jump to films.
        SpUtil.put("isFirstInstall", false);
        // Only isFirstInstall is set, so the agreement is still unaccepted and the launch leads to
        // HomePrivacyActivity and its dialog.
        launchApp();
        follow(HomePrivacyActivity.class);
        assertTrue(tapLink(dialog().getWindow().getDecorView(), "隐私政策"));
        PrivacyWebActivity privacy = follow(PrivacyWebActivity.class);
        passTime(500);
        ShadowWebView page = shadowOf(privacy.webView);
        assertEquals("https://app.example/h5/privacyPolicy.html", page.getLastLoadedUrl());
        // The browser, which loads nothing here, reports the page's title.
        page.getWebChromeClient().onReceivedTitle(privacy.webView, "示例片库隐私政策");
        assertTrue(visibleTexts(privacy).contains("示例片库隐私政策"));
        // The page is loaded with an extra source header of "0".
        assertEquals("0", page.getLastAdditionalHttpHeaders().get("source"));
        // The bridge registered under the name android is called directly. In these calls a second
        // argument of 1 opens the free-play screen and 2 opens the timing screen.
        PrivacyWebActivity.JsBridge bridge = (PrivacyWebActivity.JsBridge) page.getJavascriptInterface("android");
        bridge.movieJump(3, 1);
        assertOpened(MoviePlayFreeActivity.class, "movieId", 3);
        bridge.movieJump(4, 2);
        assertOpened(MoviePlayTimingActivity.class, "movieId", 4);
        bridge.goback();
        assertTrue(privacy.isFinishing());

        // A system news message opens its page in ActivityDetailActivity.
        HomeActivity home = openHome();
        logIn(home);
        click(home, R.id.mine_message);
        MessageActivity messages = follow(MessageActivity.class);
        ((ViewPager) messages.findViewById(R.id.message_view_pager)).setCurrentItem(1);
        waitUntil("system messages", () -> visibleTexts(messages).contains("影院公告"));
        RecyclerView list = systemList(messages);
        settle();
        // Position 1 of the system list is expected to load the news page with id=2.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        ActivityDetailActivity detail = follow(ActivityDetailActivity.class);
        assertTrue(visibleTexts(detail).contains("影院公告"));
        // mWebView is a container, and the WebView itself is its first child.
        android.webkit.WebView system = (android.webkit.WebView) ((android.view.ViewGroup) detail.mWebView).getChildAt(0);
        assertEquals("https://app.example/h5/news.html?id=2", shadowOf(system).getLastLoadedUrl());
    }

    /** The system messages list: the one of the message pages that shows "影院公告". */
    private static RecyclerView systemList(MessageActivity messages) {
        // Collects every RecyclerView in the window depth-first and returns the first one that
        // shows 影院公告.
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(messages.getWindow().getDecorView(), lists);
        for (RecyclerView l : lists) if (visibleTexts(l).contains("影院公告")) return l;
        throw new AssertionError("no system messages");
    }

    private static void collectLists(View view, List<RecyclerView> into) {
        // A RecyclerView is added and then searched inside as well, so nested lists are collected
        // too.
        if (view instanceof RecyclerView) into.add((RecyclerView) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectLists(group.getChildAt(i), into);
        }
    }

    /** Taps the link with that text in a text shown under root. */
    private static boolean tapLink(View root, String text) {
        // Only a Spanned text can carry ClickableSpans, and the text a span covers need only
        // contain the wanted text, not equal it.
        if (root instanceof TextView && ((TextView) root).getText() instanceof android.text.Spanned) {
            android.text.Spanned spanned = (android.text.Spanned) ((TextView) root).getText();
            for (android.text.style.ClickableSpan span : spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)) {
                if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().contains(text)) {
                    // A second passes first, as with click, and then the span's onClick runs with
                    // the text view.
                    passTime(1000);
                    span.onClick(root);
                    return true;
                }
            }
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Stops at the first hit in depth-first order and returns false when no text under
            // root has such a link.
            for (int i = 0; i < group.getChildCount(); i++) if (tapLink(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void searchShowsHotListAndHistoryFindsFilmsKeepsAndClearsHistory() throws Exception {
        HomeActivity home = openHome();
        logIn(home);
        SearchActivity search = openSearch(home);
        RecyclerView hot = search.findViewById(R.id.search_hot_play_recycle);
        // Waits for more than one hot item and for the history labels, which come from the
        // logged-in user's search log on the server.
        waitUntil("hot list and the history kept by the server", () -> hot.getAdapter().getItemCount() > 1
                && visibleTexts(search.findViewById(R.id.search_labels)).contains("王家卫"));
        settle();
        // The expected first hot film is read from the backend's showing list rather than fixed.
        int firstHot = api("GET", "movie/movieShowing", null).getAsJsonArray("data").get(0).getAsJsonObject().get("movieId").getAsInt();
        click(hot.findViewHolderForAdapterPosition(0).itemView);
        assertOpened(MoviePlayFreeActivity.class, "movieId", firstHot);

        // A history label searches for itself and shows the results.
        ViewGroup labels = search.findViewById(R.id.search_labels);
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Each child is cast to TextView, so the label row must hold only text views; every
            // label with this text is tapped.
            if ("王家卫".equals(((TextView) labels.getChildAt(i)).getText().toString())) click(labels.getChildAt(i));
        }
        waitUntil("results for the tapped history", () -> search.findViewById(R.id.search_result).isShown());

        type(search, R.id.search_et, "花样");
        RecyclerView suggestions = search.findViewById(R.id.search_relation_recycle);
        // Typing alone, without pressing search, brings exactly one suggestion for 花样.
        waitUntil("suggestions while typing", () -> suggestions.isShown() && suggestions.getAdapter().getItemCount() == 1);
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_result_recycle);
        waitUntil("results and the new history", () -> results.isShown() && visibleTexts(results).contains("花样年华")
                && visibleTexts(search.findViewById(R.id.search_labels)).contains("花样"));
        // The server's search log lists the new keyword first.
        assertEquals("花样", api("GET", "p/searchLog/page?current=1&size=10", null).getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());
        click(results.findViewHolderForAdapterPosition(0).itemView);
        assertOpened(MoviePlayFreeActivity.class, "movieId", 4);

        type(search, R.id.search_et, "不存在的电影");
        waitUntil("no suggestions while typing", () -> search.findViewById(R.id.search_relation_null).isShown());
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView recommended = search.findViewById(R.id.search_result_null_recommend_recycle);
        waitUntil("recommendations when nothing is found", () -> search.findViewById(R.id.search_result_null_scrollView).isShown()
                && recommended.getAdapter().getItemCount() > 1
                && visibleTexts(search.findViewById(R.id.search_labels)).contains("不存在的电影"));

        // The field is cleared before the history is deleted. Deleting is then checked three ways:
        // the success toast, the hidden history block and an empty server log.
        click(search, R.id.search_et_clear);
        click(search, R.id.search_history_del);
        waitUntil("history cleared", () -> "删除成功".equals(lastToast()));
        assertEquals(View.GONE, search.findViewById(R.id.search_history).getVisibility());
        assertEquals(0, api("GET", "p/searchLog/page?current=1&size=10", null).getAsJsonObject("data").getAsJsonArray("records").size());
    }

    @Test
    public void searchingWithNoKeywordAsksForAFilmName() {
        HomeActivity home = openHome();
        SearchActivity search = openSearch(home);
        // Two spaces count as no keyword: a toast asks for a film name, no results show and the
        // local history stays empty.
        type(search, R.id.search_et, "  ");
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的电影名称", lastToast());
        assertFalse(search.findViewById(R.id.search_result).isShown());
        assertEquals("", SpUtil.getString("search_history", ""));
    }

    @Test
    public void searchPressedBeforeTheLiveReplyKeepsTheKeywordOnce() {
        HomeActivity home = openHome();
        SearchActivity search = openSearch(home);
        type(search, R.id.search_et, "花样");
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_result_recycle);
        waitUntil("results", () -> results.isShown() && visibleTexts(results).contains("花样年华"));
        settle();
        // The local history is a comma-terminated list, so the single keyword 花样, stored once,
        // reads "花样,".
        assertEquals("花样,", SpUtil.getString("search_history", ""));
    }

    private static SearchActivity openSearch(HomeActivity home) {
        click(home, R.id.home_tab_discover);
        settle();
        click(home, R.id.discover_search_tv);
        return follow(SearchActivity.class);
    }

    @Test
    public void filmLibraryFiltersBySortCategoryGenreTagAndPrice() {
        HomeActivity home = openHome();
        click(home, R.id.home_tab_discover);
        settle();
        click(home, R.id.discover_search_iv);
        SearchAllActivity library = follow(SearchAllActivity.class);
        RecyclerView results = library.findViewById(R.id.search_all_result_recycle);
        // Five films show at first. Each filter row is set back to 全部 before the next is tried, so
        // at most one filter besides the sort applies at a time.
        waitUntil("the library and its filters", () -> resultNames(results).size() == 5
                && visibleTexts(library.findViewById(R.id.test_recycle_five)).contains("限时免费"));
        assertEquals(java.util.Arrays.asList("千与千寻", "霸王别姬", "天堂电影院", "悲情城市", "小城之春"), resultNames(results));

        chooseFilter(library, R.id.test_recycle, "最新上线");
        waitUntil("newest first", () -> resultNames(results).equals(java.util.Arrays.asList("千与千寻", "天堂电影院", "霸王别姬", "小城之春", "悲情城市")));
        chooseFilter(library, R.id.test_recycle_two, "动画");
        waitUntil("animation", () -> resultNames(results).equals(java.util.Arrays.asList("千与千寻")));
        chooseFilter(library, R.id.test_recycle_two, "全部");
        chooseFilter(library, R.id.test_recycle_three, "意大利");
        waitUntil("Italian", () -> resultNames(results).equals(java.util.Arrays.asList("天堂电影院")));
        chooseFilter(library, R.id.test_recycle_three, "全部");
        chooseFilter(library, R.id.test_recycle_four, "1980年代");
        waitUntil("1980s", () -> resultNames(results).equals(java.util.Arrays.asList("天堂电影院", "悲情城市")));
        chooseFilter(library, R.id.test_recycle_four, "全部");
        chooseFilter(library, R.id.test_recycle_five, "限时免费");
        waitUntil("free for a time", () -> resultNames(results).equals(java.util.Arrays.asList("小城之春", "悲情城市")));

        // After the 限时免费 filter, position 1 is 悲情城市, expected to open as film 1.
        click(results.findViewHolderForAdapterPosition(1).itemView);
        assertOpened(MoviePlayFreeActivity.class, "movieId", 1);
    }

    /**
     * The film names the grid may show. resultNames keeps only these from the visible texts, in
     * their order, duplicates included, and drops all other labels.
     */
    private static final List<String> LIBRARY = java.util.Arrays.asList("小城之春", "霸王别姬", "天堂电影院", "悲情城市", "千与千寻", "城南旧事");

    /** The film names the library grid shows, in order. */
    private static List<String> resultNames(RecyclerView results) {
        List<String> names = new ArrayList<>(visibleTexts(results));
        names.retainAll(LIBRARY);
        return names;
    }

    /** Taps the chip with that text in one filter row of the library header. */
    private static void chooseFilter(SearchAllActivity library, int row, String name) {
        // Each position is scrolled into view and settled before its holder is looked up, because
        // a chip that is not laid out has no holder.
        RecyclerView chips = library.sortHeaderView.findViewById(row);
        settle();
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            chips.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder chip = chips.findViewHolderForAdapterPosition(i);
            if (chip != null && visibleTexts(chip.itemView).contains(name)) {
                click(chip.itemView);
                return;
            }
        }
        throw new AssertionError("no filter " + name);
    }

    /**
     * Set by nextStarted when it finds a match, so a wait condition can return a boolean while the
     * intent is kept.
     */
    private static Intent lastFound;

    /** The next started activity of that class, if the app asked for one. */
    private static Intent nextStarted(Class<?> cls) {
        Intent i;
        // Intents of other classes are consumed while searching and are no longer available
        // afterwards.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return lastFound = i;
        }
        return null;
    }

    /** A call to the server's public routes, as the logged-in user of the app. */
    private static JsonObject api(String method, String path, String form) throws Exception {
        // Sends the stored login token, or none when logged out, with any form body typed as
        // url-encoded. The reply body must parse as a JSON object.
        return JsonParser.parseString(request(method, path, userToken(), form, FORM).body).getAsJsonObject();
    }

    /** Orders an online ticket and pays it with Alipay, the provider confirming the payment to the server. */
    private static String buyOnlineTicket(int movieId, int screeningId) throws Exception {
        // Three calls in order: submit returns the order number, pay uses payType 2, and the
        // payment notice route follows; pay and notice must each answer code 0.
        JsonObject submitted = api("POST", "p/order/submit", "movieId=" + movieId + "&movieRewindingId=" + screeningId + "&watchType=1");
        String order = submitted.getAsJsonObject("data").get("orderNumber").getAsString();
        assertEquals(0, api("POST", "p/order/pay", "orderNumber=" + order + "&payType=2").get("code").getAsInt());
        assertEquals(0, api("POST", "notice/pay/order/2", "orderNumber=" + order).get("code").getAsInt());
        return order;
    }

    private static void openCalendar(HomeActivity home) {
        click(home, R.id.home_tab_video);
        RecyclerView list = home.findViewById(R.id.moviesCalendarRecyclerView);
        // Either an adapter on the list or the visible empty view means the answer for today has
        // arrived.
        waitUntil("today's screenings", () -> list.getAdapter() != null || home.findViewById(R.id.moviesCalendarNull).getVisibility() == View.VISIBLE);
        settle();
    }

    /** The month grid the calendar shows. */
    private static MonthView shownMonth(CalendarView calendar) {
        // The calendar's last child is taken as its month pager, and the page whose left edge
        // equals the pager's scroll offset is the one on screen.
        ViewPager pager = (ViewPager) calendar.getChildAt(calendar.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) return (MonthView) child;
        }
        throw new AssertionError("no month shown");
    }

    /** The grid starts on the Sunday on or before the first of the month: six rows of seven days. */
    private static int[] cellOf(MonthView view, YearMonth month, LocalDate day) {
        // getDayOfWeek runs from 1 for Monday to 7 for Sunday, so value % 7 is the number of days
        // back to Sunday. For a month starting on a Wednesday (3), the grid starts 3 days earlier,
        // and the 10th gets index 12, which is column 5, row 1.
        LocalDate gridStart = month.atDay(1).minusDays(month.atDay(1).getDayOfWeek().getValue() % 7);
        int index = (int) java.time.temporal.ChronoUnit.DAYS.between(gridStart, day);
        return new int[]{index % 7, index / 7};
    }

    private static void tapDay(CalendarView calendar, YearMonth month, LocalDate day) {
        MonthView view = shownMonth(calendar);
        int[] cell = cellOf(view, month, day);
        // Taps the middle of the day's cell: the cell width is the width inside the padding over
        // 7, and the height is the full height over 6. For example, at 700×600 with no padding,
        // column 5 and row 1 give x = 5.5*100 = 550 and y = 1.5*100 = 150.
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 7f;
        float h = view.getHeight() / 6f;
        float x = view.getPaddingLeft() + (cell[0] + 0.5f) * w;
        float y = (cell[1] + 0.5f) * h;
        passTime(1000);
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Day of the month -> number of dots drawn under it (1: screenings, 2: screenings with an activity). */
    private static Map<Integer, Integer> marks(CalendarView calendar, YearMonth month) {
        MonthView view = shownMonth(calendar);
        List<float[]> dots = new ArrayList<>();
        // Both sizes are at least 1, so createBitmap accepts a view that has not been laid out
        // yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // The canvas records the centre of every drawCircle instead of drawing it. Each dot is
        // then placed in a cell by truncating its offsets over the cell width and height, as in
        // tapDay, and days with no dot stay out of the map.
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.add(new float[]{cx, cy});
            }
        });
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 7f;
        float h = view.getHeight() / 6f;
        Map<Integer, Integer> marks = new TreeMap<>();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            int[] cell = cellOf(view, month, month.atDay(day));
            int count = 0;
            for (float[] dot : dots) {
                if ((int) ((dot[0] - view.getPaddingLeft()) / w) == cell[0] && (int) (dot[1] / h) == cell[1]) count++;
            }
            if (count > 0) marks.put(day, count);
        }
        return marks;
    }

    private static Map<Integer, Integer> expectedMarks(JsonObject month) {
        Map<Integer, Integer> marks = new TreeMap<>();
        for (JsonElement e : month.getAsJsonArray("cinemaDateDtoList")) {
            JsonObject d = e.getAsJsonObject();
            // A day maps to 2 when its entry has isActivity and to 1 otherwise, and a later entry
            // for the same day replaces an earlier one.
            marks.put(LocalDate.parse(d.get("playTime").getAsString()).getDayOfMonth(), d.get("isActivity").getAsBoolean() ? 2 : 1);
        }
        // An empty list fails here, so every comparison covers at least one marked day.
        assertFalse(marks.isEmpty());
        return marks;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the app's current clock; the event is recycled once
        // dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static long fetch(String url, File to) throws Exception {
        // Requires a 200 reply, creates the destination's folders and copies the body over any
        // existing file. The copied byte count becomes the download's size.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        to.getParentFile().mkdirs();
        try (InputStream in = c.getInputStream()) {
            return Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
