// Stand-in for the Pangle/CSJ SDK's reward video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd):
// plays for 15 s in a full-screen window; the reward arrives when the video has played to the
// end, and closing it earlier skips the video with no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private static final int VIDEO_SECONDS = 15;

    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(MediationBaseManager mediationManager) {
        this.mediationManager = mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the ad over the activity; an ad plays once. */
    public void showRewardVideoAd(Activity activity) {
        if (shown || mediationManager.isDestroyed() || activity == null || activity.isFinishing()) return;
        shown = true;
        new VideoAdDialog(activity, Color.rgb(0x8E, 0x44, 0xAD), "激励视频", VIDEO_SECONDS, new VideoAdDialog.Listener() {
            @Override
            public void onShow() {
                mediationManager.markShown();
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                if (listener != null) listener.onRewardArrived(true, 0, new Bundle());
            }

            @Override
            public void onClose(boolean completed) {
                if (listener == null) return;
                if (!completed) listener.onSkippedVideo();
                listener.onAdClose();
            }
        }).play();
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
