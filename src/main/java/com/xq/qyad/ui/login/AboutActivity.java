package com.xq.qyad.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hzrslkj.zlw.R;

import app.launch.DeviceInfo;

/**
 * About page: app name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.version)).setText("版本 " + DeviceInfo.getVersionNameOrDefault(this));
    }
}
