// Stand-in for the Pangle/CSJ SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): splash,
// express banner, reward video and full-screen video loads served by GroMore mediation, answered
// on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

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

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Loads a splash ad: load success, then render success (or the matching failure). */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        // timeoutMs is ignored in this stub, which always answers after one main-looper post; the
        // real SDK fails the splash load once that timeout passes.
        load(slot, listener::onSplashLoadFail, manager -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot, manager));
        });
    }

    /** Loads one express banner sized to the slot's accepted size. */
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        load(slot, error -> listener.onError(error.getCode(), error.getMsg()), manager -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, slot, manager));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Loads one reward video ad. */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        load(slot, error -> listener.onError(error.getCode(), error.getMsg()),
                manager -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(manager)));
    }

    /** Loads one full-screen video ad. */
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        load(slot, error -> listener.onError(error.getCode(), error.getMsg()),
                manager -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(manager)));
    }

    /** Answers on the main looper: the request's error, or the ad made for it. */
    private static void load(final AdSlot slot, final Consumer<CSJAdError> onError,
                             final Consumer<MediationBaseManager> loaded) {
        TTAdSdk.mainHandler().post(() -> {
            CSJAdError error = checkRequest(slot);
            if (error != null) {
                onError.accept(error);
                return;
            }
            loaded.accept(newManager(slot));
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
