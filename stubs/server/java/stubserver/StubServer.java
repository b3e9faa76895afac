/*
 * Stand-in for the app's REST backend (the service behind com.meltavia.service.ApiService).
 * A small working server on the JDK's HttpServer and Gson: it keeps its data in memory, seeded
 * from the made-up stubserver/seed.json, and answers every ApiService call with the JSON shapes
 * of the app's domain classes. It also serves uploaded photos and placeholder pictures (solid
 * colour PNGs) under /files/. It binds 127.0.0.1 only.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    static final Charset UTF8 = Charset.forName("UTF-8");

    /** One API call: answers the JSON to send, or null for an empty body. */
    interface Route {
        JsonElement handle(Req r);
    }

    /** An error reply: the status and a message the app can show. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The parts of a request the handlers read. */
    static class Req {
        final Map<String, String> query = new HashMap<String, String>();
        final Map<String, String> parts = new HashMap<String, String>();
        final Map<String, byte[]> fileParts = new HashMap<String, byte[]>();
        final Map<String, String> fileNames = new HashMap<String, String>();
        String token;
        byte[] body = new byte[0];

        String q(String key) {
            String v = query.get(key);
            return Store.blank(v) ? null : v.trim();
        }

        JsonObject json() {
            String s = new String(body, UTF8).trim();
            if (s.length() == 0) {
                return new JsonObject();
            }
            JsonElement e = new JsonParser().parse(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private final HttpServer http;
    final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    /** Paths of calls that answer 503, as when that part of the backend is down. */
    private final java.util.Set<String> unavailable = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    private StubServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        new CatalogHandlers(this).register();
        new AccountHandlers(this).register();
        new CircleHandlers(this).register();
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex);
            }
        });
        // Calls are served side by side, as a real backend does (a download must not wait for another).
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code made for the mobile (the one printed on the console), or null. */
    public String lastCode(String mobile) {
        return store.codes.get(mobile);
    }

    /**
     * Publishes a newer app version: /version/check then offers it (not forced), and its package
     * is served under /files/ by the name its URL gives.
     */
    public void publishVersion(String version) {
        synchronized (store) {
            store.version.addProperty("version", version);
            store.version.addProperty("url", "{base}/files/meltavia-" + version + ".apk");
            store.version.addProperty("isForce", "false");
        }
    }

    /** Makes the call at this path answer 503 from now on, as when that part of the backend is down. */
    public void makeUnavailable(String path) {
        unavailable.add(path);
    }

    /** Replaces a carousel ("home" or "prescription") with a JSON array of entries ("{base}" is this server). */
    public void setCarousel(String name, String entries) {
        synchronized (store) {
            store.carousels.add(name, new JsonParser().parse(entries));
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stand-in server listening on " + s.baseUrl());
    }

    void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    void post(String path, Route r) {
        routes.put("POST " + path, r);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.token = ex.getRequestHeaders().getFirst("X-AUTH-TOKEN");
            r.body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(r.body, UTF8), r.query);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type, r);
            }
            if ((method.equals("GET") || method.equals("HEAD")) && path.startsWith("/files/")) {
                sendFile(ex, path.substring("/files/".length()), method.equals("HEAD"));
                return;
            }
            if (unavailable.contains(path)) {
                throw new ApiError(503, "服务暂不可用：" + path);
            }
            Route route = routes.get(("HEAD".equals(method) ? "GET" : method) + " " + path);
            if (route == null) {
                throw new ApiError(404, "没有这个接口：" + method + " " + path);
            }
            JsonElement out;
            synchronized (store) {
                out = route.handle(r);
            }
            send(ex, 200, out == null ? "" : out.toString().replace("{base}", baseUrl()));
        } catch (ApiError e) {
            send(ex, e.status, Store.obj("status", e.status, "message", e.getMessage()).toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Store.obj("status", 500, "message", "服务器内部错误：" + e).toString());
        }
    }

    private void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        if (bytes.length == 0 || ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, bytes.length);
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
        }
        ex.close();
    }

    /**
     * Serves a stored upload, or a placeholder picture for any other name. The app asks for
     * thumbnails and compressed copies as "th-NAME" and "ps-NAME": both answer NAME's bytes.
     */
    private void sendFile(HttpExchange ex, String name, boolean head) throws IOException {
        byte[] bytes;
        String type;
        synchronized (store) {
            bytes = store.files.get(name);
            if (bytes == null && (name.startsWith("th-") || name.startsWith("ps-"))) {
                bytes = store.files.get(name.substring(3));
            }
        }
        if (bytes != null) {
            type = name.endsWith(".png") ? "image/png" : "image/jpeg";
        } else if (name.endsWith(".html")) {
            bytes = ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + name + "</h3><p>示例页面。</p></body></html>").getBytes(UTF8);
            type = "text/html; charset=UTF-8";
        } else if (name.endsWith(".apk")) {
            bytes = new byte[8 * 1024 * 1024]; // a made-up package, the size of a small app
            type = "application/vnd.android.package-archive";
        } else {
            bytes = png(name.startsWith("banner") ? 480 : 96, name.startsWith("banner") ? 200 : 96, name.hashCode());
            type = "image/png";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    /** A solid-colour PNG; the colour comes from the seed (a light, readable tone). */
    static byte[] png(int w, int h, int seed) {
        int r = 120 + Math.abs(seed % 120), g = 120 + Math.abs((seed >> 8) % 120), b = 120 + Math.abs((seed >> 16) % 120);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(UTF8);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.length() == 0) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Splits a multipart body into text parts and file parts (by part name). */
    private static void parseMultipart(String contentType, Req r) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = contentType.substring(bi + 9).replace("\"", "").trim();
        byte[] sep = ("--" + boundary).getBytes(UTF8);
        byte[] body = r.body;
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, start, headerEnd - start, UTF8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(headers, "name");
                String filename = attr(headers, "filename");
                if (name != null) {
                    if (filename != null) {
                        r.fileParts.put(name, data);
                        r.fileNames.put(name, filename);
                    } else {
                        r.parts.put(name, new String(data, UTF8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 4;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
