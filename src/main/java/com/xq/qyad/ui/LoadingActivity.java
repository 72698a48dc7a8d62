/*
 * Runs the launch screen as a chain of steps: a one-time agreement dialog, a permission step,
 * device-identifier collection, and then getConfig. getConfig starts a five-second fallback timer,
 * loads a splash ad, requests the app blacklist, performs a blocking guest login and fetches the
 * base config. Leaving the screen happens only in goToMainActivity, which the timer, ad close or
 * failure callbacks and onResume all reach; it is gated by the shared flags isLogined,
 * isGetBlackappBack, needJump and hasHandleJump. Splash display is coordinated through
 * inForeBackground, needShowSplashAd and needMustShow, the last set by startShowAd once the base
 * config arrives.
 */
package com.xq.qyad.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CBlackAppInfo;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MBlackApp;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.home.MLoginResponse;
import com.xq.qyad.bean.task.CAdLookedBean;
import com.xq.qyad.databinding.ActivityLoadingBinding;
import com.xq.qyad.ui.v2.drama.MainDramaActivity;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import ad.bean.AdEvent;
import app.ad.AdCleaner;
import app.common.Analytics;
import app.launch.AdConfig;
import ad.pangle.PangleAdManager;
import ad.listener.AdInfoFormatter;
import ad.http.request.RequestHelper;
import app.api.ApiClient;
import app.api.ApiService;
import app.drama.entity.AdNetworkMapper;
import app.launch.DeviceInfo;
import app.launch.JsonUtils;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsStore;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;
import app.system.DeviceIdUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IIdentifierListener delivers OAID results to OnSupport, and ATSplashExListener receives the
 * ATSplashAd callbacks implemented near the end of the class.
 */
public class LoadingActivity extends BaseActivity implements IIdentifierListener, ATSplashExListener {
    private static final String TAG = "LoadingActivity";
    private ActivityLoadingBinding binding;
    /**
     * Set by startShowAd when the base config arrives before a splash is ready; a later CSJ
     * render, or an ATSplashAd load while in the foreground, then shows the ad at once.
     */
    private boolean needMustShow = false;

    /**
     * Package-private so BlackAppListCallback can set it. It becomes true when the blacklist step
     * fails, is empty or finds no listed app. When a listed app is installed it stays false, so
     * goToMainActivity never gets past its second check.
     */
    boolean isGetBlackappBack = false;

    private Handler mHandler;
    /**
     * Fallback navigation posted by showTimer. Both splash-show callbacks remove it, so once an ad
     * is on screen its close or dismiss callback drives navigation instead.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            goToMainActivity();
        }
    };

    /**
     * Set only by a successful sendGuestLogin; while false, goToMainActivity returns immediately.
     */
    private boolean isLogined = false;


    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd mCsjSplashAd;
    private FrameLayout mSplashContainer;
    public ATSplashAd splashAd;

    /**
     * True between onResume and onPause; the ad callbacks use it to postpone showing an ad while
     * the activity is not visible.
     */
    public boolean inForeBackground;
    /**
     * Records that an ad loaded while paused; onResume clears it and then shows splashAd only if
     * splashAd is ready.
     */
    public boolean needShowSplashAd;

    /**
     * False while paused. A navigation attempt made while paused only sets it back to true and
     * returns, and the next onResume sees true and calls goToMainActivity again, so the jump is
     * deferred rather than lost.
     */
    public boolean needJump;

    /**
     * Set just before navigating, so the single startActivity and finish happen once even though
     * several callbacks can reach goToMainActivity.
     */
    public boolean hasHandleJump = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        mSplashContainer = binding.splashContainer;
        showTxTips();
        // When the agreement dialog is shown, the permission step waits for the agree button;
        // otherwise it starts immediately.
        boolean showDialog = showFirstDialog();
        if (!showDialog){
            showShouquanBack();
        }

    }

    /**
     * Makes every occurrence of the first marker text a touchable span that opens the service
     * agreement, and every occurrence of the second a span that opens the privacy policy. For
     * example, a marker of length L found at index 10 gets the span [10, 10+L), and the search
     * resumes at 10+L.
     */
    private SpannableString generateSp(final TextView v,String des){
        SpannableString sp = new SpannableString(des);

        // 设置《服务协议》颜色及点击事件
        int startIndexOfLink = 0;
        while(true){
            startIndexOfLink = des.indexOf("\u300a\u670d\u52a1\u534f\u8bae\u300b",startIndexOfLink);
            if(startIndexOfLink>-1){
                int endIndexOfLink = startIndexOfLink + "\u300a\u670d\u52a1\u534f\u8bae\u300b".length();
                sp.setSpan(new QMUITouchableSpan(v,R.attr.app_skin_span_normal_text_color,R.attr.app_skin_span_pressed_text_color,R.attr.app_skin_span_normal_bg_color,R.attr.app_skin_span_pressed_bg_color){
                    @Override
                    public void onSpanClick(View widget) {
                        Navigator.openServiceAgreement(LoadingActivity.this);
                    }
                },startIndexOfLink, endIndexOfLink,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Resuming the search at the end of the match stops the same occurrence from
                // matching again; the loop ends when indexOf returns -1.
                startIndexOfLink = endIndexOfLink;
            }else{
                break;
            }
        }


        // 设置《隐私政策》颜色及点击事件
        startIndexOfLink = 0;
        while(true){
            startIndexOfLink = des.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b",startIndexOfLink);
            if(startIndexOfLink>-1){
                int endIndexOfLink = startIndexOfLink + "\u300a\u9690\u79c1\u653f\u7b56\u300b".length();
                sp.setSpan(new QMUITouchableSpan(v,R.attr.app_skin_span_normal_text_color,R.attr.app_skin_span_pressed_text_color,R.attr.app_skin_span_normal_bg_color,R.attr.app_skin_span_pressed_bg_color){
                    @Override
                    public void onSpanClick(View widget) {
                        Navigator.openPrivacyPolicy(LoadingActivity.this);
                    }
                },startIndexOfLink, endIndexOfLink,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndexOfLink = endIndexOfLink;
            }else{
                break;
            }
        }
        return sp;
    }

    /**
     * Returns true when the first-open dialog is shown, so onCreate does not start the permission
     * step yet. The first-open flag is cleared only on agree, so declining and relaunching shows
     * the dialog again.
     */
    private boolean showFirstDialog(){
        boolean firstOpen = PrefsUtils.isFirstOpen();
        if(firstOpen){
            String tips = "\u4eb2\uff0c\u611f\u8c22\u5bf9" + getString(com.qq.e.R.string.app_name)
                    +"\u4e00\u76f4\u4ee5\u6765\u7684\u4fe1\u4efb\uff01\u6211\u4eec\u4f9d\u636e\u6700\u65b0\u7684\u76d1\u7ba1\u8981\u6c42\u66f4\u65b0\u4e86\u300a\u670d\u52a1\u534f\u8bae\u300b\u4e0e\u300a\u9690\u79c1\u653f\u7b56\u300b\uff0c\u7279\u5411\u4f60\u8bf4\u660e\u5982\u4e0b\uff1a";
            binding.firstDialogContent.setMovementMethodDefault();
            binding.firstDialogContent.setNeedForceEventToParent(true);
            binding.firstDialogContent.setText(generateSp(binding.firstDialogContent,tips));
            binding.firstDialogLayout.setVisibility(View.VISIBLE);
            binding.maskView.setVisibility(View.VISIBLE);
            // Declining only shows a toast and calls clean; the dialog stays up, so the flow
            // cannot continue without agreement.
            binding.firstDialogDisagree.setOnClickListener(v -> {
                ToastUtil.showShort("\u8bf7\u60a8\u5141\u8bb8\u6388\u6743\uff0c\u6211\u4eec\u624d\u80fd\u7ee7\u7eed\u4e3a\u60a8\u63d0\u4f9b\u670d\u52a1");
                // Declining only shows a toast and calls clean; the dialog stays up, so the flow
                // cannot continue without agreement.
                AdCleaner.getInstance().clean();
            });
            binding.firstDialogAgree.setOnClickListener(v -> {
                // The flag is persisted before the dialog is hidden and the flow continues, so
                // later launches skip this dialog.
                PrefsUtils.setFirstOpen(false);
                binding.firstDialogLayout.setVisibility(View.GONE);
                binding.maskView.setVisibility(View.GONE);
                showShouquanBack();
            });
            return true;
        }
        return false;
    }

    private void showTxTips() {
    }

    /**
     * The checked-permission flag is set once a system request has been issued or the custom
     * permission dialog has been answered, whatever was granted. From then on every launch goes
     * straight to onPermissonBack.
     */
    private void showShouquanBack() {
        boolean hasBack = PrefsUtils.isCheckedPermission();
        if (hasBack) {
            onPermissonBack();
        } else {

            checkAndRequestPermission();

        }
    }

    /**
     * Both branches end in getConfig: directly, or after MdidSdkHelper reports back through
     * OnSupport, which then runs getDeviceIMId.
     */
    private void onPermissonBack() {
        if (PrefsUtils.getDeviceOaid() == "") {
            // 尝试获取OAID
            MdidSdkHelper.InitSdk(this, true, this);
        } else {
            getConfig();
        }
    }

    private void getConfig() {
        setOpenDay();
        initStepDayCount();
        // showTimer must run before startLoadAd, because the retry branch of startLoadAdGromore
        // posts through mHandler, which showTimer creates.
        showTimer(5000);
        startLoadAd();
        sendGetBlackApp();
        // The login result is used immediately, so getBaseConfig, and with it startShowAd, runs
        // only after a successful login. On failure only a toast appears and isLogined stays
        // false, so goToMainActivity keeps returning early.
        boolean isGuestLoginSuccess = sendGuestLogin();
        if(isGuestLoginSuccess){
            getBaseConfig();
        }else{
            ToastUtil.showLong("\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    /**
     * Stores only the day of the month (1 to 31), so the same day number in different months
     * cannot be told apart.
     */
    private void setOpenDay(){
        Calendar mCal = Calendar.getInstance();
        int day = mCal.get(Calendar.DAY_OF_MONTH);
        PrefsUtils.setOpenDay(day);
    }

    /**
     * Resets qy_open_day_status to 0 whenever the stored day of the month differs from today. For
     * example, with 14 stored and today the 15th, it stores 15 and resets the status; a launch on
     * the 15th of the next month, with 15 still stored, does not reset it.
     */
    private void initStepDayCount() {
        int open_num = 0;
        PrefsStore prefsStore = new PrefsStore(this);
        open_num = prefsStore.getInt("qy_open_day", 0);
        Calendar mCal = Calendar.getInstance();
        int day = mCal.get(Calendar.DAY_OF_MONTH);
        if (open_num != day) {
            prefsStore.putInt("qy_open_day", day);
            prefsStore.putInt("qy_open_day_status", 0);
        }
    }

    private void getBaseConfig() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Observable<BaseResultBean<MBaseConfig>> observable = apiService.getBaseConfig(getRequestBody(new BaseBean()));
        // The callback is built with the HUD flag true, so a loading indicator is shown while the
        // config request runs.
        ApiClient.getInstance().subscribe(observable, new BaseConfigCallback(this,true));
    }



    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            onPermissonBack();
        } else {


            // On the first pass the custom dialog is shown, and it sets this flag itself; on later
            // passes the code goes straight to the system request, subject to the time check.
            boolean showCheckedPermission = PrefsUtils.isShowCheckedPermission();
            if (showCheckedPermission) {
                //说明已经显示过了,可以弹出系统权限弹窗
                if (isAfterAugust14_2023()) {
                    // request all the missing permissions
                    String[] requestPermissions = new String[lackedPermission.size()];
                    lackedPermission.toArray(requestPermissions);
                    requestPermissions(requestPermissions, 1024);
                    // The flag is set right after the request is issued, so the next launch skips
                    // the whole permission step even if the user denied everything.
                    PrefsUtils.setCheckedPermission(true);
                } else {
                    // 这里说明还没有到达2023年11月18日中午12点，不需要弹系统权限弹窗
                    onPermissonBack();
                }

            } else {
                showQuanxianDialog(lackedPermission);
            }

        }
    }


    @TargetApi(23)
    private void showQuanxianDialog(List<String> lackedPermission) {
        StringBuilder quanxString = new StringBuilder();
        String tips = getString(com.qq.e.R.string.app_name) + "\u9700\u8981\u7533\u8bf7\u8bbf\u95ee\u4ee5\u4e0b\u6743\u9650\uff1a";
        quanxString.append(tips);
        binding.permissionDialogTitle.setText(quanxString.toString());
        binding.permissionDialogLayout.setVisibility(View.VISIBLE);
        binding.maskView.setVisibility(View.VISIBLE);

        binding.permissionDialogCancel.setOnClickListener(v -> {
            binding.permissionDialogLayout.setVisibility(View.GONE);
            binding.maskView.setVisibility(View.GONE);
            onPermissonBack();
            PrefsUtils.setCheckedPermission(true);
        });

        binding.permissionDialogConfirm.setOnClickListener(v -> {
            binding.permissionDialogLayout.setVisibility(View.GONE);
            binding.maskView.setVisibility(View.GONE);

            if (isAfterAugust14_2023()) {
                // request all the missing permissions
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                requestPermissions(requestPermissions, 1024);
                PrefsUtils.setCheckedPermission(true);
            } else {
                // 这里说明还没有到达2023年11月18日中午12点，不需要弹系统权限弹窗
                onPermissonBack();
            }
        });

        PrefsUtils.setShowCheckedPermission(true);
    }

    /**
     * Builds a Calendar for a fixed cutoff in the device's default time zone and returns true only
     * when the current time is strictly after it.
     */
    private Boolean isAfterAugust14_2023() {
        Calendar cal = Calendar.getInstance();
        cal.set(2023, Calendar.NOVEMBER, 18, 12, 0, 0);
        // Calendar.getInstance keeps the current milliseconds and set(...) does not touch them, so
        // they are zeroed to make the cutoff exact.
        cal.set(Calendar.MILLISECOND, 0);
        Calendar now = Calendar.getInstance();
        return now.after(cal);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denial only adds a toast; every outcome continues to onPermissonBack. An empty
        // grantResults array makes hasAllPermissionsGranted return true, so a request that returns
        // no results continues without the toast.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            onPermissonBack();
        } else {
            Toast.makeText(this, "\u5e94\u7528\u7f3a\u5c11\u5fc5\u8981\u7684\u6743\u9650\uff01\u8bf7\u6253\u5f00\u6240\u9700\u8981\u7684\u6743\u9650\u4ee5\u4fbf\u6b63\u5e38\u4f7f\u7528\u3002", Toast.LENGTH_LONG).show();
            onPermissonBack();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        if (idSupplier == null) {
            getDeviceIMId();
            return;
        }
        //supported  是否支持oaid  true  支持
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        String idstext = "support: " + (idSupplier.isSupported() ? "true" : "false") + "\n" +
                "OAID: " + oaid + "\n" +
                "VAID: " + vaid + "\n" +
                "AAID: " + aaid + "\n";
        LogUtil.info(TAG, "idstext = " + idstext);
        PrefsUtils.setDeviceOaid(oaid);
        getDeviceIMId();
    }

    /**
     * runOnUiThread runs the block at once if already on the main thread, otherwise it posts it
     * there, so getConfig and the views it touches always run on the UI thread. The IMEI and
     * Android ID are stored only when non-empty, so an empty read leaves any earlier stored value
     * in place.
     */
    private void getDeviceIMId() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imei = DeviceIdUtils.getDeviceId(LoadingActivity.this);
                if(!TextUtils.isEmpty(imei)){
                    PrefsUtils.setDeviceImei(imei);
                }
                String aId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if(!TextUtils.isEmpty(aId)){
                    PrefsUtils.setDeviceAndroidId(aId);
                }
                LogUtil.debug("OKOKOKOK", "OAID = " + PrefsUtils.getDeviceOaid());
                LogUtil.debug("OKOKOKOK", "IMEI = " + PrefsUtils.getDeviceImei());
                LogUtil.debug("OKOKOKOK", "AID = " + PrefsUtils.getDeviceAndroidId());
                getConfig();
            }
        });
    }

    /**
     * Uses one Handler on the main looper. A repeat call first removes the pending run, so at most
     * one fallback is queued; for example, showTimer(5000) calls goToMainActivity about five
     * seconds later.
     */
    private void showTimer(long timer) {
        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(run);
        }
        mHandler.postDelayed(run, timer);
    }

    /**
     * Returns early until both login and the blacklist check have finished. Once they have, it
     * goes to the USB screen when RuntimeData is unavailable and ADB is enabled; otherwise it
     * opens the main screen chosen by AdConfig. dramaMode takes priority over attrIdsLowerA (news shell).
     */
    private void goToMainActivity() {
        LogUtil.debug(TAG, "goToMainActivity");
        if(!isLogined){
            return;
        }
        if(!isGetBlackappBack){
            return;
        }

        // Reached while paused: the jump is not taken here but deferred to onResume, which calls
        // this method again.
        if (!needJump) {
            //暂停时的跳转不需要
            needJump = true;
            return;
        }
        if(hasHandleJump){
            return;
        }
        hasHandleJump = true;
        boolean isAvailable = RuntimeData.getInstance().isAvailable();
        boolean adbEnabled = DeviceInfo.isAdbEnabled(this);
        // The USB screen is chosen only when RuntimeData reports not available and ADB is enabled
        // at the same moment; any other combination opens a main screen.
        if (!isAvailable && adbEnabled) {
            Intent intent = new Intent();
            intent.setClass(LoadingActivity.this, USBActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            if(AdConfig.dramaMode) {
                intent.setClass(LoadingActivity.this, MainDramaActivity.class);
            } else if (AdConfig.attrIdsLowerA) {
                intent.setClass(LoadingActivity.this, MainActivity.class);
            } else {
                intent.setClass(LoadingActivity.this, MainStepActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * A load failure only logs and leaves navigation to the fallback timer; a render failure
     * navigates at once.
     */
    private void initListeners() {
        //初始化开屏广告监听
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                LogUtil.debug(TAG, "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                LogUtil.debug(TAG, "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashLoadSuccess() {
                LogUtil.debug(TAG, "splash load success");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtil.debug(TAG, "splash render success");
                mCsjSplashAd = ad;

                // While paused the render only sets needShowSplashAd. In the foreground it is
                // shown at once only if startShowAd already ran; otherwise startShowAd shows it
                // when the base config arrives.
                if (!inForeBackground) {
                    needShowSplashAd = true;
                } else {
                    if (needMustShow) {
                        showSplash();
                    }
                }

            }
        };
    }

    /**
     * Attached in showSplash. Show cancels the fallback timer and reports the impression; close
     * always navigates.
     */
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            LogUtil.debug(TAG, "splash show");
            // mHandler is null after onDestroy, so a show callback arriving then skips both the
            // timer removal and the report.
            if(mHandler != null){
                mHandler.removeCallbacks(run);
                MediationAdEcpmInfo adEcpmInfo = ad.getMediationManager().getShowEcpm();
                int platformCode = PangleAdManager.getInstance().toPlatformCode(adEcpmInfo.getSdkName());
                String adUnitId = adEcpmInfo.getSlotId();
                // The mediation eCPM string is parsed and divided by 100, so "1250" becomes 12.5
                // and is sent as "12.5". A null or non-numeric value makes Float.parseFloat throw.
                String ecpm = String.valueOf(Float.parseFloat(adEcpmInfo.getEcpm()) / 100f);
                AdEvent mEvent = new AdEvent(ecpm, 4);
                mEvent.setAdId(adUnitId);
                mEvent.setPlatform(platformCode);
                Analytics.StatTracker.getInstance().track("Splash", "LoadingActivity", AdInfoFormatter.describe(mEvent));
                sendVideoLooked(mEvent);
            }
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            LogUtil.debug(TAG, "splash click");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // closeType only changes the log message; every close type leads to goToMainActivity.
            if (closeType == 1) {
                LogUtil.debug(TAG, "\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb\u8df3\u8fc7");
            } else if (closeType == 2) {
                LogUtil.debug(TAG, "\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb\u5012\u8ba1\u65f6\u7ed3\u675f");
            } else if (closeType == 3) {
                LogUtil.debug(TAG, "\u70b9\u51fb\u8df3\u8f6c");
            }
            goToMainActivity();
        }
    };

    private void startLoadAd() {
        startLoadAdGromore();
    }

    private void sendVideoLooked(AdEvent mEvent) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // The fixed codes 4 and 22 go with the platform, eCPM and ad unit id taken from the event
        // built in the show callbacks.
        Observable<BaseResultBean> observable = apiService.reportEarnings(getRequestBody(
                new CAdLookedBean(
                        4,
                        22,
                        mEvent.getPlatform(),
                        mEvent.getEcpm(),
                        mEvent.getAdId()
                )
        ));
        // Every observer method is empty, so the report's success or failure has no effect on the
        // launch flow.
        ApiClient.getInstance().subscribe(observable, new Observer<BaseResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResultBean resultBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //游客登录
    public boolean sendGuestLogin(){
        // The post is synchronous, so this method returns only after the response arrives. Any
        // exception, whether from the request, parsing, or a null response or member, is caught
        // and yields false; any status other than 1 also yields false.
        try {
            String value = RequestHelper.postJsonSync("https://api-test.example/Login/guestlogin", new CLogin());
            LogUtil.info(TAG, value);
            MLoginResponse loginResponse = JsonUtils.fromJson(value, MLoginResponse.class);
            if (loginResponse.status == 1) {
                LogUtil.debug(TAG, "\u767b\u9646\u6210\u529f");
                MLogin mLogin = loginResponse.member;
                // The user id is persisted and the login kept in RuntimeData before isLogined
                // opens the navigation gate.
                PrefsUtils.setUserId(mLogin.getUserid());
                RuntimeData.getInstance().setLogin(mLogin);
                isLogined = true;
                return true;
            }else{
                LogUtil.debug(TAG, "\u767b\u9646\u5931\u8d25");
            }

        } catch (Exception e) {
            LogUtil.debug(TAG, "\u767b\u9646\u5931\u8d25" + " -> " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }



    private void sendGetBlackApp() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Observable<BaseResultBean<MBlackApp>> observable = apiService.getBlackApp(getRequestBody(new BaseBean()));
        // The HUD flag is false, so the blacklist request runs without a loading indicator.
        BlackAppListCallback callback = new BlackAppListCallback(this,false);
        ApiClient.getInstance().subscribe(observable, callback);
    }


    /**
     * Scans installed packages and stops at the first one whose name is a key in the map. That
     * package is reported and the method returns with isGetBlackappBack left false. A null list or
     * no match sets the flag to true. On API 30 and above, getInstalledPackages returns only
     * packages visible to this app under package visibility rules.
     */
    final void isAppBlack(HashMap<String, Boolean> blackAppList) {
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (blackAppList.containsKey(packageInfos.get(i).packageName)) {
                    snedBlackToServer(packageInfos.get(i));
                    return;
                }
            }
        }
        isGetBlackappBack = true;
    }

    private void snedBlackToServer(PackageInfo packageInfo) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // The label comes from loadLabel on the package's ApplicationInfo, so the report carries
        // the user-visible app name along with the package name.
        String appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
        String packageName = packageInfo.packageName;
        Observable<BaseResultBean> observable = apiService.createBlackAppRecord(getRequestBody(new CBlackAppInfo(appName,packageName)));
        ApiClient.getInstance().subscribe(observable, new BlackReportCallback(this,false));
    }


    private void startLoadAdTopon() {
        Map<String, Object> localExtra = new HashMap<>();
        // The 5000 passed here is the ad fetch timeout in milliseconds; this activity is both the
        // context and the listener that receives the callbacks below.
        splashAd = new ATSplashAd(this, "b62b035d8cb432", this, 5000, "");

        // The full-screen pixel size is passed as local extras before loadAd, so the ad is
        // requested at screen size.
        localExtra.put("key_width", getResources().getDisplayMetrics().widthPixels);
        localExtra.put("key_height", getResources().getDisplayMetrics().heightPixels);
        localExtra.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localExtra);

        // entryAdScenario is called with the same placement id before loadAd.
        ATSplashAd.entryAdScenario("b62b035d8cb432", "");
        splashAd.loadAd();
    }

    private void startLoadAdGromore() {
        boolean isPangleInitSuccess = PangleAdManager.getInstance().isInitSuccess();
        // While the Pangle manager is not initialised, the method retries itself every 1000 ms
        // through gromoreAdrun until it is. onDestroy removes gromoreAdrun, which ends the
        // retries.
        if (isPangleInitSuccess) {
            LogUtil.debug(TAG, "Gromore init success, load splash");
            String NORMAL_SLOT_ID = "102504846"; //普通开屏广告位
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(NORMAL_SLOT_ID)
                    .setImageAcceptedSize(DeviceInfo.getScreenWidth(this), DeviceInfo.getScreenHeight(this))
                    .build();
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // The listener must be created before loadSplashAd, since the same field is passed as
            // its callback; the final argument is a 3500 ms load timeout.
            initListeners();
            //加载开屏广告
            mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
        } else {
            // Depends on mHandler already existing; getConfig guarantees this by calling showTimer
            // before startLoadAd.
            mHandler.removeCallbacks(gromoreAdrun);
            mHandler.postDelayed(gromoreAdrun, 1000);
        }
    }

    private Runnable gromoreAdrun = new Runnable() {
        @Override
        public void run() {
            startLoadAdGromore();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        inForeBackground = true;

        // needJump is checked before being set to true. On the first resume it is false, so
        // nothing navigates; after a jump was deferred while paused, it is true and the jump runs
        // now.
        if (needJump) {
            goToMainActivity();
        }
        needJump = true;

        // This flag is cleared first, so a pending ad is tried once per resume; only splashAd is
        // shown here, and only if it reports ready.
        if (needShowSplashAd) {
            needShowSplashAd = false;
            if (splashAd == null || !splashAd.isAdReady()) {
                return;
            }
            splashAd.show(this, mSplashContainer);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        inForeBackground = false;
        // Clearing needJump makes any navigation attempt during the pause defer itself to the next
        // onResume.
        needJump = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != splashAd) {
            splashAd.onDestory();
        }
        // Removing both runnables stops the fallback navigation and the GroMore retry loop.
        // Nulling mHandler makes the splash-show callbacks skip their timer and report work.
        if (mHandler != null) {
            mHandler.removeCallbacks(run);
            mHandler.removeCallbacks(gromoreAdrun);
            mHandler = null;
        }
        if (mCsjSplashAd != null) {
            if (mCsjSplashAd.getMediationManager() != null) {
                //主动调用此方法，销毁聚合广告资源
                mCsjSplashAd.getMediationManager().destroy();
            }
        }
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Log.i(TAG, "onAdLoaded---------isTimeout:" + isTimeout);
        if (!inForeBackground) {
            needShowSplashAd = true;
        } else {
            if (!splashAd.isAdReady()) {
                Log.e(TAG, "onAdLoaded: no cache");
                goToMainActivity();
                return;
            }

            if (needMustShow) {
                Log.e(TAG, "onAdLoaded: needMustShow");
                splashAd.show(this, mSplashContainer);
            }
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
        goToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.d(TAG, "onAdShow");
        if(mHandler != null){
            mHandler.removeCallbacks(run);
            int platformCode = AdNetworkMapper.getInstance().toPlatformCode(entity.getNetworkFirmId());
            String adUnitId = entity.getNetworkPlacementId();
            String ecpm = String.valueOf(entity.getEcpm());
            AdEvent mEvent = new AdEvent(ecpm, 4);
            mEvent.setAdId(adUnitId);
            mEvent.setPlatform(platformCode);
            Analytics.StatTracker.getInstance().track("Splash", "LoadingActivity", AdInfoFormatter.describe(mEvent));
            sendVideoLooked(mEvent);
        }
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
        Log.i(TAG, "onAdDismiss type:" + splashAdExtraInfo.getDismissType() + "\n" + entity.toString());
        goToMainActivity();
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i(TAG, "onAdClick:\n" + entity.toString());
    }

    @Override
    public void onAdLoadTimeout() {
        Log.i(TAG, "onAdLoadTimeout---------");
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
        LogUtil.warn(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

    }

    /**
     * The splash view is detached from any previous parent before it is added, because a View can
     * have only one parent. The container is cleared so only this ad is shown.
     */
    private void showSplash() {
        if (mCsjSplashAd != null) {
            mCsjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
            View view = mCsjSplashAd.getSplashView();
            DeviceInfo.removeFromParent(view);
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(view);
        }
    }

    /**
     * Called by BaseConfigCallback after the config is saved. If the CSJ splash has rendered it is
     * shown now; otherwise needMustShow makes the render callback show it later.
     */
    final void startShowAd() {
        if (mCsjSplashAd != null) {
            //bridge render logic: show it directly that has been loaded successfully
            Log.i(TAG, "SplashAd is ready to show.");
            showSplash();
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.");
            needMustShow = true;
        }
    }
}
