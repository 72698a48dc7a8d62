/*
 * Drives the swipe-for-reward task through direct backend calls, then opens the records screen and
 * checks its list and total. Three brush_plus_times calls with the log_id from
 * task_brush_video_info complete the first round, and send_brush_video_award claims it. As a
 * result, the records show that round as claimed and the next one as not. The records screen is
 * asked for through Navigator from a bare Activity and built with ShellRun.startNext.
 */
package com.xq.qyad.ui.dp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.video.CVideoTimeInfo;
import com.xq.qyad.ui.ShellRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import ad.http.request.RequestHelper;
import app.launch.Navigator;

/** The reward records of the swipe-for-reward task. */
@RunWith(RobolectricTestRunner.class)
public class DpRecordActivityTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void listsAClaimedReward() throws Exception {
        // the user swipes the first round's 3 videos and claims it
        String base = run.server.baseUrl();
        JsonObject info = new Gson().fromJson(RequestHelper.postJsonSync(base + "taskinfo/task_brush_video_info", new BaseBean<>()), JsonObject.class);
        // log_id ties the later counting and claiming calls to the round that the info call
        // returned; a different id would count toward no round.
        String logId = info.getAsJsonObject("data").getAsJsonObject("info").get("log_id").getAsString();
        // Three calls match the first round's 3 swipes, which is the label the first row shows.
        for (int i = 0; i < 3; i++) {
            RequestHelper.postJsonSync(base + "taskinfo/brush_plus_times", new CVideoTimeInfo(logId));
        }
        RequestHelper.postJsonSync(base + "taskinfo/send_brush_video_award", new CVideoTimeInfo(logId));

        Navigator.openDpRecord(Robolectric.buildActivity(Activity.class).setup().get());
        // startNext builds the screen from the intent Navigator asked to start, and the run
        // afterwards lets its list request come back before the rows are read.
        Activity records = ShellRun.startNext().get();
        ShellRun.run(1000);

        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Four rows are expected: row 0 is the round just claimed, and row 1 is the 30-second
        // round still unclaimed.
        assertEquals(4, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("上滑视频3次", text(first, R.id.content));
        assertEquals("奖励100金币", text(first, R.id.time));
        assertEquals("已领取", text(first, R.id.status));
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("看视频30秒", text(second, R.id.content));
        assertEquals("未领取", text(second, R.id.status));
        assertEquals("今日可领3张提现券+300金币", ((TextView) records.findViewById(R.id.total_reward)).getText().toString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
