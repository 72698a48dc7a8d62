/*
 * Shows one web page in a WebView, taking the URL and whether to hide the title bar from the
 * intent extras. The chrome client copies each page title into the toolbar title, and back first
 * walks the WebView's own history before it closes the screen.
 */
package com.xq.qyad.ui.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.BaseActivity;

/**
 * Web page screen: loads "qy_web_url"; "qy_web_noToolbar" hides the title bar.
 */
public class QYWebActivity extends BaseActivity {

    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qy_web);
        findViewById(R.id.toolbar_layout).setVisibility(
                getIntent().getBooleanExtra("qy_web_noToolbar", false) ? View.GONE : View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.title);
        web = findViewById(R.id.web);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                title.setText(t);
            }
        });
        String url = getIntent().getStringExtra("qy_web_url");
        // With no "qy_web_url" extra the WebView stays blank.
        if (url != null) {
            web.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; web must not be touched after this.
        web.destroy();
        super.onDestroy();
    }
}
