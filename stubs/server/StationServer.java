// Stand-in for the station's backend server, not the real service: a small local HTTP server
// that answers the app's API paths from in-memory state.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in backend: an HTTP server on 127.0.0.1 that routes each request path to a handler.
 *
 * <h3>Protocol</h3>
 * Every path accepts GET and POST; parameters come from the query string and from a
 * form-urlencoded or multipart body. The reply is HTTP 200 with a JSON object
 * {@code {"code": 0, "msg": "...", "data": ...}}; code 0 means success, any other int an error
 * whose msg the app shows. The app's {@code sign}, {@code ts} and {@code city} parameters are not
 * checked. Paths starting with {@code agent/} or {@code appAgent/} need the {@code token} header
 * issued at login (and a matching {@code auid} header when one is sent); otherwise the reply is
 * code 401 "请先登录".
 *
 * <h3>Adding routes</h3>
 * Write a class in package {@code server} with
 * <pre>
 *     static void register(StationServer s, StationData d) {
 *         s.route("agent/get_shelves", req -&gt; {
 *             StationData.Account me = req.account();          // logged-in station
 *             String vclass = req.require("vclass", "缺少参数");  // ApiException → code 1
 *             ...
 *             return StationServer.ok(list, "获取成功");        // or fail(code, msg[, data])
 *         });
 *     }
 * </pre>
 * A handler returns an {@link #ok}/{@link #fail} {@link Reply} or a {@link Raw} for non-JSON
 * content; it may throw {@link ApiException} for an error reply. Handlers run one at a time while
 * holding the {@link StationData} lock. Keep state in StationData (its lists, or
 * {@link StationData#ext}). Call the class's register method from {@link #createDefault}.
 * <p>
 * Built-in routes: {@code files/<key>} serves files kept by {@link StationData#storeFile}.
 */
public class StationServer {

    /** Handles one request; see the class comment for what it may return. */
    @FunctionalInterface
    public interface Handler {
        Object handle(ApiRequest req) throws Exception;
    }

    /** A non-JSON reply (a web page, an image). */
    public static final class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Raw html(String html) {
            return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        /** s with the characters HTML treats specially escaped, for the routes' pages; null gives "". */
        static String esc(String s) {
            return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;");
        }
    }

    /** A reply made by {@link #ok} or {@link #fail}: a JSON object with code, msg and data. */
    public static final class Reply extends JSONObject {
        Reply(int code, String msg) {
            super(true);
            put("code", code);
            put("msg", msg == null ? "" : msg);
        }
    }

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;
    public static final int CODE_NOT_LOGGED_IN = 401;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_SERVER_ERROR = 500;

    /** Rows per page of every paged list. */
    public static final int PAGE_SIZE = 10;

    private static final int LOG_SIZE = 500;

    private final StationData data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Deque<String> requestLog = new ArrayDeque<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public StationServer(StationData data) {
        this.data = data;
        routePrefix("files/", this::serveFile);
    }

    /** A server with every route of the API classes. */
    public static StationServer createDefault(StationData data) {
        StationServer s = new StationServer(data);
        AccountApi.register(s, data);
        ParcelApi.register(s, data);
        SmsApi.register(s, data);
        MailApi.register(s, data);
        MineApi.register(s, data);
        return s;
    }

    /** Routes one exact path ("agent/home"; a leading "/" is ignored). A later route replaces an earlier one. */
    public synchronized StationServer route(String path, Handler handler) {
        routes.put(strip(path), handler);
        return this;
    }

    /** Routes every path that starts with prefix (e.g. "web/"), when no exact route matches. */
    public synchronized StationServer routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(strip(prefix), handler);
        return this;
    }

    /** Starts on a free port of 127.0.0.1. */
    public StationServer start() throws IOException {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = any free port). */
    public synchronized StationServer start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("already started");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "station-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    /** "http://127.0.0.1:PORT/" once started, else null. */
    public synchronized String baseUrl() {
        return baseUrl;
    }

    /** Absolute URLs stay; a relative path is put after the base URL; "" stays "". */
    public String resolve(String urlOrPath) {
        if (urlOrPath == null || urlOrPath.isEmpty() || urlOrPath.contains("://")) {
            return urlOrPath == null ? "" : urlOrPath;
        }
        return baseUrl() + strip(urlOrPath);
    }

    /** URL of a file kept by {@link StationData#storeFile}. */
    public String fileUrl(String key) {
        return baseUrl() + "files/" + key;
    }

    /** The last requests as "METHOD path k=v ..." (passwords masked), oldest first. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /**
     * Whether the path needs a logged-in station. The version check does not: the app asks for it
     * at start, before anyone has logged in.
     */
    public static boolean needsLogin(String path) {
        return (path.startsWith("agent/") || path.startsWith("appAgent/")) && !path.equals("agent/check_version");
    }

    // ------------------------------------------------------------------ replies

    /**
     * The rows of a page (from 1) of {@link #PAGE_SIZE} rows; an ApiException(code, emptyMessage
     * on page 1, "没有更多数据了" after it) when that page has none.
     */
    public static <T> List<T> page(List<T> rows, int page, int code, String emptyMessage) throws ApiException {
        List<T> out = page(rows, page);
        if (out.isEmpty()) {
            throw new ApiException(code, page == 1 ? emptyMessage : "没有更多数据了");
        }
        return out;
    }

    /** The rows of a page (from 1) of {@link #PAGE_SIZE} rows; empty past the end. */
    public static <T> List<T> page(List<T> rows, int page) {
        int first = (page - 1) * PAGE_SIZE;
        return first >= rows.size() ? new ArrayList<>() : rows.subList(first, Math.min(rows.size(), first + PAGE_SIZE));
    }

    /** Number of pages of {@link #PAGE_SIZE} rows that rows fill. */
    public static int pageCount(int rows) {
        return (rows + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** Success reply; null data is sent as an empty object. */
    public static Reply ok(Object data, String msg) {
        Reply o = new Reply(CODE_OK, msg);
        o.put("data", data == null ? new JSONObject() : data);
        return o;
    }

    public static Reply fail(int code, String msg) {
        return fail(code, msg, null);
    }

    /** Error reply; data (e.g. {"sound": ...}) is left out when null. */
    public static Reply fail(int code, String msg, Object data) {
        Reply o = new Reply(code, msg);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    // ------------------------------------------------------------------ dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        Object reply;
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = strip(URLDecoder.decode(rawPath == null ? "" : rawPath, "UTF-8"));
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
                }
            }
            ApiRequest req = new ApiRequest(this, ex.getRequestMethod(), path, headers);
            req.parseQuery(ex.getRequestURI().getRawQuery());
            req.parseBody(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            log(req.toString());
            reply = handle(req);
        } catch (Exception e) {
            reply = fail(CODE_SERVER_ERROR, "服务器内部错误: " + e);
        }
        send(ex, reply);
    }

    private Object handle(ApiRequest req) {
        Handler handler = findHandler(req.path());
        synchronized (data) {
            req.account = authenticate(req);
            if (needsLogin(req.path()) && req.account == null) {
                return fail(CODE_NOT_LOGGED_IN, "请先登录");
            }
            if (handler == null) {
                return fail(CODE_NOT_FOUND, "接口不存在: " + req.path());
            }
            try {
                return handler.handle(req);
            } catch (ApiException e) {
                return fail(e.getCode(), e.getMessage(), e.getData());
            } catch (Exception e) {
                return fail(CODE_SERVER_ERROR, "服务器内部错误: " + e);
            }
        }
    }

    private StationData.Account authenticate(ApiRequest req) {
        StationData.Account a = data.findByToken(req.token());
        return a != null && !req.auid().isEmpty() && !req.auid().equals(a.auid) ? null : a;
    }

    private synchronized Handler findHandler(String path) {
        Handler h = routes.get(path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String prefix : prefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixRoutes.get(best);
    }

    private Object serveFile(ApiRequest req) {
        StationData.StoredFile f = data.file(req.path().substring("files/".length()));
        if (f == null) {
            return fail(CODE_NOT_FOUND, "文件不存在");
        }
        return new Raw(f.contentType, f.bytes);
    }

    private void send(HttpExchange ex, Object reply) throws IOException {
        byte[] body;
        String type;
        if (reply instanceof Raw) {
            body = ((Raw) reply).bytes;
            type = ((Raw) reply).contentType;
        } else {
            body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    private void log(String line) {
        synchronized (requestLog) {
            requestLog.addLast(line);
            while (requestLog.size() > LOG_SIZE) {
                requestLog.removeFirst();
            }
        }
    }

    private static String strip(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    /**
     * Runs the server until the process ends. Arguments: [port] [tel:password:station ...];
     * each account is created through {@link StationData#createAccount}. Port 0 picks a free one.
     */
    public static void main(String[] args) throws Exception {
        StationData data = new StationData();
        int port = 8080;
        for (String arg : args) {
            if (arg.matches("\\d+")) {
                port = Integer.parseInt(arg);
            } else {
                String[] p = arg.split(":", 3);
                if (p.length == 3) {
                    data.createAccount(p[0], p[1], p[2]);
                }
            }
        }
        StationServer server = createDefault(data).start(port);
        System.out.println("station server at " + server.baseUrl());
    }
}
