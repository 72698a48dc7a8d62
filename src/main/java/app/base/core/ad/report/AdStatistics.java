package app.base.core.ad.report;

import android.content.Context;

import app.launch.LogUtil;

/**
 * Ad statistics started by the Application: keeps the application context for the ad reports.
 */
public class AdStatistics {

    private static final AdStatistics INSTANCE = new AdStatistics();
    private Context context;

    public static AdStatistics getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept instead of the caller's, so the singleton never holds an
        // activity.
        this.context = context.getApplicationContext();
        LogUtil.info("AdStatistics", "init");
    }
}
