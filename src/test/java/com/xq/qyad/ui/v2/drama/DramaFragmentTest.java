package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.v2.drama.DramaTestSupport.tap;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.texts;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.v2.drama.search.DramaSearchActivity;
import com.xq.qyad.ui.v2.login.LoginDramaDialogActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /** The first activity of that class started from the screen since the last look, or null. */
    private static Intent started(Activity from, Class<?> cls) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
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

        // a new user is offered the new-user award first
        waitFor(() -> started(main, LoginDramaDialogActivity.class) != null, 3000);

        String title = shown.get(0);
        tap(main.getWindow().getDecorView(), title);
        Intent open = started(main, DramaDetailActivity.class);
        assertNotNull(open);

        DramaDetailActivity player = Robolectric.buildActivity(DramaDetailActivity.class, open).setup().get();
        waitFor(() -> title.contentEquals(((TextView) player.findViewById(com.hzrslkj.zlw.R.id.drama_name)).getText()), 3000);
        // the player widget plays that drama
        waitFor(() -> !texts(player.getWindow().getDecorView(), title).isEmpty(), 3000);
        assertTrue(texts(player.getWindow().getDecorView(), title).size() >= 1);
        assertFalse(player.isFinishing());
    }

    @Test
    public void bubbleTaskRewardComesBackToTheDramaTab() throws Exception {
        MainDramaActivity main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> !texts(root, "领取奖励").isEmpty(), 5000);

        tap(root, "领取奖励");
        Intent offer = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RewardDialogAdActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(7, offer.getIntExtra("scene", 0));
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, offer).setup().get();
        tap(dialog.getWindow().getDecorView(), "看视频领取奖励");
        shadowOf(main).receiveResult(offer, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        ArrayList<View> close = new ArrayList<>();
        waitFor(() -> {
            Dialog video = ShadowDialog.getLatestDialog();
            close.clear();
            if (video != null && video.isShowing()) {
                video.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
            return !close.isEmpty();
        }, 5000);
        DramaTestSupport.idle(16000);
        close.get(0).performClick();

        // the drama tab claimed the bubble video (task 102 pays 300) and shows the result
        Intent[] full = new Intent[1];
        waitFor(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
                 r != null; r = shadowOf(main).getNextStartedActivityForResult()) {
                if (RewardAdFullActivity.class.getName().equals(r.intent.getComponent().getClassName())) full[0] = r.intent;
            }
            return full[0] != null;
        }, 5000);
        assertEquals("300", full[0].getStringExtra("coin"));
        assertEquals(7, full[0].getIntExtra("scene", 0));
        // the second claim at once is refused by the task's cooldown: the bubble counts down again
        waitFor(() -> texts(root, "领取奖励").isEmpty(), 3000);
    }

    @Test
    public void watchedDramaShowsInTheRecentStripWithTheSearchEntry() throws Exception {
        ActivityController<MainDramaActivity> home = Robolectric.buildActivity(MainDramaActivity.class).setup();
        MainDramaActivity main = home.get();
        View root = main.getWindow().getDecorView();
        List<String> titles = catalogue();
        String[] picked = new String[1];
        waitFor(() -> {
            for (String t : titles) {
                if (!texts(root, t).isEmpty()) picked[0] = t;
            }
            return picked[0] != null;
        }, 5000);

        // watch it, then come back to the home
        tap(root, picked[0]);
        Intent open = started(main, DramaDetailActivity.class);
        home.pause().stop();
        ActivityController<DramaDetailActivity> player = Robolectric.buildActivity(DramaDetailActivity.class, open).setup();
        DramaTestSupport.idle(2000);
        player.pause().stop().destroy();
        home.restart().resume();

        RecyclerView list = main.findViewById(com.hzrslkj.zlw.R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == titles.size() + 3, 3000);
        list.scrollToPosition(0);
        DramaTestSupport.idle(300);
        // the first header is the recent one, with the search entry, above the watched drama
        assertEquals(1, texts(list, "最近观看").size());
        assertEquals(1, texts(list.getChildAt(1), picked[0]).size());
        tap(root, "搜索");
        assertNotNull(started(main, DramaSearchActivity.class));
    }
}
