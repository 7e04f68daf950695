package fufei;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the pay/login service of com.jk.fufeicommon (FufeiCommonUtil.APIDOMAIN), which is
 * not reachable here: a small HTTP server with in-memory users, sessions (JWTs naming their user),
 * captcha codes and orders. Nobody is a member unless a test calls setVip.
 *
 * Start: java stubs/servers/fufei/FufeiServer.java [port]  (default 18082), then point the app at
 * it with -Dcountai.hosts=api.example=127.0.0.1:PORT,fufei.example=127.0.0.1:PORT. In tests:
 * FufeiServer.start(0), port(), stop().
 *
 * Each area of the service is one class implementing Area that registers its paths here (see
 * AREAS); a handler gets the request's method, path and parameters (query and form) and returns a
 * Reply. Requests carry soft, channel, version, mn and jwt; replies are JSON with a "code".
 */
public class FufeiServer {

    /** One part of the service; registers its handlers with route(). */
    public interface Area {
        void register(FufeiServer server);
    }

    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** JSON reply; value is written by Json.write. */
        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        /** The service's usual answer: {"code":code,"msg":msg,"data":data}. */
        public static Reply result(int status, int code, String msg, Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("msg", msg);
            m.put("data", data);
            return json(status, m);
        }
    }

    private static final List<Area> AREAS = List.of(new ClientArea(), new SoftArea(), new LoginArea());

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final FufeiState state = new FufeiState();

    private FufeiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        for (Area area : AREAS) area.register(this);
    }

    public static FufeiServer start(int port) throws IOException {
        FufeiServer server = new FufeiServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        FufeiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18082);
        System.out.println("fufei pay/login stand-in on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public FufeiState state() {
        return state;
    }

    /** method "GET" or "POST"; path without a leading slash, e.g. "api/client/config". */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " /" + path, handler);
    }

    // --- calls for tests ---

    public FufeiState.User createUser(String nickname) {
        return state.createUser(nickname);
    }

    /** An account that logs in with user name and password (account login). */
    public FufeiState.User createUser(String username, String password) {
        FufeiState.User user = state.createUser(username);
        user.source = "ACCOUNT";
        user.password = password;
        return user;
    }

    /** The code the captcha call last sent to phone (what the SMS says), null when none is open. */
    public String sentCaptcha(String phone) {
        return state.captcha(phone);
    }

    /** A session of 30 days for the user. */
    public String issueJwt(String userId) {
        return state.issueJwt(userId, 30L * 24 * 3600);
    }

    /** A session that ends ttlSeconds from now (negative: already ended). */
    public String issueJwt(String userId, long ttlSeconds) {
        return state.issueJwt(userId, ttlSeconds);
    }

    /** Makes the user a member of plan planId for days from now (negative: ran out days ago). */
    public void setVip(String userId, String planId, int days) {
        state.setVip(userId, planId, System.currentTimeMillis() + days * 86_400_000L, false);
    }

    public void setForeverVip(String userId, String planId) {
        state.setVip(userId, planId, Long.MAX_VALUE, true);
    }

    /** The config text served (at first the shipped config.json). */
    public String configJson() {
        return state.configJson();
    }

    public void setConfigJson(String json) {
        state.setConfigJson(json);
    }

    /** Publishes a newer app version that apk-update-v2 then offers; apk is its file. */
    public void setApkUpdate(int versionCode, String versionName, String content, byte[] apk) {
        state.setApkUpdate(new FufeiState.ApkUpdate(versionCode, versionName, content, apk));
    }

    // --- HTTP ---

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equals(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            Handler handler = routes.get(ex.getRequestMethod() + " " + path);
            if (handler == null) handler = prefixRoute(ex.getRequestMethod(), path);
            reply = handler == null ? Reply.result(404, 404, "no such call: " + path, null)
                : handler.handle(new Request(ex.getRequestMethod(), path, params));
        } catch (RuntimeException e) {
            reply = Reply.result(500, 500, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A route registered as "GET /dir/*" serves every path under /dir/. */
    private Handler prefixRoute(String method, String path) {
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String readConfigFile() {
        Path path = Path.of(System.getProperty("fufei.config", "stubs/servers/fufei/config.json"));
        try {
            return Files.readString(path);
        } catch (IOException e) {
            throw new IllegalStateException("config file not found: " + path.toAbsolutePath()
                + " (run from the project root or set -Dfufei.config)", e);
        }
    }
}
