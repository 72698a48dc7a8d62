/*
 * Builds a reward summary card in code from intent extras, using the static helpers of
 * RewardDialogAdActivity. Each reward line is chosen from a string extra or an int fallback. The
 * confirm button and back both leave through finishWithScene with the scene read at creation.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xq.qyad.ui.BaseActivity;

import static com.xq.qyad.ui.RewardDialogAdActivity.addText;
import static com.xq.qyad.ui.RewardDialogAdActivity.card;
import static com.xq.qyad.ui.RewardDialogAdActivity.finishWithScene;

/**
 * Reward result screen: what was granted for the scene. Extras: "title", "des", "rp", "coin",
 * "txq", "appName", "phoneFragmentNum" (String), "scene", "rewardGold", "rewardTxq" (int).
 * Returns RESULT_OK with the scene.
 */
public class RewardAdFullActivity extends BaseActivity {

    /**
     * Read once in onCreate so that the confirm button and back both report the same scene.
     */
    private int scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        scene = intent.getIntExtra("scene", 0);

        LinearLayout card = card(this, 0xCC);
        String title = intent.getStringExtra("title");
        // A missing or empty title falls back to the default heading.
        addText(card, TextUtils.isEmpty(title) ? "恭喜获得" : title, 22, Color.BLACK);
        addText(card, intent.getStringExtra("des"), 16, Color.DKGRAY);
        // The coin line prefers the "coin" string extra and falls back to the rewardGold int. For
        // example, coin "0" with rewardGold 30 gives "+30 金币", and the voucher line below works
        // the same way with txq and rewardTxq.
        addText(card, amount(intent.getStringExtra("coin"), intent.getIntExtra("rewardGold", 0), "金币"), 20, Color.rgb(0xE5, 0x39, 0x35));
        addText(card, amount(intent.getStringExtra("txq"), intent.getIntExtra("rewardTxq", 0), "提现券"), 20, Color.rgb(0xE5, 0x39, 0x35));
        String fragments = intent.getStringExtra("phoneFragmentNum");
        // The phone-fragment line is added only when a count is present. A missing appName leaves
        // just the fragment text.
        if (!TextUtils.isEmpty(fragments)) {
            String appName = intent.getStringExtra("appName");
            addText(card, (appName == null ? "" : appName) + "手机碎片 +" + fragments, 18, Color.rgb(0xE5, 0x39, 0x35));
        }
        addText(card, intent.getStringExtra("rp"), 16, Color.DKGRAY);
        TextView ok = addText(card, "确定", 18, Color.WHITE);
        ok.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        ok.setPadding(64, 24, 64, 24);
        ok.setOnClickListener(v -> finishWithScene(this, scene));
    }

    /** "+N unit" from the text amount, else the int amount; empty when neither is above 0. */
    private static String amount(String text, int value, String unit) {
        // A text of "0" is treated like a missing one, so the int is tried next. For example, text
        // "12" gives "+12 金币" whatever the int is, while null text with value 0 gives an empty
        // string.
        if (!TextUtils.isEmpty(text) && !"0".equals(text)) {
            return "+" + text + " " + unit;
        }
        return value > 0 ? "+" + value + " " + unit : "";
    }

    @Override
    public void onBackPressed() {
        // Back reports the scene the same way the confirm button does, so the caller sees one
        // outcome either way.
        finishWithScene(this, scene);
    }
}
