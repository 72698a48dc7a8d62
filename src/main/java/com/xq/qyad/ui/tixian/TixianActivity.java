package com.xq.qyad.ui.tixian;

import android.content.Intent;
import android.os.Bundle;

import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

/**
 * Withdraw page on its own screen: hosts TixianFragment with a back button, not as a tab.
 */
public class TixianActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a config change the fragment manager restores the fragment
        // it already holds, so adding one again would stack a second copy.
        if (savedInstanceState == null) {
            TixianFragment fragment = new TixianFragment();
            Bundle args = new Bundle();
            // These two flags make the fragment show a back button and act as a standalone page
            // rather than a tab.
            args.putBoolean("needBack", true);
            args.putBoolean("isTab", false);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /** Plays the scene's interstitial. */
    public void showAdForScene(int scene) {
        setAdEnabled(true);
        showRewardAd(scene);
    }

    /** Opens the reward dialog for the scene. */
    public void showRewardDialog(String title, int scene) {
        startRewardDialog(this, title, scene);
    }

    /** Opens the reward result screen. */
    public void showRewardAdFull(String title, String des, String rp, int rewardTxq, int rewardGold, int scene) {
        Intent intent = new Intent(this, RewardAdFullActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("rp", rp);
        intent.putExtra("scene", scene);
        intent.putExtra("rewardTxq", rewardTxq);
        intent.putExtra("rewardGold", rewardGold);
        // The result comes back under request code 10086, so the handler must check for this same
        // number.
        startActivityForResult(intent, 10086);
    }
}
