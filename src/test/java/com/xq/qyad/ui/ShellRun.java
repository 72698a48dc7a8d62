package com.xq.qyad.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLoginResponse;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ad.http.request.RequestHelper;
import app.launch.JsonUtils;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

/**
 * A test's run of the app (a JUnit rule): the backend stand-in, with the consent given and a guest
 * signed in as after the launch screen; running the looper, finding and tapping views, answering
 * reward offers and watching reward videos, and the backend's events.
 */
public final class ShellRun extends ExternalResource {

    /**
     * One backend per rule instance, so each test gets its own users, balances and event log.
     */
    public final ApiStandIn server = new ApiStandIn();
    private final boolean signIn;

    public ShellRun() {
        this(true);
    }

    /** signIn false: only the backend, for the screens that give the consent and sign in themselves. */
    public ShellRun(boolean signIn) {
        this.signIn = signIn;
    }

    /** Starts the backend and points the app (and WeChat's web API) at it; lets the SDKs start and signs a guest in. */
    @Override
    protected void before() throws Exception {
        // Robolectric's log goes to stdout only when run with -Dlog=true.
        if ("true".equals(System.getProperty("log"))) {
            ShadowLog.stream = System.out;
        }
        server.start(0);
        // Set before the sign-in below, which already posts to this base.
        System.setProperty("api.base", server.baseUrl());
        System.setProperty("wx.api", server.baseUrl());
        if (signIn) {
            PrefsUtils.setFirstOpen(false);
            // the launch screen stores the day the app was opened
            PrefsUtils.setOpenDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            // One second of looper time for the SDKs to start before the login.
            run(1000);
            // The guest login is a blocking call that does not go through the looper; its member
            // is stored as the launch screen would store it.
            MLoginResponse login = JsonUtils.fromJson(
                    RequestHelper.postJsonSync(server.baseUrl() + "Login/guestlogin", new CLogin()), MLoginResponse.class);
            PrefsUtils.setUserId(login.member.getUserid());
            RuntimeData.getInstance().setLogin(login.member);
        }
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so that nothing run after this test reaches a stopped backend.
        System.clearProperty("api.base");
        System.clearProperty("wx.api");
    }

    /** The build the app runs as (read once per test class, in its @BeforeClass): shell, ad channel and ad type. */
    public static void build(String shell, String channel, String adType) {
        // after() never clears these, so they stay set for later test classes unless those classes
        // call build again.
        System.setProperty("app.shell", shell);
        System.setProperty("app.channel", channel);
        System.setProperty("app.adType", adType);
    }

    /** The one user the guest login created. */
    @SuppressWarnings("unchecked")
    public ApiStandIn.User user() throws Exception {
        // usersById is private to the backend and is read by reflection. With no user (signIn
        // false and no login yet), next() throws NoSuchElementException.
        Field f = ApiStandIn.class.getDeclaredField("usersById");
        f.setAccessible(true);
        return ((Map<String, ApiStandIn.User>) f.get(server)).values().iterator().next();
    }

    /** The backend's events whose type starts with type, in order. */
    public List<JsonObject> events(String type) {
        List<JsonObject> found = new ArrayList<>();
        // Locks the list while iterating, so an append made under the same lock cannot happen
        // mid-loop. Every event must carry a "type" string.
        synchronized (server.events()) {
            for (JsonObject e : server.events()) {
                // This is a prefix match, so "ad_award:30" also matches any longer type that
                // starts with it.
                if (e.get("type").getAsString().startsWith(type)) {
                    found.add(e);
                }
            }
        }
        return found;
    }

    /** Advances the main looper by millis in steps, letting the replies from worker threads arrive. */
    public static void run(long millis) throws InterruptedException {
        // The clock moves in steps of at most 100 ms; millis 250 gives steps of 100, 100 and 50.
        // Each real 10 ms sleep gives worker threads time to post their replies.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
        }
        // Ten more passes run what was posted for now, without moving the clock.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper in short steps until the condition holds, for at most 20 s of its clock. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        until(what, 20000, condition);
    }

    public static void until(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each 50 ms step, so a condition that already holds costs
        // nothing. 20000 ms allows at most 400 steps.
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checked once more, so a condition met on the last step still passes.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Shown text views under root whose text is text. */
    public static List<TextView> texts(View root, String text) {
        return collect(root, text, true, new ArrayList<>());
    }

    /** The first shown view under root whose text is text, else the first whose text holds it, else null. */
    public static View find(View root, String text) {
        // A view that contains the text counts only when no view matches it exactly.
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            collect(root, text, false, found);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<TextView> collect(View v, String text, boolean exact, List<TextView> found) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                found.add((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, exact, found);
            }
        }
        return found;
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Clicks the nearest view that listens for clicks (else is clickable) around the first shown
     * view whose text is text (else holds it) that has one.
     */
    public static void tap(View root, String text) {
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            collect(root, text, false, found);
        }
        // First pass: any view with a click listener, on every match. Only then does a view that
        // is merely clickable count.
        for (boolean listens : new boolean[] {true, false}) {
            for (View v : found) {
                // The decor view's parent is not a View, so the climb stops at the window root.
                for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                    if (listens ? c.hasOnClickListeners() : c.isClickable()) {
                        c.performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /** Starts the step shell and opens the tab of its bottom bar. */
    public static MainStepActivity stepShellAt(String tab) throws InterruptedException {
        // setup() runs create, start and resume; the 2 s let the tab bar fill before the tap.
        MainStepActivity activity = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        run(2000);
        tap(activity.binding.tabBar, tab);
        run(2000);
        return activity;
    }

    /** Text of a TextView found by id. */
    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Starts the activity the app asked for last. */
    public static ActivityController<? extends Activity> startNext() {
        // This takes the started intent off the queue. With none queued, next is null and the
        // lookup fails.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // Built with the intent, so the screen sees its extras.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent awaitStarted(Activity activity, Class<?> screen) throws InterruptedException {
        return awaitStarted(activity, screen, false);
    }

    /** Waits until the activity starts a screen of the class (for a result, with forResult); returns its intent. */
    public static Intent awaitStarted(Activity activity, Class<?> screen, boolean forResult) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local.
        Intent[] found = new Intent[1];
        until(screen.getSimpleName() + " started", () -> {
            Intent next;
            // Intents of other classes are taken off the queue and dropped, so a later await
            // cannot see them.
            while (found[0] == null && (next = next(activity, forResult)) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent next(Activity activity, boolean forResult) {
        if (!forResult) {
            return shadowOf(activity).getNextStartedActivity();
        }
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        return r == null ? null : r.intent;
    }

    /** Answers the reward offer the host opened for a result: taps its button (watch or decline) and hands the result back. */
    public static Intent answerOffer(Activity host, String button) throws InterruptedException {
        Intent offer = awaitStarted(host, RewardDialogAdActivity.class, true);
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, offer).setup().get();
        tap(dialog, button);
        // Hands the dialog's result to the host, as its onActivityResult would receive it.
        shadowOf(host).receiveResult(offer, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return offer;
    }

    /** Plays the newest reward video that shows (or is asked for) to its end, lets its reward reach the backend, closes it. */
    public static void watchVideo() throws InterruptedException {
        // Gives the offer's reply time to open the video.
        run(500);
        Dialog[] video = new Dialog[1];
        until("a reward video", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The close button is what tells the video apart from other dialogs; the last one
                // that is showing wins.
                if (d.isShowing() && closeOf(d) != null) {
                    video[0] = d;
                }
            }
            return video[0] != null;
        });
        // the video plays 15 s; then its reward's report reaches the backend
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        run(1000);
        closeVideo(video[0]);
        run(1500);
    }

    /** Closes the reward video stand-in's dialog with its close button. */
    public static void closeVideo(Dialog video) {
        closeOf(video).performClick();
    }

    private static View closeOf(Dialog video) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches content descriptions that contain "close", ignoring case; the
        // first one found is used.
        video.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
