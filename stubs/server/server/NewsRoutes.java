// Part of the backend stand-in: the paths of the news shell and the video tasks (swipe and
// watch-time rewards, records, WeChat reading, the floating task ball), with news-video.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class NewsRoutes {

    /** One user's swipe-for-reward day: the round in progress and its progress. */
    static final class Brush {
        String day = "";
        int round;
        String logId = "";
        int done;
        int seconds;
        boolean due;
    }

    /** One user's WeChat reading task. */
    static final class Read {
        int views;
        long lastMillis;
    }

    private final Map<String, Brush> brushes = new HashMap<>();
    private final Map<String, Integer> watched = new HashMap<>();
    private final Map<String, Read> reads = new HashMap<>();
    private final Map<String, Integer> upgraded = new HashMap<>();

    private NewsRoutes() {
    }

    static void install(ApiStandIn api) {
        new NewsRoutes().routes(api);
    }

    private void routes(ApiStandIn api) {
        JsonObject data = ApiStandIn.readJson("news-video.json").getAsJsonObject();
        JsonObject brush = data.getAsJsonObject("brush");
        JsonArray rounds = brush.getAsJsonArray("rounds");
        // the watch-time and reading tasks are rows of the task list
        JsonObject tasks = ApiStandIn.readJson("drama_task_tasks.json").getAsJsonObject();

        api.route("taskinfo/task_brush_video_info", call -> api.needUser(call, () -> {
            Brush b = brush(call.user);
            JsonObject info = roundInfo(rounds, b);
            info.addProperty("today_done", b.round >= rounds.size());
            info.addProperty("sy_round", rounds.size() - b.round);
            info.addProperty("total_round", rounds.size());
            info.addProperty("jg_time", brush.get("jg_time").getAsInt());
            info.addProperty("play_time", brush.get("play_time").getAsInt());
            info.addProperty("rate_ad_1", brush.get("rate_ad_1").getAsInt());
            int maxTxq = 0, maxCredits = 0;
            for (int i = b.round; i < rounds.size(); i++) {
                maxTxq += ApiStandIn.intOf(rounds.get(i).getAsJsonObject(), "txq_num");
                maxCredits += ApiStandIn.intOf(rounds.get(i).getAsJsonObject(), "credits");
            }
            info.addProperty("total_max_txq_num", maxTxq);
            info.addProperty("total_min_txq_num", maxTxq);
            info.addProperty("total_max_credits", maxCredits);
            info.addProperty("total_min_credits", maxCredits);
            JsonObject reply = new JsonObject();
            reply.add("info", info);
            return ApiStandIn.ok(reply);
        }));

        // Swipe and ad counts of the feed (count/ad_count, or no_ad_count); recorded.
        api.route("taskinfo/task_brush_video_report", call -> api.needUser(call,
                () -> api.record(call, "brush_video_report", null)));

        // One counted swipe (view_type 1) or some watched seconds (view_type 2) of the round log_id.
        api.route("taskinfo/brush_plus_times", call -> api.needUser(call, () -> {
            Brush b = brush(call.user);
            if (b.round >= rounds.size()) {
                return ApiStandIn.fail("今日已领完");
            }
            if (!b.logId.equals(ApiStandIn.str(call.body, "log_id"))) {
                return ApiStandIn.fail("任务已变更");
            }
            JsonObject round = rounds.get(b.round).getAsJsonObject();
            if (!b.due) {
                if (ApiStandIn.intOf(round, "view_type") == 1) {
                    b.done++;
                    b.due = b.done >= ApiStandIn.intOf(round, "times");
                } else {
                    int time = Math.max(0, Math.min(ApiStandIn.intOf(call.body, "time"),
                            brush.get("max_seconds_per_report").getAsInt()));
                    b.seconds += time;
                    b.due = b.seconds >= ApiStandIn.intOf(round, "duration");
                }
            }
            api.addEvent(call.user, "brush_plus_times", call.body);
            return ApiStandIn.ok(roundInfo(rounds, b));
        }));

        // Pays the round log_id once it is complete, then starts the next round.
        api.route("taskinfo/send_brush_video_award", call -> api.needUser(call, () -> {
            Brush b = brush(call.user);
            if (b.round >= rounds.size()) {
                return ApiStandIn.fail("今日已领完");
            }
            if (!b.logId.equals(ApiStandIn.str(call.body, "log_id")) || !b.due) {
                return ApiStandIn.fail("任务未完成");
            }
            JsonObject round = rounds.get(b.round).getAsJsonObject();
            int credits = ApiStandIn.intOf(round, "credits");
            int txq = ApiStandIn.intOf(round, "txq_num");
            call.user.coins += credits;
            call.user.balance += credits;
            call.user.txqNum += txq;
            JsonObject detail = new JsonObject();
            detail.addProperty("round", b.round);
            detail.addProperty("credits", credits);
            detail.addProperty("txq_num", txq);
            api.addEvent(call.user, "brush_video_award", detail);
            b.round++;
            b.done = 0;
            b.seconds = 0;
            b.due = false;
            b.logId = UUID.randomUUID().toString();
            JsonObject next = roundInfo(rounds, b);
            next.addProperty("total_times", ApiStandIn.intOf(next, "current_times"));
            JsonObject reply = new JsonObject();
            reply.addProperty("today_done", b.round >= rounds.size());
            reply.addProperty("credits", credits);
            reply.addProperty("txq_num", txq);
            reply.add("next_info", next);
            return ApiStandIn.ok(reply);
        }));

        // Today's rounds: 3 paid, 2 complete and unpaid, 1 not yet complete.
        api.route("taskinfo/task_brush_video_list", call -> api.needUser(call, () -> {
            Brush b = brush(call.user);
            JsonArray list = new JsonArray();
            for (int i = 0; i < rounds.size(); i++) {
                JsonObject round = rounds.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("view_type", ApiStandIn.intOf(round, "view_type"));
                item.addProperty("video_times", ApiStandIn.intOf(round, "times"));
                item.addProperty("view_duration", ApiStandIn.intOf(round, "duration"));
                item.addProperty("state", i < b.round ? 3 : i == b.round && b.due ? 2 : 1);
                item.addProperty("max_txq_num", ApiStandIn.intOf(round, "txq_num"));
                item.addProperty("min_txq_num", ApiStandIn.intOf(round, "txq_num"));
                item.addProperty("max_credits", ApiStandIn.intOf(round, "credits"));
                item.addProperty("min_credits", ApiStandIn.intOf(round, "credits"));
                list.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return ApiStandIn.ok(reply);
        }));

        // Watch-time and reading tasks send the total seconds so far (task_id, time); a task
        // is finished once its seconds reach the row's times.
        api.route("taskfloatball/ball_times_num", call -> api.needUser(call, () -> {
            long taskId = Long.parseLong("0" + ApiStandIn.str(call.body, "task_id"));
            String key = call.user.userid + "|" + taskId + "|" + today();
            int before = watched.getOrDefault(key, 0);
            int sent = Math.max(0, ApiStandIn.intOf(call.body, "time"));
            int now = Math.max(before, sent);
            watched.put(key, now);
            JsonObject target = DramaTaskRoutes.task(tasks, taskId);
            boolean finished = target != null && now >= target.get("times").getAsInt();
            JsonObject detail = new JsonObject();
            detail.addProperty("task_id", taskId);
            detail.addProperty("time", now);
            api.addEvent(call.user, "video_time", detail);
            if (finished && !api.hasEvent(call.user, "task_done_" + taskId + "_" + today())) {
                api.addEvent(call.user, "task_done_" + taskId + "_" + today(), detail);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("time", now);
            reply.addProperty("finished", finished);
            return ApiStandIn.ok(reply);
        }));

        api.route("wxurl/task_info", call -> api.needUser(call, () -> {
            JsonObject task = readTask(tasks, call);
            if (task == null) {
                return ApiStandIn.fail("no such task");
            }
            Read r = read(call);
            JsonObject info = new JsonObject();
            info.addProperty("num", ApiStandIn.intOf(task, "times"));
            info.addProperty("view_num", r.views);
            info.addProperty("jg_time", ApiStandIn.intOf(task, "jg_time"));
            info.addProperty("amount", ApiStandIn.intOf(task, "amount"));
            info.addProperty("txq_num", ApiStandIn.intOf(task, "txq_num"));
            JsonObject reply = new JsonObject();
            reply.addProperty("task_state", r.views >= ApiStandIn.intOf(task, "times") ? 3 : 2);
            reply.add("task_info", info);
            return ApiStandIn.ok(reply);
        }));

        // Opening the reading mini program counts one read when jg_time seconds have passed
        // since the last one; code 1 refuses once the reads are done.
        api.route("wxurl/mini_path", call -> api.needUser(call, () -> {
            JsonObject task = readTask(tasks, call);
            if (task == null) {
                return ApiStandIn.fail("no such task");
            }
            Read r = read(call);
            JsonObject reply = new JsonObject();
            if (r.views >= ApiStandIn.intOf(task, "times")) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", "今日阅读已完成");
                return ApiStandIn.ok(reply);
            }
            long now = System.currentTimeMillis();
            if (r.lastMillis == 0 || now - r.lastMillis >= ApiStandIn.intOf(task, "jg_time") * 1000L) {
                r.views++;
                r.lastMillis = now;
                api.record(call, "wechat_read", null);
            }
            JsonObject mini = data.getAsJsonObject("mini_program");
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.addProperty("applets", mini.get("applets").getAsString());
            reply.addProperty("mini_path", mini.get("path").getAsString() + "?uid=" + call.user.userid
                    + "&task_id=" + ApiStandIn.str(call.body, "task_id"));
            return ApiStandIn.ok(reply);
        }));

        // The floating ball's paths, unless another area's routes answer them already.
        if (api.handler("Taskfloatball/ball_award") == null) {
            // One finished reading round of place "type": credits it, refused while the cycle
            // waits for its reward video.
            api.route("Taskfloatball/ball_award", call -> api.needUser(call, () -> {
                int type = ApiStandIn.intOf(call.body, "type");
                int cycle = api.taskBall(call.user, type).get("cycle").getAsInt();
                int count = call.user.ballReads.getOrDefault(type, 0);
                if (count > 0 && count % cycle == 0 && upgraded.getOrDefault(ballKey(call.user, type), 0) < count / cycle) {
                    return ApiStandIn.fail("先领取红包");
                }
                call.user.ballReads.put(type, count + 1);
                JsonObject ball = api.taskBall(call.user, type);
                long credit = ball.get("credit").getAsLong();
                if (ball.get("credit_type").getAsInt() == 2) {
                    call.user.txqNum += credit;
                } else {
                    call.user.coins += credit;
                    call.user.balance += credit;
                }
                api.record(call, "ball_award", null);
                return ApiStandIn.ok(ball);
            }));
        }
        if (api.handler("Taskfloatball/ball_upgrade") == null) {
            // The red packet of a finished cycle, after its reward video: once per cycle.
            api.route("Taskfloatball/ball_upgrade", call -> api.needUser(call, () -> {
                int type = ApiStandIn.intOf(call.body, "type");
                JsonObject ball = api.taskBall(call.user, type);
                int cycles = call.user.ballReads.getOrDefault(type, 0) / ball.get("cycle").getAsInt();
                String key = ballKey(call.user, type);
                if (upgraded.getOrDefault(key, 0) >= cycles) {
                    return ApiStandIn.fail("红包未解锁");
                }
                upgraded.put(key, upgraded.getOrDefault(key, 0) + 1);
                long amount = ball.get("amount").getAsLong();
                call.user.coins += amount;
                call.user.balance += amount;
                call.user.txqNum += ball.get("txq_num").getAsLong();
                api.record(call, "ball_upgrade", null);
                ball.addProperty("canLookVideo", false);
                ball.addProperty("canShowVideo", false);
                return ApiStandIn.ok(ball);
            }));
        }
    }

    /** The user's swipe day, started afresh each day with round 0. */
    private Brush brush(ApiStandIn.User user) {
        Brush b = brushes.computeIfAbsent(user.userid, k -> new Brush());
        if (!b.day.equals(today())) {
            b.day = today();
            b.round = 0;
            b.done = 0;
            b.seconds = 0;
            b.due = false;
            b.logId = UUID.randomUUID().toString();
        }
        return b;
    }

    /** State of the round in progress (MVideoTimeInfo fields). */
    private static JsonObject roundInfo(JsonArray rounds, Brush b) {
        JsonObject info = new JsonObject();
        JsonObject round = b.round < rounds.size() ? rounds.get(b.round).getAsJsonObject() : new JsonObject();
        int times = ApiStandIn.intOf(round, "times");
        info.addProperty("log_id", b.logId);
        info.addProperty("view_type", Math.max(1, ApiStandIn.intOf(round, "view_type")));
        info.addProperty("current_times", times);
        info.addProperty("sy_times", Math.max(0, times - b.done));
        info.addProperty("sy_viewed_duration", Math.max(0, ApiStandIn.intOf(round, "duration") - b.seconds));
        info.addProperty("state", b.due ? 2 : 1);
        info.addProperty("txq_num", ApiStandIn.intOf(round, "txq_num"));
        info.addProperty("credits", ApiStandIn.intOf(round, "credits"));
        return info;
    }

    private static JsonObject readTask(JsonObject tasks, ApiStandIn.Call call) {
        return DramaTaskRoutes.task(tasks, Long.parseLong("0" + ApiStandIn.str(call.body, "task_id")));
    }

    private Read read(ApiStandIn.Call call) {
        return reads.computeIfAbsent(call.user.userid + "|" + ApiStandIn.str(call.body, "task_id") + "|" + today(),
                k -> new Read());
    }

    private static String ballKey(ApiStandIn.User user, int type) {
        return user.userid + "|" + type;
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }
}
