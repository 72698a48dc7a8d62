/*
 * Tests the drama tab of MainDramaActivity. The first test checks that the catalogue titles
 * appear, that a new user is offered the login award, and that tapping a title opens the player on
 * that drama. The second claims the bubble task through a video. The third watches a drama,
 * returns home and checks the recent strip with its search entry. The catalogue helper reads the
 * same titles from the dp_dramas.json asset.
 */
package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.ShellRun.answerOffer;
import static com.xq.qyad.ui.ShellRun.awaitStarted;
import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.texts;
import static com.xq.qyad.ui.ShellRun.until;
import static com.xq.qyad.ui.ShellRun.watchVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.v2.drama.search.DramaSearchActivity;
import com.xq.qyad.ui.v2.login.LoginDramaDialogActivity;
import com.xq.qyad.ui.ShellRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaFragmentTest {
    @Rule
    public final ShellRun run = new ShellRun();

    /** Titles of the drama catalogue the content SDK serves. */
    private static List<String> catalogue() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dp_dramas.json")) {
            // The asset's top-level "dramas" array supplies the titles, in file order.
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
        // shown is rebuilt on every poll, and clear() stops titles from earlier polls from being
        // counted twice. The wait ends when at least one title and the "好剧推荐" header are on
        // screen.
        until("the catalogue shown", () -> {
            View root = main.getWindow().getDecorView();
            shown.clear();
            for (String t : titles) if (!texts(root, t).isEmpty()) shown.add(t);
            return !shown.isEmpty() && !texts(root, "好剧推荐").isEmpty();
        });

        // a new user is offered the new-user award first
        awaitStarted(main, LoginDramaDialogActivity.class);

        // The first catalogue title found on screen is the one opened.
        String title = shown.get(0);
        tap(main, title);
        Intent open = awaitStarted(main, DramaDetailActivity.class);

        DramaDetailActivity player = Robolectric.buildActivity(DramaDetailActivity.class, open).setup().get();
        // contentEquals compares the view's CharSequence directly, without a toString call.
        until("the drama's name", () -> title.contentEquals(((TextView) player.findViewById(com.hzrslkj.zlw.R.id.drama_name)).getText()));
        // the player widget plays that drama
        until("the drama playing", () -> !texts(player.getWindow().getDecorView(), title).isEmpty());
        assertTrue(texts(player.getWindow().getDecorView(), title).size() >= 1);
        assertFalse(player.isFinishing());
    }

    @Test
    public void bubbleTaskRewardComesBackToTheDramaTab() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        until("the bubble", () -> !texts(root, "领取奖励").isEmpty());

        tap(root, "领取奖励");
        // The offer dialog is answered and must start the video with scene 7.
        assertEquals(7, answerOffer(main, "看视频领取奖励").getIntExtra("scene", 0));
        watchVideo();

        // the drama tab claimed the bubble video (task 102 pays 300) and shows the result
        Intent full = awaitStarted(main, RewardAdFullActivity.class, true);
        // The reward screen carries the bubble's 300 coins and the same scene 7.
        assertEquals("300", full.getStringExtra("coin"));
        assertEquals(7, full.getIntExtra("scene", 0));
        // the second claim at once is refused by the task's cooldown: the bubble counts down again
        until("the bubble counting down", () -> texts(root, "领取奖励").isEmpty());
    }

    @Test
    public void watchedDramaShowsInTheRecentStripWithTheSearchEntry() throws Exception {
        ActivityController<MainDramaActivity> home = Robolectric.buildActivity(MainDramaActivity.class).setup();
        MainDramaActivity main = home.get();
        View root = main.getWindow().getDecorView();
        List<String> titles = catalogue();
        // A one-element array lets the lambda write a result, since captured locals must be
        // effectively final. It ends as the last catalogue title found on screen.
        String[] picked = new String[1];
        until("a drama shown", () -> {
            for (String t : titles) {
                if (!texts(root, t).isEmpty()) picked[0] = t;
            }
            return picked[0] != null;
        });

        // watch it, then come back to the home
        tap(root, picked[0]);
        Intent open = awaitStarted(main, DramaDetailActivity.class);
        // The home is paused and stopped while the player runs for 2000 ms and is destroyed, then
        // restarted and resumed, like a real trip to the player and back.
        home.pause().stop();
        ActivityController<DramaDetailActivity> player = Robolectric.buildActivity(DramaDetailActivity.class, open).setup();
        ShellRun.run(2000);
        player.pause().stop().destroy();
        home.restart().resume();

        RecyclerView list = main.findViewById(com.hzrslkj.zlw.R.id.recycler);
        // The wait ends when the adapter holds three items more than the catalogue, which the test
        // takes to mean the recent strip has been added.
        until("the recent strip", () -> list.getAdapter().getItemCount() == titles.size() + 3);
        list.scrollToPosition(0);
        ShellRun.run(300);
        // the first header is the recent one, with the search entry, above the watched drama
        assertEquals(1, texts(list, "最近观看").size());
        // After scrolling to the top, the second laid-out child must show the watched title
        // exactly once.
        assertEquals(1, texts(list.getChildAt(1), picked[0]).size());
        tap(root, "搜索");
        // Tapping "搜索" must open the search screen from the home.
        awaitStarted(main, DramaSearchActivity.class);
    }
}
