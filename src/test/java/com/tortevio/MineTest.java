/*
 * Robolectric tests that drive the Mine tab of the home screen and its sub-screens, and compare
 * what the screens show with what the backend returns for the same user. Most tests open the home
 * screen, sleep out the tab's reload pause, log the seeded user in and return, then move on by
 * clicking views and reading the next started activity from the shadow application. Expected
 * values come from backend routes fetched with the user's token, and only the JSON `data` member
 * is read. Wall-clock sleeps are needed because the tab and the system message list throttle on
 * real time. `serverLog` swaps `System.out` only while an action runs, and restores it afterwards.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.tortevio.activity.ActivityDetailActivity;
import com.tortevio.activity.FeedBackActivity;
import com.tortevio.activity.HistoryActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.LikeLookActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.MessageActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.entity.FeedBackContentEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.util.CacheUtils;
import app.util.SpUtil;

/** The Mine tab's profile summary, history, want-to-see list, messages, feedback and cache. */
public class MineTest extends AppTestBase {

    @Test
    public void mineTabShowsProfileCountersAndRecentFilms() {
        HomeActivity home = openHome();
        click(home, R.id.home_tab_mine);
        settle();
        // Before login, tapping the name must open the login screen; `started` consumes that
        // intent so it cannot match a later lookup.
        click(home, R.id.mine_name);
        started(LoginActivity.class);

        logInAndReturn(home);
        // Expected profile, counters and history come straight from the backend, so the asserts
        // hold for whatever data it is seeded with.
        JsonObject user = api("p/user/userInfo").getAsJsonObject();
        JsonObject counts = api("p/user/centerInfo").getAsJsonObject();
        JsonObject recent = api("p/user/movieWatch/myMovieWatch?current=1&size=20").getAsJsonObject();
        RecyclerView strip = home.findViewById(R.id.mine_history_recycle);
        // The strip's item count must reach the route's `total`; the label carries that total so a
        // timeout shows which number was awaited.
        waitUntil("history strip " + recent.get("total"), () -> strip.getAdapter().getItemCount() == recent.get("total").getAsInt());
        assertTrue(strip.getAdapter().getItemCount() >= 2);
        assertEquals(user.get("nickName").getAsString(), text(home, R.id.mine_name));
        // The place label is the province and the city joined by a single space.
        assertEquals(user.get("province").getAsString() + " " + user.get("city").getAsString(), text(home, R.id.mine_place));
        assertEquals(counts.get("messageCount").getAsString(), text(home, R.id.mine_message_number));
        assertEquals(counts.get("allCount").getAsString(), text(home, R.id.mine_my_order_number));
        assertEquals(counts.get("collectionCount").getAsString(), text(home, R.id.mine_like_look_number));

        JsonObject first = recent.getAsJsonArray("records").get(0).getAsJsonObject();
        tapText(home, first.get("movieName").getAsString());
        // A `playType` of 1 must open the free player and any other value the timed player, and
        // the `movieId` extra must match the record.
        Intent film = started(first.get("playType").getAsInt() == 1 ? MoviePlayFreeActivity.class : MoviePlayTimingActivity.class);
        assertEquals(first.get("movieId").getAsInt(), film.getIntExtra("movieId", -1));
    }

    @Test
    public void deletesChosenWatchHistoryAndMineStripFollows() {
        HomeActivity home = openHome();
        logInAndReturn(home);
        // At least two entries are needed so that, after one is deleted, a row is left for the
        // final tap.
        int before = api("p/user/movieWatch/myMovieWatch?current=1&size=20").getAsJsonObject().get("total").getAsInt();
        assertTrue(before >= 2);
        click(home, R.id.mine_history_more);
        HistoryActivity history = follow(HistoryActivity.class);
        waitUntil("history list", () -> historyNames(history).size() == before);

        // The right header button toggles edit mode, and its label changes with the mode.
        click(history, R.id.head_right_btn);
        assertEquals("取消", text(history, R.id.head_right_btn));
        // The first select-all tap selects every row and shows their count; the second deselects
        // them all and hides the count view.
        click(history, R.id.history_tv_selectall);
        assertEquals(String.valueOf(before), text(history, R.id.history_tv_selectcount));
        click(history, R.id.history_tv_selectall);
        assertEquals(View.GONE, history.findViewById(R.id.history_tv_selectcount).getVisibility());
        String chosen = historyNames(history).get(0);
        // In edit mode a row tap selects the row instead of opening the film, so the count becomes
        // 1.
        tapText(history, chosen);
        assertEquals("1", text(history, R.id.history_tv_selectcount));
        click(history, R.id.history_ll_delete);

        // The server total is awaited first and `settle` follows, so the list is checked only
        // after the deletion has gone through.
        waitUntil("deleted on the server", () -> historyTotal() == before - 1);
        settle();
        assertFalse(historyNames(history).contains(chosen));
        assertEquals("编辑", text(history, R.id.head_right_btn));
        RecyclerView strip = home.findViewById(R.id.mine_history_recycle);
        // The Mine strip on the home screen must shrink too, without the test going back to it.
        waitUntil("Mine strip refreshed", () -> strip.getAdapter().getItemCount() == before - 1);

        // Back in normal mode, a tap opens the film again.
        tapText(history, historyNames(history).get(0));
        // Either player is accepted, because this row's `playType` is not looked up here.
        started(MoviePlayFreeActivity.class, MoviePlayTimingActivity.class);
    }

    @Test
    public void wantToSeeListShowsTodayInPagerAndOthersInList() {
        HomeActivity home = openHome();
        logInAndReturn(home);
        click(home, R.id.mine_like_look);
        LikeLookActivity likeLook = follow(LikeLookActivity.class);
        ViewPager pager = likeLook.findViewById(R.id.like_look_view_pager);
        waitUntil("today's films", () -> pager.getAdapter() != null);
        settle();
        // The pager holds two films and the header counter agrees, while the second counter covers
        // the films in the list below it.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2", text(likeLook, R.id.like_look_title_number));
        List<String> texts = visibleTexts(likeLook);
        // Each title must be visible somewhere on the screen, whether in the pager or in the list.
        for (String film : new String[]{"东京物语", "恋恋风尘", "童年往事", "海上钢琴师"}) {
            assertTrue(film + " in " + texts, texts.contains(film));
        }
        assertEquals("2", text(likeLook, R.id.like_look_not_inline_title_number));

        tapText(likeLook, "童年往事");
        // Each film opens the timed player with its own `movieId`, and both list rows and pager
        // pages respond to taps.
        assertEquals(11, started(MoviePlayTimingActivity.class).getIntExtra("movieId", -1));
        tapText(likeLook, "海上钢琴师");
        assertEquals(8, started(MoviePlayTimingActivity.class).getIntExtra("movieId", -1));
        tapText(likeLook, "东京物语");
        assertEquals(5, started(MoviePlayTimingActivity.class).getIntExtra("movieId", -1));
    }

    @Test
    public void wantToSeeListOfAUserWhoWantsNothingShowsTheEmptyView() {
        HomeActivity home = openHome();
        logInAndReturn(home);
        for (int film : new int[]{5, 8, 10, 11}) { // the seeded user no longer wants any film
            // Each film is posted once with the user's token as a form body.
            request("POST", "p/user/collection/addOrCancel", userToken(), "movieId=" + film, FORM);
        }
        click(home, R.id.mine_like_look);
        LikeLookActivity likeLook = follow(LikeLookActivity.class);
        // With nothing wanted, the empty view must show and the content block must be gone.
        waitUntil("empty view", () -> likeLook.mNotData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, likeLook.contentLl.getVisibility());
    }

    @Test
    public void readsMessagesOneByOneAndAllAtOnce() {
        HomeActivity home = openHome();
        logInAndReturn(home);
        click(home, R.id.mine_message);
        MessageActivity messages = follow(MessageActivity.class);
        RecyclerView mine = messages.myMessageFragment.mMessageRecycle;
        // Unread counts are taken from the backend before any tap, so each tap can be checked as a
        // drop of exactly one.
        int unreadBefore = unread("p/message/myself");
        waitUntil("my messages", () -> mine.getAdapter().getItemCount() == total("p/message/myself"));
        assertTrue(mine.getAdapter().getItemCount() >= 3);
        settle();

        // Tapping a like message opens the commented film and marks the message read on the
        // server.
        tapText(messages, "赞 了您的评论\"安静、克制、动人。\"");
        Intent film = started(MoviePlayFreeActivity.class);
        assertEquals(1, film.getIntExtra("movieId", -1));
        waitUntil("one marked read", () -> unread("p/message/myself") == unreadBefore - 1);
        // A purchase message opens the order detail screen with a non-empty order number.
        tapText(messages, "你已成功购买《天堂电影院》，有效期3天。");
        Intent order = started(OrderDetailActivity.class);
        assertFalse(order.getStringExtra("orderNumber").isEmpty());

        // The header button marks every message read; the toast is awaited before the server count
        // is checked.
        click(messages, R.id.head_right_btn);
        waitUntil("all my messages read", () -> "操作成功".equals(lastToast()));
        assertEquals(0, unread("p/message/myself"));

        // Page 1 of the pager holds the system message list.
        messages.mMessageViewPager.setCurrentItem(1);
        RecyclerView system = messages.systemMessageFragment.mMessageRecycle;
        int systemUnread = unread("p/message/system");
        // The null check covers the page before its list has an adapter.
        waitUntil("system messages", () -> system.getAdapter() != null && system.getAdapter().getItemCount() == total("p/message/system"));
        settle();
        tapText(messages, "《千与千寻》已在云影库上线，限时特惠10元。");
        Intent newFilm = started(MoviePlayFreeActivity.class);
        assertEquals(7, newFilm.getIntExtra("movieId", -1));
        waitUntil("system message read", () -> unread("p/message/system") == systemUnread - 1);
        sleep(2000); // the system list ignores taps within 2 s (wall clock) of the last
        tapText(messages, "影院公告");
        started(ActivityDetailActivity.class);
        click(messages, R.id.head_right_btn);
        waitUntil("all system messages read", () -> unread("p/message/system") == 0);
        settle();
        assertEquals("操作成功", lastToast());

        // Finishing the screen and waiting out the pause lets the home screen reload its counters
        // when the test returns to it.
        messages.finish();
        waitOutReloadPause();
        returnTo(home);
        waitUntil("no unread count", () -> "0".equals(text(home, R.id.mine_message_number)));
    }

    @Test
    public void sendsFeedbackWithPictures() throws IOException {
        HomeActivity home = openHome();
        logInAndReturn(home);
        click(home, R.id.mine_feedback);
        FeedBackActivity feedBack = follow(FeedBackActivity.class);
        // A logged-in user sees the picture upload section.
        assertEquals(View.VISIBLE, feedBack.findViewById(R.id.feed_back_upload).getVisibility());

        // The add tile opens the photo picker; the user picks two pictures in the system's picker.
        click(feedBack.mFeedBackContentRecyle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_feedback_content_iv));
        // The feedback screen starts the album activity for a result; the test builds that
        // activity from the same intent, and it in turn starts the system picker for a result.
        ShadowActivity.IntentForResult album = shadowOf(feedBack).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), album.intent.getComponent().getClassName());
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker's answer is a `ClipData` holding two file URIs with an empty label, delivered
        // as the system picker would return it.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(picture("a.png")));
        picked.addItem(new ClipData.Item(Uri.fromFile(picture("b.png"))));
        Intent choice = new Intent();
        choice.setClipData(picked);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, choice);
        // The album activity's result code and intent are passed back to the feedback screen as if
        // the album had finished.
        shadowOf(feedBack).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil("pictures uploaded", () -> uploaded(feedBack).size() == 2);
        // The counter text begins with the number of pictures uploaded.
        assertEquals("2/5", text(feedBack, R.id.feed_back_content_recyle_num));
        for (FeedBackContentEntity picture : uploaded(feedBack)) {
            // Each picture's URL is its source path followed by its end path, and a GET without a
            // token must return 200.
            assertEquals(200, status(picture.getNewSourcePath() + picture.getNewEndPath()));
        }

        // Tapping a type label selects the feedback type, which later shows in the server log line
        // with the typed text.
        tapText(feedBack, "BUG反馈");
        type(feedBack, R.id.feed_back_et_content, "选座页偶尔白屏");
        type(feedBack, R.id.feed_back_contact_phone, "13800000000");
        // The screen finishing is the sign that sending succeeded; the log is captured over the
        // click and the wait.
        String log = serverLog(() -> {
            click(feedBack, R.id.feed_back_btn);
            waitUntil("sent", feedBack::isFinishing);
        });
        assertEquals("提交成功", lastToast());
        assertTrue(log, log.contains("(type 4) from 10001: 选座页偶尔白屏"));
    }

    @Test
    public void guestSendsFeedbackWithoutPictures() {
        HomeActivity home = openHome();
        click(home, R.id.home_tab_mine);
        settle();
        click(home, R.id.mine_feedback);
        FeedBackActivity feedBack = follow(FeedBackActivity.class);
        // A guest does not see the picture upload section.
        assertEquals(View.GONE, feedBack.findViewById(R.id.feed_back_upload).getVisibility());

        type(feedBack, R.id.feed_back_et_content, "希望增加夜间模式");
        String log = serverLog(() -> {
            click(feedBack, R.id.feed_back_btn);
            waitUntil("sent", feedBack::isFinishing);
        });
        assertEquals("提交成功", lastToast());
        // The log line carries a type number and `guest` in place of a user.
        assertTrue(log, log.contains("(type 1) from guest: 希望增加夜间模式"));
    }

    @Test
    public void feedbackWithoutContentIsRefused() {
        HomeActivity home = openHome();
        click(home, R.id.home_tab_mine);
        settle();
        click(home, R.id.mine_feedback);
        FeedBackActivity feedBack = follow(FeedBackActivity.class);
        // Content made only of spaces counts as empty.
        type(feedBack, R.id.feed_back_et_content, "   ");
        String log = serverLog(() -> {
            click(feedBack, R.id.feed_back_btn);
            // `settle` is used instead of a wait, because the screen is expected to stay open.
            settle();
        });
        assertEquals("内容不能为空，请输入内容", lastToast());
        assertFalse(feedBack.isFinishing());
        // Nothing containing `feedback` may reach the server log, so no request was sent.
        assertFalse(log, log.contains("feedback"));
    }

    @Test
    public void clearsCacheAfterShowingItsSize() throws IOException {
        // A 3 KB file under the cache directory makes the cache size non-zero and formatted in KB.
        File junk = new File(app().getCacheDir(), "image_manager_disk_cache/junk");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[3 * 1024]);
        HomeActivity home = openHome();
        click(home, R.id.home_tab_mine);
        settle();
        String size = CacheUtils.getTotalCacheSize(app());
        assertTrue(size, size.endsWith("KB"));
        click(home, R.id.mine_clear_cache);
        View shown = dialog().getWindow().getDecorView();
        // The dialog's first two visible texts are its title and the same size string the utility
        // computes.
        assertEquals(List.of("清理缓存", size), visibleTexts(shown).subList(0, 2));

        click(dialog(), R.id.login_out_determine);
        assertEquals("清理成功", lastToast());
        // After confirming, the file must be gone and the reported size must be `0B`.
        assertFalse(junk.exists());
        assertEquals("0B", CacheUtils.getTotalCacheSize(app()));
    }

    // ---- helpers ----

    /** Logs the seeded user in, taking as long as a user who types. */
    private static void logInAndReturn(HomeActivity home) {
        // Sleeping before login lets the tab reload when the test returns to the home screen after
        // logging in.
        waitOutReloadPause();
        logIn(home);
        returnTo(home);
    }

    /** The Mine tab reloads at most every 8 s, measured on the wall clock. */
    private static void waitOutReloadPause() {
        sleep(8000);
    }

    /**
     * Wraps `InterruptedException` as an unchecked exception, so tests need no `throws` clause for
     * it.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }


    private static String text(Activity activity, int id) {
        // Casts to `TextView`, so it fails if the view with that id is not a text view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the app started last of these kinds (others, such as the home screen's ad, may come between). */
    private static Intent started(Class<?>... kinds) {
        // Drains the shadow application's queue of started intents; each intent checked is
        // consumed, including non-matching ones, so later calls never see them.
        for (Intent intent = shadowOf(app()).getNextStartedActivity(); intent != null; intent = shadowOf(app()).getNextStartedActivity()) {
            for (Class<?> kind : kinds) if (intent.getComponent() != null && intent.getComponent().getClassName().equals(kind.getName())) return intent;
        }
        // Only the first kind is named when the queue runs dry.
        throw new AssertionError("no " + kinds[0].getSimpleName() + " started");
    }

    /** Taps the row or button whose text holds this text. */
    private static void tapText(Activity activity, String text) {
        // The match is the first visible text view, in depth-first order, whose text contains the
        // given text.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on the screen", view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lists the titles of visible history rows in layout order; only rows the list has laid out
     * are seen.
     */
    private static List<String> historyNames(HistoryActivity history) {
        List<String> names = new ArrayList<>();
        collect(history.mHistoryRecycle, R.id.item_history_tv_title, names);
        return names;
    }

    /**
     * Unlike `find`, it does not stop at a match and walks every visible view.
     */
    private static void collect(View view, int id, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    private static int historyTotal() {
        return total("p/user/movieWatch/myMovieWatch");
    }

    private static int total(String path) {
        // The `total` field is read from a page of up to 50 records.
        return api(path + "?current=1&size=50").getAsJsonObject().get("total").getAsInt();
    }

    /**
     * Counts records whose `readStatus` is 0, looking at the first 50 records only.
     */
    private static int unread(String path) {
        int n = 0;
        for (JsonElement m : api(path + "?current=1&size=50").getAsJsonObject().getAsJsonArray("records")) {
            if (m.getAsJsonObject().get("readStatus").getAsInt() == 0) n++;
        }
        return n;
    }

    private static List<FeedBackContentEntity> uploaded(FeedBackActivity feedBack) {
        List<FeedBackContentEntity> pictures = new ArrayList<>();
        // Entries flagged as the add tile are left out, so the list holds uploaded pictures only.
        for (FeedBackContentEntity e : feedBack.contentAdapter.getData()) if (!e.isAdd()) pictures.add(e);
        return pictures;
    }

    private static File picture(String name) throws IOException {
        // Writes fixed bytes to a file in the app's files directory, replacing any file of that
        // name.
        File file = new File(app().getFilesDir(), name);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        Files.write(file.toPath(), png);
        return file;
    }

    /** The data of a backend route, asked as the logged-in app would. */
    private static JsonElement api(String path) {
        // Parses the body as a JSON object and returns its `data` member.
        return JsonParser.parseString(request("GET", path, userToken(), null, null).body).getAsJsonObject().get("data");
    }

    private static int status(String url) {
        // Sent without a token, so it checks that the URL is reachable without logging in.
        return request("GET", url, null, null, null).status;
    }

    /** What the backend printed while the action ran. */
    private static String serverLog(Runnable action) {
        // Only output written to this process's `System.out` is captured; the stream auto-flushes
        // on each write.
        PrintStream before = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // Restoring in `finally` keeps a failing action from leaving `System.out` redirected.
            System.setOut(before);
        }
        return out.toString();
    }
}
