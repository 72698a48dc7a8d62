package com.xq.qyad.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Reward dialog: a title (with description and reward line when given) and, unless onlyShow,
 * a button to watch the scene's reward video. The result tells the caller the scene and
 * whether to play it ("watch"); closing an offer is RESULT_CANCELED.
 * Extras: "title", "des", "rp" (String), "scene" (int), "onlyShow" (boolean).
 */
public class RewardDialogAdActivity extends BaseActivity {

    private int scene;
    private boolean onlyShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 and is returned unchanged in the result.
        scene = intent.getIntExtra("scene", 0);
        onlyShow = intent.getBooleanExtra("onlyShow", false);

        // Alpha 0x99 is 153 of 255, about 60% dimming.
        LinearLayout card = card(this, 0x99);
        addText(card, intent.getStringExtra("title"), 20, Color.BLACK);
        // des and rp are hidden when absent, because addText hides empty text.
        addText(card, intent.getStringExtra("des"), 16, Color.DKGRAY);
        addText(card, intent.getStringExtra("rp"), 16, Color.rgb(0xE5, 0x39, 0x35));
        // An onlyShow dialog has no watch button; its close button reads as an acknowledgement.
        if (!onlyShow) {
            TextView watch = addText(card, "看视频领取奖励", 18, Color.WHITE);
            watch.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
            watch.setPadding(48, 24, 48, 24);
            watch.setOnClickListener(v -> finishWith(true));
        }
        TextView close = addText(card, onlyShow ? "知道了" : "放弃奖励", 16, Color.GRAY);
        close.setPadding(48, 24, 48, 24);
        // Closing an offer gives RESULT_CANCELED; closing an onlyShow dialog gives RESULT_OK with
        // watch false.
        close.setOnClickListener(v -> finishWith(false));
    }

    /** Shows a screen dimmed by alpha with a white card in its middle; returns the card. */
    public static LinearLayout card(Activity activity, int alpha) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(48, 48, 48, 48);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.setMargins(64, 0, 64, 0);
        root.addView(card, lp);
        // Replaces the activity's content view, so call it once, before adding lines.
        activity.setContentView(root);
        return card;
    }

    /** Finishes the reward screen with RESULT_OK and its scene. */
    public static void finishWithScene(Activity activity, int scene) {
        Intent data = new Intent();
        data.putExtra("scene", scene);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /** Adds a centred line of text to the card; gone when the text is empty. */
    public static TextView addText(LinearLayout parent, String text, int sp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // TextUtils.isEmpty is true for null as well. The gone view is still added, so the card's
        // order stays fixed.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 16;
        parent.addView(view, lp);
        return view;
    }

    /** Returns the scene; watch asks the caller to play its reward video. */
    private void finishWith(boolean watch) {
        Intent data = new Intent();
        data.putExtra("scene", scene);
        data.putExtra("watch", watch);
        // watch gives OK; an onlyShow close gives OK with watch false; an offer close gives
        // CANCELED.
        setResult(watch || onlyShow ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as the close button.
        finishWith(false);
    }
}
