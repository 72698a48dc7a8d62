// Stand-in for the ByteDance AppLog (analytics) SDK (com.bytedance.applog.AppLog): keeps the
// config and, when auto-start is set, records a launch event in the log instead of uploading it.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static boolean encryptAndCompress;
    private static InitConfig config;
    private static boolean started;

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (initConfig.isAutoStart() && !started) {
            started = true;
            Log.i(TAG, "launch appId=" + initConfig.getAppId() + " channel=" + initConfig.getChannel()
                    + " uriConfig=" + initConfig.getUriConfig() + " encrypt=" + encryptAndCompress
                    + " package=" + context.getPackageName());
        }
    }
}
