/*
 * Robolectric tests that send requests through ApiClient and RequestHelper to the local server
 * held by the ShellRun rule. The routes set up in setUp record every JSON body they receive. The
 * tests then check the signing: the body carries b and timestamp, sign matches ApiStandIn.sign,
 * and ad fields move into b. A further test checks that a repeated guest login returns the same
 * user.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLoginResponse;
import com.xq.qyad.ui.ShellRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.http.request.RequestHelper;
import app.launch.RuntimeData;
import server.ApiStandIn;

/** Requests through ApiClient/RequestHelper reach the backend stand-in signed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * Provides run.server, whose routes setUp wraps before each test.
     */
    @Rule
    public final ShellRun run = new ShellRun(false);
    /**
     * Request bodies from both routes in arrival order; each test reads the first one it sent.
     */
    private final List<JsonObject> bodies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RuntimeData.getInstance().init(RuntimeEnvironment.getApplication());
        // Keeps the existing config handler so the wrapper can record the body and still answer as
        // before.
        ApiStandIn.Handler config = run.server.handler("Version/config");
        run.server.route("Version/config", call -> {
            bodies.add(call.sent);
            return config.handle(call);
        });
        // Answers only status 1; the test needs just the recorded body.
        run.server.route("test/echo", call -> {
            bodies.add(call.sent);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            return reply;
        });
    }

    @Test
    public void apiServiceCallIsSignedAndDeliveredOnMainThread() throws Exception {
        List<BaseResultBean<MBaseConfig>> replies = new ArrayList<>();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                api.getBaseConfig(RequestBodies.create(new Gson().toJson(new BaseBean<>()))),
                new RxSubscriber<BaseResultBean<MBaseConfig>>() {
                    @Override
                    public void onSuccess(BaseResultBean<MBaseConfig> r) {
                        assertTrue(Looper.getMainLooper().isCurrentThread());
                        replies.add(r);
                    }
                });
        // The reply comes back asynchronously on the main looper, so the test waits for it before
        // asserting.
        ShellRun.until("the reply", () -> !replies.isEmpty());
        assertEquals(1, replies.size());
        assertTrue(replies.get(0).doesSuccess());
        // 30 comes from the reply of the existing config handler.
        assertEquals(30, replies.get(0).getData().getToday_all_video());
        JsonObject body = bodies.get(0);
        assertTrue(body.has("b") && body.has("timestamp"));
        assertEquals(ApiStandIn.sign(body), body.get("sign").getAsString());
        // The same timestamp must appear in the outer body and inside the decoded b.
        assertEquals(body.get("timestamp").getAsString(),
                ApiStandIn.decodeB(body.get("b").getAsString()).get("timestamp").getAsString());
    }

    @Test
    public void rewardFormMovesAdFieldsIntoB() throws Exception {
        Map<String, Object> reward = new HashMap<>();
        reward.put("isNeedDo", 1);
        reward.put("ecpm", "12.5");
        reward.put("ad_type", "1");
        reward.put("scene", "6");
        reward.put("ad_platform", "2");
        reward.put("ad_id", "ad-7");
        // Synchronous, so the body is already recorded when this returns and bodies can be read
        // without waiting.
        RequestHelper.postJsonSync("https://api-test.service.example/test/echo", reward);
        JsonObject body = bodies.get(0);
        for (String key : new String[]{"isNeedDo", "ecpm", "ad_type", "scene", "ad_platform", "ad_id"}) {
            // The key is the assertion message, so a failure names the field left at the top
            // level.
            assertFalse(key, body.has(key));
        }
        JsonObject b = ApiStandIn.decodeB(body.get("b").getAsString());
        // each field goes into b as its JSON text
        assertEquals("\"12.5\"", b.get("ecpm").getAsString());
        assertEquals("\"6\"", b.get("scene").getAsString());
        assertEquals("\"ad-7\"", b.get("ad_id").getAsString());
        assertEquals(ApiStandIn.sign(body), body.get("sign").getAsString());
    }

    @Test
    public void guestLoginReturnsTheCreatedUser() throws Exception {
        String url = "https://api-test.example/Login/guestlogin";
        // Two logins with the same default CLogin must resolve to the same user id.
        MLoginResponse first = new Gson().fromJson(RequestHelper.postJsonSync(url, new CLogin()), MLoginResponse.class);
        MLoginResponse again = new Gson().fromJson(RequestHelper.postJsonSync(url, new CLogin()), MLoginResponse.class);
        assertEquals(1, first.status);
        assertNotNull(first.member.getUserid());
        assertEquals(first.member.getUserid(), again.member.getUserid());
    }
}
