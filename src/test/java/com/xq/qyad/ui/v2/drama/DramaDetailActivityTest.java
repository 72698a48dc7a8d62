/*
 * Tests the drama player's episode locks and its spinning packet. A drama from the content SDK's
 * catalogue is opened through DramaRouter, and locked episodes are unlocked with reward videos.
 * Each unlock writes a count to the database row for that drama, and that row is checked again
 * when the drama is reopened. The second test lets the packet ring fill three times and then
 * claims its award through a video.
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
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.hzrslkj.zlw.R;
import com.xq.qyad.database.RslDatabase;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.ShellRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.drama.dao.RslDramaDao;
import app.launch.DramaRouter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class DramaDetailActivityTest {
    @Rule
    public final ShellRun run = new ShellRun();
    private DramaDetailActivity player;

    /** The dramas the content SDK lists. */
    static List<DPDrama> catalogue() throws Exception {
        List<DPDrama> got = new ArrayList<>();
        // The request asks for page 1 with 30 items. onError adds nothing, so a failed request
        // leaves until waiting on an empty list.
        DPSdk.factory().requestAllDrama(1, 30, true, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onSuccess(List<DPDrama> dramas, Map<String, Object> extra) {
                got.addAll(dramas);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        until("the drama list", () -> !got.isEmpty());
        return got;
    }

    /**
     * The DAO read is a Kotlin suspend function, so it is run through runBlocking with the
     * continuation, and the result comes back as a boxed Integer.
     */
    private static int storedUnlock(long dramaId) throws Exception {
        RslDramaDao dao = RslDatabase.getDatabase(RuntimeEnvironment.getApplication()).getDao();
        return (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> dao.getRslDramaUnlockNum(dramaId, cont));
    }

    private View lockLayout() {
        return player.findViewById(R.id.lock_layout);
    }

    /** From the lock overlay: get -> reward video to its end -> close -> reward screen -> 确定. */
    private void unlockWithRewardVideo() throws Exception {
        player.findViewById(R.id.lock_layout_get).performClick();
        ShellRun.watchVideo();
        Intent full = ShellRun.awaitStarted(player, RewardAdFullActivity.class, true);
        // the backend paid the scene-36 unlock award
        assertEquals("200", full.getStringExtra("coin"));
        RewardAdFullActivity screen = Robolectric.buildActivity(RewardAdFullActivity.class, full).setup().get();
        tap(screen, "确定");
        // The reward screen is built apart from the player, so its result has to be handed to the
        // player by hand. The 300 ms that follow let the player act on it.
        shadowOf(player).receiveResult(full, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShellRun.run(300);
    }

    @Test
    public void rewardVideoUnlocksEpisodeAndStoresProgress() throws Exception {
        DPDrama drama = catalogue().get(0);
        Application app = RuntimeEnvironment.getApplication();
        DramaRouter.openDrama(app, drama);
        Intent open = shadowOf(app).getNextStartedActivity();
        player = Robolectric.buildActivity(DramaDetailActivity.class, open).setup().get();
        View root = player.getWindow().getDecorView();
        until("the player", () -> !texts(root, "下一集").isEmpty());
        // Before any unlock, no count is stored for this drama.
        assertEquals(0, storedUnlock(drama.id));

        // episode 2 is past the open ones: the lock overlay holds it
        tap(root, "下一集");
        until("the lock overlay", () -> lockLayout().getVisibility() == View.VISIBLE);
        unlockWithRewardVideo();
        assertEquals(View.GONE, lockLayout().getVisibility());
        // The lambda cannot throw the checked exception that storedUnlock declares, so it is
        // wrapped. The first unlock stores 3 and the second raises the same row to 5.
        until("the stored unlocks", () -> {
            try {
                return storedUnlock(drama.id) == 3;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // episode 3 plays, episode 4 is held; its unlock updates the same row
        tap(root, "下一集");
        ShellRun.run(300);
        assertEquals(View.GONE, lockLayout().getVisibility());
        tap(root, "下一集");
        until("the lock overlay", () -> lockLayout().getVisibility() == View.VISIBLE);
        unlockWithRewardVideo();
        until("the stored unlocks", () -> {
            try {
                return storedUnlock(drama.id) == 5;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The player's content fragment is still attached to its container after both unlocks.
        assertTrue(player.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);

        // reopened as the history list does (at the last watched episode): the stored unlocks
        // hold up to episode 5, episode 6 is held
        DramaRouter.openDrama(app, catalogue().get(0));
        player = Robolectric.buildActivity(DramaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View again = player.getWindow().getDecorView();
        until("the player", () -> !texts(again, "下一集").isEmpty());
        // The loop taps "下一集" until "第5集 /" shows, at most 5 taps, and each tap must leave the
        // lock overlay hidden. The tap after that, to episode 6, must show the overlay.
        for (int taps = 0; ShellRun.find(again, "第5集 /") == null; taps++) {
            assertTrue(taps < 5);
            tap(again, "下一集");
            ShellRun.run(300);
            assertEquals(View.GONE, lockLayout().getVisibility());
        }
        tap(again, "下一集");
        until("the lock overlay", () -> lockLayout().getVisibility() == View.VISIBLE);
    }

    @Test
    public void spinningPacketPaysAfterItsThreeRounds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DramaRouter.openDrama(app, catalogue().get(0));
        player = Robolectric.buildActivity(DramaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View point = player.findViewById(R.id.drama_point);
        // the ring fills three times, each round credited by the backend, then stops; a locked
        // episode is declined, which plays the last open one again
        until("three rounds", 150000, () -> {
            if (lockLayout().getVisibility() == View.VISIBLE) {
                player.findViewById(R.id.lock_layout_close).performClick();
            }
            return !texts(point, "3/3").isEmpty();
        });
        point.findViewById(R.id.rp).performClick();
        // The offer dialog is answered and must start the video with scene 37.
        assertEquals(37, ShellRun.answerOffer(player, "看视频领取奖励").getIntExtra("scene", 0));
        ShellRun.watchVideo();

        // the packet's award (Taskfloatball/ball_upgrade) shows on the reward screen
        Intent full = ShellRun.awaitStarted(player, RewardAdFullActivity.class, true);
        assertEquals("100", full.getStringExtra("coin"));
        // The coin and txq extras are strings, "100" and "1".
        assertEquals("1", full.getStringExtra("txq"));
    }
}
