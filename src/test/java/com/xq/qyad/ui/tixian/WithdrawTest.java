/*
 * Tests a withdrawal from the coin options on the withdraw tab. The test sets a balance that
 * covers the smallest option, withdraws it, and checks the server's event, the balance and the
 * reward screen. It then picks the next option, which the balance no longer covers, and checks
 * that both the button and the server refuse it. The option helper finds an option's cell by its
 * cash id.
 */
package com.xq.qyad.ui.tixian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.launch.PrefsStore;
import app.launch.PrefsUtils;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void withdrawalWithinBalanceSucceedsAndOneBeyondItIsRefused() throws Exception {
        ApiStandIn.User user = run.user();
        // a user with WeChat bound and coupons enough for any option
        user.isWxBind = 1;
        user.txqNum = 50;
        // the day's withdraw popup was already shown and today's withdraw video watched
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Both prefs are set to today's day of the month, for example 14 on the 14th, so the page
        // treats today's popup and video as already done.
        new PrefsStore(RuntimeEnvironment.getApplication()).putInt("qy_tixian_day_status", today);
        PrefsUtils.setTxVideoDay(today);
        MainStepActivity activity = ShellRun.stepShellAt("提现");
        TixianFragment tx = (TixianFragment) activity.fragments.get(2);
        // the coin options (cash_type 1): the two smallest
        MTXDataCash first = null;
        MTXDataCash second = null;
        for (MTXDataCash cash : tx.specialCashList) {
            if (first == null || cash.getAmount() < first.getAmount()) {
                second = first;
                first = cash;
            } else if (second == null || cash.getAmount() < second.getAmount()) {
                second = cash;
            }
        }
        // The two amounts must differ, or no balance could cover the first and leave too little
        // for the second.
        assertTrue(first.getAmount() < second.getAmount());
        // coins for the first option but not, after it, for the second; the pages read them
        // again when shown
        user.balance = first.getAmount() + (second.getAmount() - first.getAmount()) / 2;
        // The tab round trip makes the page read the new balance before an option is picked.
        ShellRun.tap(activity.binding.tabBar, "首页");
        ShellRun.run(2000);
        ShellRun.tap(activity.binding.tabBar, "提现");
        ShellRun.run(2000);

        long before = user.balance;
        option(tx, first.getCash_id()).performClick();
        assertEquals("提现", tx.binding.txBottomMoneyBtn.getText().toString());
        tx.binding.txBottomMoneyBtn.performClick();
        ShellRun.run(2000);

        // Exactly one withdrawal event is recorded, and its type carries the first option's cash
        // id.
        assertEquals(1, run.events("withdraw:").size());
        assertEquals("withdraw:" + first.getCash_id(), run.events("withdraw:").get(0).get("type").getAsString());
        assertEquals(before - first.getAmount(), user.balance);
        ShellRun.awaitStarted(activity, RewardAdFullActivity.class, true);

        // the second option is beyond the balance: the button refuses it, and so does the server
        long balance = user.balance;
        option(tx, second.getCash_id()).performClick();
        assertEquals("金币不足", tx.binding.txBottomMoneyBtn.getText().toString());
        assertFalse(tx.binding.txBottomMoneyBtn.isClickable());
        // submitWithdraw is called directly, going past the unclickable button, so the server's
        // own refusal is tested. No event is added, the balance stays the same, and a dialog with
        // a non-empty title opens.
        tx.submitWithdraw();
        ShellRun.run(2000);
        assertEquals(1, run.events("withdraw:").size());
        assertEquals(balance, user.balance);
        Intent refused = ShellRun.awaitStarted(activity, RewardDialogAdActivity.class, true);
        assertTrue(refused.getStringExtra("title").length() > 0);
    }

    /** The clickable cell of the coin option with the cash id. */
    private static View option(TixianFragment tx, int cashId) {
        // The options only become child views after measure and layout, which uses a fixed 1080
        // width and up to 4000 of height.
        tx.binding.txBottomRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        tx.binding.txBottomRecycler.layout(0, 0, 1080, tx.binding.txBottomRecycler.getMeasuredHeight());
        for (int i = 0; i < tx.specialCashList.size(); i++) {
            if (tx.specialCashList.get(i).getCash_id() == cashId) {
                // Child i is taken to be the cell for specialCashList entry i, which holds while
                // every option is laid out from position 0.
                return tx.binding.txBottomRecycler.getChildAt(i).findViewById(R.id.root);
            }
        }
        throw new AssertionError("no option " + cashId);
    }
}
