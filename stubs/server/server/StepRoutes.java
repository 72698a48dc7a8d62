// Part of the backend stand-in: the paths of the step shell (good fortune, the 7-day withdrawal task, reading links, phone pieces, ad reports).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class StepRoutes {

    /** Per-user state of the step shell that the events alone do not hold. */
    static final class StepState {
        LocalDate awardStart;
        boolean awardClaimed;
        int phoneLevel = 1;
        LocalDate phoneDay;
        final List<JsonObject> phoneRecords = new ArrayList<>();
    }

    private static final JsonObject DATA = ApiStandIn.readJson("step.json").getAsJsonObject();
    private static final Map<ApiStandIn.User, StepState> STATES = new WeakHashMap<>();

    private StepRoutes() {
    }

    static void install(ApiStandIn api) {
        // Paths another shell's route file already answers keep that answer.
        put(api, "good_fortune_configs/index", c -> api.needUser(c, () -> ApiStandIn.ok(fortuneConfigs())));
        put(api, "good_fortunes/index", c -> api.needUser(c, () -> ApiStandIn.ok(fortuneIndex(c.user))));
        put(api, "good_fortunes/create", c -> api.needUser(c, () -> createFortune(api, c)));
        put(api, "Taskinfo/get_award", c -> api.needUser(c, () -> awardTask(api, c)));
        put(api, "read_reward/next_link", c -> api.needUser(c, () -> vipLink(api, c)));
        put(api, "taskcenter/fragment", c -> api.needUser(c, () -> ApiStandIn.ok(phoneData(c.user))));
        put(api, "taskcenter/send_fragment", c -> api.needUser(c, () -> phoneChallenge(api, c)));
        put(api, "Creditinfo/fragment_detail", c -> api.needUser(c, () -> ApiStandIn.ok(phoneRecords(c))));
        put(api, "adreport", c -> api.record(c, "ad_show", null));
    }

    private static void put(ApiStandIn api, String path, ApiStandIn.Handler handler) {
        if (api.handler(path) == null) {
            api.route(path, handler);
        }
    }

    // ---- helpers ----

    static StepState state(ApiStandIn.User user) {
        return STATES.computeIfAbsent(user, k -> new StepState());
    }

    static long longOf(JsonObject o, String key) {
        String s = ApiStandIn.str(o, key);
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** Today's events of the type (a type ending in ":" matches as a prefix) whose detail field key equals value (any value when key is null). */
    /** Adds gold to the coins and balance and txq to the coupons, recording the event with what was paid. */
    static JsonObject pay(ApiStandIn api, ApiStandIn.Call call, String type, long gold, long txq, JsonObject reply) {
        call.user.credit(gold, txq);
        call.body.addProperty("paid_gold", gold);
        call.body.addProperty("paid_txq", txq);
        return api.record(call, type, reply);
    }

    // ---- good fortune ----

    static JsonArray tiers() {
        return DATA.getAsJsonObject("good_fortune").getAsJsonArray("tiers");
    }

    /** A tier is reached once the day passes its hour. */
    static JsonObject fortuneConfigs() {
        JsonArray list = new JsonArray();
        int hour = LocalDateTime.now().getHour();
        for (JsonElement e : tiers()) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", t.get("id"));
            item.add("times", t.get("times"));
            item.addProperty("status", hour >= t.get("hour").getAsInt());
            item.addProperty("target_time", String.format("%02d:00", t.get("hour").getAsInt()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    static JsonArray fortuneClaims(ApiStandIn.User user) {
        JsonArray list = new JsonArray();
        for (JsonObject e : user.events) {
            if ("good_fortune".equals(e.get("type").getAsString()) && today().equals(e.get("day").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", e.getAsJsonObject("detail").get("id"));
                item.add("gold", e.getAsJsonObject("detail").get("paid_gold"));
                list.add(item);
            }
        }
        return list;
    }

    static JsonObject fortuneIndex(ApiStandIn.User user) {
        JsonObject data = new JsonObject();
        data.add("list", fortuneClaims(user));
        return data;
    }

    /** Pays the next reached tier once a day, in order: base gold times the tier's multiplier. */
    static JsonObject createFortune(ApiStandIn api, ApiStandIn.Call call) {
        long id = longOf(call.body, "id");
        JsonArray tiers = tiers();
        int index = -1;
        for (int i = 0; i < tiers.size(); i++) {
            if (tiers.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                index = i;
            }
        }
        if (index < 0) {
            return ApiStandIn.fail("没有该福气红包");
        }
        JsonObject tier = tiers.get(index).getAsJsonObject();
        if (LocalDateTime.now().getHour() < tier.get("hour").getAsInt()) {
            return ApiStandIn.fail("福气值未达标");
        }
        int claimed = fortuneClaims(call.user).size();
        if (index < claimed) {
            return ApiStandIn.fail("今日已领取");
        }
        if (index > claimed) {
            return ApiStandIn.fail("请先领取前面的福气红包");
        }
        long gold = DATA.getAsJsonObject("good_fortune").get("base_gold").getAsLong()
                * Long.parseLong(tier.get("times").getAsString());
        long txq = tier.get("txq_num").getAsLong();
        JsonObject reply = new JsonObject();
        reply.addProperty("gold", gold);
        reply.addProperty("txq_num", txq);
        return pay(api, call, "good_fortune", gold, txq, reply);
    }

    // ---- reading links ----

    static JsonObject vipLink(ApiStandIn api, ApiStandIn.Call call) {
        JsonObject conf = DATA.getAsJsonObject("vip_read");
        int reads = ApiStandIn.countToday(call.user, "vip_read");
        JsonObject data = new JsonObject();
        data.addProperty("pool_state", reads < conf.get("per_day").getAsInt() ? "normal" : "empty");
        data.addProperty("link", api.baseUrl() + conf.get("link").getAsString() + (reads + 1));
        data.addProperty("user_read_record_id", String.valueOf(call.user.events.size() + 1));
        return api.record(call, "vip_read", data);
    }

    // ---- the 7-day withdrawal task ----

    /** The 7-day withdrawal task: day i is done (sign_status 2) when a withdrawal was made that day. */
    static JsonObject awardTaskData(ApiStandIn.User user) {
        StepState st = state(user);
        if (st.awardStart == null) {
            // the task runs from the day of the user's first event, the guest login
            st.awardStart = LocalDate.parse(user.events.get(0).get("day").getAsString());
        }
        JsonObject conf = DATA.getAsJsonObject("award_task");
        int days = conf.get("days").getAsInt();
        JsonArray logs = new JsonArray();
        int success = 0;
        boolean missed = false;
        for (int i = 0; i < days; i++) {
            String day = st.awardStart.plusDays(i).toString();
            boolean done = false;
            for (JsonObject e : user.events) {
                done |= e.get("type").getAsString().startsWith("withdraw:") && day.equals(e.get("day").getAsString());
            }
            success += done ? 1 : 0;
            missed |= !done && st.awardStart.plusDays(i).isBefore(LocalDate.now());
            JsonObject log = new JsonObject();
            log.addProperty("sign_status", done ? 2 : 1);
            logs.add(log);
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_task_id", Math.abs((long) user.userid.hashCode()));
        data.addProperty("success_count", success);
        data.add("log_list", logs);
        data.addProperty("status", st.awardClaimed ? 4 : success >= days ? 3 : missed ? 2 : 1);
        return data;
    }

    static JsonObject awardTask(ApiStandIn api, ApiStandIn.Call call) {
        JsonObject data = awardTaskData(call.user);
        if (longOf(call.body, "user_task_id") != data.get("user_task_id").getAsLong()) {
            return ApiStandIn.fail("任务不存在");
        }
        if (data.get("status").getAsInt() != 3) {
            return ApiStandIn.fail(data.get("status").getAsInt() == 4 ? "已领取" : "任务未完成");
        }
        state(call.user).awardClaimed = true;
        JsonObject conf = DATA.getAsJsonObject("award_task");
        JsonObject reply = new JsonObject();
        reply.add("gold", conf.get("gold"));
        return pay(api, call, "award_task", conf.get("gold").getAsLong(), conf.get("txq_num").getAsLong(), reply);
    }

    // ---- phone pieces ----

    static JsonArray levels() {
        return DATA.getAsJsonObject("phone").getAsJsonArray("levels");
    }

    static boolean canChallenge(StepState st) {
        return !LocalDate.now().equals(st.phoneDay);
    }

    static JsonObject phoneData(ApiStandIn.User user) {
        StepState st = state(user);
        JsonObject data = new JsonObject();
        data.add("challenges", levels().deepCopy());
        data.addProperty("can_challenge", canChallenge(st));
        data.addProperty("current_challenge_level", st.phoneLevel);
        return data;
    }

    /** Plays the day's challenge level: one phone piece plus the level's prize, then moves to the next level. */
    static JsonObject phoneChallenge(ApiStandIn api, ApiStandIn.Call call) {
        StepState st = state(call.user);
        if (!canChallenge(st)) {
            return ApiStandIn.fail("请明天继续闯关换手机");
        }
        JsonObject conf = DATA.getAsJsonObject("phone");
        JsonObject level = levels().get(st.phoneLevel - 1).getAsJsonObject();
        int showType = level.get("show_type").getAsInt();
        long gold = showType == 1 || showType == 4 ? conf.get("gold").getAsLong() * (showType == 1 ? 2 : 1) : 0;
        long txq = showType == 2 ? conf.get("txq_num").getAsLong() : 0;
        long fragment = conf.get("fragment").getAsLong() * (showType == 3 || showType == 5 ? 2 : 1);
        call.user.fragment += fragment;
        JsonObject record = new JsonObject();
        record.addProperty("title", "第" + st.phoneLevel + "关 " + level.get("title").getAsString());
        record.addProperty("adddate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.addProperty("fragment", fragment);
        st.phoneRecords.add(0, record);
        st.phoneDay = LocalDate.now();
        st.phoneLevel = st.phoneLevel % levels().size() + 1;
        JsonObject reply = new JsonObject();
        reply.addProperty("award", gold);
        reply.addProperty("txq_num", txq);
        reply.addProperty("fragment_award", fragment);
        reply.addProperty("can_challenge", canChallenge(st));
        reply.addProperty("current_challenge_level", st.phoneLevel);
        return pay(api, call, "phone_fragment", gold, txq, reply);
    }

    /** The user's piece records, newest first, ten a page. */
    static JsonObject phoneRecords(ApiStandIn.Call call) {
        List<JsonObject> all = state(call.user).phoneRecords;
        int page = Math.max(1, ApiStandIn.intOf(call.body, "page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
