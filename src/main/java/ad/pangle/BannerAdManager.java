/*
 * Loads one express banner through TTAdSdk into a given container and logs each load, render and
 * click event. When the banner shows, it reports the winning network, slot and eCPM to a stats
 * tracker and to the earnings API. loadAd stores the container and scene id, builds the listeners
 * and starts the request. The load callback keeps the first returned ad and calls showAd, which
 * attaches the interaction listener and swaps the ad view into the container. The show callback
 * builds an AdEvent and passes it to reportLooked, whose result goes to LookedObserver; destroy
 * releases the held ad.
 */
package ad.pangle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.google.gson.Gson;
import com.xq.qyad.bean.task.CAdLookedBean;

import ad.bean.AdEvent;
import ad.listener.AdInfoFormatter;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.RequestBodies;
import app.api.RxSubscriber;
import app.launch.DeviceInfo;
import app.launch.LogUtil;
import app.common.Analytics;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class BannerAdManager {
    /**
     * The ad currently held; set by the load callback and read by showAd, the show callback and
     * destroy.
     */
    public TTNativeExpressAd bannerAd;
    public TTAdNative.NativeExpressAdListener loadListener;
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    /**
     * Set by loadAd before the request starts, so showAd has a target when the load callback
     * fires.
     */
    public FrameLayout container;
    /**
     * Scene id from the latest loadAd call; it is sent with each looked report.
     */
    public int sceneId;

    /**
     * Serialises any bean to JSON with Gson and wraps it as an HTTP request body.
     */
    public RequestBody toJsonBody(Object obj) {
        return RequestBodies.create(new Gson().toJson(obj));
    }

    /**
     * Builds new listener objects on each call; loadAd calls it before every request so the
     * callbacks close over this manager's fields.
     */
    public final void createListeners() {
        loadListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.log("TTBannerAdManager", "banner load fail: errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; a null or empty list leaves bannerAd unchanged and
                // nothing is shown.
                if (ads != null && ads.size() > 0) {
                    LogUtil.log("TTBannerAdManager", "banner load success");
                    bannerAd = ads.get(0);
                    showAd();
                } else {
                    LogUtil.log("TTBannerAdManager", "banner load success, but list is null");
                }
            }
        };

        interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.log("TTBannerAdManager", "banner clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.log("TTBannerAdManager", "banner showed");
                String sdkName = "";
                String slotId = "";
                String ecpm = "";
                // ad stays null if reading the mediation info throws, so the finally block can
                // still build an event from whatever fields were read before the failure.
                AdEvent ad = null;
                try {
                    MediationAdEcpmInfo ecpmInfo = bannerAd.getMediationManager().getShowEcpm();
                    sdkName = ecpmInfo.getSdkName();
                    slotId = ecpmInfo.getSlotId();
                    ecpm = ecpmInfo.getEcpm();
                    // The SDK's eCPM string is divided by 100, so '1234' becomes '12.34'; a null
                    // or empty string is kept as is, and a non-numeric one throws and is caught
                    // below.
                    if (ecpm != null && !TextUtils.isEmpty(ecpm)) {
                        ecpm = String.valueOf(Float.parseFloat(ecpmInfo.getEcpm()) / 100);
                    }
                    // 33 is the type code that AdInfoFormatter names Banner.
                    ad = new AdEvent(ecpm, 33);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not the lookup failed, so every show is tracked and
                    // reported; if sdkName was never read, the slot id is empty and the platform
                    // code is 10.
                    if (ad == null) {
                        ad = new AdEvent(
                                ecpm,
                                33
                        );
                    }
                    ad.setAdId(slotId);
                    // Maps the network name to a shared platform code through the singleton, so
                    // 'ks' becomes 6.
                    ad.setPlatform(PangleAdManager.getInstance().toPlatformCode(sdkName));
                    Analytics.StatTracker.getInstance().track("Banner", "TTBannerAdManager", AdInfoFormatter.describe(ad));
                    reportLooked(ad);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int errCode) {
                LogUtil.log("TTBannerAdManager", "banner renderFail, errCode" + errCode + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.log("TTBannerAdManager", "banner render success");
            }
        };

        dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                LogUtil.log("TTBannerAdManager", "banner closed");
            }
            @Override
            public void onCancel() {}

            @Override
            public void onShow() {}
        };
    }

    public void loadAd (Context context, FrameLayout container, int sceneId) {
        this.container = container;
        this.sceneId = sceneId;
        // Banner height keeps a 320:50 ratio to screen width using integer math, so a width of
        // 1080 px gives a height of 168.
        int w = DeviceInfo.getScreenWidth(context);
        int h = w * 50 / 320;
        AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("YOUR_BANNER_CODE_ID")
                        .setImageAcceptedSize(w, h)
                        .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // Must run before loadBannerExpressAd, because loadListener is read at call time and would
        // otherwise be null on the first load.
        createListeners();
        adNative.loadBannerExpressAd(
                adSlot,
                loadListener
        );
    }

    /**
     * Releases the held ad if one was loaded; the field keeps its reference.
     */
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Attaches the interaction listener, then replaces any previous views in the container with
     * the ad view; the swap is skipped when either the view or the container is null.
     */
    public final void showAd() {
        if (bannerAd != null) {
            bannerAd.setExpressInteractionListener(interactionListener);
            View bannerView = bannerAd.getExpressAdView();
            if (bannerView != null && container != null) {
                container.removeAllViews();
                container.addView(bannerView);
            }
        } else {
            LogUtil.log("TTBannerAdManager", "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }

    /**
     * Posts a looked record (a leading 1, the scene id, platform code, eCPM text and slot id)
     * through the shared ApiClient; LookedObserver only logs the outcome.
     */
    public final void reportLooked(AdEvent ad) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                service.reportEarnings(
                        toJsonBody(
                                new CAdLookedBean(
                                        1,
                                        sceneId,
                                        ad.getPlatform(),
                                        String.valueOf(ad.getEcpm()),
                                        ad.getAdId()
                                )
                        )
                ),
                new LookedObserver(this)
        );
    }

    /**
     * Pass-through subscriber whose overrides just defer to RxSubscriber; as an inner class, each
     * instance is tied to a BannerAdManager, so subclasses need an outer instance.
     */
    public class ResultObserver<T> extends RxSubscriber<T> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }
    }
}
