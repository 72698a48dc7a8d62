package com.xq.qyad.ui.v2.tx;

import static com.xq.qyad.ui.ShellRun.awaitStarted;
import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.until;
import static com.xq.qyad.ui.ShellRun.watchVideo;
import static com.xq.qyad.ui.ShellRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.dt.CTaskRewardLogidNew;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;
import com.xq.qyad.ui.v2.login.WechatSignIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.RequestBodies;
import app.launch.JsonUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

/**
 * The qualifiers fix the screen at 411dp by 891dp, so layout does not depend on the default device
 * configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DramaTxFragmentTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Before
    public void setUp() throws Exception {
        // 0.5元 earned from the welfare task 每日登录 (101), then WeChat bound for paying out
        ApiClient.getInstance().create(ApiService.class)
                .createTaskReward(RequestBodies.create(JsonUtils.toJson(new CTaskRewardLogidNew(101, 4))))
                .blockingFirst();
        // Binding runs after the reward request has completed.
        WechatSignIn.wechatLogin("code-tx");
    }

    @Test
    public void withdrawalWithinTheBalanceIsRecordedAndListedOneBeyondItIsRefused() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        View tab = openTab(main);
        View withdraw = tab.findViewById(R.id.rp_tx);

        // 0.3元 (the first option) is within the 0.5元 balance; the first withdrawal waits behind a video (scene 19)
        assertTrue(withdraw.isClickable());
        withdraw.performClick();
        // The click shows the toast layout instead of paying out at once, and tapping its
        // background leads on to the video.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tx_toast_layout).getVisibility());
        tab.findViewById(R.id.tx_toast_bg).performClick();
        watchVideo();
        // awaitStarted yields the Intent the main activity started, and its title and rp extras
        // carry the outcome.
        Intent done = awaitStarted(main, RewardAdFullActivity.class);
        assertEquals("提现成功", done.getStringExtra("title"));
        assertEquals("0.3", done.getStringExtra("rp"));

        // the record screen lists it
        tab.findViewById(R.id.record_layout).performClick();
        Intent list = awaitStarted(main, DramaTxRecordActivity.class);
        // Robolectric does not launch started activities itself, so the record screen is built
        // from the captured Intent.
        DramaTxRecordActivity records = Robolectric.buildActivity(DramaTxRecordActivity.class, list).setup().get();
        until("record row", () -> !texts(records.getWindow().getDecorView(), "¥0.3").isEmpty());
        assertEquals(1, texts(records.getWindow().getDecorView(), "审核中").size());

        // 1元 is beyond the 0.2元 left: the button is off, and a request sent anyway is refused with its message
        RecyclerView options = tab.findViewById(R.id.rp_rv);
        // 0.5 minus 0.3 leaves 0.2元, which getBalance reports as 2000; the wait also needs the
        // refreshed option list.
        until("balance and options refreshed", () -> RuntimeData.getInstance().getBalance() == 2000
                && !texts(options, "明日继续").isEmpty());
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            // contentEquals compares the TextView's CharSequence directly and selects only the row
            // whose amount reads exactly "1".
            if ("1".contentEquals(((TextView) option.findViewById(R.id.money)).getText())) {
                option.findViewById(R.id.bg).performClick();
            }
        }
        assertFalse(withdraw.isClickable());
        withdraw.performClick();
        Intent refused = awaitStarted(main, RewardDialogAdActivity.class);
        // The shortfall is 1 minus 0.2, shown as 0.80.
        assertEquals("余额不足，还差0.80元", refused.getStringExtra("title"));
    }

    @Test
    public void couponOptionsAreListedAndOneIsWithdrawnWithCoupons() throws Exception {
        ApiStandIn.User user = run.user();
        // The coupon count is set before the activity is built, so the tab's first load sees 12
        // coupons.
        user.txqNum = 12;
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        View tab = openTab(main);
        // the coupon rows (10 coupons twice, 40 once) above the coin rows
        until("coupon options", () -> ((RecyclerView) tab.findViewById(R.id.yb_rv)).getChildCount() == 3
                && RuntimeData.getInstance().getWithdrawable() == 12);

        // 0.1元 for 10 of the 12 coupons, behind the withdrawal video
        View withdraw = tab.findViewById(R.id.yb_tx);
        // 10 of the 12 coupons are enough, so the coupon button starts clickable.
        assertTrue(withdraw.isClickable());
        withdraw.performClick();
        tab.findViewById(R.id.tx_toast_bg).performClick();
        watchVideo();
        Intent done = awaitStarted(main, RewardAdFullActivity.class);
        assertEquals("提现成功", done.getStringExtra("title"));
        assertEquals("0.1", done.getStringExtra("rp"));
        assertEquals(2, user.txqNum);
    }

    @Test
    public void couponOptionsSentAfterTheCoinOnesAreStillListed() throws Exception {
        // The default handler is kept so the replacement route can reuse its reply and only
        // reorder it.
        ApiStandIn.Handler home = run.server.handler("cashinfo/home103");
        run.server.route("cashinfo/home103", call -> {
            JsonObject reply = home.handle(call);
            JsonArray cash = reply.getAsJsonObject("data").getAsJsonArray("cash");
            // the two coupon options move behind the three coin ones
            cash.add(cash.remove(0));
            cash.add(cash.remove(0));
            return reply;
        });
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        View tab = openTab(main);
        // The test passes only if the three coupon rows still appear after the reorder.
        until("coupon options", () -> ((RecyclerView) tab.findViewById(R.id.yb_rv)).getChildCount() == 3);
    }

    /** Opens the withdrawal tab; returns its view once the three coin options are listed. */
    private static View openTab(MainDramaActivity main) throws InterruptedException {
        until("bottom tabs", () -> !texts(main.getWindow().getDecorView(), "提现").isEmpty());
        tap(main, "提现");
        // A one-element array lets the polling lambda store the found fragment, because a captured
        // local must be effectively final.
        DramaTxFragment[] tx = new DramaTxFragment[1];
        until("cash options", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Fragments without a view yet are skipped, and on repeated polls the last
                // matching fragment wins.
                if (f instanceof DramaTxFragment && f.getView() != null) {
                    tx[0] = (DramaTxFragment) f;
                }
            }
            // The coin list must show three rows before the tab view is handed back.
            return tx[0] != null && ((RecyclerView) tx[0].getView().findViewById(R.id.rp_rv)).getChildCount() == 3;
        });
        return tx[0].getView();
    }
}
