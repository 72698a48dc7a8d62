// Part of the Pangle/CSJ SDK stand-in: what the reward and full-screen video ads share. An ad
// plays once, in VideoAdDialog, and tells its listener: show -> (bar click) -> complete -> close,
// or skipped -> close when closed before the end.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

abstract class TTVideoAd {

    interface Listener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager;
    private boolean shown;

    TTVideoAd(MediationBaseManager mediationManager) {
        this.mediationManager = mediationManager;
    }

    /** Called when the video has played to its end. */
    abstract void onComplete();

    /** Plays the ad over the activity; an ad plays once. */
    void play(Activity activity, int color, String label, int seconds, final Listener listener) {
        if (shown || mediationManager.isDestroyed() || activity == null || activity.isFinishing()) return;
        shown = true;
        new VideoAdDialog(activity, color, label, seconds, new VideoAdDialog.Listener() {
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
                TTVideoAd.this.onComplete();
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
