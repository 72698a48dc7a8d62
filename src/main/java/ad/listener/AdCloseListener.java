/*
 * Callback contract through which an interstitial ad reports that it has been closed.
 */
package ad.listener;

/**
 * 广告关闭事件统一回调
 */
public interface AdCloseListener {

    void onInterstitialAdClose();
}
