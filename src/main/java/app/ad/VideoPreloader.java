package app.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.launch.LogUtil;
import app.launch.RuntimeData;

/** Keeps one express (template) ad loaded for the native ad panels. */
public class VideoPreloader {
    private static final String NATIVE_CODE_ID = "YOUR_NATIVE_CODE_ID";
    private static final VideoPreloader INSTANCE = new VideoPreloader();

    private TTNativeExpressAd ready;
    private boolean loading;

    public static VideoPreloader getInstance() {
        return INSTANCE;
    }

    /** Express ad slot the width of the screen, 16:9. */
    public static AdSlot slot(Context context) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // The express size is in dp and the image size in px. Example: 1080 px at density 3 gives
        // 360 x 202.5 dp and 1080 x 607 px, since the integer division truncates.
        float wDp = w / context.getResources().getDisplayMetrics().density;
        return new AdSlot.Builder().setCodeId(NATIVE_CODE_ID).setExpressViewAcceptedSize(wDp, wDp * 9 / 16).setImageAcceptedSize(w, w * 9 / 16).build();
    }

    /** Loads an express ad unless one is ready or loading; reload drops the ready one first. */
    public void load(boolean reload) {
        if (reload && ready != null) {
            ready.destroy();
            ready = null;
        }
        Context context = RuntimeData.getInstance().getContext();
        // Without a RuntimeData context nothing loads, although a reload has already dropped the
        // ready ad.
        if (ready != null || loading || context == null) {
            return;
        }
        loading = true;
        // The ad is loaded through the banner express call.
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(slot(context), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                loading = false;
                LogUtil.log("VideoPreloader", "preload fail: " + code + ", " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                loading = false;
                // A null or empty list clears loading and leaves nothing ready. Only the first ad
                // of a list is kept.
                if (ads != null && !ads.isEmpty()) {
                    ready = ads.get(0);
                }
            }
        });
    }

    /** Hands over the ready ad, if any; it is no longer kept. */
    public TTNativeExpressAd take() {
        TTNativeExpressAd ad = ready;
        // After take, this class no longer destroys the ad, even on reload.
        ready = null;
        return ad;
    }
}
