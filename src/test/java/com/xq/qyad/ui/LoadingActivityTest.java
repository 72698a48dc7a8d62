/*
 * Runs the launcher activity under Robolectric with a ShellRun rule that records reported events
 * by name, and follows it along three paths. The first is first-start consent with a granted
 * permission; the second is the consent links and a refusal; the third is an installed package
 * that gets reported. Tests click views by id, answer the permission request by hand, then let
 * ShellRun advance time, poll a condition or wait for a started activity. launch resolves the
 * manifest's launcher intent rather than naming the class directly, so every test also checks
 * which activity the manifest launches.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.Spanned;
import android.view.View;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.launch.PrefsUtils;

/** The launcher: consent, permissions, ids, guest login, black-app check, config, splash, jump. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Built with false; tests read the JSON events it captured through run.events, each with a
     * detail object, after the flow has run.
     */
    @Rule
    public final ShellRun run = new ShellRun(false);

    @Test
    public void firstStartEndsInTheConfiguredShellAfterConsentLoginAndConfig() throws Exception {
        // A known Android id is stored before launch so the id read during start-up can be
        // compared exactly.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LoadingActivity a = launch();
        View dialog = a.findViewById(R.id.first_dialog_layout);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // A second passes with the consent dialog up and the ad SDK must still be uninitialised:
        // nothing before consent starts it.
        ShellRun.run(1000);
        assertFalse(TTAdSdk.isInitSuccess());

        a.findViewById(R.id.first_dialog_agree).performClick();
        // Agreeing clears the first-open flag at once, before the permission step.
        assertFalse(PrefsUtils.isFirstOpen());
        assertEquals(View.GONE, dialog.getVisibility());
        // the permission explanation, then the system prompt answered "allow"
        assertEquals(View.VISIBLE, a.findViewById(R.id.permission_dialog_layout).getVisibility());
        a.findViewById(R.id.permission_dialog_confirm).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // 1024 is the request code the activity asked with; the same value is passed back below.
        assertEquals(1024, asked.requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is answered as allowed.
        int[] granted = new int[asked.requestedPermissions.length];
        a.onRequestPermissionsResult(1024, asked.requestedPermissions, granted);

        // the system's permission prompt was started first
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        // Waits for MainDramaActivity to be started; only then must the launcher be finishing and
        // the SDK initialised.
        ShellRun.awaitStarted(a, MainDramaActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(TTAdSdk.isInitSuccess());
        // the device ids: OAID from the MSA SDK, the Android id from the system
        assertFalse(PrefsUtils.getDeviceOaid().isEmpty());
        assertEquals("a1b2c3d4e5f60718", PrefsUtils.getDeviceAndroidId());

        // the guest login's user, and the splash shown reported for it with the eCPM in yuan
        assertFalse(PrefsUtils.getUserId().isEmpty());
        List<JsonObject> earnings = run.events("earnings");
        // Exactly one earnings event: the splash shown, for the logged-in user, with ad type 4,
        // scene 22 and eCPM as the string 12.5.
        assertEquals(1, earnings.size());
        assertEquals(PrefsUtils.getUserId(), earnings.get(0).get("userid").getAsString());
        JsonObject shown = earnings.get(0).getAsJsonObject("detail");
        assertEquals(4, shown.get("ad_type").getAsInt());
        assertEquals(22, shown.get("scene").getAsInt());
        assertEquals("12.5", shown.get("ecpm").getAsString());
        // No package on the list is installed in this run, so nothing is reported.
        assertTrue(run.events("black_app").isEmpty());
        // a second jump attempt does nothing
        ShellRun.run(6000);
        // Six more seconds start nothing else, so the jump happens once.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void consentLinksOpenTheAgreementsAndDisagreeLeavesTheApp() throws Exception {
        LoadingActivity a = launch();
        Spanned text = (Spanned) ((android.widget.TextView) a.findViewById(R.id.first_dialog_content)).getText();
        QMUITouchableSpan[] links = text.getSpans(0, text.length(), QMUITouchableSpan.class);
        // The consent text holds two touchable spans; clicking each starts QYWebActivity with its
        // URL in qy_web_url, collected in span order.
        assertEquals(2, links.length);
        List<String> urls = new ArrayList<>();
        for (QMUITouchableSpan link : links) {
            link.onSpanClick(a.findViewById(R.id.first_dialog_content));
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals("com.xq.qyad.ui.webview.QYWebActivity", web.getComponent().getClassName());
            urls.add(web.getStringExtra("qy_web_url"));
        }
        // The first link's URL contains Treaty/fwxy and the second's Treaty/ystk; the URL is the
        // failure message.
        assertTrue(urls.get(0), urls.get(0).contains("Treaty/fwxy"));
        assertTrue(urls.get(1), urls.get(1).contains("Treaty/ystk"));

        a.findViewById(R.id.first_dialog_disagree).performClick();
        // Disagreeing finishes the launcher but leaves the first-open flag set, and no activity
        // follows within two seconds.
        assertTrue(a.isFinishing());
        assertTrue(PrefsUtils.isFirstOpen());
        ShellRun.run(2000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void blackListedPackageIsReportedAndTheAppLeaves() throws Exception {
        // A package with a fixed name and label is installed into the shadow package manager; the
        // report below must carry both back.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.fakegps";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.nonLocalizedLabel = "Fake GPS";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        // Consent and the permission check are marked done in advance, so the flow reaches the
        // package check without either dialog being answered.
        PrefsUtils.setFirstOpen(false);
        PrefsUtils.setCheckedPermission(true);

        LoadingActivity a = launch();
        // Polls until the launcher is finishing; the text names the wait in a failure.
        ShellRun.until("the app leaves", a::isFinishing);
        List<JsonObject> reports = run.events("black_app");
        assertEquals(1, reports.size());
        JsonObject detail = reports.get(0).getAsJsonObject("detail");
        assertEquals("com.example.fakegps", detail.get("package_name").getAsString());
        assertEquals("Fake GPS", detail.get("app_name").getAsString());
        // After the report and the exit, six more seconds start no activity.
        ShellRun.run(6000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Starts the activity the launcher intent of the manifest names. */
    private static LoadingActivity launch() {
        // Fails at once if the manifest's launcher resolves to another class; the launcher intent
        // with the class set is what the activity receives.
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0)
                .activityInfo.name;
        assertEquals(LoadingActivity.class.getName(), name);
        Activity a = Robolectric.buildActivity(LoadingActivity.class, launcher.setClassName(app, name)).setup().get();
        return (LoadingActivity) a;
    }
}
