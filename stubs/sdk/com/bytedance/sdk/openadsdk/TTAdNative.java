// Stand-in for the Pangle/CSJ SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): splash,
// express banner, reward video and full-screen video loads served by GroMore mediation, answered
// on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Loads a splash ad: load success, then render success (or the matching failure). */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        TTAdSdk.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                CSJAdError error = checkRequest(slot);
                if (error != null) {
                    listener.onSplashLoadFail(error);
                    return;
                }
                listener.onSplashLoadSuccess();
                CSJSplashAd ad = new CSJSplashAd(context, slot, newManager(slot));
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    /** Loads one express banner sized to the slot's accepted size. */
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        TTAdSdk.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                CSJAdError error = checkRequest(slot);
                if (error != null) {
                    listener.onError(error.getCode(), error.getMsg());
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                ads.add(new TTNativeExpressAd(context, slot, newManager(slot)));
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    /** Loads one reward video ad. */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        TTAdSdk.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                CSJAdError error = checkRequest(slot);
                if (error != null) {
                    listener.onError(error.getCode(), error.getMsg());
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(newManager(slot)));
            }
        });
    }

    /** Loads one full-screen video ad. */
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        TTAdSdk.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                CSJAdError error = checkRequest(slot);
                if (error != null) {
                    listener.onError(error.getCode(), error.getMsg());
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(newManager(slot)));
            }
        });
    }

    private static CSJAdError checkRequest(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return new CSJAdError(4000, "sdk not initialized");
        }
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            return new CSJAdError(40006, "code id is empty");
        }
        return null;
    }

    private static MediationBaseManager newManager(AdSlot slot) {
        return new MediationBaseManager("pangle", slot.getCodeId(), TTAdSdk.configuredEcpm(),
                UUID.randomUUID().toString());
    }
}
