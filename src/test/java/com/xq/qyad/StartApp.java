package com.xq.qyad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The start command (see README): starts the backend stand-in, launches the app's launcher
 * activity through its MAIN/LAUNCHER intent, runs the main looper through the flow and, for each
 * screen reached, saves target/screens/NN-Name.png and prints the activity and its visible texts.
 * Steps from -Dsteps="tap:同意;wait:3;back;type:id=text" walk further, each followed by a shot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartApp {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File screens;
    private Toast lastToast;
    private int shot;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.getProperty("log", "false").equals("true") ? System.out : null;
        screens = new File(System.getProperty("app.screens", "target/screens"));
        screens.mkdirs();
        for (File f : screens.listFiles()) {
            f.delete();
        }
        ApiStandIn backend = new ApiStandIn();
        backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        System.setProperty("wx.api", backend.baseUrl());
        System.out.println("Backend stand-in: " + backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        System.out.println("Application: " + app.getClass().getName());
        launcher.setClassName(app, info.activityInfo.name);
        start(launcher);
        run(Integer.parseInt(System.getProperty("wait", "8")));
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== step " + step);
            if (step.startsWith("tap:")) {
                View v = find(step.substring(4));
                if (v == null) {
                    System.out.println("   no view for " + step);
                } else {
                    // a label inside a clickable item (e.g. a tab) clicks the item
                    while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    v.performClick();
                }
                run(2);
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(kv[0]);
                if (v instanceof EditText) {
                    ((EditText) v).setText(kv[1]);
                }
                run(1);
            } else if (step.equals("back")) {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    d.onBackPressed();
                } else if (!stack.isEmpty()) {
                    stack.peek().get().onBackPressed();
                }
                run(2);
            } else if (step.startsWith("wait:")) {
                run(Integer.parseInt(step.substring(5)));
            }
            show(step);
        }
        backend.stop();
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Advances the clock by the given seconds, letting worker threads answer in between. */
    private void run(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication())
                    .getNextStartedActivity();
            if (next != null && PERMISSIONS.equals(next.getAction()) && !stack.isEmpty()) {
                answerPermissions(stack.peek().get());
            } else if (next != null && next.getComponent() != null) {
                System.out.println("-> " + next.getComponent().getClassName());
                show("leaving");
                try {
                    start(next);
                } catch (ClassNotFoundException e) {
                    System.out.println("   " + next.getComponent().getClassName() + " is not compiled");
                }
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (!stack.isEmpty()) {
                    try {
                        // hands a result back to the screen that started this one for it
                        shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException e) {
                        // not started for a result
                    }
                    stack.peek().restart().resume();
                }
            }
        }
    }

    /** The system's permission prompt: the user allows all (-Dpermissions=deny refuses). */
    private static void answerPermissions(Activity a) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        boolean allow = !"deny".equals(System.getProperty("permissions"));
        System.out.println("   system permission prompt, " + (allow ? "allow: " : "deny: ")
                + String.join(", ", asked.requestedPermissions));
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private View find(String key) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (d != null && d.isShowing()) {
            roots.add(d.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) {
            roots.add(stack.peek().get().getWindow().getDecorView());
        }
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(key.replace("#", ""), "id", app.getPackageName());
        for (View root : roots) {
            if (id != 0 && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
            View v = findText(root, key, true);
            if (v == null) {
                v = findText(root, key, false);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View findText(View v, String text, boolean exact) {
        if (!v.isShown()) {
            return null;
        }
        String shown = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text, exact);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void show(String label) throws Exception {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("[" + label + "] no activity");
            return;
        }
        Activity a = stack.peek().get();
        Bitmap bmp = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        View decor = a.getWindow().getDecorView();
        draw(decor, canvas, 1080, 2340, 0);
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            canvas.drawColor(0x88000000);
            View dv = d.getWindow().getDecorView();
            dv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.AT_MOST));
            draw(dv, canvas, 960, dv.getMeasuredHeight(), 1);
            texts.add("| dialog:");
            texts(dv, texts);
        }
        String name = String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + label + "] " + a.getClass().getName() + " -> " + name);
        System.out.println("   " + String.join(" | ", texts));
    }

    private static void draw(View v, Canvas canvas, int w, int h, int centred) {
        if (centred == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        }
        v.layout(0, 0, w, h);
        canvas.save();
        if (centred == 1) {
            canvas.translate((1080 - w) / 2f, (2340 - h) / 2f);
        }
        v.draw(canvas);
        canvas.restore();
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
