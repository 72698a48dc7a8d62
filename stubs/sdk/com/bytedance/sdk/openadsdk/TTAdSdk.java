// Stand-in for the Pangle/CSJ ad SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk), with
// GroMore mediation: init(...) keeps the config, start(...) initialises on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    /** Result of start(). */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;
    private static Context appContext;
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    /** Keeps the context and config for start(). */
    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = adConfig;
    }

    /** Starts the SDK; the callback runs on the main looper. */
    public static void start(final Callback callback) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (appContext == null || config == null) {
                    initSuccess = false;
                    if (callback != null) callback.fail(4000, "init must be called before start");
                } else if (TextUtils.isEmpty(config.getAppId())) {
                    initSuccess = false;
                    if (callback != null) callback.fail(4001, "appId is empty");
                } else {
                    initSuccess = true;
                    if (callback != null) callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Shared main-looper handler of the stand-in. */
    static Handler mainHandler() {
        return MAIN;
    }

    /** eCPM (in cents, as a string) the stand-in's mediation reports; system property ad.ecpm. */
    static String configuredEcpm() {
        // The eCPM is a fixed figure from the ad.ecpm property (1250 when unset or not a number),
        // not a price won in mediation as in the real SDK.
        String ecpm = System.getProperty("ad.ecpm", "1250");
        try {
            Float.parseFloat(ecpm);
            return ecpm;
        } catch (NumberFormatException e) {
            return "1250";
        }
    }
}
