package com.xq.qyad.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import app.launch.PrefsUtils;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void signInPaysTheDaysRewardAndOnlyOnceADay() throws Exception {
        ApiStandIn.User user = run.user();
        SignAdActivity activity = Robolectric.buildActivity(SignAdActivity.class).setup().get();
        ShellRun.run(2000);
        // Each call takes one queued started-for-result intent off the queue, so the empty loop
        // drains them. The later awaitStarted calls then see only screens opened by the sign.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the day's opening ad, if any
        }
        assertEquals("去签到", activity.binding.signBtn.getText().toString());
        assertEquals(0, activity.signData.getSign().getUser().getSevenSignDays());
        // The balance before the sign, so the payment is measured as a difference rather than a
        // fixed amount.
        long before = user.balance;

        // The button opens the success overlay. Tapping its background starts the reward video,
        // which watchVideo then plays to its end.
        activity.binding.signBtn.performClick();
        activity.findViewById(R.id.success_bg).performClick();
        ShellRun.watchVideo();

        // the first day of the cycle is signed and its coins paid and shown
        assertEquals(1, run.events("sign").size());
        JsonObject sign = run.events("sign").get(0).getAsJsonObject("detail");
        // The sign sent must be for the first entry of the cycle's info list, matching the
        // seven-sign days going from 0 to 1.
        assertEquals(activity.signData.getSign().getInfo().get(0).getId(), sign.get("sign_id").getAsInt());
        Intent shown = ShellRun.awaitStarted(activity, RewardAdFullActivity.class, true);
        long paid = user.balance - before;
        assertTrue(paid > 0);
        assertEquals(String.valueOf(paid), shown.getStringExtra("coin"));
        assertEquals("已完成", activity.binding.signBtn.getText().toString());
        assertEquals(1, activity.signData.getSign().getUser().getSevenSignDays());

        // a second sign the same day is refused and says so
        activity.sendSignRequest("0");
        ShellRun.run(1000);
        assertEquals(1, run.events("sign").size());
        assertEquals(before + paid, user.balance);
        Intent refused = ShellRun.awaitStarted(activity, RewardDialogAdActivity.class, true);
        assertEquals("签到失败，请稍后再试", refused.getStringExtra("title"));
    }

    @Test
    public void calendarReminderTurnsOnOnceAccessIsAllowed() throws Exception {
        SignAdActivity activity = Robolectric.buildActivity(SignAdActivity.class).setup().get();
        ShellRun.run(2000);
        // Access is granted after setup and before the sign, so the reminder offered after the
        // video can reach the calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        activity.binding.signBtn.performClick();
        activity.findViewById(R.id.success_bg).performClick();
        ShellRun.watchVideo();

        // after the sign the reminder is offered; 开启 adds it without failing
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShellRun.run(500);
        assertTrue(PrefsUtils.isCalendarAdded());
        // the host's resolver gives no calendar id, so each reminder asks for a calendar and adds no event
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Five inserts, one per reminder, and each must target the Calendars URI. An insert into
        // the events table would fail the loop's path check.
        assertEquals(5, resolver.getInsertStatements().size());
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            assertEquals(CalendarContract.Calendars.CONTENT_URI.getPath(), insert.getUri().getPath());
        }
    }
}
