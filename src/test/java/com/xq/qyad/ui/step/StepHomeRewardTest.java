package com.xq.qyad.ui.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.StepShell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class StepHomeRewardTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void bubbleAndRedRainVideosPay() throws Exception {
        backend = StepShell.start();
        ApiStandIn.User user = StepShell.user(backend);
        MainStepActivity activity = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        StepShell.run(2000);
        StepFragment home = (StepFragment) activity.fragments.get(0);
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // screens opened meanwhile (the new-user dialog)
        }

        // the bubble (scene 7): its video, then the task's claim
        long before = user.balance;
        home.binding.point1Layout.performClick();
        StepShell.watchVideo();
        assertEquals(1, StepShell.events(user, "task_video:").size());
        long paid = user.balance - before;
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(String.valueOf(paid), shown.getStringExtra("coin"));

        // the red-rain packet (scene 28): offer, video, award; one packet fewer left
        int left = home.redrainBean.getSy_num();
        before = user.balance;
        home.binding.rpBg.performClick();
        StepShell.watchOffer(activity);
        StepShell.watchVideo();
        assertEquals(1, StepShell.events(user, "redrain").size());
        assertEquals(500, user.balance - before);
        assertEquals("500", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("coin"));
        assertEquals(left - 1, home.redrainBean.getSy_num());
    }
}
