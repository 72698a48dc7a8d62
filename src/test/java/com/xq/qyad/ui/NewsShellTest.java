/*
 * Builds the news shell with the news ad type once for the class, then walks the home-tab
 * red-packet flow: five reading rounds on feed videos, the packet's claim, its reward video and
 * the payout. Video titles come from the bd-cpu.tsv resource beside CpuAdView, kept only when the
 * feed actually shows them. Taps reach views by their text through ShellRun, and the rule's
 * captured events are counted by name.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.news.NewsFragment;

import org.junit.BeforeClass;
import org.junit.Rule;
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

    @Rule
    public final ShellRun run = new ShellRun();

    @BeforeClass
    public static void newsShell() {
        // Runs once before any test builds MainActivity, so the shell's setup is in place first.
        ShellRun.build("news", "news", "news");
    }

    @Test
    public void readingRoundsUnlockTheRedPacketAndItsVideoPays() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShellRun.run(2000);
        // After two seconds of shell time the home frame must hold NewsFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof NewsFragment);
        // the feed's videos as the news tab shows them
        List<String> videos = new ArrayList<>();
        for (String[] row : rows()) {
            // Keeps rows whose second column is video and whose third column's text is found under
            // the home frame; each kept row needs at least three tab-separated fields.
            if ("video".equals(row[1]) && ShellRun.find(main.findViewById(R.id.frameLayout), row[2]) != null) {
                videos.add(row[2]);
            }
        }
        assertFalse(videos.isEmpty());
        // the ring counts a round each time a video opens, until the cycle of five is read
        for (int round = 0; round < 5; round++) {
            // From the second round on, the back text is tapped first to leave the video opened in
            // the previous round.
            if (round > 0) {
                ShellRun.tap(main, "返回");
            }
            // round % size cycles the shown videos: with two videos the rounds open 0, 1, 0, 1, 0.
            ShellRun.tap(main, videos.get(round % videos.size()));
            // 31 seconds pass per round; after the loop one ball_award event is expected per
            // round, five in all.
            ShellRun.run(31000);
        }
        assertEquals(5, run.events("ball_award").size());
        // The packet is claimed and then its success view tapped, which leads to the reward video.
        main.findViewById(R.id.rp_get).performClick();
        main.findViewById(R.id.success_bg).performClick();
        ShellRun.run(1000);
        // the video is up and the loading dialog shown after it is gone
        ArrayList<View> close = new ArrayList<>();
        // Across all dialogs ever shown, no WaveLoadingDialog may still be showing, and the
        // showing ones must hold exactly one view described as close between them.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("加载中 still shows", d instanceof WaveLoadingDialog && d.isShowing());
            if (d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
        }
        assertEquals(1, close.size());
        // Watching the video through must pay the packet once and start RewardAdFullActivity with
        // the coin extra as the string 100.
        ShellRun.watchVideo();
        // the packet is paid (Taskfloatball/ball_upgrade) and shown
        assertEquals(1, run.events("ball_upgrade").size());
        Intent shown = ShellRun.awaitStarted(main, RewardAdFullActivity.class);
        assertEquals("100", shown.getStringExtra("coin"));
    }

    /**
     * Reads bd-cpu.tsv from CpuAdView's package as UTF-8, skips lines starting with # and blank
     * lines, and splits the rest on tabs. If the resource is absent, getResourceAsStream gives
     * null and the InputStreamReader constructor throws.
     */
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
        return rows;
    }
}
