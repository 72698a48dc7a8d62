/*
 * Tests the sign-in page SignAdDramaActivity through its binding views and its signData and
 * dayViews fields. Each sign clicks signBtn to open the panel, clicks signBg to start the video
 * and calls watchVideo, after which the page updates. Three cases are covered. The first is a sign
 * that pays 1000 coins followed by a second sign the same day that is refused. The second is a
 * seven-day streak that wraps back to day 1. The third is a sign made while the sign info failed
 * to load.
 */
package com.xq.qyad.ui.v2.sign;

import static com.xq.qyad.ui.ShellRun.awaitStarted;
import static com.xq.qyad.ui.ShellRun.until;
import static com.xq.qyad.ui.ShellRun.watchVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.ShellRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xq.qyad.bean.sign.MSignData;

import app.launch.JsonUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignAdDramaActivityTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void signingAdvancesTheDayAndASecondSignTodayIsRefused() throws Exception {
        SignAdDramaActivity page = Robolectric.buildActivity(SignAdDramaActivity.class).setup().get();
        // signData is filled once the sign info arrives, and clicks before that would act on no
        // data.
        until("sign info", () -> page.signData != null);
        assertEquals("0天", page.binding.signDay.getText().toString());
        long balance = RuntimeData.getInstance().getBalance();

        // sign: the panel, then its video (scene 6)
        page.binding.signBtn.performClick();
        // The panel shows after signBtn, before any video.
        assertEquals(View.VISIBLE, page.binding.rpSignBeforeLayout.getVisibility());
        page.binding.signBg.performClick();
        watchVideo();
        until("signed", () -> "1天".equals(page.binding.signDay.getText().toString()));

        // day 1 is marked, the button shows signed, and day 1's coins were paid and shown
        assertEquals(View.VISIBLE, page.dayViews.get(0).status.getVisibility());
        assertEquals(View.INVISIBLE, page.dayViews.get(1).status.getVisibility());
        assertEquals(View.VISIBLE, page.binding.signBtnDone.getVisibility());
        assertEquals(balance + 1000, (long) RuntimeData.getInstance().getBalance());
        // The reward screen is started with the paid amount as its coin extra.
        Intent reward = awaitStarted(page, RewardAdFullActivity.class);
        assertEquals("1000", reward.getStringExtra("coin"));

        // a second sign the same day: the page offers none, and the backend refuses one sent anyway
        SignAdDramaActivity again = Robolectric.buildActivity(SignAdDramaActivity.class).setup().get();
        until("sign info", () -> again.signData != null);
        assertEquals("1天", again.binding.signDay.getText().toString());
        // signBtn is hidden once today is signed, yet signBg is clicked directly so a sign is sent
        // anyway.
        assertFalse(again.binding.signBtn.isShown());
        again.binding.signBg.performClick();
        watchVideo();
        Intent refused = awaitStarted(again, RewardDialogAdActivity.class);
        // The server's refusal comes back as RewardDialogAdActivity with this title, and neither
        // the balance nor the day count changes.
        assertEquals("签到失败，请稍后再试", refused.getStringExtra("title"));
        assertEquals(balance + 1000, (long) RuntimeData.getInstance().getBalance());
        assertEquals("1天", again.binding.signDay.getText().toString());
    }

    @Test
    public void afterAFullWeekTheNextSignIsTheFirstDayAgain() throws Exception {
        SignAdDramaActivity page = Robolectric.buildActivity(SignAdDramaActivity.class).setup().get();
        until("sign info", () -> page.signData != null);
        // the page as it stands the day after a full week: seven days in the streak, none today
        JsonObject week = JsonParser.parseString(JsonUtils.toJson(page.signData)).getAsJsonObject();
        JsonObject user = week.getAsJsonObject("sign").getAsJsonObject("user");
        user.addProperty("sevenSignDays", 7);
        user.addProperty("isSignDays", 7);
        page.signData = JsonUtils.fromJson(week.toString(), MSignData.class);

        page.binding.signBtn.performClick();
        page.binding.signBg.performClick();
        watchVideo();

        // the sign goes to day 1 of the next week, which the backend accepts and pays
        Intent reward = awaitStarted(page, RewardAdFullActivity.class);
        assertEquals("1000", reward.getStringExtra("coin"));
        // With 7 of 7 days signed and none today, the next sign counts as day 1 of a new week, so
        // the label ends at "1天", not "8天".
        until("signed", () -> "1天".equals(page.binding.signDay.getText().toString()));
    }

    @Test
    public void aSignVideoWatchedWithoutSignInfoIsRefused() throws Exception {
        // Every task_sign_info call fails with "busy", so signData is never filled.
        run.server.route("taskinfo/task_sign_info", call -> ApiStandIn.fail("busy"));
        SignAdDramaActivity page = Robolectric.buildActivity(SignAdDramaActivity.class).setup().get();
        // A fixed two-second run is used instead of until, because the state being awaited is the
        // absence of data.
        ShellRun.run(2000);
        assertNull(page.signData);
        long balance = RuntimeData.getInstance().getBalance();

        page.binding.signBg.performClick();
        watchVideo();
        // Without sign info the page refuses by toast, not by the dialog used for the server's
        // refusal, and pays nothing.
        assertEquals("签到失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, (long) RuntimeData.getInstance().getBalance());
    }
}
