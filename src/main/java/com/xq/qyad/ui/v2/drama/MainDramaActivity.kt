/*
 * Hosts a four-tab screen whose first two fragments depend on AdConfig.channel, with pangolin,
 * kuaishou or news variants, followed by a task fragment and a withdrawal fragment, and routes
 * reward-ad results back to them. Callers set rewardScene and fraTag before an ad is shown,
 * logAdInfo keeps the AdEvent, and the ad lifecycle overrides pick the target by fraTag and cast a
 * fixed index of the fragment list. EventBus subscriptions, registered in onCreate and
 * unregistered in onDestroy, drive a floating point ball, a one-time tips overlay, a red-packet
 * overlay and a white cover shown while the app is in the background. Each overlay is added to the
 * RelativeLayout that is the first child of android.R.id.content. On create, the screen requests
 * base config, double config, a version check and a daily report, and the base config reply gates
 * tab building when showAd is false.
 */
package com.xq.qyad.ui.v2.drama

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.baidu.mobads.sdk.api.AppActivity
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.config.MBaseConfig
import com.xq.qyad.bean.config.MDoubleConfig
import com.xq.qyad.bean.dt.CTaskBall
import com.xq.qyad.bean.dt.MTaskBall
import com.xq.qyad.bean.home.MVersion
import com.xq.qyad.bean.task.CReportDaily
import com.xq.qyad.databinding.ActivityMainDramaBinding
import com.xq.qyad.ui.BaseActivity
import com.xq.qyad.ui.BaseAdActivity
import com.xq.qyad.ui.RewardDialogAdActivity
import com.xq.qyad.ui.dialog.RewardAdFullActivity
import com.xq.qyad.ui.v2.dsp.DspBDFragment
import com.xq.qyad.ui.v2.dsp.DspCSJFragment
import com.xq.qyad.ui.v2.dsp.DspKSFragment
import com.xq.qyad.ui.v2.task.DramaTaskFragment
import com.xq.qyad.ui.v2.tx.DramaTxFragment
import app.ad.AdCleaner
import ad.bean.AdEvent
import app.ad.AdManager
import app.ad.RewardPreloader
import app.ad.VideoPreloader
import app.api.ApiClient
import app.api.ApiService
import app.drama.reward.DramaNewsCountView
import app.drama.reward.NewsTipsView
import app.drama.reward.SuccessRewardDramaDialogView
import app.model.CountFlagBean
import app.model.EnabledBean
import app.model.EnabledTypedTextDataBean
import app.model.ShareInfo
import app.model.TabChangeEvent
import app.model.TypeBean
import app.model.WalletBean
import app.common.launch.DensityUtil
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.PrefsUtils
import app.launch.RuntimeData
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.launch.AdConfig
import app.common.AdPlatform
import app.ui.WaveLoadingDialog
import app.common.Analytics
import app.ui.BottomTabItem
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class MainDramaActivity : BaseAdActivity() {
    lateinit var binding: ActivityMainDramaBinding
    /**
     * Order is fixed: 0 is the drama or news fragment, 1 the dsp fragment, 2 the task fragment and
     * 3 the withdrawal fragment. The casts in the ad callbacks depend on this order. The list
     * stays null until initFragments runs, which may wait for the base config reply.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var bottomTab: NavigationController? = null
    /**
     * Comes from the "index" extra in onNewIntent and stays 0 until such an intent arrives.
     */
    private var tabIndex = 0
    /**
     * This and fraTag are the pending reward context. They are written before an ad is shown and
     * read when it closes, cancels or is dismissed. fraTag is also set to "point" when the ball
     * appears and to "" when the ball is dismissed, which overwrites any tag still pending.
     */
    private var rewardScene = 0
    private var fraTag: String? = null
    /**
     * Set by logAdInfo. Its ecpm, as a string, is the message passed to the receiver in
     * onVideoClosed, and the finally block there clears it after each close.
     */
    private var doubleRewardMessage: AdEvent? = null
    private var backView: View? = null
    /**
     * Wall-clock milliseconds of the latest time the cover was requested.
     */
    private var backViewTime = 0L
    /**
     * Cached ball data. Once set, requestTaskBall reuses it instead of calling the network, and
     * the ball's listener replaces it with each upgrade or task update.
     */
    private var taskFloatBall: MTaskBall? = null
    private var loadingDialog: WaveLoadingDialog? = null
    private val TAG = "MainStepActivity"



    /**
     * Only a pending "fra_dsp" tag is routed, to the channel's dsp fragment at index 1. A null
     * list or a wrong cast throws, and the catch below only prints the exception.
     */
    override fun onAdCancelled(scene: Int) {
        super.onAdCancelled(scene)
        try {
            if ("fra_dsp" == fraTag) {
                if (AdConfig.channel == AdPlatform.PANGOLIN.type) {
                    (fragments!![1] as DspCSJFragment).onRewardCancel(scene)
                } else if (AdConfig.channel == AdPlatform.KUAISHOU.type) {
                    (fragments!![1] as DspKSFragment).onRewardCancel(scene)
                } else {
                    (fragments!![1] as DspBDFragment).onRewardCancelled(scene)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the event for onVideoClosed, which reads its ecpm and then clears it.
     */
    override fun logAdInfo(adInfo: AdEvent) {
        super.logAdInfo(adInfo)
        LogUtil.log("BaseAdActivity", "doDoubleReward fraTag = $fraTag")
        doubleRewardMessage = adInfo
    }

    /**
     * Sends a bare CReportDaily body. DailyReportCallback only logs the outcome.
     */
    fun sendDailyReport() {
        val appInfoService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(appInfoService.reportDailyActive(getRequestBody(CReportDaily())),
            DailyReportCallback()
        )
    }

    /**
     * Fragments must exist first, because the tab listener and showFirstFragment index the list.
     */
    private fun initTabsAndFragments() {
        initFragments()
        setupBottomTabs()
    }

    /**
     * Compares only the day of the month. For example, a saved day of 5 matches the 5th of any
     * later month, and a saved 31 never matches a 30-day month.
     */
    fun isSameDayAsSaved(): Boolean {
        val today = Calendar.getInstance()
        val todayDay = today[Calendar.DAY_OF_MONTH]
        val savedDay = PrefsUtils.getOpenDay()
        return todayDay == savedDay
    }

    /**
     * Four items are added in the same order as the fragment list, so a tab index is also a list
     * index. Only the NEWS channel labels the first tab as news, while every other channel labels
     * it as drama.
     */
    fun setupBottomTabs() {
        val controller: PageNavigationView.CustomBuilder = binding.bottomTabs.custom()
        if (AdConfig.channel == AdPlatform.NEWS.type) {
            controller.addItem(createTabItem(R.string.icon_home, "资讯"))
        } else {
            controller.addItem(createTabItem(R.string.icon_drama_drama, "短剧"))
        }
        controller.addItem(createTabItem(R.string.icon_drama_video,"短视频"))
        controller.addItem(createTabItem(R.string.icon_drama_task,"福利"))
        controller.addItem(createTabItem(R.string.icon_drama_tx,"提现"))

        bottomTab = controller.build()
        bottomTab!!.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {

                Analytics.StatTracker.getInstance().track(
                    TAG, "BottomTab", "CLICK",
                    index, "TO-$index", "",
                    old.toString()
                )

                // Targets the fragment at the newly selected index. The fragment at old is the one
                // hidden further down.
                val targetFragment = fragments!![index]

                val transaction = supportFragmentManager.beginTransaction()
                // A hide or show does not run the fragment lifecycle, so an already-added fragment
                // gets onResume called by hand. A fragment not yet added is attached to
                // frameLayout on its first selection.
                if (targetFragment.isAdded) {
                    transaction.show(targetFragment)
                    targetFragment.onResume()
                } else {
                    transaction.add(R.id.frameLayout, targetFragment)
                    transaction.show(targetFragment)
                }
                // The outgoing fragment gets a manual onPause to match the manual onResume above,
                // then it is hidden in the same transaction.
                fragments!![old].onPause()
                transaction.hide(fragments!![old])
                transaction.commitAllowingStateLoss()
                // Posted after the commit is queued, carrying the new index and the old index.
                EventBus.getDefault().post(TabChangeEvent(index, old))

                // Only the news channel's tab 0 needs a refresh on show; the drama tabs get their
                // onResume above.
                if (index == 0) {
                    if (AdConfig.channel == AdPlatform.NEWS.type) {
                        (fragments!![0] as DramaNewsFragment).onTabShow()
                        (fragments!![0] as DramaNewsFragment).refreshOnShow()
                    }
                }
                // On the news channel the short-video tab is told on every switch whether it is
                // the visible one, so it gets pauseAdView even when moving between two other tabs.
                if (index == 1) {
                    if (AdConfig.channel == AdPlatform.NEWS.type) {
                        (fragments!![1] as DspBDFragment).resumeAdView()
                    }
                } else {
                    if (AdConfig.channel == AdPlatform.NEWS.type) {
                        (fragments!![1] as DspBDFragment).pauseAdView()
                    }
                }
            }

            override fun onRepeat(index: Int) {
            }
        })

        // Adds fragment 0 directly, which sets what appears before any tab is tapped.
        showFirstFragment()
    }

    /**
     * Every channel other than PANGOLIN and KUAISHOU, not only NEWS, gets the news and BD
     * fragments. The casts elsewhere use this same branch mapping.
     */
    fun initFragments() {
        fragments = ArrayList()
        if (AdConfig.channel == AdPlatform.PANGOLIN.type) {
            fragments!!.add(DramaFragment())
            fragments!!.add(DspCSJFragment())
        } else if (AdConfig.channel == AdPlatform.KUAISHOU.type) {
            fragments!!.add(DramaKsFragment())
            fragments!!.add(DspKSFragment())
        } else {
            fragments!!.add(DramaNewsFragment())
            fragments!!.add(DspBDFragment())
        }
        fragments!!.add(DramaTaskFragment())
        fragments!!.add(DramaTxFragment())
    }

    /**
     * The message comes from doubleRewardMessage. If no AdEvent was logged, the first line throws,
     * the inner catch swallows it, and no receiver is told. The finally block still clears the
     * field, so each close consumes the event logged before it.
     */
    override fun onVideoClosed() {
        super.onVideoClosed()
        try {
            try {
                val message = doubleRewardMessage!!.ecpm.toString()
                setAdEnabled(true)
                // The tag checks are separate ifs, but fraTag holds one value, so at most one
                // receiver runs.
                if ("fra_drama" == fraTag) {
                    if (AdConfig.channel == AdPlatform.PANGOLIN.type) {
                        (fragments!![0] as DramaFragment).onRewardVerified(message, rewardScene)
                    } else if (AdConfig.channel == AdPlatform.KUAISHOU.type) {
                        (fragments!![0] as DramaKsFragment).onRewardBack(message, rewardScene)
                    } else {
                        (fragments!![0] as DramaNewsFragment).onRewardBack(message, rewardScene)
                    }
                }

                // The withdrawal fragment sits at index 3, as fixed by initFragments.
                if ("fra_tx" == fraTag) {
                    (fragments!![3] as DramaTxFragment).onRewardBack(message, rewardScene)
                }

                if ("fra_dsp" == fraTag) {
                    if (AdConfig.channel == AdPlatform.PANGOLIN.type) {
                        (fragments!![1] as DspCSJFragment).onRewardBack(message, rewardScene)
                    } else if (AdConfig.channel == AdPlatform.KUAISHOU.type) {
                        (fragments!![1] as DspKSFragment).onRewardBack(message, rewardScene)
                    } else {
                        (fragments!![1] as DspBDFragment).onRewardGranted(message, rewardScene)
                    }
                }
                // The task fragment sits at index 2.
                if ("fra_task" == fraTag) {
                    (fragments!![2] as DramaTaskFragment).onRewardBack(message, rewardScene)
                }
                // Set by showPointBall. Forwards the ecpm string and 10 to the ball's upgrade
                // request.
                if ("point" == fraTag) {
                    if (doubleRewardMessage == null) {
                        pointBall!!.sendTaskFloatBallUpgrade("", 10)
                    } else {
                        pointBall!!.sendTaskFloatBallUpgrade(
                            message,
                            10
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            // Clearing here, even after a failure, keeps a stale ecpm from reaching a later close.
            if (doubleRewardMessage != null) {
                doubleRewardMessage = null
            }
        }
    }

    /**
     * The range check reads the field, not the parameter. onNewIntent passes the field itself, so
     * the two match there. It needs the tabs built, because bottomTab is null until
     * setupBottomTabs runs.
     */
    fun selectTab(tabIndex: Int) {
        if (this.tabIndex in 0..3) {
            bottomTab!!.setSelect(tabIndex)
        }
    }

    /**
     * Adds fragment 0 to frameLayout without going through the controller. The fallback select of
     * tab 0 runs only when the list is null.
     */
    fun showFirstFragment() {
        if (fragments != null) {
            if (fragments!![0] != null) {
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.frameLayout, fragments!![0])
                transaction.commitAllowingStateLoss()
                return
            }
        }
        bottomTab!!.setSelect(0)
    }

    /**
     * The flag comes from onAppBackOrFront. When true, a white view the size of the display is
     * added once, because the null guard stops duplicates, and the time is recorded. When false,
     * the cover is removed, and if the day of the month differs from the saved open day, the
     * loading screen is opened.
     */
    fun setBackView(dis: Boolean) {
        LogUtil.log(TAG, "showBackView isBack = $dis")
        if (dis && backView == null) {
            backView = View(this)
            backView!!.setBackgroundResource(R.color.white)
            val displayMetrics = resources.displayMetrics
            val wl = WindowManager.LayoutParams()
            wl.width = displayMetrics.widthPixels
            wl.height = displayMetrics.heightPixels
            wl.format = PixelFormat.RGB_565
            backView!!.layoutParams = wl
            val content = findViewById<View>(android.R.id.content)
            ((content as ViewGroup).getChildAt(0) as RelativeLayout).addView(backView)
        }
        if (!dis && backView != null) {
            val content = findViewById<View>(android.R.id.content)
            ((content as ViewGroup).getChildAt(0) as RelativeLayout).removeView(backView)
            backView = null
        }
        if (dis) {
            backViewTime = System.currentTimeMillis()
        } else {
            if (!isSameDayAsSaved()) {
                Navigator.openLoading(this@MainDramaActivity)
            }
        }
    }

    /**
     * With showAd already true, tabs are built at once. Otherwise they wait for the base config
     * reply, and BaseConfigCallback builds them on success, on an unsuccessful reply and on network error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding = ActivityMainDramaBinding.inflate(layoutInflater)
        QMUIStatusBarHelper.translucent(this)
        setContentView(binding.root)
        // After recreation the fragment manager restores the old fragments into frameLayout. They
        // are removed synchronously, so the fresh instances built next do not stack over the
        // restored copies.
        if (savedInstanceState != null) {
            val stale = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.frameLayout }.forEach { stale.remove(it) }
            stale.commitNowAllowingStateLoss()
        }
        val showAd = RuntimeData.instance.showAd
        if (showAd) {
            initTabsAndFragments()
        } else {
            getBaseConfig()
        }
        checkVersion()
        getDoubleConfig()
        sendDailyReport()

        // Ad preloads run on every create, whether or not the tabs are built yet.
        RewardPreloader.getInstance().load(false,this)
        AdManager.getInstance().load(false,this)
        VideoPreloader.getInstance().load(false)

        // The top banner hides itself on tap, and showBanner brings it back.
        binding.topBanner.setOnClickListener {
            binding.topBanner.visibility = View.GONE
        }
    }

    fun createTabItem(icon: Int, text: String): BottomTabItem {
        val tab = BottomTabItem(this)
        tab.setLabels(icon, text)
        return tab
    }

    fun showBanner() {
        binding.topBanner.visibility = View.VISIBLE
    }

    /**
     * Does not touch fraTag or rewardScene, so a close after this routes by whatever tag was set
     * last.
     */
    fun showVideoAd(scene: Int) {
        setAdEnabled(true)
        showRewardAd(scene)
    }

    /**
     * Shows the bottom banner with native ad scene 24 and wires both close buttons. Only one
     * button hides the banner, and the other only calls AdCleaner.
     */
    fun showExitAd() {
        binding.bottomBanner.visibility = View.VISIBLE
        setAdViews(binding.exitAdView, binding.exitAdView.findViewById(R.id.self_render_view))
        showNativeAd(24)

        binding.closeBottomBanner.setOnClickListener {
            binding.bottomBanner.visibility = View.GONE
        }
        binding.closeExitAd.setOnClickListener {
            AdCleaner.getInstance().clean()
        }
    }


    /**
     * Scene and tag must be stored before the video starts, because the close, cancel and dismiss
     * callbacks read them.
     */
    fun showRewardAd(scene: Int, tag: String) {
        this.rewardScene = scene
        this.fraTag = tag
        showRewardVideo(scene)
    }

    /**
     * Arguments are passed by position into startRewardAdFull. For example, showRewardFull(3, "a",
     * "b") sends scene=3, coin="a", txq="b", and empty appName and phoneFragmentNum.
     */
    fun showRewardFull(id: Int, title: String, url: String) {
        startRewardAdFull(id, title, url, "", "")
    }

    /**
     * Stores the reward context, then opens the reward dialog with an empty title.
     */
    fun getDramaInfo(scene: Int, tag: String) {
        this.rewardScene = scene
        this.fraTag = tag
        startRewardDialog(this@MainDramaActivity, "", scene)
    }

    /**
     * Same as getDramaInfo, but the dialog gets a title, a description and the rp text.
     */
    fun showRewardInfoDialog(scene: Int, tag: String, title: String, des: String, rp: String) {
        this.rewardScene = scene
        this.fraTag = tag
        startRewardDialogWithContent(this@MainDramaActivity, title, des, rp, scene)
    }

    /**
     * The one-time tips overlay. It is non-null only while it is attached.
     */
    private var scrollView: NewsTipsView? = null

    /**
     * Back never reaches the base implementation here. Each press only shows the exit ad banner.
     */
    override fun onBackPressed() {
        showExitAd()
    }

    /**
     * Enabled creates or refreshes the ball, and disabled removes it. The type value is passed on
     * but not used by refreshPointBall.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isShowPoint(message: EnabledTypedTextDataBean) {
        if (message.enabled) {
            refreshPointBall(message.type, message.text)
        } else {
            dismissPointBall()
        }
    }

    /**
     * Also called on every onResume. When isRedrainShown is set, it clears isBdAdOpen and shows
     * reward scene 6 without changing fraTag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogClickCloseNeedShowCP() {
        LogUtil.log(TAG, "dialogClickCloseNeedShowCP")
        if (RuntimeData.instance.isRedrainShown) {
            RuntimeData.instance.isBdAdOpen = false
            setAdEnabled(true)
            showRewardAd(6)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Uses the current activity from AppActivity as its context. onVideoAdStart dismisses it
     * through dismissLoading.
     */
    private fun showLoading() {
        loadingDialog = WaveLoadingDialog(AppActivity.getActivity(), R.style.CustomDialog)
        loadingDialog!!.show()
    }

    /**
     * Does nothing when no ball is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isShowPointScroll(message: TypeBean) {
        pointBall?.onTaskTap()
    }

    /**
     * The event count is used as the ad scene. With a "fra_video" tag, a WalletBean is posted
     * before the ad. Otherwise the ad plays only if the ball exists and is visible, after its
     * count is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isShowPointView(message: CountFlagBean) {
        val scene = message.count
        if ("fra_video" == fraTag) {
            EventBus.getDefault().post(WalletBean())
            showRewardAd(scene)
        } else {
            if (pointBall != null) {
                if (pointBall!!.visibility == View.VISIBLE) {
                    pointBall!!.refreshCount(false)
                    showVideoAd(true, scene)
                }
            }
        }
    }

    /**
     * On success the reply is stored in RuntimeData. A failure is only logged, and nothing waits
     * on this reply.
     */
    fun getDoubleConfig() {
        val appInfoService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            appInfoService.getDoubleConfig(
                getRequestBody(
                    BaseBean<Any>()
                )
            ), DoubleConfigCallback()
        )
    }

    /**
     * Only called when showAd is false. Its callback builds the tabs in every outcome.
     */
    fun getBaseConfig() {
        val appInfoService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            appInfoService.getBaseConfig(
                getRequestBody(
                    BaseBean<Any>()
                )
            ), BaseConfigCallback()
        )
    }

    /**
     * An intent without extras keeps the previous tabIndex. Extras without "index" give 0, which
     * is the Bundle default.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras != null) {
            tabIndex = intent.extras!!.getInt("index")
        }
        selectTab(tabIndex)
    }

    /**
     * Covers the screen with a full-size red-packet view. Confirm removes it, starts video scene
     * 10 and shows the loading dialog that onVideoAdStart later closes. Close only removes it.
     */
    fun showRedPacketView() {
        val view = SuccessRewardDramaDialogView(this)
        val displayMetrics = resources.displayMetrics
        val params = RelativeLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels)
        view.layoutParams = params
        view.setListener(object : SuccessRewardDramaDialogView.SuccessDialogListener {
            override fun onConfirm() {
                val content = AppActivity.getActivity().findViewById<View>(android.R.id.content)
                ((content as ViewGroup).getChildAt(0) as RelativeLayout).removeView(view)
                showVideoCsj(10)
                showLoading()
            }

            override fun onClose() {
                val content = AppActivity.getActivity().findViewById<View>(android.R.id.content)
                ((content as ViewGroup).getChildAt(0) as RelativeLayout).removeView(view)
            }
        })
        view.show("资讯视频红包", "看资讯视频红包", 10)
        val content = AppActivity.getActivity().findViewById<View>(android.R.id.content)
        ((content as ViewGroup).getChildAt(0) as RelativeLayout).addView(view)
    }

    /**
     * Any failure while building the overlay is caught here, so a tap on the ball cannot crash the
     * screen.
     */
    private fun onGetRedPacketClick() {
        Log.d(TAG, "onGetRedPClick")
        try {
            showRedPacketView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var pointBall: DramaNewsCountView? = null
    /**
     * Returns early on null data. Setting fraTag to "point" makes the next onVideoClosed send the
     * upgrade to this ball. Any existing ball is removed first, so only one is ever attached. The
     * tips view is added before the ball, so the ball is drawn above it.
     */
    private fun showPointBall(mTaskBall: MTaskBall?) {
        if (mTaskBall == null) return

        try {
            fraTag = "point"
            if (pointBall != null) {
                dismissPointBall()
            }
            Log.d(TAG, "showPoint2")
            pointBall = DramaNewsCountView(this)
            val layoutParams = RelativeLayout.LayoutParams(
                DensityUtil.dp2px(
                    this,
                    120f
                ), DensityUtil.dp2px(this, 170f)
            )
            // The ball is 120 by 170 dp, vertically centred against the left edge.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            layoutParams.rightMargin = DensityUtil.dp2px(this, 5f)
            pointBall!!.layoutParams = layoutParams
            pointBall!!.setListener(object: DramaNewsCountView.BallListener {
                override fun onRewardTapped() {
                    onGetRedPacketClick()
                }

                // Both callbacks refresh the cache, so a later requestTaskBall rebuilds the ball
                // from the latest data.
                override fun onUpgradeSuccess(response: MTaskBall) {
                    taskFloatBall=response
                }

                override fun onTaskUpdated(response: MTaskBall) {
                    taskFloatBall = response
                }
            })
            showScrollView()
            val content = AppActivity.getActivity().findViewById<View>(android.R.id.content)
            ((content as ViewGroup).getChildAt(0) as RelativeLayout).addView(pointBall)
            // Task info is set only after the view is attached.
            pointBall!!.setTaskInfo(1, mTaskBall)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Timers are released before the view is detached. If there is no current activity, detaching
     * is skipped. The reference is cleared in finally even when removal throws. fraTag is reset
     * only when a ball existed, and this also drops any other pending tag.
     */
    fun dismissPointBall() {
        Log.d(TAG, "dismissPoint2")
        if (pointBall != null) {
            try {
                pointBall!!.releaseTimers()
                if (AppActivity.getActivity() != null) {
                    val content = AppActivity.getActivity().findViewById<View>(android.R.id.content)
                    ((content as ViewGroup).getChildAt(0) as RelativeLayout).removeView(pointBall)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                pointBall = null
            }
            fraTag = ""
        }
    }

    /**
     * The loading dialog shown by the red-packet confirm closes as soon as the video starts.
     */
    override fun onVideoAdStart() {
        super.onVideoAdStart()
        dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRewardActivity(message: ShareInfo) {
        startRewardAdFull(message.id, message.title, message.url, message.extra, "")
    }

    /**
     * Mirrors onAdCancelled. Only a "fra_dsp" tag is routed, to the channel's dsp fragment at
     * index 1, and failures are printed.
     */
    override fun onAdDismissed() {
        super.onAdDismissed()
        try {
            if ("fra_dsp" == fraTag) {
                if (AdConfig.channel == AdPlatform.PANGOLIN.type) {
                    (fragments!![1] as DspCSJFragment).restoreDramaPointView()
                } else if (AdConfig.channel == AdPlatform.KUAISHOU.type) {
                    (fragments!![1] as DspKSFragment).onRewardDismissed()
                } else {
                    (fragments!![1] as DspBDFragment).refreshDramaPoint()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-runs the red-rain check each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        dialogClickCloseNeedShowCP()
    }

    /**
     * Shown only until the tips flag is set, which happens right after the first add. The view's
     * listener removes it and clears the reference.
     */
    fun showScrollView() {
        if (PrefsUtils.isPointviewTips()) return
        scrollView = NewsTipsView(this)

        val lp = RelativeLayout.LayoutParams(DensityUtil.dp2px(this, -1f), -1)
        scrollView!!.setListener {
            if (scrollView != null) {
                try {
                    if (AppActivity.getActivity() != null) {
                        val content =
                            AppActivity.getActivity().findViewById<View>(android.R.id.content)
                        ((content as ViewGroup).getChildAt(0) as RelativeLayout).removeView(
                            scrollView
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    scrollView = null
                }
            }
        }
        scrollView!!.layoutParams = lp

        val content = AppActivity.getActivity().findViewById<View>(android.R.id.content)
        ((content as ViewGroup).getChildAt(0) as RelativeLayout).addView(scrollView)
        PrefsUtils.setPointviewTips(true)
    }

    /**
     * Without a ball, one is built from the cache or from the network. With a ball, only its cycle
     * is reset with the new text.
     */
    fun refreshPointBall(type: Int, text: String) {
        if (pointBall == null) {
            requestTaskBall()
        } else {
            pointBall!!.onCycleReset(text)
        }
    }

    /**
     * Cached data wins. Only the first call, or a call after a failed request, reaches the
     * network.
     */
    fun requestTaskBall() {
        if (taskFloatBall != null) {
            showPointBall(taskFloatBall)
            return
        }
        val appInfoService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            appInfoService.getTaskBallIndex(
                getRequestBody(
                    CTaskBall(1, "")
                )
            ), TaskBallCallback()
        )
    }

    /**
     * The true flag is passed to the base observer, unlike DoubleConfigCallback, which passes
     * false. Tabs are built on network error and on an unsuccessful reply as well.
     */
    inner class BaseConfigCallback : BaseActivity.ActivityDialogObserver<BaseResultBean<MBaseConfig>>(true) {
        /**
         * The config is saved only on a successful reply.
         */
        override fun onSuccess(response: BaseResultBean<MBaseConfig>) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "getBaseConfig 成功")
                RuntimeData.instance.saveBaseConfig(response.data)
                initTabsAndFragments()
            } else {
                LogUtil.log(TAG, "getBaseConfig 失败")
                initTabsAndFragments()
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(TAG, "getBaseConfig 失败")
            initTabsAndFragments()
        }
    }

    /**
     * Same request pattern as BaseConfigCallback, but nothing here builds tabs.
     */
    inner class DoubleConfigCallback : BaseActivity.ActivityDialogObserver<BaseResultBean<MDoubleConfig>>(false) {
        override fun onSuccess(response: BaseResultBean<MDoubleConfig>) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "getDoubleConfig 成功")
                RuntimeData.instance.saveDoubleConfig(response.data)
            } else {
                LogUtil.log(TAG, "getDoubleConfig 失败")
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(TAG, "getBaseConfig 失败")
        }
    }

    /**
     * Enabled shows the background cover, and disabled removes it and may reopen loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppBackOrFront(model: EnabledBean) {
        setBackView(model.enabled)
    }

    /**
     * Result code 10081 marks this dialog's result, and onlyShow is always false.
     */
    fun startRewardDialogAd(title: String, scene: Int) {
        val intent = Intent()
        intent.setClass(this, RewardDialogAdActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("scene", scene)
        intent.putExtra("onlyShow", false)
        startActivityForResult(intent, 10081)
    }

    /**
     * Shares request code 10086 with startRewardAdFull, so their results cannot be told apart by
     * code.
     */
    fun startRewardAdFullActivity(title: String, des: String, rp: String, rewardTxq: Int, rewardGold: Int, scene: Int) {
        val intent = Intent()
        intent.setClass(this, RewardAdFullActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("des", des)
        intent.putExtra("rp", rp)
        intent.putExtra("scene", scene)
        intent.putExtra("rewardTxq", rewardTxq)
        intent.putExtra("rewardGold", rewardGold)
        startActivityForResult(intent, 10086)
    }


    /**
     * Both text amounts travel as strings. appName and phoneFragmentNum are empty from
     * showRewardFull.
     */
    fun startRewardAdFull(scene: Int, coin: String, txq: String, appName: String, phoneFragmentNum: String) {
        val intent = Intent()
        intent.setClass(this, RewardAdFullActivity::class.java)
        intent.putExtra("coin", coin)
        intent.putExtra("txq", txq)
        intent.putExtra("scene", scene)
        intent.putExtra("appName", appName)
        intent.putExtra("phoneFragmentNum", phoneFragmentNum)
        startActivityForResult(intent, 10086)
    }

    /**
     * On success the data is cached and the ball is shown. A failure leaves no cache, so the next
     * refreshPointBall requests again.
     */
    private inner class TaskBallCallback : BaseActivity.ActivityDialogObserver<BaseResultBean<MTaskBall>>() {
        override fun onSuccess(response: BaseResultBean<MTaskBall>) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "getTaskFloatBall 成功")
                taskFloatBall = response.data
                showPointBall(taskFloatBall)
            } else {
                LogUtil.log(TAG, "getTaskFloatBall 失败")
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(TAG, "getTaskFloatBall 失败")
        }
    }

    /**
     * Runs on every create, and its callback alone decides whether a dialog appears.
     */
    fun checkVersion() {
        val service = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            service.checkVersion(
                getRequestBody(
                    BaseBean<Any>()
                )
            ), VersionCallback()
        )
    }

    /**
     * Only need_update == 1 sets hasPopup and opens the version dialog, with the download url,
     * description and version number. Any other value does nothing.
     */
    inner class VersionCallback : BaseActivity.ActivityDialogObserver<BaseResultBean<MVersion>>() {
        override fun onSuccess(response: BaseResultBean<MVersion>) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "getVersion 成功")
                if (response.data.need_update == 1) {
                    RuntimeData.instance.hasPopup = true
                    val mVersion = response.data.version
                    Navigator.openVersionDialog(this@MainDramaActivity, mVersion.download_url, mVersion.update_desc, mVersion.version_num)
                }
            } else {
                LogUtil.log(TAG, "getVersion 失败")
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(TAG, "getVersion 失败")
        }
    }

    /**
     * The result is only logged, and nothing else depends on it.
     */
    inner class DailyReportCallback : BaseActivity.ActivityDialogObserver<BaseResultBean<*>>() {
        override fun onSuccess(response: BaseResultBean<*>) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "sendDailyReport 成功")
            } else {
                LogUtil.log(TAG, "sendDailyReport 失败")
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(TAG, "sendDailyReport 失败")
        }
    }

    /**
     * Does nothing when no dialog is showing, so repeated calls are harmless.
     */
    fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }
}
