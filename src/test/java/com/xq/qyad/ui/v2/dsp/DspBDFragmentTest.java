/*
 * Checks, on the news channel, that MainDramaActivity's short-video tab holds DspBDFragment and
 * that its loading dialog closes once the feed starts its first video on its own. The channel is
 * set as the app.channel system property before the class and cleared after it. The test taps
 * "短视频", waits until a DspBDFragment has a view and runs two seconds. It then expects a "播放中" view
 * and no WaveLoadingDialog still showing.
 */
package com.xq.qyad.ui.v2.dsp;

import static com.xq.qyad.ui.ShellRun.run;
import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.until;
import static com.xq.qyad.ui.ShellRun.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.WaveLoadingDialog;

/** The drama shell on the news channel: its short-video tab, Baidu's short-video feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DspBDFragmentTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @BeforeClass
    public static void newsChannel() {
        System.setProperty("app.channel", "news");
    }

    @AfterClass
    public static void clearChannel() {
        System.clearProperty("app.channel");
    }

    @Test
    public void loadingGoesOnceTheFeedPlaysItsFirstVideo() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        until("bottom tabs", () -> !texts(main.getWindow().getDecorView(), "短视频").isEmpty());
        tap(main, "短视频");
        until("short-video tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A view is required because the fragment can be in the manager before its view
                // exists, and the later checks search the window.
                if (f instanceof DspBDFragment && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        // Two seconds gives the feed time to start its first video with no tap.
        run(2000);
        // no tap: the feed's first video plays and the ring counts
        assertNotNull(ShellRun.find(main.getWindow().getDecorView(), "播放中"));
        // Every dialog shown so far is checked, so a WaveLoadingDialog opened at any point must
        // have closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("加载中 still shows", d instanceof WaveLoadingDialog && d.isShowing());
        }
    }
}
