/*
 * Shows reward videos. show first takes the ad that RewardPreloader holds and asks it to fetch a
 * replacement; when there is none, it fetches one on demand. play passes the SDK's playback
 * callbacks on to the listener and remembers the ad so release can free it. When the SDK reports a
 * valid reward, toAdEvent reads the shown eCPM and slot and builds the AdEvent handed to
 * onAdLoaded.
 */
package app.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import ad.bean.AdEvent;
import ad.listener.RewardVideoListener;
import ad.pangle.PangleAdManager;
import app.launch.LogUtil;

/**
 * Plays reward videos through the Pangle SDK and tells a RewardVideoListener: play start,
 * click, reward verified (onAdLoaded with the ad's eCPM), close, or failure. Uses the ad
 * RewardPreloader keeps ready when there is one.
 */
public class RewardVideoManager {
    private static final String TAG = "RewardVideoManager";
    /** Ad type code of reward videos (AdInfoFormatter). */
    public static final int AD_TYPE_REWARD_VIDEO = 5;
    /**
     * Package-private so that RewardPreloader builds its slot from the same code id through
     * rewardSlot.
     */
    static final String REWARD_CODE_ID = "YOUR_REWARD_CODE_ID";

    private static final RewardVideoManager INSTANCE = new RewardVideoManager();

    private TTRewardVideoAd currentAd;

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }

    static AdSlot rewardSlot() {
        return new AdSlot.Builder().setCodeId(REWARD_CODE_ID).build();
    }

    /** Plays a reward video for the scene over the activity. */
    public void show(final Activity activity, final RewardVideoListener listener, final int scene) {
        // take clears the preloader's slot, so the same ad is never handed out twice.
        TTRewardVideoAd ready = RewardPreloader.getInstance().take();
        if (ready != null) {
            play(activity, ready, listener);
            // Refills after the ad is handed over; since ready is now empty, a new fetch starts
            // unless one is already loading.
            RewardPreloader.getInstance().load(false, activity);
            return;
        }
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(rewardSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.log(TAG, "reward video load fail: " + code + ", " + msg);
                // The scene reaches the listener only on this failure path, and the SDK error code
                // is passed as text.
                listener.onAdFailed(scene, String.valueOf(code), msg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                play(activity, ad, listener);
            }
        });
    }

    private void play(Activity activity, final TTRewardVideoAd ad, final RewardVideoListener listener) {
        currentAd = ad;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onRewardedVideoAdPlayStart();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onRewardedVideoAdPlayClicked();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // An invalid reward produces no callback at all; only a verified one reaches
                // onAdLoaded.
                if (isRewardValid) {
                    listener.onAdLoaded(toAdEvent(ad.getMediationManager(), AD_TYPE_REWARD_VIDEO));
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtil.log(TAG, "reward video skipped");
            }

            @Override
            public void onAdClose() {
                listener.onRewardedVideoAdClosed();
            }
        });
        ad.showRewardVideoAd(activity);
    }

    /** Frees the ad last played. */
    public void release() {
        // Destroys the ad through its mediation manager; once currentAd is cleared, repeated calls
        // do nothing.
        if (currentAd != null) {
            currentAd.getMediationManager().destroy();
            currentAd = null;
        }
    }

    /** The shown ad's eCPM (SDK cents / 100), slot id and platform code. */
    static AdEvent toAdEvent(MediationBaseManager manager, int adType) {
        // Empty defaults: with no eCPM info the event gets an empty ecpm and slot id, and the
        // platform lookup gets an empty SDK name.
        String ecpm = "";
        String slotId = "";
        String sdkName = "";
        MediationAdEcpmInfo info = manager.getShowEcpm();
        if (info != null) {
            slotId = info.getSlotId();
            sdkName = info.getSdkName();
            ecpm = info.getEcpm();
            // Converts cents to units: "250" becomes "2.5" and "1000" becomes "10.0"; null or
            // empty text passes through unchanged.
            if (!TextUtils.isEmpty(ecpm)) {
                try {
                    ecpm = String.valueOf(Float.parseFloat(ecpm) / 100);
                } catch (NumberFormatException e) {
                    // Text that is not a number is reported as empty rather than as raw cents.
                    ecpm = "";
                }
            }
        }
        AdEvent event = new AdEvent(ecpm, adType);
        event.setAdId(slotId);
        // PangleAdManager maps the SDK's network name to the app's platform code.
        event.setPlatform(PangleAdManager.getInstance().toPlatformCode(sdkName));
        return event;
    }
}
