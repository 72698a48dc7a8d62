/*
 * Drives the drama launch screen from a cold start. It accepts consent, grants the permission
 * request by hand, and waits for the drama shell to start. The login leaves a stored user id, and
 * a single earnings event reports the splash. A second test answers the black-app check with an
 * empty package name and expects the launch to go on.
 */
package com.xq.qyad.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import app.launch.PrefsUtils;

/** The drama launch screen: consent, permissions, login, black-app check, config, TopOn splash, jump. */
@RunWith(RobolectricTestRunner.class)
public class DramaLoadingActivityTest {

    @Rule
    public final ShellRun run = new ShellRun(false);

    @Test
    public void firstStartEndsInTheConfiguredShellAfterConsentLoginAndConfig() throws Exception {
        DramaLoadingActivity a = Robolectric.buildActivity(DramaLoadingActivity.class).setup().get();
        // On a first start the consent layout shows. Tapping sure clears the first-open flag and
        // hides the layout.
        assertEquals(View.VISIBLE, a.findViewById(R.id.toast_layout).getVisibility());
        a.findViewById(R.id.sure).performClick();
        assertFalse(PrefsUtils.isFirstOpen());
        assertEquals(View.GONE, a.findViewById(R.id.toast_layout).getVisibility());
        // the system's permission prompt, answered "allow"
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1024, asked.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The permissions are granted in the shadow application and the result is then delivered
        // by hand. A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(1024, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        ShellRun.awaitStarted(a, MainDramaActivity.class);
        assertTrue(a.isFinishing());
        assertFalse(PrefsUtils.getUserId().isEmpty());

        // the TopOn splash shown is reported with the app's platform code for its network
        List<JsonObject> earnings = run.events("earnings");
        // Exactly one earnings event is expected, the shown splash.
        assertEquals(1, earnings.size());
        JsonObject shown = earnings.get(0).getAsJsonObject("detail");
        assertEquals(4, shown.get("ad_type").getAsInt());
        assertEquals(22, shown.get("scene").getAsInt());
        String seen = shown.get("platform").getAsInt() + " " + shown.get("ecpm").getAsString() + " "
                + shown.get("ad_id").getAsString();
        // topon-splash.tsv: firm 15 (CSJ) -> 3, 8 (GDT) -> 4, 28 (KS) -> 6
        assertTrue(seen, Arrays.asList("3 45.6 887654321", "4 38.2 4090812345", "6 29.9 5190001234").contains(seen));
    }

    @Test
    public void anEmptyBlackListGoesOn() throws Exception {
        // This route replaces the server's black_app reply with one whose packagename is empty.
        run.server.route("prevention/black_app", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("packagename", "");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("msg", "ok");
            reply.add("data", data);
            return reply;
        });
        // Marking consent as given and permissions as checked skips those steps, so the launch
        // goes straight on toward the shell.
        PrefsUtils.setFirstOpen(false);
        PrefsUtils.setCheckedPermission(true);
        DramaLoadingActivity a = Robolectric.buildActivity(DramaLoadingActivity.class).setup().get();
        ShellRun.awaitStarted(a, MainDramaActivity.class);
    }
}
