package com.xq.qyad.ui.v2.dsp;

import static com.xq.qyad.ui.v2.DramaShellRun.answerRewardOffer;
import static com.xq.qyad.ui.v2.DramaShellRun.awaitStarted;
import static com.xq.qyad.ui.v2.DramaShellRun.idle;
import static com.xq.qyad.ui.v2.DramaShellRun.tap;
import static com.xq.qyad.ui.v2.DramaShellRun.until;
import static com.xq.qyad.ui.v2.DramaShellRun.watchVideo;
import static com.xq.qyad.ui.v2.DramaShellRun.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.v2.DramaShellRun;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.launch.RuntimeData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DspCSJFragmentTest {

    private DramaShellRun run;

    @Before
    public void setUp() throws Exception {
        run = new DramaShellRun();
        run.guestLogin();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void shortVideoRewardAfterThePacketFillsAddsCoins() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        until("bottom tabs", () -> !withText(main, "短视频").isEmpty());
        tap(main.getWindow().getDecorView(), "短视频");
        DspCSJFragment[] dsp = new DspCSJFragment[1];
        until("short-video tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DspCSJFragment && f.getView() != null) {
                    dsp[0] = (DspCSJFragment) f;
                }
            }
            return dsp[0] != null;
        });
        View packet = dsp[0].getView().findViewById(R.id.drama_point).findViewById(R.id.rp);
        long coins = RuntimeData.getInstance().getBalance();

        // the videos play; the ring fills over the backend's cooldown
        idle(31000);

        // declining the offer pays nothing
        packet.performClick();
        answerRewardOffer(main, "放弃奖励");
        idle(500);
        assertEquals(coins, (long) RuntimeData.getInstance().getBalance());

        // watching it pays the scene-41 award and shows it
        packet.performClick();
        answerRewardOffer(main, "看视频领取奖励");
        watchVideo();
        Intent reward = awaitStarted(main, RewardAdFullActivity.class);
        assertEquals("400", reward.getStringExtra("coin"));
        assertEquals(41, reward.getIntExtra("scene", 0));
        assertEquals(coins + 400, (long) RuntimeData.getInstance().getBalance());
    }
}
