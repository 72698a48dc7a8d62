package com.xq.qyad.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.StepShell;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void signInPaysTheDaysRewardAndOnlyOnceADay() throws Exception {
        backend = StepShell.start();
        ApiStandIn.User user = StepShell.user(backend);
        SignAdActivity activity = Robolectric.buildActivity(SignAdActivity.class).setup().get();
        StepShell.run(2000);
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the day's opening ad, if any
        }
        assertEquals("去签到", activity.binding.signBtn.getText().toString());
        assertEquals(0, activity.signData.getSign().getUser().getSevenSignDays());
        long before = user.balance;

        activity.binding.signBtn.performClick();
        activity.findViewById(R.id.success_bg).performClick();
        StepShell.watchVideo();

        // the first day of the cycle is signed and its coins paid and shown
        assertEquals(1, StepShell.events(user, "sign").size());
        JsonObject sign = StepShell.events(user, "sign").get(0).getAsJsonObject("detail");
        assertEquals(activity.signData.getSign().getInfo().get(0).getId(), sign.get("sign_id").getAsInt());
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RewardAdFullActivity.class.getName(), shown.getComponent().getClassName());
        long paid = user.balance - before;
        assertTrue(paid > 0);
        assertEquals(String.valueOf(paid), shown.getStringExtra("coin"));
        assertEquals("已完成", activity.binding.signBtn.getText().toString());
        assertEquals(1, activity.signData.getSign().getUser().getSevenSignDays());

        // a second sign the same day is refused and says so
        activity.sendSignRequest("0");
        StepShell.run(1000);
        assertEquals(1, StepShell.events(user, "sign").size());
        assertEquals(before + paid, user.balance);
        Intent refused = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RewardDialogAdActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("签到失败，请稍后再试", refused.getStringExtra("title"));
    }
}
