/*
 * Stand-in for the DH SDK server and the game auth server (not to be had here): a small local HTTP server that
 * answers each request from its own parameters, and keeps the requests it saw. The start command and the tests
 * point the app at it through the meta-data dh_serverUrl and FlashPlayApisUrl.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {

    /** A request as the server saw it: its path and its parameters (query and form body). */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> issuedTokens = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests seen on a path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(isGzip(raw) ? readAll(new GZIPInputStream(new ByteArrayInputStream(raw))) : raw, StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if (!body.startsWith("[")) {
            parse(body, params);
        }
        requests.add(new Request(path, params, body));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JSONObject answer;
        try {
            answer = answer(path, params, body, exchange.getRequestHeaders().getFirst("product_id"), base);
        } catch (Exception e) {
            answer = new JSONObject();
            put(answer, "result", 0, "msg", e.toString());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, Map<String, String> p, String body, String productId, String base) throws Exception {
        JSONObject json = new JSONObject();
        switch (path) {
            case "port":
                return put(json, "sdkUrl", base, "logUrl", base + "log");
            case "app/config":
                JSONObject item = put(new JSONObject(), "appId", productId == null ? 0 : Integer.parseInt(productId), "appName", "app" + productId, "openPay", true);
                return put(json, "userCenterSite", base + "center", "logSite", base + "log", "ForgePwdSite", base + "forgot",
                        "serviceAgreeSite", base + "terms", "item", item);
            case "login/check": {
                String sid = new JSONObject(p.get("cpdata")).getJSONObject("data").optString("sid");
                if (sid.isEmpty()) {
                    return put(json, "result", 0, "msg", "no session id");
                }
                String uid = String.valueOf((sid.hashCode() & 0x7fffffff) % 100000000);
                String token = md5(uid + ":" + sid);
                issuedTokens.put(uid, token);
                return put(json, "result", 1, "uid", uid, "uname", "uc_" + uid, "logintype", "LoginType_Common", "token", token,
                        "sign", md5(uid + token), "memo", uid, "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            }
            case "thdha": {
                String uid = p.get("accountid");
                String token = p.get("token");
                if (uid == null || token == null || !token.equals(issuedTokens.get(uid))) {
                    return put(json, "result", 0, "msg", "token invalid");
                }
                return put(json, "result", 1, "id", uid, "token", md5(token), "fl", 0, "msg", "ok");
            }
            case "pay/order":
            case "pay/request":
            case "pay/cporder": {
                int price = Integer.parseInt(p.getOrDefault("price", "0"));
                String user = p.getOrDefault("userid", "");
                if (price <= 0 || user.isEmpty()) {
                    return put(json, "result", 0, "msg", "bad order");
                }
                String order = p.getOrDefault("dhorder", "");
                order = order.isEmpty() ? "DH" + System.currentTimeMillis() + counter.incrementAndGet() : order;
                return put(json, "result", 1, "dh_order", order, "notify_url", base + "pay/notify", "price", price, "sig", md5(order + price));
            }
            case "log":
                if (body.startsWith("[")) {
                    return put(json, "result", 1, "count", new JSONArray(body).length());
                }
                if ("sdkinit".equals(p.get("action"))) {
                    return put(json, "result", 1, "resultInfo", "log" + counter.incrementAndGet());
                }
                return put(json, "result", 1, "id", p.get("id"));
            default:
                json.put("result", 1);
                for (Map.Entry<String, String> entry : p.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                return json;
        }
    }

    private static JSONObject put(JSONObject json, Object... keyValues) {
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static boolean isGzip(byte[] raw) {
        return raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
