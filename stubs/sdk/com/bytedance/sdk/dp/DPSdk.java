// Stand-in for the drama/feed content SDK entry point (com.bytedance.sdk.dp.DPSdk): init keeps the
// settings, start loads the content data files on the main looper and reports there.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static Context appContext;
    private static String settingFile;
    private static DPSdkConfig config;
    private static volatile boolean startSuccess;
    private static final IDPWidgetFactory FACTORY = new DPWidgetFactoryImpl();

    private DPSdk() {
    }

    public static void init(Context context, String settingFileName, DPSdkConfig sdkConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The settings file name and config are only stored; the real SDK reads its settings file
        // at init.
        settingFile = settingFileName;
        config = sdkConfig;
    }

    /** Needs init() and a started ad SDK; the listener runs on the main looper. */
    public static void start(final StartListener listener) {
        if (appContext == null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onStartComplete(false, "init must be called before start");
                }
            });
            return;
        }
        if (!TTAdSdk.isInitSuccess()) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onStartComplete(false, "ad sdk is not started");
                }
            });
            return;
        }
        final Context context = appContext;
        main().post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    // Content is read from local data files here; the real SDK gets its feed and
                    // dramas from its servers.
                    DPContent.load(context);
                } catch (Exception e) {
                    error = "content data: " + e.getMessage();
                }
                startSuccess = error == null;
                if (listener != null) listener.onStartComplete(startSuccess, error == null ? "success" : error);
            }
        });
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    /** A handler on the main looper. */
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static Context context() {
        return appContext;
    }
}
