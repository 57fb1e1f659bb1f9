// Part of the replacement of the app's backend (the real one can't be had here):
// film routes: details, performers, trailers, recommendations, categories, search, comments, likes and scores.
package backend;

import backend.Http.Req;
import backend.Http.Res;
import backend.Store.Comment;
import backend.Store.Movie;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Http.blank;
import static backend.Http.fail;
import static backend.Http.obj;
import static backend.Http.ok;

final class FilmRoutes {
    private final Store store;

    FilmRoutes(Store store) {
        this.store = store;
    }

    void register(Http.Router r) {
        r.get("movie/movieInfo/{movieId}", this::timedDetail);
        r.get("movie/movieLibrryInfo/{movieId}", this::libraryDetail);
        r.get("movie/movieActorList/{movieId}", q -> withMovie(q, m -> ok(store.actors(m))));
        r.get("movie/movieTrailerList/{movieId}", q -> withMovie(q, m -> ok(trailers(m))));
        r.get("movie/movieRecommend/{movieId}", this::recommendFor);
        r.get("category/categoryInfo", this::categories);
        r.get("movie/movieLibrryAll", this::libraryAll);
        r.get("movie/movieSearch", this::search);
        r.get("movie/movieShowing", q -> ok(hotList(10)));
        r.get("comment/movie/{movieId}", this::comments);
        r.get("comment/{commentId}/secordList", this::replies);
        r.post("p/comment", this::submitComment);
        r.get("p/comment/movie/{movieId}/my", this::myComment);
        r.post("p/pointLike/{commentId}", q -> like(q, true));
        r.post("p/pointUnLike/{commentId}", q -> like(q, false));
        r.get("p/comment/movie/{movieId}/myScore", q -> ok(store.ratings.getOrDefault(Store.key(q.user.id, q.vi("movieId")), 0)));
        r.post("p/comment/movie/score", this::rate);
    }

    /** The caller: from the token when one is valid, else the userId the app passes on public routes. */
    private User viewer(Req q) {
        return q.user != null ? q.user : store.user(q.q("userId"));
    }

    private Res withMovie(Req q, java.util.function.Function<Movie, Res> f) {
        Movie m = store.movie(q.vi("movieId"));
        if (m == null) return fail(500, "影片不存在");
        if (m.status != 1) return fail(500, "影片已下线");
        return f.apply(m);
    }

    /** The fields both detail pages share. */
    private Map<String, Object> detail(Movie m) {
        Map<String, Object> d = store.brief(m);
        d.putAll(obj("oldName", m.oldName, "picBig", store.picture(m, "pic-big"), "picLittle", store.picture(m, "pic-little"),
                "stagePhoto", stills(m), "movieHour", m.runtime / 60, "movieMinute", m.runtime % 60, "movieSecond", 0,
                "discount", Math.max(0, m.linePrice - m.price), "timeCategoryName", store.catNames(m, 3),
                "regionCategoryName", store.catNames(m, 2), "languageCategoryName", store.catNames(m, 4),
                "framesCategoryName", store.catNames(m, 5), "regionCategoryNameList", store.catList(m, 2),
                "languageCategoryNameList", store.catList(m, 4), "colorDiffList", m.colorDiff, "frameRatioList", m.frameRatio,
                "subtitle", m.subtitle, "makeYear", m.makeYear, "productionYear", m.productionYear, "releaseTime", m.releaseTime,
                "movieTime", m.makeYear, "playOperations", m.playOperations, "movieLink", m.links.isEmpty() ? "" : store.links(m).get(0).get("videoLink"),
                "movieLinkList", store.links(m), "collectionNumber", likers(m.id).size()));
        return d;
    }

    private String stills(Movie m) {
        List<String> s = new ArrayList<>();
        for (int i = 1; i <= m.stills; i++) s.add(store.url("img/still-" + m.id + "-" + i + ".png"));
        return String.join(",", s);
    }

    private List<Map<String, Object>> trailers(Movie m) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (int i = 0; i < m.trailers.size(); i++) {
            Store.Trailer t = m.trailers.get(i);
            r.add(obj("title", t.title, "duration", t.duration, "pic", store.url("img/trailer-" + m.id + "-" + (i + 1) + ".png"),
                    "prevue", store.url("media/" + m.id + "/trailer-" + (i + 1) + ".m3u8")));
        }
        return r;
    }

    private List<String> likers(int movieId) {
        return store.collections.keySet().stream().filter(k -> k.endsWith(":" + movieId))
                .map(k -> k.substring(0, k.indexOf(':'))).collect(Collectors.toList());
    }

    /** movie/movieInfo: not enveloped by the app's type, but the same {code, msg, data} shape. */
    private Res timedDetail(Req q) {
        return withMovie(q, m -> {
            long now = System.currentTimeMillis();
            Map<String, Object> d = detail(m);
            d.put("movieCinemaList", store.screeningsOf(m.id).stream().filter(s -> store.end(s) > now)
                    .map(store::screeningBean).collect(Collectors.toList()));
            User v = viewer(q);
            d.put("isCollection", v != null && store.collections.containsKey(Store.key(v.id, m.id)) ? 1 : 0);
            return ok(d);
        });
    }

    private Res libraryDetail(Req q) {
        return withMovie(q, m -> {
            Map<String, Object> d = detail(m);
            d.put("nodeList", m.subtitle);
            d.put("startTime", Http.datetime(m.onlineTime));
            d.put("endTime", Http.datetime(m.onlineTime + 365 * Store.DAY));
            d.put("valid", m.valid);
            d.put("validType", m.validType);
            return ok(d);
        });
    }

    /** Films sharing the most genres and regions with this one, then the most recommended. */
    private Res recommendFor(Req q) {
        return withMovie(q, m -> {
            Set<Integer> mine = new HashSet<>(m.categories);
            List<Movie> r = store.onlineMovies().stream().filter(x -> x.id != m.id)
                    .sorted(Comparator.<Movie>comparingLong(x -> x.categories.stream().filter(c -> mine.contains(c) && store.categories.get(c).type <= 2).count())
                            .reversed().thenComparing(Comparator.<Movie>comparingInt(x -> x.recommendNumber).reversed()))
                    .collect(Collectors.toList());
            return ok(Http.page(r.stream().map(store::brief).collect(Collectors.toList()), q.page(), q.size(6)));
        });
    }

    private Res categories(Req q) {
        int type = q.qi("type", 1), parent = q.qi("parentId", 0);
        return ok(store.categories.values().stream().filter(c -> c.type == type && c.parentId == parent)
                .map(c -> obj("categoryId", c.id, "categoryName", c.name, "parentId", c.parentId, "type", c.type))
                .collect(Collectors.toList()));
    }

    /** The library browser: genre (any of), region (or "other" regions), period, free or price range, and an order. */
    private Res libraryAll(Req q) {
        Set<Integer> genres = new HashSet<>();
        List<String> ids = q.query.get("categoryIdList");
        if (ids != null) for (String s : ids) for (String x : s.split(",")) if (Http.toInt(x, 0) > 0) genres.add(Http.toInt(x, 0));
        int regionId = q.qi("regionId", 0), timeId = q.qi("timeId", 0), isFree = q.qi("isFree", 0), orderBy = q.qi("orderBy", 0);
        int start = q.qi("startPrice", 0), end = q.qi("endPrice", 0);
        Set<Integer> otherRegions = new HashSet<>();
        for (String x : q.q("regionIdListStr") == null ? new String[0] : q.q("regionIdListStr").split(",")) {
            if (Http.toInt(x, 0) > 0) otherRegions.add(Http.toInt(x, 0));
        }
        List<Movie> r = store.onlineMovies().stream().filter(m -> m.playType == 1)
                .filter(m -> genres.isEmpty() || m.categories.stream().anyMatch(genres::contains))
                .filter(m -> regionId == 0 || (regionId > 0 ? m.categories.contains(regionId)
                        : otherRegions.isEmpty() ? store.cats(m, 2).isEmpty() : m.categories.stream().anyMatch(otherRegions::contains)))
                .filter(m -> timeId == 0 || m.categories.contains(timeId))
                .filter(m -> isFree != 1 || m.isFree == 1)
                .filter(m -> end <= 0 || (m.isFree == 0 && m.price >= start && m.price <= end))
                .collect(Collectors.toList());
        Comparator<Movie> order;
        switch (orderBy) {
            case 1: order = Comparator.comparingLong((Movie m) -> m.onlineTime).reversed(); break;
            case 2: order = Comparator.comparingInt(store::hotness).reversed(); break;
            case 3: order = Comparator.comparingDouble((Movie m) -> store.score(m.id)).reversed(); break;
            default: order = Comparator.comparingInt((Movie m) -> m.recommendNumber).reversed();
        }
        r.sort(order);
        return ok(Http.page(r.stream().map(store::brief).collect(Collectors.toList()), q.page(), q.size(30)));
    }

    private Res search(Req q) {
        String k = q.q("movieName") == null ? "" : q.q("movieName").trim().toLowerCase();
        List<Movie> r = k.isEmpty() ? new ArrayList<>() : store.onlineMovies().stream().filter(m -> m.name.toLowerCase().contains(k)
                || m.englishName.toLowerCase().contains(k) || m.oldName.toLowerCase().contains(k)
                || m.people.stream().anyMatch(p -> p.realName.toLowerCase().contains(k))).collect(Collectors.toList());
        return ok(Http.page(r.stream().map(store::brief).collect(Collectors.toList()), q.page(), q.size(10)));
    }

    /** The hot list: online films by recent interest, then by recommendations. */
    List<Map<String, Object>> hotList(int n) {
        return store.onlineMovies().stream()
                .sorted(Comparator.comparingInt(store::hotness).reversed().thenComparing(Comparator.<Movie>comparingInt(m -> m.recommendNumber).reversed()))
                .limit(n).map(store::brief).collect(Collectors.toList());
    }

    // ---- comments ----

    Map<String, Object> commentView(Comment c, User viewer, boolean withChildren) {
        User author = store.users.get(c.userId), to = Http.blank(c.toUserId) ? null : store.users.get(c.toUserId);
        Movie m = store.movie(c.movieId);
        List<Comment> replies = replies(c.id);
        Map<String, Object> v = obj("commentId", c.id, "commentPid", c.parentId, "replyId", c.replyId, "movieId", c.movieId,
                "userId", c.userId, "nickName", author == null ? "" : author.nickName, "userPic", author == null ? "" : store.url(author.avatar),
                "toUserId", to == null ? null : to.id, "toNickName", to == null ? "" : to.nickName, "toUserPic", to == null ? "" : store.url(to.avatar),
                "content", c.content, "pic", store.url(c.pic), "score", c.score, "isTicket", hasTicket(c.userId, c.movieId) ? 1 : 0,
                "likeCount", c.likes.size(), "likeStatus", viewer != null && c.likes.contains(viewer.id) ? 1 : 0,
                "replyCount", c.parentId == 0 ? replies.size() : 0, "status", c.status, "recTime", Http.datetime(c.createdAt),
                "recTimeStr", Http.ago(c.createdAt, System.currentTimeMillis()), "auditTime", Http.datetime(c.createdAt),
                "type", c.parentId == 0 ? 1 : 2, "relationId", c.movieId, "relationName", m.name, "relationType", m.playType,
                "url", null, "msg", null, "reason", null, "noReason", null, "remark", null, "postip", null);
        if (withChildren) {
            v.put("children", replies.stream().limit(20).map(x -> commentView(x, viewer, false)).collect(Collectors.toList()));
        }
        return v;
    }

    private boolean hasTicket(String userId, int movieId) {
        return store.orders.values().stream().anyMatch(o -> o.userId.equals(userId) && o.movieId == movieId && o.status == 2);
    }

    private List<Comment> replies(int parentId) {
        return store.comments.values().stream().filter(c -> c.parentId == parentId && parentId > 0)
                .sorted(Comparator.comparingLong(c -> c.createdAt)).collect(Collectors.toList());
    }

    private Res comments(Req q) {
        Movie m = store.movie(q.vi("movieId"));
        if (m == null) return fail(500, "影片不存在");
        User v = viewer(q);
        List<Map<String, Object>> r = store.comments.values().stream().filter(c -> c.movieId == m.id && c.parentId == 0)
                .sorted(Comparator.comparingLong((Comment c) -> c.createdAt).reversed())
                .map(c -> commentView(c, v, true)).collect(Collectors.toList());
        return ok(Http.page(r, q.page(), q.size(20)));
    }

    private Res replies(Req q) {
        Comment parent = store.comments.get(q.vi("commentId"));
        if (parent == null) return fail("评论不存在");
        User v = viewer(q);
        List<Map<String, Object>> r = replies(parent.id).stream().map(c -> commentView(c, v, false)).collect(Collectors.toList());
        return ok(Http.page(r, q.page(), q.size(20)));
    }

    private Res submitComment(Req q) {
        String content = q.s("content", "").trim(), pic = q.s("pic");
        Movie m = store.movie(q.i("movieId", -1));
        if (m == null || m.status != 1) return fail("影片不存在或已下线");
        if (content.isEmpty()) return fail("请输入评论内容");
        if (content.length() > 500) return fail("评论不能超过500字");
        if (!blank(pic) && !store.uploads.containsKey(pic)) return fail("图片不存在，请重新上传");
        Comment c = new Comment();
        int replyId = q.i("replyId", 0);
        if (replyId > 0) {
            Comment target = store.comments.get(replyId);
            if (target == null || target.movieId != m.id) return fail("回复的评论不存在");
            store.attachReply(c, target);
            c.status = 0; // a reply waits for review; sweep approves it
        } else {
            int score = q.i("score", 0);
            if (score < 0 || score > 10) return fail("评分须在1-10之间");
            c.score = score;
            if (score > 0) store.ratings.put(Store.key(q.user.id, m.id), score);
        }
        c.id = store.comments.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        c.movieId = m.id;
        c.userId = q.user.id;
        c.content = content;
        c.pic = blank(pic) ? "" : pic;
        c.createdAt = System.currentTimeMillis();
        store.comments.put(c.id, c);
        if (!c.toUserId.isEmpty() && !c.toUserId.equals(q.user.id)) {
            Store.Message msg = store.message(c.toUserId, "1", content, m.id, m.playType, "");
            msg.sendUserId = q.user.id;
        }
        Map<String, Object> v = commentView(c, q.user, true);
        v.put("pic", c.pic);
        return ok("评论成功", v);
    }

    private Res myComment(Req q) {
        int movieId = q.vi("movieId");
        return ok(store.comments.values().stream().filter(c -> c.movieId == movieId && c.parentId == 0 && c.userId.equals(q.user.id))
                .max(Comparator.comparingLong(c -> c.createdAt)).map(c -> commentView(c, q.user, true)).orElse(null));
    }

    private Res like(Req q, boolean on) {
        Comment c = store.comments.get(q.vi("commentId"));
        if (c == null) return fail("评论不存在");
        if (c.status != 1) return fail("评论发布中");
        if (on && c.likes.add(q.user.id) && !c.userId.equals(q.user.id)) {
            Movie m = store.movie(c.movieId);
            Store.Message msg = store.message(c.userId, "2", c.content, m.id, m.playType, "");
            msg.sendUserId = q.user.id;
        }
        if (!on) c.likes.remove(q.user.id);
        return ok(on ? "点赞成功" : "已取消点赞", c.likes.size());
    }

    private Res rate(Req q) {
        Movie m = store.movie(q.i("movieId", -1));
        int score = q.i("score", 0);
        if (m == null || m.status != 1) return fail("影片不存在或已下线");
        if (score < 1 || score > 10) return fail("评分须在1-10之间");
        store.ratings.put(Store.key(q.user.id, m.id), score);
        return ok("提交成功", String.valueOf(store.score(m.id)));
    }
}
