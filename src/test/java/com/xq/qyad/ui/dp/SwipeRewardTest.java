package com.xq.qyad.ui.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.ShellRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.launch.RuntimeData;

/** The swipe-for-reward page of the news shell's video tab (DP feed, Pangle channel). */
@RunWith(RobolectricTestRunner.class)
public class SwipeRewardTest {

    @Rule
    public final ShellRun run = new ShellRun();
    private Activity main;

    @BeforeClass
    public static void newsShell() {
        // ShellRun.build sets app.shell, app.channel and app.adType, which the app reads once per
        // test class, so the call belongs in @BeforeClass rather than @Before.
        ShellRun.build("news", "pangolin", "news");
    }

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShellRun.run(2000);
        ShellRun.tap(main, "视频");
        ShellRun.run(2000);
    }

    @Test
    public void swipingTheRequiredVideosUnlocksTheRewardAndClaimingAddsCoins() throws Exception {
        // The coins before any swipe, so the award can be checked as an exact increase of 100.
        long coins = RuntimeData.getInstance().getCoins();
        // the first round asks for 3 swipes, each watched for jg_time + 4 s
        for (int i = 0; i < 3; i++) {
            ShellRun.tap(main, "下一条");
            // Six seconds covers the watch time of jg_time plus 4 s, so each swipe is counted
            // before the next tap.
            ShellRun.run(6000);
        }
        List<JsonObject> awards = run.events("brush_video_award");
        assertEquals(1, awards.size());
        assertEquals(100, awards.get(0).getAsJsonObject("detail").get("credits").getAsInt());
        assertEquals(coins + 100, (long) RuntimeData.getInstance().getCoins());
        assertEquals("100金币已到账", ((TextView) main.findViewById(R.id.dp_award_dialog_content)).getText().toString());
        // the next round (30 s of watching) is shown once the banner has gone
        ShellRun.run(4000);
        assertEquals("30秒", ((TextView) main.findViewById(R.id.dp_des_tv1)).getText().toString());
    }

    @Test
    public void aSwipeBeforeTheWaitIsOverRestartsIt() throws Exception {
        for (int i = 0; i < 3; i++) {
            ShellRun.tap(main, "下一条");
            // Two seconds per swipe is shorter than the wait, so each tap restarts it and none is
            // counted yet.
            ShellRun.run(2000);
        }
        assertTrue(run.events("brush_plus_times").isEmpty());
        // Four more seconds make six after the last tap, enough for that one swipe to be counted.
        ShellRun.run(4000);
        // only the last swipe, watched long enough, counts
        assertEquals(1, run.events("brush_plus_times").size());
        assertTrue(run.events("brush_video_award").isEmpty());
    }
}
