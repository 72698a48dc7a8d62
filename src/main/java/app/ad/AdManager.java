/*
 * Manages full-screen video ads, holding at most one preloaded ad in ready. load and reset both
 * lead to preload, which starts a fetch only when nothing is ready, none is loading and an
 * application context is known. show plays the ready ad if there is one and otherwise fetches one
 * on demand. play stores the ad in current and passes its close to the caller, and reset later
 * destroys current and preloads the next ad.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.launch.LogUtil;

/** Interstitial (full-screen video) ads: keeps one loaded and plays it over an activity. */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final String INTERSTITIAL_CODE_ID = "YOUR_INTERSTITIAL_CODE_ID";
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Application context from the last activity given to load or show; preload does nothing until
     * one is set.
     */
    private Context appContext;
    private TTFullScreenVideoAd ready;
    private TTFullScreenVideoAd current;
    /**
     * True from the start of a preload fetch until either of its callbacks runs, so repeated load
     * or reset calls never start parallel fetches.
     */
    private boolean loading;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private static AdSlot slot() {
        return new AdSlot.Builder().setCodeId(INTERSTITIAL_CODE_ID).build();
    }

    /** Loads an interstitial unless one is ready or loading; reload drops the ready one first. */
    public void load(boolean reload, Activity activity) {
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
        // If ready were not dropped first, preload would return early and a reload would do
        // nothing.
        if (reload && ready != null) {
            ready.getMediationManager().destroy();
            ready = null;
        }
        preload();
    }

    private void preload() {
        if (ready != null || loading || appContext == null) {
            return;
        }
        loading = true;
        TTAdSdk.getAdManager().createAdNative(appContext).loadFullScreenVideoAd(slot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Clearing the flag on failure lets a later load or reset try again.
                loading = false;
                LogUtil.log(TAG, "interstitial preload fail: " + code + ", " + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                loading = false;
                ready = ad;
            }
        });
    }

    /** Plays an interstitial for the scene over the activity; onClose runs once it is closed. */
    public void show(final Activity activity, final int scene, final Runnable onClose) {
        if (activity == null) {
            return;
        }
        appContext = activity.getApplicationContext();
        // The ready ad is taken and cleared so it is shown only once; no new preload starts until
        // reset.
        TTFullScreenVideoAd ad = ready;
        ready = null;
        if (ad != null) {
            play(activity, ad, onClose);
            return;
        }
        // The on-demand fetch uses the activity itself as context, and its ad goes straight to
        // play, never into ready.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.log(TAG, "interstitial scene " + scene + " load fail: " + code + ", " + msg);
                // A failed fetch still runs onClose, so the caller carries on as if the ad had
                // closed.
                if (onClose != null) {
                    onClose.run();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                play(activity, ad, onClose);
            }
        });
    }

    private void play(Activity activity, TTFullScreenVideoAd ad, final Runnable onClose) {
        // Recorded so that reset can destroy this ad later.
        current = ad;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtil.log(TAG, "interstitial shown");
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.log(TAG, "interstitial clicked");
            }

            @Override
            public void onSkippedVideo() {
                LogUtil.log(TAG, "interstitial skipped");
            }

            @Override
            public void onAdClose() {
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        // The listener is set before the ad is shown, so the show and close events reach it.
        ad.showFullScreenVideoAd(activity);
    }

    /** Frees the ad last played and loads the next one. */
    public void reset() {
        if (current != null) {
            current.getMediationManager().destroy();
            current = null;
        }
        preload();
    }
}
