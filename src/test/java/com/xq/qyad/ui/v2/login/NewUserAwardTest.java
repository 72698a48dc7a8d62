package com.xq.qyad.ui.v2.login;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.StepShell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class NewUserAwardTest {

    private ApiStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void takenAwardIsShownInYuanAsPaid() throws Exception {
        backend = StepShell.start();
        ApiStandIn.User user = StepShell.user(backend);
        LoginDramaDialogActivity dialog = Robolectric.buildActivity(LoginDramaDialogActivity.class).setup().get();
        // the button shows after 3 s
        StepShell.run(3500);
        long before = user.balance;

        StepShell.tap(dialog.getWindow().getDecorView(), "直接领取");
        StepShell.run(1500);

        // 3000 coins are 0.3元, as the balance shows them
        assertEquals(3000, user.balance - before);
        assertEquals("0.3元", ((TextView) dialog.findViewById(R.id.tv_award_amount)).getText().toString());
    }
}
