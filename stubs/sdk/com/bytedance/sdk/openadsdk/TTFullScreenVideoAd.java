// Stand-in for the Pangle/CSJ SDK's full-screen (interstitial) video ad
// (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): plays for 5 s in a full-screen window and
// can be closed at any time.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onSkippedVideo();
    }

    private static final int VIDEO_SECONDS = 5;

    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(MediationBaseManager mediationManager) {
        this.mediationManager = mediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the ad over the activity; an ad plays once. */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown || mediationManager.isDestroyed() || activity == null || activity.isFinishing()) return;
        shown = true;
        new VideoAdDialog(activity, Color.rgb(0x29, 0x80, 0xB9), "全屏视频", VIDEO_SECONDS, new VideoAdDialog.Listener() {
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
