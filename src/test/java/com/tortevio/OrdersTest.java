/*
 * Drives the orders screens end to end under Robolectric. Each test logs in from the home screen
 * and creates orders through the routes at server.baseUrl(). It then opens My orders and acts on
 * cards, dialogs and the detail screen, checking both what the screens show and the server's own
 * record of the order. Screen helpers find each tab's fragment, list and cards, and pull the lists
 * for more pages. Server helpers build order bodies, lock seats and pay, and they read or change
 * the server's store by reflection. Server time is moved by shifting stored timestamps and app
 * time with passTime, so a test that depends on elapsed minutes moves both.
 */
package com.tortevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.activity.ActivityDetailActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.activity.OrdersListActivity;
import com.tortevio.activity.PayFailureActivity;
import com.tortevio.activity.PaySuccessActivity;
import com.tortevio.adapter.OrderAdapter;
import com.tortevio.dev04.ChooseSeatActivity;
import com.tortevio.entity.OrderListEntity;
import com.tortevio.fragment.AllOrderFragment;
import com.tortevio.fragment.FinishFragment;
import com.tortevio.fragment.NoPayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.SpUtil;

/** My orders, paying, cancelling, an order's detail, the pay-success and ticket-failure screens. */
public class OrdersTest extends AppTestBase {
    /** The API address the app is built with; the tests serve it from the replacement server. */
    private static final String APP_API = "https://api.example/api/";

    @Test
    public void listsMyOrdersByStatusWithPayCountdowns() {
        HomeActivity home = openHome();
        logIn(home);
        // Pending orders are created before the list opens, so its first load already contains
        // them.
        List<String> pending = pendingOrders();
        OrdersListActivity orders = openMyOrders(home);

        RecyclerView all = list(orders, AllOrderFragment.class);
        assertEquals(serverOrders(0, 10), numbers(all));
        // The first card in the All tab whose order is one of the pending ones made above.
        String first = numbers(all).stream().filter(pending::contains).findFirst().orElseThrow();
        // the countdown starts once the server's time has arrived
        waitUntil("the pay countdown", () -> row(all, first).getText(R.id.item_order_state).matches("\\d+分\\d+秒后自动关闭订单"));
        String before = row(all, first).getText(R.id.item_order_state);
        passTime(5000);
        String after = row(all, first).getText(R.id.item_order_state);
        // After 5000 ms of passTime the countdown must have dropped by at least 5 seconds: from
        // 14分50秒 (890 s) it may read 885 s at most.
        assertTrue(before + " -> " + after, remainingSeconds(after) <= remainingSeconds(before) - 5);

        showTab(orders, 1);
        RecyclerView noPay = list(orders, NoPayFragment.class);
        // The pending tab loads five per page, so the first load must match the server's first
        // five and load-more must reach its first ten.
        List<String> firstPage = serverOrders(1, 5);
        assertEquals(firstPage, numbers(noPay));
        pull(refreshLayout(orders, NoPayFragment.class)::autoLoadMore);
        waitUntil("the next page of pending orders", () -> numbers(noPay).size() > 5);
        assertEquals(serverOrders(1, 10), numbers(noPay));
        pull(refreshLayout(orders, NoPayFragment.class)::autoRefresh);
        // A refresh replaces the loaded pages with the first page again instead of appending, so
        // the count falls back to exactly five.
        waitUntil("the first page again", () -> numbers(noPay).size() == 5);
        assertEquals(firstPage, numbers(noPay));

        showTab(orders, 2);
        RecyclerView paid = list(orders, FinishFragment.class);
        assertEquals(serverOrders(2, 10), numbers(paid));
        // The first card of the paid tab carries the paid label.
        assertTrue(row(paid, 0).texts().contains("已付款"));

        showTab(orders, 0);
        click(row(all, first).itemView);
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("orderNumber"));
        // The remaining pay time travels to the detail in milliseconds and must lie within the
        // 15-minute window, 900000 ms.
        long remaining = detail.getLongExtra("REMAINING_PAYMENT_TIME", 0);
        assertTrue(String.valueOf(remaining), remaining > 0 && remaining <= 15 * 60 * 1000);
    }

    @Test
    public void payingAPendingOrderWithoutAPaymentAppLeavesItPending() {
        HomeActivity home = openHome();
        logIn(home);
        String order = libraryOrder(7);
        OrdersListActivity orders = openMyOrders(home);
        showTab(orders, 1);
        RecyclerView noPay = list(orders, NoPayFragment.class);

        // Alipay's stand-in answers that nothing was paid.
        row(noPay, order).tap(R.id.item_order_bottom_tab_two);
        // The pay dialog shows the film of the tapped order.
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).contains("千与千寻"));
        click(dialog(), R.id.dialog_free_pay_alipay);
        waitUntil("Alipay's answer", () -> "支付失败".equals(lastToast()));
        // The notify URL of the pay request ends in the pay type: /order/2 for Alipay here and
        // /order/1 for WeChat below.
        assertTrue(lastPayRequest(order).endsWith("/order/2"));
        // Status 1 is pending, so a payment that reported failure leaves the order unchanged on
        // the server.
        assertEquals(1, serverOrder(order).get("status").getAsInt());

        // From the detail, WeChat: no WeChat app is installed here, so nothing answers.
        click(row(noPay, order).itemView);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("the detail", () -> detail.mOrderDetailBtn.getText().toString().contains("立即付款"));
        click(detail, R.id.order_detail_btn);
        click(dialog(), R.id.dialog_free_pay_wx);
        waitUntil("the WeChat pay request", () -> lastPayRequest(order).endsWith("/order/1"));
        // With no answer from WeChat, the order and the detail's pay button must both stay as they
        // were.
        settle();
        assertEquals(1, serverOrder(order).get("status").getAsInt());
        assertTrue(detail.mOrderDetailBtn.getText().toString().contains("立即付款"));
    }

    @Test
    public void paysASeatOrderFromItsCardAndItsTicketIsIssued() {
        HomeActivity home = openHome();
        logIn(home);
        // Other pending orders exist, so the seat order's card has to be found among them.
        pendingOrders();
        // Seat 11-8-1 of screening 402 is locked first, and only then is the order submitted.
        String order = seatOrder(4, 402, "11-8-1");
        OrdersListActivity orders = openMyOrders(home);
        RecyclerView all = list(orders, AllOrderFragment.class);
        assertTrue(row(all, order).texts().contains("小西天艺术影院1号厅"));

        row(all, order).tap(R.id.item_order_bottom_tab_two);
        payWithAlipay(R.id.dialog_timing_pay_zhifubao, order, () -> { });
        passTime(1500); // the ticket vendor answers DOING first, and the app asks again a second later
        settle();
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        assertEquals("花样年华  (影院观影1张）", success.mDescribe.getText().toString());
        JsonObject paid = serverOrder(order);
        // Status 2 is paid, and ticketStatus shows the vendor issued the ticket after the DOING
        // retry.
        assertEquals(2, paid.get("status").getAsInt());
        assertEquals("TRADE_SUCCESS", paid.get("ticketStatus").getAsString());
        // The list refreshes after the payment, so its card switches to the paid label without a
        // manual pull.
        waitUntil("the list refreshed", () -> row(all, order).texts().contains("已付款"));
    }

    @Test
    public void paysFromTheDetailThenLeavesThePaySuccessScreen() {
        HomeActivity home = openHome();
        logIn(home);
        String order = onlineOrder(4, 405);
        OrdersListActivity orders = openMyOrders(home);
        click(row(list(orders, AllOrderFragment.class), order).itemView);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("the detail", () -> detail.mOrderDetailBtn.getText().toString().contains("立即付款"));

        click(detail, R.id.order_detail_btn);
        payWithAlipay(R.id.dialog_timing_pay_zhifubao, order, () -> { });
        PaySuccessActivity success = follow(PaySuccessActivity.class);
        // The description differs from the seat order's only in the watching mode in brackets.
        assertEquals("花样年华  (线上观影1张）", success.mDescribe.getText().toString());
        assertEquals(2, serverOrder(order).get("status").getAsInt());

        pressBack(success);
        // Back is swallowed on the pay-success screen, so its two buttons are the only ways out.
        assertFalse("back is blocked", success.isFinishing());
        click(success, R.id.pay_success_order);
        OrderDetailActivity paidDetail = follow(OrderDetailActivity.class);
        waitUntil("the paid order", () -> paidDetail.mOrderDetailBtn.getText().toString().contains("在线观看"));
        // The button opens the detail of the order just paid, which now offers watching online
        // instead of paying.
        assertEquals(order, paidDetail.orderNumber);
        // The success screen is still alive after starting the detail, so its home button can be
        // pressed next.
        click(success, R.id.pay_success_home);
        follow(HomeActivity.class);
    }

    @Test
    public void cancelsOrdersFromACardAndFromTheDetail() {
        HomeActivity home = openHome();
        logIn(home);
        String fromCard = libraryOrder(2);
        String fromDetail = onlineOrder(5, 406);
        OrdersListActivity orders = openMyOrders(home);
        showTab(orders, 1);
        RecyclerView noPay = list(orders, NoPayFragment.class);

        // On a pending card the first bottom button cancels and the second pays.
        row(noPay, fromCard).tap(R.id.item_order_bottom_tab_one);
        assertTrue(visibleTexts(dialog().getWindow().getDecorView()).contains("确认要取消该订单吗？"));
        // login_out_determine is the confirm button of the cancel dialog.
        click(dialog(), R.id.login_out_determine);
        waitUntil("cancelled", () -> "订单取消成功".equals(lastToast()));
        settle();
        assertFalse(numbers(noPay).contains(fromCard));
        // Status 3 is closed, here by cancelling.
        assertEquals(3, serverOrder(fromCard).get("status").getAsInt());

        click(row(noPay, fromDetail).itemView);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("the detail", () -> detail.mOrderDetailBtn.getText().toString().contains("立即付款"));
        click(detail, R.id.order_detail_cancle);
        click(dialog(), R.id.login_out_determine);
        // Cancelling from the detail finishes the detail, unlike cancelling from a card, which
        // stays on the list.
        waitUntil("the detail closes", detail::isFinishing);
        assertEquals("订单取消成功", lastToast());
        assertEquals(3, serverOrder(fromDetail).get("status").getAsInt());

        // Cancelled before payment, the order's detail shows no payment.
        showTab(orders, 0);
        RecyclerView all = list(orders, AllOrderFragment.class);
        waitUntil("the cancelled order listed", () -> numbers(all).contains(fromDetail));
        click(row(all, fromDetail).itemView);
        OrderDetailActivity cancelled = follow(OrderDetailActivity.class);
        waitUntil("the cancelled detail", () -> cancelled.mOrderDetailOrderNumber.getText().toString().endsWith(fromDetail));
        // A cancelled order's detail leaves the state title empty and hides the pay-type row.
        assertEquals("", cancelled.mOrderDetailTitleState.getText().toString());
        assertEquals(View.GONE, cancelled.mOrderDetailPayType.getVisibility());
    }

    @Test
    public void orderDetailShowsTheTicketQrAndReachesTheCinema() {
        HomeActivity home = openHome();
        logIn(home);
        // Two seats in one order: the seat names and ticket count below are derived from these
        // ids.
        String order = ticketedSeatOrder(5, 404, "12-6-5|12-6-6");
        String ticketCode = serverOrder(order).get("ticketCode").getAsString();
        OrdersListActivity orders = openMyOrders(home);
        showTab(orders, 2);
        click(row(list(orders, FinishFragment.class), order).itemView);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("the ticket", () -> ticketCode.equals(detail.mMovieOutTicketCode.getText().toString()));

        Bitmap qr = ((BitmapDrawable) detail.mQrcode.getDrawable()).getBitmap();
        assertTrue(qr.getWidth() > 0);
        // An alpha of 1 means the QR code is drawn fully opaque, not dimmed.
        assertEquals(1f, detail.mQrcode.getAlpha(), 0f);
        // The ids map to names by their last two numbers: 12-6-5 becomes 6排5座, and the two seats
        // are joined with the same bar.
        assertEquals("6排5座|6排6座", detail.mMovieSeats.getText().toString());
        assertEquals("2张电影票", detail.mMovieTicketNumber.getText().toString());
        waitUntil("the countdown to the show", () -> detail.mCountDownTv.getText().toString().endsWith("后开场"));

        // The phone and map entries hand off to the dialer and to an in-app web page, checked
        // through the next started intent.
        click(detail, R.id.phone_tv);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-62250000", dial.getDataString());

        click(detail, R.id.map_tv);
        Intent map = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getStringExtra("url"), map.getStringExtra("url").startsWith("https://m.amap.com/navi/?dest=39.9471,116.3583"));

        click(detail, R.id.order_detail_movie_info);
        Intent film = shadowOf(app()).getNextStartedActivity();
        assertEquals(MoviePlayTimingActivity.class.getName(), film.getComponent().getClassName());
        // Opening the film info passes both the film and the order, so the player can tie playback
        // to this ticket.
        assertEquals(5, film.getIntExtra("movieId", 0));
        assertEquals(order, film.getStringExtra("orderNumber"));
    }

    @Test
    public void ticketFailureRefundsThenOffersRebuyOrHome() {
        HomeActivity home = openHome();
        logIn(home);
        String order = seatOrder(5, 403, "21-7-1");
        OrdersListActivity orders = openMyOrders(home);
        row(list(orders, AllOrderFragment.class), order).tap(R.id.item_order_bottom_tab_two);
        // The seat lock lapses while the user is in Alipay, so no ticket can be issued.
        payWithAlipay(R.id.dialog_timing_pay_zhifubao, order, () -> serverTimePasses(order, 31));

        // The failure screen is only asked for, so it is built from that intent below.
        Intent shown = nextStarted(PayFailureActivity.class);
        PayFailureActivity failure = Robolectric.buildActivity(PayFailureActivity.class, shown).setup().get();
        assertTrue(visibleTexts(failure).containsAll(List.of("东京物语", "7排1座")));
        // The refund is awaited on the server's record, and the order must end closed with status
        // 3.
        waitUntil("the refund", () -> serverOrder(order).get("returnMoneySts").getAsInt() == 2);
        assertEquals(3, serverOrder(order).get("status").getAsInt());
        pressBack(failure);
        // Back is blocked here too, leaving repurchase and home as the exits.
        assertFalse("back is blocked", failure.isFinishing());

        click(failure, R.id.tv_repurchase);
        Intent seats = nextStarted(ChooseSeatActivity.class);
        assertEquals(5, seats.getIntExtra("movieId", 0));
        // Repurchase reopens seat choice for the same film and cinema, and it finishes the failure
        // screen.
        assertEquals("百子湾艺术影院", seats.getStringExtra("cinemaInfo"));
        assertTrue(failure.isFinishing());

        // A fresh instance from the same intent, because the first one has already finished.
        PayFailureActivity again = Robolectric.buildActivity(PayFailureActivity.class, shown).setup().get();
        click(again, R.id.tv_back_to_homepage);
        nextStarted(HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void watchesAValidFilmAndRebuysAnExpiredOneFromTheList() {
        HomeActivity home = openHome();
        logIn(home);
        String expired = paidLibraryOrder(2);
        // 49 × 60 minutes moves the paid order 49 hours into the past, which is enough to have it
        // shown as expired.
        serverTimePasses(expired, 49 * 60);
        // A paid order the seed already holds for film 3, which this test uses as the valid one.
        String valid = libraryOrderOf(3);
        OrdersListActivity orders = openMyOrders(home);
        RecyclerView all = list(orders, AllOrderFragment.class);

        row(all, valid).tap(R.id.item_order_bottom_tab_two);
        // A valid film's second button starts playback with its order number.
        Intent watch = nextStarted(MoviePlayFreeActivity.class);
        assertEquals(3, watch.getIntExtra("movieId", 0));
        assertEquals(valid, watch.getStringExtra("orderNumber"));

        assertTrue(row(all, expired).texts().contains("已失效"));
        row(all, expired).tap(R.id.item_order_bottom_tab_two);
        // An expired one's second button opens the same screen for the film without an order, so
        // the user can buy it again.
        Intent rebuy = nextStarted(MoviePlayFreeActivity.class);
        assertEquals(2, rebuy.getIntExtra("movieId", 0));
    }

    @Test
    public void payingAnOrderWhoseWindowClosedIsRefused() {
        HomeActivity home = openHome();
        logIn(home);
        String order = libraryOrder(2);
        String stillOpen = libraryOrder(7); // a refresh that finds no pending order keeps the rows it had
        OrdersListActivity orders = openMyOrders(home);
        showTab(orders, 1);
        RecyclerView noPay = list(orders, NoPayFragment.class);
        row(noPay, order).tap(R.id.item_order_bottom_tab_two);
        Dialog pay = dialog();

        // The user leaves the pay dialog open past the 15 minutes.
        serverTimePasses(order, 16);
        passTime(16 * 60 * 1000);
        click(pay, R.id.dialog_free_pay_alipay);
        waitUntil("the server's refusal", () -> "订单已超时或已取消".equals(lastToast()));
        assertEquals(3, serverOrder(order).get("status").getAsInt());
        // The refusal comes before any pay request is stored for the order.
        assertEquals("no pay request", null, lastPayRequest(order));
        // The pending list's refresh layout is the RecyclerView's parent, as row(list,
        // orderNumber) also assumes.
        pull(((SmartRefreshLayout) noPay.getParent())::autoRefresh);
        waitUntil("the closed order leaves the pending list", () -> !numbers(noPay).contains(order));
        assertTrue(numbers(noPay).contains(stillOpen));
    }

    // ---- the app's screens ----

    private static OrdersListActivity openMyOrders(HomeActivity home) {
        // The Mine tab is shown and settled first so that its my-order entry exists to click.
        click(home, R.id.home_tab_mine);
        settle();
        click(home, R.id.mine_my_order);
        OrdersListActivity orders = follow(OrdersListActivity.class);
        settle();
        return orders;
    }

    /** Pays in the open pay dialog with Alipay, which answers paid; the provider's notice reaches the server right after the app's pay request. */
    private static void payWithAlipay(int alipayButton, String orderNumber, Runnable meanwhile) {
        // Set before the click, so the payment started by it is answered as paid.
        ShadowPayTask.paid = true;
        click(dialog(), alipayButton);
        // Each poll calls providerNotifies, which posts the provider's notice on its first true
        // answer, so the wait both waits and delivers once.
        waitUntil("the app's pay request", () -> providerNotifies(orderNumber));
        // Runs after the notice and before the app settles, the moment when a test can age the
        // seat lock while the app awaits the ticket.
        meanwhile.run();
        settle();
    }

    /** The next activity the app asked to start, of this kind. */
    private static Intent nextStarted(Class<?> expected) {
        // Started intents are drained in order, and any of another kind is discarded, so a test
        // must ask for them in the order the app started them.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && !expected.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull("no " + expected.getSimpleName() + " started", intent);
        return intent;
    }

    private static void showTab(OrdersListActivity orders, int index) {
        SlidingTabLayout tabs = orders.findViewById(R.id.order_tab_layout);
        // The click goes to the title view's parent, the element that receives tab selection.
        click((View) tabs.getTitleView(index).getParent());
        settle();
    }

    private static <F extends Fragment> F fragment(OrdersListActivity orders, Class<F> type) {
        // Every tab's fragment is looked up in the activity's fragment manager by type, so each
        // type is expected only once.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(OrdersListActivity orders, Class<? extends Fragment> type) {
        // Each tab's fragment has its own copy of these view ids, so the fragment's view is
        // searched, not the activity's.
        return fragment(orders, type).getView().findViewById(R.id.order_recycle);
    }

    private static SmartRefreshLayout refreshLayout(OrdersListActivity orders, Class<? extends Fragment> type) {
        return fragment(orders, type).getView().findViewById(R.id.order_smartrefreshlayout);
    }

    /** A pull on the list, a second after the last touch (the lists ignore pulls that come too fast). */
    private static void pull(Runnable gesture) {
        // The second before lets the list accept the pull, and the second after lets its animation
        // and request go ahead.
        passTime(1000);
        gesture.run();
        passTime(1000);
    }

    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        // The numbers come from the adapter's data, not from the views, so rows not yet laid out
        // still count.
        for (OrderListEntity.RecordsBean r : ((OrderAdapter) list.getAdapter()).getData()) numbers.add(r.getOrderNumber());
        return numbers;
    }

    /** The card of the order at this position, scrolled into view. */
    private static Card row(RecyclerView list, int position) {
        // Scrolling and settling first lets a view holder exist for a position off screen.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no card at " + position, holder);
        return new Card(holder.itemView);
    }

    /** The card of an order, pulling up for more pages until it is there. */
    private static Card row(RecyclerView list, String orderNumber) {
        // Loads up to ten more pages, stopping as soon as the order appears.
        for (int pages = 0; !numbers(list).contains(orderNumber) && pages < 10; pages++) {
            int shown = numbers(list).size();
            pull(((SmartRefreshLayout) list.getParent())::autoLoadMore);
            // Each page must add rows, so a load-more that adds nothing fails this wait rather
            // than looping on.
            waitUntil("the next page", () -> numbers(list).size() > shown);
        }
        // The search is repeated on the grown list, and an order still missing after ten pages
        // fails the test.
        int position = numbers(list).indexOf(orderNumber);
        assertTrue("no card for " + orderNumber, position >= 0);
        return row(list, position);
    }

    /**
     * Wraps one card's item view with lookups by view id.
     */
    private static final class Card {
        final View itemView;

        Card(View itemView) {
            this.itemView = itemView;
        }

        String getText(int id) {
            return ((TextView) itemView.findViewById(id)).getText().toString();
        }

        List<String> texts() {
            return visibleTexts(itemView);
        }

        /**
         * Settles after the click so that any dialog or request it starts has run.
         */
        void tap(int id) {
            click(itemView.findViewById(id));
            settle();
        }
    }

    private static int remainingSeconds(String countdown) {
        // 14分50秒后自动关闭订单 loses its suffix to give 14分50, which splits on 分 into 14 and 50, giving
        // 14 × 60 + 50 = 890.
        String[] parts = countdown.replace("秒后自动关闭订单", "").split("分");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    // ---- the server, through its public routes with the logged-in user's token ----

    /**
     * Several pending orders: two library films, online screenings and seats in a cinema. The server hands back an order
     * still pending, and refuses a screening bought already or seats taken: those are left out.
     */
    private static List<String> pendingOrders() {
        // The bodies cover library films, with no screening, and online screenings; a seat order
        // is added below if its lock succeeds.
        String[] bodies = {
                libraryBody(2), libraryBody(7), onlineBody(4, 401), onlineBody(4, 402), onlineBody(4, 405), onlineBody(5, 406)};
        // The replies are only parsed, not checked for code 0, so an order the server refuses is
        // skipped instead of failing the test.
        for (String body : bodies) JsonParser.parseString(api("POST", "p/order/submit", body));
        JsonObject lock = JsonParser.parseString(lockSeats(407, "22-1-1")).getAsJsonObject();
        // Submitted only when both the envelope code and the lock's return_code are 0, since the
        // seat may already be taken.
        if (lock.get("code").getAsInt() == 0 && "0".equals(lock.getAsJsonObject("data").get("return_code").getAsString())) {
            submit(seatBody(4, 407, "22-1-1", lock.getAsJsonObject("data").getAsJsonObject("return_value").get("apply_key").getAsString()));
        }
        // A pay countdown starts only once the server's clock is past an order's creation second.
        try {
            // 1100 ms of real time, slightly over one second, since the server's clock is not the
            // test's.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Up to 100 pending orders, the ones already there and the ones just made.
        return serverOrders(1, 100);
    }

    private static String libraryOrder(int movieId) {
        return submit(libraryBody(movieId));
    }

    private static String onlineOrder(int movieId, int screeningId) {
        return submit(onlineBody(movieId, screeningId));
    }

    /** A cinema order for seats of a screening, locked first as the seat page does. */
    private static String seatOrder(int movieId, int screeningId, String seatIds) {
        JsonObject lock = data(lockSeats(screeningId, seatIds)).getAsJsonObject();
        // Unlike pendingOrders, a lock that fails here fails the test.
        assertEquals(lock.toString(), "0", lock.get("return_code").getAsString());
        return submit(seatBody(movieId, screeningId, seatIds, lock.getAsJsonObject("return_value").get("apply_key").getAsString()));
    }

    private static String libraryBody(int movieId) {
        // A library order has no screening or lock, and watchType is 1.
        return "{\"isFree\":0,\"movieId\":" + movieId + ",\"ticketCount\":1,\"watchType\":1,\"lockSeatApplyKey\":\"\",\"cinemaInfo\":\"\",\"movieHall\":\"\",\"playTime\":\"\"}";
    }

    private static String onlineBody(int movieId, int screeningId) {
        // Online screenings pass their id as movieRewindingId.
        return "{\"isFree\":0,\"movieId\":" + movieId + ",\"movieRewindingId\":" + screeningId
                + ",\"ticketCount\":1,\"watchType\":1,\"lockSeatApplyKey\":\"\",\"cinemaInfo\":\"\",\"movieHall\":\"\",\"playTime\":\"\"}";
    }

    private static String seatBody(int movieId, int screeningId, String seatIds, String lockKey) {
        // Cinema orders pass the screening as movieCinemaId and count one ticket per bar-separated
        // seat: 12-6-5|12-6-6 gives 2.
        return "{\"isFree\":0,\"movieId\":" + movieId + ",\"movieCinemaId\":" + screeningId + ",\"seat\":\"\",\"ticketCount\":"
                + seatIds.split("\\|").length + ",\"watchType\":2,\"lockSeatApplyKey\":\"" + lockKey + "\",\"cinemaInfo\":\"\",\"movieHall\":\"\",\"playTime\":\"\"}";
    }

    private static String lockSeats(int screeningId, String seatIds) {
        // The lock body uses the logged-in user's phone number and the screening as schedule_id.
        return api("POST", "p/taopiaopiao/cinema/seat/lock", "{\"ext_user_id\":\"10001\",\"mobile\":\"" + USER_PHONE
                + "\",\"schedule_id\":" + screeningId + ",\"seat_ids\":\"" + seatIds + "\",\"seat_names\":\"\"}");
    }

    /** A library order paid with Alipay through the server's routes, as the app and the provider would. */
    private static String paidLibraryOrder(int movieId) {
        String order = libraryOrder(movieId);
        // The provider's notice is posted as well, so the order ends paid, as after a real Alipay
        // payment.
        payThroughServer(order);
        return order;
    }

    /** A seat order, paid and ticketed through the server's routes. */
    private static String ticketedSeatOrder(int movieId, int screeningId, String seatIds) {
        String order = seatOrder(movieId, screeningId, seatIds);
        payThroughServer(order);
        JsonObject o = serverOrder(order);
        JsonObject ticket;
        do { // the vendor answers DOING while it is still issuing, and the ticket is asked for again
            // total_price is actualTotal times 100, so an actualTotal of 35 is sent as 3500.
            ticket = data(api("POST", "p/taopiaopiao/cinema/seat/ticket", "{\"ext_user_id\":\"10001\",\"lock_seat_apply_key\":\""
                    + o.get("lockSeatApplyKey").getAsString() + "\",\"order_number\":\"" + order + "\",\"total_price\":"
                    + o.get("actualTotal").getAsInt() * 100 + "}")).getAsJsonObject();
        } while ("DOING".equals(ticket.getAsJsonObject("return_value").get("status").getAsString()));
        // The loop ends on the first status other than DOING, and only TRADE_SUCCESS is accepted.
        assertEquals(ticket.toString(), "TRADE_SUCCESS", ticket.getAsJsonObject("return_value").get("status").getAsString());
        return order;
    }

    private static void payThroughServer(String order) {
        // Pay type 2 with a notify URL ending in /order/2, the Alipay route the app names.
        data(api("POST", "p/order/pay", "{\"orderNumber\":\"" + order + "\",\"payType\":2,\"returnUrl\":\"" + APP_API
                + "/notice/pay/order/2\",\"watchType\":1}"));
        // Fails the test if no pay request was stored for the order.
        assertTrue(providerNotifies(order));
    }

    /** The user's paid library order of a film (the seed holds one). */
    private static String libraryOrderOf(int movieId) {
        // Looks through up to 100 paid orders for a library order (orderType 1) of the film whose
        // isValid is 0.
        for (JsonElement r : data(api("GET", "p/myOrder/myOrder?current=1&size=100&status=2", null)).getAsJsonObject().getAsJsonArray("records")) {
            JsonObject o = r.getAsJsonObject();
            if (o.get("movieId").getAsInt() == movieId && o.get("orderType").getAsInt() == 1 && o.get("isValid").getAsInt() == 0) {
                return o.get("orderNumber").getAsString();
            }
        }
        throw new AssertionError("no paid order of film " + movieId);
    }

    /**
     * The server keeps real time, which a test can't wait for: this moves the server's record of an order (and of its seat lock)
     * the given minutes into the past, as if they had passed since.
     */
    private static void serverTimePasses(String orderNumber, long minutes) {
        try {
            // The store is locked while its order and lock are changed, so changes don't collide
            // with the server's own access to it.
            Object store = field(server, "store");
            synchronized (store) {
                Object order = ((Map<?, ?>) field(store, "orders")).get(orderNumber);
                shift(order, minutes, "createTime", "payTime", "validUntil");
                // Orders without a seat lock find no lock entry and shift only their own times.
                Object lock = ((Map<?, ?>) field(store, "locks")).get(field(order, "lockKey"));
                if (lock != null) shift(lock, minutes, "lockedAt", "expiresAt");
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void shift(Object owner, long minutes, String... names) throws ReflectiveOperationException {
        for (String name : names) {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // Unset times of 0 stay 0; any other time moves back minutes × 60000 ms, so 16 minutes
            // is 960000 ms.
            if (f.getLong(owner) != 0) f.setLong(owner, f.getLong(owner) - minutes * 60_000L);
        }
    }

    private static String submit(String body) {
        // The order number of a successful submission; a refused one fails in data.
        return data(api("POST", "p/order/submit", body)).getAsJsonObject().get("orderNumber").getAsString();
    }

    /** Order numbers of the first page the server lists for a status (0 all, 1 pending, 2 paid). */
    private static List<String> serverOrders(int status, int size) {
        // Only one page is read, of the given size, so callers pass a size that covers the orders
        // they need.
        List<String> numbers = new ArrayList<>();
        for (JsonElement r : data(api("GET", "p/myOrder/myOrder?current=1&size=" + size + "&status=" + status, null))
                .getAsJsonObject().getAsJsonArray("records")) {
            numbers.add(r.getAsJsonObject().get("orderNumber").getAsString());
        }
        return numbers;
    }

    private static JsonObject serverOrder(String orderNumber) {
        // The server's own record of the order, used to check status, ticket and refund fields.
        return data(api("GET", "p/myOrder/orderDetail/" + orderNumber, null)).getAsJsonObject();
    }

    /**
     * The payment provider (2 = Alipay) posts its notice that the order was paid to the URL that the app's pay request named:
     * false while no pay request has come. The app's API host is this server here.
     */
    private static boolean providerNotifies(String orderNumber) {
        String notifyUrl = lastPayRequest(orderNumber);
        // A null URL means the app has not sent its pay request yet, so nothing is posted.
        if (notifyUrl == null) return false;
        // The provider posts to the address the app named; its path is served by the replacement backend.
        String reply = http("POST", server.baseUrl() + notifyUrl.substring(notifyUrl.indexOf("/api/") + "/api/".length()), "orderNumber=" + orderNumber,
                "application/x-www-form-urlencoded");
        // The notice's reply must have code 0 for this to return true.
        data(reply);
        return true;
    }

    /** The notify URL of the last pay request the server took for the order, as the provider was given it; null when none. */
    private static String lastPayRequest(String orderNumber) {
        try {
            Object store = field(server, "store");
            synchronized (store) {
                String url = null;
                // Later matches overwrite earlier ones, so the result is the last match in the
                // payments map's iteration order.
                for (Object payment : ((Map<?, ?>) field(store, "payments")).values()) {
                    if (orderNumber.equals(field(payment, "orderNumber"))) url = (String) field(payment, "returnUrl");
                }
                return url;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonElement data(String reply) {
        JsonObject o = JsonParser.parseString(reply).getAsJsonObject();
        // Any reply whose code is not 0 fails with the whole reply as the message.
        assertEquals(reply, 0, o.get("code").getAsInt());
        return o.get("data");
    }

    private static String api(String method, String path, String json) {
        // JSON routes are joined onto server.baseUrl() by the path alone.
        return http(method, server.baseUrl() + path, json, "application/json");
    }

    private static String http(String method, String url, String body, String type) {
        // Every call carries the logged-in user's token, and only the reply body is returned.
        return request(method, url, userToken(), body, type).body;
    }
}
