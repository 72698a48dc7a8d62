package com.xq.qyad.ui.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.StepShell;
import com.xq.qyad.ui.v2.DramaLoadingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.launch.PrefsStore;
import app.launch.PrefsUtils;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class StepNewDayTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void packetClaimedYesterdayIsOpenAgainAfterTheLaunchScreen() throws Exception {
        backend = StepShell.start();
        // the stored open day is yesterday, when packet 1 was taken
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        PrefsStore store = new PrefsStore(org.robolectric.RuntimeEnvironment.getApplication());
        store.putInt2("qy_open_day", yesterday.get(Calendar.DATE));
        store.putInt2("qy_open_day_status", 1);
        ActivityController<MainStepActivity> shell = Robolectric.buildActivity(MainStepActivity.class).setup();
        MainStepActivity activity = shell.get();
        StepShell.run(2000);
        StepFragment home = (StepFragment) activity.fragments.get(0);
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // screens opened meanwhile (the new-user dialog)
        }
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        StepShell.run(500);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // the shell goes to the launch screen (as on a new day) and comes back
        shell.pause();
        PrefsUtils.setCheckedPermission(true);
        Robolectric.buildActivity(DramaLoadingActivity.class).setup();
        StepShell.run(1000);
        assertEquals(0, store.getInt("qy_open_day_status", -1));
        shell.resume();
        StepShell.run(500);
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        StepShell.run(500);
        assertEquals(RewardDialogAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
