// Part of the backend stand-in: the paths of the step shell (step rewards, good fortune, tasks, sign-in, phone pieces, withdrawal).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class StepRoutes {

    /** Per-user state of the step shell that the events alone do not hold. */
    static final class StepState {
        LocalDate lastSign;
        int seven;
        int streak;
        final Set<Integer> signTasksClaimed = new HashSet<>();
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
        put(api, "ad_reward/create", c -> api.needUser(c, () -> adAward(api, c)));
        put(api, "zp/ad_reward", c -> api.needUser(c, () -> videoReward(api, c, "amount")));
        put(api, "task_processes/create", c -> api.needUser(c, () -> videoReward(api, c, "gold")));
        put(api, "Taskbubble/index", c -> api.needUser(c, () -> ApiStandIn.ok(bubbles(api, c.user))));
        put(api, "redrain/index", c -> api.needUser(c, () -> ApiStandIn.ok(redrain(api, c.user))));
        put(api, "Taskinfo/task_index", c -> api.needUser(c, () -> ApiStandIn.ok(taskIndex(api, c.user))));
        put(api, "task_rewards/create", c -> api.needUser(c, () -> taskReward(api, c, longOf(c.body, "task_id"))));
        put(api, "taskcenter/send_award", c -> api.needUser(c, () -> taskReward(api, c, longOf(c.body, "logid"))));
        put(api, "Taskinfo/get_award", c -> api.needUser(c, () -> awardTask(api, c)));
        put(api, "taskcenter/voice_red_award", c -> api.needUser(c, () -> voiceAward(api, c)));
        put(api, "read_reward/next_link", c -> api.needUser(c, () -> vipLink(api, c)));
        put(api, "taskinfo/task_sign_info", c -> api.needUser(c, () -> ApiStandIn.ok(signInfo(api, c.user))));
        put(api, "taskcenter/sign_award", c -> api.needUser(c, () -> signAward(api, c)));
        put(api, "CashInfo/signOutCash", c -> api.needUser(c, () -> signTaskCash(api, c)));
        put(api, "cashinfo/home103", c -> api.needUser(c, () -> ApiStandIn.ok(cashHome(api, c.user))));
        put(api, "cashinfo/cashout103", c -> api.needUser(c, () -> cashOut(api, c)));
        put(api, "taskcenter/fragment", c -> api.needUser(c, () -> ApiStandIn.ok(phoneData(c.user))));
        put(api, "taskcenter/send_fragment", c -> api.needUser(c, () -> phoneChallenge(api, c)));
        put(api, "Creditinfo/fragment_detail", c -> api.needUser(c, () -> ApiStandIn.ok(phoneRecords(c))));
        put(api, "fast_app_log/create", c -> api.needUser(c, () -> api.record(c, "fast_app", new JsonObject())));
        put(api, "adreport", c -> api.record(c, "ad_show", null));
        put(api, "Taskcenter/xs_award_send", c -> api.needUser(c, () -> newUserAward(api, c)));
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
    static int countToday(ApiStandIn.User user, String type, String key, String value) {
        int n = 0;
        for (JsonObject e : user.events) {
            String t = e.get("type").getAsString();
            boolean typeMatches = type.endsWith(":") ? t.startsWith(type) : type.equals(t);
            if (!typeMatches || !today().equals(e.get("day").getAsString())) {
                continue;
            }
            if (key == null || value.equals(ApiStandIn.str(e.getAsJsonObject("detail"), key))) {
                n++;
            }
        }
        return n;
    }

    /** Adds gold to the coins and balance and txq to the coupons, recording the event with what was paid. */
    static JsonObject pay(ApiStandIn api, ApiStandIn.Call call, String type, long gold, long txq, JsonObject reply) {
        ApiStandIn.User user = call.user;
        user.coins += gold;
        user.balance += gold;
        user.txqNum += txq;
        user.todayCoins.merge(today(), gold, Long::sum);
        call.body.addProperty("paid_gold", gold);
        call.body.addProperty("paid_txq", txq);
        return api.record(call, type, reply);
    }

    static JsonObject find(JsonArray list, String key, long value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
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

    // ---- ad rewards, task videos ----

    static JsonObject adConf(int scene) {
        JsonObject all = DATA.getAsJsonObject("ad_award");
        return all.has(String.valueOf(scene)) ? all.getAsJsonObject(String.valueOf(scene)) : all.getAsJsonObject("default");
    }

    /** Pays a watched reward video of a scene, up to the scene's daily count. */
    static JsonObject adAward(ApiStandIn api, ApiStandIn.Call call) {
        int scene = ApiStandIn.intOf(call.body, "scene");
        JsonObject conf = adConf(scene);
        if (conf.has("per_day") && countToday(call.user, "ad_award:" + scene, null, null) >= conf.get("per_day").getAsInt()) {
            return ApiStandIn.fail("今日奖励已领完");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("gold", conf.get("gold").getAsLong());
        reply.addProperty("txq_num", conf.get("txq_num").getAsLong());
        return pay(api, call, "ad_award:" + scene, conf.get("gold").getAsLong(), conf.get("txq_num").getAsLong(), reply);
    }

    /** A video watched for a task (task_id) or for a scene: counts toward the task and pays the video's gold. */
    static JsonObject videoReward(ApiStandIn api, ApiStandIn.Call call, String goldField) {
        long gold;
        String type;
        if (call.body.has("task_id")) {
            JsonObject task = find(DATA.getAsJsonArray("tasks"), "id", longOf(call.body, "task_id"));
            if (task == null) {
                return ApiStandIn.fail("任务不存在");
            }
            if (countToday(call.user, "task_video:" + longOf(call.body, "task_id"), null, null) >= task.get("times").getAsInt()) {
                return ApiStandIn.fail("今日任务视频已看完");
            }
            gold = task.has("video_gold") ? task.get("video_gold").getAsLong() : adConf(0).get("gold").getAsLong();
            type = "task_video:" + longOf(call.body, "task_id");
        } else {
            gold = adConf(ApiStandIn.intOf(call.body, "scene")).get("gold").getAsLong();
            type = "scene_video:" + ApiStandIn.intOf(call.body, "scene");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty(goldField, gold);
        reply.addProperty("txq_num", 0);
        return pay(api, call, type, gold, 0, reply);
    }

    static JsonObject voiceAward(ApiStandIn api, ApiStandIn.Call call) {
        JsonObject conf = DATA.getAsJsonObject("voice");
        String ecpm = ApiStandIn.str(call.body, "ecpm");
        long gold = Math.min(conf.get("max_gold").getAsLong(),
                Math.max(1, Math.round(ecpm.isEmpty() ? 0 : Double.parseDouble(ecpm) / 100) * conf.get("gold_per_ecpm").getAsLong()));
        JsonObject reply = new JsonObject();
        reply.addProperty("amount", gold);
        reply.addProperty("txq_num", 0);
        return pay(api, call, "voice_award", gold, 0, reply);
    }

    static JsonObject vipLink(ApiStandIn api, ApiStandIn.Call call) {
        JsonObject conf = DATA.getAsJsonObject("vip_read");
        int reads = countToday(call.user, "vip_read", null, null);
        JsonObject data = new JsonObject();
        data.addProperty("pool_state", reads < conf.get("per_day").getAsInt() ? "normal" : "empty");
        data.addProperty("link", conf.get("link").getAsString() + (reads + 1));
        data.addProperty("user_read_record_id", String.valueOf(call.user.events.size() + 1));
        return api.record(call, "vip_read", data);
    }

    static JsonObject bubbles(ApiStandIn api, ApiStandIn.User user) {
        JsonArray list = new JsonArray();
        int videos = countToday(user, "ad_award:", null, null) + countToday(user, "task_video:", null, null);
        for (JsonElement e : DATA.getAsJsonArray("bubbles")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("vtimes", item.get("scene").getAsInt() == 7 ? videos : taskProgress(api, user, item));
            item.addProperty("task_status", 1);
            item.addProperty("sy_time", 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("task_list", list);
        return data;
    }

    static JsonObject redrain(ApiStandIn api, ApiStandIn.User user) {
        JsonObject conf = DATA.getAsJsonObject("redrain");
        JsonObject rain = new JsonObject();
        rain.add("cdtime", conf.get("cdtime"));
        rain.addProperty("sy_num", Math.max(0, conf.get("per_day").getAsInt() - countToday(user, "redrain", null, null)));
        JsonObject data = new JsonObject();
        data.add("red_rain", rain);
        return data;
    }

    // ---- daily tasks ----

    static int taskProgress(ApiStandIn api, ApiStandIn.User user, JsonObject task) {
        String counts = task.has("counts") ? task.get("counts").getAsString() : "";
        switch (counts) {
            case "sign":
                return countToday(user, "sign", null, null);
            case "task_video":
                return countToday(user, "task_video:" + task.get("id").getAsLong(), null, null);
            case "voice":
                return countToday(user, "voice_award", null, null);
            case "phone_fragment":
                return countToday(user, "phone_fragment", null, null);
            default:
                return 0;
        }
    }

    /** 1 to do, 3 done and claimable, 4 claimed today. */
    static int taskStatus(ApiStandIn api, ApiStandIn.User user, JsonObject task) {
        if (countToday(user, "task_claim:" + task.get("id").getAsLong(), null, null) > 0) {
            return 4;
        }
        return taskProgress(api, user, task) >= task.get("times").getAsInt() ? 3 : 1;
    }

    static JsonObject taskIndex(ApiStandIn api, ApiStandIn.User user) {
        JsonArray daily = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            task.addProperty("vtimes", taskProgress(api, user, task));
            task.addProperty("task_status", taskStatus(api, user, task));
            task.addProperty("logid", String.valueOf(task.get("id").getAsLong()));
            task.addProperty("sy_time", 0);
            task.remove("counts");
            daily.add(task);
        }
        JsonObject taskList = new JsonObject();
        taskList.add("daily", daily);
        JsonObject data = new JsonObject();
        data.add("task_list", taskList);
        data.add("signs", signInfo(api, user).get("sign"));
        data.add("award_task", awardTaskData(user));
        return data;
    }

    static JsonObject taskReward(ApiStandIn api, ApiStandIn.Call call, long id) {
        JsonObject task = find(DATA.getAsJsonArray("tasks"), "id", id);
        if (task == null) {
            return ApiStandIn.fail("任务不存在");
        }
        int status = taskStatus(api, call.user, task);
        if (status == 4) {
            return ApiStandIn.fail("今日已领取");
        }
        if (status != 3) {
            return ApiStandIn.fail("任务未完成");
        }
        JsonObject reply = new JsonObject();
        reply.add("amount", task.get("amount"));
        reply.add("txq_num", task.get("txq_num"));
        return pay(api, call, "task_claim:" + id, task.get("amount").getAsLong(), task.get("txq_num").getAsLong(), reply);
    }

    /** The 7-day withdrawal task: day i is done (sign_status 2) when a withdrawal was made that day. */
    static JsonObject awardTaskData(ApiStandIn.User user) {
        StepState st = state(user);
        if (st.awardStart == null) {
            st.awardStart = LocalDate.now();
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

    // ---- sign-in ----

    /** Days signed in the running 7-day cycle: 0 after a missed day or a finished cycle. */
    static int sevenDays(StepState st) {
        LocalDate today = LocalDate.now();
        if (st.lastSign == null) {
            return 0;
        }
        if (st.lastSign.equals(today)) {
            return st.seven;
        }
        return st.lastSign.equals(today.minusDays(1)) ? st.seven % 7 : 0;
    }

    static int streak(StepState st) {
        LocalDate today = LocalDate.now();
        return st.lastSign != null && !st.lastSign.isBefore(today.minusDays(1)) ? st.streak : 0;
    }

    static JsonObject signInfo(ApiStandIn api, ApiStandIn.User user) {
        StepState st = state(user);
        JsonObject u = new JsonObject();
        u.addProperty("isSignToday", LocalDate.now().equals(st.lastSign) ? 1 : 0);
        u.addProperty("isSignDays", streak(st));
        u.addProperty("sevenSignDays", sevenDays(st));
        JsonArray info = new JsonArray();
        for (JsonElement e : DATA.getAsJsonObject("sign").getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", d.get("id"));
            item.add("type", d.get("type"));
            item.addProperty("is_ecpm", 0);
            item.addProperty("show_max_amount", d.get("amount").getAsString());
            item.addProperty("right_icon", "");
            info.add(item);
        }
        JsonObject sign = new JsonObject();
        sign.add("user", u);
        sign.add("info", info);
        JsonArray tasks = new JsonArray();
        int videos = countToday(user, "scene_video:21", null, null);
        for (JsonElement e : DATA.getAsJsonObject("sign").getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String k : new String[]{"id", "name", "desc", "num", "is_view_video", "video_num"}) {
                item.add(k, t.get(k));
            }
            int id = t.get("id").getAsInt();
            item.addProperty("vtimes", streak(st));
            item.addProperty("total_video_num", videos);
            item.addProperty("state", st.signTasksClaimed.contains(id) ? 2 : streak(st) >= t.get("num").getAsInt() ? 1 : 0);
            tasks.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("sign", sign);
        data.add("task_list", tasks);
        return data;
    }

    /** Signs today for the next day of the cycle; a second sign the same day is refused. */
    static JsonObject signAward(ApiStandIn api, ApiStandIn.Call call) {
        StepState st = state(call.user);
        LocalDate today = LocalDate.now();
        if (today.equals(st.lastSign)) {
            return ApiStandIn.fail("今日已签到");
        }
        int seven = sevenDays(st);
        JsonObject day = DATA.getAsJsonObject("sign").getAsJsonArray("days").get(seven).getAsJsonObject();
        if (longOf(call.body, "sign_id") != day.get("id").getAsLong()) {
            return ApiStandIn.fail("签到日期不符");
        }
        st.streak = streak(st) + 1;
        st.seven = seven + 1;
        st.lastSign = today;
        int type = day.get("type").getAsInt();
        long amount = day.get("amount").getAsLong();
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        reply.addProperty("amount", amount);
        return pay(api, call, "sign", type == 1 ? amount : 0, type == 3 ? amount : 0, reply);
    }

    /** The red packet of a reached streak task, once; tasks marked for video need the day's video first. */
    static JsonObject signTaskCash(ApiStandIn api, ApiStandIn.Call call) {
        StepState st = state(call.user);
        JsonObject task = find(DATA.getAsJsonObject("sign").getAsJsonArray("tasks"), "id", longOf(call.body, "id"));
        if (task == null) {
            return ApiStandIn.fail("任务不存在");
        }
        int id = task.get("id").getAsInt();
        if (st.signTasksClaimed.contains(id)) {
            return ApiStandIn.fail("已领取");
        }
        if (streak(st) < task.get("num").getAsInt()) {
            return ApiStandIn.fail("连续签到天数不足");
        }
        if (task.get("is_view_video").getAsInt() == 1
                && countToday(call.user, "scene_video:21", null, null) < task.get("video_num").getAsInt()) {
            return ApiStandIn.fail("请先看视频");
        }
        st.signTasksClaimed.add(id);
        String money = task.get("money").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("money", money);
        return pay(api, call, "sign_cash", Math.round(Double.parseDouble(money) * 10000), 0, reply);
    }

    // ---- withdrawal ----

    static JsonObject cashHome(ApiStandIn api, ApiStandIn.User user) {
        JsonObject conf = DATA.getAsJsonObject("cash");
        JsonObject data = new JsonObject();
        data.addProperty("truename", "");
        data.addProperty("zhu", "");
        data.addProperty("today_txflag", countToday(user, "withdraw:", null, null));
        data.add("txflag", conf.get("txflag"));
        data.addProperty("credit", user.balance);
        data.addProperty("credit_content", user.balance + "金币≈" + String.format("%.2f", user.balance / 10000.0) + "元");
        data.addProperty("weixin", user.isWxBind == 1 ? user.nickname : "");
        data.addProperty("welfare", String.format("%.2f", user.coins / 10000.0));
        data.add("wxkf", ApiStandIn.readJson("settings.json").getAsJsonObject().getAsJsonObject("config").get("wxkf"));
        JsonArray cash = new JsonArray();
        int sort = 0;
        for (JsonElement e : conf.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String k : new String[]{"cash_id", "cash_type", "amount", "amount_rmb", "actual_rmb", "welfare_rmb", "cash_num"}) {
                item.add(k, o.get(k));
            }
            item.addProperty("show_amount", o.get("amount").getAsString() + "金币");
            item.addProperty("show_amount_rmb", o.get("amount_rmb").getAsString());
            item.addProperty("tips_type", 0);
            item.addProperty("content", "");
            item.addProperty("description", "");
            item.addProperty("sortId", sort++);
            item.addProperty("cash_num_do", countToday(user, "withdraw:" + o.get("cash_id").getAsString(), null, null));
            if (o.get("txq_num").getAsInt() > 0) {
                JsonObject txq = new JsonObject();
                txq.addProperty("name", "集齐" + o.get("txq_num").getAsInt() + "张提现券");
                txq.add("num", o.get("txq_num"));
                item.add("txq_task", txq);
            }
            cash.add(item);
        }
        data.add("cash", cash);
        return data;
    }

    /** Withdraws an option: refused without WeChat, past the day's limits, or when coins or coupons are short. */
    static JsonObject cashOut(ApiStandIn api, ApiStandIn.Call call) {
        ApiStandIn.User user = call.user;
        JsonObject conf = DATA.getAsJsonObject("cash");
        JsonObject option = find(conf.getAsJsonArray("options"), "cash_id", longOf(call.body, "cash_id"));
        if (option == null) {
            return ApiStandIn.fail("提现金额不存在");
        }
        if (user.isWxBind != 1) {
            return ApiStandIn.fail("请先绑定微信");
        }
        if (countToday(user, "withdraw:", null, null) >= conf.get("txflag").getAsInt()) {
            return ApiStandIn.fail("今日提现次数已用完，请明日再来");
        }
        if (countToday(user, "withdraw:" + option.get("cash_id").getAsString(), null, null) >= option.get("cash_num").getAsInt()) {
            return ApiStandIn.fail("该金额今日已达上限，请明日再来！");
        }
        long amount = option.get("amount").getAsLong();
        if (user.balance < amount) {
            return ApiStandIn.fail("金币不足，提现失败");
        }
        long txq = option.get("txq_num").getAsLong();
        if (user.txqNum < txq) {
            return ApiStandIn.fail("提现券不足，提现失败");
        }
        user.balance -= amount;
        user.txqNum -= txq;
        call.body.addProperty("cash_id", option.get("cash_id").getAsString());
        call.body.addProperty("money", option.get("actual_rmb").getAsString());
        JsonObject reward = new JsonObject();
        reward.addProperty("txq_num", 0);
        reward.addProperty("gold_num", 0);
        JsonObject reply = new JsonObject();
        reply.add("money", option.get("actual_rmb"));
        reply.add("tx_reward", reward);
        return api.record(call, "withdraw:" + option.get("cash_id").getAsString(), reply);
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

    // ---- new-user award ----

    static JsonObject newUserAward(ApiStandIn api, ApiStandIn.Call call) {
        if (api.hasEvent(call.user, "xs_award")) {
            return ApiStandIn.fail("新人奖励已领取");
        }
        JsonObject newUser = ApiStandIn.readJson("settings.json").getAsJsonObject().getAsJsonObject("new_user");
        JsonObject reply = new JsonObject();
        reply.addProperty("is_xs_award", 0);
        reply.add("xs_award", newUser.get("xs_award"));
        reply.add("xs_txq_num", newUser.get("xs_txq_num"));
        return pay(api, call, "xs_award", newUser.get("xs_award").getAsLong(), newUser.get("xs_txq_num").getAsLong(), reply);
    }
}
