// Part of the Pangle/CSJ SDK stand-in: the full-screen window a video ad plays in, a coloured
// box with a countdown and a close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class VideoAdDialog extends Dialog {

    interface Listener {
        void onShow();

        void onClick();

        /** The countdown ran out: the video played to the end. */
        void onComplete();

        /** Closed by the user; completed tells whether the video had played to the end. */
        void onClose(boolean completed);
    }

    private final Listener listener;
    private final TextView countdown;
    private int secondsLeft;
    private boolean completed;
    private boolean closed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (closed) return;
            secondsLeft--;
            if (secondsLeft <= 0) {
                completed = true;
                countdown.setText("已完成");
                listener.onComplete();
            } else {
                countdown.setText(secondsLeft + "s");
                TTAdSdk.mainHandler().postDelayed(this, 1000);
            }
        }
    };

    VideoAdDialog(Activity activity, int color, String word, int seconds, Listener listener) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.listener = listener;
        this.secondsLeft = seconds;
        setCancelable(false);
        FrameLayout root = new FrameLayout(activity);
        AdBoxView box = new AdBoxView(activity, color, word);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoAdDialog.this.listener.onClick();
            }
        });
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        countdown = new TextView(activity);
        countdown.setTextColor(Color.WHITE);
        countdown.setText(seconds + "s");
        root.addView(countdown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView close = new TextView(activity);
        close.setTextColor(Color.WHITE);
        close.setText("关闭");
        close.setContentDescription("close");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    /** Shows the window and starts the countdown; onShow follows once the window is up. */
    void play() {
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow();
            }
        });
        show();
        TTAdSdk.mainHandler().postDelayed(tick, 1000);
    }

    private void closeAd() {
        if (closed) return;
        closed = true;
        TTAdSdk.mainHandler().removeCallbacks(tick);
        dismiss();
        listener.onClose(completed);
    }
}
