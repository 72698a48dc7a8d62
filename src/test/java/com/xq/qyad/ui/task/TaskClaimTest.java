package com.xq.qyad.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.StepShell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class TaskClaimTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void videoTaskDoneThenClaimedPaysAndShowsDone() throws Exception {
        backend = StepShell.start();
        ApiStandIn.User user = StepShell.user(backend);
        MainStepActivity activity = Robolectric.buildActivity(MainStepActivity.class).setup().get();
        StepShell.run(2000);
        StepShell.tap(activity.binding.tabBar, "赚赚");
        StepShell.run(2000);
        TaskFragment tasks = (TaskFragment) activity.fragments.get(1);

        // do the task: its video counts toward it
        assertEquals("去完成", button(tasks, "看视频领金币").getText().toString());
        button(tasks, "看视频领金币").performClick();
        StepShell.watchVideo();
        assertEquals(1, StepShell.events(user, "task_video").size());
        assertEquals("领取", button(tasks, "看视频领金币").getText().toString());

        // claim it: the task's award is paid once and the row shows it done
        long before = user.balance;
        button(tasks, "看视频领金币").performClick();
        StepShell.run(2000);
        assertEquals(1, StepShell.events(user, "task_reward").size());
        long paid = StepShell.events(user, "task_reward").get(0).getAsJsonObject("detail").get("paid_gold").getAsLong();
        assertEquals(before + paid, user.balance);
        assertEquals("明天继续", button(tasks, "看视频领金币").getText().toString());
        assertEquals(String.valueOf(user.coins), tasks.binding.coinText.getText().toString());
    }

    /** The action button of the task row whose title is the text. */
    private static TextView button(TaskFragment tasks, String title) throws Exception {
        tasks.binding.taskList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        tasks.binding.taskList.layout(0, 0, 1080, tasks.binding.taskList.getMeasuredHeight());
        for (int i = 0; i < tasks.binding.taskList.getChildCount(); i++) {
            View row = tasks.binding.taskList.getChildAt(i);
            if (StepShell.find(row, title) != null) {
                return row.findViewById(R.id.sign_btn);
            }
        }
        assertNotNull("no task row " + title, null);
        return null;
    }
}
