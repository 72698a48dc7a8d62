// Part of the backend stand-in: the paths of the drama shell's welfare tasks, withdrawal, sign-in,
// settings and login, plus WeChat's web sign-in API (code -> token -> profile) that the app's
// WXEntryActivity calls. Lists come from drama_task_*.json beside this file; the rest is per-run
// state of each user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DramaTaskRoutes {

    /** Rows of the withdrawal record list per page. */
    private static final int RECORD_PAGE = 10;

    /** What this area keeps per user. */
    static final class State {
        int signDays;
        int sevenDays;
        String lastSignDay = "";
        final Map<Long, Long> lastView = new HashMap<>();
        final Set<Integer> signTasksDone = new HashSet<>();
        final List<JsonObject> records = new ArrayList<>();
        boolean logoutRequested;
    }

    private final Map<String, State> states = new HashMap<>();
    /** WeChat openid -> userid it is bound to. */
    private final Map<String, String> openids = new HashMap<>();
    /** WeChat web API: codes already exchanged, and access token -> openid. */
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();

    private DramaTaskRoutes() {
    }

    static void install(ApiStandIn api) {
        new DramaTaskRoutes().installOn(api);
    }

    private void installOn(ApiStandIn api) {
        JsonObject taskData = ApiStandIn.readJson("drama_task_tasks.json").getAsJsonObject();
        JsonObject signData = ApiStandIn.readJson("drama_task_sign.json").getAsJsonObject();
        JsonObject cashData = ApiStandIn.readJson("drama_task_cash.json").getAsJsonObject();
        JsonArray wechat = ApiStandIn.readJson("drama_task_wechat.json").getAsJsonObject().getAsJsonArray("accounts");
        String wxkf = ApiStandIn.readJson("settings.json").getAsJsonObject().getAsJsonObject("config").get("wxkf").getAsString();

        // ---- welfare tasks ----
        api.route("Taskinfo/task_index", call -> api.needUser(call, () -> {
            JsonObject list = new JsonObject();
            list.add("daily", tasks(api, call.user, taskData));
            JsonObject data = new JsonObject();
            data.add("task_list", list);
            data.add("signs", sign(call.user, signData));
            data.add("award_task", StepRoutes.awardTaskData(call.user));
            return ApiStandIn.ok(data);
        }));
        api.route("taskcenter/send_award", call -> api.needUser(call,
                () -> claim(api, call, taskData, Long.parseLong(nonEmpty(ApiStandIn.str(call.body, "logid"))), false)));
        api.route("task_rewards/create", call -> api.needUser(call,
                () -> claim(api, call, taskData, Long.parseLong(nonEmpty(ApiStandIn.str(call.body, "task_id"))), false)));
        // rows marked by_screen (invite, activate) are claimed by their own screen, once unlocked
        for (String path : new String[]{"taskcenter/lx_send_award", "taskcenter/lh_send_award"}) {
            api.route(path, call -> api.needUser(call,
                    () -> claim(api, call, taskData, Long.parseLong(nonEmpty(ApiStandIn.str(call.body, "logid"))), true)));
        }
        // the wheel and watch-to-earn open a task that still has plays left; ball_sub_send is one play
        api.route("zhuanpan/qp_index", call -> api.needUser(call, () -> openTask(api, call, taskData)));
        api.route("taskfloatball/ball_sub", call -> api.needUser(call, () -> openTask(api, call, taskData)));
        api.route("taskfloatball/ball_sub_send", call -> api.needUser(call, () -> reply(taskVideo(api, call, taskData), "amount")));
        api.route("zp/ad_reward", call -> api.needUser(call, () -> reply(call.body.has("task_id")
                ? taskVideo(api, call, taskData) : sceneAward(api, call, taskData, "scene_video"), "amount")));
        api.route("Taskcenter/award_double", call -> api.needUser(call, () -> reply(taskVideo(api, call, taskData), "amount")));
        api.route("task_processes/create", call -> api.needUser(call, () -> reply(taskVideo(api, call, taskData), "gold")));
        api.route("ad_reward/create", call -> api.needUser(call, () -> reply(sceneAward(api, call, taskData, "ad_award"), "gold")));
        api.route("taskcenter/voice_red_award", call -> api.needUser(call, () -> {
            double ecpm = parseDouble(ApiStandIn.str(call.body, "ecpm"));
            if (ecpm <= 0) {
                return ApiStandIn.fail("语音红包无效");
            }
            long amount = Math.round(ecpm * taskData.get("voice_rate").getAsInt());
            return ApiStandIn.ok(pay(api, call, "voice_award", "amount", amount, 0));
        }));

        // ---- sign-in ----
        api.route("taskinfo/task_sign_info", call -> api.needUser(call, () -> {
            JsonObject data = new JsonObject();
            data.add("sign", sign(call.user, signData));
            data.add("task_list", signTasks(api, call.user, signData));
            return ApiStandIn.ok(data);
        }));
        api.route("taskcenter/sign_award", call -> api.needUser(call, () -> signAward(api, call, signData)));
        api.route("CashInfo/signOutCash", call -> api.needUser(call, () -> signOutCash(api, call, signData)));

        // ---- withdrawal ----
        api.route("cashinfo/home103", call -> api.needUser(call, () -> ApiStandIn.ok(cashHome(call.user, cashData, wxkf))));
        api.route("cashinfo/cashout103", call -> api.needUser(call, () -> cashOut(api, call, cashData)));
        api.route("Creditinfo/getCashInfo", call -> api.needUser(call, () -> {
            List<JsonObject> records = state(call.user).records;
            int page = Math.max(1, ApiStandIn.intOf(call.body, "page"));
            JsonArray rows = new JsonArray();
            // Newest first.
            for (int i = records.size() - 1 - (page - 1) * RECORD_PAGE, n = 0; i >= 0 && n < RECORD_PAGE; i--, n++) {
                rows.add(records.get(i).deepCopy());
            }
            return ApiStandIn.ok(rows);
        }));

        // ---- settings and login ----
        api.route("logout_requests/create", call -> api.needUser(call, () -> {
            State st = state(call.user);
            if (st.logoutRequested) {
                return ApiStandIn.fail("注销申请已提交");
            }
            st.logoutRequested = true;
            return api.record(call, "logout_request", null);
        }));
        api.route("login/wechatlogin", call -> api.needUser(call, () -> wechatLogin(api, call)));
        if (api.handler("Taskcenter/xs_award_send") == null) {
            api.route("Taskcenter/xs_award_send", call -> api.needUser(call, () -> newUserAward(api, call)));
        }
        api.route("fast_app_log/create", call -> api.needUser(call, () -> api.record(call, "fast_app", new JsonObject())));

        // ---- WeChat's web sign-in API ----
        api.route("sns/oauth2/access_token", call -> {
            String code = ApiStandIn.str(call.body, "code");
            if (code.isEmpty() || !usedCodes.add(code)) {
                return wxError(40163, "code been used or invalid");
            }
            // WeChat gives a user the same openid for an app whichever code is exchanged. Here the
            // openid is derived from the code, so each new code yields a different openid.
            String openid = "o" + md5(code).substring(0, 20);
            String token = md5(openid + tokens.size());
            tokens.put(token, openid);
            JsonObject reply = new JsonObject();
            reply.addProperty("access_token", token);
            // expires_in is only reported: each token stays in the map for the whole run and never
            // expires. The reply also has no refresh_token, which WeChat's real reply includes.
            reply.addProperty("expires_in", 7200);
            reply.addProperty("openid", openid);
            reply.addProperty("scope", "snsapi_userinfo");
            return reply;
        });
        // WeChat's sns/userinfo also returns sex, province, city, country and privilege. This
        // reply has only openid, unionid, nickname and headimgurl, and the last two come from
        // drama_task_wechat.json, picked by the openid's hash rather than from a real profile.
        api.route("sns/userinfo", call -> {
            String openid = tokens.get(ApiStandIn.str(call.body, "access_token"));
            if (openid == null || !openid.equals(ApiStandIn.str(call.body, "openid"))) {
                return wxError(40001, "invalid credential");
            }
            JsonObject account = wechat.get(Math.floorMod(openid.hashCode(), wechat.size())).getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.addProperty("openid", openid);
            reply.addProperty("unionid", "u" + openid.substring(1));
            reply.add("nickname", account.get("nickname"));
            reply.addProperty("headimgurl", api.baseUrl() + account.get("headimgurl").getAsString());
            return reply;
        });
    }

    // ---- state ----

    State state(ApiStandIn.User user) {
        return states.computeIfAbsent(user.userid, k -> new State());
    }

    // ---- tasks ----

    static JsonObject task(JsonObject taskData, long id) {
        for (JsonElement e : taskData.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How far the task is today: its own videos, or the awards of its scene. */
    int progress(ApiStandIn api, ApiStandIn.User user, JsonObject task) {
        int scene = task.get("scene").getAsInt();
        switch (scene) {
            case 41:
            case 36:
            case 37:
                return ApiStandIn.countToday(user, "ad_award:" + scene);
            case 13:
                return ApiStandIn.countToday(user, "voice_award");
            case 6:
                return ApiStandIn.countToday(user, "sign");
            case 8:
            case 38:
                // every reward video of the day
                return ApiStandIn.countToday(user, "task_video:") + ApiStandIn.countToday(user, "scene_video:")
                        + ApiStandIn.countToday(user, "ad_award:");
            case 11:
                return ApiStandIn.countToday(user, "brush_plus_times");
            case 31:
                return ApiStandIn.countToday(user, "brush_video_award");
            case 14:
            case 17:
            case 18:
                return watchedToday(user, task.get("id").getAsString());
            case 32:
                return ApiStandIn.countToday(user, "wechat_read", "task_id", task.get("id").getAsString());
            case 34:
                return ApiStandIn.countToday(user, "vip_read");
            default:
                return ApiStandIn.countToday(user, "task_video:" + task.get("id").getAsLong());
        }
    }

    /** 4 claimed today, 3 done and claimable (by_screen rows stay 1: their screen claims), else 1 (to do). */
    int status(ApiStandIn api, ApiStandIn.User user, JsonObject task) {
        if (ApiStandIn.countToday(user, "task_claim:" + task.get("id").getAsLong()) > 0) {
            return 4;
        }
        return !task.has("by_screen") && done(api, user, task) ? 3 : 1;
    }

    boolean done(ApiStandIn api, ApiStandIn.User user, JsonObject task) {
        return progress(api, user, task) >= task.get("times").getAsInt();
    }

    /** The most seconds reported today (ball_times_num) for the task. */
    static int watchedToday(ApiStandIn.User user, String id) {
        int max = 0;
        for (JsonObject e : user.events) {
            JsonObject d = e.getAsJsonObject("detail");
            if ("video_time".equals(e.get("type").getAsString()) && StepRoutes.today().equals(e.get("day").getAsString())
                    && id.equals(ApiStandIn.str(d, "task_id"))) {
                max = Math.max(max, d.get("time").getAsInt());
            }
        }
        return max;
    }

    /** A task screen opens while the task has plays left today. */
    JsonObject openTask(ApiStandIn api, ApiStandIn.Call call, JsonObject taskData) {
        JsonObject task = task(taskData, Long.parseLong(nonEmpty(ApiStandIn.str(call.body, "task_id"))));
        if (task == null) {
            return ApiStandIn.fail("任务不存在");
        }
        if (done(api, call.user, task)) {
            return ApiStandIn.fail("今日次数已完成");
        }
        JsonObject data = new JsonObject();
        data.add("times", task.get("times"));
        data.addProperty("vtimes", progress(api, call.user, task));
        return ApiStandIn.ok(data);
    }

    JsonArray tasks(ApiStandIn api, ApiStandIn.User user, JsonObject taskData) {
        JsonArray daily = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : taskData.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "desc", "scene", "times", "jg_time", "amount", "show_amount", "txq_num", "show_txq_num", "packagename", "rate_ad_1"}) {
                if (t.has(key)) {
                    item.add(key, t.get(key));
                }
            }
            int status = status(api, user, t);
            item.addProperty("vtimes", Math.min(progress(api, user, t), t.get("times").getAsInt()));
            item.addProperty("task_status", status);
            item.addProperty("logid", t.get("id").getAsString());
            Long last = state(user).lastView.get(t.get("id").getAsLong());
            long wait = last == null || status != 1 ? 0 : (last + t.get("jg_time").getAsLong() * 1000 - now + 999) / 1000;
            item.addProperty("sy_time", Math.max(0, wait));
            daily.add(item);
        }
        return daily;
    }

    /** Pays a done row once; rows marked by_screen only from their screen (byScreen). */
    JsonObject claim(ApiStandIn api, ApiStandIn.Call call, JsonObject taskData, long id, boolean byScreen) {
        JsonObject task = task(taskData, id);
        if (task == null) {
            return ApiStandIn.fail("任务不存在");
        }
        int status = status(api, call.user, task);
        if (status == 4) {
            return ApiStandIn.fail("奖励已领取");
        }
        if (byScreen != task.has("by_screen") || !done(api, call.user, task)) {
            return ApiStandIn.fail(byScreen ? "还未解锁" : "任务未完成");
        }
        long amount = task.get("amount").getAsLong();
        long txq = task.get("txq_num").getAsLong();
        return ApiStandIn.ok(pay(api, call, "task_claim:" + id, "amount", amount, txq));
    }

    /** One reward video of a task: counted, cooled down by jg_time, paid video_amount. */
    JsonObject taskVideo(ApiStandIn api, ApiStandIn.Call call, JsonObject taskData) {
        long id = Long.parseLong(nonEmpty(ApiStandIn.str(call.body, "task_id")));
        JsonObject task = task(taskData, id);
        if (task == null) {
            return ApiStandIn.fail("任务不存在");
        }
        if (progress(api, call.user, task) >= task.get("times").getAsInt()) {
            return ApiStandIn.fail("今日次数已完成");
        }
        State st = state(call.user);
        long now = System.currentTimeMillis();
        Long last = st.lastView.get(id);
        if (last != null && now - last < task.get("jg_time").getAsLong() * 1000) {
            return ApiStandIn.fail("冷却中，请稍后再试");
        }
        st.lastView.put(id, now);
        long gold = task.get("video_amount").getAsLong();
        long txq = task.get("video_txq").getAsLong();
        return pay(api, call, "task_video:" + id, "gold", gold, txq);
    }

    /**
     * A reward video watched for a scene (zp/ad_reward: 19 before withdrawing, 21 for the sign-in
     * tasks; ad_reward/create), paid by the scene's rule up to its daily count; kind names the event.
     */
    JsonObject sceneAward(ApiStandIn api, ApiStandIn.Call call, JsonObject taskData, String kind) {
        int scene = ApiStandIn.intOf(call.body, "scene");
        JsonObject rule = rule(taskData, scene);
        if (ApiStandIn.str(call.body, "ecpm").isEmpty()) {
            return ApiStandIn.fail("没有看完视频");
        }
        if (ApiStandIn.countToday(call.user, kind + ":" + scene) >= rule.get("daily").getAsInt()) {
            return ApiStandIn.fail("今日次数已用完");
        }
        return pay(api, call, kind + ":" + scene, "gold", rule.get("gold").getAsLong(), rule.get("txq_num").getAsLong());
    }

    /** Pays gold and coupons, records the event and returns what was paid, the gold under goldName. */
    JsonObject pay(ApiStandIn api, ApiStandIn.Call call, String type, String goldName, long gold, long txq) {
        call.user.credit(gold, txq);
        api.record(call, type, null);
        JsonObject paid = new JsonObject();
        paid.addProperty(goldName, gold);
        paid.addProperty("txq_num", txq);
        return paid;
    }

    /** The award rule of a scene; scenes not listed get the default one. */
    static JsonObject rule(JsonObject taskData, int scene) {
        JsonObject rules = taskData.getAsJsonObject("ad_awards");
        JsonObject rule = rules.getAsJsonObject(String.valueOf(scene));
        return rule != null ? rule : rules.getAsJsonObject("default");
    }

    /** A refusal as it is; else the payment as the reply, its gold under goldName. */
    static JsonObject reply(JsonObject paid, String goldName) {
        if (paid.has("status")) {
            return paid;
        }
        JsonObject data = new JsonObject();
        data.add(goldName, paid.get("gold"));
        data.add("txq_num", paid.get("txq_num"));
        return ApiStandIn.ok(data);
    }

    // ---- sign-in ----

    /** Drops a streak whose last sign was before yesterday. */
    State signState(ApiStandIn.User user) {
        State st = state(user);
        LocalDate today = LocalDate.now();
        if (!st.lastSignDay.isEmpty() && !st.lastSignDay.equals(today.toString())
                && !st.lastSignDay.equals(today.minusDays(1).toString())) {
            st.signDays = 0;
            st.sevenDays = 0;
        }
        return st;
    }

    JsonObject sign(ApiStandIn.User user, JsonObject signData) {
        State st = signState(user);
        JsonObject u = new JsonObject();
        u.addProperty("isSignToday", st.lastSignDay.equals(LocalDate.now().toString()) ? 1 : 0);
        u.addProperty("isSignDays", st.signDays);
        u.addProperty("sevenSignDays", st.sevenDays);
        JsonArray info = new JsonArray();
        for (JsonElement e : signData.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.add("id", d.get("id"));
            i.add("type", d.get("type"));
            // coins or coupons, the whole number DpFragment/DpKSFragment add up
            i.addProperty("show_max_amount", String.valueOf(d.get("amount").getAsLong()));
            i.addProperty("is_ecpm", 0);
            info.add(i);
        }
        JsonObject sign = new JsonObject();
        sign.add("user", u);
        sign.add("info", info);
        return sign;
    }

    /** Sign-in cash-outs: open (1) once the sign days reach num, 2 when taken, else 0. */
    JsonArray signTasks(ApiStandIn api, ApiStandIn.User user, JsonObject signData) {
        State st = signState(user);
        int videos = countAll(user, "scene_video:21");
        JsonArray list = new JsonArray();
        for (JsonElement e : signData.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "desc", "num", "is_view_video", "video_num"}) {
                item.add(key, t.get(key));
            }
            int id = t.get("id").getAsInt();
            item.addProperty("state", st.signTasksDone.contains(id) ? 2 : st.signDays >= t.get("num").getAsInt() ? 1 : 0);
            item.addProperty("vtimes", st.signDays);
            item.addProperty("total_video_num", videos);
            list.add(item);
        }
        return list;
    }

    int countAll(ApiStandIn.User user, String type) {
        int n = 0;
        for (JsonObject e : user.events) {
            if (type.equals(e.get("type").getAsString())) {
                n++;
            }
        }
        return n;
    }

    JsonObject signAward(ApiStandIn api, ApiStandIn.Call call, JsonObject signData) {
        State st = signState(call.user);
        String today = LocalDate.now().toString();
        if (st.lastSignDay.equals(today)) {
            return ApiStandIn.fail("今日已签到");
        }
        JsonArray days = signData.getAsJsonArray("days");
        int index = st.sevenDays % days.size();
        JsonObject day = days.get(index).getAsJsonObject();
        if (day.get("id").getAsInt() != ApiStandIn.intOf(call.body, "sign_id")) {
            return ApiStandIn.fail("签到信息已过期，请刷新");
        }
        st.sevenDays = index + 1;
        st.signDays++;
        st.lastSignDay = today;
        int type = day.get("type").getAsInt();
        long amount = day.get("amount").getAsLong();
        call.user.credit(type == 1 ? amount : 0, type == 3 ? amount : 0);
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("amount", amount);
        return api.record(call, "sign", data);
    }

    JsonObject signOutCash(ApiStandIn api, ApiStandIn.Call call, JsonObject signData) {
        State st = signState(call.user);
        int id = ApiStandIn.intOf(call.body, "id");
        for (JsonElement e : signData.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() != id) {
                continue;
            }
            if (st.signTasksDone.contains(id)) {
                return ApiStandIn.fail("已提现");
            }
            if (st.signDays < t.get("num").getAsInt()) {
                return ApiStandIn.fail("签到天数不足");
            }
            if (t.get("is_view_video").getAsInt() == 1 && countAll(call.user, "scene_video:21") < t.get("video_num").getAsInt()) {
                return ApiStandIn.fail("累计看视频次数不足");
            }
            st.signTasksDone.add(id);
            String money = t.get("money").getAsString();
            st.records.add(record(money, 0));
            JsonObject data = new JsonObject();
            data.addProperty("money", money);
            return api.record(call, "sign_cash", data);
        }
        return ApiStandIn.fail("任务不存在");
    }

    // ---- withdrawal ----

    JsonObject cashHome(ApiStandIn.User user, JsonObject cashData, String wxkf) {
        JsonObject data = new JsonObject();
        data.addProperty("truename", "");
        data.addProperty("zhu", "");
        data.addProperty("weixin", user.isWxBind == 1 ? user.nickname : "");
        data.addProperty("txflag", cashData.get("txflag").getAsInt());
        data.addProperty("credit", user.balance);
        data.addProperty("credit_content", user.balance + "金币≈" + String.format("%.2f", user.balance / 10000.0) + "元");
        data.addProperty("welfare", ApiStandIn.welfare(user));
        data.addProperty("wxkf", wxkf);
        int used = 0;
        JsonArray cash = new JsonArray();
        for (JsonElement e : cashData.getAsJsonArray("cash")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int done = ApiStandIn.countToday(user, "withdraw:" + c.get("cash_id").getAsInt());
            used += done;
            c.addProperty("cash_num_do", Math.min(done, c.get("cash_num").getAsInt()));
            cash.add(c);
        }
        data.addProperty("today_txflag", used);
        data.add("cash", cash);
        return data;
    }

    JsonObject cashOut(ApiStandIn api, ApiStandIn.Call call, JsonObject cashData) {
        ApiStandIn.User user = call.user;
        int cashId = ApiStandIn.intOf(call.body, "cash_id");
        JsonObject option = null;
        int usedToday = 0;
        for (JsonElement e : cashData.getAsJsonArray("cash")) {
            JsonObject c = e.getAsJsonObject();
            usedToday += ApiStandIn.countToday(user, "withdraw:" + c.get("cash_id").getAsInt());
            if (c.get("cash_id").getAsInt() == cashId) {
                option = c;
            }
        }
        if (option == null) {
            return ApiStandIn.fail("提现档位不存在");
        }
        if (user.isWxBind != 1) {
            return ApiStandIn.fail("请先绑定微信");
        }
        if (usedToday >= cashData.get("txflag").getAsInt()) {
            return ApiStandIn.fail("今日提现已达上限，请明日再来");
        }
        if (ApiStandIn.countToday(user, "withdraw:" + cashId) >= option.get("cash_num").getAsInt()) {
            return ApiStandIn.fail("该档位今日已提现");
        }
        if (option.get("cash_type").getAsInt() == 1) {
            long need = option.get("amount").getAsLong();
            if (user.balance < need) {
                return ApiStandIn.fail("余额不足，还差" + String.format("%.2f", (need - user.balance) / 10000.0) + "元");
            }
            user.balance -= need;
        } else {
            long need = option.getAsJsonObject("txq_task").get("num").getAsLong();
            if (user.txqNum < need) {
                return ApiStandIn.fail("提现券不足，还差" + (need - user.txqNum) + "张");
            }
            user.txqNum -= need;
        }
        String money = option.get("actual_rmb").getAsString();
        state(user).records.add(record(money, 0));
        JsonObject data = new JsonObject();
        data.addProperty("money", money);
        JsonObject reward = new JsonObject();
        reward.addProperty("txq_num", 0);
        reward.addProperty("gold_num", 0);
        data.add("tx_reward", reward);
        return api.record(call, "withdraw:" + cashId, data);
    }

    /** One row of the withdrawal records; status 0 is under review. */
    static JsonObject record(String amount, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        row.addProperty("amount", amount);
        row.addProperty("status", status);
        return row;
    }

    // ---- login ----

    JsonObject wechatLogin(ApiStandIn api, ApiStandIn.Call call) {
        JsonObject profile;
        try {
            profile = ApiStandIn.decodeB(ApiStandIn.str(call.body, "data"));
        } catch (RuntimeException e) {
            return ApiStandIn.fail("登录数据无效");
        }
        String openid = ApiStandIn.str(profile, "openid");
        if (openid.isEmpty()) {
            return ApiStandIn.fail("微信授权失败");
        }
        String owner = openids.get(openid);
        if (owner != null && !owner.equals(call.user.userid)) {
            return ApiStandIn.fail("该微信已绑定其他账号");
        }
        openids.put(openid, call.user.userid);
        call.user.isWxBind = 1;
        call.user.nickname = ApiStandIn.str(profile, "nickName");
        call.user.avatar = ApiStandIn.str(profile, "avatarUrl");
        state(call.user).logoutRequested = false;
        api.addEvent(call.user, "wechat_login", profile);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("msg", "登录成功");
        return reply;
    }

    /** New-user award: the plain amount, doubled when claimed after a reward video (ecpm set). */
    JsonObject newUserAward(ApiStandIn api, ApiStandIn.Call call) {
        if (api.hasEvent(call.user, "xs_award")) {
            return ApiStandIn.fail("新人奖励已领取");
        }
        JsonObject member = api.member(call.user);
        String ecpm = ApiStandIn.str(call.body, "ecpm");
        int times = ecpm.isEmpty() || "0".equals(ecpm) ? 1 : 2;
        int gold = member.get("xs_award").getAsInt() * times;
        int txq = member.get("xs_txq_num").getAsInt();
        call.user.credit(gold, txq);
        JsonObject data = new JsonObject();
        data.addProperty("is_xs_award", 0);
        data.addProperty("xs_award", gold);
        data.addProperty("xs_txq_num", txq);
        return api.record(call, "xs_award", data);
    }

    // ---- helpers ----

    static JsonObject wxError(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", msg);
        return reply;
    }

    static String nonEmpty(String s) {
        return s.isEmpty() ? "0" : s;
    }

    static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
