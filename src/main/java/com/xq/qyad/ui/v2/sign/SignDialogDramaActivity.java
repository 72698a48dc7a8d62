/*
 * Shows "再签到 N 天" followed by the showSignAmount text. N defaults to 0 when the extra is missing,
 * and a missing text adds nothing. The sign button opens the sign page through
 * Navigator.openSignAd and then closes this dialog; close only finishes.
 */
package com.xq.qyad.ui.v2.sign;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.BaseActivity;

import app.launch.Navigator;

/**
 * Sign-in reminder of the drama shell: days left and that tier's reward text, then the sign page.
 */
public class SignDialogDramaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sign_dialog_drama);
        int needSignDays = getIntent().getIntExtra("needSignDays", 0);
        String desc = getIntent().getStringExtra("showSignAmount");
        ((TextView) findViewById(R.id.content)).setText("再签到 " + needSignDays + " 天，"
                + (desc == null ? "" : desc));
        findViewById(R.id.sign).setOnClickListener(v -> {
            // The sign page is opened before finish, so the dialog closes only after the
            // navigation has started.
            Navigator.openSignAd(this);
            finish();
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
