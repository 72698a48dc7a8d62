package com.xq.qyad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.v2.login.WechatSignIn;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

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
 * screen reached, saves target/screens/NN-Name.png and prints the activity and its visible texts
 * (an image button's word is its content description).
 * Steps from -Dsteps="tap:同意;wait:3;back;type:id=text;wx:code" walk further, each followed by a shot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartApp {

    /**
     * The action Robolectric records for requestPermissions; run answers it instead of starting a
     * screen.
     */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Rule
    public final ShellRun run = new ShellRun(false);

    /**
     * Top of the back stack first: push and peek work on the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File screens;
    private Toast lastToast;
    private int shot;

    @Test
    public void start() throws Exception {
        // Shadow log output is printed only with -Dlog=true.
        ShadowLog.stream = System.getProperty("log", "false").equals("true") ? System.out : null;
        screens = new File(System.getProperty("app.screens", "target/screens"));
        screens.mkdirs();
        // Old shots are removed, so the numbering starts again at 01.
        for (File f : screens.listFiles()) {
            f.delete();
        }
        System.out.println("Backend stand-in: " + run.server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher screen is resolved from the manifest rather than named here.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        System.out.println("Application: " + app.getClass().getName());
        launcher.setClassName(app, info.activityInfo.name);
        start(launcher);
        // -Dwait sets the seconds before the first shot; the default is 8.
        run(Integer.parseInt(System.getProperty("wait", "8")));
        show("start");
        String steps = System.getProperty("steps", "");
        // Blank steps are skipped; an unknown step does nothing but still gets a shot.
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
                    tap(v, step.substring(4));
                }
                run(2);
            } else if (step.startsWith("scroll:")) {
                scrollTo(step.substring(7));
            } else if (step.startsWith("type:")) {
                // Split at the first '=' only, so the typed text may itself hold '='; only an
                // EditText receives it.
                String[] kv = step.substring(5).split("=", 2);
                View v = find(kv[0]);
                if (v instanceof EditText) {
                    ((EditText) v).setText(kv[1]);
                }
                run(1);
            } else if (step.equals("back")) {
                if (!stack.isEmpty()) {
                    // the back key goes to the top window: a dialog or popup closes, else the screen
                    View top = windows().get(0);
                    long now = SystemClock.uptimeMillis();
                    // Down and up go to the same window at the same time, as one key press.
                    top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                    top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                }
                run(2);
            } else if (step.startsWith("wait:")) {
                run(Integer.parseInt(step.substring(5)));
            } else if (step.startsWith("wx:")) {
                // WeChat's reply to the sign-in request: the user allowed with this code, or cancelled
                boolean cancel = step.equals("wx:cancel");
                // The reply intent is started the way WeChat would deliver it, with a code on
                // success or none on cancel.
                start(WechatSignIn.wechatReply(cancel ? null : step.substring(3),
                        cancel ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK));
                run(3);
            }
            show(step);
        }
    }

    /**
     * Starts a screen as the system would for its launch mode: singleTask or
     * FLAG_ACTIVITY_CLEAR_TOP reuses a running instance of the class, and anything else pushes a
     * new one.
     */
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0);
        ActivityController<? extends Activity> running = null;
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                // A finishing instance is never reused.
                if (c.get().getClass() == cls && !c.get().isFinishing()) {
                    running = c;
                    break;
                }
            }
        }
        if (!stack.isEmpty()) {
            // The current top is always paused first, as when any screen starts over it.
            stack.peek().pause();
        }
        if (running == null) {
            if (!stack.isEmpty()) {
                stack.peek().stop();
            }
            // setup() takes the new screen through create, start and resume.
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            return;
        }
        // the running instance comes to the top with the intent; the screens above it finish
        if (stack.peek() != running) {
            // The top was already paused above, so it only needs stop; the screens below it were
            // stopped when they were covered, so they are only destroyed.
            stack.pop().stop().destroy();
            while (stack.peek() != running) {
                stack.pop().destroy();
            }
            running.restart();
        }
        // When the reused instance is already on top it only gets paused, then the new intent,
        // then resume.
        running.newIntent(intent).resume();
    }

    /** Advances the clock by the given seconds, no faster than real time, letting worker threads answer in between. */
    private void run(int seconds) throws Exception {
        // Each step is 100 ms: run(2) makes 20 steps and takes about 2 s of wall time.
        long begin = System.nanoTime();
        for (int i = 1; i <= seconds * 10; i++) {
            // Sleeps until the step's wall-clock time, at least 1 ms, so a late step catches up
            // without skipping looper time.
            long ahead = begin + i * 100_000_000L - System.nanoTime();
            Thread.sleep(Math.max(ahead / 1_000_000, 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication())
                    .getNextStartedActivity();
            // One started intent is handled per step. A permission request is answered on the top
            // screen, an intent with a component starts that screen, and any other intent is
            // dropped.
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
            // Finished screens are popped one by one, so a chain of finishes in one step unwinds
            // fully.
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
                    // The screen below gets its result before it restarts and resumes, as on a
                    // device.
                    stack.peek().restart().resume();
                }
            }
        }
    }

    /** The system's permission prompt: the user allows all (-Dpermissions=deny refuses). */
    private static void answerPermissions(Activity a) {
        // The most recent request on the top screen is the one answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        boolean allow = !"deny".equals(System.getProperty("permissions"));
        System.out.println("   system permission prompt, " + (allow ? "allow: " : "deny: ")
                + String.join(", ", asked.requestedPermissions));
        // A new int[] is all zeros, which is PERMISSION_GRANTED, so only denial needs filling.
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            // Granting through the shadow also makes later permission checks pass.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The windows of the top screen that show, top first: its dialogs, its popups, then the screen. */
    private List<View> windows() {
        List<View> dialogs = new ArrayList<>();
        List<View> popups = new ArrayList<>();
        Activity top = stack.peek().get();
        View decor = top.getWindow().getDecorView();
        // Each matching root is put in front of its list, so the last window added comes first;
        // windows of other screens are skipped by their owner.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != decor && root.getVisibility() == View.VISIBLE && owner(root.getContext()) == top) {
                (isPopup(root) ? popups : dialogs).add(0, root);
            }
        }
        dialogs.addAll(popups);
        dialogs.add(decor);
        return dialogs;
    }

    private static boolean isPopup(View root) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        // Sub-window types mark windows attached to another one, as popups are; every other type
        // counts as a dialog.
        return type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
    }

    private static Context owner(Context c) {
        // Dialogs and themed views wrap the activity in ContextWrappers; unwrapping finds the
        // screen that owns the window.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** A view by id name, else by exact then partial text; top window first, views that show before hidden ones. */
    private View find(String key) {
        int in = key.indexOf('>');
        // in > 0, so a key starting with '>' is searched as plain text.
        if (in > 0) {
            // "row>button": the view showing exactly the second text nearest around the view with the first, else partly
            String inner = key.substring(in + 1);
            for (boolean exact : new boolean[] {true, false}) {
                // Each ancestor of the first view is searched in turn, nearest first, so the
                // second text closest to the first wins; the first part itself goes through find.
                for (View v = find(key.substring(0, in)); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    View f = findText(v, inner, exact, true);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }
        Application app = RuntimeEnvironment.getApplication();
        // Every '#' is dropped, so "#title" and "title" name the same id; an unknown id gives 0,
        // and then only texts match.
        int id = app.getResources().getIdentifier(key.replace("#", ""), "id", app.getPackageName());
        // Every window is searched for shown views before any hidden one is considered.
        for (boolean shownOnly : new boolean[] {true, false}) {
            for (View root : stack.isEmpty() ? new ArrayList<View>() : windows()) {
                // Within a window an id match beats a text match, and an exact text beats a
                // partial one.
                View v = id != 0 ? root.findViewById(id) : null;
                if (v != null && (v.isShown() || !shownOnly)) {
                    return v;
                }
                v = findText(root, key, true, shownOnly);
                if (v == null) {
                    v = findText(root, key, false, shownOnly);
                }
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text, boolean exact, boolean shownOnly) {
        // A hidden subtree is skipped whole when shownOnly is set.
        if (shownOnly && !v.isShown()) {
            return null;
        }
        // Texts are trimmed before comparing; the first match in depth-first order wins.
        String shown = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text, exact, shownOnly);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the view as a finger does, at the centre of its visible part, or on the link in its text. */
    private void tap(View v, String key) {
        Rect r = new Rect();
        // getGlobalVisibleRect is false when nothing of the view shows, so a fully clipped view is
        // not tapped.
        if (!v.isShown() || !v.getGlobalVisibleRect(r)) {
            System.out.println("   " + key + " is hidden, not tapped");
            return;
        }
        // Visible rects are in window coordinates; the window's origin turns them into screen
        // coordinates.
        int[] at = origin(v.getRootView());
        float x = at[0] + r.exactCenterX();
        float y = at[1] + r.exactCenterY();
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        int i = text.toString().indexOf(key);
        Layout layout = v instanceof TextView ? ((TextView) v).getLayout() : null;
        // When the key lies inside a ClickableSpan, the tap goes to the key's middle character, so
        // the link gets it rather than the rest of the text.
        if (text instanceof Spanned && i >= 0 && layout != null
                && ((Spanned) text).getSpans(i, i + key.length(), ClickableSpan.class).length > 0) {
            TextView tv = (TextView) v;
            // For example, a key at offset 10 with length 4 is tapped on character 12, at the
            // middle of its line's height.
            int mid = i + key.length() / 2;
            int line = layout.getLineForOffset(mid);
            int[] in = new int[2];
            tv.getLocationInWindow(in);
            // Window location plus the text's padding, less its scroll, plus the character's x in
            // the layout.
            x = at[0] + in[0] + tv.getTotalPaddingLeft() - tv.getScrollX() + layout.getPrimaryHorizontal(mid);
            y = at[1] + in[1] + tv.getTotalPaddingTop() - tv.getScrollY()
                    + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        }
        touch(x, y);
    }

    /**
     * Swipes, a finger drag of up to half the screen that stops once the view is reached, until the
     * view shows whole and uncovered in the screen's upper two thirds, or whole and a swipe no longer
     * moves the screen (the end of the list). It swipes down while the view lies above the visible
     * part, up while below or covered; a view not laid out is sought upwards, then downwards once the
     * list no longer moves.
     */
    private void scrollTo(String key) throws Exception {
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        String last = null;
        boolean down = false;
        boolean turned = false;
        // At most 30 swipes.
        for (int i = 0; i < 30; i++) {
            View v = find(key);
            Rect r = new Rect();
            boolean laid = v != null && v.isShown();
            boolean seen = laid && v.getGlobalVisibleRect(r);
            // The top window's text positions are compared with the previous round to tell whether
            // the last swipe moved anything.
            String now = layout(windows().get(0));
            boolean still = now.equals(last);
            // A whole view that the last swipe did not move counts as reached even if it sits low
            // or is covered, because the list ends there.
            if (reached(v) || (seen && r.height() == v.getHeight() && still)) {
                return;
            }
            if (laid) {
                int[] in = new int[2];
                v.getLocationInWindow(in);
                // A view whose top is cut off (in[1] < r.top) needs the content moved down; one
                // laid out off screen is approached from the half it lies in.
                down = seen ? in[1] < r.top : in[1] < screen.heightPixels / 2;
            } else if (still && !turned) {
                // down starts false, so an unlaid view is first sought with upward swipes; after
                // one turn, a second still round ends the search.
                down = !down;
                turned = true;
            } else if (still) {
                break;
            }
            last = now;
            float dy = down ? screen.heightPixels / 2f : -screen.heightPixels / 2f;
            // Swipes start a quarter from the edge they move away from, so a half-screen drag
            // stays on screen: a downward swipe runs from 1/4 to 3/4 of the height.
            touch(screen.widthPixels / 2f, screen.heightPixels * (down ? 1 / 4f : 3 / 4f), dy, key);
            // A second passes so the list settles before the next look.
            run(1);
        }
        System.out.println("   " + key + " not reached by scrolling");
    }

    /** Whether the view is whole in the screen's upper two thirds, with nothing clickable over its centre. */
    private static boolean reached(View v) {
        Rect r = new Rect();
        // Whole means the visible part is as tall as the view. With a 2340 px tall screen its
        // bottom must be above 1560.
        if (v == null || !v.isShown() || !v.getGlobalVisibleRect(r) || r.height() != v.getHeight()
                || origin(v.getRootView())[1] + r.bottom >= v.getResources().getDisplayMetrics().heightPixels * 2 / 3) {
            return false;
        }
        return hit(v.getRootView(), v, r.centerX(), r.centerY()) == v;
    }

    /** The view a touch at a window point reaches: the last drawn that holds it and is the target or clickable. */
    private static View hit(View v, View target, int x, int y) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v == target) {
            return v;
        }
        // Children are tried last first, since the last one drawn lies on top.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View f = hit(((ViewGroup) v).getChildAt(i), target, x, y);
            if (f != null) {
                return f;
            }
        }
        // A non-clickable view lets the touch fall to what lies under it, so only the target or a
        // clickable cover is returned.
        return v.isClickable() ? v : null;
    }

    /** Where a window's shown texts stand (not what they say, which timers change), to tell whether a swipe moved anything. */
    private static String layout(View v) {
        StringBuilder out = new StringBuilder();
        if (v.isShown() && v instanceof TextView) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            out.append(at[0]).append(',').append(at[1]).append(';');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(layout(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private void touch(float x, float y) {
        touch(x, y, 0, null);
    }

    /**
     * A touch down and up at a point of the screen, to the top window that holds it or takes every
     * touch; dy drags the finger that far in steps, or until the view showing the text "until" is
     * reached, and holds it still before lifting, so nothing flings.
     */
    private void touch(float x, float y, float dy, String until) {
        // Windows are tried top first; the first that takes the touch gets every event of the
        // gesture.
        for (View root : windows()) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            int[] at = origin(root);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight();
            // A window takes the touch if it is touchable and the point lies in it, or if it is
            // touch-modal, which also takes touches outside its bounds.
            if ((p.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (inside || (p.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0)) {
                long now = SystemClock.uptimeMillis();
                // a tap is a down and an up; a drag adds ten moves and a still one 300 ms later
                int moves = dy == 0 ? 0 : 11;
                int stop = 10;
                for (int i = 0; i <= moves + 1; i++) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i > moves ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    // The finger reaches dy at the tenth move; once stop is lowered, later moves
                    // stay at that offset.
                    float moved = moves == 0 ? 0 : dy * Math.min(i, stop) / 10;
                    // Moves are 20 ms apart, 200 ms for the drag; the still move and the up both
                    // come at 500 ms, so the velocity at lift is zero.
                    long time = moves == 0 ? now : now + Math.min(i, 10) * 20L + (i > 10 ? 300 : 0);
                    // Coordinates are made relative to the window.
                    MotionEvent e = MotionEvent.obtain(now, time, action, x - at[0], y - at[1] + moved, 0);
                    e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                    root.dispatchTouchEvent(e);
                    e.recycle();
                    // The target is checked only during the ten real moves.
                    if (action == MotionEvent.ACTION_MOVE && i < stop && until != null && reached(find(until))) {
                        stop = i;
                    }
                }
                return;
            }
        }
    }

    /** Where the window manager places a window on the screen: by its gravity and offsets. */
    private static int[] origin(View root) {
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        Rect frame = new Rect();
        // Windows are placed within the full screen by gravity and x/y; no insets are considered.
        Gravity.apply(p.gravity, root.getWidth(), root.getHeight(),
                new Rect(0, 0, screen.widthPixels, screen.heightPixels), p.x, p.y, frame);
        return new int[] {frame.left, frame.top};
    }

    private void show(String label) throws Exception {
        Toast toast = ShadowToast.getLatestToast();
        // Each toast is printed once, when it first becomes the latest.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("[" + label + "] no activity");
            return;
        }
        Activity a = stack.peek().get();
        DisplayMetrics screen = a.getResources().getDisplayMetrics();
        Bitmap bmp = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        List<String> texts = new ArrayList<>();
        List<View> windows = windows();
        // Windows are drawn bottom first, so dialogs and popups cover the screen.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // The dim is drawn under the dimming window: a dimAmount of 0.5 gives alpha 128.
                canvas.drawColor(Color.argb(Math.round(p.dimAmount * 255), 0, 0, 0));
            }
            int[] at = origin(root);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            // Every window except the screen's own gets a label before its texts.
            if (i < windows.size() - 1) {
                texts.add(isPopup(root) ? "| popup:" : "| dialog:");
            }
            texts(root, texts);
        }
        // Names run 01, 02 and so on per run, followed by the screen's simple class name.
        String name = String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(screens, name))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + label + "] " + a.getClass().getName() + " -> " + name);
        System.out.println("   " + String.join(" | ", texts));
    }

    private static void texts(View v, List<String> out) {
        // A view that is not visible ends the walk for its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                // Newlines become spaces, so each shot's texts print on one line.
                out.add(t.replace('\n', ' '));
            }
        }
        // An image's content description is listed as its word.
        if (v instanceof ImageView && v.getContentDescription() != null) {
            out.add(v.getContentDescription().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
