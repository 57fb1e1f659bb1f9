// Part of the replacement of the app's backend (the real one can't be had here):
// the in-memory store, seeded from backend/seed.json on the class path, with the rules every area shares
// (users, sessions, SMS codes, expiry of orders and seat locks, review of replies, watch tokens, and the JSON views of films).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Http.obj;

final class Store {
    static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final long SMS_TTL = 5 * MINUTE, FLAG_TTL = 10 * MINUTE, SESSION_TTL = 7 * DAY;
    static final long PAY_WINDOW = 15 * MINUTE, LOCK_TTL = 15 * MINUTE, WATCH_TOKEN_TTL = 6 * HOUR, REVIEW_TIME = MINUTE;

    // ---- catalogue, as the seed describes it ----
    static final class Category { int id, type, parentId; String name; }
    static final class Person { String realName, position, portrayName = ""; }
    static final class Trailer { String title, duration; }
    static final class Movie {
        int id, playType, status, isFree, price, linePrice, valid, validType, runtime, onlineDaysAgo, recommendNumber, stills;
        String name, englishName, oldName, intro, slogan, makeYear, productionYear, releaseTime;
        List<Integer> categories, links;
        List<String> colorDiff, frameRatio, subtitle, playOperations;
        List<Trailer> trailers;
        List<Person> people;
        transient long onlineTime;
    }
    static final class Hall { int id, maxCanBuy; String name, notice; List<String> layout; }
    static final class Cinema { int id; String name, mobile, detail; double latitude, longitude; List<Hall> halls; }
    static final class Activity {
        String filmShow, filmShow2, filmMusic, filmMusic2, beforeremask, afterremask;
        int filmShow1, filmShow3, filmMusic1, filmMusic3;
        List<String> beforetype, aftertype;
    }
    static final class Screening {
        int id, movieId, fares, linePrice;
        Integer cinemaId, hallId, day, inMinutes, nextMonthDay;
        String watchType, at, language, frames;
        List<String> node, sold;
        Activity activity;
        transient long playTime;
        boolean online() { return "1".equals(watchType) || "3".equals(watchType); }
        boolean offline() { return "2".equals(watchType) || "3".equals(watchType); }
    }
    static final class Floor { int id, area, style; String name; List<Integer> movies; }
    static final class Navigation { int id, naviType; String name, icon; List<Integer> movies; }
    static final class Banner { int id, movieId, playType; String img, title; }
    static final class Exhibition {
        int id, startDay, endDay;
        String title, address, ticketinginfo, description;
        List<String> cooperation;
        List<Media> media;
        List<Integer> movies;
        transient long start, end;
    }
    static final class Media { String name, file, videoImg; int typeflag; }
    static final class Area { int id; String name; List<Area> cities; }

    // ---- what users make ----
    static final class User {
        String id, mobile, nickName = "", sex = "N", birthDate = "", province = "", city = "", avatar = "";
        String salt, passwordHash;
        int provinceId, cityId;
        long createdAt;
        boolean deleted;
        final List<Third> third = new ArrayList<>();
    }
    static final class Third { int appType; String bizUserId, nickName, img; }
    static final class Session { String token, userId; long expiresAt; }
    static final class Sms { String mobile, purpose, code; long expiresAt; int attempts; }
    static final class Flag { String mobile, purpose; long expiresAt; }
    static final class Upload { String path, mime, name, userId; byte[] bytes; }
    static final class Comment {
        int id, movieId, parentId, replyId, score, status = 1;
        String userId, toUserId = "", content, pic = "";
        long createdAt;
        final Set<String> likes = new LinkedHashSet<>();
    }
    static final class WatchRecord { long id; String userId; int movieId, seconds, isFinish; long updatedAt; }
    static final class SeatLock {
        String applyKey, userId, state = "LOCKED", orderNumber;
        int screeningId;
        List<String> seatIds, seatNames;
        long lockedAt, expiresAt;
    }
    static final class Order {
        String number, userId, seat = "", lockKey = "", ticketStatus = "NONE", ticketCode = "", tbOrderId = "";
        int movieId, orderType, watchType, ticketCount, fares, oriPrice, price, discountPrice, actualTotal;
        int status = 1, closeType, payType, returnMoneySts;
        Integer screeningId;
        long createTime, payTime, validUntil, refundTime, firstPlayAt;
    }
    static final class Payment { String id, orderNumber, returnUrl, state = "CREATED", tradeNo; int payType, amount; long createdAt, notifiedAt; }
    static final class Message { int id, relation, playType; String userId, type, sendUserId = "", spare = "", content; boolean read; long createdAt; }
    static final class SystemMessage { int id, type, relation; String title, content; long sendTime; final Set<String> readBy = new LinkedHashSet<>(); }
    static final class SearchEntry { String userId, content; long at; boolean cleared; }
    static final class Behavior { String userId; int movieId, userType; long at; }
    static final class Feedback { int id, type; String userId, nickName, userPic, contactWay, content, picture; long at; }

    final String host;
    final long started = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();
    final byte[] secret = new byte[32];

    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Movie> movies = new LinkedHashMap<>();
    final Map<Integer, Cinema> cinemas = new LinkedHashMap<>();
    final Map<Integer, Hall> halls = new LinkedHashMap<>();
    final Map<Integer, Screening> screenings = new LinkedHashMap<>();
    final List<Floor> floors;
    final List<Navigation> navigations;
    final List<Banner> banners;
    final List<Exhibition> exhibitions;
    final List<Area> areas;
    final JsonObject seed;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Flag> flags = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Integer> ratings = new LinkedHashMap<>();
    final Map<String, Long> collections = new LinkedHashMap<>();
    final List<WatchRecord> watches = new ArrayList<>();
    final Map<String, SeatLock> locks = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<SystemMessage> systemMessages = new ArrayList<>();
    final List<SearchEntry> searches = new ArrayList<>();
    final List<Behavior> behaviors = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    int nextId = 1000;

    Store(String host) {
        this.host = host;
        random.nextBytes(secret);
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = Http.GSON.fromJson(r, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json is missing from the class path", e);
        }
        for (Category c : list("categories", Category.class)) categories.put(c.id, c);
        for (Movie m : list("movies", Movie.class)) {
            m.onlineTime = started - m.onlineDaysAgo * DAY;
            movies.put(m.id, m);
        }
        for (Cinema c : list("cinemas", Cinema.class)) {
            cinemas.put(c.id, c);
            for (Hall h : c.halls) halls.put(h.id, h);
        }
        LocalDate today = LocalDate.now();
        for (Screening s : list("screenings", Screening.class)) {
            LocalDate date = s.nextMonthDay != null ? today.withDayOfMonth(1).plusMonths(1).plusDays(s.nextMonthDay - 1) : today.plusDays(s.day == null ? 0 : s.day);
            s.playTime = s.inMinutes != null ? (started / MINUTE + s.inMinutes) * MINUTE
                    : Http.millis(LocalDateTime.of(date, LocalTime.parse(s.at)));
            screenings.put(s.id, s);
        }
        floors = list("floors", Floor.class);
        navigations = list("navigations", Navigation.class);
        banners = list("banners", Banner.class);
        exhibitions = list("exhibitions", Exhibition.class);
        for (Exhibition e : exhibitions) {
            e.start = Http.millis(today.plusDays(e.startDay).atTime(10, 0));
            e.end = Http.millis(today.plusDays(e.endDay).atTime(22, 0));
        }
        areas = list("areas", Area.class);
        seedActivity();
    }

    private <T> List<T> list(String key, Class<T> type) {
        return Http.GSON.fromJson(seed.get(key), TypeToken.getParameterized(List.class, type).getType());
    }

    private static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    private static int num(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private void seedActivity() {
        for (JsonElement el : seed.getAsJsonArray("users")) {
            JsonObject o = el.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id", null);
            u.mobile = str(o, "mobile", null);
            u.nickName = str(o, "nickName", "");
            u.sex = str(o, "sex", "N");
            u.birthDate = str(o, "birthDate", "");
            u.province = str(o, "province", "");
            u.provinceId = num(o, "provinceId", 0);
            u.city = str(o, "city", "");
            u.cityId = num(o, "cityId", 0);
            u.avatar = str(o, "avatar", "");
            u.createdAt = started - 100 * DAY;
            if (o.has("password")) setPassword(u, o.get("password").getAsString());
            if (o.has("third")) {
                for (Third t : Http.GSON.<List<Third>>fromJson(o.get("third"), new TypeToken<List<Third>>() { }.getType())) u.third.add(t);
            }
            users.put(u.id, u);
        }
        for (JsonElement el : seed.getAsJsonArray("comments")) {
            JsonObject o = el.getAsJsonObject();
            Comment c = new Comment();
            c.id = num(o, "id", 0);
            c.movieId = num(o, "movieId", 0);
            c.userId = str(o, "userId", null);
            c.content = str(o, "content", "");
            c.score = num(o, "score", 0);
            c.createdAt = started - num(o, "minutesAgo", 0) * MINUTE;
            if (o.has("likes")) o.getAsJsonArray("likes").forEach(x -> c.likes.add(x.getAsString()));
            int replyTo = num(o, "replyTo", 0);
            if (replyTo > 0) attachReply(c, comments.get(replyTo));
            comments.put(c.id, c);
        }
        for (JsonElement el : seed.getAsJsonArray("ratings")) {
            JsonObject o = el.getAsJsonObject();
            ratings.put(key(str(o, "userId", ""), num(o, "movieId", 0)), num(o, "score", 0));
        }
        for (JsonElement el : seed.getAsJsonArray("collections")) {
            JsonObject o = el.getAsJsonObject();
            collections.put(key(str(o, "userId", ""), num(o, "movieId", 0)), started - DAY);
        }
        for (JsonElement el : seed.getAsJsonArray("watchHistory")) {
            JsonObject o = el.getAsJsonObject();
            WatchRecord w = new WatchRecord();
            w.id = nextId++;
            w.userId = str(o, "userId", "");
            w.movieId = num(o, "movieId", 0);
            w.seconds = Http.seconds(str(o, "watchTime", "0"));
            w.isFinish = num(o, "isFinish", 0);
            w.updatedAt = started - num(o, "hoursAgo", 0) * HOUR;
            watches.add(w);
        }
        List<Order> seededOrders = new ArrayList<>();
        for (JsonElement el : seed.getAsJsonArray("orders")) {
            JsonObject o = el.getAsJsonObject();
            Movie m = movies.get(num(o, "movieId", 0));
            Order order = newOrder(str(o, "userId", ""), m, null, 1, 1, started - num(o, "paidHoursAgo", 0) * HOUR - 2 * MINUTE);
            markPaid(order, num(o, "payType", 1), order.createTime + 2 * MINUTE);
            seededOrders.add(order);
        }
        for (JsonElement el : seed.getAsJsonArray("messages")) {
            JsonObject o = el.getAsJsonObject();
            Message msg = message(str(o, "userId", ""), str(o, "type", "1"), str(o, "content", ""), num(o, "relation", 0),
                    num(o, "playType", 1), o.has("order") ? seededOrders.get(num(o, "order", 0)).number : "");
            msg.sendUserId = str(o, "sendUserId", "");
            msg.createdAt = started - num(o, "minutesAgo", 0) * MINUTE;
            msg.read = o.has("read") && o.get("read").getAsBoolean();
        }
        for (JsonElement el : seed.getAsJsonArray("systemMessages")) {
            JsonObject o = el.getAsJsonObject();
            SystemMessage s = new SystemMessage();
            s.id = num(o, "id", 0);
            s.type = num(o, "type", 2);
            s.relation = num(o, "relation", 0);
            s.title = str(o, "title", "");
            s.content = str(o, "content", "");
            s.sendTime = started - num(o, "minutesAgo", 0) * MINUTE;
            systemMessages.add(s);
        }
        for (JsonElement el : seed.getAsJsonArray("searchLog")) {
            JsonObject o = el.getAsJsonObject();
            SearchEntry s = new SearchEntry();
            s.userId = str(o, "userId", "");
            s.content = str(o, "content", "");
            s.at = started - num(o, "minutesAgo", 0) * MINUTE;
            searches.add(s);
        }
    }

    /** A reply hangs under the first-level comment and is addressed to the author of the comment it answers. */
    void attachReply(Comment c, Comment target) {
        c.parentId = target.parentId == 0 ? target.id : target.parentId;
        c.replyId = target.id;
        c.toUserId = target.userId;
    }

    static String key(String userId, int movieId) {
        return userId + ":" + movieId;
    }

    String newId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** Absolute URL of a file this server serves (seed images, uploads, media, APKs). */
    String url(String path) {
        if (Http.blank(path)) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return host + "files/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    String resourcesUrl() {
        return host + "files/";
    }

    // ---- users, passwords, sessions ----

    User user(String id) {
        User u = id == null ? null : users.get(id);
        return u == null || u.deleted ? null : u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (!u.deleted && u.mobile.equals(mobile)) return u;
        return null;
    }

    User userByThird(int appType, String bizUserId) {
        for (User u : users.values()) {
            if (u.deleted) continue;
            for (Third t : u.third) if (t.appType == appType && t.bizUserId.equals(bizUserId)) return u;
        }
        return null;
    }

    User createUser(String mobile) {
        User u = new User();
        do u.id = String.valueOf(10000 + random.nextInt(90000)); while (users.containsKey(u.id));
        u.mobile = mobile;
        u.nickName = "用户" + mobile.substring(mobile.length() - 4);
        u.createdAt = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = newId();
        u.passwordHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(hash(u.salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean validPassword(String p) {
        return p != null && p.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}");
    }

    static boolean validMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    Session login(User u) {
        Session s = new Session();
        s.token = newId();
        s.userId = u.id;
        s.expiresAt = System.currentTimeMillis() + SESSION_TTL;
        sessions.put(s.token, s);
        return s;
    }

    User userForToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return user(s.userId);
    }

    /** The raw LoginEntity the app stores after login, register, bind and third-party login. */
    Map<String, Object> loginEntity(User u) {
        Session s = login(u);
        return obj("code", 0, "msg", "success", "access_token", s.token, "token_type", "bearer",
                "expires_in", SESSION_TTL / 1000, "refresh_token", newId(), "userId", u.id, "newsPwd", u.passwordHash == null);
    }

    // ---- SMS codes and the flags issued after a code is checked ----

    String sendSms(String mobile, String purpose) {
        Sms s = new Sms();
        s.mobile = mobile;
        s.purpose = purpose;
        s.code = digits(6);
        s.expiresAt = System.currentTimeMillis() + SMS_TTL;
        sms.put(purpose + ":" + mobile, s);
        lastSms.put(mobile, s.code);
        System.out.println("[backend] SMS to " + mobile + " (" + purpose + "): code " + s.code + ", valid 5 minutes");
        return s.code;
    }

    /** Checks and uses up a code; null when it matches, else the reason. */
    String useSms(String mobile, String purpose, String code) {
        Sms s = sms.get(purpose + ":" + mobile);
        if (s == null) return "请先获取验证码";
        if (s.expiresAt < System.currentTimeMillis()) {
            sms.remove(purpose + ":" + mobile);
            return "验证码已过期，请重新获取";
        }
        if (code == null || !s.code.equals(code.trim())) {
            if (++s.attempts >= 5) sms.remove(purpose + ":" + mobile);
            return "验证码错误";
        }
        sms.remove(purpose + ":" + mobile);
        return null;
    }

    String issueFlag(String mobile, String purpose) {
        Flag f = new Flag();
        f.mobile = mobile;
        f.purpose = purpose;
        f.expiresAt = System.currentTimeMillis() + FLAG_TTL;
        String token = newId();
        flags.put(token, f);
        return token;
    }

    boolean useFlag(String token, String mobile, String purpose) {
        Flag f = token == null ? null : flags.get(token);
        if (f == null || !f.mobile.equals(mobile) || !f.purpose.equals(purpose) || f.expiresAt < System.currentTimeMillis()) return false;
        flags.remove(token);
        return true;
    }

    // ---- time-driven rules: unpaid orders close after 15 minutes, seat locks lapse ----

    void sweep() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.status == 1 && now > o.createTime + PAY_WINDOW) {
                o.status = 3;
                o.closeType = 1;
                releaseLock(o.lockKey);
            }
        }
        for (SeatLock l : locks.values()) if ("LOCKED".equals(l.state) && l.expiresAt < now) l.state = "RELEASED";
        for (Comment c : comments.values()) if (c.status == 0 && c.createdAt + REVIEW_TIME < now) c.status = 1;
        sessions.values().removeIf(s -> s.expiresAt < now);
        flags.values().removeIf(f -> f.expiresAt < now);
    }

    void releaseLock(String key) {
        SeatLock l = Http.blank(key) ? null : locks.get(key);
        if (l != null && "LOCKED".equals(l.state)) l.state = "RELEASED";
    }

    // ---- orders ----

    /** A screening's online ticket (watchType 1) costs its linePrice, a cinema seat its fares. */
    Order newOrder(String userId, Movie m, Screening s, int watchType, int count, long when) {
        Order o = new Order();
        do o.number = Http.fmt(when, "yyyyMMddHHmmss") + digits(6); while (orders.containsKey(o.number));
        o.userId = userId;
        o.movieId = m.id;
        o.createTime = when;
        o.ticketCount = count;
        o.watchType = watchType;
        if (s == null) {
            o.orderType = 1;
            o.fares = m.isFree == 1 ? 0 : m.price;
            o.oriPrice = m.isFree == 1 ? 0 : Math.max(m.linePrice, m.price);
        } else {
            o.orderType = 2;
            o.screeningId = s.id;
            o.fares = watchType == 1 ? s.linePrice : s.fares;
            o.oriPrice = Math.max(s.linePrice, o.fares) * count;
        }
        o.price = o.fares * count;
        o.discountPrice = o.oriPrice - o.price;
        o.actualTotal = o.price;
        orders.put(o.number, o);
        return o;
    }

    void markPaid(Order o, int payType, long when) {
        o.status = 2;
        o.payType = payType;
        o.payTime = when;
        Movie m = movies.get(o.movieId);
        if (o.orderType == 1) {
            o.validUntil = m.valid > 0 ? when + m.valid * (m.validType == 2 ? DAY : HOUR) : m.onlineTime + 365 * DAY;
        } else {
            Screening s = screenings.get(o.screeningId);
            o.validUntil = end(s);
            SeatLock l = locks.get(o.lockKey);
            if (l != null && "LOCKED".equals(l.state)) l.expiresAt = Math.max(l.expiresAt, when + 30 * MINUTE);
        }
    }

    /** A library order that can be watched now. */
    boolean libraryEntitled(String userId, int movieId) {
        return validLibraryOrder(userId, movieId) != null;
    }

    Order validLibraryOrder(String userId, int movieId) {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            if (o.userId.equals(userId) && o.movieId == movieId && o.orderType == 1 && o.status == 2 && o.validUntil > now) return o;
        }
        return null;
    }

    long end(Screening s) {
        return s.playTime + movies.get(s.movieId).runtime * MINUTE;
    }

    Message message(String userId, String type, String content, int relation, int playType, String spare) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.userId = userId;
        m.type = type;
        m.content = content;
        m.relation = relation;
        m.playType = playType;
        m.spare = spare == null ? "" : spare;
        m.createdAt = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    // ---- watch tokens: signed, no table ----

    String watchToken(int movieId, String subject, int isWatch) {
        String payload = movieId + "|" + subject + "|" + isWatch + "|" + (System.currentTimeMillis() + WATCH_TOKEN_TTL);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(sign(payload));
    }

    /** The token's fields {movieId, subject, isWatch, expiry} when it is genuine and unexpired, else null. */
    String[] readWatchToken(String token) {
        if (Http.blank(token) || !token.contains(".")) return null;
        try {
            String[] parts = token.split("\\.");
            String payload = new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
            if (!MessageDigest.isEqual(sign(payload), Base64.getUrlDecoder().decode(parts[1]))) return null;
            String[] f = payload.split("\\|");
            return Long.parseLong(f[3]) < System.currentTimeMillis() ? null : f;
        } catch (RuntimeException e) {
            return null;
        }
    }

    byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- film views ----

    Movie movie(int id) {
        return movies.get(id);
    }

    List<Movie> onlineMovies() {
        return movies.values().stream().filter(m -> m.status == 1).collect(Collectors.toList());
    }

    List<Category> cats(Movie m, int type) {
        List<Category> r = new ArrayList<>();
        for (int id : m.categories) {
            Category c = categories.get(id);
            if (c != null && c.type == type) r.add(c);
        }
        return r;
    }

    String catNames(Movie m, int type) {
        return cats(m, type).stream().map(c -> c.name).collect(Collectors.joining("/"));
    }

    List<Map<String, Object>> catList(Movie m, int type) {
        return cats(m, type).stream().map(c -> obj("categoryId", c.id, "categoryName", c.name)).collect(Collectors.toList());
    }

    List<Map<String, Object>> actors(Movie m) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (int i = 0; i < m.people.size(); i++) {
            Person p = m.people.get(i);
            r.add(obj("realName", p.realName, "position", p.position, "portrayName", p.portrayName == null ? "" : p.portrayName,
                    "photo", url("img/person-" + m.id + "-" + (i + 1) + ".png")));
        }
        return r;
    }

    /** The feature's HLS playlists on this server, one per definition (4 = 1080P); they need a watch token. */
    List<Map<String, Object>> links(Movie m) {
        return m.links.stream().map(d -> obj("definition", d, "videoLink", url("media/" + m.id + "/" + d + ".m3u8")))
                .collect(Collectors.toList());
    }

    String picture(Movie m, String kind) {
        return url("img/movie-" + m.id + "-" + kind + ".png");
    }

    double score(int movieId) {
        int sum = 0, n = 0;
        for (Map.Entry<String, Integer> e : ratings.entrySet()) {
            if (e.getKey().endsWith(":" + movieId)) {
                sum += e.getValue();
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
    }

    /** Recent interest in a film: views, plays, want-to-see marks and searches naming it in the last week. */
    int hotness(Movie m) {
        long since = System.currentTimeMillis() - 7 * DAY;
        int h = 0;
        for (WatchRecord w : watches) if (w.movieId == m.id && w.updatedAt > since) h += 3;
        for (Behavior b : behaviors) if (b.movieId == m.id && b.at > since) h += 1;
        for (String k : collections.keySet()) if (k.endsWith(":" + m.id)) h += 2;
        for (SearchEntry s : searches) if (s.at > since && !s.content.isEmpty() && m.name.contains(s.content)) h += 2;
        for (Order o : orders.values()) if (o.movieId == m.id && o.status == 2) h += 3;
        return h;
    }

    /** The fields the app's list items read about a film (a superset; Gson skips what a class lacks). */
    Map<String, Object> brief(Movie m) {
        return obj("movieId", m.id, "movieName", m.name, "englishName", m.englishName, "slogan", m.slogan, "intro", m.intro,
                "pictureBig", picture(m, "big"), "pictureCentre", picture(m, "centre"), "pictureLittle", picture(m, "little"),
                "recommendNumber", m.recommendNumber, "price", m.price, "linePrice", m.linePrice, "isFree", m.isFree,
                "playType", m.playType, "status", m.status, "movieHour", m.runtime / 60, "movieMinute", m.runtime % 60,
                "movieSecond", 0, "movieScore", score(m.id), "regionCategoryName", catNames(m, 2),
                "movieCateList", catList(m, 1), "movieActorList", actors(m), "type", 0);
    }

    List<Screening> screeningsOf(int movieId) {
        return screenings.values().stream().filter(s -> s.movieId == movieId)
                .sorted(Comparator.comparingLong(s -> s.playTime)).collect(Collectors.toList());
    }

    String cinemaName(Screening s) {
        return s.cinemaId == null ? "云影院" : cinemas.get(s.cinemaId).name;
    }

    String hallName(Screening s) {
        return s.hallId == null ? "线上放映厅" : halls.get(s.hallId).name;
    }

    Map<String, Object> activity(Screening s) {
        Activity a = s.activity;
        if (a == null) return null;
        return obj("id", s.id, "movieId", s.movieId, "filmShow", a.filmShow, "filmShow1", a.filmShow1, "filmShow2", a.filmShow2,
                "filmShow3", a.filmShow3, "filmMusic", a.filmMusic, "filmMusic1", a.filmMusic1, "filmMusic2", a.filmMusic2,
                "filmMusic3", a.filmMusic3, "beforetype", a.beforetype, "aftertype", a.aftertype,
                "beforeremask", a.beforeremask, "afterremask", a.afterremask);
    }

    /** A screening as MovieCinemaListBean: watchType is a String and node is JSON text. */
    Map<String, Object> screeningBean(Screening s) {
        long now = System.currentTimeMillis();
        LocalDate day = Http.at(s.playTime).toLocalDate();
        String label = day.equals(LocalDate.now()) ? "今天" : day.equals(LocalDate.now().plusDays(1)) ? "明天" : Http.fmt(s.playTime, "MM-dd");
        return obj("id", s.id, "movieId", s.movieId, "cinemaId", s.cinemaId == null ? 0 : s.cinemaId, "cinemaInfo", cinemaName(s),
                "movieHall", hallName(s), "playTime", Http.datetime(s.playTime), "endPlayTime", Http.fmt(end(s), "HH:mm"),
                "time", label, "week", Http.week(s.playTime), "watchType", s.watchType, "fares", s.fares, "linePrice", s.linePrice,
                "discount", Math.max(0, s.linePrice - s.fares), "node", Http.GSON.toJson(s.node), "nodeList", s.node,
                "allMovieNode", String.join(" ", s.node), "languageCategoryName", s.language, "framesCategoryName", s.frames,
                "allMovieLanguage", s.language, "movieActiveDto", activity(s), "isActivity", s.activity == null ? "0" : "1",
                "isOver", end(s) < now ? 1 : 0, "seat", "", "ticketCount", 0, "paidTime", 0);
    }
}
