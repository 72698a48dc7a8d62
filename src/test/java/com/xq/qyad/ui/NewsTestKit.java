package com.xq.qyad.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.http.request.RequestHelper;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

/** Test helpers for the news shell tests: backend, signed-in guest, clock, views. */
public final class NewsTestKit {

    public final ApiStandIn server = new ApiStandIn();

    /** Starts the backend, clears the consent flag so the SDKs start, signs a guest in. */
    public NewsTestKit start() throws Exception {
        server.start(0);
        System.setProperty("api.base", server.baseUrl());
        PrefsUtils.setFirstOpen(false);
        run(1000);
        MLoginResponse login = new Gson().fromJson(
                RequestHelper.postJsonSync(server.baseUrl() + "Login/guestlogin", new CLogin()), MLoginResponse.class);
        RuntimeData.getInstance().setLogin(login.member);
        return this;
    }

    public void stop() {
        server.stop();
        System.clearProperty("api.base");
    }

    /** Advances the main looper by millis, letting the backend's replies arrive. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity the app asked for last. */
    public static ActivityController<? extends Activity> startNext() {
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the shown view whose text is text (else contains it), or its nearest clickable parent. */
    public static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text, true);
        if (v == null) {
            v = find(activity.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static View find(View v, String text) {
        return find(v, text, false);
    }

    private static View find(View v, String text, boolean exact) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The backend's events of a type, in order. */
    public List<JsonObject> events(String type) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (server.events()) {
            for (JsonObject e : server.events()) {
                if (type.equals(e.get("type").getAsString())) {
                    found.add(e.getAsJsonObject("detail"));
                }
            }
        }
        return found;
    }
}
