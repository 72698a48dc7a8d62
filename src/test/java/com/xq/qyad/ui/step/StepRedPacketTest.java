package com.xq.qyad.ui.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.v2.DramaLoadingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.launch.PrefsStore;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class StepRedPacketTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void stepRedPacketPaysOnceAndIsMarkedClaimed() throws Exception {
        ApiStandIn.User user = run.user();
        MainStepActivity activity = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        // Passes the start-up screens so later awaits see only new starts.
        StepFragment home = home(activity);
        long before = user.balance;

        // the first packet needs 1000 steps, which the counter always has
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        ShellRun.answerOffer(activity, "看视频领取奖励");
        ShellRun.watchVideo();

        // The prefix also matches any longer type that begins with "ad_award:30".
        assertEquals(1, run.events("ad_award:30").size());
        long paid = user.balance - before;
        assertTrue(paid > 0);
        // The app's balance matches the backend after the award.
        assertEquals(user.balance, (long) RuntimeData.getInstance().getBalance());
        // bit 1 of the day's flags marks packet 1 taken
        assertEquals(1, new PrefsStore(activity).getInt("qy_open_day_status", 0) & 1);
        assertEquals(String.valueOf(paid),
                ShellRun.awaitStarted(activity, RewardAdFullActivity.class, true).getStringExtra("coin"));

        // a second tap on the claimed packet opens no offer and pays nothing
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // screens opened meanwhile (the new-user dialog)
        }
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        ShellRun.run(1000);
        // Null: a claimed packet starts no offer screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, run.events("ad_award:30").size());
        assertEquals(before + paid, user.balance);
    }

    @Test
    public void bubbleAndRedRainVideosPay() throws Exception {
        MainStepActivity activity = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        StepFragment home = home(activity);
        ApiStandIn.User user = run.user();

        // the bubble (scene 7): its video, then the task's claim
        long before = user.balance;
        home.binding.point1Layout.performClick();
        ShellRun.watchVideo();
        // Prefix match: any task video type counts here.
        assertEquals(1, run.events("task_video:").size());
        long paid = user.balance - before;
        Intent shown = ShellRun.awaitStarted(activity, RewardAdFullActivity.class, true);
        assertEquals(String.valueOf(paid), shown.getStringExtra("coin"));

        // the red-rain packet (scene 28): offer, video, award; one packet fewer left
        int left = home.redrainBean.getSy_num();
        before = user.balance;
        home.binding.rpBg.performClick();
        ShellRun.answerOffer(activity, "看视频领取奖励");
        ShellRun.watchVideo();
        assertEquals(1, run.events("redrain").size());
        // The red-rain packet pays a fixed 500.
        assertEquals(500, user.balance - before);
        assertEquals("500", ShellRun.awaitStarted(activity, RewardAdFullActivity.class, true).getStringExtra("coin"));
        assertEquals(left - 1, home.redrainBean.getSy_num());
    }

    @Test
    public void packetClaimedYesterdayIsOpenAgainAfterTheLaunchScreen() throws Exception {
        // the stored open day is yesterday, when packet 1 was taken
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        PrefsStore store = new PrefsStore(RuntimeEnvironment.getApplication());
        // The store keeps the day of the month, so on the 1st "yesterday" is 28 to 31.
        store.putInt("qy_open_day", yesterday.get(Calendar.DATE));
        // Value 1 marks packet 1 as taken on that stored day.
        store.putInt("qy_open_day_status", 1);
        ActivityController<MainStepActivity> shell = Robolectric.buildActivity(MainStepActivity.class).setup();
        MainStepActivity activity = shell.get();
        StepFragment home = home(activity);
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        ShellRun.run(500);
        // While the stored flags still say taken, the tap opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // the shell goes to the launch screen (as on a new day) and comes back
        shell.pause();
        PrefsUtils.setCheckedPermission(true);
        Robolectric.buildActivity(DramaLoadingActivity.class).setup();
        ShellRun.run(1000);
        // The launch screen saw a new day and reset the flags to 0; the default of -1 separates a
        // reset from a missing key.
        assertEquals(0, store.getInt("qy_open_day_status", -1));
        shell.resume();
        ShellRun.run(500);
        home.binding.stepRpLayout1.stepRpIcon.performClick();
        ShellRun.run(500);
        // An offer screen opening means packet 1 is open again.
        ShellRun.awaitStarted(activity, RewardDialogAdActivity.class, true);
    }

    /** The shell's home tab, once the screens it opens at the start (the new-user dialog) are passed. */
    private static StepFragment home(MainStepActivity activity) throws Exception {
        ShellRun.run(2000);
        // The body is empty on purpose; the loop only drains the queue.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // screens opened meanwhile
        }
        // Index 0 holds the home tab's fragment.
        return (StepFragment) activity.fragments.get(0);
    }
}
