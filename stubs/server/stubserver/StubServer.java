// Stand-in replacement of the Yoomath app's backend, for local runs and tests: the HTTP side
// (JDK com.sun.net.httpserver on 127.0.0.1), form/query parsing, the S_T-header-or-cookie token check,
// the reply envelope {"ret_code","ret_msg","ret"} and the routes the app calls.
// The data and the logic live in Store. Run: java stubserver.StubServer [port] [seed.json]
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    public static final String COOKIE = "masCookie";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private byte[] apk;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed at stubs/server/seed.json (relative to the current dir). */
    public static StubServer start(int port) { return start(port, DEFAULT_SEED); }

    public static StubServer start(int port, String seedPath) {
        try {
            Store store = Store.load(Path.of(seedPath));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer s = new StubServer(http, store);
            store.baseUrl = s.baseUrl();
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public Store store() { return store; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println(s.baseUrl());
    }

    // ---------- plumbing ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/f/file/") || path.startsWith("/f/apk/")) { serveFile(ex, path); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (!path.equals("/f/up/avatar")) parseForm(new String(body, StandardCharsets.UTF_8), p);
            String token = token(ex);
            JSONObject reply;
            int status = 200;
            try {
                Object ret = route(path, p, store.userByToken(token), token, body, ex);
                reply = Store.obj("ret_code", 0, "ret_msg", "", "ret", ret);
                if (ret instanceof JSONObject && ((JSONObject) ret).containsKey("token"))
                    ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + ((JSONObject) ret).getString("token") + "; Path=/");
            } catch (Store.Fail f) {
                status = f.code == 404 ? 404 : 200;
                reply = Store.obj("ret_code", f.code, "ret_msg", f.getMessage());
            }
            send(ex, status, "application/json; charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            String msg = JSON.toJSONString(Store.obj("ret_code", 500, "ret_msg", "server error: " + e));
            send(ex, 500, "application/json; charset=UTF-8", msg.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    /** The session token: the S_T header when it names a session, else the session cookie. */
    private String token(HttpExchange ex) {
        String st = ex.getRequestHeaders().getFirst("S_T");
        if (st != null && !st.isEmpty() && store.userByToken(st) != null) return st;
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null)
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && !kv[1].isEmpty()) return kv[1];
            }
        return st == null || st.isEmpty() ? null : st;
    }

    private static Store.User need(Store.User u) {
        if (u == null) throw new Store.Fail(101, "登录已失效，请重新登录");
        return u;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.equals("/f/apk/yoomath.apk")) {
            // Unlike a real package download, these bytes are all zeros: a new array of
            // store.apkBytes() length, made once under the lock and then reused for every request.
            synchronized (this) { if (apk == null) apk = new byte[store.apkBytes()]; }
            send(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        byte[] b = path.startsWith("/f/file/") ? store.file(path.substring("/f/file/".length())) : null;
        if (b == null) { send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String type = b.length > 3 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? "image/jpeg"
                : b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "image/png" : "application/octet-stream";
        send(ex, 200, type, b);
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) if (p.get(k) != null && !p.get(k).isEmpty()) return p.get(k);
        return null;
    }

    // ---------- routes ----------

    private Object route(String path, Map<String, String> p, Store.User u, String token, byte[] body, HttpExchange ex) {
        Store s = store;
        switch (path) {
            case "/zy/m/account/login": return s.login(p.get("username"), p.get("password"));
            case "/zy/m/account/create": return s.register(p.get("name"), p.get("password"), p.get("type"));
            case "/zy/m/account/resetPassword": s.resetPassword(need(u), p.get("oldPwd"), p.get("password")); break;
            case "/zy/m/account/logout":
                s.logout(u == null ? null : token, p.get("token"));
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
                break;
            case "/zy/m/s/class/join": s.joinClass(need(u), p.get("clazzCode"), p.get("realname")); break;

            case "/zy/m/s/common/listTextbook": return s.listTextbook();
            case "/zy/m/s/p/chooseTextbook": s.chooseTextbook(need(u), p.get("textbookCode")); break;

            case "/zy/m/s/dp/findDailyPractise": return s.dailyPractices(need(u), "", true);
            case "/zy/m/s/dp/queryDailyPractise": return s.dailyPractices(need(u), p.get("cursor"), false);
            case "/zy/m/s/dp/queryPractiseQuestions": return s.practiceQuestions(need(u), p.get("practiseId"));
            case "/zy/m/s/dp/doPractiseAgain": s.practiseAgain(need(u), first(p, "practiseId", "sectionCode", "id")); break;
            case "/zy/m/s/dp/listSettings": return s.listSettings(need(u));
            case "/zy/m/s/dp/setDifficulty": s.setDifficulty(need(u), p.get("difficulty")); break;
            case "/zy/m/s/uc/sectionTree": return s.sectionTree(need(u));
            case "/zy/m/s/dp/setProgress": s.setProgress(need(u), p.get("sectionCode")); break;
            case "/zy/m/s/uc/textbookList": return s.textbookList(need(u));

            case "/zy/m/s/exe/exerciseSectionTree": return s.exerciseSectionTree(need(u), p.get("textbookCode"));
            case "/zy/m/s/exe/questions": return s.exerciseQuestions(need(u), p.get("sectionCode"));
            case "/zy/m/s/exe/commit": return s.commit(need(u), 1, p);

            case "/zy/m/s/fallible/index": return s.fallibleIndex(need(u));
            case "/zy/m/s/fallible/sectionTree": return s.fallibleTree(need(u), p.get("textbookCode"));
            case "/zy/m/s/fallible/questions": return s.fallibleQuestions(need(u), p.get("sectionCode"));

            case "/zy/m/s/dp/commit": return s.commit(need(u), 2, p);
            case "/zy/m/s/sep/queryPaperList": return s.paperList(need(u), "true".equals(p.get("flag")));
            case "/zy/m/s/sep/queryQuestionList": return s.paperQuestions(need(u), p.get("type"), p.get("value"));
            case "/zy/m/s/sep/queryHistoryPaperList": return s.historyPapers(need(u), p.get("cursor"));
            case "/zy/m/s/sep/commit": return s.commit(need(u), 3, p);
            case "/zy/m/s/sep/rePractice": s.rePractice(need(u), first(p, "paperId", "sectionCode", "value", "id")); break;

            case "/zy/m/s/uc/index": return s.userInfo(need(u));
            case "/zy/m/s/p/updateName": s.updateName(need(u), p.get("name")); break;
            case "/zy/m/s/p/updateSex": s.updateSex(need(u), p.get("sex")); break;
            case "/zy/m/s/p/updateBirthDay": s.updateBirthday(need(u), first(p, "birthDay", "birthday")); break;
            case "/f/up/avatar": return s.uploadAvatar(need(u), body);
            case "/zy/m/s/p/updateAvatar": s.updateAvatar(need(u), first(p, "avatar", "url", "id")); break;
            case "/zy/m/s/qc/query": return s.collections(need(u), p.get("cursor"), p.get("keyword"));
            case "/zy/m/s/qc/collect": s.collect(need(u), p.get("questionId")); break;
            case "/zy/m/s/qc/cancelCollect": s.cancelCollect(need(u), p.get("questionId")); break;

            case "/zy/m/s/hk/index": return s.homeworkIndex(need(u));
            case "/zy/m/s/hk/queryHistory": return s.homeworkHistory(need(u), p.get("cursor"));

            case "/zy/m/v/check": {
                String v = first(p, "version") != null ? p.get("version") : ex.getRequestHeaders().getFirst("VERSION");
                int code = 0;
                try { code = Integer.parseInt(v.trim()); } catch (RuntimeException e) { /* no version sent: 0 */ }
                return s.checkVersion(code);
            }
            case "/zy/m/device/register": s.registerDevice(u, p); break;
            case "/zy/m/device/unregister": s.unregisterDevice(p.get("token")); break;
            case "/msg/push/clear": need(u); break; // the stand-in keeps no push messages
            default: throw new Store.Fail(404, "no such endpoint: " + path);
        }
        return null;
    }
}
