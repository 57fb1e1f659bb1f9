// Part of the replacement of the app's backend (the real one can't be had here):
// request and response types, the route table, and the JSON, paging and time helpers the routes share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private Http() {
    }

    interface Handler {
        Res handle(Req req);
    }

    /** Who may call a route: anyone (the caller is resolved when a valid token comes), or a logged-in user only. */
    enum Auth { OPTIONAL, USER }

    static final class Route {
        final String method;
        final String[] parts;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !method.equals("*") && !this.method.equals(method)) return null;
            if (path.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    static final class Router {
        final List<Route> routes = new ArrayList<>();

        void get(String p, Handler h) { add("GET", p, h); }
        void post(String p, Handler h) { add("POST", p, h); }
        void put(String p, Handler h) { add("PUT", p, h); }
        void delete(String p, Handler h) { add("DELETE", p, h); }
        void any(String p, Handler h) { add("*", p, h); }

        void add(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, pattern.startsWith("p/") ? Auth.USER : Auth.OPTIONAL, h));
        }

        /** A route under p/ that guests may call too. */
        void guestAllowed(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, Auth.OPTIONAL, h));
        }
    }

    static final class Req {
        String method;
        String path;
        Map<String, String> vars = new LinkedHashMap<>();
        Map<String, List<String>> query = new LinkedHashMap<>();
        Headers headers;
        byte[] raw = new byte[0];
        String contentType = "";
        Store.User user;
        String token;
        private JsonElement body;

        String text() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** The body as JSON: a JSON text, a JSON string holding JSON text (double-encoded), or a form. */
        JsonElement body() {
            if (body != null) return body;
            String t = text().trim();
            JsonElement e = null;
            try {
                e = GSON.fromJson(t, JsonElement.class);
                if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                    e = GSON.fromJson(e.getAsString(), JsonElement.class);
                }
            } catch (RuntimeException ex) {
                e = null;
            }
            if (e == null || !(e.isJsonObject() || e.isJsonArray())) {
                JsonObject form = new JsonObject();
                parseQuery(t).forEach((k, v) -> form.addProperty(k, v.get(0)));
                e = form;
            }
            body = e;
            return e;
        }

        JsonObject json() {
            JsonElement e = body();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String k, int def) {
            return toInt(q(k), def);
        }

        String var(String k) {
            return vars.get(k);
        }

        int vi(String k) {
            return toInt(vars.get(k), -1);
        }

        /** A body field, falling back to the query string. */
        String s(String k) {
            JsonElement e = json().get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return q(k);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        int i(String k, int def) {
            return toInt(s(k), def);
        }

        int page() {
            return Math.max(1, qi("current", 1));
        }

        int size(int def) {
            int s = qi("size", def);
            return s < 1 ? def : Math.min(s, 100);
        }
    }

    static final class Res {
        final int status;
        final String contentType;
        final byte[] body;

        Res(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static Res ok(Object data) {
        return json(200, obj("code", 0, "msg", "success", "data", data));
    }

    static Res ok(String msg, Object data) {
        return json(200, obj("code", 0, "msg", msg, "data", data));
    }

    /** A business error on an enveloped route: HTTP 200 with a non-zero code. */
    static Res fail(int code, String msg) {
        return json(200, obj("code", code, "msg", msg, "data", null));
    }

    static Res fail(String msg) {
        return fail(1, msg);
    }

    /** An HTTP error whose body both of the app's error parsers can read (msg and message). */
    static Res error(int status, String msg, String path) {
        return json(status, obj("code", status, "msg", msg, "message", msg, "status", status,
                "error", msg, "path", "/api/" + path, "data", null));
    }

    static Res json(int status, Object body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Res bytes(String mime, byte[] body) {
        return new Res(200, mime, body);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The MyBatis-Plus style page the app reads: records, total, current, size, pages. */
    static Map<String, Object> page(List<?> all, int current, int size) {
        int from = Math.min((current - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        int pages = (all.size() + size - 1) / size;
        return obj("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "size", size,
                "current", current, "pages", pages, "searchCount", true);
    }

    static Map<String, List<String>> parseQuery(String q) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static int toInt(String s, int def) {
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    static LocalDateTime at(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String datetime(long millis) {
        return millis <= 0 ? "" : at(millis).format(DATETIME);
    }

    static String date(long millis) {
        return at(millis).format(DATE);
    }

    static String fmt(long millis, String pattern) {
        return at(millis).format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (or just the date); -1 when it isn't one. */
    static long parseDateTime(String s) {
        if (blank(s)) return -1;
        String t = s.trim().replace('/', '-').replace('T', ' ');
        try {
            if (t.length() <= 10) return millis(java.time.LocalDate.parse(t, DATE).atStartOfDay());
            if (t.length() == 16) t = t + ":00";
            return millis(LocalDateTime.parse(t.substring(0, 19), DATETIME));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String week(long millis) {
        return new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[at(millis).getDayOfWeek().getValue() - 1];
    }

    /** "HH:mm:ss" from seconds, and back. */
    static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    static int seconds(String hms) {
        if (blank(hms)) return 0;
        String[] p = hms.trim().split(":");
        int s = 0;
        for (String x : p) s = s * 60 + toInt(x, 0);
        return s;
    }

    /** A short "how long ago" label, as the app's lists show it. */
    static String ago(long millis, long now) {
        long m = (now - millis) / 60000;
        if (m < 1) return "刚刚";
        if (m < 60) return m + "分钟前";
        if (m < 24 * 60) return (m / 60) + "小时前";
        if (m < 7 * 24 * 60) return (m / 1440) + "天前";
        return date(millis);
    }
}
