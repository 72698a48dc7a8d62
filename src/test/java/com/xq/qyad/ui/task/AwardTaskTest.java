/*
 * Checks the seven-day withdrawal award on the task tab of the step shell. The test seeds the
 * server's user with seven daily withdrawal events, opens the task list, and checks the award
 * card's state. It then claims the award and confirms that a second tap pays nothing.
 */
package com.xq.qyad.ui.task;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.ShellRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class AwardTaskTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void sevenDaysOfWithdrawalsMakeTheAwardClaimableOnce() throws Exception {
        // The ApiStandIn user is edited before the shell starts, so the task list loads its award
        // state from these events.
        ApiStandIn.User user = run.user();
        // a user who joined six days ago and has withdrawn on each day since
        user.events.get(0).addProperty("day", LocalDate.now().minusDays(6).toString());
        // Counting i from 6 down to 0 adds seven events, one a day from six days ago through
        // today, which gives the "已完成7天" checked below.
        for (int i = 6; i >= 0; i--) {
            JsonObject withdraw = new JsonObject();
            withdraw.addProperty("type", "withdraw:1");
            withdraw.addProperty("userid", user.userid);
            withdraw.addProperty("day", LocalDate.now().minusDays(i).toString());
            withdraw.add("detail", new JsonObject());
            user.events.add(withdraw);
        }
        // stepShellAt opens the shell on the "赚赚" tab, and fragment index 1 is the task list.
        MainStepActivity activity = ShellRun.stepShellAt("赚赚");
        TaskFragment tasks = (TaskFragment) activity.fragments.get(1);
        assertEquals(View.VISIBLE, tasks.binding.awardTaskLayout.getVisibility());
        assertEquals("已完成7天", tasks.binding.awardDaysText.getText().toString());
        // Status 3 is the claimable state the test expects before the tap, and 4 is the claimed
        // state it expects after.
        assertEquals(3, tasks.taskListData.getAward_task().getStatus());

        long before = user.balance;
        tasks.binding.awardButton.performClick();
        // Advancing 2000 ms lets the claim request and the list reload finish before the balance
        // is read.
        ShellRun.run(2000);
        assertEquals(before + 1000, user.balance);
        // the reloaded list shows it claimed; a second tap claims nothing
        assertEquals(4, tasks.taskListData.getAward_task().getStatus());
        // The list now reports status 4, so this tap must leave the balance at before + 1000.
        tasks.binding.awardButton.performClick();
        ShellRun.run(2000);
        assertEquals(before + 1000, user.balance);
    }
}
