/*
 * Update dialog filled from the version, content and url intent extras. Update opens the url with
 * a view intent and closes the dialog, while cancel only closes it.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.text.TextUtils;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.BaseActivity;

/**
 * Update dialog: shows the new version and its notes; update opens the download URL.
 */
public class VersionDialogExActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_version_dialog_ex);
        String url = getIntent().getStringExtra("url");
        String version = getIntent().getStringExtra("version");
        ((TextView) findViewById(R.id.title)).setText("发现新版本 " + (version == null ? "" : version));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.update).setOnClickListener(v -> {
            // With a missing or empty url, the update button only closes the dialog and starts
            // nothing.
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            finish();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
    }
}
