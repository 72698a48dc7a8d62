/*
 * Checks the WeChat reading task screen for task 232. Its button shows the reads done out of 3,
 * and another view shows the reward. Tapping 打开微信 sends a wechat_read event carrying the task id,
 * and returning to the screen reloads the count. The screen is asked for through Navigator and
 * built with ShellRun.startNext, whose controller lets the test drive its lifecycle.
 */
package com.xq.qyad.ui.dp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.ShellRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.launch.Navigator;

/** The WeChat reading task: its task's state, and the mini program opened for it. */
@RunWith(RobolectricTestRunner.class)
public class WechatReadActivityTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void opensTheMiniProgramOfItsTaskAndShowsTheReads() throws Exception {
        Navigator.openWechatRead(Robolectric.buildActivity(Activity.class).setup().get(), 232);
        ActivityController<? extends Activity> read = ShellRun.startNext();
        ShellRun.run(1000);
        assertEquals("打开微信 去阅读（0/3）", text(read.get(), R.id.action_button));
        assertEquals("+300金币+1提现卷", text(read.get(), R.id.reward_text));

        ShellRun.tap(read.get(), "打开微信");
        ShellRun.run(1000);
        List<JsonObject> reads = run.events("wechat_read");
        assertEquals(1, reads.size());
        assertEquals(232, reads.get(0).getAsJsonObject("detail").get("task_id").getAsInt());

        // back from WeChat: the task's reads are shown again
        read.pause().stop().restart().resume();
        ShellRun.run(1000);
        assertEquals("打开微信 去阅读（1/3）", text(read.get(), R.id.action_button));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
