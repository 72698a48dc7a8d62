/*
 * Drives BaseAdActivity's reward-video and reward-offer flows under Robolectric and checks the
 * exact order of the ad hooks it reaches. RecordingAdActivity calls each base hook first and then
 * appends a label to events, so the list shows what BaseAdActivity itself invoked. setUp
 * initialises and starts TTAdSdk before building the activity. Every test advances the main looper
 * with idle or idleFor so posted callbacks and timed playback run. The offer test builds
 * RewardDialogAdActivity from the captured intent, clicks a button by its text and feeds the
 * result back through receiveResult.
 */
package com.xq.qyad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.bean.AdEvent;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    /** Records the ad hooks BaseAdActivity reaches, in order. */
    public static class RecordingAdActivity extends BaseAdActivity {
        /**
         * Tests compare the whole list with assertEquals, so both order and count matter: a hook
         * reached twice or out of turn fails them.
         */
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base class builds
            // its views.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void logAdInfo(AdEvent ade) {
            super.logAdInfo(ade);
            // The eCPM is joined in its Java string form, so the expected 1250 cents shows as 12.5
            // (1250 / 100); the ad type is the raw int.
            events.add("logAdInfo " + ade.getEcpm() + " type " + ade.getAdType());
        }

        @Override
        public void onVideoClosed() {
            super.onVideoClosed();
            events.add("onVideoClosed");
        }

        @Override
        public void onVideoAdStart() {
            super.onVideoAdStart();
            events.add("onVideoAdStart");
        }

        @Override
        public void onAdCancelled(int scene) {
            super.onAdCancelled(scene);
            events.add("onAdCancelled " + scene);
        }

        @Override
        public void onAdSkipped() {
            super.onAdSkipped();
            events.add("onAdSkipped");
        }

        @Override
        public void onVideoAdReturn() {
            super.onVideoAdReturn();
            events.add("onVideoAdReturn");
        }
    }

    private RecordingAdActivity activity;

    @Before
    public void setUp() {
        // init and then start with a null callback; idle drains the main looper so any posted init
        // completion runs before isInitSuccess is asserted.
        TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("test-app").build());
        TTAdSdk.start(null);
        idle();
        assertTrue(TTAdSdk.isInitSuccess());
        // setup() runs create, start, postCreate, resume and visible, so each test begins with a
        // resumed, visible activity.
        activity = Robolectric.buildActivity(RecordingAdActivity.class).setup().get();
    }

    @Test
    public void watchedRewardVideoLogsEcpmThenCloses() {
        // Only onVideoAdStart is expected after idle; the reward hook must wait for playback time
        // to pass.
        activity.showRewardVideo(36);
        idle();
        assertEquals(Arrays.asList("onVideoAdStart"), activity.events);
        // The video is shown as a Dialog, so the latest dialog is the one to watch and later
        // close.
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());

        // the stand-in's video plays 15 s; the reward comes when it has played to the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // the stand-in's mediation reports 1250 cents
        assertEquals(Arrays.asList("onVideoAdStart", "logAdInfo 12.5 type 5"), activity.events);

        // Closing after the reward must give onVideoClosed and then onVideoAdReturn, in that
        // order, and take the dialog down.
        ShellRun.closeVideo(video);
        idle();
        assertEquals(Arrays.asList("onVideoAdStart", "logAdInfo 12.5 type 5", "onVideoClosed", "onVideoAdReturn"),
                activity.events);
        assertFalse(video.isShowing());
    }

    @Test
    public void videoClosedEarlyIsCancelledWithoutReward() {
        // A distinct scene, 41, lets the onAdCancelled argument be matched to this call.
        activity.showRewardVideo(41);
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        // Five seconds is short of the full play length, so the close below comes before any
        // reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ShellRun.closeVideo(video);
        idle();
        // The early close goes skipped, cancelled with its scene, then return; onVideoClosed is
        // absent, so this path differs from the rewarded one.
        assertEquals(Arrays.asList("onVideoAdStart", "onAdSkipped", "onAdCancelled 41", "onVideoAdReturn"),
                activity.events);

        // the reward would have been due at 15 s: none comes after the close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After 20 more seconds every event is checked again, so a reward or close hook that still
        // fired after the early close fails here and names itself.
        for (String event : activity.events) {
            assertFalse(event, event.startsWith("logAdInfo") || event.equals("onVideoClosed"));
        }
    }

    @Test
    public void rewardDialogWatchPlaysVideoAndDeclineCancels() {
        // Scene 37 with an empty fourth argument; the call only starts RewardDialogAdActivity for
        // a result, so no hook has fired yet.
        activity.startRewardDialogWithContent(activity, "短剧转圈红包", "领10次短剧转圈红包拿额外奖励", "", 37);
        // getNextStartedActivityForResult takes the recorded start off the queue and keeps the
        // intent for both clicks below.
        Intent offer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RewardDialogAdActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(37, offer.getIntExtra("scene", 0));

        // declined: no video, the scene is cancelled
        Instrumentation.ActivityResult declined = resultOfClicking(offer, "放弃奖励");
        assertEquals(Activity.RESULT_CANCELED, declined.getResultCode());
        // receiveResult hands the cancelled result to the activity as the system would;
        // onAdCancelled must carry 37, the scene from the request.
        shadowOf(activity).receiveResult(offer, declined.getResultCode(), declined.getResultData());
        assertEquals(Arrays.asList("onAdCancelled 37"), activity.events);

        // watched: the scene's reward video plays
        Instrumentation.ActivityResult watched = resultOfClicking(offer, "看视频领取奖励");
        assertEquals(Activity.RESULT_OK, watched.getResultCode());
        // The same intent backs a second, separate offer activity. The events list carries over,
        // so the expected list keeps the earlier cancel ahead of the video start.
        shadowOf(activity).receiveResult(offer, watched.getResultCode(), watched.getResultData());
        // The video start is posted, so the looper must run before onVideoAdStart appears.
        idle();
        assertEquals(Arrays.asList("onAdCancelled 37", "onVideoAdStart"), activity.events);
    }

    /**
     * Builds a fresh RewardDialogAdActivity from the intent so it reads the scene extra, clicks
     * the single view with the given text and returns the code and data it set. It fails if the
     * text is missing or appears twice, or if the click does not finish the activity.
     */
    private static Instrumentation.ActivityResult resultOfClicking(Intent offer, String text) {
        RewardDialogAdActivity dialog = Robolectric.buildActivity(RewardDialogAdActivity.class, offer).setup().get();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        assertTrue(dialog.isFinishing());
        return new Instrumentation.ActivityResult(shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    /**
     * Runs only the tasks due now on the main looper without moving the clock; idleFor is used
     * where playback time must pass.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
