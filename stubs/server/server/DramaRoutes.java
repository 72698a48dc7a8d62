// Part of the backend stand-in: the paths of the drama shell's home, player, history and search (red rain, task ball, drama rewards, award create).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DramaRoutes {

    private DramaRoutes() {
    }

    static void install(ApiStandIn api) {
        // Red rain: drama_redrain.json gives the packets a day, their cooldown and what one pays.
        JsonObject rain = ApiStandIn.readJson("drama_redrain.json").getAsJsonObject();

        // Today's red rain of the caller: the cooldown and the packets left.
        api.route("redrain/index", call -> api.needUser(call, () -> {
            JsonObject data = new JsonObject();
            data.add("red_rain", redRain(api, call.user, rain));
            return ApiStandIn.ok(data);
        }));

        // One packet after its reward video (ecpm): refused without an ad or when none is left.
        api.route("redrain/award", call -> api.needUser(call, () -> {
            if (ApiStandIn.str(call.body, "ecpm").isEmpty()) {
                return ApiStandIn.fail("no ad");
            }
            int left = packetsLeft(api, call.user, rain);
            if (left <= 0) {
                return ApiStandIn.fail("今日红包已领完");
            }
            long award = rain.get("award").getAsLong();
            long txq = rain.get("txq_num").getAsLong();
            call.user.credit(award, txq);
            JsonObject data = new JsonObject();
            data.addProperty("sy_num", left - 1);
            data.addProperty("award", award);
            data.addProperty("txq_num", txq);
            return api.record(call, "redrain", data);
        }));

        // The bubble task of the drama home: the scene-7 rows of the caller's task list, with
        // their status and cooldown as the task list has them.
        api.route("Taskbubble/index", call -> api.needUser(call, () -> {
            ApiStandIn.Handler tasks = api.handler("Taskinfo/task_index");
            if (tasks == null) {
                return ApiStandIn.fail("no tasks");
            }
            JsonObject reply = tasks.handle(call);
            if (reply.get("status").getAsInt() != 1) {
                return reply;
            }
            JsonArray bubble = new JsonArray();
            JsonArray daily = reply.getAsJsonObject("data").getAsJsonObject("task_list").getAsJsonArray("daily");
            for (JsonElement e : daily) {
                if (ApiStandIn.intOf(e.getAsJsonObject(), "scene") == 7) {
                    bubble.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("task_list", bubble);
            return ApiStandIn.ok(data);
        }));
    }

    static int packetsLeft(ApiStandIn api, ApiStandIn.User user, JsonObject rain) {
        return Math.max(0, rain.get("daily").getAsInt() - ApiStandIn.countToday(user, "redrain"));
    }

    static JsonObject redRain(ApiStandIn api, ApiStandIn.User user, JsonObject rain) {
        JsonObject r = new JsonObject();
        r.addProperty("cdtime", rain.get("cdtime").getAsInt());
        r.addProperty("sy_num", packetsLeft(api, user, rain));
        return r;
    }
}
