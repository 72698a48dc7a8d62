package com.xq.qyad.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.StepShell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class VersionDialogExActivityTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        System.clearProperty("api.latestVersion");
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void newerVersionOnTheBackendOpensTheUpdateDialog() throws Exception {
        // the app (1.0.0) sends its version name; the backend has 1.1.0
        System.setProperty("api.latestVersion", "1.1.0");
        backend = StepShell.start();
        MainStepActivity main = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        StepShell.run(3000);
        Intent update = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (VersionDialogExActivity.class.getName().equals(next.getComponent().getClassName())) {
                update = next;
            }
        }
        assertNotNull("the update dialog opened", update);
        VersionDialogExActivity dialog = Robolectric.buildActivity(VersionDialogExActivity.class, update).setup().get();
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
