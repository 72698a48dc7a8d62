package com.xq.qyad.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.bean.AdEvent;
import ad.listener.AdInfoFormatter;
import ad.listener.RewardVideoListener;
import app.ad.AdManager;
import app.ad.RewardVideoManager;
import app.ad.VideoPreloader;
import app.launch.LogUtil;
import app.ui.WaveLoadingDialog;

/**
 * Base of the activities that show ads: reward videos (logAdInfo on reward, then
 * onVideoClosed), interstitials, native ads in a panel, and the reward dialogs.
 */
public class BaseAdActivity extends BaseActivity {
    private static final String TAG = "BaseAdActivity";
    /** Request codes of the reward dialog and the reward result screen. */
    private static final int REQUEST_REWARD_DIALOG = 10081;
    private static final int REQUEST_REWARD_FULL = 10086;

    /**
     * Guards only interstitials shown through showRewardAd.
     */
    private boolean adEnabled = true;
    private WaveLoadingDialog videoLoading;
    private ViewGroup nativeAdView;
    private View nativeRenderView;
    private TTNativeExpressAd nativeAd;

    /** Allows (or stops) the next interstitial; a reward video or interstitial clears it. */
    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    /** Plays a reward video for the scene, with the loading dialog until it starts. */
    public void showRewardVideo(int scene) {
        showVideoAd(true, scene);
    }

    /** Plays a reward video for the scene; the caller shows its own loading. */
    public void showVideoCsj(int scene) {
        showVideoAd(false, scene);
    }

    /**
     * Plays a reward video for the scene. A verified reward reaches logAdInfo, then
     * onVideoClosed on close; a video closed unrewarded reaches onAdSkipped and onAdCancelled.
     */
    public void showVideoAd(boolean showLoading, final int scene) {
        // A reward video blocks the next interstitial until setAdEnabled(true) or
        // onRewardFinished.
        adEnabled = false;
        if (showLoading) {
            showVideoLoading();
        }
        RewardVideoManager.getInstance().show(this, new RewardVideoListener() {
            // Per show, so each video picks its close path from its own reward only.
            private boolean rewarded;

            @Override
            public void onAdLoaded(AdEvent ade) {
                // This callback marks the verified reward. logAdInfo runs before onVideoClosed, so
                // subclasses can keep the eCPM for their claim.
                rewarded = true;
                logAdInfo(ade);
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                dismissVideoLoading();
                onVideoAdStart();
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                LogUtil.log(TAG, "reward video clicked, scene " + scene);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The manager is released on every close, rewarded or not, before the callbacks
                // run.
                RewardVideoManager.getInstance().release();
                if (rewarded) {
                    onVideoClosed();
                } else {
                    onAdSkipped();
                    onAdCancelled(scene);
                }
                // Runs after either branch. A failed video never reaches it.
                onVideoAdReturn();
            }

            @Override
            public void onAdFailed(int failedScene, String type, String errInfo) {
                LogUtil.log(TAG, "reward video failed, scene " + failedScene + ": " + type + " " + errInfo);
                dismissVideoLoading();
                // The manager's scene is reported, not the one passed in; there is no
                // onVideoAdReturn on failure.
                onAdCancelled(failedScene);
            }
        }, scene);
    }

    /** Plays an interstitial for the scene if ads are enabled; onAdDismissed when it closes. */
    public void showRewardAd(int scene) {
        // While disabled nothing is shown and no callback fires.
        if (!adEnabled) {
            return;
        }
        // Cleared before showing; the close callback does not set it again.
        adEnabled = false;
        AdManager.getInstance().show(this, scene, () -> {
            onAdDismissed();
            onVideoAdReturn();
        });
    }

    /** Called when an interstitial shown through AdManager has finished: ads are allowed again. */
    public void onRewardFinished() {
        adEnabled = true;
    }

    /** Opens the reward dialog for the scene; watching plays its reward video. */
    public void startRewardDialog(Activity activity, String title, int scene) {
        Intent intent = new Intent(activity, RewardDialogAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        activity.startActivityForResult(intent, REQUEST_REWARD_DIALOG);
    }

    /** Opens the reward dialog with a description and a reward line. */
    public void startRewardDialogWithContent(Activity activity, String title, String des, String rp, int scene) {
        Intent intent = new Intent(activity, RewardDialogAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("des", des);
        intent.putExtra("rp", rp);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        activity.startActivityForResult(intent, REQUEST_REWARD_DIALOG);
    }

    /** The panel native ads go into: adView, and renderView inside it when it is a ViewGroup. */
    public void setAdViews(ViewGroup adView, View renderView) {
        nativeAdView = adView;
        nativeRenderView = renderView;
    }

    /** Shows a native (express) ad for the scene in the panel set by setAdViews. */
    public void showNativeAd(final int scene) {
        if (nativeAdView == null) {
            return;
        }
        // A preloaded ad is used first and a new preload started. The direct load below does not
        // refill the preloader.
        TTNativeExpressAd ready = VideoPreloader.getInstance().take();
        if (ready != null) {
            putNativeAd(ready);
            VideoPreloader.getInstance().load(false);
            return;
        }
        TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(VideoPreloader.slot(this), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A failure is only logged; the panel keeps whatever it already shows.
                LogUtil.log(TAG, "native ad scene " + scene + " load fail: " + code + ", " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used.
                if (ads != null && !ads.isEmpty()) {
                    putNativeAd(ads.get(0));
                }
            }
        });
    }

    private void putNativeAd(TTNativeExpressAd ad) {
        // The ad can arrive after the activity began finishing or the panel was cleared; it is
        // destroyed rather than kept.
        if (isFinishing() || nativeAdView == null) {
            ad.destroy();
            return;
        }
        // Only one native ad is held at a time; the previous one is destroyed before it is
        // replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        // The ad goes into renderView only when it is a ViewGroup, otherwise into the panel
        // itself.
        ViewGroup container = nativeRenderView instanceof ViewGroup ? (ViewGroup) nativeRenderView : nativeAdView;
        View adView = ad.getExpressAdView();
        // With no express view, the ad is still held but the panel keeps its old contents.
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    /** A reward dialog or reward result screen came back. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to super.
        if (requestCode != REQUEST_REWARD_DIALOG && requestCode != REQUEST_REWARD_FULL) {
            return;
        }
        // With no data, scene 0 is reported.
        int scene = data != null ? data.getIntExtra("scene", 0) : 0;
        // Watch plays the video here, with the loading dialog.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("watch", false)) {
            showRewardVideo(scene);
        } else if (resultCode == RESULT_CANCELED && data != null) {
            onAdCancelled(scene);
        } else {
            onRewardDialogBack();
            onAdDismissed();
        }
    }

    private void showVideoLoading() {
        // No dialog is shown on a finishing activity.
        if (videoLoading == null && !isFinishing()) {
            videoLoading = new WaveLoadingDialog(this);
            videoLoading.show();
        }
    }

    private void dismissVideoLoading() {
        if (videoLoading != null) {
            videoLoading.cancelAndDismiss();
            videoLoading = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissVideoLoading();
        // Destroyed with the activity so the ad is not held past it.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    /** A reward was verified for the video; ade carries its eCPM. */
    public void logAdInfo(AdEvent ade) {
        LogUtil.log(TAG, "logAdInfo " + AdInfoFormatter.describe(ade));
    }

    /** A rewarded video was closed. */
    public void onVideoClosed() {
        LogUtil.log(TAG, "onVideoClosed");
    }

    /** A reward video started playing. */
    public void onVideoAdStart() {
        LogUtil.log(TAG, "onVideoAdStart");
    }

    /** A reward for the scene will not come: dialog declined, video closed early or failed. */
    public void onAdCancelled(int scene) {
        LogUtil.log(TAG, "onAdCancelled " + scene);
    }

    /** A reward video was closed before it played to the end. */
    public void onAdSkipped() {
        LogUtil.log(TAG, "onAdSkipped");
    }

    /** An interstitial or a reward screen was dismissed. */
    public void onAdDismissed() {
        LogUtil.log(TAG, "onAdDismissed");
    }

    /** A reward dialog or reward result screen came back. */
    public void onRewardDialogBack() {
        LogUtil.log(TAG, "onRewardDialogBack");
    }

    /** The user is back from a video ad. */
    public void onVideoAdReturn() {
        LogUtil.log(TAG, "onVideoAdReturn");
    }
}
