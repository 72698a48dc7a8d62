package com.xq.qyad.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class PhonePieceTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void challengeAddsAPieceThatIsCountedAndListed() throws Exception {
        // The backend's user is read live, so its fields show the changes made after this line.
        ApiStandIn.User user = run.user();
        PhoneSuipianActivity activity = Robolectric.buildActivity(PhoneSuipianActivity.class).setup().get();
        ShellRun.run(2000);
        // 200 is the number of pieces the phone needs.
        assertEquals("0/200", activity.binding.progressText.getText().toString());

        activity.binding.challengeButton.performClick();
        ShellRun.answerOffer(activity, "看视频领取奖励");
        ShellRun.watchVideo();

        assertEquals(1, user.fragment);
        assertEquals(1, run.events("phone_fragment").size());
        // The result screen is started for a result and carries the new piece count.
        Intent shown = ShellRun.awaitStarted(activity, RewardAdFullActivity.class, true);
        assertEquals("1", shown.getStringExtra("phoneFragmentNum"));
        // today's challenge is used up and the next level is current
        assertFalse(activity.phoneData.isCan_challenge());
        assertEquals(2, activity.phoneData.getCurrent_challenge_level());

        // back on the page: the count and the record of the piece
        PhoneSuipianActivity again = Robolectric.buildActivity(PhoneSuipianActivity.class).setup().get();
        ShellRun.run(2000);
        assertEquals("1/200", again.binding.progressText.getText().toString());
        assertEquals(View.VISIBLE, again.binding.recyclerView.getVisibility());
        assertEquals(1, again.binding.recyclerView.getAdapter().getItemCount());
        // the next page, as the list asks for it at its bottom, is empty: no more pages are asked for
        again.loadPage(2);
        assertFalse(again.hasMore);
        // A relayout would load the next page at the bottom if hasMore were still true; page
        // staying 2 shows it did not.
        again.binding.recyclerView.requestLayout();
        ShellRun.run(1000);
        assertEquals(2, again.page);
    }
}
