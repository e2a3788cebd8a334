// Stands in for the delivery server: an HTTP server on localhost that answers the app's UrlConstants paths.
package com.evsatro.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server stand-in. Tests call {@link #start()} / {@link #stop()}; alone it runs with {@link #main}.
 * Requests carry form or query parameters; answers are {code, message, data} with code 200 for success.
 * The port is 18080 (the app's string resources point there); -Dstub.server.port or the first argument changes it.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18080;
    /** Business code for a missing or unknown token: the session is lost and the app logs in again. */
    public static final int CODE_RELOGIN = 401;
    /** Business code for a refused request (wrong password, bad code, not allowed now). */
    public static final int CODE_REFUSED = 400;

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, Route> PREFIXES = new LinkedHashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static State state;
    private static String baseUrl;
    /** Prints the captcha and SMS codes to the console (alone and under the start command; tests stay quiet). */
    public static boolean log;

    static {
        Routes r = new Routes(ROUTES, PREFIXES);
        StartApi.register(r);
        AuthApi.register(r);
        CourierApi.register(r);
        OrderApi.register(r);
        OrderDetailApi.register(r);
        OrderSideApi.register(r);
        FaceLoginApi.register(r);
        MapApi.register(r);
        ServiceApi.register(r);
        MineApi.register(r);
        AccountApi.register(r);
        WarningApi.register(r);
        SettingsApi.register(r);
        CampusApi.register(r);
        Pages.register(r);
        MoneyApi.register(r);
    }

    private StubServer() {}

    /** Starts the server (once) with a fresh state from the seed file and returns its base URL. */
    public static synchronized String start() throws IOException {
        return start(Integer.getInteger("stub.server.port", DEFAULT_PORT));
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) return baseUrl;
        State seeded = State.fromSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = seeded;
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        state = null;
        baseUrl = null;
    }

    /** The live state, for tests that check what a request changed. */
    public static synchronized State state() {
        return state;
    }

    /** The base URL while running (for links the server hands out). */
    static synchronized String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        log = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", DEFAULT_PORT);
        System.out.println("stub server listening on " + start(port) + " (Ctrl-C stops it)");
    }

    static void log(String line) {
        if (log) System.out.println(line);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(type, body, params, files);
            State st = state();
            Route route = ROUTES.get(path);
            for (Map.Entry<String, Route> p : PREFIXES.entrySet()) {
                if (route == null && path.startsWith(p.getKey())) route = p.getValue();
            }
            if (st == null) {
                reply = Reply.fail(503, "服务未启动");
            } else if (route == null) {
                reply = Reply.fail(404, "接口不存在: " + path);
            } else {
                synchronized (st) {
                    String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                    JSONObject courier = st.courierByToken(token);
                    if (route.needsCourier && courier == null) {
                        reply = Reply.fail(CODE_RELOGIN, "登录失效，请重新登录");
                    } else if (route.needsCourier && ServiceApi.frozen(path, courier) != null) {
                        reply = ServiceApi.frozen(path, courier);
                    } else if (route.needsCourier && LayersApi.held(st, path, courier) != null) {
                        reply = LayersApi.held(st, path, courier);
                    } else {
                        Req req = new Req(st, path, params, courier);
                        req.files.putAll(files);
                        reply = route.handler.handle(req);
                    }
                }
            }
            if (log) {
                Map<String, String> shown = new LinkedHashMap<>(params);
                shown.computeIfPresent("password", (k, v) -> "***");
                shown.computeIfPresent("stream", (k, v) -> v.length() > 60 ? v.substring(0, 40) + "…(" + v.length() + " chars)" : v);
                log(ex.getRequestMethod() + " " + path + " " + shown + " -> " + reply.code + (reply.message == null ? "" : " " + reply.message));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "服务器错误: " + e);
        }
        byte[] out;
        String contentType;
        if (reply.raw != null) {
            out = reply.raw;
            contentType = reply.contentType;
        } else {
            JSONObject env = new JSONObject(true);
            env.put("code", reply.code);
            env.put("message", reply.message);
            env.put("data", reply.data);
            if (reply.top != null) env.putAll(reply.top);
            out = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String bearer(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        return header.substring("Bearer ".length()).trim();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Form fields into params; each file part's bytes into files, and its file name into params. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), bytes);
                params.put(name.group(1), file.group(1));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    /** A path's handler and whether it needs a logged-in courier. */
    static final class Route {
        final Handler handler;
        final boolean needsCourier;

        Route(Handler handler, boolean needsCourier) {
            this.handler = handler;
            this.needsCourier = needsCourier;
        }
    }

    /** Where the endpoint groups register their paths (exact, case-sensitive, any method). */
    static final class Routes {
        private final Map<String, Route> map;
        private final Map<String, Route> prefixes;

        Routes(Map<String, Route> map, Map<String, Route> prefixes) {
            this.map = map;
            this.prefixes = prefixes;
        }

        /** A path answered with or without a session. */
        void open(String path, Handler h) {
            map.put(path, new Route(h, false));
        }

        /** A path that needs the courier named by the token. */
        void auth(String path, Handler h) {
            map.put(path, new Route(h, true));
        }

        /** Every path under a prefix (pages and images), with or without a session. */
        void openPrefix(String prefix, Handler h) {
            prefixes.put(prefix, new Route(h, false));
        }
    }

    interface Handler {
        Reply handle(Req req) throws Exception;
    }
}
