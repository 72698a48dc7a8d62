package com.xq.qyad.ui.v2.dsp;

import static com.xq.qyad.ui.v2.DramaShellRun.idle;
import static com.xq.qyad.ui.v2.DramaShellRun.tap;
import static com.xq.qyad.ui.v2.DramaShellRun.until;
import static com.xq.qyad.ui.v2.DramaShellRun.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.xq.qyad.ui.NewsTestKit;
import com.xq.qyad.ui.v2.DramaShellRun;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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

    private DramaShellRun run;

    @BeforeClass
    public static void newsChannel() {
        System.setProperty("app.channel", "news");
    }

    @AfterClass
    public static void clearChannel() {
        System.clearProperty("app.channel");
    }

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
    public void loadingGoesOnceTheFeedPlaysItsFirstVideo() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        until("bottom tabs", () -> !withText(main, "短视频").isEmpty());
        tap(main.getWindow().getDecorView(), "短视频");
        until("short-video tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DspBDFragment && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        idle(2000);
        // no tap: the feed's first video plays and the ring counts
        assertNotNull(NewsTestKit.find(main.getWindow().getDecorView(), "播放中"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("加载中 still shows", d instanceof WaveLoadingDialog && d.isShowing());
        }
    }
}
