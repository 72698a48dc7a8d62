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
        long balanceBefore = user.balance;

        // the first packet needs 1000 steps, which the counter always has
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        StepShell.watchOffer(activity);
        StepShell.watchVideo();

        assertEquals(1, StepShell.events(user, "ad_award").size());
        long paid = StepShell.events(user, "ad_award").get(0).getAsJsonObject("detail").get("paid_gold").getAsLong();
        assertTrue(paid > 0);
        assertEquals(balanceBefore + paid, user.balance);
        assertEquals((long) user.balance, (long) RuntimeData.getInstance().getBalance());
        // bit 1 of the day's flags marks packet 1 taken
        assertEquals(1, new PrefsStore(activity).getInt("qy_open_day_status", 0) & 1);

        // a second tap on the claimed packet opens no offer and pays nothing
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        StepShell.run(1000);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, StepShell.events(user, "ad_award").size());
    }
}
