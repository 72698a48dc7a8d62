/*
 * Customer-service page that reads the WeChat account once from RuntimeData and shows it. Tapping
 * copy puts the account on the clipboard and shows a toast.
 */
package com.xq.qyad.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.BaseActivity;

import app.launch.RuntimeData;
import app.launch.ToastUtil;

/**
 * Customer service: shows the WeChat service account from the config and copies it.
 */
public class KefuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Read once at creation, so a later change in RuntimeData is not seen until the page is
        // opened again.
        String wxkf = RuntimeData.getInstance().getWxkf();
        ((TextView) findViewById(R.id.kefu)).setText("微信客服：" + (wxkf == null ? "" : wxkf));
        findViewById(R.id.copy).setOnClickListener(v -> {
            // A missing or empty account makes the copy tap do nothing, with no toast shown.
            if (TextUtils.isEmpty(wxkf)) {
                return;
            }
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("wxkf", wxkf));
            ToastUtil.show("已复制", Toast.LENGTH_SHORT);
        });
    }
}
