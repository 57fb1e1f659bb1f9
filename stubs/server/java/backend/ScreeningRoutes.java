// Part of the replacement of the app's backend (the real one can't be had here):
// screening routes: the calendar, the day's screenings, seat maps, seat locks that lapse, and ticket issue.
package backend;

import backend.Http.Req;
import backend.Http.Res;
import backend.Store.Hall;
import backend.Store.Movie;
import backend.Store.Order;
import backend.Store.Screening;
import backend.Store.SeatLock;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static backend.Http.fail;
import static backend.Http.obj;
import static backend.Http.ok;

final class ScreeningRoutes {
    private final Store store;

    ScreeningRoutes(Store store) {
        this.store = store;
    }

    void register(Http.Router r) {
        r.get("movie/movieCinemaDate/new", this::calendar);
        r.get("movie/movieCinemaList", this::dayList);
        r.get("movie/movieCinemaDate", q -> ok(days(LocalDate.now(), LocalDate.now().plusYears(1)).keySet().stream()
                .map(d -> obj("playTime", d)).collect(Collectors.toList())));
        r.get("movie/movieCinemaHome", q -> homeCalendar(q, 7));
        r.get("movie/movieCinemaHomeNewest", q -> homeCalendar(q, 3));
        r.get("p/taopiaopiao/cinema/seat", this::seatMap);
        r.post("p/taopiaopiao/cinema/seat/lock", this::lock);
        r.post("p/taopiaopiao/cinema/seat/ticket", this::ticket);
    }

    /** Dates (yyyy-MM-dd) with screenings in [from, to), each marked when any screening that day has an activity. */
    private Map<String, Boolean> days(LocalDate from, LocalDate to) {
        Map<String, Boolean> r = new TreeMap<>();
        for (Screening s : store.screenings.values()) {
            LocalDate d = Http.at(s.playTime).toLocalDate();
            if (d.isBefore(from) || !d.isBefore(to)) continue;
            r.merge(d.toString(), s.activity != null, Boolean::logicalOr);
        }
        return r;
    }

    private Res calendar(Req q) {
        YearMonth now = YearMonth.now();
        List<Object> months = new ArrayList<>();
        for (YearMonth m : new YearMonth[]{now, now.plusMonths(1)}) {
            months.add(obj("month", m.toString(), "cinemaDateDtoList", days(m.atDay(1), m.plusMonths(1).atDay(1)).entrySet().stream()
                    .map(e -> obj("playTime", e.getKey(), "isActivity", e.getValue())).collect(Collectors.toList())));
        }
        List<String> names = store.cinemas.values().stream().map(c -> c.name).collect(Collectors.toList());
        return ok(obj("cinemaNames", names, "currentMonth", months.get(0), "nextMonth", months.get(1)));
    }

    private List<Screening> on(long day, String cinemaName) {
        LocalDate d = Http.at(day).toLocalDate();
        return store.screenings.values().stream().filter(s -> Http.at(s.playTime).toLocalDate().equals(d))
                .filter(s -> Http.blank(cinemaName) || store.cinemaName(s).equals(cinemaName.trim()))
                .sorted((a, b) -> Long.compare(a.playTime, b.playTime)).collect(Collectors.toList());
    }

    /** With cinemaName (current calendar): one item per screening. Without (old calendar): one item per film. */
    private Res dayList(Req q) {
        long day = Http.parseDateTime(q.q("now"));
        if (day < 0) return fail("日期格式应为 yyyy/MM/dd");
        if (!q.query.containsKey("cinemaName")) {
            Map<Integer, List<Screening>> byMovie = new LinkedHashMap<>();
            for (Screening s : on(day, null)) byMovie.computeIfAbsent(s.movieId, k -> new ArrayList<>()).add(s);
            return ok(byMovie.entrySet().stream().map(e -> {
                Map<String, Object> m = store.brief(store.movie(e.getKey()));
                m.put("movieCinemaList", e.getValue().stream().map(store::screeningBean).collect(Collectors.toList()));
                return m;
            }).collect(Collectors.toList()));
        }
        return ok(on(day, q.q("cinemaName")).stream().map(this::dayItem).collect(Collectors.toList()));
    }

    /** NewMovieCinemaBean: money as whole yuan, the activity flattened with "a,b" lists. */
    private Map<String, Object> dayItem(Screening s) {
        Movie m = store.movie(s.movieId);
        Map<String, Object> v = store.brief(m);
        Store.Activity a = s.activity == null ? new Store.Activity() : s.activity;
        v.putAll(obj("id", s.id, "movieCinemaId", s.id, "watchType", s.watchType, "movieMinute", m.runtime,
                "cinemaName", store.cinemaName(s), "movieHall", store.hallName(s), "playTime", Http.datetime(s.playTime),
                "endPlayTime", Http.fmt(store.end(s), "HH:mm"), "fares", s.fares, "linePrice", s.linePrice,
                "discount", Math.max(0, s.linePrice - s.fares), "isActivity", s.activity == null ? "0" : "1",
                "movieCinemaList", store.screeningsOf(m.id).stream().filter(x -> x.playTime >= System.currentTimeMillis() || x.id == s.id)
                        .map(x -> obj("id", x.id, "playTime", Http.datetime(x.playTime))).collect(Collectors.toList()),
                "filmShow", nz(a.filmShow), "filmShow1", a.filmShow1, "filmShow2", nz(a.filmShow2), "filmShow3", a.filmShow3,
                "filmMusic", nz(a.filmMusic), "filmMusic1", a.filmMusic1, "filmMusic2", nz(a.filmMusic2), "filmMusic3", a.filmMusic3,
                "beforetype", a.beforetype == null ? "" : String.join(",", a.beforetype),
                "aftertype", a.aftertype == null ? "" : String.join(",", a.aftertype),
                "beforeremask", nz(a.beforeremask), "afterremask", nz(a.afterremask)));
        return v;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The old home calendar: upcoming screenings grouped by day, and the caller's wanted films showing within a day. */
    private Res homeCalendar(Req q, int dayCount) {
        Store.User u = q.user != null ? q.user : store.user(q.q("userId"));
        long now = System.currentTimeMillis();
        List<Object> home = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            Map<Integer, List<Screening>> byMovie = new LinkedHashMap<>();
            for (Screening s : on(Http.millis(d.atStartOfDay()), null)) {
                if (store.end(s) > now) byMovie.computeIfAbsent(s.movieId, k -> new ArrayList<>()).add(s);
            }
            if (byMovie.isEmpty()) continue;
            home.add(obj("dayTime", d.toString(), "list", byMovie.entrySet().stream().map(e -> {
                Movie m = store.movie(e.getKey());
                Map<String, Object> v = store.brief(m);
                v.put("collectionNumber", store.collections.keySet().stream().filter(k -> k.endsWith(":" + m.id)).count());
                v.put("isCollection", u != null && store.collections.containsKey(Store.key(u.id, m.id)) ? 1 : 0);
                v.put("typeTime", d.toString());
                v.put("movieCinemaList", e.getValue().stream().map(store::screeningBean).collect(Collectors.toList()));
                return v;
            }).collect(Collectors.toList())));
        }
        List<Object> remind = new ArrayList<>();
        if (u != null) {
            for (Screening s : store.screenings.values()) {
                if (s.playTime > now && s.playTime < now + Store.DAY && store.collections.containsKey(Store.key(u.id, s.movieId))) {
                    remind.add(obj("movieId", s.movieId, "movieName", store.movie(s.movieId).name,
                            "disTime", Http.fmt(s.playTime, "HH:mm"), "movieCinemaList", List.of(store.screeningBean(s))));
                }
            }
        }
        return Http.json(200, obj("code", 0, "msg", "success", "data", obj("homeMovie", home, "remindMovie", remind)));
    }

    // ---- seats ----

    static String seatId(Hall h, int row, int col) {
        return h.id + "-" + row + "-" + col;
    }

    /** ext_id -> 1 free, 0 sold, -1 locked. */
    private Map<String, Integer> seatStates(Screening s) {
        Hall h = store.halls.get(s.hallId);
        Map<String, Integer> st = new LinkedHashMap<>();
        for (int r = 0; r < h.layout.size(); r++) {
            String row = h.layout.get(r);
            for (int c = 0; c < row.length(); c++) if (row.charAt(c) == 'X') st.put(seatId(h, r + 1, c + 1), 1);
        }
        if (s.sold != null) for (String rc : s.sold) st.put(h.id + "-" + rc, 0);
        for (SeatLock l : store.locks.values()) {
            if (l.screeningId != s.id) continue;
            for (String id : l.seatIds) {
                if ("SOLD".equals(l.state)) st.put(id, 0);
                else if ("LOCKED".equals(l.state) && st.get(id) != null && st.get(id) != 0) st.put(id, -1);
            }
        }
        return st;
    }

    private Screening findScreening(Req q) {
        long t = Http.parseDateTime(q.q("playTime"));
        String cinema = q.q("cinemaName"), hall = q.q("movieHall");
        for (Screening s : store.screenings.values()) {
            if (s.offline() && s.playTime == t && store.cinemaName(s).equals(cinema) && store.hallName(s).equals(hall)) return s;
        }
        return null;
    }

    private Res seatMap(Req q) {
        Screening s = findScreening(q);
        if (s == null) return fail("场次不存在");
        if (s.playTime <= System.currentTimeMillis()) return fail("该场次已开映，停止售票");
        Hall h = store.halls.get(s.hallId);
        Map<String, Integer> st = seatStates(s);
        List<Object> seats = new ArrayList<>();
        int maxCol = 0;
        for (Map.Entry<String, Integer> e : st.entrySet()) {
            String[] p = e.getKey().split("-");
            int row = Integer.parseInt(p[1]), col = Integer.parseInt(p[2]);
            maxCol = Math.max(maxCol, col);
            seats.add(obj("ext_id", e.getKey(), "row", row, "column", col, "name", row + "排" + col + "座", "row_name", String.valueOf(row),
                    "status", e.getValue(), "flag", 0, "area", "普通区", "left_px", col * 40, "top_px", row * 40));
        }
        long sold = st.values().stream().filter(v -> v == 0).count();
        return ok(obj("schedule_id", s.id, "max_row", h.layout.size(), "max_column", maxCol, "min_row", 1, "min_column", 1,
                "max_left_px", maxCol * 40, "max_top_px", h.layout.size() * 40, "min_left_px", 40, "min_top_px", 40,
                "max_can_buy", h.maxCanBuy, "seat_count", st.size(), "sold_count", sold, "notice", h.notice,
                "tip_message", "每单最多可购" + h.maxCanBuy + "张", "regular", true,
                "refund_rule", obj("min_user_change_time", 0, "charge_rules", obj("charge_rules", new ArrayList<>())),
                "seats", obj("seat", seats)));
    }

    private static Map<String, Object> tpp(String code, String message, Map<String, Object> value) {
        return obj("return_code", code, "return_message", message, "return_value", value);
    }

    private Res lock(Req q) {
        Screening s = store.screenings.get(q.i("schedule_id", -1));
        if (s == null || !s.offline()) return fail("场次不存在");
        if (s.playTime <= System.currentTimeMillis()) return ok(tpp("1", "该场次已停止售票", obj("status", "LOCK_FAIL")));
        Hall h = store.halls.get(s.hallId);
        List<String> ids = Arrays.stream(q.s("seat_ids", "").split("\\|")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        List<String> names = Arrays.stream(q.s("seat_names", "").split("\\|")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        if (ids.isEmpty()) return ok(tpp("1", "请选择座位", obj("status", "LOCK_FAIL")));
        if (ids.size() > h.maxCanBuy) return ok(tpp("1", "每单最多可购" + h.maxCanBuy + "张", obj("status", "LOCK_FAIL")));
        List<SeatLock> mine = store.locks.values().stream().filter(l -> l.screeningId == s.id && l.userId.equals(q.user.id)
                && "LOCKED".equals(l.state) && l.orderNumber == null).collect(Collectors.toList());
        Map<String, Integer> st = seatStates(s);
        for (String id : ids) {
            Integer v = st.get(id);
            if (v == null) return ok(tpp("1", "座位不存在", obj("status", "LOCK_FAIL")));
            boolean heldByMe = v == -1 && mine.stream().anyMatch(l -> l.seatIds.contains(id));
            if (v != 1 && !heldByMe) return ok(tpp("1", "座位已被占用，请重新选择", obj("status", "LOCK_FAIL")));
        }
        mine.forEach(l -> l.state = "RELEASED");
        if (names.size() != ids.size()) {
            names = ids.stream().map(id -> id.split("-")[1] + "排" + id.split("-")[2] + "座").collect(Collectors.toList());
        }
        SeatLock l = new SeatLock();
        l.applyKey = "LK" + store.newId().substring(0, 20);
        l.userId = q.user.id;
        l.screeningId = s.id;
        l.seatIds = ids;
        l.seatNames = names;
        l.lockedAt = System.currentTimeMillis();
        l.expiresAt = l.lockedAt + Store.LOCK_TTL;
        store.locks.put(l.applyKey, l);
        return ok(tpp("0", "锁座成功", obj("apply_key", l.applyKey, "default_lock_second", (int) (Store.LOCK_TTL / 1000),
                "lock_time", (int) (l.lockedAt / 1000), "status", "LOCK_SUCCESS")));
    }

    private Res ticket(Req q) {
        Order o = store.orders.get(q.s("order_number", ""));
        if (o == null || !o.userId.equals(q.user.id)) return fail("订单不存在");
        if (o.watchType != 2) return ok(tpp("1", "该订单无需出票", null));
        if ("TRADE_SUCCESS".equals(o.ticketStatus)) return ok(ticketReply(o));
        if (o.status != 2) return ok(tpp("1", o.status == 1 ? "订单未支付" : "订单已关闭", null));
        if (!o.lockKey.equals(q.s("lock_seat_apply_key", ""))) return ok(tpp("1", "锁座信息与订单不符", null));
        if (q.i("total_price", -1) != o.actualTotal * 100) return ok(tpp("1", "出票金额与订单金额不符", null));
        SeatLock l = store.locks.get(o.lockKey);
        if (l == null || !"LOCKED".equals(l.state)) {
            o.ticketStatus = "FAIL";
            return ok(tpp("0", "出票失败", obj("status", "FAIL", "message", "座位锁定已失效，请申请退款", "tb_order_id", "", "ticket_contents", "")));
        }
        if ("NONE".equals(o.ticketStatus)) {
            // The vendor issues asynchronously: the first request starts the issue, a later one finds it done.
            o.ticketStatus = "DOING";
            return ok(tpp("0", "出票中", obj("status", "DOING", "message", "出票中，请稍后查询", "tb_order_id", "", "ticket_contents", "")));
        }
        l.state = "SOLD";
        o.ticketStatus = "TRADE_SUCCESS";
        o.ticketCode = store.digits(10);
        o.tbOrderId = "TB" + store.digits(16);
        Movie m = store.movie(o.movieId);
        Screening s = store.screenings.get(o.screeningId);
        store.message(o.userId, "3", "《" + m.name + "》出票成功，" + Http.fmt(s.playTime, "MM月dd日 HH:mm") + " " + store.cinemaName(s)
                + store.hallName(s) + " " + o.seat.replace("|", " ") + "，取票码 " + o.ticketCode, m.id, m.playType, o.number);
        return ok(ticketReply(o));
    }

    private static Map<String, Object> ticketReply(Order o) {
        Map<String, Object> sale = obj("sale_id", o.tbOrderId, "sale_content", "取票码:" + o.ticketCode, "sale_tb_order_id", o.tbOrderId);
        Map<String, Object> r = tpp("0", "出票成功", obj("status", "TRADE_SUCCESS", "message", "出票成功", "tb_order_id", o.tbOrderId,
                "ticket_contents", "取票码:" + o.ticketCode));
        r.put("top_sale_order_status_list", obj("top_sale_order_status", List.of(sale)));
        return r;
    }
}
