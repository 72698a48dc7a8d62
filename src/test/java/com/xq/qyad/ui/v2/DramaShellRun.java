package com.xq.qyad.ui.v2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.bean.home.MLoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.http.request.RequestHelper;
import app.launch.JsonUtils;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

/** Test run of the drama shell: the backend stand-in, a guest user, and looper/view helpers. */
public final class DramaShellRun {

    public final ApiStandIn server = new ApiStandIn();

    /** Starts the backend, points the app (and WeChat's web API) at it and starts the SDKs. */
    public DramaShellRun() throws Exception {
        server.start(0);
        System.setProperty("api.base", server.baseUrl());
        System.setProperty("wx.api", server.baseUrl());
        PrefsUtils.setFirstOpen(false);
        idle(1000);
    }

    /** Guest login as the launch screen does it. */
    public MLoginResponse guestLogin() throws Exception {
        String json = RequestHelper.postJsonSync("https://api-test.service.example/Login/guestlogin", new CLogin());
        MLoginResponse login = JsonUtils.fromJson2(json, MLoginResponse.class);
        PrefsUtils.setUserId(login.member.getUserid());
        RuntimeData.getInstance().setLogin(login.member);
        return login;
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper for ms of clock time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper with short sleeps until the condition holds (worker replies arrive). */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Visible views under root whose text equals text. */
    public static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof TextView) || !text.contentEquals(((TextView) v).getText()) || !v.isShown());
        return found;
    }

    public static List<View> withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the one visible view showing text, or the nearest clickable parent of it. */
    public static void tap(View root, String text) {
        List<View> found = withText(root, text);
        assertTrue("no view shows " + text, found.size() >= 1);
        View v = found.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Closes the reward video stand-in's dialog with its close button. */
    public static void closeVideo(Dialog video) {
        ArrayList<View> found = new ArrayList<>();
        video.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle(100);
    }

    /** Plays the reward video just asked for to its reward, lets the replies arrive, closes it. */
    public static void watchVideo() throws InterruptedException {
        idle(200);
        Dialog video = ShadowDialog.getLatestDialog();
        idle(16000);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            idle(50);
        }
        closeVideo(video);
    }

    /** The screens the activity has started (for a result or not) since last asked, oldest first. */
    public static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            intents.add(next);
        }
        return intents;
    }

    /** Waits until the activity starts a screen of the class; returns that screen's intent. */
    public static Intent awaitStarted(Activity activity, Class<?> screen) throws InterruptedException {
        List<Intent> seen = new ArrayList<>();
        Intent[] found = new Intent[1];
        until(screen.getSimpleName() + " started", () -> {
            for (Intent i : started(activity)) {
                seen.add(i);
                if (found[0] == null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers the reward offer the host opened: taps its button (watch or decline) and hands the result back. */
    public static Intent answerRewardOffer(Activity host, String button) throws InterruptedException {
        Intent offer = awaitStarted(host, RewardDialogAdActivity.class);
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, offer).setup().get();
        tap(dialog.getWindow().getDecorView(), button);
        shadowOf(host).receiveResult(offer, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return offer;
    }

    /** Text of a TextView found by id. */
    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    public static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
