package com.xq.qyad.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.hzrslkj.zlw.R;

/**
 * Shown instead of the main screen while USB debugging is on; leads to the developer settings.
 */
public class USBActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Opens developer settings so USB debugging can be turned off; this screen finishes either
        // way.
        findViewById(R.id.settings).setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
            finish();
        });
    }
}
