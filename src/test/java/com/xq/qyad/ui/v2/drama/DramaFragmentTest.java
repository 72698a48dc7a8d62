package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.v2.drama.DramaTestSupport.tap;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.texts;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DramaFragmentTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = DramaTestSupport.startBackend();
        DramaTestSupport.startSdksAndLogin();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Titles of the drama catalogue the content SDK serves. */
    private static List<String> catalogue() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dp_dramas.json")) {
            JSONArray dramas = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("dramas");
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < dramas.length(); i++) titles.add(dramas.getJSONObject(i).getString("title"));
            return titles;
        }
    }

    @Test
    public void homeListsCatalogueAndTapOpensPlayerOnThatDrama() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        List<String> titles = catalogue();
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            View root = main.getWindow().getDecorView();
            shown.clear();
            for (String t : titles) if (!texts(root, t).isEmpty()) shown.add(t);
            return !shown.isEmpty() && !texts(root, "好剧推荐").isEmpty();
        }, 5000);

        String title = shown.get(0);
        tap(main.getWindow().getDecorView(), title);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(DramaDetailActivity.class.getName(), open.getComponent().getClassName());

        DramaDetailActivity player = Robolectric.buildActivity(DramaDetailActivity.class, open).setup().get();
        waitFor(() -> title.contentEquals(((TextView) player.findViewById(com.hzrslkj.zlw.R.id.drama_name)).getText()), 3000);
        // the player widget plays that drama
        waitFor(() -> !texts(player.getWindow().getDecorView(), title).isEmpty(), 3000);
        assertTrue(texts(player.getWindow().getDecorView(), title).size() >= 1);
        assertFalse(player.isFinishing());
    }
}
