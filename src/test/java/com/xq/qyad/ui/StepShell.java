package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLoginResponse;
import com.xq.qyad.ui.RewardDialogAdActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.http.request.RequestHelper;
import app.launch.JsonUtils;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

/** Test support for the step shell: backend, guest login, running the looper, reward dialogs and videos. */
public final class StepShell {

    private StepShell() {
    }

    /** Starts the backend, lets the SDKs start and logs in as a guest the way the launch screen does. */
    public static ApiStandIn start() throws Exception {
        if ("true".equals(System.getProperty("log"))) {
            ShadowLog.stream = System.out;
        }
        ApiStandIn backend = new ApiStandIn();
        backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        PrefsUtils.setFirstOpen(false);
        // the launch screen stores the day the app was opened
        PrefsUtils.setOpenDay(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        run(1000);
        MLoginResponse login = JsonUtils.fromJson2(
                RequestHelper.postJsonSync("https://api-test.example/Login/guestlogin", new CLogin()),
                MLoginResponse.class);
        PrefsUtils.setUserId(login.member.getUserid());
        RuntimeData.getInstance().setLogin(login.member);
        return backend;
    }

    /** The one user the guest login created. */
    @SuppressWarnings("unchecked")
    public static ApiStandIn.User user(ApiStandIn backend) throws Exception {
        Field f = ApiStandIn.class.getDeclaredField("usersById");
        f.setAccessible(true);
        return ((Map<String, ApiStandIn.User>) f.get(backend)).values().iterator().next();
    }

    /** The user's recorded events whose type starts with the prefix. */
    public static List<JsonObject> events(ApiStandIn.User user, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : user.events) {
            if (e.get("type").getAsString().startsWith(prefix)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Advances the main looper in steps, letting replies from worker threads arrive. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Answers the reward offer the activity opened (RewardDialogAdActivity) with "watch". */
    public static void watchOffer(Activity host) throws Exception {
        Intent offer = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(RewardDialogAdActivity.class.getName(), offer.getComponent().getClassName());
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, offer).setup().get();
        tap(dialog.getWindow().getDecorView(), "看视频领取奖励");
        Instrumentation.ActivityResult r = new Instrumentation.ActivityResult(
                shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        shadowOf(host).receiveResult(offer, r.getResultCode(), r.getResultData());
        run(500);
    }

    /** Plays the showing reward video to its end and closes it. */
    public static void watchVideo() throws Exception {
        run(500);
        Dialog video = ShadowDialog.getLatestDialog();
        assertNotNull("a reward video is showing", video);
        assertTrue(video.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // the reward's report reaches the backend before the user closes the video
        run(1000);
        ArrayList<View> close = new ArrayList<>();
        video.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        run(1500);
    }

    /** Clicks the first shown view whose text contains the text. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // the text may sit inside the view that listens for clicks
        while (!v.hasOnClickListeners() && v != root && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
