package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.v2.drama.DramaTestSupport.tap;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.texts;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hzrslkj.zlw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

/** The drama tab on the Kuaishou channel. */
@RunWith(RobolectricTestRunner.class)
public class DramaKsFragmentTest {
    private ApiStandIn standIn;

    @BeforeClass
    public static void kuaishouChannel() {
        System.setProperty("app.channel", "kuaishou");
    }

    @Before
    public void setUp() throws Exception {
        standIn = DramaTestSupport.startBackend();
        DramaTestSupport.startSdksAndLogin();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void tubeListOpensTheKuaishouPlayer() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> main.getSupportFragmentManager().getFragments().get(0) instanceof DramaKsFragment, 5000);
        waitFor(() -> !DramaTestSupport.textsContaining(root, "逆风翻盘").isEmpty(), 5000);

        DramaTestSupport.textsContaining(root, "逆风翻盘").get(0).performClick();
        Intent open = null;
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null && open == null; i = shadowOf(main).getNextStartedActivity()) {
            if (DramaKsDetailActivity.class.getName().equals(i.getComponent().getClassName())) open = i;
        }
        assertNotNull(open);
        DramaKsDetailActivity player = Robolectric.buildActivity(DramaKsDetailActivity.class, open).setup().get();
        waitFor(() -> player.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null, 3000);
        waitFor(() -> !DramaTestSupport.textsContaining(player.getWindow().getDecorView(), "逆风翻盘").isEmpty(), 3000);
    }
}
