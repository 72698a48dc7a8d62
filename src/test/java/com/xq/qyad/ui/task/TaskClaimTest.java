/*
 * Claims one daily task that is already done but not yet paid, straight from the task tab. It
 * checks the payment, the button text and the reward screen's "coin" extra. Leaving the tab and
 * coming back reloads the list, which shows the done state still holds and no second payment was
 * made. The static button helper finds a row's action button by its title, and TaskScreensTest
 * uses it as well.
 */
package com.xq.qyad.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class TaskClaimTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void doneTaskClaimPaysOnceAndShowsDone() throws Exception {
        ApiStandIn.User user = run.user();
        MainStepActivity activity = ShellRun.stepShellAt("赚赚");
        TaskFragment tasks = (TaskFragment) activity.fragments.get(1);
        MTaskItem task = null;
        for (MTaskItem item : tasks.taskListData.getTask_list().getDaily()) {
            // The task == null check keeps the first daily item with status 3, so later matches do
            // not replace it.
            if (item.getTask_status() == 3 && task == null) {
                task = item;
            }
        }
        assertNotNull("a done task waits to be claimed", task);
        String title = task.getTitle();
        long amount = task.getAmount();
        assertEquals("领取", button(tasks, title).getText().toString());

        long before = user.balance;
        button(tasks, title).performClick();
        ShellRun.run(2000);
        assertEquals(before + amount, user.balance);
        assertEquals("明天继续", button(tasks, title).getText().toString());
        // The reward screen receives the paid amount as a string extra; a 300-coin task, for
        // example, gives "300".
        assertEquals(String.valueOf(amount), ShellRun.awaitStarted(activity, RewardAdFullActivity.class, true).getStringExtra("coin"));

        // claimed: a second tap pays nothing, and the reloaded list keeps it done
        button(tasks, title).performClick();
        // Going to "首页" and back to "赚赚" reloads the list, so the checks below read the server's
        // state rather than the button left over from the tap.
        ShellRun.tap(activity.binding.tabBar, "首页");
        ShellRun.run(1000);
        ShellRun.tap(activity.binding.tabBar, "赚赚");
        ShellRun.run(2000);
        assertEquals(before + amount, user.balance);
        assertEquals("明天继续", button(tasks, title).getText().toString());
    }

    /** The action button of the task row with the title. */
    static TextView button(TaskFragment tasks, String title) {
        // List rows exist as child views only after a measure and layout pass. A fixed 1080 width
        // and up to 20000 of height let rows far down the list be laid out too.
        tasks.binding.taskList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        tasks.binding.taskList.layout(0, 0, 1080, tasks.binding.taskList.getMeasuredHeight());
        for (int i = 0; i < tasks.binding.taskList.getChildCount(); i++) {
            View row = tasks.binding.taskList.getChildAt(i);
            // The title is looked up by an id from com.kwad.sdk.R. Rows without that view return
            // null and are skipped.
            TextView name = row.findViewById(com.kwad.sdk.R.id.title);
            if (name != null && title.equals(name.getText().toString())) {
                return row.findViewById(R.id.sign_btn);
            }
        }
        // If no row has the title, the test fails with that title in the message instead of
        // hitting a null button later.
        throw new AssertionError("no task row " + title);
    }
}
