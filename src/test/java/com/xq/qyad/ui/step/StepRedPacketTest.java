package com.xq.qyad.ui.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.StepShell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.PrefsStore;
import app.launch.RuntimeData;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class StepRedPacketTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void stepRedPacketPaysOnceAndIsMarkedClaimed() throws Exception {
        backend = StepShell.start();
        ApiStandIn.User user = StepShell.user(backend);
        MainStepActivity activity = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        StepShell.run(2000);
        StepFragment home = (StepFragment) activity.fragments.get(0);
        long before = user.balance;

        // the first packet needs 1000 steps, which the counter always has
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        StepShell.watchOffer(activity);
        StepShell.watchVideo();

        assertEquals(1, StepShell.events(user, "ad_award:30").size());
        long paid = user.balance - before;
        assertTrue(paid > 0);
        assertEquals(user.balance, (long) RuntimeData.getInstance().getBalance());
        // bit 1 of the day's flags marks packet 1 taken
        assertEquals(1, new PrefsStore(activity).getInt("qy_open_day_status", 0) & 1);
        assertEquals(String.valueOf(paid),
                shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("coin"));

        // a second tap on the claimed packet opens no offer and pays nothing
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // screens opened meanwhile (the new-user dialog)
        }
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        StepShell.run(1000);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, StepShell.events(user, "ad_award:30").size());
        assertEquals(before + paid, user.balance);
    }
}
