// Part of the replacement of the app's backend (the real one can't be had here):
// order routes: submit, pay requests for WeChat and Alipay, the payment-notify route a provider calls, pay checks,
// cancel and refund, order lists and details, and what an order entitles to (watch tokens, play URLs).
package backend;

import backend.Http.Req;
import backend.Http.Res;
import backend.Store.Movie;
import backend.Store.Order;
import backend.Store.Payment;
import backend.Store.Screening;
import backend.Store.SeatLock;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static backend.Http.blank;
import static backend.Http.fail;
import static backend.Http.obj;
import static backend.Http.ok;

final class OrderRoutes {
    private final Store store;

    OrderRoutes(Store store) {
        this.store = store;
    }

    void register(Http.Router r) {
        r.post("p/order/submit", this::submit);
        r.post("p/order/pay", this::pay);
        r.any("notice/pay/order/{payType}", this::notifyPaid);
        r.get("p/order/isMayPay/{no}", this::mayPay);
        r.get("p/order/isPay/{no}", q -> own(q, q.var("no")).map(o -> ok(o.status == 2 ? 1 : 0)).orElse(fail("订单不存在")));
        r.get("p/order/isPaySuccess/{no}", q -> own(q, q.var("no"))
                .map(o -> o.status == 2 ? ok("已支付", "SUCCESS") : fail("未支付")).orElse(fail("订单不存在")));
        r.put("p/myOrder/cancel/{no}", this::cancel);
        r.post("p/order/{no}", this::refund);
        r.get("p/myOrder/myOrder", this::list);
        r.get("p/myOrder/orderDetail/{no}", q -> own(q, q.var("no")).map(o -> ok(view(o))).orElse(fail("订单不存在")));
        r.get("p/myOrder/playOrderNumber/{movieId}", this::playOrderNumber);
        r.get("p/myOrder/watchMovieToken/{no}", this::orderWatchToken);
        r.get("movie/watchMovieToken/{movieId}", this::movieWatchToken);
        r.post("movie/verifyWatchMovieToken", q -> ok(store.readWatchToken(q.q("token")) != null));
        r.post("watermark/getPlayMoveUrl", this::playUrls);
        r.get("p/myOrder/cinemaPlayMovieOrdrNumber/{movieId}", q -> ok(nextOnline(q).map(o -> obj("onlineWatchTime",
                Http.datetime(screening(o).playTime), "orderNumber", o.number)).orElse(obj("onlineWatchTime", null, "orderNumber", null))));
        r.get("p/myOrder/getOnlineWatchTime/{movieId}", q -> nextOnline(q).map(o -> ok(Http.datetime(screening(o).playTime)))
                .orElse(fail("暂无已购买的线上场次")));
        r.get("p/myOrder/cinemaBeginPlayMovieOrderNumber/{movieId}", this::beginPlay);
    }

    private Optional<Order> own(Req q, String number) {
        Order o = number == null ? null : store.orders.get(number);
        return o != null && o.userId.equals(q.user.id) ? Optional.of(o) : Optional.empty();
    }

    private Screening screening(Order o) {
        return o.screeningId == null ? null : store.screenings.get(o.screeningId);
    }

    // ---- submit and pay ----

    private Res submit(Req q) {
        Movie m = store.movie(q.i("movieId", -1));
        if (m == null) return fail(500, "影片不存在");
        if (m.status != 1) return fail(500, "影片已下线");
        int sid = q.i("movieRewindingId", q.i("movieCinemaId", -1));
        Screening s = store.screenings.get(sid);
        if (s == null && !blank(q.s("playTime"))) {
            long t = Http.parseDateTime(q.s("playTime"));
            for (Screening x : store.screeningsOf(m.id)) {
                if (x.playTime == t && store.cinemaName(x).equals(q.s("cinemaInfo", "")) && store.hallName(x).equals(q.s("movieHall", ""))) s = x;
            }
        }
        if (s == null && m.playType == 1) return submitLibrary(q, m);
        if (s == null) return fail("请选择场次");
        if (s.movieId != m.id) return fail("场次与影片不符");
        long now = System.currentTimeMillis();
        if (store.end(s) <= now) return fail("该场次已结束");
        int watchType = q.i("watchType", Http.toInt(s.watchType, 1));
        if (watchType == 1 && !s.online()) return fail("该场次不支持线上观影");
        if (watchType == 2 && !s.offline()) return fail("该场次不支持到影院观影");
        if (watchType != 1 && watchType != 2) return fail("请选择观影方式");
        final Screening screening = s;
        if (watchType == 1) {
            List<Order> mine = store.orders.values().stream().filter(o -> o.userId.equals(q.user.id) && screening.id == (o.screeningId == null ? -1 : o.screeningId)
                    && o.watchType == 1).collect(Collectors.toList());
            if (mine.stream().anyMatch(o -> o.status == 2)) return fail("您已购买该场次，可在我的订单中查看");
            Optional<Order> pending = mine.stream().filter(o -> o.status == 1).findFirst();
            if (pending.isPresent()) return ok(obj("orderNumber", pending.get().number));
            Order o = store.newOrder(q.user.id, m, s, 1, 1, System.currentTimeMillis());
            return ok("下单成功", obj("orderNumber", o.number));
        }
        if (s.playTime <= now) return fail("该场次已开映，停止售票");
        SeatLock l = store.locks.get(q.s("lockSeatApplyKey", ""));
        if (l == null || !l.userId.equals(q.user.id) || l.screeningId != s.id || !"LOCKED".equals(l.state) || l.expiresAt < now) {
            return fail("锁座已失效，请重新选座");
        }
        if (l.orderNumber != null) {
            Order prev = store.orders.get(l.orderNumber);
            if (prev.status == 1) return ok(obj("orderNumber", prev.number));
            return fail("锁座已失效，请重新选座");
        }
        Order o = store.newOrder(q.user.id, m, s, 2, l.seatIds.size(), System.currentTimeMillis());
        o.seat = String.join("|", l.seatNames);
        o.lockKey = l.applyKey;
        l.orderNumber = o.number;
        l.expiresAt = Math.max(l.expiresAt, o.createTime + Store.PAY_WINDOW);
        return ok("下单成功", obj("orderNumber", o.number));
    }

    private Res submitLibrary(Req q, Movie m) {
        if (store.libraryEntitled(q.user.id, m.id)) return fail("您已购买该影片，有效期内可直接观看");
        Optional<Order> pending = store.orders.values().stream()
                .filter(o -> o.userId.equals(q.user.id) && o.movieId == m.id && o.orderType == 1 && o.status == 1).findFirst();
        if (pending.isPresent()) return ok(obj("orderNumber", pending.get().number));
        Order o = store.newOrder(q.user.id, m, null, 1, 1, System.currentTimeMillis());
        if (m.isFree == 1) {
            store.markPaid(o, 0, o.createTime);
            return ok("领取成功", obj("orderNumber", o.number));
        }
        return ok("下单成功", obj("orderNumber", o.number));
    }

    private Res pay(Req q) {
        Optional<Order> found = own(q, q.s("orderNumber"));
        if (!found.isPresent()) return fail("订单不存在");
        Order o = found.get();
        int payType = q.i("payType", 0);
        if (payType != 1 && payType != 2) return fail("请选择支付方式");
        if (o.status == 2) return fail("订单已支付");
        if (o.status == 3) return fail(o.closeType == 1 ? "订单已取消或已超时，请重新下单" : "订单已关闭");
        Payment p = new Payment();
        p.id = Http.fmt(System.currentTimeMillis(), "yyyyMMdd") + store.digits(12);
        p.orderNumber = o.number;
        p.payType = payType;
        p.amount = o.actualTotal;
        p.createdAt = System.currentTimeMillis();
        p.returnUrl = q.s("returnUrl", store.host + "api/notice/pay/order/" + payType);
        store.payments.put(p.id, p);
        Movie m = store.movie(o.movieId);
        if (payType == 1) {
            Map<String, String> f = new TreeMap<>();
            f.put("appid", "wx0tortevio0sandbox");
            f.put("partnerid", "1900000109");
            f.put("prepayid", "wx" + p.id);
            f.put("noncestr", store.newId().substring(0, 16));
            f.put("timestamp", String.valueOf(p.createdAt / 1000));
            f.put("package", "Sign=WXPay");
            return ok("下单成功", obj("appId", f.get("appid"), "partnerId", f.get("partnerid"), "prepayId", f.get("prepayid"),
                    "nonceStr", f.get("noncestr"), "timeStamp", f.get("timestamp"), "packageValue", f.get("package"), "sign", sign(f)));
        }
        String biz = Http.GSON.toJson(obj("out_trade_no", o.number, "total_amount", o.actualTotal + ".00",
                "subject", m.name, "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "15m"));
        Map<String, String> f = new TreeMap<>();
        f.put("app_id", "2021000000000000");
        f.put("biz_content", biz);
        f.put("charset", "utf-8");
        f.put("method", "alipay.trade.app.pay");
        f.put("notify_url", p.returnUrl);
        f.put("sign_type", "RSA2");
        f.put("timestamp", Http.datetime(p.createdAt));
        f.put("version", "1.0");
        StringBuilder info = new StringBuilder();
        f.forEach((k, v) -> info.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'));
        info.append("sign=").append(URLEncoder.encode(sign(f), StandardCharsets.UTF_8));
        return ok("下单成功", info.toString());
    }

    private String sign(Map<String, String> fields) {
        String text = fields.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        return Base64.getEncoder().encodeToString(store.sign(text));
    }

    /**
     * The payment provider's notification (the app names it in returnUrl: .../api//notice/pay/order/{payType}).
     * Nothing in this server calls it: an order becomes paid only when someone posts here, as a provider would.
     * Takes orderNumber (or out_trade_no), optional tradeNo (trade_no, transaction_id) and optional total_amount (yuan).
     */
    private Res notifyPaid(Req q) {
        int payType = q.vi("payType");
        String number = q.s("orderNumber", q.s("out_trade_no", ""));
        Order o = store.orders.get(number);
        if (o == null) return fail("订单不存在");
        Optional<Payment> p = store.payments.values().stream()
                .filter(x -> x.orderNumber.equals(o.number) && x.payType == payType).reduce((a, b) -> b);
        if (!p.isPresent()) return fail("没有该订单的" + (payType == 1 ? "微信" : payType == 2 ? "支付宝" : "") + "支付请求");
        if (o.status == 2) return ok("success", obj("orderNumber", o.number, "status", o.status));
        if (o.status == 3) return fail("订单已关闭");
        String amount = q.s("total_amount");
        if (amount != null && !amount.matches("\\d+(\\.\\d{1,2})?")) return fail("支付金额格式有误");
        if (amount != null && Math.round(Double.parseDouble(amount) * 100) != o.actualTotal * 100L) return fail("支付金额与订单金额不符");
        long now = System.currentTimeMillis();
        Payment pay = p.get();
        pay.state = "PAID";
        pay.notifiedAt = now;
        pay.tradeNo = q.s("tradeNo", q.s("trade_no", q.s("transaction_id", "T" + store.digits(20))));
        store.markPaid(o, payType, now);
        Movie m = store.movie(o.movieId);
        store.message(o.userId, "3", "你已成功购买《" + m.name + "》，实付" + o.actualTotal + "元。", m.id, m.playType, o.number);
        return ok("success", obj("orderNumber", o.number, "status", o.status));
    }

    private Res mayPay(Req q) {
        Optional<Order> o = own(q, q.var("no"));
        if (!o.isPresent()) return fail("订单不存在");
        if (o.get().status == 1) return ok("可以支付", Http.datetime(o.get().createTime + Store.PAY_WINDOW));
        return fail(o.get().status == 2 ? "订单已支付" : "订单已超时或已取消");
    }

    private Res cancel(Req q) {
        Optional<Order> found = own(q, q.var("no"));
        if (!found.isPresent()) return fail("订单不存在");
        Order o = found.get();
        if (o.status != 1) return fail(o.status == 2 ? "已支付的订单请申请退款" : "订单已关闭");
        o.status = 3;
        o.closeType = 1;
        store.releaseLock(o.lockKey);
        return ok("订单取消成功", "");
    }

    private Res refund(Req q) {
        Optional<Order> found = own(q, q.var("no"));
        if (!found.isPresent()) return fail("订单不存在");
        Order o = found.get();
        if (o.status != 2) return fail("只有已支付的订单可以退款");
        if (o.actualTotal == 0) return fail("免费订单无需退款");
        if (o.orderType == 1) return fail("点播影片购买后不支持退款");
        if ("TRADE_SUCCESS".equals(o.ticketStatus)) return fail("已出票，请到影院办理退票");
        if (o.watchType == 1 && screening(o).playTime <= System.currentTimeMillis()) return fail("已开映的场次不支持退款");
        o.status = 3;
        o.closeType = 2;
        o.returnMoneySts = 2;
        o.refundTime = System.currentTimeMillis();
        store.releaseLock(o.lockKey);
        store.payments.values().stream().filter(p -> p.orderNumber.equals(o.number) && "PAID".equals(p.state)).forEach(p -> p.state = "REFUNDED");
        Movie m = store.movie(o.movieId);
        store.message(o.userId, "4", "《" + m.name + "》订单已退款" + o.actualTotal + "元，将原路退回。", m.id, m.playType, o.number);
        return ok("退款成功", 1);
    }

    // ---- lists and details ----

    private Res list(Req q) {
        int status = q.qi("status", 0);
        List<Map<String, Object>> r = store.orders.values().stream()
                .filter(o -> o.userId.equals(q.user.id) && (status == 0 || o.status == status))
                .sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed()).map(o -> {
                    Map<String, Object> v = view(o);
                    v.put("isOutTicket", "TRADE_SUCCESS".equals(o.ticketStatus) ? 1 : 0);
                    return v;
                }).collect(Collectors.toList());
        return ok(Http.page(r, q.page(), q.size(10)));
    }

    /** OrderDetailBean (money as whole yuan, isOutTicket a boolean there but an int in the app's OrderListEntity). */
    Map<String, Object> view(Order o) {
        long now = System.currentTimeMillis();
        Movie m = store.movie(o.movieId);
        Screening s = screening(o);
        boolean expired = o.status == 2 && (s != null ? store.end(s) < now : o.validUntil < now);
        Map<String, Object> v = obj("orderNumber", o.number, "orderType", o.orderType, "watchType", o.watchType, "status", o.status,
                "payType", o.payType, "closeType", o.closeType, "returnMoneySts", o.returnMoneySts, "refundTime", Http.datetime(o.refundTime),
                "refundType", o.returnMoneySts > 0 ? 1 : 0, "isValid", expired ? 1 : 0, "valid", m.valid, "validType", m.validType,
                "validWatchTime", o.status == 2 ? Http.datetime(o.validUntil) : "", "onlineWatchTime", s == null ? "" : Http.datetime(s.playTime),
                "isShow", s != null && store.end(s) <= now ? 1 : 0, "isChanging", 0, "isChanged", false, "changedTime", "",
                "ticketCode", o.ticketCode, "lockSeatApplyKey", o.lockKey, "seat", o.seat, "ticketCount", o.ticketCount,
                "fares", o.fares, "price", o.price, "oriPrice", o.oriPrice, "discount", o.oriPrice - o.price, "discountPrice", o.discountPrice,
                "actualTotal", o.actualTotal, "createTime", Http.datetime(o.createTime), "payTime", Http.datetime(o.payTime),
                "payDeadline", Http.datetime(o.createTime + Store.PAY_WINDOW),
                "playTime", s == null ? "" : Http.datetime(s.playTime), "endPlayTime", s == null ? "" : Http.fmt(store.end(s), "HH:mm"),
                "week", s == null ? "" : Http.week(s.playTime), "movieId", m.id, "movieName", m.name, "pic", store.picture(m, "centre"),
                "movieHour", m.runtime / 60, "movieMinute", m.runtime % 60, "movieSecond", 0, "timeCategoryName", store.catNames(m, 3),
                "subtitle", m.subtitle, "node", s == null ? "" : Http.GSON.toJson(s.node), "nodeList", s == null ? List.of() : s.node,
                "languageName", s == null ? store.catNames(m, 4) : s.language, "framesName", s == null ? store.catNames(m, 5) : s.frames,
                "cinemaInfo", s == null ? "" : store.cinemaName(s), "movieHall", s == null ? "" : store.hallName(s),
                "categoryList", store.catList(m, 1), "movieCateList", store.catList(m, 1), "appleProduct", "",
                "commentCount", store.comments.values().stream().filter(c -> c.movieId == m.id && c.userId.equals(o.userId)).count(),
                "isOutTicket", "TRADE_SUCCESS".equals(o.ticketStatus), "ticketStatus", o.ticketStatus, "currentTime", Http.datetime(now));
        Store.Cinema c = s == null || s.cinemaId == null ? null : store.cinemas.get(s.cinemaId);
        v.put("cinema", c == null ? null : obj("id", c.id, "name", c.name, "mobile", c.mobile, "latitude", c.latitude,
                "longitude", c.longitude, "detail", c.detail));
        return v;
    }

    // ---- entitlement: order numbers, watch tokens, play URLs ----

    /** A paid online-screening order of the caller for this film whose screening has not ended, nearest first. */
    private Optional<Order> nextOnline(Req q) {
        long now = System.currentTimeMillis();
        int movieId = q.vi("movieId");
        return store.orders.values().stream()
                .filter(o -> o.userId.equals(q.user.id) && o.movieId == movieId && o.orderType == 2 && o.watchType == 1 && o.status == 2)
                .filter(o -> store.end(screening(o)) > now).min(Comparator.comparingLong(o -> screening(o).playTime));
    }

    private boolean playingNow(Order o) {
        Screening s = screening(o);
        long now = System.currentTimeMillis();
        return s != null && o.watchType == 1 && now >= s.playTime - 10 * Store.MINUTE && now < store.end(s);
    }

    private Res playOrderNumber(Req q) {
        int movieId = q.vi("movieId");
        Order lib = store.validLibraryOrder(q.user.id, movieId);
        if (lib != null) return ok(lib.number);
        return ok(store.orders.values().stream().filter(o -> o.userId.equals(q.user.id) && o.movieId == movieId && o.status == 2 && playingNow(o))
                .map(o -> o.number).findFirst().orElse(""));
    }

    /** Why an order can't be watched now, or null when it can. */
    private String cannotWatch(Order o) {
        if (o.status != 2) return o.status == 1 ? "订单未支付" : "订单已关闭";
        if (o.orderType == 1) return o.validUntil < System.currentTimeMillis() ? "观影有效期已过，请重新购买" : null;
        Screening s = screening(o);
        if (o.watchType == 2) return "影院场次请到影院观影";
        if (System.currentTimeMillis() < s.playTime - 10 * Store.MINUTE) return "未到放映时间，开映前10分钟可进入";
        return store.end(s) <= System.currentTimeMillis() ? "本场放映已结束" : null;
    }

    private Res orderWatchToken(Req q) {
        Optional<Order> found = own(q, q.var("no"));
        if (!found.isPresent()) return fail("订单不存在");
        Order o = found.get();
        if (store.movie(o.movieId).status != 1) return fail(500, "影片已下线");
        String why = cannotWatch(o);
        if (why != null) return fail(why);
        return ok(obj("isWatch", 1, "token", store.watchToken(o.movieId, o.number, 1)));
    }

    private Res movieWatchToken(Req q) {
        Movie m = store.movie(q.vi("movieId"));
        if (m == null) return fail(500, "影片不存在");
        if (m.status != 1) return fail(500, "影片已下线");
        Store.User u = q.user != null ? q.user : store.user(q.q("userId"));
        boolean full = m.playType == 1 && (m.isFree == 1 || (u != null && store.libraryEntitled(u.id, m.id)));
        if (!full && u != null) {
            full = store.orders.values().stream().anyMatch(o -> o.userId.equals(u.id) && o.movieId == m.id && o.status == 2 && playingNow(o));
        }
        int isWatch = full ? 1 : 0;
        return ok(obj("isWatch", isWatch, "token", store.watchToken(m.id, u == null ? "guest" : u.id, isWatch)));
    }

    private Res playUrls(Req q) {
        Movie m = store.movie(q.i("movieId", -1));
        if (m == null) return fail(500, "影片不存在");
        if (m.status != 1) return fail(500, "影片已下线");
        String code = q.s("ordercode", "");
        if (blank(code)) return m.isFree == 1 && m.playType == 1 ? ok(store.links(m)) : fail("请先购买影片");
        if (q.user == null) return fail("请先登录");
        Order o = store.orders.get(code);
        if (o == null || !o.userId.equals(q.user.id) || o.movieId != m.id) return fail("订单不存在");
        String why = cannotWatch(o);
        return why != null ? fail(why) : ok(store.links(m));
    }

    private Res beginPlay(Req q) {
        int movieId = q.vi("movieId");
        long t = Http.parseDateTime(q.q("onlineWatchTime"));
        Optional<Order> o = store.orders.values().stream().filter(x -> x.userId.equals(q.user.id) && x.movieId == movieId
                && x.orderType == 2 && x.watchType == 1 && x.status == 2 && screening(x).playTime == t).findFirst();
        if (!o.isPresent()) return fail("未找到该场次的订单");
        if (o.get().firstPlayAt == 0 && System.currentTimeMillis() >= t) o.get().firstPlayAt = System.currentTimeMillis();
        return ok(o.get().number);
    }
}
