/*
 * Tests two login paths. In the first, LoginDramaActivity is built and then WXEntryActivity with
 * WeChat replies from WechatSignIn.wechatReply. A cancelled reply must leave the screen open and
 * the account unbound. An OK reply must bind it, replace the guest nickname with one from the
 * wechat accounts resource, close the screen and show that name in DramaSetActivity. The second
 * path opens LoginDramaDialogActivity, claims the new-user award and checks the server balance
 * against the yuan amount shown.
 */
package com.xq.qyad.ui.v2.login;

import static com.xq.qyad.ui.ShellRun.run;
import static com.xq.qyad.ui.ShellRun.until;
import static com.xq.qyad.ui.v2.login.WechatSignIn.wechatReply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hzrslkj.zlw.R;
import com.hzrslkj.zlw.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.ui.ShellRun;
import com.xq.qyad.ui.v2.mine.DramaSetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import app.launch.RuntimeData;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginDramaActivityTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void wechatReplyLogsTheUserInAndShowsTheNickname() throws Exception {
        // The guest nickname is read before login so the logged-in one can be shown to differ.
        String guestName = RuntimeData.getInstance().loadLogin().getNickname();
        LoginDramaActivity login = Robolectric.buildActivity(LoginDramaActivity.class).setup().get();

        // the user declined in WeChat: nothing happens, the login screen stays
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply("code-denied", BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        // With no finish to wait for, twenty rounds of a 20 ms sleep and a 50 ms looper run give
        // the cancel about a second of wall and looper time to have any effect.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            run(50);
        }
        assertFalse(login.isFinishing());
        // An is_wx_bind of 0 means the cancelled reply bound nothing.
        assertEquals(0, RuntimeData.getInstance().loadLogin().getIs_wx_bind());

        // WeChat's OK reply: the code becomes the profile, the backend binds it, My Center loads
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply("code-ok-1", BaseResp.ErrCode.ERR_OK)).setup();
        until("login screen closed after My Center", login::isFinishing);

        MLogin user = RuntimeData.getInstance().loadLogin();
        assertEquals(1, user.getIs_wx_bind());
        assertNotEquals(guestName, user.getNickname());
        // The nickname is also the failure message, so a mismatch shows which name came back.
        assertTrue(user.getNickname(), wechatNames().contains(user.getNickname()));

        DramaSetActivity settings = Robolectric.buildActivity(DramaSetActivity.class).setup().get();
        // The settings screen reads the stored login, so its name view must match the saved
        // nickname.
        assertEquals(user.getNickname(), ShellRun.text(settings.getWindow().getDecorView(), com.hzrslkj.zlw.R.id.name));
    }

    /**
     * Collects the nickname of every entry in the accounts array of
     * /server/drama_task_wechat.json; a missing resource gives a null stream and the reader
     * throws.
     */
    private static Set<String> wechatNames() throws Exception {
        Set<String> names = new HashSet<>();
        try (InputStreamReader in = new InputStreamReader(
                LoginDramaActivityTest.class.getResourceAsStream("/server/drama_task_wechat.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("accounts")) {
                names.add(e.getAsJsonObject().get("nickname").getAsString());
            }
        }
        return names;
    }

    @Test
    public void takenNewUserAwardIsShownInYuanAsPaid() throws Exception {
        // run.user() is the server-side record, whose balance field is read directly before and
        // after the claim.
        ApiStandIn.User user = run.user();
        LoginDramaDialogActivity dialog = Robolectric.buildActivity(LoginDramaDialogActivity.class).setup().get();
        // the button shows after 3 s
        run(3500);
        // The balance is read after the 3.5 s wait, so only the claim's payment is measured.
        long before = user.balance;
        ShellRun.tap(dialog, "直接领取");
        until("award shown", () -> dialog.findViewById(R.id.layout_awarded).getVisibility() == View.VISIBLE);

        // 3000 coins are 0.3元, as the balance shows them
        assertEquals(3000, user.balance - before);
        // The dialog shows coins as yuan at 10000 coins each: 3000 / 10000 = 0.3, shown as "0.3元".
        assertEquals("0.3元", ShellRun.text(dialog.getWindow().getDecorView(), R.id.tv_award_amount));
    }
}
