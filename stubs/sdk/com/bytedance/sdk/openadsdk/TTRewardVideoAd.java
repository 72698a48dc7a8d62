// Stand-in for the Pangle/CSJ SDK's reward video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd):
// plays for 15 s in a full-screen window; the reward arrives when the video has played to the
// end, and closing it earlier skips the video with no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd extends TTVideoAd {

    public interface RewardAdInteractionListener extends TTVideoAd.Listener {
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private static final int VIDEO_SECONDS = 15;

    private RewardAdInteractionListener listener;

    TTRewardVideoAd(MediationBaseManager mediationManager) {
        super(mediationManager);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity, Color.rgb(0x8E, 0x44, 0xAD), "激励视频", VIDEO_SECONDS, listener);
    }

    @Override
    void onComplete() {
        // Always a valid reward, type 0, with an empty Bundle; Pangle fills extraInfo with the
        // reward's details.
        if (listener != null) listener.onRewardArrived(true, 0, new Bundle());
    }
}
