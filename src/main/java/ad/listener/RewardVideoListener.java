/*
 * Callback contract for a rewarded video: load (with its ad event), play start, click, close, and
 * failure (with scene, type and error text).
 */
package ad.listener;

import ad.bean.AdEvent;

/**
 * 统一激励视频回调
 */
public interface RewardVideoListener {

    void onAdLoaded(AdEvent ade);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayClicked();

    void onAdFailed(int scene, String type, String errInfo);
}
