/*
 * Tests the "福利" tab's DramaTaskFragment inside MainDramaActivity. setUp opens the tab and waits
 * until the fragment has a view, an adapter and a "每日登录" row. Tests act on rows found by their
 * title text, read task state from tasks.getTaskInfo() and check the balance, row labels and
 * started activities. They cover claiming a reward, a cooldown that ticks only on its own row
 * after the rows reorder, and wheel videos that unlock an invite reward paid once. The title
 * lookups scan the daily list and return -1 for a title not in it.
 */
package com.xq.qyad.ui.v2.task;

import static com.xq.qyad.ui.ShellRun.answerOffer;
import static com.xq.qyad.ui.ShellRun.awaitStarted;
import static com.xq.qyad.ui.ShellRun.run;
import static com.xq.qyad.ui.ShellRun.tap;
import static com.xq.qyad.ui.ShellRun.text;
import static com.xq.qyad.ui.ShellRun.until;
import static com.xq.qyad.ui.ShellRun.watchVideo;
import static com.xq.qyad.ui.ShellRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.ui.v2.laxin.LaxinDialogNewActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DramaTaskFragmentTest {

    @Rule
    public final ShellRun run = new ShellRun();
    private MainDramaActivity main;
    private DramaTaskFragment tasks;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainDramaActivity.class).setup().get();
        until("bottom tabs", () -> !texts(main.getWindow().getDecorView(), "福利").isEmpty());
        tap(main, "福利");
        until("welfare tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DramaTaskFragment && f.getView() != null) {
                    tasks = (DramaTaskFragment) f;
                }
            }
            // The "每日登录" text must also be on screen, so the list has loaded and not merely been
            // created.
            return tasks != null && tasks.getAdapter() != null && !texts(tasks.getView(), "每日登录").isEmpty();
        });
    }

    @Test
    public void claimingATaskRewardAddsToTheBalanceShown() throws Exception {
        View tab = tasks.getView();
        // yuan strips the "元" sign from red_num and parses the rest.
        double before = yuan(text(tab, R.id.red_num));

        // 每日登录 is done: its row offers 领取
        tap(row(tab, "每日登录"), "领取");
        until("claimed", () -> !texts(row(tab, "每日登录"), "已完成").isEmpty());

        // 5000 coins add 0.5 to the shown yuan (5000 / 10000), and the 1e-9 delta absorbs
        // floating-point error.
        assertEquals(before + 0.5, yuan(text(tab, R.id.red_num)), 1e-9);
        Intent reward = awaitStarted(main, RewardAdFullActivity.class);
        assertEquals("5000", reward.getStringExtra("coin"));
    }

    @Test
    public void cooldownTicksTheRowsThatAreCoolingDownAfterSorting() throws Exception {
        View tab = tasks.getView();
        // the claimed 每日登录 sinks to the bottom on the next load, moving the rows below it up
        tap(row(tab, "每日登录"), "领取");
        until("claimed", () -> !texts(row(tab, "每日登录"), "已完成").isEmpty());

        // one video of 看视频赚金币 (scene 7) puts it into its 30 s cooldown
        tap(tab, "看视频赚金币");
        answerOffer(main, "看视频领取奖励");
        watchVideo();
        // sy_time is the remaining cooldown, and a value above 0 means the reload after the video
        // put the row into cooldown.
        until("cooldown loaded", () -> syTime("看视频赚金币") > 0);
        // With the claimed row sunk, 看视频赚金币 is now first in the daily list.
        assertEquals(0, position("看视频赚金币"));

        Map<String, Integer> times = new HashMap<>();
        // Cooldowns are recorded by title, so the comparison after 3 s does not depend on where
        // the rows ended up.
        for (MTaskItem item : tasks.getTaskInfo().getTask_list().getDaily()) {
            times.put(item.getTitle(), item.getSy_time());
        }
        run(3000);
        for (MTaskItem item : tasks.getTaskInfo().getTask_list().getDaily()) {
            int was = times.get(item.getTitle());
            if (item.getTitle().equals("看视频赚金币")) {
                // After 3000 ms the row must have dropped by at least 2, a second of slack for
                // when the first tick lands, while every other row keeps its value.
                assertTrue(item.getSy_time() + " after " + was, item.getSy_time() <= was - 2);
            } else {
                assertEquals(item.getTitle(), was, item.getSy_time());
            }
        }
        // A row that is cooling down does not offer "去完成".
        assertTrue(texts(row(tab, "看视频赚金币"), "去完成").isEmpty());
    }

    @Test
    public void wheelVideosUnlockTheInviteDialogWhichPaysOnce() throws Exception {
        // The row is scrolled into view first, since the RecyclerView only binds rows near the
        // screen.
        tap(onScreen("幸运转盘"), "幸运转盘");
        ZpAdActivity wheel = Robolectric.buildActivity(ZpAdActivity.class, awaitStarted(main, ZpAdActivity.class)).setup().get();
        // Three draws on the wheel, each followed by a watched video.
        for (int i = 0; i < 3; i++) {
            wheel.findViewById(R.id.zp_cj).performClick();
            watchVideo();
        }
        // The list is reloaded by hand, because the draws happened in another activity.
        tasks.loadTaskInfo();
        // 邀请新人's vtimes reaching 3 matches the three wheel videos and unlocks the invite.
        until("unlocked", () -> vtimes("邀请新人") == 3);
        ApiStandIn.User user = run.user();
        long before = user.balance;

        tap(onScreen("邀请新人"), "邀请新人");
        LaxinDialogNewActivity invite = Robolectric.buildActivity(LaxinDialogNewActivity.class,
                awaitStarted(main, LaxinDialogNewActivity.class)).setup().get();
        // The claim button starts disabled, and it is clicked only after 3 s have run.
        assertTrue(!invite.findViewById(R.id.claim).isEnabled());
        run(3000);
        invite.findViewById(R.id.claim).performClick();
        // The toast confirms the payment of 3000 coins; a reload must then mark the row 已完成, and
        // the server balance must be exactly 3000 higher.
        until("paid", () -> "获得 3000 金币".equals(ShadowToast.getTextOfLatestToast()));
        tasks.loadTaskInfo();
        until("claimed", () -> !texts(row(onScreen("邀请新人"), "邀请新人"), "已完成").isEmpty());
        assertEquals(before + 3000, user.balance);
    }

    /** Scrolls the task list to the row with the title; returns the tab. */
    private View onScreen(String title) {
        RecyclerView list = tasks.getView().findViewById(R.id.recycler);
        // The index from position, taken in the daily list, is used as the adapter position.
        list.scrollToPosition(position(title));
        // Idling the main looper 500 ms lets the scroll lay out the new rows before callers search
        // the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return tasks.getView();
    }

    private int vtimes(String title) {
        for (MTaskItem item : tasks.getTaskInfo().getTask_list().getDaily()) {
            // Returns the vtimes of the first daily task with this title.
            if (item.getTitle().equals(title)) {
                return item.getVtimes();
            }
        }
        return -1;
    }

    private int syTime(String title) {
        for (MTaskItem item : tasks.getTaskInfo().getTask_list().getDaily()) {
            if (item.getTitle().equals(title)) {
                return item.getSy_time();
            }
        }
        return -1;
    }

    /**
     * Index of the first daily task with the title, which onScreen and the cooldown test rely on.
     */
    private int position(String title) {
        List<MTaskItem> daily = tasks.getTaskInfo().getTask_list().getDaily();
        for (int i = 0; i < daily.size(); i++) {
            if (daily.get(i).getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /** The list row that shows the title. */
    private static View row(View tab, String title) {
        // Starts from the first view showing the title and climbs parents until reaching the one
        // whose parent is a RecyclerView, which is the whole row.
        View v = texts(tab, title).get(0);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static double yuan(String shown) {
        // "0.5元" becomes 0.5, and text that is not a number after removing "元" makes parseDouble
        // throw.
        return Double.parseDouble(shown.replace("元", ""));
    }
}
