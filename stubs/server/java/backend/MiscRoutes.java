// Part of the replacement of the app's backend (the real one can't be had here):
// the other routes: app versions, the startup ad, the clock, home and discover curation (recommendation, banners,
// floors, navigation, activities, history of today), exhibitions, and feedback.
package backend;

import backend.Http.Req;
import backend.Http.Res;
import backend.Store.Exhibition;
import backend.Store.Floor;
import backend.Store.Movie;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Http.blank;
import static backend.Http.fail;
import static backend.Http.obj;
import static backend.Http.ok;

final class MiscRoutes {
    private final Store store;

    MiscRoutes(Store store) {
        this.store = store;
    }

    void register(Http.Router r) {
        r.get("version/android", q -> ok(obj("forceVersion", version("forceVersion"), "lastestVersion", version("lastestVersion"))));
        r.get("startup/page/get", this::startupAd);
        r.get("movie/getNow", q -> ok(Http.datetime(System.currentTimeMillis())));
        r.get("homepage/recommend/get", q -> {
            JsonObject h = store.seed.getAsJsonObject("homeRecommend");
            return ok(obj("movieId", h.get("movieId").getAsInt(), "recommendPic", store.url(h.get("pic").getAsString())));
        });
        r.get("indexImgs", q -> ok(store.banners.stream().map(b -> obj("id", b.id, "imgUrl", store.url(b.img), "title", b.title,
                "movieId", b.movieId, "playType", b.playType)).collect(Collectors.toList())));
        r.get("floorList", q -> ok(store.floors.stream().filter(f -> f.area == q.qi("floorArea", 2))
                .map(f -> obj("floorId", f.id, "floorName", f.name, "floorStyle", f.style, "type", 1)).collect(Collectors.toList())));
        r.get("relationMovieList", this::relationMovies);
        r.get("relationMovieCatePage", this::floorPage);
        r.get("movie/movieCinemaRecommend", q -> ok(Http.page(store.onlineMovies().stream()
                .sorted(Comparator.comparingInt((Movie m) -> m.recommendNumber).reversed()).map(store::brief)
                .collect(Collectors.toList()), q.page(), q.size(10))));
        r.get("movie/movieHistoryDay", q -> ok(historyOfToday()));
        r.get("navigationList", q -> ok(store.navigations.stream().filter(n -> n.naviType == q.qi("naviType", 1))
                .map(n -> obj("id", n.id, "naviName", n.name, "naviIcon", store.url(n.icon))).collect(Collectors.toList())));
        r.get("activityList", q -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                l.add(obj("activityId", a.get("id").getAsInt(), "activityPic", store.url(a.get("pic").getAsString()), "title", a.get("title").getAsString()));
            }
            return ok(l);
        });
        r.get("photoExhibition/page", q -> ok(Http.page(exhibitions(0), q.page(), q.size(20))));
        r.get("photoExhibition/page2", q -> ok(Http.page(exhibitions(q.qi("movieId", -1)), q.page(), q.size(10))));
        r.get("photoExhibition/{id}", this::exhibition);
        r.post("opinion", this::feedback);
    }

    private Map<String, Object> version(String key) {
        JsonObject v = store.seed.getAsJsonObject("versions").getAsJsonObject(key);
        String number = v.get("number").getAsString();
        return obj("number", number, "forceUpdate", v.get("forceUpdate").getAsInt(), "content", v.get("content").getAsString(),
                "link", store.url("apk/tortevio-" + number + ".apk"));
    }

    private Res startupAd(Req q) {
        JsonObject a = store.seed.getAsJsonObject("startupAd");
        if (a == null) return ok(null);
        String published = Http.datetime(store.started - a.get("daysAgo").getAsInt() * Store.DAY);
        return ok(obj("id", a.get("id").getAsInt(), "pic", store.url(a.get("pic").getAsString()), "publishState", a.get("publishState").getAsInt(),
                "showTime", a.get("showTime").getAsInt(), "seq", a.get("seq").getAsInt(), "state", a.get("state").getAsInt(),
                "createTime", published, "creator", a.get("creator").getAsString(), "publishTime", published));
    }

    private List<Movie> moviesOf(List<Integer> ids) {
        return ids.stream().map(store::movie).filter(m -> m != null && m.status == 1).collect(Collectors.toList());
    }

    /** type 1: a floor's films; type 2: a navigation entry's films. */
    private Res relationMovies(Req q) {
        int id = q.qi("relation", -1);
        List<Integer> ids = null;
        if (q.qi("type", 1) == 2) {
            for (Store.Navigation n : store.navigations) if (n.id == id) ids = n.movies;
        } else {
            for (Floor f : store.floors) if (f.id == id) ids = f.movies;
        }
        if (ids == null) return fail("栏目不存在");
        return ok(moviesOf(ids).stream().map(store::brief).collect(Collectors.toList()));
    }

    private Res floorPage(Req q) {
        int id = q.qi("relation", q.qi("relationId", -1));
        Floor floor = store.floors.stream().filter(f -> f.id == id).findFirst().orElse(null);
        if (floor == null) return fail("楼层不存在");
        return ok(Http.page(moviesOf(floor.movies).stream().map(store::brief).collect(Collectors.toList()), q.page(), q.size(3)));
    }

    /** Films first released on this day of the year, in an earlier year. */
    private List<Map<String, Object>> historyOfToday() {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> r = new ArrayList<>();
        for (Movie m : store.onlineMovies()) {
            long t = Http.parseDateTime(m.releaseTime);
            if (t < 0) continue;
            LocalDate d = Http.at(t).toLocalDate();
            if (d.getMonth() == today.getMonth() && d.getDayOfMonth() == today.getDayOfMonth() && d.getYear() < today.getYear()) {
                Map<String, Object> v = store.brief(m);
                v.put("intro", today.getYear() - d.getYear() + "年前的今天，《" + m.name + "》首映。" + m.intro);
                r.add(v);
            }
        }
        return r;
    }

    // ---- exhibitions ----

    private int showStatus(Exhibition e) {
        long now = System.currentTimeMillis();
        return now < e.start ? 1 : now <= e.end ? 2 : 3;
    }

    private List<Map<String, Object>> exhibitions(int movieId) {
        return store.exhibitions.stream().filter(e -> movieId <= 0 || e.movies.contains(movieId))
                .sorted(Comparator.comparingInt(this::showStatus).thenComparingLong(e -> e.start))
                .map(e -> obj("id", e.id, "title", e.title, "coverPicture", store.url("img/expo-" + e.id + "-cover.png"),
                        "startTime", Http.datetime(e.start), "endTime", Http.datetime(e.end), "showStatus", showStatus(e), "address", e.address))
                .collect(Collectors.toList());
    }

    private Res exhibition(Req q) {
        Exhibition e = store.exhibitions.stream().filter(x -> x.id == q.vi("id")).findFirst().orElse(null);
        if (e == null) return fail(500, "影展不存在");
        List<String> coop = e.cooperation.stream().map(store::url).collect(Collectors.toList());
        List<String> pics = e.media.stream().map(m -> store.url(m.file)).collect(Collectors.toList());
        String created = Http.datetime(e.start - 7 * Store.DAY);
        return ok(obj("id", e.id, "title", e.title, "coverPicture", store.url("img/expo-" + e.id + "-cover.png"), "description", e.description,
                "startTime", Http.datetime(e.start), "endTime", Http.datetime(e.end), "address", e.address, "ticketinginfo", e.ticketinginfo,
                "cooperation", String.join(",", coop), "cooperationlist", coop, "picturevideo", String.join(",", pics), "picturevideolist", pics,
                "yzImgVideos", e.media.stream().map(m -> obj("name", m.name, "typeflag", m.typeflag, "url", store.url(m.file),
                        "videoImg", store.url(m.videoImg))).collect(Collectors.toList()),
                "movieList", moviesOf(e.movies).stream().map(m -> obj("movieId", m.id, "movieName", m.name,
                        "pictureCentre", store.picture(m, "centre"), "playType", m.playType, "status", m.status)).collect(Collectors.toList()),
                "showStatus", showStatus(e), "status", 1, "seq", e.id, "type", null, "ids", null, "createTime", created,
                "updateTime", created, "publishTime", created, "operator", 1, "operatorName", "运营部"));
    }

    // ---- feedback ----

    private Res feedback(Req q) {
        String content = q.s("content", "").trim(), picture = q.s("picture", "");
        int type = q.i("type", 0);
        if (content.isEmpty()) return fail("请填写反馈内容");
        if (content.length() > 500) return fail("反馈内容不能超过500字");
        if (type < 1 || type > 4) return fail("请选择反馈类型");
        List<String> pics = new ArrayList<>();
        for (String p : picture.split(",")) {
            if (blank(p)) continue;
            if (!store.uploads.containsKey(p.trim())) return fail("图片不存在，请重新上传");
            pics.add(p.trim());
        }
        if (pics.size() > 5) return fail("最多上传5张图片");
        Store.User u = q.user != null ? q.user : store.user(q.s("userId"));
        Store.Feedback f = new Store.Feedback();
        f.id = store.feedback.size() + 1;
        f.type = type;
        f.userId = u == null ? "" : u.id;
        f.nickName = u == null ? q.s("nickName", "") : u.nickName;
        f.userPic = u == null ? q.s("userPic", "") : store.url(u.avatar);
        f.contactWay = q.s("contactWay", "");
        f.content = content;
        f.picture = String.join(",", pics);
        f.at = System.currentTimeMillis();
        store.feedback.add(f);
        System.out.println("[backend] feedback #" + f.id + " (type " + type + ") from " + (u == null ? "guest" : u.id) + ": " + content);
        return ok("提交成功", obj("id", f.id));
    }
}
