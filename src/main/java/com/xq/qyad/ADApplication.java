/*
 * Prepares the application process and starts third-party SDKs. attachBaseContext installs
 * multidex and sets a WebView data-directory suffix. onCreate stores the context and channel,
 * registers this object for activity lifecycle callbacks and calls initIfNeeded, which in the main
 * process either calls initSdks directly or, while PrefsUtils.isFirstOpen() is true, posts
 * initRunnable every 100 ms; that runnable comes back through checkInit to initIfNeeded, which
 * checks again. The lifecycle callbacks count started activities, post EnabledBean events on
 * EventBus and register each activity with AdCleaner.
 */
package com.xq.qyad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.base.core.ad.report.AdStatistics;
import app.model.EnabledBean;
import app.launch.AdConfig;
import app.common.AdPlatform;
import ad.pangle.PangleAdManager;
import app.system.CrashHandler;
import app.launch.DeviceInfo;
import app.launch.LogUtil;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.ad.AdCleaner;
import org.greenrobot.eventbus.EventBus;

import com.tencentcloudapi.cls.plugin.network_diagnosis.CLSNetDiagnosisPlugin;

public class ADApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, so getAppContext returns null before the application is created.
     */
    public static Context appContext;
    /**
     * Read from the UMENG_CHANNEL manifest meta-data in onCreate, before initIfNeeded, because
     * initAppLog passes it to InitConfig.
     */
    public static String channel;
    /**
     * Created lazily on the first-open path, and set back to null by initSdks after it cancels the
     * pending run.
     */
    public Handler delayHandler;

    /**
     * Number of started but not yet stopped activities, changed only in onActivityStarted and
     * onActivityStopped.
     */
    public int activityCount = 0;
    public boolean dpSdkInitSuccess;
    /**
     * One shared instance, so that removeCallbacks in initIfNeeded and initSdks can cancel the
     * exact post made earlier.
     */
    public Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            checkInit(ADApplication.this);
        }
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        setWebViewDataDirectorySuffix();
        Log.d("ADApplication", "分包成功");

    }

    /**
     * Returns the named string from this package's manifest meta-data. A missing key gives null,
     * while any exception, including no meta-data bundle at all, is logged and gives "unknow".
     */
    public final String getMetaData(String keyValue) {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(keyValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "unknow";
        }
    }

    public final void initAdStatistics() {
        AdStatistics.getInstance().init(this);
    }

    public final void initDPSdk() {
        LogUtil.d("ADApplication", "initDPSdk result = " + TTAdSdk.isInitSuccess());
        // The content SDK is set up only after TTAdSdk reports success, so this check gates both
        // DPSdk.init and DPSdk.start.
        if (TTAdSdk.isInitSuccess()) {
            DPSdk.init(this, "SDK_Setting_5418509.json", new DPSdkConfig.Builder().debug(false)
                    .disableABTest(false).newUser(false).aliveSeconds(0)
                    .build());
            DPSdk.start(new DPSdk.StartListener() {
                @Override
                public void onStartComplete(boolean isSuccess, String message) {
                    // Written from the start callback, so the field stays false until DPSdk
                    // reports a result.
                    dpSdkInitSuccess = isSuccess;
                    LogUtil.d("ADApplication", "DPSdk result isSuccess = " + isSuccess);
                    LogUtil.d("ADApplication", "DPSdk result message = " + message);
                }
            });
        } else {
            // Polls again in 100 ms with no limit on attempts; the no-argument Handler binds to
            // the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initDPSdk();
                }
            }, 100);
        }
    }

    public final void logSdkInitStart() {
        LogUtil.e("ADApplication", "init sdk start");
    }


    public final void initAppLog() {
        final InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", channel);
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        config.setAutoStart(true);
        AppLog.init(this, config);
    }

    /**
     * Cancels any deferred initRunnable first, so a pending post cannot reach initIfNeeded again
     * after the SDKs are set up.
     */
    public final void initSdks() {
        LogUtil.info("ADApplication", "initSDK");
        if (delayHandler != null) {
            delayHandler.removeCallbacks(initRunnable);
            delayHandler = null;
        }
        initCloudLog();
        initAdStatistics();
        // Pangle is set up whenever ads are enabled, but AppLog and the content SDK only when the
        // configured channel equals the PANGOLIN type.
        if (AdConfig.adEnabled) {
            PangleAdManager.getInstance().init(this);
            if (AdConfig.channel == AdPlatform.PANGOLIN.getType()) {
                initAppLog();
                initDPSdk();
            } else {
                logSdkInitStart();
            }
        }
        // Replaces the default uncaught-exception handler for all threads in this process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        new BDAdConfig.Builder()
                .setAppName("走路王")
                .setAppsid("YOUR_BAIDU_APP_SID")
                .setDialogParams(
                        new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build())
                .build(this).init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        SpeechVoiceSdk.init(this,
                new VoiceConfig.Builder()
                        .appId("YOUR_VOICE_APP_ID")
                        .appSecret("YOUR_VOICE_APP_SECRET")
                        .debug(false)
                        .build());
    }

    public final void initCloudLog() {
        com.tencentcloudapi.cls.CLSAdapter manager = com.tencentcloudapi.cls.CLSAdapter.getInstance();
        manager.addPlugin(new CLSNetDiagnosisPlugin());
        com.tencentcloudapi.cls.CLSConfig options = new com.tencentcloudapi.cls.CLSConfig(this);
        options.endpoint = "ap-guangzhou.cls.tencentcs.com";
        //腾讯云 SecretId SecretKey
        options.accessKeyId = "YOUR_SECRET_ID";
        options.accessKeySecret = "YOUR_SECRET_KEY";
        //项目APPID
        options.pluginAppId = "YOUR_CLS_APP_ID";
        //日志主题ID
        options.topicId = "YOUR_CLS_TOPIC_ID";
        options.debuggable = false;
        manager.init(options);
    }

    /**
     * Application.getProcessName exists only from API 28, hence the version check; each process
     * then gets its own WebView data directory.
     */
    public final void setWebViewDataDirectorySuffix() {
        // Android 9 及以上按进程名设置 WebView 数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
    }

    /**
     * Secondary processes only log and set nothing up. In the main process, while isFirstOpen()
     * returns true, this reposts initRunnable every 100 ms and so re-runs itself; once it returns
     * false, initSdks runs. Removing the old callback before posting keeps at most one run
     * pending.
     */
    public final void initIfNeeded() {
        if (!DeviceInfo.isMainProcess(this)) {
            LogUtil.info("ADApplication", "needInit --> isNotMainProcess");
        } else {
            LogUtil.info("ADApplication", "needInit");
            if (PrefsUtils.isFirstOpen()) {
                LogUtil.info("ADApplication", "needInit -> isFirstOpen");
                if (delayHandler == null) {
                    delayHandler = new Handler();
                } else {
                    delayHandler.removeCallbacks(initRunnable);
                }
                delayHandler.postDelayed(initRunnable, 100);
            } else {
                initSdks();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.info("ADApplication", "onActivityCreated");
        AdCleaner.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        LogUtil.info("ADApplication", "onActivityStarted countActivity=" + activityCount);
        // Posted on every start, not just the first, so subscribers get it again for each started
        // activity.
        EventBus.getDefault().post(new EnabledBean(false));
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        LogUtil.info("ADApplication", "onActivityStopped countActivity=" + activityCount);
        // Example: two activities start, so the count is 2; one stops, the count is 1 and nothing
        // is posted; the second stops, the count is 0 and EnabledBean(true) is posted.
        if (activityCount <= 0) {
            EventBus.getDefault().post(new EnabledBean(true));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.info("ADApplication","onActivityDestroyed");
        AdCleaner.getInstance().removeActivity(activity);
    }

    public static void checkInit(ADApplication application) {
        application.initIfNeeded();
    }

    /**
     * Stores the flag on the given application and returns the same value it was passed.
     */
    public static boolean setDpSdkInitSuccess(ADApplication application, boolean isSuccess) {
        application.dpSdkInitSuccess = isSuccess;
        return isSuccess;
    }

    public static void retryInitDPSdk(ADApplication application) {
        application.initDPSdk();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android 9 及以上，非主进程单独设置 WebView 数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String appProcessName = getPackageName();
            String processname = Application.getProcessName();
            if (!appProcessName.equals(processname)) {
                WebView.setDataDirectorySuffix(processname);
            }
        }
        appContext = getApplicationContext();
        RuntimeData.getInstance().init(this);
        channel = getMetaData("UMENG_CHANNEL");
        LogUtil.info("ADApplication", "channel = " + channel);
        registerActivityLifecycleCallbacks(this);
        initIfNeeded();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
