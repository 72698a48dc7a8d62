/*
 * Each test taps a task row through open(), which checks that the tapped row started the expected
 * screen and then builds that screen from the same intent. The test then works the screen: spins,
 * videos, plays or waiting time. assertClaimsOnce goes back to the list through a tab round trip
 * and checks that the row pays its amount once and then shows "明天继续". setUp gives every test a
 * fresh user, the shell on "赚赚", and its task fragment.
 */
package com.xq.qyad.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;
import com.xq.qyad.ui.zixun.ZixunActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiStandIn;

/** The screens the step shell's task list opens: each one's task turns claimable once done and pays once. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    @Rule
    public final ShellRun run = new ShellRun();
    /**
     * These fields are set again in setUp before each test, so no state carries from one test to
     * the next.
     */
    private ApiStandIn.User user;
    private MainStepActivity main;
    private TaskFragment tasks;

    @Before
    public void setUp() throws Exception {
        user = run.user();
        main = ShellRun.stepShellAt("赚赚");
        tasks = (TaskFragment) main.fragments.get(1);
    }

    @Test
    public void wheelSpinsThenItsRowPaysOnce() throws Exception {
        ZpAdActivity wheel = open("幸运转盘", ZpAdActivity.class);
        ShellRun.run(1000);
        assertNotNull(ShellRun.find(root(wheel), "点击抽奖"));
        // Each spin is followed by a watched video, and after the third spin the wheel shows its
        // 200-coin result.
        for (int i = 0; i < 3; i++) {
            wheel.findViewById(R.id.zp_cj).performClick();
            ShellRun.watchVideo();
        }
        assertNotNull(ShellRun.find(root(wheel), "获得 200 金币"));
        // The wheel's own spins and its row are paid separately; the row's claim is 2000 coins.
        assertClaimsOnce("幸运转盘", 2000);
    }

    @Test
    public void idiomVideosUnlockTheInviteWhoseDialogPays() throws Exception {
        // Before any idiom video the invite row is locked, and a tap only shows the toast counting
        // the three videos still needed.
        TaskClaimTest.button(tasks, "邀请好友").performClick();
        assertEquals("还未解锁，继续看3个视频进行解锁该任务", ShadowToast.getTextOfLatestToast());

        CCYAdActivity idiom = open("成语闯关", CCYAdActivity.class);
        for (int i = 0; i < 3; i++) {
            idiom.findViewById(R.id.start).performClick();
            ShellRun.watchVideo();
        }
        assertNotNull(ShellRun.find(root(idiom), "获得 200 金币"));
        // The list is reloaded so the invite row reflects the unlock before it is tapped again.
        reload();
        long before = user.balance;
        LaxinDialogActivity invite = open("邀请好友", LaxinDialogActivity.class);
        invite.findViewById(R.id.claim).performClick();
        ShellRun.run(1000);
        // The invite dialog pays its 5000 coins itself when claim is tapped, not through the row's
        // "领取" button.
        assertEquals("获得 5000 金币", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 5000, user.balance);
        reload();
        assertEquals("明天继续", TaskClaimTest.button(tasks, "邀请好友").getText().toString());
    }

    @Test
    public void activateOpensTheAppAndPaysOnce() throws Exception {
        long before = user.balance;
        LahuoDialogActivity activate = open("打开应用", LahuoDialogActivity.class);
        activate.findViewById(R.id.open).performClick();
        ShellRun.run(1000);
        assertEquals("获得 1000 金币", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1000, user.balance);
        reload();
        assertEquals("明天继续", TaskClaimTest.button(tasks, "打开应用").getText().toString());
    }

    @Test
    public void watchToEarnPaysEachPlayThenItsRow() throws Exception {
        // 看看赚 is opened three times, and each play pays 100 coins inside the screen. Only after
        // that does the row pay its 1500.
        for (int i = 0; i < 3; i++) {
            KanzhuanActivity earn = open("看看赚", KanzhuanActivity.class);
            ShellRun.run(1000);
            assertNotNull(ShellRun.find(root(earn), "任务已开启"));
            earn.findViewById(R.id.claim).performClick();
            ShellRun.run(1000);
            assertNotNull(ShellRun.find(root(earn), "获得 100 金币"));
        }
        assertClaimsOnce("看看赚", 1500);
    }

    @Test
    public void newsReadingReportsItsSecondsThenItsRowPays() throws Exception {
        ZixunActivity read = open("阅读资讯", ZixunActivity.class);
        // Advancing 21000 ms of scheduler time lets the reading screen count its seconds until it
        // marks the task done.
        ShellRun.run(21000);
        assertNotNull(ShellRun.find(root(read), "阅读任务已完成"));
        assertClaimsOnce("阅读资讯", 1000);
    }

    /** Taps the row's button and starts the screen it opens. */
    private <T extends Activity> T open(String title, Class<T> screen) {
        TaskClaimTest.button(tasks, title).performClick();
        // getNextStartedActivity takes the intent the row's tap started, so each open() reads the
        // start from its own tap.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the screen from that intent gives it the row's extras; setup runs it through
        // create, start and resume.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Back on the list: the row offers 领取, pays its amount, then shows done and pays no more. */
    private void assertClaimsOnce(String title, long amount) throws Exception {
        // The list is reloaded first, because the row changes to "领取" only after the list is
        // fetched again once the screen's work is done.
        reload();
        assertEquals("领取", TaskClaimTest.button(tasks, title).getText().toString());
        long before = user.balance;
        TaskClaimTest.button(tasks, title).performClick();
        ShellRun.run(2000);
        assertEquals(before + amount, user.balance);
        reload();
        assertEquals("明天继续", TaskClaimTest.button(tasks, title).getText().toString());
        // The tap after the row shows done must leave the balance at before + amount.
        TaskClaimTest.button(tasks, title).performClick();
        ShellRun.run(1000);
        assertEquals(before + amount, user.balance);
    }

    private void reload() throws Exception {
        // 1000 ms on "首页" and 2000 ms back on "赚赚" let the task list fetch its data again.
        ShellRun.tap(main.binding.tabBar, "首页");
        ShellRun.run(1000);
        ShellRun.tap(main.binding.tabBar, "赚赚");
        ShellRun.run(2000);
    }

    private static View root(Activity a) {
        // The decor view is the root of the screen's whole view tree, so find searches every view
        // in the window.
        return a.getWindow().getDecorView();
    }
}
