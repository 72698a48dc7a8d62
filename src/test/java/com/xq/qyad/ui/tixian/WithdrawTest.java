package com.xq.qyad.ui.tixian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.StepShell;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.launch.PrefsStore;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void withdrawalWithinBalanceSucceedsAndOneBeyondItIsRefused() throws Exception {
        backend = StepShell.start();
        ApiStandIn.User user = StepShell.user(backend);
        // a user with WeChat bound, 5000 coins and 3 coupons
        user.isWxBind = 1;
        user.balance = 5000;
        user.txqNum = 3;
        // the day's withdraw popup was already shown
        new PrefsStore(org.robolectric.RuntimeEnvironment.getApplication())
                .putInt2("qy_tixian_day_status", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        MainStepActivity activity = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        StepShell.run(2000);
        StepShell.tap(activity.binding.tabBar, "提现");
        StepShell.run(2000);
        TixianFragment tx = (TixianFragment) activity.fragments.get(2);

        // the first option (3000 coins, 1 coupon) is selected; the first withdrawal of the day
        // goes through its video
        assertEquals("提现", tx.binding.txBottomMoneyBtn.getText().toString());
        tx.binding.txBottomMoneyBtn.performClick();
        tx.binding.rootLayout.findViewById(R.id.success_bg).performClick();
        StepShell.watchVideo();

        assertEquals(1, StepShell.events(user, "cashout").size());
        JsonObject out = StepShell.events(user, "cashout").get(0).getAsJsonObject("detail");
        assertEquals("1", out.get("cash_id").getAsString());
        long videoPaid = 0;
        for (JsonObject e : StepShell.events(user, "scene_video")) {
            videoPaid += e.getAsJsonObject("detail").get("paid_gold").getAsLong();
        }
        assertEquals(5000 + videoPaid - 3000, user.balance);
        assertEquals(2, user.txqNum);
        Intent success = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RewardAdFullActivity.class.getName(), success.getComponent().getClassName());

        // the 1 yuan option needs 10000 coins: the server refuses and the message is shown
        long balance = user.balance;
        option(tx, 1).performClick();
        tx.binding.txBottomMoneyBtn.performClick();
        StepShell.run(2000);
        assertEquals(1, StepShell.events(user, "cashout").size());
        assertEquals(balance, user.balance);
        Intent refused = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RewardDialogAdActivity.class.getName(), refused.getComponent().getClassName());
        assertTrue(refused.getStringExtra("title"), refused.getStringExtra("title").contains("金币不足"));
    }

    /** The clickable cell of the i-th normal option. */
    private static View option(TixianFragment tx, int i) {
        tx.binding.txRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        tx.binding.txRecycler.layout(0, 0, 1080, tx.binding.txRecycler.getMeasuredHeight());
        return tx.binding.txRecycler.getChildAt(i).findViewById(R.id.root);
    }
}
