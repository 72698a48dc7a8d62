package app.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.launch.LogUtil;

/** Keeps one reward video loaded so RewardVideoManager can play it at once. */
public class RewardPreloader {
    private static final RewardPreloader INSTANCE = new RewardPreloader();

    private TTRewardVideoAd ready;
    private boolean loading;

    public static RewardPreloader getInstance() {
        return INSTANCE;
    }

    /** Loads a reward video unless one is ready or loading; reload drops the ready one first. */
    public void load(boolean reload, Activity activity) {
        if (reload && ready != null) {
            ready.getMediationManager().destroy();
            ready = null;
        }
        // A null activity still drops the ready ad on reload, but nothing new is loaded.
        if (ready != null || loading || activity == null) {
            return;
        }
        loading = true;
        TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext())
                .loadRewardVideoAd(RewardVideoManager.rewardSlot(), new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // loading is cleared on both outcomes, so the next load can try again.
                        loading = false;
                        LogUtil.log("RewardPreloader", "preload fail: " + code + ", " + msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        loading = false;
                        ready = ad;
                    }
                });
    }

    /** Hands over the ready ad, if any; it is no longer kept. */
    TTRewardVideoAd take() {
        // After take, the next load starts a new preload unless one is already in flight.
        TTRewardVideoAd ad = ready;
        ready = null;
        return ad;
    }
}
