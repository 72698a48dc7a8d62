/*
 * Robolectric tests that drive the watch-time video task screens through Navigator and check what
 * they report. Each test opens a task from a bare host activity, takes the activity that was
 * started from ShellRun.startNext, lets simulated time pass with ShellRun.run and taps the "下一条"
 * button by its label. The ShellRun rule collects the reported events by name, and the assertions
 * read numbers from each event's "detail" object: video_time and a dated task_done event for a
 * counted task, and brush_video_report when a timed task is left.
 */
package com.xq.qyad.ui.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.ShellRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.launch.Navigator;

/** The watch-time video tasks opened from the task list. */
@RunWith(RobolectricTestRunner.class)
public class WatchTimeTaskTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void reportsItsSecondsAndFinishesAtItsTarget() throws Exception {
        // task 217 of the backend asks for 60 s of watching; 10 s are already done
        Navigator.openZixunVideoCount(Robolectric.buildActivity(Activity.class).setup().get(), 217, 60, 10, 5);
        Activity task = ShellRun.startNext().get();
        ShellRun.run(1000);
        // The loop stops once the description reads 任务完成; with 10 of 60 s done and 5 s windows,
        // about ten passes of 5.5 s reach it, and the cap of 20 keeps a stuck task from looping
        // forever.
        for (int i = 0; i < 20 && !"任务完成".equals(text(task, R.id.dp_des_tv)); i++) {
            ShellRun.tap(task, "下一条");
            ShellRun.run(5500);
        }
        assertEquals("任务完成", text(task, R.id.dp_des_tv));
        List<JsonObject> times = run.events("video_time");
        assertEquals(60, times.get(times.size() - 1).getAsJsonObject("detail").get("time").getAsInt());
        // each 5 s window was reported as it ended: 15, 20, ... 60
        assertEquals(15, times.get(0).getAsJsonObject("detail").get("time").getAsInt());
        // The done event's name carries the task id and today's date, and exactly one is expected,
        // so finishing must not be reported twice.
        assertEquals(1, run.events("task_done_217_" + java.time.LocalDate.now()).size());
    }

    @Test
    public void leavingReportsTheSwipesAndTheAdsApart() throws Exception {
        Navigator.openZixunVideoTime(Robolectric.buildActivity(Activity.class).setup().get(), 218, 120, 0, 5, 10);
        ActivityController<? extends Activity> task = ShellRun.startNext();
        ShellRun.run(1000);
        for (int i = 0; i < 3; i++) {
            ShellRun.tap(task.get(), "下一条");
            ShellRun.run(1000);
        }
        // Pausing the activity is what the test expects to send the single brush_video_report;
        // run(500) lets it arrive before the events are read.
        task.pause();
        ShellRun.run(500);
        List<JsonObject> reports = run.events("brush_video_report");
        assertEquals(1, reports.size());
        // the first page and three swipes, the last of them an ad
        assertEquals(4, reports.get(0).getAsJsonObject("detail").get("count").getAsInt());
        assertEquals(1, reports.get(0).getAsJsonObject("detail").get("ad_count").getAsInt());
        assertTrue(text(task.get(), R.id.dp_num_tv).contains("上滑继续"));
    }

    /**
     * A missing view fails this helper with an exception rather than an assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
