// Stand-in for the Pangle/CSJ SDK's full-screen (interstitial) video ad
// (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): plays for 5 s in a full-screen window and
// can be closed at any time.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd extends TTVideoAd {

    public interface FullScreenVideoAdInteractionListener extends TTVideoAd.Listener {
    }

    private static final int VIDEO_SECONDS = 5;

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(MediationBaseManager mediationManager) {
        super(mediationManager);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity, Color.rgb(0x29, 0x80, 0xB9), "全屏视频", VIDEO_SECONDS, listener);
    }

    @Override
    void onComplete() {
    }
}
