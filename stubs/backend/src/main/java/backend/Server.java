// Stand-in for the app's server (replacement backend): HTTP transport on the
// JDK's HttpServer. Routes:
//   POST /api/jsonroute/Post        signed JSON body -> method dispatch
//   POST /api/upload/controller     multipart field "Filedata" -> {"state":"SUCCESS","filePath":<url>/files/<name>}
//   GET  /files/<name>              uploaded files;  GET /img/<name>  seed pictures (classpath img/)
//   ANY  /sns/oauth2/access_token, /sns/userinfo   plain stand-in for WeChat's sign-in endpoints
// Paths stored in state as "/img/..." or "/files/..." are answered as absolute URLs under this server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Server {
    public static final String SECRET = "APP_SECRET_KEY_PLACEHOLDER";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String SIG = ",\"signature\":\"";
    private static final Pattern LOCAL = Pattern.compile("(^|,|src=\")(/(?:img|files)/)");

    /** The in-memory state (tables, config, uploaded files). */
    public State state = new State();
    /** Method name -> handler; each area adds its own. */
    final Map<String, Api.Handler> methods = new HashMap<>();
    private final HttpServer http;

    private Server(HttpServer http) {
        this.http = http;
        HomeApi.register(methods);
        ShopApi.register(methods);
        AccountApi.register(methods);
        OrderApi.register(methods);
        WalletApi.register(methods);
        ActivityApi.register(methods);
        TeamApi.register(methods);
        GoodsApi.register(methods);
        http.createContext("/api/jsonroute/Post", safe(this::post));
        http.createContext("/api/upload/controller", safe(this::upload));
        http.createContext("/files/", safe(ex -> serve(ex, state.files.get(name(ex)))));
        http.createContext("/img/", safe(ex -> {
            try (InputStream in = Server.class.getResourceAsStream("/img/" + name(ex))) {
                serve(ex, in == null || name(ex).contains("/") ? null : in.readAllBytes());
            }
        }));
        http.createContext("/sns/", safe(this::wechat));
        http.createContext("/", safe(ex -> send(ex, 404, "text/plain", new byte[0])));
    }

    /** Starts a server on 127.0.0.1 (port 0 = ephemeral). */
    public static Server start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Server s = new Server(h);
        h.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        Server s = start(Integer.parseInt(args[0]));
        System.out.println("backend stand-in listening on " + s.url());
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Lowercase hex MD5 of the UTF-8 bytes (passwords and the request signature). */
    public static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- API transport ------------------------------------------------------------------------

    private void post(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject reply;
        if (!signed(body)) {
            reply = Api.env(false, 1, "签名错误", null);
        } else {
            JsonObject req = new JsonParser().parse(body).getAsJsonObject();
            String method = State.str(req, "method");
            JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
            Api.Handler h = methods.get(method);
            if (h == null) {
                reply = Api.env(false, 1, "未知方法", null);
            } else {
                synchronized (state) {
                    try {
                        reply = h.handle(new Api.Call(state, data));
                    } catch (Api.Fail f) {
                        reply = Api.env(false, f.code, f.getMessage(), f.data);
                    }
                }
            }
        }
        sendJson(ex, reply);
    }

    static boolean signed(String body) {
        int i = body.lastIndexOf(SIG);
        if (i < 0 || !body.endsWith("\"}")) return false;
        String sig = body.substring(i + SIG.length(), body.length() - 2);
        String text = (body.substring(0, i) + "}").replace("\\", "");
        return md5(text + SECRET).equalsIgnoreCase(sig);
    }

    // ---- upload and files ---------------------------------------------------------------------

    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        JsonObject r = new JsonObject();
        r.addProperty("state", "ERROR");
        if (bm.find()) {
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            for (int p = indexOf(body, delim, 0); p >= 0; ) {
                int next = indexOf(body, delim, p + delim.length);
                int hEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), p);
                if (next < 0 || hEnd < 0 || hEnd > next) break;
                String head = new String(body, p, hEnd - p, StandardCharsets.UTF_8);
                if (head.contains("name=\"Filedata\"")) {
                    Matcher fm = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(head);
                    String ext = fm.find() && fm.group(1) != null ? fm.group(1).toLowerCase() : ".jpg";
                    String name = State.newId().replace("-", "") + ext;
                    state.files.put(name, Arrays.copyOfRange(body, hEnd + 4, next - 2));
                    r.addProperty("state", "SUCCESS");
                    r.addProperty("filePath", base(ex) + "/files/" + name);
                    break;
                }
                p = next;
            }
        }
        sendJson(ex, r);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String name(HttpExchange ex) {
        String p = ex.getRequestURI().getPath();
        return p.substring(p.indexOf('/', 1) + 1);
    }

    private static void serve(HttpExchange ex, byte[] bytes) throws IOException {
        if (bytes == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        String n = name(ex).toLowerCase();
        send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", bytes);
    }

    // ---- WeChat sign-in stand-in (WXEntryActivity reads access_token, openid, then the user info) ----

    private void wechat(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        JsonObject r = new JsonObject();
        String path = ex.getRequestURI().getPath();
        // Only the code parameter is read here, and the openid is built from it, so each distinct
        // code gives a distinct user and the tokens are plain strings derived from that openid.
        // WeChat's real endpoint also requires appid, secret and grant_type and rejects an invalid
        // code, while this stub ignores those parameters and accepts any non-null code.
        if (path.equals("/sns/oauth2/access_token") && q.get("code") != null) {
            String openid = "wx_" + q.get("code");
            r.addProperty("access_token", "at_" + openid);
            r.addProperty("expires_in", 7200);
            r.addProperty("refresh_token", "rt_" + openid);
            r.addProperty("openid", openid);
            r.addProperty("scope", "snsapi_userinfo");
        } else if (path.equals("/sns/userinfo") && q.get("openid") != null) {
            r.addProperty("openid", q.get("openid"));
            r.addProperty("nickname", "微信用户");
            r.addProperty("sex", 1);
            r.addProperty("language", "zh_CN");
            r.addProperty("city", "深圳");
            r.addProperty("province", "广东");
            r.addProperty("country", "中国");
            r.addProperty("headimgurl", "/img/gray.png");
            r.addProperty("unionid", "un_" + q.get("openid"));
        } else {
            r.addProperty("errcode", 40029);
            r.addProperty("errmsg", "invalid request");
        }
        sendJson(ex, r);
    }

    // ---- output -------------------------------------------------------------------------------

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
    }

    /** Copy of e with every local path ("/img/..", "/files/..", also inside comma lists and src="..") made absolute. */
    static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x, base)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString())
            return new JsonPrimitive(LOCAL.matcher(e.getAsString()).replaceAll("$1" + Matcher.quoteReplacement(base) + "$2"));
        return e;
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(abs(o, base(ex))).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private interface IoHandler {
        void handle(HttpExchange ex) throws IOException;
    }

    private static HttpHandler safe(IoHandler h) {
        return ex -> {
            try {
                h.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                byte[] b = GSON.toJson(Api.env(false, 1, "服务器错误", null)).getBytes(StandardCharsets.UTF_8);
                try { send(ex, 200, "application/json;charset=UTF-8", b); } catch (IOException ignored) { ex.close(); }
            }
        };
    }
}
