package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.v2.drama.DramaTestSupport.tap;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.texts;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.hzrslkj.zlw.R;
import com.xq.qyad.database.RslDatabase;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.drama.dao.RslDramaDao;
import app.launch.DramaRouter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DramaDetailActivityTest {
    private ApiStandIn standIn;
    private DramaDetailActivity player;

    @Before
    public void setUp() throws Exception {
        standIn = DramaTestSupport.startBackend();
        DramaTestSupport.startSdksAndLogin();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static DPDrama firstDrama() throws Exception {
        List<DPDrama> got = new ArrayList<>();
        DPSdk.factory().requestAllDrama(1, 30, true, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onSuccess(List<DPDrama> dramas, Map<String, Object> extra) {
                got.addAll(dramas);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitFor(() -> !got.isEmpty(), 3000);
        return got.get(0);
    }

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
        DramaTestSupport.idle(300);

        Intent full = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(RewardAdFullActivity.class.getName(), full.getComponent().getClassName());
        // the backend paid the scene-36 unlock award
        assertEquals("200", full.getStringExtra("coin"));
        RewardAdFullActivity screen = Robolectric.buildActivity(RewardAdFullActivity.class, full).setup().get();
        tap(screen.getWindow().getDecorView(), "确定");
        shadowOf(player).receiveResult(full, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        DramaTestSupport.idle(300);
    }

    @Test
    public void rewardVideoUnlocksEpisodeAndStoresProgress() throws Exception {
        DPDrama drama = firstDrama();
        Application app = RuntimeEnvironment.getApplication();
        DramaRouter.openDrama(app, drama);
        Intent open = shadowOf(app).getNextStartedActivity();
        player = Robolectric.buildActivity(DramaDetailActivity.class, open).setup().get();
        View root = player.getWindow().getDecorView();
        waitFor(() -> !texts(root, "下一集").isEmpty(), 3000);
        assertEquals(0, storedUnlock(drama.id));

        // episode 2 is past the open ones: the lock overlay holds it
        tap(root, "下一集");
        waitFor(() -> lockLayout().getVisibility() == View.VISIBLE, 3000);
        unlockWithRewardVideo();
        assertEquals(View.GONE, lockLayout().getVisibility());
        waitFor(() -> {
            try {
                return storedUnlock(drama.id) == 3;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 3000);

        // episode 3 plays, episode 4 is held; its unlock updates the same row
        tap(root, "下一集");
        DramaTestSupport.idle(300);
        assertEquals(View.GONE, lockLayout().getVisibility());
        tap(root, "下一集");
        waitFor(() -> lockLayout().getVisibility() == View.VISIBLE, 3000);
        unlockWithRewardVideo();
        waitFor(() -> {
            try {
                return storedUnlock(drama.id) == 5;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 3000);
        assertTrue(player.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);

        // reopened as the history list does (at the last watched episode): the stored unlocks
        // hold up to episode 5, episode 6 is held
        DramaRouter.openDrama(app, firstDrama());
        player = Robolectric.buildActivity(DramaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View again = player.getWindow().getDecorView();
        waitFor(() -> !texts(again, "下一集").isEmpty(), 3000);
        for (int taps = 0; DramaTestSupport.textsContaining(again, "第5集 /").isEmpty(); taps++) {
            assertTrue(taps < 5);
            tap(again, "下一集");
            DramaTestSupport.idle(300);
            assertEquals(View.GONE, lockLayout().getVisibility());
        }
        tap(again, "下一集");
        waitFor(() -> lockLayout().getVisibility() == View.VISIBLE, 3000);
    }

    @Test
    public void spinningPacketPaysAfterItsThreeRounds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DramaRouter.openDrama(app, firstDrama());
        player = Robolectric.buildActivity(DramaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View point = player.findViewById(R.id.drama_point);
        // the ring fills three times, each round credited by the backend, then stops; a locked
        // episode is declined, which plays the last open one again
        waitFor(() -> {
            if (lockLayout().getVisibility() == View.VISIBLE) {
                player.findViewById(R.id.lock_layout_close).performClick();
            }
            return !texts(point, "3/3").isEmpty();
        }, 150000);
        point.findViewById(R.id.rp).performClick();

        Intent offer = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(37, offer.getIntExtra("scene", 0));
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, offer).setup().get();
        tap(dialog.getWindow().getDecorView(), "看视频领取奖励");
        shadowOf(player).receiveResult(offer, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        DramaTestSupport.idle(500);
        Dialog video = ShadowDialog.getLatestDialog();
        DramaTestSupport.idle(16000);
        ArrayList<View> close = new ArrayList<>();
        video.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        DramaTestSupport.idle(300);

        // the packet's award (Taskfloatball/ball_upgrade) shows on the reward screen
        Intent full = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(RewardAdFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("100", full.getStringExtra("coin"));
        assertEquals("1", full.getStringExtra("txq"));
    }
}
