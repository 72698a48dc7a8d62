package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.ShellRun;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionDialogExActivityTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @After
    public void tearDown() {
        System.clearProperty("api.latestVersion");
    }

    @Test
    public void newerVersionOnTheBackendOpensTheUpdateDialog() throws Exception {
        // the app (1.0.0) sends its version name; the backend has 1.1.0
        System.setProperty("api.latestVersion", "1.1.0");
        MainStepActivity main = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        // awaitStarted runs the main looper until the shell asks to start VersionDialogExActivity,
        // which happens only once the version check's reply has arrived. The returned intent is
        // then used to build the dialog as the app would.
        Intent update = ShellRun.awaitStarted(main, VersionDialogExActivity.class);
        VersionDialogExActivity dialog = Robolectric.buildActivity(VersionDialogExActivity.class, update).setup().get();
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
