package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.dsp.DspBDHomeFragment;
import com.xq.qyad.ui.zixun.FragmentZixunVideo;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news shell with the video ad type: the short-video home in slot 0, tabs and the exit panel. */
@RunWith(RobolectricTestRunner.class)
public class NewsShellVideoTypeTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @BeforeClass
    public static void newsShell() {
        // Built once for the class with the video ad type, so slot 0 holds the short-video home.
        ShellRun.build("news", "news", "video");
    }

    @Test
    public void switchingTabsAndBackKeepTheVideoHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShellRun.run(2000);
        // The home fragment is kept to check that the same instance is hidden and later shown
        // again, not replaced.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(home instanceof DspBDHomeFragment);

        // leaving and coming back to the home tab pauses and resumes the video home
        ShellRun.tap(main, "视频");
        ShellRun.run(1000);
        // Switching tabs hides the home fragment rather than removing it.
        assertTrue(home.isHidden());
        assertTrue(visibleFragment(main) instanceof FragmentZixunVideo);
        ShellRun.tap(main, "首页");
        ShellRun.run(1000);
        assertTrue(home.isVisible());

        // back opens the exit panel instead of leaving; "再看看" closes it
        main.onBackPressed();
        ShellRun.run(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.exit_layout).getVisibility());
        assertTrue(!main.isFinishing());
        ShellRun.tap(main, "再看看");
        assertEquals(View.GONE, main.findViewById(R.id.exit_layout).getVisibility());
    }

    /**
     * Returns the first visible fragment, or null when none is visible.
     */
    private static Fragment visibleFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
