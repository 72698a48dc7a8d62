package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.news.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.ui.WaveLoadingDialog;

/** The news shell with the news ad type: the news feed on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsShellTest {

    private NewsTestKit kit;

    @BeforeClass
    public static void newsShell() {
        System.setProperty("app.shell", "news");
        System.setProperty("app.channel", "news");
        System.setProperty("app.adType", "news");
    }

    @Before
    public void setUp() throws Exception {
        kit = new NewsTestKit().start();
    }

    @After
    public void tearDown() {
        kit.stop();
    }

    @Test
    public void newsTabShowsTheStandInsFeed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsTestKit.run(2000);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(home instanceof NewsFragment);
        // the feed's channel 1022 starts at row 1022 % rows of the stand-in's data
        List<String[]> rows = rows();
        for (int i = 0; i < 6; i++) {
            String title = rows.get((1022 + i) % rows.size())[2];
            View item = NewsTestKit.find(main.findViewById(R.id.frameLayout), title);
            assertNotNull(title, item);
        }
    }

    @Test
    public void readingRoundsUnlockTheRedPacketAndItsVideoPays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsTestKit.run(2000);
        List<String> videos = new ArrayList<>();
        List<String[]> rows = rows();
        for (int i = 0; i < 6; i++) {
            String[] row = rows.get((1022 + i) % rows.size());
            if ("video".equals(row[1])) {
                videos.add(row[2]);
            }
        }
        // the ring counts a round each time a video opens, until the cycle of five is read
        for (int round = 0; round < 5; round++) {
            if (round > 0) {
                NewsTestKit.tap(main, "返回");
            }
            NewsTestKit.tap(main, videos.get(round % videos.size()));
            NewsTestKit.run(31000);
        }
        assertEquals(5, kit.events("ball_award").size());
        main.findViewById(R.id.rp_get).performClick();
        main.findViewById(R.id.success_bg).performClick();
        NewsTestKit.run(1000);
        // the video is up and the loading dialog shown after it is gone
        ArrayList<View> close = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("加载中 still shows", d instanceof WaveLoadingDialog && d.isShowing());
            if (d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
        }
        assertEquals(1, close.size());
        NewsTestKit.run(16000);
        close.get(0).performClick();
        NewsTestKit.run(1000);
        // the packet is paid (Taskfloatball/ball_upgrade) and shown
        assertEquals(1, kit.events("ball_upgrade").size());
        Intent shown = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (RewardAdFullActivity.class.getName().equals(next.getComponent().getClassName())) {
                shown = next;
            }
        }
        assertNotNull("the reward screen opened", shown);
        assertEquals("100", shown.getStringExtra("coin"));
    }

    private static List<String[]> rows() throws Exception {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CpuAdView.class.getResourceAsStream("bd-cpu.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    rows.add(line.split("\t"));
                }
            }
        }
        assertEquals(true, rows.size() > 6);
        return rows;
    }
}
