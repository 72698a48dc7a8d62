package com.xq.qyad.ui.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.dialog.RewardStepRewardDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class GoodFortuneTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void firstTierPaysItsMultipleAfterTheVideoAndIsDoneForToday() throws Exception {
        ApiStandIn.User user = run.user();
        StepGoodFortuneActivity activity = Robolectric.buildActivity(StepGoodFortuneActivity.class).setup().get();
        ShellRun.run(2000);
        assertEquals("点击领取", activity.binding.getItem1.getText.getText().toString());
        // The balance before the claim; the payment is later checked as before plus paid, for
        // example before plus 200.
        long before = user.balance;

        activity.binding.getItem1.getText.performClick();
        // the reward overlay: confirming plays the tier's video
        activity.findViewById(com.hzrslkj.zlw.R.id.success_bg).performClick();
        ShellRun.watchVideo();

        // get(0) fails the test if no claim reached the backend by the time watchVideo returns.
        JsonObject claim = run.events("good_fortune").get(0).getAsJsonObject("detail");
        long paid = claim.get("paid_gold").getAsLong();
        // tier 1 doubles the base award
        assertEquals(activity.configs.get(0).getId(), claim.get("id").getAsInt());
        assertEquals(2 * 100, paid);
        assertEquals(before + paid, user.balance);
        // The dialog is started for a result. Its coin and doubleBeishu extras carry the amount
        // and the multiple as strings, here "200" and "2".
        Intent shown = ShellRun.awaitStarted(activity, RewardStepRewardDialogActivity.class, true);
        assertEquals(String.valueOf(paid), shown.getStringExtra("coin"));
        assertEquals("2", shown.getStringExtra("doubleBeishu"));
        // the claimed tier now waits for tomorrow
        assertEquals(1, activity.selectedIndex);
        assertEquals("明日继续", activity.binding.getItem1.getText.getText().toString());
    }
}
