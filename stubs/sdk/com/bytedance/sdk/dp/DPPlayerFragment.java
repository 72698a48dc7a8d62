// Part of the drama/feed content SDK stand-in: what the drama player and the draw-video feed
// widgets share. A page plays on a one-second clock while the widget is resumed, shown, visible and
// not paused by the user; the views are plain texts and buttons on a coloured page.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

abstract class DPPlayerFragment extends Fragment implements IDPWidget {

    protected int elapsed;
    protected boolean loaded;
    protected boolean resumed;
    protected boolean hidden;
    protected boolean userVisible = true;
    protected boolean userPaused;
    protected boolean playing;
    protected boolean destroyed;

    protected FrameLayout root;
    protected TextView titleView;
    protected TextView progressView;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    /** Starts, pauses or continues the page to match visibility and the user's pause. */
    protected abstract void updatePlaying();

    protected abstract void onTick();

    /** Whether the app gave the widget its parameters. */
    protected abstract boolean hasParams();

    /** Loads the content and shows its first page. */
    protected abstract void load();

    protected abstract void render();

    /** Tells the widget's listener that the page was resumed or paused. */
    protected void onPageState(DPPageState state) {
    }

    /** Whether the page should play now. */
    protected boolean shouldPlay() {
        return resumed && !hidden && userVisible && !userPaused;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        destroyed = true;
        playing = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!hasParams() || destroyed) {
            titleView.setText("内容不可用");
            return;
        }
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            });
        } else {
            render();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) return;
        resumed = true;
        onPageState(DPPageState.RESUME);
        updatePlaying();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!resumed) return;
        resumed = false;
        onPageState(DPPageState.PAUSE);
        updatePlaying();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        updatePlaying();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        updatePlaying();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(tick);
        playing = false;
        root = null;
    }

    /** A black page with the texts in a centred column; returns the column. */
    protected LinearLayout page(TextView... lines) {
        root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        LinearLayout info = new LinearLayout(requireContext());
        info.setOrientation(LinearLayout.VERTICAL);
        info.setGravity(Gravity.CENTER);
        for (TextView line : lines) info.addView(line);
        root.addView(info, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return info;
    }

    /** A row of buttons at the page's bottom end, bottomMargin pixels up. */
    protected void buttons(int bottomMargin, View... buttons) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (View b : buttons) row.addView(b);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.bottomMargin = bottomMargin;
        root.addView(row, lp);
    }

    protected TextView text(int sp) {
        TextView t = new TextView(requireContext());
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), dp(4), dp(16), dp(4));
        return t;
    }

    protected Button button(String label, View.OnClickListener listener) {
        Button b = new Button(requireContext());
        b.setText(label);
        b.setOnClickListener(listener);
        return b;
    }

    protected int dp(int value) {
        return Math.round(value * requireContext().getResources().getDisplayMetrics().density);
    }

    protected static String clock(int seconds) {
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
