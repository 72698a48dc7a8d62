/*
 * About page that shows the app name resource and the version text from DeviceInfo, with a back
 * button that finishes.
 */
package com.xq.qyad.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.BaseActivity;

import app.launch.DeviceInfo;

/**
 * About page: app name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.version)).setText("版本 " + DeviceInfo.getVersionNameOrDefault(this));
    }
}
