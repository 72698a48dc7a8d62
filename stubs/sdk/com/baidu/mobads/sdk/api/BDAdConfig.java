// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): app settings; init starts the SDK.
package com.baidu.mobads.sdk.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class BDAdConfig {

    static String appsid;
    static String appName;

    private final Context context;
    private final String sid;
    private final String name;
    /**
     * This stub keeps the dialog settings but never reads them, whereas the Baidu SDK applies them
     * to its download confirmation dialogs.
     */
    private final BDDialogParams dialogParams;

    private BDAdConfig(Context context, Builder b) {
        this.context = context;
        this.sid = b.appsid;
        this.name = b.appName;
        this.dialogParams = b.dialogParams;
    }

    // Keeps the app id and starts tracking the activity in front; without context or app id it
    // does nothing.
    public void init() {
        if (context == null || TextUtils.isEmpty(sid)) {
            Log.w("BDAdConfig", "init skipped: context and appsid are required");
            return;
        }
        appsid = sid;
        appName = name;
        Log.i("BDAdConfig", "init appsid=" + sid + " appName=" + name);
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            AppActivity.track((Application) app);
        }
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            this.dialogParams = params;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, this);
        }
    }
}
