/*
 * Covers MainDramaActivity's bottom tab bar: the four labelled tabs, switching between their
 * fragments, choosing a tab by the "index" extra of a new intent, and building the tabs after a
 * failed config reply. setUp builds a fresh activity for each test and waits until shown() finds a
 * tab fragment. Tab fragments are recognised by sitting in R.id.frameLayout. Switching is judged
 * by which of them is added and not hidden, so fragments of tabs left behind may stay in the
 * manager, hidden.
 */
package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.texts;
import static com.xq.qyad.ui.ShellRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.xq.qyad.ui.v2.dsp.DspCSJFragment;
import com.xq.qyad.ui.v2.task.DramaTaskFragment;
import com.xq.qyad.ui.v2.tx.DramaTxFragment;
import com.xq.qyad.ui.ShellRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.launch.RuntimeData;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainDramaActivityTest {
    @Rule
    public final ShellRun run = new ShellRun();
    private ActivityController<MainDramaActivity> controller;
    private MainDramaActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(MainDramaActivity.class).setup();
        activity = controller.get();
        until("a tab", () -> shown() != null);
    }

    /** The fragment in the tab container that is added and not hidden. */
    private Fragment shown() {
        Fragment found = null;
        // If several fragments matched, the last one in the manager's list would be returned; the
        // first test counts visible ones to rule that out.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == com.hzrslkj.zlw.R.id.frameLayout) {
                found = f;
            }
        }
        return found;
    }

    @Test
    public void fourTabsEachShowTheirFragment() throws Exception {
        View bar = activity.binding.bottomTabs;
        for (String label : new String[]{"短剧", "短视频", "福利", "提现"}) {
            // The label doubles as the assertion message, so a failure names the missing or
            // repeated tab.
            assertEquals(label, 1, texts(bar, label).size());
        }
        // The drama tab is the one shown at start.
        assertTrue(shown() instanceof DramaFragment);

        tap(bar, "短视频");
        until("DspCSJFragment", () -> shown() instanceof DspCSJFragment);
        tap(bar, "福利");
        until("DramaTaskFragment", () -> shown() instanceof DramaTaskFragment);
        tap(bar, "提现");
        until("DramaTxFragment", () -> shown() instanceof DramaTxFragment);
        tap(bar, "短剧");
        until("DramaFragment", () -> shown() instanceof DramaFragment);
        // exactly one tab fragment is visible at a time
        int visible = 0;
        // Counts each container fragment that is not hidden, whether or not it is still added, so
        // a tab left visible would raise the count above 1.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == com.hzrslkj.zlw.R.id.frameLayout && !f.isHidden()) visible++;
        }
        assertEquals(1, visible);
    }

    @Test
    public void indexExtraSelectsThatTab() throws Exception {
        // how Navigator.openTixian reaches the running shell
        controller.newIntent(new Intent(activity, MainDramaActivity.class).putExtra("index", 3));
        // controller.newIntent delivers the intent to the running activity; index 3 must show the
        // 提现 fragment.
        until("DramaTxFragment", () -> shown() instanceof DramaTxFragment);
        controller.newIntent(new Intent(activity, MainDramaActivity.class).putExtra("index", 1));
        // Index 1 must then switch the same activity to the short-video fragment.
        until("DspCSJFragment", () -> shown() instanceof DspCSJFragment);
        // Confirms the shell moved away from tab 3 rather than showing both.
        assertFalse(shown() instanceof DramaTxFragment);
    }

    @Test
    public void aConfigReplyThatReportsFailureStillBuildsTheTabs() throws Exception {
        // Every Version/config call is now answered with a failure reply carrying "busy".
        run.server.route("Version/config", call -> ApiStandIn.fail("busy"));
        // as after a launch that showed no ad: the shell asks for the config first
        RuntimeData.getInstance().setShowAd(false);
        // A new activity is built after the route and the flag change, because the one from setUp
        // has already fetched its config.
        activity = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        until("a tab", () -> shown() instanceof DramaFragment);
        // One "提现" label in the bar shows the tabs were built despite the failed reply.
        assertEquals(1, texts(activity.binding.bottomTabs, "提现").size());
    }
}
