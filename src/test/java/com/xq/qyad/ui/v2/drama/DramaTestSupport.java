package com.xq.qyad.ui.v2.drama;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLoginResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.http.request.RequestHelper;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

/** Shared steps of the drama shell tests: backend, consent, guest login, looper and view lookups. */
final class DramaTestSupport {

    private DramaTestSupport() {
    }

    /** Starts the backend stand-in and points the app at it. */
    static ApiStandIn startBackend() throws Exception {
        ApiStandIn standIn = new ApiStandIn();
        standIn.start(0);
        System.setProperty("api.base", standIn.baseUrl());
        return standIn;
    }

    /** Gives the consent so the application starts its SDKs, then logs in as a guest. */
    static void startSdksAndLogin() throws Exception {
        PrefsUtils.setFirstOpen(false);
        // the drama content SDK starts on the Pangle channel only
        boolean pangle = app.launch.AdConfig.channel == app.common.AdPlatform.PANGOLIN.getType();
        waitFor(() -> TTAdSdk.isInitSuccess() && (!pangle || DPSdk.isStartSuccess()), 5000);
        MLoginResponse login = new Gson().fromJson(
                RequestHelper.postJsonSync("https://api-test.example/Login/guestlogin", new CLogin()), MLoginResponse.class);
        RuntimeData.getInstance().setLogin(login.member);
    }

    /** Runs the main looper (with short sleeps for worker-thread replies) until the condition holds. */
    static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        boolean reached = condition.getAsBoolean();
        for (long waited = 0; waited < millis && !reached; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached in " + millis + " ms", reached);
    }

    static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Shown views whose text is exactly the given one. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /** Shown views whose text holds the given one. */
    static List<TextView> textsContaining(View root, String part) {
        List<TextView> found = new ArrayList<>();
        collectContaining(root, part, found);
        return found;
    }

    private static void collectContaining(View view, String part, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectContaining(group.getChildAt(i), part, found);
            }
        }
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }

    /** Clicks the nearest clickable view holding the text. */
    static void tap(View root, String text) {
        List<TextView> found = texts(root, text);
        assertTrue("no view shows " + text, !found.isEmpty());
        for (TextView t : found) {
            View v = t;
            while (v != null && !v.isClickable()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing clickable around " + text);
    }
}
