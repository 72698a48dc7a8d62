/*
 * Checks that on the kuaishou channel the drama shell's first tab is DramaKsFragment and that its
 * list leads to the Kuaishou player. The channel comes from the app.channel system property, set
 * before any test runs. The test clicks the "逆风翻盘" entry and takes the intent the shell starts for
 * DramaKsDetailActivity. It builds that activity, then waits for its player fragment in
 * fl_container and for the same title to show.
 */
package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.ShellRun.until;

import android.content.Intent;
import android.view.View;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.ShellRun;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drama tab on the Kuaishou channel. */
@RunWith(RobolectricTestRunner.class)
public class DramaKsFragmentTest {
    @Rule
    public final ShellRun run = new ShellRun();

    @BeforeClass
    public static void kuaishouChannel() {
        // Set once before the class so that MainDramaActivity reads the channel when it is built.
        System.setProperty("app.channel", "kuaishou");
    }

    @Test
    public void tubeListOpensTheKuaishouPlayer() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Fragment 0 of the shell's manager is checked, so the first fragment placed must be the
        // Kuaishou tab.
        until("the Kuaishou tab", () -> main.getSupportFragmentManager().getFragments().get(0) instanceof DramaKsFragment);
        until("the tube list", () -> ShellRun.find(root, "逆风翻盘") != null);

        ShellRun.find(root, "逆风翻盘").performClick();
        Intent open = ShellRun.awaitStarted(main, DramaKsDetailActivity.class);
        DramaKsDetailActivity player = Robolectric.buildActivity(DramaKsDetailActivity.class, open).setup().get();
        until("the player", () -> player.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        until("the drama playing", () -> ShellRun.find(player.getWindow().getDecorView(), "逆风翻盘") != null);
    }
}
