/*
 * Shows a tier's granted coins and vouchers from the coin and txq extras. It adds a second line
 * for the doubleBeishu multiple when that extra is present. Close and back both finish through
 * finishWithScene with the scene from the intent.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.text.TextUtils;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.BaseActivity;

import static com.xq.qyad.ui.RewardDialogAdActivity.finishWithScene;

/**
 * Result of a good-fortune tier: the coins and vouchers granted and the tier's multiple.
 * Returns RESULT_OK with the scene.
 */
public class RewardStepRewardDialogActivity extends BaseActivity {

    private int scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reward_step_reward_dialog);
        Intent intent = getIntent();
        scene = intent.getIntExtra("scene", 0);
        // When the multiple is missing or empty, no second line is added. For example, coin "50",
        // txq "2" and times "3" give "+50 金币  +2 提现券" followed by a line reading "3 倍奖励".
        String times = intent.getStringExtra("doubleBeishu");
        ((TextView) findViewById(R.id.content)).setText("+" + intent.getStringExtra("coin") + " 金币  +"
                + intent.getStringExtra("txq") + " 提现券"
                + (TextUtils.isEmpty(times) ? "" : "\n" + times + " 倍奖励"));
        findViewById(R.id.close).setOnClickListener(v -> finishWithScene(this, scene));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same scene result as the close button.
        finishWithScene(this, scene);
    }
}
