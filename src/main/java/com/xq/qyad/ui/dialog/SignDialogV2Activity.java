/*
 * Sign-in reminder dialog. It reads the serialized MSignData extra to show the sign-in streak and
 * whether today is signed. It then either opens the sign-in ad page and closes, or just closes.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseActivity;

import app.launch.Navigator;

/**
 * Sign-in reminder: shows the signed days from the "MSignData" extra and leads to the sign page.
 */
public class SignDialogV2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sign_dialog_v2);
        MSignData data = (MSignData) getIntent().getSerializableExtra("MSignData");
        // Any level of the extra may be missing. If one is, the content view keeps the text from
        // its layout.
        if (data != null && data.getSign() != null && data.getSign().getUser() != null) {
            MSignData.User user = data.getSign().getUser();
            ((TextView) findViewById(R.id.content)).setText("已连续签到 " + user.getIsSignDays() + " 天"
                    + (user.getIsSignToday() == 1 ? "，今日已签到" : "，今日未签到"));
        }
        findViewById(R.id.sign).setOnClickListener(v -> {
            // The dialog finishes right after starting the sign page, so it does not stay
            // underneath it.
            Navigator.openSignAd(this);
            finish();
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
