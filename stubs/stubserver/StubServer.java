// Stand-in backend server (the real one can't be had): a small HTTP server on loopback that serves every path the app
// calls, keeps its state in memory from the seed file seed.json beside it, and answers {errno, errmsg, data}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int PORT = 8765;
    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** errno 1: refused; 4: unknown token; 5: not logged in. */
    static class Fail extends RuntimeException {
        final int errno;

        Fail(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }

        Fail(String errmsg) {
            this(1, errmsg);
        }
    }

    interface Route {
        Object handle(Request r);
    }

    /** One call: its form fields, uploaded files and token. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        String token;

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String need(String key) {
            String v = get(key);
            if (v.isEmpty()) throw new Fail("缺少参数 " + key);
            return v;
        }

        long num(String key, long fallback) {
            try {
                return Long.parseLong(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static class Upload {
        String name;
        byte[] bytes;
    }

    static final Map<String, Route> routes = new HashMap<>();
    static final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    static final Map<String, byte[]> storage = new HashMap<>();
    static String base;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    /** Starts once per process; a server of this process or an earlier one already on the port is kept. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return;
        }
        base = "http://127.0.0.1:" + port + "/";
        for (String name : new String[]{"seed.json", "seed-home.json", "seed-forum.json", "seed-service.json", "seed-leisure.json"}) {
            try (InputStream in = StubServer.class.getResourceAsStream(name)) {
                if (in == null) continue;
                String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
                Map<String, List<Map<String, Object>>> tables = GSON.fromJson(seed, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
                tables.forEach((table, rows) -> table(table).addAll(rows));
            }
        }
        Account.register();
        Home.register();
        Forum.register();
        Service.register();
        Leisure.register();
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        log("stand-in server on " + base);
    }

    static synchronized void log(String line) {
        System.out.println("[stub-server] " + line);
        try (PrintWriter out = new PrintWriter(new FileWriter("target/stub-server.log", true))) {
            out.println(line);
        } catch (IOException ignored) {
            // the console line stands
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=utf-8";
        InputStream seedFile = path.startsWith("storage/seed/") ? StubServer.class.getResourceAsStream(path.substring(8)) : null;
        if ("GET".equals(ex.getRequestMethod()) && (storage.containsKey(path) || seedFile != null)) {
            body = seedFile != null ? seedFile.readAllBytes() : storage.get(path);
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        } else {
            Map<String, Object> reply = new HashMap<>();
            Route route = routes.get(path);
            try {
                if (route == null) throw new Fail(404, "no such path: " + path);
                Request r = parse(ex);
                Object data;
                synchronized (db) {
                    data = route.handle(r);
                }
                reply.put("errno", 0);
                reply.put("errmsg", "成功");
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("errno", f.errno);
                reply.put("errmsg", f.getMessage());
                reply.put("data", null);
            }
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            log(path + " -> " + reply.get("errno"));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.token = ex.getRequestHeaders().getFirst("token");
        byte[] raw = ex.getRequestBody().readAllBytes();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.params);
        if (contentType.startsWith("multipart/form-data")) {
            multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9), r);
        } else {
            form(new String(raw, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] raw, String boundary, Request r) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int i = 0; i + mark.length <= raw.length; i++) {
            int j = 0;
            while (j < mark.length && raw[i + j] == mark[j]) j++;
            if (j == mark.length) starts.add(i);
        }
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + mark.length + 2;
            int to = starts.get(k + 1) - 2;
            String part = new String(raw, from, to - from, StandardCharsets.ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            String head = part.substring(0, split);
            String name = between(head, "name=\"");
            String fileName = between(head, "filename=\"");
            int dataFrom = from + split + 4;
            if (fileName == null) {
                r.params.put(name, new String(raw, dataFrom, to - dataFrom, StandardCharsets.UTF_8));
            } else {
                Upload upload = new Upload();
                upload.name = fileName;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(raw, dataFrom, to - dataFrom);
                upload.bytes = out.toByteArray();
                r.files.put(name, upload);
            }
        }
    }

    private static String between(String text, String start) {
        int i = text.indexOf(start);
        return i < 0 ? null : text.substring(i + start.length(), text.indexOf('"', i + start.length()));
    }

    // ---- helpers for the routes ----

    static List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    static long nextId(String table) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            max = Math.max(max, Long.parseLong(String.valueOf(row.get("id"))));
        }
        return max + 1;
    }

    /** The rows of one page: page from 1, limit 10 unless given. */
    static <T> List<T> page(List<T> rows, Request r) {
        int limit = (int) r.num("limit", 10);
        int from = (int) Math.max(0, (r.num("page", 1) - 1) * limit);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size())));
    }

    /** Keeps an upload and returns where it is served: {suffix, path, id}. */
    static Map<String, Object> store(Upload upload, String folder) {
        String ext = upload.name.contains(".") ? upload.name.substring(upload.name.lastIndexOf('.')) : "";
        String path = "storage/" + folder + "/" + (storage.size() + 1) + ext;
        storage.put(path, upload.bytes);
        Map<String, Object> file = new HashMap<>();
        file.put("suffix", base);
        file.put("path", path);
        file.put("id", storage.size());
        return file;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
