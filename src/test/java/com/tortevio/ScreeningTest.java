/*
 * Runs end-to-end tests of the screening flow in Robolectric against a live server, each starting
 * from the home screen, logging in and opening a film from today's calendar on the Video tab. Each
 * test then does one job on the film's page and checks both the screen and what the server now
 * holds. The steps section turns user actions into pager moves, synthetic touches and clicks. The
 * server section reads likers, orders, watch time, scores and comment likes back over HTTP with
 * the logged-in user's token. Payment completes only when the test posts the provider's
 * notification itself, and the static ShadowPayTask.paid flag selects whether the Alipay answer
 * counts as paid.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortevio.activity.CommentInputActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.MovieReviewActivity;
import com.tortevio.activity.PaySuccessActivity;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.dev04.ChooseSeatActivity;
import com.tortevio.dev04.adapter.NewMovieCalendarAdapter;
import com.tortevio.dev04.view.SeatTable;
import com.tortevio.entity.MovieCommendEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.List;

import app.util.DialogUtils2;
import app.util.SpUtil;

/** A scheduled film from the Video tab's calendar: its page, want-to-see, tickets, seats, watching, reviews, comments. */
public class ScreeningTest extends AppTestBase {
    private static final String ONLINE_FILM = "花样年华"; // movie 4: screening 401 online today, 402 both ways tomorrow
    private static final String CINEMA_FILM = "东京物语"; // movie 5: screening 403 in a cinema today

    // ---- the jobs ----

    @Test
    public void opensScheduledFilmWithItsDetailsAndScreenings() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayTimingActivity film = openFromCalendar(home, ONLINE_FILM);
        // The page fills its trailer, cast, comment and topic lists separately, so all four must
        // have arrived before visibleTexts is read, or late parts would be missing from it.
        waitUntil("trailers, likers, cast, comments, topics", () -> film.reverseAdapter.getData().size() == 2
                && film.performersAdapter.getData().size() > 0 && film.commentAdapter.getData().size() > 0 && film.topicAdapter.getData().size() > 0);
        settle();
        List<String> texts = visibleTexts(film);
        assertTrue(texts.contains("In the Mood for Love"));
        assertTrue(texts.contains("王家卫"));
        // The likers badge is "+" and the server's collection total, so the screen and the server
        // must agree exactly.
        assertEquals("+" + likersOnServer(4), text(film, R.id.timing_play_movie_like_number));
        assertTrue(texts.contains("旗袍、楼梯、雨，还有那首 Yumeji's Theme。"));
        // The stills counter is shown as current/total and starts at 1.
        assertEquals("1/4", text(film, R.id.timing_play_stills_number));
        // one card per screening still to come: online today, both ways tomorrow, online, cinema
        ViewPager screenings = film.findViewById(R.id.timing_play_calendar_viewpager);
        assertEquals(4, screenings.getAdapter().getCount());
        // The counter's denominator comes from the pager adapter, so it moves with the number of
        // screening cards.
        assertEquals("1/" + screenings.getAdapter().getCount(), text(film, R.id.timing_play_calendar_number));
        assertTrue(texts.contains("仅支持定时在线观看"));
        assertTrue(texts.contains("小西天艺术影院1号厅"));
        assertEquals("重映预告", film.reverseAdapter.getData().get(0).getTitle());
    }

    @Test
    public void marksAndUnmarksWantToSee() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayTimingActivity film = openFromCalendar(home, CINEMA_FILM); // the user wants to see it already
        // Read after the page opened, so the first wait also proves the badge starts from the
        // server's current count.
        int before = likersOnServer(5);
        waitUntil("likers", () -> ("+" + before).equals(text(film, R.id.timing_play_movie_like_number)));

        // The film starts marked, so this first tap removes the mark; the label flips and the
        // badge reloads one lower.
        click(film, R.id.timing_play_movie_like_iv);
        waitUntil("unmarked", () -> "想看".equals(text(film, R.id.timing_play_movie_like_tv)));
        waitUntil("likers reloaded", () -> ("+" + (before - 1)).equals(text(film, R.id.timing_play_movie_like_number)));
        assertEquals(before - 1, likersOnServer(5));

        // The second tap restores the mark, which leaves the server's count where other tests
        // expect it.
        click(film, R.id.timing_play_movie_like_iv);
        waitUntil("marked", () -> "已想看".equals(text(film, R.id.timing_play_movie_like_tv)));
        waitUntil("likers reloaded", () -> ("+" + before).equals(text(film, R.id.timing_play_movie_like_number)));
        assertEquals(before, likersOnServer(5));
    }

    @Test
    public void buysOnlineTicketAndSeesPaySuccess() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayTimingActivity film = openFromCalendar(home, ONLINE_FILM);

        // The online screening of another day, picked in the pay dialog; Alipay answers unpaid: no ticket.
        Dialog pay = openPayDialog(film, 0);
        assertEquals("正在购买影片（定时在线观看）", text(pay, R.id.dialog_timing_pay_title));
        // The countdown text is captured so the looper time passed next can be seen to change it.
        String left = text(pay, R.id.time_count);
        passTime(2000);
        assertFalse("the pay window counts down", left.equals(text(pay, R.id.time_count)));
        click(pay, R.id.dialog_timing_pay_movie_change); // online screenings: today, tomorrow (both ways), in three days
        // Index 2 picks the third online screening from the comment above; returnData delivers the
        // choice as the picker's confirm would.
        DialogUtils2.getInstance().pickerView.setSelectOptions(2, 0);
        DialogUtils2.getInstance().pickerView.returnData();
        settle();
        assertTrue(text(pay, R.id.dialog_timing_pay_movie_time).contains("20:00"));
        // Empties the queue of started screens, so the check after paying sees only what these pay
        // steps started.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens started before (the home screen's startup ad) are not this job's
        }
        // Cleared so the wait below can only be satisfied by an order number from this request.
        film.orderNumber = null;
        click(pay, R.id.dialog_timing_pay_wx); // the WeChat SDK finds no WeChat app here: nothing comes back
        waitUntil("WeChat pay request", () -> film.orderNumber != null && !film.orderNumber.isEmpty());
        settle();
        // With no answer from WeChat, the pay dialog must still be open for the second method.
        assertTrue(pay.isShowing());
        click(pay, R.id.dialog_timing_pay_zhifubao);
        waitUntil("pay dialog closed", () -> !pay.isShowing());
        settle();
        JsonObject unpaid = orderOnServer(film.orderNumber);
        // The order exists in status 1 here, while the paid run at the end must leave it in status
        // 2.
        assertEquals(1, unpaid.get("status").getAsInt());
        // The order carries the screening picked in the picker, not the card's own time.
        assertTrue(unpaid.get("playTime").getAsString().endsWith("20:00:00"));
        android.content.Intent next = shadowOf(app()).getNextStartedActivity();
        // The started screen's class name is the failure message, so a failure names the screen
        // that opened.
        assertNull(next == null ? null : next.getComponent().getClassName(), next);

        // Today's screening, paid this time: the provider notifies the server and the success page opens.
        buyOnlineScreeningToday(film);
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertTrue(visibleTexts(success).contains("花样年华  (线上观影1张）"));
        assertEquals(2, orderOnServer(film.orderNumber).get("status").getAsInt());
    }

    @Test
    public void choosesHowToWatchAScreeningOfferedBothWays() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayTimingActivity film = openFromCalendar(home, ONLINE_FILM);

        tapBuy(film, 1); // tomorrow, online or in the cinema
        Dialog style = dialog();
        // The combined option only shows a toast and leaves the style dialog open.
        click(style, R.id.dialog_watch_style_online_cinema);
        assertEquals("功能开发中，敬请期待", lastToast());

        click(style, R.id.dialog_watch_style_online);
        Dialog pay = dialog();
        // Reference inequality proves the pay dialog is a second dialog on top of the style
        // dialog.
        assertTrue(pay != style);
        assertEquals("正在购买影片（定时在线观看）", text(pay, R.id.dialog_timing_pay_title));
        click(pay, R.id.dialog_timing_pay_close);

        // Closing the pay dialog keeps the style dialog usable; choosing the cinema closes it and
        // passes the screening's cinema and hall to seat choice.
        click(style, R.id.dialog_watch_style_cinema);
        assertFalse(style.isShowing());
        ChooseSeatActivity seats = follow(ChooseSeatActivity.class);
        assertEquals("小西天艺术影院", seats.cinemaInfo);
        assertEquals("1号厅", seats.movieHall);
    }

    @Test
    public void choosesSeatsLocksThemAndGetsTicket() throws Exception {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayTimingActivity film = openFromCalendar(home, CINEMA_FILM);
        tapBuy(film, 0); // today, in the cinema
        ChooseSeatActivity seats = follow(ChooseSeatActivity.class);
        SeatTable table = seats.findViewById(R.id.seatView);
        // The seat map counts as loaded once the table has a positive row count.
        waitUntil("seat map", () -> table.row > 0);

        // Sure with no seat chosen does nothing: the button is off until a seat is chosen.
        tap(seats.findViewById(R.id.seatSure));
        settle();
        assertNull("no seats locked, no pay sheet", seats.fullScreenDialog);

        // Another screening of the film, in a hall where four seats at most may be bought.
        click(seats, R.id.movieOperate);
        // The hall is found by name, so the picker's option order does not matter.
        seats.optionsPicker.setSelectOptions(indexOfHall(seats.cinemas, "2号厅"), 0);
        seats.optionsPicker.returnData();
        // Waits both for the hall switch and for the new hall's 6 by 10 map, because the old map
        // would otherwise still take the taps.
        waitUntil("2号厅's seats", () -> "2号厅".equals(seats.movieHall) && table.row == 6 && table.column == 10);
        settle();

        // Five taps on row 3, columns 2 to 6: the fifth is refused with a toast, so four stay
        // chosen.
        for (int c = 2; c <= 6; c++) tapSeat(table, 3, c);
        assertEquals("最多只能选择4个", lastToast());
        assertEquals(4, seats.selectedSeats.size());
        // Columns 3, 4 and 5 remain, the seats the order lists at the end; the label's 105.0 for
        // three seats means 35.0 a seat.
        tapSeat(table, 3, 2); // unselect one
        assertEquals(3, seats.selectedSeats.size());
        assertEquals("确认选座：￥105.0", text(seats, R.id.seatSure));

        tap(seats.findViewById(R.id.seatSure));
        waitUntil("seats locked, pay sheet", () -> seats.fullScreenDialog != null && seats.fullScreenDialog.isShowing());
        Dialog pay = seats.fullScreenDialog;
        // The seat lock is shown as mm:ss, so "14:58" gives 898 seconds, within the 14 to 15
        // minute window checked next.
        int lockLeft = seconds(text(pay, R.id.time_count));
        assertTrue(lockLeft > 14 * 60 && lockLeft <= 15 * 60);
        passTime(3000);
        // Exactly three seconds fewer shows the countdown runs on looper time, not wall time.
        assertEquals(lockLeft - 3, seconds(text(pay, R.id.time_count)));

        // Leaving with seats locked asks first; staying keeps the screen.
        click(pay, R.id.dialog_timing_pay_close);
        // dialog() now returns the confirmation shown over the pay sheet, and the screen must not
        // be finishing yet.
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).contains("确定不要已选择的座位了吗？"));
        assertFalse(seats.isFinishing());
        // Dismissing the confirmation counts as staying, so the same seats can be locked again.
        dialog().dismiss();

        tap(seats.findViewById(R.id.seatSure));
        // A new lock must build a new pay sheet instance, not reopen the old one.
        waitUntil("locked again", () -> seats.fullScreenDialog != pay && seats.fullScreenDialog.isShowing());
        ShadowPayTask.paid = true;
        click(seats.fullScreenDialog, R.id.dialog_timing_pay_zhifubao);
        waitUntil("order", () -> seats.orderNumber != null);
        providerNotifiesPaid(seats.orderNumber);
        // retryCount reaching 1 shows the first ticket request came back while the vendor was
        // still issuing.
        waitUntil("ticket issuing", () -> seats.retryCount == 1);
        passTime(1000); // the ticket request is asked again while the vendor is still issuing
        waitUntil("ticket issued", () -> "出票成功".equals(lastToast()));
        passTime(500);
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertTrue("the seat screen closes without asking to leave", seats.isFinishing());
        assertTrue(visibleTexts(success).contains("东京物语  (影院观影3张）"));
        JsonObject order = orderOnServer(seats.orderNumber);
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("TRADE_SUCCESS", order.get("ticketStatus").getAsString());
        // Seats are joined by "|" as row then seat, matching the three seats kept on row 3.
        assertEquals("3排3座|3排4座|3排5座", order.get("seat").getAsString());
        assertEquals(3, order.get("ticketCount").getAsInt());
    }

    @Test
    public void watchesOnlineScreeningAtItsSetTime() throws Exception {
        // Every source reports a 98-minute duration with no preparation delay, so the player
        // prepares at once and can reach its end on looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(98 * 60_000, 0));
        HomeActivity home = openHome();
        logIn(home);
        // An existing paid online order for movie 4 is reused; only without one is a screening
        // bought first.
        if (paidOrderOf(4, "1") == null) buyOnlineScreeningToday(openFromCalendar(home, ONLINE_FILM));
        JsonObject order = paidOrderOf(4, "1");
        // Parsed in the default time zone into epoch milliseconds, the scale
        // System.currentTimeMillis uses.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.get("onlineWatchTime").getAsString()).getTime();

        ActivityController<MoviePlayTimingActivity> page = openFromCalendarKeepingControl(home, ONLINE_FILM);
        MoviePlayTimingActivity film = page.get();
        // A positive wait means the screening has not started yet, so the countdown path is
        // checked first.
        long wait = start - System.currentTimeMillis();
        if (wait > 0) {
            // the last ten minutes: the countdown, no back button, no trailers
            waitUntil("countdown", () -> film.isCountingDown);
            passTime(1000);
            assertEquals("距离影片开场还有", text(film, R.id.movie_title));
            assertEquals(View.VISIBLE, film.findViewById(R.id.movie_count_down).getVisibility());
            // Minute digit, tens of seconds and seconds: for example 9, 5 and 7 give 9 × 60 + 57 =
            // 597 seconds.
            long shown = Long.parseLong(text(film, R.id.movie_minute_ge)) * 60 + Long.parseLong(text(film, R.id.movie_second_ten)) * 10
                    + Long.parseLong(text(film, R.id.movie_second_ge));
            assertTrue(Math.abs(shown * 1000 - wait) < 5000);
            Thread.sleep(Math.max(0, start - System.currentTimeMillis()) + 15_000); // joining 15 s late
            // The real sleep moved the wall clock past the start; this moves the looper too, so
            // the scheduled countdown callbacks fire.
            passTime(wait + 1000);
        }
        // at the start: the film plays, joined late from the server's time
        waitUntil("film playing", () -> film.playType == 2 && film.mTimingPlayPlayer.getCurrentPositionMs() > 0);
        // late is the wall-clock delay since the start; the player's position must be within 5 s
        // of it, so playback seeks instead of starting at zero.
        long late = System.currentTimeMillis() - start;
        assertTrue(late > 10_000);
        assertTrue("joined at " + film.mTimingPlayPlayer.getCurrentPositionMs() + " ms, " + late + " ms late",
                Math.abs(film.mTimingPlayPlayer.getCurrentPositionMs() - late) < 5_000);
        assertEquals(View.GONE, film.findViewById(R.id.movie_tip).getVisibility());

        passTime(60_000);
        // A minute of playback on looper time, then pausing the page makes the app save progress
        // to the server.
        page.pause();
        settle();
        int saved = savedSecondsOnServer(4);
        // The saved seconds must be within 15 s of the late join plus the minute played.
        assertTrue("progress saved: " + saved, Math.abs(saved * 1000L - (late + 60_000)) < 15_000);
        page.resume();

        // Passing the whole duration takes the player to its end and shows the end panel.
        passTime(98 * 60_000);
        waitUntil("end panel", () -> film.findViewById(R.id.movie_end).getVisibility() == View.VISIBLE);
        assertEquals("影片已结束放映", text(film, R.id.movie_title));
        click(film, R.id.movie_other);
        follow(HomeActivity.class);
    }

    @Test
    public void writesReviewWithStarsAfterBeingAskedForAScore() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayTimingActivity film = openFromCalendar(home, CINEMA_FILM);
        // The user has not reviewed this film yet, so the button opens the review screen.
        click(film, R.id.timing_play_movie_review_replace);
        MovieReviewActivity review = follow(MovieReviewActivity.class);
        type(review, R.id.movie_review_input_content, "笠智众的背影，久久不能忘。");
        // The toolbar's right text view serves as the publish button.
        View publish = review.mCommonToolbar.getRightTextviewText();

        click(review, R.id.movie_review_watched);
        click(publish); // watched needs a score
        assertEquals("请评分", lastToast());
        assertFalse(review.isFinishing());

        com.tortevio.widght.RatingBar stars = review.findViewById(R.id.movie_review_ratingbar);
        // starViews[3] is the fourth star; touching just inside its right edge selects it in full,
        // and 8.0 means two points a star.
        View fourth = stars.starViews[3];
        touch(stars, fourth.getRight() - 1, fourth.getHeight() / 2f);
        assertEquals("8.0分", text(review, R.id.movie_review_score_content));
        click(publish);
        waitUntil("published", review::isFinishing);
        assertEquals("发布成功", lastToast());
        // The film page and the review screen are separate activities here, so the review's result
        // is handed back by hand with the intent that started it.
        shadowOf(film).receiveResult(shadowOf(film).getNextStartedActivityForResult().intent, MovieReviewActivity.COMMENT_RESULT_CODE,
                shadowOf(review).getResultIntent());
        settle();
        assertTrue(visibleTexts(film).contains("笠智众的背影，久久不能忘。"));
        assertEquals(8, myScoreOnServer(5));

        // Reviewed now: the same button opens the user's own review.
        click(film, R.id.timing_play_movie_review_replace);
        assertEquals(View.VISIBLE, film.findViewById(R.id.timing_play_child_tab_comment).getVisibility());
        assertEquals("笠智众的背影，久久不能忘。", film.childContentView.getText().toString());
    }

    @Test
    public void readsLikesAndRepliesToComments() {
        HomeActivity home = openHome();
        logIn(home);
        MoviePlayTimingActivity film = openFromCalendar(home, ONLINE_FILM);
        waitUntil("comments", () -> film.commentAdapter.getData().size() > 0);
        // The first comment's like count is kept so the liked count can be checked as one more.
        MovieCommendEntity.RecordsBean first = film.commentAdapter.getData().get(0);
        int likes = first.getLikeCount();

        // Calls the adapter's callback directly for the first item, instead of finding and tapping
        // its view.
        film.commentAdapter.itemCallBack.onItemBack(1, 0); // the comment's thread
        waitUntil("replies", () -> film.childCommentAdapter.getData().size() > 0);
        assertEquals("大银幕重看太值了。", film.childCommentAdapter.getData().get(0).getContent());
        click(film, R.id.child_comment_zan);
        waitUntil("liked", () -> text(film, R.id.child_comment_number).equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, commentLikesOnServer(4, first.getCommentId()));

        click(film, R.id.child_comment_input);
        CommentInputActivity input = follow(CommentInputActivity.class);
        type(input, R.id.dialog_comment_input_et, "同意，楼梯那段尤其好。");
        click(input, R.id.dialog_comment_input_send);
        waitUntil("reply sent", input::isFinishing);
        settle();
        // The new reply must come first in the thread list.
        assertEquals("同意，楼梯那段尤其好。", film.childCommentAdapter.getData().get(0).getContent());

        // Own reply, still waiting for approval: answering it must wait.
        film.childCommentAdapter.itemCallBack.onItemBack(1001, 1);
        assertEquals("评论发布中，请稍后操作", lastToast());
        // Closing hides the thread panel on the film page.
        click(film, R.id.timing_play_close);
        assertEquals(View.GONE, film.findViewById(R.id.timing_play_child_tab_comment).getVisibility());
    }

    // ---- steps ----

    /** From the Video tab's calendar (today), the page of the film screened. */
    private static MoviePlayTimingActivity openFromCalendar(HomeActivity home, String movieName) {
        // The controller is dropped, so the caller cannot drive the page's lifecycle later; the
        // Keeping-Control variant below is for that.
        return openFromCalendarKeepingControl(home, movieName).get();
    }

    private static ActivityController<MoviePlayTimingActivity> openFromCalendarKeepingControl(HomeActivity home, String movieName) {
        click(home, R.id.home_tab_video);
        RecyclerView list = home.findViewById(R.id.moviesCalendarRecyclerView);
        waitUntil("today's screenings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        passTime(1000); // the time a user takes to look, during which the list may be reloaded
        settle();
        NewMovieCalendarAdapter adapter = (NewMovieCalendarAdapter) list.getAdapter();
        int pos = -1;
        // The loop does not stop at a match, so with duplicate names the last position is used.
        for (int i = 0; i < adapter.getData().size(); i++) if (movieName.equals(adapter.getData().get(i).getMovieName())) pos = i;
        assertTrue(movieName + " is on today's calendar", pos >= 0);
        list.measure(0, 0);
        // The list has no real window here; measuring and laying it out at 1080 × 4000 creates the
        // view holders findViewHolderForAdapterPosition needs.
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The click only records the intent in the shadow application; the page is built from that
        // intent and set up by hand.
        android.content.Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(MoviePlayTimingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MoviePlayTimingActivity> page = Robolectric.buildActivity(MoviePlayTimingActivity.class, intent).setup();
        // The page counts as open once its title shows the film asked for.
        waitUntil("film detail", () -> movieName.equals(text(page.get(), R.id.timing_play_movie_title)));
        settle();
        return page;
    }

    /** Taps 购票 on the screening card at this page of the pager. */
    private static void tapBuy(MoviePlayTimingActivity film, int page) {
        ViewPager pager = film.findViewById(R.id.timing_play_calendar_viewpager);
        // Switching without smooth scroll puts the page in place before the next settle.
        pager.setCurrentItem(page, false);
        settle();
        View card = null;
        // ViewPager children are not kept in adapter order, so the card is found by its layout
        // position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (pagePosition(child) == page) card = child;
        }
        assertNotNull("card " + page, card);
        try {
            Thread.sleep(2100); // the card ignores taps within two seconds of the last
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(card.findViewById(R.id.timing_play_calendar_buy));
    }

    private static int pagePosition(View child) {
        try {
            // position is a hidden field of ViewPager.LayoutParams and can only be read by
            // reflection.
            java.lang.reflect.Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
            f.setAccessible(true);
            return f.getInt(child.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Dialog openPayDialog(MoviePlayTimingActivity film, int page) {
        tapBuy(film, page);
        Dialog pay = dialog();
        // The shown dialog must be the DialogUtils2 singleton's timing pay dialog, which the pay
        // steps read from.
        assertTrue(pay == DialogUtils2.getInstance().getTimingPayDialog());
        return pay;
    }

    /** Pays today's online screening with Alipay answering paid; the provider tells the server. */
    private static void buyOnlineScreeningToday(MoviePlayTimingActivity film) {
        Dialog pay = openPayDialog(film, 0);
        // Cleared so the wait below sees the number of the order this payment creates.
        film.orderNumber = null;
        ShadowPayTask.paid = true;
        click(pay, R.id.dialog_timing_pay_zhifubao);
        waitUntil("order", () -> film.orderNumber != null && !film.orderNumber.isEmpty());
        providerNotifiesPaid(film.orderNumber);
        waitUntil("paid", () -> !pay.isShowing());
        // Reset so pay answers in later steps count as unpaid again.
        ShadowPayTask.paid = false;
    }

    /** The payment provider's notification, once the app's own pay request has reached the server. */
    private static void providerNotifiesPaid(String orderNumber) {
        // Posts the notification every 20 ms for up to 15 s; code 0 ends the loop, and any other
        // code means the server does not have the order yet.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            JsonObject r = http("POST", "notice/pay/order/2", "orderNumber=" + orderNumber);
            if (r.get("code").getAsInt() == 0) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("the app's pay request never reached the server");
    }

    private static int indexOfHall(List<MovieCinemaListBean> list, String hall) {
        // Returns the first screening in that hall and fails the test when there is none.
        for (int i = 0; i < list.size(); i++) if (hall.equals(list.get(i).getMovieHall())) return i;
        throw new AssertionError("no screening in " + hall);
    }

    /** A finger's tap on a view, which (unlike performClick) does nothing on a view that is not clickable. */
    private static void tap(View view) {
        // A second of looper time passes first, spacing this tap from any earlier one.
        passTime(1000);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, x, y);
    }

    private static void touch(View view, float x, float y) {
        // Down and up at the same point 50 ms apart, then the main looper runs idle so click
        // handlers posted by the view have run before this returns.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the seat at row r, column c (1-based, as the ticket names them). */
    private static void tapSeat(SeatTable table, int r, int c) {
        // Lays the table out and draws it at 1080 × 1200, so the seat positions read next belong
        // to a sized view.
        table.layout(0, 0, 1080, 1200);
        table.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1200, android.graphics.Bitmap.Config.ARGB_8888)));
        // seatLeft and seatTop are 0-based, so the 1-based seat is shifted by one; the centre is
        // the edge plus half the scaled seat size.
        float x = table.seatLeft(c - 1) + table.seatWidth * table.scale / 2;
        float y = table.seatTop(r - 1) + table.seatHeight * table.scale / 2;
        // Taps on seats are spaced by 400 ms of looper time.
        passTime(400);
        touch(table, x, y);
    }

    private static int seconds(String mmss) {
        String[] p = mmss.split(":");
        // Only minutes and seconds are read, so "14:58" gives 14 × 60 + 58 = 898.
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView; any other view fails with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // ---- the server's side, through its public routes with the user's session ----

    private static JsonObject http(String method, String path, String form) {
        // The reply body is parsed as a JSON object; GET calls pass a null form.
        return JsonParser.parseString(request(method, path, userToken(), form, FORM).body).getAsJsonObject();
    }

    private static int likersOnServer(int movieId) {
        // Only the total is read, so the page size of 3 just keeps the reply small.
        return http("GET", "p/user/collection/page?movieId=" + movieId + "&current=1&size=3", null).getAsJsonObject("data").get("total").getAsInt();
    }

    private static JsonObject orderOnServer(String number) {
        return http("GET", "p/myOrder/orderDetail/" + number, null).getAsJsonObject("data");
    }

    private static JsonObject paidOrderOf(int movieId, String watchType) {
        // Scans only the first 50 orders in status 2 and returns the first one for this movie and
        // watch type with orderType 2 and isValid 0, or null.
        JsonArray records = http("GET", "p/myOrder/myOrder?current=1&size=50&status=2", null).getAsJsonObject("data").getAsJsonArray("records");
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("movieId").getAsInt() == movieId && o.get("watchType").getAsString().equals(watchType) && o.get("orderType").getAsInt() == 2
                    && o.get("isValid").getAsInt() == 0) return o;
        }
        return null;
    }

    private static int savedSecondsOnServer(int movieId) {
        String hms = http("GET", "p/user/movieWatch/getWatchTime/" + movieId, null).get("data").getAsString();
        String[] p = hms.split(":");
        int s = 0;
        // Each field is folded in base 60, so "01:02:03" gives (1 × 60 + 2) × 60 + 3 = 3723, and
        // "02:03" also works.
        for (String x : p) s = s * 60 + Integer.parseInt(x);
        return s;
    }

    private static int myScoreOnServer(int movieId) {
        return http("GET", "p/comment/movie/" + movieId + "/my", null).getAsJsonObject("data").get("score").getAsInt();
    }

    private static int commentLikesOnServer(int movieId, int commentId) {
        // Only the first 50 comments are searched; a comment not among them fails the test.
        JsonArray records = http("GET", "comment/movie/" + movieId + "?current=1&size=50", null).getAsJsonObject("data").getAsJsonArray("records");
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("commentId").getAsInt() == commentId) return o.get("likeCount").getAsInt();
        }
        throw new AssertionError("no comment " + commentId);
    }
}
