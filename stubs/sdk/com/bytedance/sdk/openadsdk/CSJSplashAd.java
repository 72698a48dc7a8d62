// Stand-in for the Pangle/CSJ SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): a
// full-size coloured view with a skip button; shown when attached, closes after its countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType 1: skipped, 2: countdown over, 3: clicked through. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private static final int COUNTDOWN_SECONDS = 5;

    private final Context context;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private AdBoxView view;
    private TextView skip;
    private int secondsLeft = COUNTDOWN_SECONDS;
    private boolean shown;
    private boolean closed;

    private final Handler handler = TTAdSdk.mainHandler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                close(2);
            } else {
                skip.setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };

    CSJSplashAd(Context context, AdSlot slot, MediationBaseManager mediationManager) {
        this.context = context;
        this.mediationManager = mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = new AdBoxView(context, Color.rgb(0x2E, 0x86, 0xC1), "开屏广告");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!shown || closed) return;
                    if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
                    close(3);
                }
            });
            skip = new TextView(context);
            skip.setText("跳过 " + secondsLeft);
            skip.setTextColor(Color.WHITE);
            skip.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
            skip.setPadding(24, 12, 24, 12);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown) close(1);
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END);
            lp.setMargins(0, 48, 32, 0);
            view.addView(skip, lp);
            view.setAttachListener(new AdBoxView.AttachListener() {
                @Override
                public void onAttached() {
                    if (shown || closed) return;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (shown || closed || mediationManager.isDestroyed()) return;
                            shown = true;
                            mediationManager.markShown();
                            if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                            handler.postDelayed(tick, 1000);
                        }
                    });
                }

                @Override
                public void onDetached() {
                    handler.removeCallbacks(tick);
                }
            });
        }
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        handler.removeCallbacks(tick);
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
