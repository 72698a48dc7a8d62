/*
 * Tests the watch-history screen end to end. It first checks that a fresh history screen does not
 * list the drama, then opens that drama through DramaRouter and builds the player from the intent
 * the router started. After letting the player run, it reopens the history screen, where the drama
 * must appear with the "观看到1集" label. Tapping its title must then start DramaDetailActivity again.
 * The empty check has to come before any playback, since playing the drama is what puts it on the
 * list.
 */
package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.texts;
import static com.xq.qyad.ui.ShellRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.dp.DPDrama;
import com.xq.qyad.ui.ShellRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.launch.DramaRouter;

@RunWith(RobolectricTestRunner.class)
public class DramaHistoryActivityTest {
    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void watchedDramaIsListedAndOpensAgain() throws Exception {
        // Index 2 of the catalogue shared with DramaDetailActivityTest picks one fixed drama,
        // whose title is then searched for on screen.
        DPDrama watched = DramaDetailActivityTest.catalogue().get(2);

        // nothing watched yet: the list is empty
        ActivityController<DramaHistoryActivity> empty = Robolectric.buildActivity(DramaHistoryActivity.class).setup();
        ShellRun.run(500);
        assertTrue(texts(empty.get().getWindow().getDecorView(), watched.title).isEmpty());
        // This first screen is torn down so it is not confused with the history screen built
        // later.
        empty.pause().stop().destroy();

        // watch its first episode in the player
        Application app = RuntimeEnvironment.getApplication();
        DramaRouter.openDrama(app, watched);
        ActivityController<DramaDetailActivity> player =
                Robolectric.buildActivity(DramaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        until("the player", () -> !texts(player.get().getWindow().getDecorView(), "下一集").isEmpty());
        // The extra 1.5 s after the "下一集" button appears gives playback time to record the first
        // episode before the player is destroyed.
        ShellRun.run(1500);
        player.pause().stop().destroy();

        DramaHistoryActivity history = Robolectric.buildActivity(DramaHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        until("the watched drama listed", () -> !texts(root, watched.title).isEmpty());
        // Exactly one row must carry "观看到1集", matching the single first episode watched.
        assertEquals(1, texts(root, "观看到1集").size());

        tap(root, watched.title);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), open.getComponent().getClassName());
    }
}
