// Stands in for the app's backend, which can't be had: a JDK HttpServer on 127.0.0.1 that answers
// the app's API paths from the signed request and from per-run state, with settings from
// settings.json beside this file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ApiStandIn {

    /** One request: path, JSON body (or query parameters), the decoded "b" and the caller. */
    public static class Call {
        public String path;
        public JsonObject body = new JsonObject();
        /** The body as the app sent it, before b's fields are merged into body. */
        public JsonObject sent;
        public JsonObject b = new JsonObject();
        public User user;
    }

    /** Answers one path; returns the whole reply object. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    /** A user created by the guest login, with its coins, balance and events. */
    public static class User {
        public long id;
        public String userid;
        public String deviceKey;
        public long coins;
        public long balance;
        public long txqNum;
        public long fragment;
        public int isWxBind;
        public String nickname = "";
        public String avatar = "";
        public final Map<String, Long> todayCoins = new HashMap<>();
        public final Map<Integer, Integer> ballReads = new HashMap<>();
        public final List<JsonObject> events = new ArrayList<>();

        /** Adds gold to the coins, the balance and today's coins, and txq to the coupons. */
        public void credit(long gold, long txq) {
            coins += gold;
            balance += gold;
            todayCoins.merge(LocalDate.now().toString(), gold, Long::sum);
            txqNum += txq;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject settings;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public ApiStandIn() {
        settings = readJson("settings.json").getAsJsonObject();
        routes.put("Login/guestlogin", this::guestLogin);
        routes.put("Version/config", call -> ok(configFor(call.user)));
        routes.put("prevention/black_app", call -> ok(blackApps()));
        routes.put("user_black_app_records/create", call -> record(call, "black_app", null));
        routes.put("prevention/ad_report", call -> record(call, "ad_error", null));
        routes.put("version/version_check", call -> ok(versionCheck(call)));
        routes.put("Taskcenter/get_double_config", call -> ok(settings.getAsJsonObject("double_config").deepCopy()));
        routes.put("adreport/daily_active", call -> record(call, "daily_active", null));
        routes.put("adreport/earnings", call -> record(call, "earnings", null));
        routes.put("Taskfloatball/index", call -> needUser(call, () -> ok(taskBall(call.user, intOf(call.body, "type")))));
        routes.put("MyCenter/mycenter", call -> needUser(call, () -> ok(myCenter(call.user))));
        DramaRoutes.install(this);
        DramaTaskRoutes.install(this);
        StepRoutes.install(this);
        NewsRoutes.install(this);
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Base URL for the app's api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds or replaces the handler of a path. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public Handler handler(String path) {
        return routes.get(path);
    }

    public List<JsonObject> events() {
        return events;
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn standIn = new ApiStandIn();
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.baseUrl());
    }

    // ---- HTTP ----

    void serve(HttpExchange exchange) throws IOException {
        String reply;
        int code = 200;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Handler handler = routes.get(path);
            if (handler == null) {
                code = 404;
                reply = gson.toJson(fail("no such path: " + path));
            } else {
                Call call = readCall(exchange, path);
                synchronized (this) {
                    reply = gson.toJson(call == null ? fail("sign error") : handler.handle(call));
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = gson.toJson(fail(String.valueOf(e)));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads the JSON body (POST) or query (GET); null when the sign does not match. */
    Call readCall(HttpExchange exchange, String path) throws IOException {
        Call call = new Call();
        call.path = path;
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isEmpty()) {
                call.body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (!call.body.has(key)) {
                    call.body.addProperty(key, value);
                }
            }
        }
        if (call.body.has("sign") && !call.body.get("sign").getAsString().equals(sign(call.body))) {
            return null;
        }
        call.sent = call.body.deepCopy();
        if (call.body.has("b")) {
            call.b = decodeB(call.body.get("b").getAsString());
            // the reward form of the request moves its fields (e.g. ecpm) into b, as their JSON
            // text: a string keeps its quotes
            for (Map.Entry<String, JsonElement> e : call.b.entrySet()) {
                String text = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
                    e.setValue(JsonParser.parseString(text));
                }
                if (!call.body.has(e.getKey())) {
                    call.body.add(e.getKey(), e.getValue());
                }
            }
        }
        call.user = findUser(call.b);
        return call;
    }

    // ---- the app's signing rule (RequestHelper, CodecUtils) ----

    /** MD5 of the sorted "key=value" pairs joined by "&", without "sign". */
    public static String sign(JsonObject body) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : new TreeMap<>(body.asMap()).entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue().isJsonNull()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            JsonElement v = e.getValue();
            boolean isString = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString();
            text.append(e.getKey()).append('=').append(isString ? v.getAsString() : v.toString());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64, then XOR with the 8-byte key (all zeros in CodecUtils); the last two bytes are checksums. */
    public static JsonObject decodeB(String b) {
        byte[] key = new byte[8];
        byte[] raw = Base64.getMimeDecoder().decode(b);
        byte[] data = new byte[raw.length - 2];
        byte xor = 0;
        for (int i = 0; i < data.length; i++) {
            xor ^= raw[i];
            data[i] = (byte) (raw[i] ^ key[i % 8]);
        }
        if (raw[data.length] != (byte) (xor ^ key[0]) || raw[data.length + 1] != (byte) (xor ^ key[1])) {
            throw new IllegalArgumentException("bad b checksum");
        }
        return JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- users ----

    static String deviceKey(JsonObject b) {
        return str(b, "android_id") + "|" + str(b, "imei") + "|" + str(b, "oaid");
    }

    User findUser(JsonObject b) {
        User user = usersById.get(str(b, "userid"));
        return user != null ? user : usersByDevice.get(deviceKey(b));
    }

    JsonObject guestLogin(Call call) {
        User user = call.user;
        if (user == null) {
            user = new User();
            user.id = usersById.size() + 1;
            user.userid = String.valueOf(100000 + user.id);
            user.deviceKey = deviceKey(call.b);
            user.nickname = "guest" + user.userid;
            usersById.put(user.userid, user);
            usersByDevice.put(user.deviceKey, user);
            addEvent(user, "register", call.body);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("msg", "ok");
        reply.add("member", member(user));
        return reply;
    }

    JsonObject member(User user) {
        JsonObject newUser = settings.getAsJsonObject("new_user");
        boolean drawn = hasEvent(user, "xs_award");
        JsonObject m = new JsonObject();
        m.addProperty("userid", user.userid);
        m.addProperty("nickname", user.nickname);
        m.addProperty("avatar", user.avatar);
        m.addProperty("invitecode", Long.toString(user.id * 7919 + 1000, 36).toUpperCase());
        m.addProperty("is_wx_bind", user.isWxBind);
        m.addProperty("is_tuiguang", 0);
        m.addProperty("is_xs_award", drawn ? 0 : 1);
        m.addProperty("xs_award_is_draw", drawn ? 1 : 0);
        m.add("xs_award", newUser.get("xs_award"));
        m.add("xs_txq_num", newUser.get("xs_txq_num"));
        m.add("xs_show_amount", newUser.get("xs_show_amount"));
        return m;
    }

    JsonObject needUser(Call call, java.util.function.Supplier<JsonObject> then) {
        return call.user == null ? fail("not logged in") : then.get();
    }

    void addEvent(User user, String type, JsonObject detail) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.addProperty("userid", user == null ? "" : user.userid);
        event.addProperty("day", LocalDate.now().toString());
        event.add("detail", detail.deepCopy());
        events.add(event);
        if (user != null) {
            user.events.add(event);
        }
    }

    boolean hasEvent(User user, String type) {
        for (JsonObject e : user.events) {
            if (type.equals(e.get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static int countToday(User user, String type) {
        return countToday(user, type, null, null);
    }

    /**
     * Today's events of the type (a type ending in ':' counts every type it starts), with the
     * detail's key equal to value when a key is given.
     */
    static int countToday(User user, String type, String key, String value) {
        int n = 0;
        String today = LocalDate.now().toString();
        for (JsonObject e : user.events) {
            String t = e.get("type").getAsString();
            boolean typeMatches = type.endsWith(":") ? t.startsWith(type) : type.equals(t);
            if (!typeMatches || !today.equals(e.get("day").getAsString())) {
                continue;
            }
            if (key == null || value.equals(str(e.getAsJsonObject("detail"), key))) {
                n++;
            }
        }
        return n;
    }

    /** Records the request (body plus decoded b) as an event of the caller. */
    JsonObject record(Call call, String type, JsonElement data) {
        JsonObject detail = call.body.deepCopy();
        detail.remove("b");
        detail.remove("sign");
        for (Map.Entry<String, JsonElement> e : call.b.entrySet()) {
            detail.add(e.getKey(), e.getValue());
        }
        addEvent(call.user, type, detail);
        return ok(data);
    }

    // ---- payloads ----

    JsonObject configFor(User user) {
        JsonObject config = settings.getAsJsonObject("config").deepCopy();
        config.addProperty("today_video", user == null ? 0 : countToday(user, "earnings"));
        config.addProperty("today_double_num", user == null ? 0 : countToday(user, "double"));
        return config;
    }

    JsonObject blackApps() {
        List<String> names = new ArrayList<>();
        for (JsonElement e : settings.getAsJsonArray("black_apps")) {
            names.add(e.getAsString());
        }
        JsonObject data = new JsonObject();
        data.addProperty("packagename", String.join(",", names));
        return data;
    }

    /** need_update is 1 when the caller sends a version lower than the latest (api.latestVersion, default the app's own). */
    JsonObject versionCheck(Call call) {
        JsonObject latest = settings.getAsJsonObject("version").deepCopy();
        latest.addProperty("version_num", System.getProperty("api.latestVersion", latest.get("version_num").getAsString()));
        latest.addProperty("download_url", baseUrl() + latest.get("download_url").getAsString());
        String sent = str(call.body, "version").isEmpty() ? str(call.b, "version") : str(call.body, "version");
        JsonObject data = new JsonObject();
        data.addProperty("need_update", !sent.isEmpty() && compareVersions(sent, latest.get("version_num").getAsString()) < 0 ? 1 : 0);
        data.add("version", latest);
        return data;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The user's floating ball for a scene: reads so far in the cycle and the next credit. */
    JsonObject taskBall(User user, int scene) {
        JsonObject ball = settings.getAsJsonObject("task_ball").deepCopy();
        // the drama players' spinning packet (type 4) plays a cycle of 3 rounds
        JsonElement cycle = ball.remove("cycle_by_type").getAsJsonObject().get(String.valueOf(scene));
        if (cycle != null) {
            ball.add("cycle", cycle);
        }
        int reads = user.ballReads.getOrDefault(scene, 0);
        boolean cycleDone = reads > 0 && reads % ball.get("cycle").getAsInt() == 0;
        ball.addProperty("cycle_read_num", reads % ball.get("cycle").getAsInt());
        ball.addProperty("click_status", reads > 0 ? 1 : 0);
        ball.addProperty("canRead", true);
        ball.addProperty("canLookVideo", cycleDone);
        ball.addProperty("canShowVideo", cycleDone);
        return ball;
    }

    JsonObject myCenter(User user) {
        JsonObject data = new JsonObject();
        data.addProperty("todaycoin", String.valueOf(user.todayCoins.getOrDefault(LocalDate.now().toString(), 0L)));
        data.addProperty("credits", String.valueOf(user.balance));
        data.addProperty("money", String.format("%.2f", user.balance / 10000.0));
        data.addProperty("welfare", welfare(user));
        data.addProperty("txq_num", user.txqNum);
        data.addProperty("fragment", user.fragment);
        return data;
    }

    /** The welfare red packet in yuan: what the user's coins come to. */
    static String welfare(User user) {
        return String.format("%.2f", user.coins / 10000.0);
    }

    // ---- envelope (BaseResultBean) ----

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("msg", "ok");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    public static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("msg", msg);
        return reply;
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    static JsonElement readJson(String name) {
        InputStream in = ApiStandIn.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing data file server/" + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
