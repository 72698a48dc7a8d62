/*
 * Process-wide holder for the ad SDK: a lazily created singleton that keeps the SDK's ad manager,
 * starts SDK initialisation, and records whether the start succeeded. init is guarded by two
 * flags: initSuccess skips all work once a start has succeeded, and started blocks a second init
 * while one is pending. The start callbacks clear started and set initSuccess to the outcome. The
 * class also logs mediation eCPM details and maps mediation network names to the platform codes
 * that AdInfoFormatter names.
 */
package ad.pangle;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.qq.e.R;

import app.launch.LogUtil;

public class PangleAdManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile PangleAdManager instance;
    public TTAdManager ttAdManager;
    public boolean started;
    public boolean initSuccess = false;

    /**
     * Fetches the SDK ad manager at construction; getAdManager fetches it again if it is ever
     * null.
     */
    public PangleAdManager() {
        if (ttAdManager == null) {
            ttAdManager = TTAdSdk.getAdManager();
        }
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronising once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static PangleAdManager getInstance() {
        if (instance == null) {
            synchronized (PangleAdManager.class) {
                if (instance == null) {
                    instance = new PangleAdManager();
                }
            }
        }
        return instance;
    }

    public TTAdManager getAdManager() {
        if (ttAdManager == null) {
            ttAdManager = TTAdSdk.getAdManager();
        }
        return ttAdManager;
    }

    public void initialize(Context context) {
        init(context);
    }

    /**
     * Builds the SDK config with mediation and multi-process support on, debug off, and the app
     * name read from the context's string resources.
     */
    public static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .supportMultiProcess(true)
                .appName(context.getResources().getString(R.string.app_name))
                .debug(false)
                .useMediation(true)
                .build();
    }

    /**
     * Returns at once after a successful start; after a failed start both flags are false again,
     * so a later call retries.
     */
    public final void init(Context context) {
        if (initSuccess) {
            return;
        }
        if (!started) {
            // The SDK is configured with init before start is called; start reports its outcome
            // through the callback later.
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("TTAdManagerHolder", "success: " + TTAdSdk.isInitSuccess());
                    started = false;
                    setInitSuccess(true);
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
                    started = false;
                    setInitSuccess(false);
                }

            });
            // Set once start has been requested, so a repeat call before the callback arrives does
            // not initialise again.
            started = true;
        }
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Logs the shown ad's eCPM details, skipping a null manager or missing info.
     */
    public void logShowEcpm(MediationBaseManager ad) {
        if (ad != null) {
            MediationAdEcpmInfo showEcpm = ad.getShowEcpm();
            if (showEcpm != null) logEcpm(showEcpm);
        }
    }

    public static void logEcpm(MediationAdEcpmInfo ecpmInfo) {
        LogUtil.log(
                "TTAdManagerHolder", "EcpmInfo: "
                        + "\nSdkName: "
                        + ecpmInfo.getSdkName()
                        + ",\nCustomSdkName: "
                        + ecpmInfo.getCustomSdkName()
                        + ",\nSlotId: "
                        + ecpmInfo.getSlotId()
                        + ",\nEcpm: "
                        + ecpmInfo.getEcpm()
                        + ",\nReqBiddingType: "
                        + ecpmInfo.getReqBiddingType()
                        + ",\nErrorMsg: "
                        + ecpmInfo.getErrorMsg()
                        + ",\nRequestId: "
                        + ecpmInfo.getRequestId()
                        + ",\nRitType: "
                        + ecpmInfo.getRitType()
                        + ",\nAbTestId: "
                        + ecpmInfo.getAbTestId()
                        + ",\nScenarioId: "
                        + ecpmInfo.getScenarioId()
                        + ",\nSegmentId: "
                        + ecpmInfo.getSegmentId()
                        + ",\nChannel: "
                        + ecpmInfo.getChannel()
                        + ",\nSubChannel: "
                        + ecpmInfo.getSubChannel()
                        + ",\ncustomData: "
                        + ecpmInfo.getCustomData());
    }

    private void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    /**
     * 穿山甲广告平台类型转统一规范的平台类型
     */
    public int toPlatformCode(String platform) {
        // Matching is exact and case-sensitive, so both 'gdt' and 'Tencent' give 4, while
        // 'Pangle', null, an empty string or any other name gives 10.
        if (platform == null || "".equals(platform)) {
            return 10;
        }
        if (platform.equals("pangle")) {
            return 3;
        } else if (platform.equals("ks")) {
            return 6;
        } else if (platform.equals("gdt") || platform.equals("Tencent")) {
            return 4;
        } else if (platform.equals("baidu")) {
            return 9;
        } else if (platform.equals("sigmob")) {
            return 13;
        } else {
            return 10;
        }
    }
}
