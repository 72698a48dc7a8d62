/*
 * Puts one native express ad into a view, taking a preloaded ad from VideoPreloader when one is
 * ready and otherwise loading a banner express ad through the ad SDK. Both paths end in putAd,
 * which keeps at most one ad and places its view in the self-render view when that is a ViewGroup,
 * else in the ATNativeAdView container.
 */
package app.drama.core.ad;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ad.VideoPreloader;
import app.launch.LogUtil;

/**
 * Loads a native (express) ad for a scene into a container: into the self-render view when it
 * is a ViewGroup, else into the container itself.
 */
public class NativeAdLoader {
    private final ATNativeAdView adContainer;
    private final int scene;
    private final View selfRenderView;
    /**
     * The ad now shown; putAd destroys it before storing the next one.
     */
    private TTNativeExpressAd nativeAd;

    public NativeAdLoader(ATNativeAdView adContainer, int scene, View selfRenderView) {
        this.adContainer = adContainer;
        this.scene = scene;
        this.selfRenderView = selfRenderView;
    }

    public void loadAd() {
        if (adContainer == null) {
            return;
        }
        // A ready ad from the preloader skips the network request entirely.
        TTNativeExpressAd ready = VideoPreloader.getInstance().take();
        if (ready != null) {
            putAd(ready);
            // Only this path calls the preloader's load(false); an ad loaded directly in the
            // callback below does not.
            VideoPreloader.getInstance().load(false);
            return;
        }
        TTAdSdk.getAdManager().createAdNative(adContainer.getContext())
                .loadBannerExpressAd(VideoPreloader.slot(adContainer.getContext()), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed load is only logged; no retry is made and the container keeps
                        // whatever it showed before.
                        LogUtil.log("NativeAdLoader", "native ad scene " + scene + " load fail: " + code + ", " + msg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad of the list is used; a null or empty list changes
                        // nothing.
                        if (ads != null && !ads.isEmpty()) {
                            putAd(ads.get(0));
                        }
                    }
                });
    }

    private void putAd(TTNativeExpressAd ad) {
        // The previous ad is destroyed before being replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        ViewGroup container = selfRenderView instanceof ViewGroup ? (ViewGroup) selfRenderView : adContainer;
        View adView = ad.getExpressAdView();
        // With no express view, the container keeps its old children while nativeAd already refers
        // to the new ad.
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }
}
