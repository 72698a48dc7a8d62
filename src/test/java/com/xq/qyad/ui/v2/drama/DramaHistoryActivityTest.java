package com.xq.qyad.ui.v2.drama;

import static com.xq.qyad.ui.v2.drama.DramaTestSupport.tap;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.texts;
import static com.xq.qyad.ui.v2.drama.DramaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.launch.DramaRouter;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DramaHistoryActivityTest {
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

    @Test
    public void watchedDramaIsListedAndOpensAgain() throws Exception {
        List<DPDrama> catalogue = new ArrayList<>();
        DPSdk.factory().requestAllDrama(1, 30, true, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onSuccess(List<DPDrama> dramas, Map<String, Object> extra) {
                catalogue.addAll(dramas);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitFor(() -> !catalogue.isEmpty(), 3000);
        DPDrama watched = catalogue.get(2);

        // nothing watched yet: the list is empty
        ActivityController<DramaHistoryActivity> empty = Robolectric.buildActivity(DramaHistoryActivity.class).setup();
        DramaTestSupport.idle(500);
        assertTrue(texts(empty.get().getWindow().getDecorView(), watched.title).isEmpty());
        empty.pause().stop().destroy();

        // watch its first episode in the player
        Application app = RuntimeEnvironment.getApplication();
        DramaRouter.openDrama(app, watched);
        ActivityController<DramaDetailActivity> player =
                Robolectric.buildActivity(DramaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> !texts(player.get().getWindow().getDecorView(), "下一集").isEmpty(), 3000);
        DramaTestSupport.idle(1500);
        player.pause().stop().destroy();

        DramaHistoryActivity history = Robolectric.buildActivity(DramaHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        waitFor(() -> !texts(root, watched.title).isEmpty(), 3000);
        assertEquals(1, texts(root, "观看到1集").size());

        tap(root, watched.title);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), open.getComponent().getClassName());
    }
}
