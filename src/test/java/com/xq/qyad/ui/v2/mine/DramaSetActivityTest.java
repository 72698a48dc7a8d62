package com.xq.qyad.ui.v2.mine;

import static com.xq.qyad.ui.ShellRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.ShellRun;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.xq.qyad.bean.home.MLogin;

import app.launch.JsonUtils;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DramaSetActivityTest {

    @Rule
    public final ShellRun run = new ShellRun();

    @Test
    public void logoutClearsTheLogin() throws Exception {
        // The nickname is read before the activity is built, so the header text can be compared
        // with the login present when the test starts.
        String nickname = RuntimeData.getInstance().loadLogin().getNickname();
        DramaSetActivity settings = Robolectric.buildActivity(DramaSetActivity.class).setup().get();
        assertEquals(nickname, ShellRun.text(settings.getWindow().getDecorView(), R.id.name));

        // 注销: confirm the request; the backend accepts it and the stored login is dropped
        settings.findViewById(R.id.zhuxiao_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait compares by identity with the confirmation, so the still-latest confirm dialog
        // cannot satisfy it; a different showing dialog marks the accepted request.
        until("logout accepted", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());

        assertNull(RuntimeData.getInstance().loadLogin());
        // what is kept for the next start holds no login either
        assertNull(JsonUtils.fromJson(PrefsUtils.getLoginData(), MLogin.class));
    }

    @Test
    public void aRefusedLogoutKeepsTheLoginAndShowsNoDoneDialog() throws Exception {
        AtomicBoolean asked = new AtomicBoolean();
        run.server.route("logout_requests/create", call -> {
            asked.set(true);
            return ApiStandIn.fail("busy");
        });
        DramaSetActivity settings = Robolectric.buildActivity(DramaSetActivity.class).setup().get();
        settings.findViewById(R.id.zhuxiao_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("logout asked", asked::get);
        // Running on after the call was seen gives the failure reply time to be handled before
        // asserting that nothing followed it.
        ShellRun.run(500);

        // no done dialog follows the confirmation
        assertSame(confirm, ShadowDialog.getLatestDialog());
        // The login must still be loadable after the refused request.
        assertNotNull(RuntimeData.getInstance().loadLogin());
    }
}
