/*
 * Runs the launch screen: it gets consent and permissions, gathers device identifiers, logs in as
 * a guest, loads a splash ad and then opens the main screen. Control moves through callbacks. The
 * consent dialog or showShouquanBack leads to onPermissonBack. That calls the identifier SDK or
 * getConfig directly. getConfig starts the timer, the ad load, the blacklist request and the
 * login. Every exit path (timer, ad dismissal, ad error, blacklist reply) ends in
 * goToMainActivity. It uses shared flags to open the next screen only once, and only after login
 * and the blacklist check have both finished.
 */
package com.xq.qyad.ui.v2

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CBlackAppInfo
import com.xq.qyad.bean.config.MBaseConfig
import com.xq.qyad.bean.config.MBlackApp
import com.xq.qyad.bean.home.CLogin
import com.xq.qyad.bean.home.MLogin
import com.xq.qyad.bean.home.MLoginResponse
import com.xq.qyad.bean.task.CAdLookedBean
import com.xq.qyad.databinding.ActDramaLoadingBinding
import com.xq.qyad.ui.BaseActivity
import com.xq.qyad.ui.MainActivity
import com.xq.qyad.ui.MainStepActivity
import com.xq.qyad.ui.USBActivity
import com.xq.qyad.ui.v2.drama.MainDramaActivity

import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.ad.AdCleaner
import app.launch.AdConfig
import app.main.core.util.AppPolicy
import app.system.DeviceIdUtils
import app.launch.DeviceInfo
import app.launch.JsonUtils
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.PrefsStore
import app.launch.PrefsUtils
import app.launch.RuntimeData
import app.launch.ToastUtil
import ad.http.request.RequestHelper
import app.api.ApiClient
import app.api.ApiService

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Calendar

class DramaLoadingActivity : BaseActivity(), IIdentifierListener,
    ATSplashExListener {
    internal val TAG = "DramaLoadingActivity"
    /**
     * Created lazily by showTimer or checkAndRequestPermission. It is used by startShowAd, and
     * onDestroy sets it back to null.
     */
    private var mHandler: Handler? = null
    /**
     * Set when an ad loads while the activity is not in the foreground, so that onResume can show
     * it later.
     */
    var needShowSplashAd = false
    /**
     * Lets the jump through after it has been requested a second time while in the foreground.
     * onResume sets it to true and onPause clears it, so a jump requested while the app is away
     * waits until the user returns.
     */
    var needJump = false
    /**
     * Latches after the first real navigation, so later timer or ad callbacks start nothing more.
     */
    var hasHandleJump = false
    var inForeBackground = false
    var splashAd: ATSplashAd? = null
    /**
     * Set by startShowAd when the base config arrives before the ad is ready, so that onAdLoaded
     * shows the ad as soon as it loads.
     */
    private var needMustShow = false
    private var mSplashContainer: FrameLayout? = null
    /**
     * Set only by a successful sendGuestLogin. While it is false, goToMainActivity returns without
     * recording anything.
     */
    private var isLogined = false
    internal var isGetBlackappBack = false
    /**
     * Records a jump that arrived before the blacklist reply, so onBlackappBack can replay it.
     */
    private var jumpPending = false

    /**
     * Posted by showTimer as the fallback jump. onAdShow and onDestroy remove it.
     */
    private val run = Runnable {
        goToMainActivity()
    }

    private lateinit var binding: ActDramaLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActDramaLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        QMUIStatusBarHelper.translucent(this)

        mSplashContainer = binding.splashContainer
        AppPolicy.imageLoader.load(this, R.mipmap.ic_drama_loading_bg, binding.loadingBg)
        AppPolicy.imageLoader.load(this, R.mipmap.ic_drama_loading_top, binding.loadingTop)
        AppPolicy.imageLoader.load(this, R.mipmap.ic_drama_loading_bottom, binding.loadingBottom)

        // On a first launch the dialog's confirm button calls showShouquanBack itself. This call
        // covers every later launch.
        if (!showFirstDialog()) {
            showShouquanBack()
        }
    }

    /**
     * Attaches a clickable span to every occurrence of each bracketed title. Agreement titles open
     * the service agreement and policy titles open the privacy policy. Each loop resets startIndex
     * and moves it past the last match, so repeated titles each get their own span. For example, a
     * title found at index 10 with length 6 gets a span over 10 to 16, and the next search starts
     * at 16.
     */
    private fun generateSp(textView: TextView, text: String): SpannableString {
        val spannableText = SpannableString(text)
        var startIndex = 0
        val xieyiString = "《用户协议》"
        val yinsiString = "《隐私政策》"
        // indexOf returns -1 when no match remains. That value is stored in startIndex and also
        // ends the loop.
        while (text.indexOf(xieyiString, startIndex, false).also {
                startIndex = it
            } > -1) {
            val urlLength = xieyiString.length
            val normalBackgroundColor: QMUITouchableSpan? =
                object : QMUITouchableSpan(
                    textView,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color
                ) {
                    override fun onSpanClick(widget: View) {
                        Navigator.openServiceAgreement(this@DramaLoadingActivity)
                    }
                }
            normalBackgroundColor?.let {
                spannableText.setSpan(
                    it,
                    startIndex, startIndex + urlLength,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            startIndex += urlLength
        }
        startIndex = 0
        while (text.indexOf(yinsiString, startIndex, false).also { startIndex = it } > -1) {
            val urlLength = yinsiString.length
            val normalBackgroundColor: QMUITouchableSpan? =
                object : QMUITouchableSpan(
                    textView,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color
                ) {
                    override fun onSpanClick(widget: View) {
                        Navigator.openPrivacyPolicy(this@DramaLoadingActivity)
                    }
                }
            normalBackgroundColor?.let {
                spannableText.setSpan(
                    it,
                    startIndex, startIndex + urlLength,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            startIndex += urlLength
        }
        return spannableText
    }

    /**
     * The reply goes to BaseConfigCallback. On success it triggers startShowAd.
     */
    private fun getBaseConfig() {
        val apiService = ApiClient.getInstance().create(
            ApiService::class.java
        )
        val call = apiService.getBaseConfig(getRequestBody(BaseBean<Any>()))
        ApiClient.getInstance().subscribe(call, BaseConfigCallback())
    }

    /**
     * The order matters. The 5-second fallback timer and the ad load start before the blocking
     * login, so the screen still times out if the login is slow. If the login fails, isLogined
     * stays false, and no path can leave this screen.
     */
    private fun getConfig() {

        setOpenDay()
        initStepDayCount()
        showTimer(5000)
        startLoadAd()
        sendGetBlackApp()

        if (sendGuestLogin()) {
            getBaseConfig()
        } else {
            ToastUtil.showShort("系统异常，请稍后再试")
        }
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceIMId() {
        // Runs on the UI thread. This also makes the getConfig call below, including its blocking
        // login, run on the UI thread.
        runOnUiThread {
            val imei = DeviceIdUtils.getDeviceId(this)
            // Empty values are skipped so that a stored identifier is not overwritten with
            // nothing.
            if (!TextUtils.isEmpty(imei)) {
                PrefsUtils.setDeviceImei(imei)
            }
            val AID = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (!TextUtils.isEmpty(AID)) {
                PrefsUtils.setDeviceAndroidId(AID)
            }
            LogUtil.info("OKOKOKOK", "OAID = " + PrefsUtils.getDeviceOaid())
            LogUtil.info("OKOKOKOK", "IMEI = " + PrefsUtils.getDeviceImei())
            LogUtil.info("OKOKOKOK", "AID = " + PrefsUtils.getDeviceAndroidId())
            getConfig()
        }
    }

    /**
     * Several guards decide whether to navigate. Without login it returns and records nothing.
     * Before the blacklist reply it only sets jumpPending. When needJump is false, the first call
     * just sets it and returns. Only a call with needJump already true navigates, and
     * hasHandleJump limits that to once.
     */
    private fun goToMainActivity() {
        LogUtil.info(TAG, "goToMainActivity")
        if (!isLogined) {
            return
        }

        if (!isGetBlackappBack) {
            jumpPending = true
            return
        }

        if (!needJump) {
            needJump = true
            return
        }
        if (!hasHandleJump) {
            hasHandleJump = true
            // The USB screen is chosen only when runtime data reports isAvailable() == false and
            // ADB is enabled. Otherwise AdConfig flags pick the main screen: dramaMode first, then
            // attrIdsLowerA, then the step screen.
            if (RuntimeData.getInstance().isAvailable() == false && DeviceInfo.isAdbEnabled(this)) {
                startActivity(Intent().also { intent ->
                    intent.setClass(this, USBActivity::class.java)
                })
                finish()
            } else {
                startActivity(Intent().also { intent ->
                    intent.setClass(
                        this,
                        if (AdConfig.dramaMode) MainDramaActivity::class.java else if (AdConfig.attrIdsLowerA) MainActivity::class.java else MainStepActivity::class.java
                    )
                })
                finish()
            }
        }
    }

    /**
     * Returns false on the first denied entry. An empty result array counts as all granted.
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * Compares the stored day-of-month with today's. For example, stored 14 and today 15 stores 15
     * and resets qy_open_day_status to 0. Relaunching on the same day leaves the status as it is.
     */
    private fun initStepDayCount() {

        val prefsStroe = PrefsStore(this)
        val preDay =
            prefsStroe.getInt("qy_open_day", 0)
        val nowDay: Int = Calendar.getInstance().get(Calendar.DATE)
        if (preDay != nowDay) {
            prefsStroe.putInt("qy_open_day", nowDay)
            prefsStroe.putInt(
                "qy_open_day_status",
                0
            )
        }
    }

    /**
     * Returns true only when the current time is strictly after the fixed moment built here. Until
     * then, showShouquanBack skips the permission request.
     */
    private fun isAfterAugust14_2023(): Boolean {
        val targetCal = Calendar.getInstance().apply {
            set(2023, Calendar.AUGUST, 15, 22, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val currentCal = Calendar.getInstance()

        return currentCal.after(targetCal)
    }

    // Reports the first installed package that is on the blacklist
    internal fun isAppBlack(blackMap: HashMap<String, Boolean>) {
        val pm = packageManager
        val packages = pm.getInstalledPackages(0)
        for (pn in packages) {
            // A map lookup tests each installed package name. The scan stops at the first match.
            if (blackMap.containsKey(pn.packageName)) {
                // After a match, onBlackappBack is never called, so isGetBlackappBack stays false
                // and any jump only sets jumpPending. The report callback then calls AdCleaner.
                snedBlackToServer(pn)
                return
            }
        }
        // This is reached only when no installed package matched.
        onBlackappBack()
    }

    private fun onBlackappBack() {
        // Any caller of this method means the check is finished, whether it succeeded, failed or
        // found nothing. It then replays a jump that was blocked while waiting.
        isGetBlackappBack = true
        if (jumpPending) {
            goToMainActivity()
        }
    }

    /**
     * Callback from the identifier SDK started in onPermissonBack. Both the null-supplier branch
     * and the normal branch continue to getDeviceIMId, so a missing supplier only means no OAID is
     * stored.
     */
    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        if (supplier == null) {
            getDeviceIMId()
            return
        }
        val oaid = supplier.oaid
        val vaid = supplier.vaid
        val aaid = supplier.aaid
        // This text is built only for the debug log. Just the OAID is saved.
        val idstext = """
           support: ${if (supplier.isSupported) "true" else "false"}
           OAID: $oaid
           VAID: $vaid
           AAID: $aaid
           
           """.trimIndent()
        LogUtil.debug("LoadingActivity", "idstext = $idstext")
        PrefsUtils.setDeviceOaid(oaid)
        getDeviceIMId()
    }

    override fun onAdClick(entity: ATAdInfo) {
        Log.i(TAG, "onAdClick:\n$entity")
    }

    override fun onAdDismiss(entity: ATAdInfo, splashAdExtraInfo: ATSplashAdExtraInfo) {
        Log.i(TAG, ("\n"
                + "     onAdDismiss type:" + splashAdExtraInfo.dismissType + "\n"
                + "     " + entity + "\n"
                + "     ").trimIndent())
        // A dismissed ad always asks to navigate. The guards in goToMainActivity decide whether it
        // happens now or after onResume.
        goToMainActivity()
    }

    /**
     * Only logs. The 5-second timer or a later error callback still leads to navigation.
     */
    override fun onAdLoadTimeout() {
        Log.i(TAG, "onAdLoadTimeout---------")
    }

    /**
     * If the activity is in the background, the ad is kept for onResume. If no cached ad is ready,
     * it moves on. It shows the ad only when startShowAd has already asked for it through
     * needMustShow.
     */
    override fun onAdLoaded(isTimeout: Boolean) {
        Log.i(TAG, "onAdLoaded---------isTimeout:$isTimeout")
        if (!inForeBackground) {
            needShowSplashAd = true
            return
        }
        if (!splashAd!!.isAdReady) {
            Log.e(TAG, "onAdLoaded: no cache")
            goToMainActivity()
            return
        }
        if (needMustShow) {
            Log.e(TAG, "onAdLoaded: needMustShow")
            splashAd!!.show(this, mSplashContainer)
        }
    }

    override fun onAdShow(entity: ATAdInfo) {
        Log.d(TAG, "onAdShow");
        // Cancelling the fallback timer keeps the 5-second jump from cutting off a visible ad. The
        // earnings report is sent only when a timer was ever created.
        if (mHandler != null) {
            mHandler!!.removeCallbacks(run)
            sendVideoLooked(entity)
        }
    }

    override fun onDeeplinkCallback(entity: ATAdInfo, isSuccess: Boolean) {
        LogUtil.error(
            TAG, "onDeeplinkCallback:" + entity.toString()
                    + "--status:" + isSuccess
        )
    }

    override fun onDownloadConfirm(
        activity: Context,
        entity: ATAdInfo,
        model: ATNetworkConfirmInfo
    ) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad is released and the pending jump is removed, so the timer cannot start a screen
        // from a destroyed activity.
        if (splashAd != null) {
            splashAd!!.onDestory()
        }
        if (mHandler != null) {
            mHandler!!.removeCallbacks(run)
            mHandler = null
        }
    }

    override fun onNoAdError(adError: AdError) {
        Log.i(TAG, "onNoAdError---------:" + adError.fullErrorInfo)
        // A failed ad load goes straight to the guarded jump.
        goToMainActivity()
    }

    override fun onPause() {
        super.onPause()
        // Clearing needJump makes a jump requested while the activity is paused wait for the next
        // onResume.
        inForeBackground = false
        needJump = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both branches continue the launch flow. A denied permission or a different request code
        // adds only the warning toast.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            onPermissonBack()
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请打开所需要的权限以便正常使用。", Toast.LENGTH_LONG).show()
            onPermissonBack()
        }
    }

    /**
     * Hides the permission layout. If no OAID is stored yet, it waits for OnSupport. Otherwise it
     * goes straight to getConfig, and in that branch the IMEI and Android ID are not refreshed.
     */
    private fun onPermissonBack() {
        showPermissionsLayout(false)
        if (PrefsUtils.getDeviceOaid() == "") {
            MdidSdkHelper.InitSdk(this, true, this)
        } else {
            getConfig()
        }
    }

    override fun onResume() {
        super.onResume()
        inForeBackground = true
        // The first onResume finds needJump false and only arms it. A return from the background
        // after a jump request finds it true and navigates.
        if (needJump) {
            goToMainActivity()
        }
        needJump = true
        if (!needShowSplashAd) {
            return
        }
        // Clearing the flag first means an ad saved by onAdLoaded is shown at most once, and only
        // if it is still ready.
        needShowSplashAd = false
        if (splashAd!!.isAdReady) {
            splashAd!!.show(this, mSplashContainer)
        }
    }

    private fun sendGetBlackApp() {
        val apiService = ApiClient.getInstance().create(
            ApiService::class.java
        )
        val call = apiService.getBlackApp(getRequestBody(BaseBean<Any>()))
        // Every reply path in BlackAppCallback ends in either isAppBlack or onBlackappBack.
        ApiClient.getInstance().subscribe(call, BlackAppCallback())
    }

    /**
     * Runs a blocking request and returns true only when the reply status equals 1. It then stores
     * the user id and login object and sets isLogined. Any other status, or any exception during
     * the request or parsing, returns false.
     */
    fun sendGuestLogin(): Boolean {
        return try {
            val url = "https://api-test.service.example/Login/guestlogin"
            val json = RequestHelper.postJsonSync(url, CLogin())

            LogUtil.debug(TAG, json)

            val baseDataBean =
                JsonUtils.fromJson(json, MLoginResponse::class.java)

            if (baseDataBean.status == 1) {
                LogUtil.info(TAG, "登陆成功")
                val mLogin: MLogin =
                    baseDataBean.member
                PrefsUtils.setUserId(mLogin.userid)
                RuntimeData.getInstance().setLogin(mLogin)
                isLogined = true
                true
            } else {
                LogUtil.info(TAG, "登陆失败")
                false
            }

        } catch (e: Exception) {
            LogUtil.info(TAG, "登陆失败 -> " + e.message)
            e.printStackTrace()
            false
        }
    }


    /**
     * Reports one ad view using the network firm id mapped by getAdTypeByTopon, the eCPM as a
     * string and the network placement id. The observer ignores all results, so a failed report
     * changes nothing on screen.
     */
    private fun sendVideoLooked(info: ATAdInfo) {
        val firmId: Int = info.getNetworkFirmId()
        val placementId = info.networkPlacementId
        val apiService = ApiClient.getInstance().create(
            ApiService::class.java
        )
        val call = apiService.reportEarnings(
            getRequestBody(
                CAdLookedBean(
                    4,
                    22,
                    getAdTypeByTopon(firmId),
                    info.ecpm.toString(),
                    placementId
                )
            )
        )
        ApiClient.getInstance().subscribe(call, object : Observer<BaseResultBean<*>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(baseResultBean: BaseResultBean<*>) {}
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    /**
     * When the text has at least startInt characters, the first startInt characters get the sp_13
     * size and the switch_blue colour. For example, startInt 5 on a 20-character text styles
     * characters 0 to 4. Shorter text is set unstyled.
     */
    private fun setDesSpannable(view: TextView, text: String, startInt: Int) {
        if (text.length < startInt) {
            view.text = text
        } else {
            val spannableText = SpannableString(text)

            spannableText.setSpan(
                AbsoluteSizeSpan(
                    resources.getDimension(R.dimen.sp_13)
                        .toInt(), false
                ),
                0, startInt,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.switch_blue)),
                0, startInt,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spannableText
        }
    }

    private fun setOpenDay() {
        val nowDay: Int = Calendar.getInstance().get(Calendar.DATE)
        PrefsUtils.setOpenDay(nowDay)
    }

    private fun setPremissDes() {

        setPremissTopDes()
    }

    private fun setPremissTopDes() {

    }

    /**
     * Returns true only on a first launch, after showing the consent dialog. Cancel leaves the
     * dialog up and calls AdCleaner. Confirm clears the first-open flag, hides the dialog and
     * continues with showShouquanBack.
     */
    private fun showFirstDialog(): Boolean {
        if (PrefsUtils.isFirstOpen()) {
            val appName = getString(com.qq.e.R.string.app_name)
            val textContentFirst =
                "欢迎使用${appName}！我们将通过《用户协议》与《隐私政策》，帮助您了解我们为您提供的服务。"
            binding.des1.setMovementMethodDefault()
            binding.des1.setNeedForceEventToParent(true)
            binding.des1.text = generateSp(binding.des1, textContentFirst)
            setPremissDes()

            binding.toastLayout.visibility = View.VISIBLE
            binding.bgMb.visibility = View.VISIBLE

            binding.cancel.setOnClickListener {
                ToastUtil.showShort("请您允许授权，我们才能继续为您提供服务")
                AdCleaner.getInstance().clean()
            }

            binding.sure.setOnClickListener {
                PrefsUtils.setFirstOpen(false)
                binding.toastLayout.visibility = View.GONE
                binding.bgMb.visibility = View.GONE
                showShouquanBack()
            }
            return true
        } else {
            return false
        }

    }

    private fun showPermissionsLayout(toFirst: Boolean) {
        if (toFirst) {
            // Starts one layout height above its place and slides to 0 over 500 ms. The hide
            // branch uses INVISIBLE, so the layout keeps its space.
            binding.premissLayout.translationY = (-binding.premissLayout.height).toFloat()
            val mAnim =
                ObjectAnimator.ofFloat(binding.premissLayout, "translationY", 0f)
            mAnim.duration = 500
            mAnim.start()
            binding.premissLayout.visibility = View.VISIBLE
        } else {
            binding.premissLayout.clearAnimation()
            binding.premissLayout.visibility = View.INVISIBLE
        }
    }

    private fun showShouquanBack() {
        if (isAfterAugust14_2023()) {
            // The flag is written right after the request starts, so the system prompt is shown on
            // one launch only. Later launches go straight to onPermissonBack whatever the user
            // chose.
            if (PrefsUtils.isCheckedPermission()) {
                onPermissonBack()
            } else {
                checkAndRequestPermission()
                PrefsUtils.setCheckedPermission(true)
            }
        } else {
            onPermissonBack()
        }
    }

    private fun showTimer(delayMillis: Long) {
        // Cancelling before posting keeps only one fallback jump pending. Each call restarts the
        // countdown.
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        } else {
            mHandler!!.removeCallbacks(run)
        }
        mHandler!!.postDelayed(run, delayMillis)
    }

    private fun snedBlackToServer(pn: PackageInfo) {
        val apiService = ApiClient.getInstance().create(
            ApiService::class.java
        )
        val call = apiService.createBlackAppRecord(
            getRequestBody(
                CBlackAppInfo(
                    pn.applicationInfo.loadLabel(getPackageManager()).toString(),
                    pn.packageName
                )
            )
        )
        ApiClient.getInstance().subscribe(call, BlackAppReportCallback())
    }

    private fun startLoadAd() {
        splashAd =
            ATSplashAd(this, "your_splash_placement_id", this, 5000, "")
        // Local extras pass the screen size in pixels and set the click-confirm flag before the
        // load starts.
        val map: MutableMap<String?, Any?> = HashMap()
        map["key_width"] = resources.displayMetrics.widthPixels
        map["key_height"] = resources.displayMetrics.heightPixels
        map["ad_click_confirm_status"] = true
        splashAd!!.setLocalExtra(map)

        ATSplashAd.entryAdScenario("your_splash_placement_id", "")

        splashAd!!.loadAd()
    }

    /**
     * Called once the base config arrives. A ready ad is shown after a 10 ms post on mHandler.
     * Otherwise needMustShow lets onAdLoaded show it on arrival.
     */
    internal fun startShowAd() {
        if (splashAd!!.isAdReady) {
            Log.i(TAG, "SplashAd is ready to show.")
            mHandler!!.postDelayed({ splashAd!!.show(this, mSplashContainer) }, 10L)
        } else {
            Log.i(TAG, "SplashAd isn't ready to show, start to request.")
            needMustShow = true
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun checkAndRequestPermission() {
        // Collects only the permissions not yet granted. When none are missing, the flow continues
        // without a system prompt.
        val lackedPermission: MutableList<String> = ArrayList()
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (lackedPermission.size == 0) {
            onPermissonBack()
        } else {
            val requestPermissions = lackedPermission.toTypedArray()
            // Makes sure mHandler exists before the request is sent.
            if (mHandler == null) {
                mHandler = Handler(Looper.getMainLooper())
            }
            requestPermissions(requestPermissions, 1024)
        }
    }

    private inner class BaseConfigCallback :
        ActivityDialogObserver<BaseResultBean<MBaseConfig>>(true) {
        override fun onSuccess(bean: BaseResultBean<MBaseConfig>) {
            // Only a successful reply saves the config, enables ads and asks for the splash to be
            // shown. On failure the fallback timer still navigates.
            if (bean.doesSuccess()) {
                LogUtil.info(TAG, "getBaseConfig 成功")
                RuntimeData.getInstance().saveBaseConfig(bean.getData())
                RuntimeData.getInstance().setShowAd(true)
                startShowAd()
            } else {
                LogUtil.info(TAG, "getBaseConfig 失败")
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.info(TAG, "getBaseConfig 失败")
        }
    }

    private inner class BlackAppCallback :
        ActivityDialogObserver<BaseResultBean<MBlackApp>>(false) {
        override fun onSuccess(bean: BaseResultBean<MBlackApp>) {
            if (bean.doesSuccess()) {
                LogUtil.info(TAG, "sendGetBlackApp 成功")
                val packageNames = bean.getData().packagename
                if (!TextUtils.isEmpty(packageNames)) {
                    // Splits on commas and drops trailing empty items. For example, "a,b," becomes
                    // a and b, which are stored as map keys for lookup.
                    val blackList =
                        packageNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val blackMap = HashMap<String, Boolean>()
                    for (item in blackList) {
                        blackMap[item] = true
                    }
                    isAppBlack(blackMap)
                } else {
                    // an empty list has nothing to check: go on
                    onBlackappBack()
                }
            } else {
                LogUtil.info(TAG, "sendGetBlackApp 失败")
                // A failed reply still releases the jump, so a blacklist error never blocks the
                // launch.
                onBlackappBack()
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.info(TAG, "sendGetBlackApp 失败")
            onBlackappBack()
        }
    }

    private inner class BlackAppReportCallback :
        ActivityDialogObserver<BaseResultBean<*>>(false) {
        override fun onSuccess(bean: BaseResultBean<*>) {
            LogUtil.info(TAG, "snedBlackToServer 成功")
            AdCleaner.getInstance().clean()
        }

        override fun onError(t: Throwable) {
            AdCleaner.getInstance().clean()
        }
    }

    /**
     * Maps a network firm id to the ad type code sent by sendVideoLooked. For example, 15 gives 3,
     * and any id not listed, such as 5, gives 10.
     */
    private fun getAdTypeByTopon(firmId: Int): Int {
        if (firmId == 8) {
            return 4
        }
        if (firmId == 15) {
            return 3
        }
        if (firmId == 22) {
            return 9
        }
        return if (firmId == 28) {
            6
        } else {
            10
        }
    }
}
