package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.news.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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
