/*
 * Shows the invite reward for the given round, built from the intent's times, coinValue and
 * txqValue. The claim button stays disabled until a countdown of vTime seconds ends. A tap
 * disables the button again and passes logId to the inherited sendAward. Close just finishes the
 * activity.
 */
package com.xq.qyad.ui.v2.laxin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.dialog.TaskAwardDialogActivity;

/**
 * Invite reward dialog with a wait: the claim button opens after vTime seconds.
 */
public class LaxinDialogNewActivity extends TaskAwardDialogActivity {

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_laxin_dialog_new);
        String logId = getIntent().getStringExtra("logId");
        int vTime = getIntent().getIntExtra("vTime", 0);
        int times = getIntent().getIntExtra("times", 0);
        ((TextView) findViewById(R.id.content)).setText("第 " + times + " 次奖励：" + getIntent().getStringExtra("coinValue")
                + " 金币、" + getIntent().getStringExtra("txqValue") + " 提现券");
        TextView countdown = findViewById(R.id.countdown);
        TextView claim = findViewById(R.id.claim);
        // A vTime of zero or less (the default when the extra is missing) enables the button at
        // once and starts no timer.
        claim.setEnabled(vTime <= 0);
        claim.setOnClickListener(v -> {
            // The button is disabled before sending, so a quick double tap sends only once.
            v.setEnabled(false);
            sendAward(logId);
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
        if (vTime > 0) {
            timer = new CountDownTimer(vTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds: 2,400 ms left shows "3 秒后可领取".
                    countdown.setText((millisUntilFinished + 999) / 1000 + " 秒后可领取");
                }

                @Override
                public void onFinish() {
                    countdown.setText("");
                    claim.setEnabled(true);
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching the views of an activity that is already
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
