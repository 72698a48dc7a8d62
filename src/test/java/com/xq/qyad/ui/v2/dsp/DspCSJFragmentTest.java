/*
 * Checks the short-video red packet in MainDramaActivity: once its ring has filled, declining the
 * offer pays nothing and watching the video pays 400 coins. The test opens the "短视频" tab and
 * captures the DspCSJFragment through a one-element array. It then clicks the packet view twice,
 * comparing the RuntimeData balance with the value read before the ring ran. The fixed screen
 * qualifier on the class applies to this test's layout.
 */
package com.xq.qyad.ui.v2.dsp;

import static com.xq.qyad.ui.ShellRun.answerOffer;
import static com.xq.qyad.ui.ShellRun.awaitStarted;
import static com.xq.qyad.ui.ShellRun.run;
import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.until;
import static com.xq.qyad.ui.ShellRun.watchVideo;
import static com.xq.qyad.ui.ShellRun.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.launch.RuntimeData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DspCSJFragmentTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void shortVideoRewardAfterThePacketFillsAddsCoins() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        until("bottom tabs", () -> !texts(main.getWindow().getDecorView(), "短视频").isEmpty());
        tap(main, "短视频");
        // A one-element array lets the lambda passed to until store the fragment it finds, since a
        // lambda can only capture effectively final locals.
        DspCSJFragment[] dsp = new DspCSJFragment[1];
        until("short-video tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DspCSJFragment && f.getView() != null) {
                    dsp[0] = (DspCSJFragment) f;
                }
            }
            return dsp[0] != null;
        });
        // The packet is the rp view nested in the fragment's drama_point view.
        View packet = dsp[0].getView().findViewById(R.id.drama_point).findViewById(R.id.rp);
        // Balance before any payment; both later checks compare against it.
        long coins = RuntimeData.getInstance().getBalance();

        // the videos play; the ring fills over the backend's cooldown
        run(31000);

        // declining the offer pays nothing
        packet.performClick();
        // The offer is declined with "放弃奖励", and half a second then runs so any payment would
        // arrive before the balance is compared.
        answerOffer(main, "放弃奖励");
        run(500);
        assertEquals(coins, (long) RuntimeData.getInstance().getBalance());

        // watching it pays the scene-41 award and shows it
        packet.performClick();
        answerOffer(main, "看视频领取奖励");
        watchVideo();
        Intent reward = awaitStarted(main, RewardAdFullActivity.class);
        // The reward screen gets the amount as the string "400" and the scene as an int; the 0
        // default only applies if the scene extra is missing.
        assertEquals("400", reward.getStringExtra("coin"));
        assertEquals(41, reward.getIntExtra("scene", 0));
        // The balance rose by exactly the amount shown, so only the watched offer paid.
        assertEquals(coins + 400, (long) RuntimeData.getInstance().getBalance());
    }
}
