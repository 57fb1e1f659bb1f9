// Part of the replacement of the app's backend (the real one can't be had here):
// a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) serving every route the app calls
// under /api/, and the files it hands out (images, uploads, video playlists, the APK) under /files/.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Http.Req;
import backend.Http.Res;
import backend.Http.Route;

public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Http.Router router = new Http.Router();
    private final Map<String, byte[]> drawn = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        new AccountRoutes(store).register(router);
        new FilmRoutes(store).register(router);
        new ScreeningRoutes(store).register(router);
        new OrderRoutes(store).register(router);
        new MineRoutes(store).register(router);
        new MiscRoutes(store).register(router);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind the backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone (the server prints each one, having no gateway). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] serving " + s.baseUrl() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            String path = ex.getRequestURI().getPath().trim().replaceAll("/{2,}", "/");
            if (path.startsWith("/api/")) res = api(ex, path.substring(5).trim());
            else if (path.startsWith("/files/")) res = file(path.substring(7), ex.getRequestURI().getRawQuery());
            else res = Http.error(404, "Not Found", path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Http.error(500, "服务器内部错误", ex.getRequestURI().getPath());
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        }
        ex.close();
    }

    private Res api(HttpExchange ex, String path) throws IOException {
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] parts = path.split("/");
        Req req = new Req();
        req.method = "HEAD".equals(ex.getRequestMethod()) ? "GET" : ex.getRequestMethod();
        req.path = path;
        req.headers = ex.getRequestHeaders();
        req.query = Http.parseQuery(ex.getRequestURI().getRawQuery());
        req.contentType = String.valueOf(req.headers.getFirst("Content-Type")).toLowerCase();
        req.raw = readAll(ex.getRequestBody());
        req.token = token(req);
        boolean pathKnown = false;
        for (Route r : router.routes) {
            Map<String, String> vars = r.match(req.method, parts);
            if (vars == null) {
                if (r.match("*", parts) != null) pathKnown = true;
                continue;
            }
            req.vars = vars;
            synchronized (store) {
                store.sweep();
                req.user = store.userForToken(req.token);
                if (r.auth == Http.Auth.USER && req.user == null) {
                    return Http.error(401, "登录状态失效，请重新登录", path);
                }
                return r.handler.handle(req);
            }
        }
        return pathKnown ? Http.error(405, "Method Not Allowed", path) : Http.error(404, "Not Found", path);
    }

    /** The session token: Authorization (Bearer or bare), a token header, or an access_token parameter. */
    private static String token(Req req) {
        String a = req.headers.getFirst("Authorization");
        if (a != null && !a.trim().isEmpty()) {
            a = a.trim();
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a;
        }
        String t = req.headers.getFirst("token");
        if (t != null && !t.trim().isEmpty()) return t.trim();
        return req.q("access_token");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- files: uploads, drawn images, HLS playlists, the APK ----

    private Res file(String path, String rawQuery) {
        synchronized (store) {
            Store.Upload up = store.uploads.get(path);
            if (up != null) return Http.bytes(up.mime, up.bytes);
            if (path.startsWith("media/")) return media(path.substring(6), Http.parseQuery(rawQuery));
        }
        if (path.startsWith("img/") && path.endsWith(".png")) return Http.bytes("image/png", drawn.computeIfAbsent(path, BackendServer::png));
        if (path.startsWith("apk/") && path.endsWith(".apk")) {
            return Http.bytes("application/vnd.android.package-archive", drawn.computeIfAbsent(path, BackendServer::apk));
        }
        return Http.error(404, "Not Found", "files/" + path);
    }

    /**
     * Video: media/{movieId}/{definition}.m3u8 is the feature and needs a watch token for that film
     * (MtsHlsUriToken), media/{movieId}/trailer-{n}.m3u8 is free; segments are MPEG-TS null packets.
     */
    private Res media(String path, Map<String, java.util.List<String>> query) {
        String[] p = path.split("/");
        if (path.endsWith(".ts")) {
            byte[] ts = new byte[188 * 64];
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
                ts[i + 1] = 0x1F;
                ts[i + 2] = (byte) 0xFF;
                ts[i + 3] = 0x10;
                for (int j = 4; j < 188; j++) ts[i + j] = (byte) 0xFF;
            }
            return Http.bytes("video/mp2t", ts);
        }
        if (!path.endsWith(".m3u8") || p.length != 2) return Http.error(404, "Not Found", "files/media/" + path);
        int minutes = 2;
        Store.Movie m = store.movie(Http.toInt(p[0], -1));
        if (m != null && !p[1].startsWith("trailer")) {
            java.util.List<String> t = query.get("MtsHlsUriToken");
            String[] token = store.readWatchToken(t == null ? null : t.get(0));
            if (token == null || Integer.parseInt(token[0]) != m.id) return Http.error(403, "播放凭证无效或已过期", "files/media/" + path);
            minutes = "1".equals(token[2]) ? m.runtime : Math.min(6, m.runtime);
        }
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < minutes * 6; i++) sb.append("#EXTINF:10.0,\nseg-").append(i).append(".ts\n");
        sb.append("#EXT-X-ENDLIST\n");
        return Http.bytes("application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A small placeholder package: a zip, as an APK is, saying what it is. */
    private static byte[] apk(String path) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("Placeholder for " + path.substring(4) + ", served by the replacement backend; not an installable app.\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("assets/padding.bin"));
                zip.write(new byte[32 * 1024]);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One solid colour per image name, sized by what the name says it is. */
    private static byte[] png(String name) {
        int w = 640, h = 360;
        if (name.contains("avatar") || name.contains("person") || name.contains("navi")) w = h = 160;
        else if (name.contains("-centre") || name.contains("poster")) { w = 300; h = 420; }
        else if (name.contains("-little")) { w = 150; h = 210; }
        else if (name.contains("startup") || name.contains("home-recommend")) { w = 360; h = 640; }
        int c = name.hashCode();
        byte r = (byte) (60 + (c & 0x7F)), g = (byte) (60 + ((c >> 8) & 0x7F)), b = (byte) (60 + ((c >> 16) & 0x7F));
        byte[] rows = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                rows[i++] = r;
                rows[i++] = g;
                rows[i++] = b;
            }
        }
        Deflater d = new Deflater(9);
        d.setInput(rows);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }
}
