/*
 * Invite-reward dialog that shows the coins and vouchers from the coinValue and txqValue extras.
 * On claim it posts the logId extra through the inherited sendAward, with the base class's invite
 * award call unchanged.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.hzrslkj.zlw.R;

/**
 * Invite reward dialog: shows the reward and claims the task log's award (lx_send_award).
 */
public class LaxinDialogActivity extends TaskAwardDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_laxin_dialog);
        String logId = getIntent().getStringExtra("logId");
        ((TextView) findViewById(R.id.content)).setText("可领 " + getIntent().getStringExtra("coinValue")
                + " 金币、" + getIntent().getStringExtra("txqValue") + " 提现券");
        findViewById(R.id.claim).setOnClickListener(v -> {
            // Disabling the button first stops a second tap from sending a duplicate claim. The
            // button is never enabled again.
            v.setEnabled(false);
            sendAward(logId);
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
