// Part of the replacement of the app's backend (the real one can't be had here):
// "mine" routes: the account centre counts, want-to-see collections, watch history, messages and read marks,
// the search log, and user behaviour records.
package backend;

import backend.Http.Req;
import backend.Http.Res;
import backend.Store.Message;
import backend.Store.Movie;
import backend.Store.Screening;
import backend.Store.SystemMessage;
import backend.Store.User;
import backend.Store.WatchRecord;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static backend.Http.fail;
import static backend.Http.obj;
import static backend.Http.ok;

final class MineRoutes {
    private final Store store;

    MineRoutes(Store store) {
        this.store = store;
    }

    void register(Http.Router r) {
        r.get("p/user/centerInfo", this::center);
        r.post("p/user/collection/addOrCancel", this::toggleCollection);
        r.get("p/user/collection/isCollection", q -> ok(store.collections.containsKey(Store.key(q.user.id, q.qi("movieId", -1)))));
        r.guestAllowed("GET", "p/user/collection/page", this::likers);
        r.get("p/user/collection/dayAndNotOnline", this::wantByDay);
        r.get("p/user/collection/dayShow", this::wantToday);
        r.get("p/user/collection/notOnline", this::wantNotOnline);
        r.post("p/user/movieWatch/upWatch", this::saveProgress);
        r.get("p/user/movieWatch/getWatchTime/{movieId}", q -> ok(history(q.user).stream().filter(w -> w.movieId == q.vi("movieId"))
                .findFirst().map(w -> Http.hms(w.seconds)).orElse("")));
        r.get("p/user/movieWatch/myMovieWatch", q -> ok(Http.page(history(q.user).stream().map(this::watchItem)
                .collect(Collectors.toList()), q.page(), q.size(20))));
        r.get("p/user/movieWatch/myMovieWatchAll", this::historyByDay);
        r.delete("p/user/movieWatch/delWatch", this::deleteHistory);
        r.get("p/message/myself", this::myMessages);
        r.post("p/message/myself/read", this::readMine);
        r.get("p/message/system", this::systemMessages);
        r.post("p/message/system/read", this::readSystem);
        r.post("p/searchLog/add", this::addSearch);
        r.get("p/searchLog/page", this::searchLog);
        r.post("p/searchLog/empty", q -> {
            store.searches.stream().filter(s -> s.userId.equals(q.user.id)).forEach(s -> s.cleared = true);
            return ok("已清空", "");
        });
        r.post("p/user/userBehavior", this::behavior);
    }

    private Res center(Req q) {
        String id = q.user.id;
        long orders = store.orders.values().stream().filter(o -> o.userId.equals(id)).count();
        long wanted = store.collections.keySet().stream().filter(k -> k.startsWith(id + ":")).count();
        long unread = store.messages.stream().filter(m -> m.userId.equals(id) && !m.read).count()
                + store.systemMessages.stream().filter(m -> !m.readBy.contains(id)).count();
        return ok(obj("allCount", orders, "collectionCount", wanted, "messageCount", unread));
    }

    // ---- want to see ----

    private Res toggleCollection(Req q) {
        Movie m = store.movie(q.i("movieId", -1));
        if (m == null || m.status != 1) return fail("影片不存在或已下线");
        String key = Store.key(q.user.id, m.id);
        boolean now = store.collections.remove(key) == null;
        if (now) store.collections.put(key, System.currentTimeMillis());
        return ok(now ? "已加入想看" : "已取消想看", now);
    }

    private Res likers(Req q) {
        int movieId = q.qi("movieId", -1);
        List<Map<String, Object>> r = store.collections.entrySet().stream().filter(e -> e.getKey().endsWith(":" + movieId))
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> store.user(e.getKey().substring(0, e.getKey().indexOf(':')))).filter(u -> u != null)
                .map(u -> obj("userId", u.id, "nickName", u.nickName, "pic", store.url(u.avatar))).collect(Collectors.toList());
        return ok(Http.page(r, q.page(), q.size(3)));
    }

    /** The caller's wanted films (those with screenings), grouped by the day of their next screening; unscheduled ones last. */
    private List<Map<String, Object>> wantGroups(User u) {
        long now = System.currentTimeMillis();
        Map<String, List<Map<String, Object>>> byDay = new TreeMap<>();
        List<Map<String, Object>> notOnline = new ArrayList<>();
        store.collections.entrySet().stream().filter(e -> e.getKey().startsWith(u.id + ":"))
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
                    Movie m = store.movie(Integer.parseInt(e.getKey().substring(e.getKey().indexOf(':') + 1)));
                    if (m == null || m.status != 1 || m.playType != 2) return;
                    Screening next = store.screeningsOf(m.id).stream().filter(s -> store.end(s) > now).findFirst().orElse(null);
                    Map<String, Object> item = store.brief(m);
                    item.put("playTime", next == null ? "" : Http.datetime(next.playTime));
                    item.put("watchType", next == null ? "" : next.watchType);
                    if (next != null) item.put("linePrice", next.linePrice);
                    if (next == null) notOnline.add(item);
                    else byDay.computeIfAbsent(Http.date(next.playTime), k -> new ArrayList<>()).add(item);
                });
        List<Map<String, Object>> groups = new ArrayList<>();
        byDay.forEach((day, list) -> groups.add(obj("typeTime", day, "disTime", dayLabel(day), "list", list)));
        if (!notOnline.isEmpty()) groups.add(obj("typeTime", "", "disTime", "未上线", "list", notOnline));
        return groups;
    }

    /**
     * Pages over the day groups; total counts the films in them, as the app subtracts today's cards from it.
     * With no wanted films the data is null, which the app reads as its empty view.
     */
    private Res wantByDay(Req q) {
        List<Map<String, Object>> groups = wantGroups(q.user);
        if (groups.isEmpty()) return ok(null);
        Map<String, Object> page = Http.page(groups, q.page(), q.size(20));
        page.put("total", groups.stream().mapToInt(g -> ((List<?>) g.get("list")).size()).sum());
        return ok(page);
    }

    private static String dayLabel(String day) {
        LocalDate d = LocalDate.parse(day);
        if (d.equals(LocalDate.now())) return "今天";
        if (d.equals(LocalDate.now().plusDays(1))) return "明天";
        return d.getMonthValue() + "月" + d.getDayOfMonth() + "日 " + Http.week(Http.millis(d.atStartOfDay()));
    }

    private Res wantToday(Req q) {
        String today = LocalDate.now().toString();
        return ok(wantGroups(q.user).stream().filter(g -> today.equals(g.get("typeTime"))).findFirst()
                .map(g -> g.get("list")).orElse(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private Res wantNotOnline(Req q) {
        List<Object> items = wantGroups(q.user).stream().filter(g -> "".equals(g.get("typeTime")))
                .flatMap(g -> ((List<Object>) g.get("list")).stream()).collect(Collectors.toList());
        return ok(Http.page(items, q.page(), q.size(20)));
    }

    // ---- watch history ----

    private List<WatchRecord> history(User u) {
        return store.watches.stream().filter(w -> w.userId.equals(u.id))
                .sorted(Comparator.comparingLong((WatchRecord w) -> w.updatedAt).reversed()).collect(Collectors.toList());
    }

    private Map<String, Object> watchItem(WatchRecord w) {
        Movie m = store.movie(w.movieId);
        return obj("id", w.id, "movieId", m.id, "movieName", m.name, "pictureCentre", store.picture(m, "centre"),
                "playType", m.playType, "movieMinute", m.runtime, "watchTime", Http.hms(w.seconds), "isFinish", w.isFinish,
                "updateTime", Http.datetime(w.updatedAt));
    }

    private Res saveProgress(Req q) {
        Movie m = store.movie(q.i("movieId", -1));
        if (m == null) return fail("影片不存在");
        String t = q.s("watchTime", "");
        if (!t.matches("\\d{1,3}:\\d{2}:\\d{2}")) return fail("观看时长格式应为 HH:mm:ss");
        WatchRecord w = store.watches.stream().filter(x -> x.userId.equals(q.user.id) && x.movieId == m.id).findFirst().orElse(null);
        if (w == null) {
            w = new WatchRecord();
            w.id = store.nextId++;
            w.userId = q.user.id;
            w.movieId = m.id;
            store.watches.add(w);
        }
        w.seconds = Math.min(Http.seconds(t), m.runtime * 60);
        w.isFinish = q.i("isFinish", 0) == 1 ? 1 : 0;
        w.updatedAt = System.currentTimeMillis();
        return ok("保存成功", Http.hms(w.seconds));
    }

    /** Pages over records newest first; each page groups its records by day, as the app merges pages by that label. */
    private Res historyByDay(Req q) {
        List<WatchRecord> all = history(q.user);
        Map<String, Object> page = Http.page(all, q.page(), q.size(10));
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (Object o : (List<?>) page.get("records")) {
            WatchRecord w = (WatchRecord) o;
            String day = Http.date(w.updatedAt);
            String label = day.equals(LocalDate.now().toString()) ? "今天"
                    : day.equals(LocalDate.now().minusDays(1).toString()) ? "昨天" : day;
            byDay.computeIfAbsent(label, k -> new ArrayList<>()).add(watchItem(w));
        }
        List<Object> groups = new ArrayList<>();
        byDay.forEach((label, list) -> groups.add(obj("distime", label, "list", list)));
        page.put("records", groups);
        return ok(page);
    }

    private Set<Long> ids(Req q) {
        Set<Long> ids = new HashSet<>();
        JsonElement b = q.body();
        if (b != null && b.isJsonArray()) for (JsonElement e : b.getAsJsonArray()) ids.add(e.getAsLong());
        return ids;
    }

    private Res deleteHistory(Req q) {
        Set<Long> ids = ids(q);
        if (ids.isEmpty()) return fail("请选择要删除的记录");
        int before = store.watches.size();
        store.watches.removeIf(w -> w.userId.equals(q.user.id) && ids.contains(w.id));
        return ok("已删除" + (before - store.watches.size()) + "条记录", "");
    }

    // ---- messages ----

    private Res myMessages(Req q) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> r = store.messages.stream().filter(m -> m.userId.equals(q.user.id))
                .sorted(Comparator.comparingLong((Message m) -> m.createdAt).reversed()).map(m -> {
                    User from = store.user(m.sendUserId);
                    return obj("id", m.id, "type", m.type, "playType", m.playType, "relation", m.relation, "spare", m.spare,
                            "content", m.content, "sendUserId", m.sendUserId, "sendUserName", from == null ? "系统通知" : from.nickName,
                            "sendUserPic", from == null ? "" : store.url(from.avatar),
                            "distanceTime", now - m.createdAt < Store.DAY ? Http.ago(m.createdAt, now) : Http.date(m.createdAt),
                            "createTime", Http.datetime(m.createdAt), "readStatus", m.read ? 1 : 0, "itemType", 0);
                }).collect(Collectors.toList());
        return ok(Http.page(r, q.page(), q.size(10)));
    }

    private Res readMine(Req q) {
        Set<Long> ids = ids(q);
        store.messages.stream().filter(m -> m.userId.equals(q.user.id) && ids.contains((long) m.id)).forEach(m -> m.read = true);
        return ok("已读", "");
    }

    private Res systemMessages(Req q) {
        String id = q.user.id;
        List<Map<String, Object>> r = store.systemMessages.stream().sorted(Comparator.comparingLong((SystemMessage m) -> m.sendTime).reversed())
                .map(m -> {
                    Movie movie = m.type == 1 ? store.movie(m.relation) : null;
                    return obj("id", m.id, "type", m.type, "relation", m.relation, "title", m.title, "content", m.content,
                            "movie", movie == null ? null : obj("movieId", movie.id, "movieName", movie.name, "playType", movie.playType),
                            "sendTime", Http.datetime(m.sendTime), "readStatus", m.readBy.contains(id) ? 1 : 0, "itemType", 0);
                }).collect(Collectors.toList());
        return ok(Http.page(r, q.page(), q.size(20)));
    }

    private Res readSystem(Req q) {
        Set<Long> ids = ids(q);
        store.systemMessages.stream().filter(m -> ids.contains((long) m.id)).forEach(m -> m.readBy.add(q.user.id));
        return ok("已读", "");
    }

    // ---- search log, behaviour ----

    private Res addSearch(Req q) {
        String content = q.s("content", "").trim();
        if (content.isEmpty()) return fail("搜索内容不能为空");
        if (content.length() > 50) content = content.substring(0, 50);
        Store.SearchEntry s = new Store.SearchEntry();
        s.userId = q.user.id;
        s.content = content;
        s.at = System.currentTimeMillis();
        store.searches.add(s);
        return ok("已记录", content);
    }

    private Res searchLog(Req q) {
        Set<String> seen = new LinkedHashSet<>();
        store.searches.stream().filter(s -> s.userId.equals(q.user.id) && !s.cleared)
                .sorted(Comparator.comparingLong((Store.SearchEntry s) -> s.at).reversed()).forEach(s -> seen.add(s.content));
        List<Map<String, Object>> r = seen.stream().map(c -> obj("content", c)).collect(Collectors.toList());
        return ok(Http.page(r, q.page(), q.size(10)));
    }

    private Res behavior(Req q) {
        Movie m = store.movie(q.i("movieId", -1));
        if (m == null) return fail("影片不存在");
        Store.Behavior b = new Store.Behavior();
        b.userId = q.user.id;
        b.movieId = m.id;
        b.userType = q.i("userType", 1);
        b.at = System.currentTimeMillis();
        store.behaviors.add(b);
        return ok("已记录", "");
    }
}
