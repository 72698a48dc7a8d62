/*
 * Shows a short-drama channel page from the KsAdSDK, with a coin and withdrawable balance header,
 * a countdown "bubble" video task button and a timed red-packet ("red rain") popup. onViewCreated
 * starts five independent API requests. Their callback inner classes store the results in fields
 * and in RuntimeData, and then the tube page loads, retried every 300 ms until the SDK returns
 * one. A CountDownTimer ticks the bubble task's remaining seconds down; at zero a tap asks
 * MainDramaActivity for a video. The activity later calls onRewardBack with scene 7 or 28 to
 * report the ad and add the reward. checkPopups picks at most one of the login dialog, sign dialog
 * or red rain per call.
 */
package com.xq.qyad.ui.v2.drama

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.common.Analytics
import app.launch.AdConfig
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.PrefsStore
import app.launch.PrefsUtils
import app.launch.RuntimeData
import app.launch.ToastUtil
import app.model.ToggleBean
import app.api.ApiClient
import app.api.ApiService
import com.bumptech.glide.Glide
import com.hzrslkj.zlw.R
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.dt.CTaskBean
import com.xq.qyad.bean.home.CRedrainBean
import com.xq.qyad.bean.home.CRedrainDataBean
import com.xq.qyad.bean.home.MMyCenter
import com.xq.qyad.bean.home.MRedrainSuccessBean
import com.xq.qyad.bean.CPhoneCollectionBean
import com.xq.qyad.bean.sign.MSignData
import com.xq.qyad.bean.task.MAdSuccess
import com.xq.qyad.bean.task.MTaskBubbleData
import com.xq.qyad.bean.task.MTaskItem
import com.xq.qyad.bean.task.MTaskListData
import com.xq.qyad.databinding.FraDramaKsBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.v2.login.LoginDramaDialogActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

class DramaKsFragment : BaseFragment() {

    private var fragmentContext: Context? = null

    private lateinit var binding: FraDramaKsBinding
    /**
     * The scene-7 entry from the latest bubble response. Its sy_time is decremented in place every
     * tick, and claimTaskReward, tickTaskCountdown and onRewardBack dereference it with !!, so
     * they need a bubble response with a scene-7 task to have arrived first.
     */
    private var taskItem: MTaskItem? = null

    private var signData: MSignData? = null

    /**
     * Written by SignInfoCallback and by ToggleBean events; when true, checkPopups skips the sign
     * dialog.
     */
    private var signedToday: Boolean = false
    /**
     * signDaysLeft and signDesc describe the first sign milestone whose num exceeds the user's
     * signed days; both keep their previous values if no milestone is higher.
     */
    private var signDaysLeft: Int = 0
    private var signDesc: String = ""

    /**
     * Amounts from the most recent reward response, shown via notifyRewardAmount; submitTaskReward
     * zeroes them before each bubble claim.
     */
    private var coinReward = 0L
    private var txqReward = 0L

    /**
     * onViewCreated already fetches everything, so the first onResume skips the center refetch and
     * the popup check.
     */
    private var firstResume = true


    private var countDownTimer: CountDownTimer? = null
    private var countingDown = false
    /**
     * Reset to 0 for each bubble response and raised by tickTaskCountdown to the largest positive
     * sy_time seen; only a value above 0 starts the timer.
     */
    private var maxRemainSeconds = 0

    /**
     * Both flags start true and each is cleared the first time checkPopups reaches it, so the
     * login and sign dialogs are each considered at most once per fragment instance.
     */
    private var loginDialogShown = true
    private var signDialogShown = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FraDramaKsBinding.inflate(inflater, container, false)
        val root = binding.root
        fragmentContext = context
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logCreate("DramaKsFragment")
        // EventBus throws if the same subscriber registers twice, and unregistering happens only
        // in onDestroy, so a recreated view on the same instance must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.pointLayout.setOnClickListener {
            claimTaskReward()
        }

        binding.topLeftTixian.setOnClickListener {
            Navigator.openTixian(context)
        }

        binding.topRightTixian.setOnClickListener {
            Navigator.openTixian(context)
        }
        binding.rpBg.setOnClickListener {
            openRedRainAd()
        }
        binding.rpClose.setOnClickListener {
            openRedRainTask()
        }
        // The responses may arrive in any order. checkPopups runs from the sign callback, and
        // canShowRedRain returns false while redrainBean is null, so red rain can only appear then
        // if the red rain data landed first.
        fetchMyCenter()
        fetchTaskList()
        fetchTaskBubble()
        fetchSignInfo()
        fetchRedrainData()


        loadDramaAd()

    }

    /**
     * Delivered on the main thread; isChecked replaces today's sign state, which the next
     * checkPopups reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignResoult(message: ToggleBean) {
        signedToday = message.isChecked
    }

    /** 启动任务倒计时 */
    private fun startCountdown(millisInFuture: Long) {
        // Only one timer runs at a time. onResume refetches the bubble data, and this guard keeps
        // that from stacking a second timer. The flag is cleared by cancelCountdown or when the
        // timer finishes, so later calls are ignored until then.
        if (countingDown) {
            return
        }
        // Set before the timer starts, and cleared only by onFinish or cancelCountdown.
        countingDown = true
        // With a 1000 ms interval each onTick lowers sy_time by one. A 30000 ms timer gives
        // roughly thirty ticks, enough to walk a 30-second task down to the claim state.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            /**
             * Callback fired on regular interval.
             * @param millisUntilFinished The amount of time until finished.
             */
            override fun onTick(millisUntilFinished: Long) {
                tickTaskCountdown()
            }

            /**
             * Callback fired when the time is up.
             */
            override fun onFinish() {
                // Clearing the flag lets the next bubble response start a fresh timer.
                countingDown = false
                countDownTimer = null
            }

        }
        countDownTimer?.start()

    }

    /**
     * Does nothing when no timer exists; onDestroy is the only caller here.
     */
    private fun cancelCountdown() {

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countingDown = false
            countDownTimer = null
        }

    }

    /** 每秒执行一次任务倒计时 */
    private fun tickTaskCountdown() {
        // The decrement happens before the test, so a task that arrives with sy_time 1 goes
        // straight to the claim label. With 5 the label shows "4S".
        taskItem!!.sy_time--
        // 气泡视频任务按钮处理
        if (taskItem!!.sy_time > 0) {
            binding.pointTitle.text = "${taskItem!!.sy_time}S"
            // Keeps the largest remaining time, which onTaskBubbleData turns into the timer
            // length.
            maxRemainSeconds =
                if (maxRemainSeconds < taskItem!!.sy_time) taskItem!!.sy_time else maxRemainSeconds

            binding.pointLayout.clearAnimation()
        }
        // 刷新任务按钮显示状态
        else {
            // At zero or below the button reads "claim reward" and runs the scale animation; the
            // positive branch clears that animation again.
            binding.pointTitle.text = "领取奖励"
            val animation = AnimationUtils.loadAnimation(context, R.anim.qy_anim_rp_scale)
            binding.pointLayout.startAnimation(animation)
        }

    }

    /**
     * Each fetch method follows the same pattern: create ApiService from the shared ApiClient,
     * wrap an empty BaseBean with buildRequestBody, and subscribe a callback inner class that
     * handles the result.
     */
    private fun fetchMyCenter() {
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getMyCenter(buildRequestBody(BaseBean<Any>())),
            MyCenterCallback(),
        )

    }

    private fun fetchRedrainData() {
        LogUtil.debug("DramaKsFragment", "getRedrainData  = ")
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getRedrainIndex(buildRequestBody(BaseBean<Any>())),
            RedrainDataCallback(),
        )


    }

    private fun fetchSignInfo() {
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getSignInfo(buildRequestBody(BaseBean<Any>())),
            SignInfoCallback(),
        )


    }

    private fun fetchTaskBubble() {
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getTaskBubble(buildRequestBody(BaseBean<Any>())),
            TaskBubbleCallback(),
        )

    }

    private fun fetchTaskList() {
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getTaskIndex(buildRequestBody(BaseBean<Any>())),
            TaskListCallback(),
        )

    }

    /**
     * Takes the first task with scene 7 and ticks it once at once, so the label and
     * maxRemainSeconds are set before any timer exists. Example: sy_time 31 becomes 30, the label
     * shows "30S", and a 30000 ms timer starts. With no scene-7 task, taskItem keeps its old value
     * and no timer starts. If a timer is already running from an earlier response, startCountdown
     * ignores the new request and the old timer goes on ticking the newly assigned taskItem.
     */
    private fun onTaskBubbleData(bean: MTaskBubbleData?) {
        maxRemainSeconds = 0
        for (task in bean!!.task_list) {
            if (task.scene == 7) {
                taskItem = task

                tickTaskCountdown()
                break
            }
        }

        // 气泡视频view显示处理
        binding.pointLayout.visibility = View.VISIBLE

        // Zero means the task is already claimable or absent, so no timer is needed.
        if (maxRemainSeconds > 0) {

            startCountdown((maxRemainSeconds * 1000).toLong())
        }
    }

    private fun showSignDialogIfNeeded() {
        if (canShowRedRain()) {
            return
        }
        if (signDialogShown) {
            return
        }

        if (signedToday) {
            return
        }

        Navigator.openSignDialog(activity, signData)
    }

    /**
     * A one-time guide kept in PrefsStore: the key starts at 0, and after the host's banner is
     * shown it becomes 1, so later rewards skip it. The cast requires MainDramaActivity as the
     * host.
     */
    private fun showTaskGuide() {

        val prefsStore = PrefsStore(context)
        // 一次性引导: 第一次领取任务后弹出
        val hasGuide = prefsStore.getInt("qy_drama_task_guide", 0)
        if (hasGuide == 0) {
            (activity as MainDramaActivity).showBanner()

            prefsStore.putInt("qy_drama_task_guide", 1)
        }
    }

    /**
     * Reads RuntimeData rather than a response, so the header also reflects amounts added locally
     * by addCoins and addWithdrawable after rewards.
     */
    private fun refreshBalances() {
        val iBalance = RuntimeData.getInstance().balance
        val iWithdrawable = RuntimeData.getInstance().withdrawable
        LogUtil.debug("DramaKsFragment", "refreshData myCoin = $iBalance")
        LogUtil.debug("DramaKsFragment", "refreshData myTxq = $iWithdrawable")
        binding.topLeftNum.text =
            formatMoney(iBalance)
        binding.topRightNum.text = iWithdrawable.toString()

    }

    /**
     * Divides by 10000 and truncates to two decimals. Example: 123456 becomes 12.3456 and then
     * "12.34". Going through the double's toString into BigDecimal keeps binary fraction noise out
     * of the scaled value.
     */
    private fun formatMoney(iBalance: Long): String {
        val suffix = iBalance.toDouble()
        val yuan = suffix / 10000.0
        val b1 = BigDecimal(yuan.toString())
        val strFormatMoney = b1.setScale(2, BigDecimal.ROUND_DOWN).toString()
        return strFormatMoney
    }


    /* 获取个人中心数据 */
    internal inner class MyCenterCallback :
        BaseFragment.FragmentDialogObserver<BaseResultBean<MMyCenter>>(false) {


        /**
         * A successful response overwrites five RuntimeData values and redraws the header; a
         * failed one only logs, so the header keeps its previous numbers.
         */
        override fun onSuccess(bean: BaseResultBean<MMyCenter>) {
            if (bean.doesSuccess()) {
                LogUtil.debug("DramaKsFragment", "getMyCenter 成功")
                // 保存数据
                RuntimeData.getInstance().setCoins(bean.data.todaycoin)
                RuntimeData.getInstance().setBalance(bean.data.credits)
                RuntimeData.getInstance().setSceneCode(bean.data.welfare)

                RuntimeData.getInstance().setWithdrawable(bean.data.txq_num)
                RuntimeData.getInstance().setTodayEarn(bean.data.fragment)
                refreshBalances()

            } else {
                LogUtil.debug("DramaKsFragment", "getMyCenter 失败")

            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.debug("DramaKsFragment", "getMyCenter 失败")
        }
    }

    /**
     * Stops the task timer and drops any pending loadDramaAd retry, so neither runs against a
     * destroyed fragment, then unregisters from EventBus and destroys the tube page.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
        retryHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)

        ksTubePage?.destroy()
    }

    /* 领取视频奖励 */
    internal inner class VideoLookedCallback(private val scene: Int) :
        BaseFragment.FragmentDialogObserver<BaseResultBean<MAdSuccess>>() {
        /**
         * Records the amounts, adds them to RuntimeData and refetches the bubble to get the task's
         * next wait time. It then shows the reward screen and, the first time only, the task
         * guide.
         */
        override fun onSuccess(bean: BaseResultBean<MAdSuccess>) {
            if (bean.doesSuccess()) {
                LogUtil.debug("DramaKsFragment", "sendVideoLooked 成功")
                // 保存数据
                coinReward = bean.data.amount
                txqReward = bean.data.txq_num

                RuntimeData.getInstance().addCoins(bean.data.amount)
                RuntimeData.getInstance().addWithdrawable(bean.data.txq_num)
                fetchTaskBubble()
                notifyRewardAmount(scene)

                showTaskGuide()

            } else {
                LogUtil.debug("DramaKsFragment", "sendVideoLooked 失败")
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.debug("DramaKsFragment", "sendVideoLooked 失败")
        }
    }


    /* 获取签到数据 */
    internal inner class SignInfoCallback :
        BaseFragment.FragmentDialogObserver<BaseResultBean<MSignData>>() {

        /**
         * Example for the milestone scan: with isSignDays 3 and milestone nums 1, 3, 7, the first
         * num above 3 is 7, so signDaysLeft becomes 4 and signDesc takes that item's desc.
         */
        override fun onSuccess(bean: BaseResultBean<MSignData>) {
            if (bean.doesSuccess()) {
                LogUtil.debug("DramaKsFragment", "getSignInfo 成功")
                // 保存数据
                signData = bean.data
                signedToday = bean.data.sign.user.isSignToday == 1
                val isSignDays = bean.data.sign.user.isSignDays
                for (item in bean.data.task_list) {
                    if (isSignDays < item.num) {
                        signDaysLeft = item.num - isSignDays
                        signDesc = item.desc
                        break
                    }
                }

                // The first popup check after launch happens here, once sign state is known.
                checkPopups()
            } else {
                LogUtil.debug("DramaKsFragment", "getSignInfo 失败")

            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.debug("DramaKsFragment", "getSignInfo 失败")
        }
    }


    /* 获取任务数据 */
    internal inner class TaskBubbleCallback :
        BaseFragment.FragmentDialogObserver<BaseResultBean<MTaskBubbleData>>() {

        /**
         * Success passes the data to onTaskBubbleData, which may reassign taskItem and start the
         * countdown; failure leaves the current state as it is.
         */
        override fun onSuccess(bean: BaseResultBean<MTaskBubbleData>) {
            if (bean.doesSuccess()) {
                LogUtil.debug("DramaKsFragment", "getTaskInfo 成功")
                // 保存数据
                onTaskBubbleData(bean.data)
            } else {
                LogUtil.debug("DramaKsFragment", "getTaskInfo 失败")

            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.debug("DramaKsFragment", "getTaskInfo 失败")
        }
    }


    /* 获取任务列表数据 */
    internal inner class TaskListCallback :
        BaseFragment.FragmentDialogObserver<BaseResultBean<MTaskListData>>() {

        /**
         * Only stores the daily list in RuntimeData for other screens; nothing in this fragment is
         * redrawn.
         */
        override fun onSuccess(bean: BaseResultBean<MTaskListData>) {
            if (bean.doesSuccess()) {
                val taskList = bean.data.task_list.daily

                RuntimeData.getInstance().setTaskList(taskList as ArrayList<MTaskItem>)
                LogUtil.debug("DramaKsFragment", "getTaskInfo 成功")
            } else {
                LogUtil.debug("DramaKsFragment", "getTaskInfo 失败")

            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.debug("DramaKsFragment", "getTaskInfo 失败")
        }
    }


    /**
     * Handler for the red-packet close button: hides the layout and asks the host to play the
     * scene-28 video through showVideoAd.
     */
    private fun openRedRainTask() {
        binding.rpLayout.visibility = View.GONE
        (activity as MainDramaActivity?)!!.showVideoAd(28)

    }

    /**
     * Passes both amounts as strings to the host's full-screen reward display; the scene tells the
     * host which flow produced the reward.
     */
    fun notifyRewardAmount(scene: Int) {
        (activity as MainDramaActivity?)!!.showRewardFull(scene, coinReward.toString(), txqReward.toString())

    }

    /* 获取今日红包视频数据 */
    internal inner class RedrainDataCallback :
        BaseFragment.FragmentDialogObserver<BaseResultBean<CRedrainDataBean>>(false) {

        /**
         * Only stores red_rain; the popup appears on a later checkPopups call, when canShowRedRain
         * allows it.
         */
        override fun onSuccess(bean: BaseResultBean<CRedrainDataBean>) {
            if (bean.doesSuccess()) {
                // 保存数据
                redrainBean = bean.data.red_rain

            } else {
                LogUtil.debug("DramaKsFragment", "getRedrainData 失败")
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.debug("DramaKsFragment", "getRedrainData 失败")
        }
    }


    /* 领取红包视频奖励 */
    internal inner class RedrainSuccessCallback(private val scene: Int) :
        BaseFragment.FragmentDialogObserver<BaseResultBean<MRedrainSuccessBean>>(true) {

        /**
         * Copies the server's remaining count into redrainBean, so canShowRedRain stops offering
         * red rain once sy_num reaches 0. This needs redrainBean to be set already.
         */
        override fun onSuccess(bean: BaseResultBean<MRedrainSuccessBean>) {
            if (bean.doesSuccess()) {
                // 保存数据
                redrainBean!!.sy_num = bean.data.sy_num
                coinReward = bean.data.award
                txqReward = bean.data.txq_num

                RuntimeData.getInstance().addCoins(bean.data.award)
                RuntimeData.getInstance()
                    .addWithdrawable(bean.data.txq_num)

                notifyRewardAmount(scene)

            } else {
                LogUtil.debug("DramaKsFragment", "getRedrainData 失败")
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.debug("DramaKsFragment", "getRedrainData 失败")
        }
    }


    /**
     * The order of checks matters. Status 4 gives the "task finished" toast. A positive countdown
     * ignores the tap silently. Status 3 gives the "limit reached" toast. Otherwise the host is
     * asked for a scene-7 drama video, which onRewardBack later routes to submitTaskReward.
     */
    private fun claimTaskReward() {
        if (taskItem!!.task_status == 4) {
            ToastUtil.showShort("任务已完成")
            return
        }
        if (taskItem!!.sy_time > 0) {
            return
        } else if (taskItem!!.task_status == 3) {
            ToastUtil.showShort("气泡视频已达上限")
        } else {
            val iview = activity as MainDramaActivity?

            iview!!.getDramaInfo(7, "fra_drama")
        }

    }

    /**
     * Zeroing the amounts first means a failed response leaves no stale values from an earlier
     * reward.
     */
    private fun submitTaskReward(taskId: Long, ecpm: String, scene: Int) {
        coinReward = 0
        txqReward = 0
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getZpAdReward(buildRequestBody(CTaskBean(taskId, ecpm))),
            VideoLookedCallback(scene)
        )
    }

    /**
     * The red-rain reward request carries only the ecpm string; RedrainSuccessCallback applies the
     * result.
     */
    private fun reportRedrainVideo(ecpm: String, scene: Int) {

        LogUtil.debug("DramaKsFragment", "onRedRainVideoBack  = ")

        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.awardRedrain(buildRequestBody(CPhoneCollectionBean(ecpm))), RedrainSuccessCallback(scene)
        )

    }

    /**
     * Two separate checks: scenes other than 7 and 28 are ignored, and scene 7 needs taskItem to
     * be set.
     */
    fun onRewardBack(ecpm: String, scene: Int) {
        LogUtil.debug("DramaKsFragment", "onRewardBack scene = $scene")

        // Scene 7 is the bubble video task and scene 28 the red-rain video. They match the values
        // passed to getDramaInfo and showRewardAd.
        if (scene == 7) {
            submitTaskReward(taskItem!!.id, ecpm, scene)
        }

        if (scene == 28) {
            reportRedrainVideo(ecpm, scene)
        }

    }

    private var ksTubePage: KsTubePage? = null
    private var tubeParam: KSTubeParam? = null
    /**
     * Bound to the main looper so retried loads touch fragments on the UI thread; onDestroy
     * removes every callback queued on it.
     */
    private val retryHandler = Handler(Looper.getMainLooper())

    /**
     * The tube parameters give two free episodes, unlock two at a time and turn off automatic
     * opening of the play page. Channel clicks therefore reach onTubeChannelClick, which opens
     * DramaKsDetailActivity with the same tubeParam.
     */
    private fun loadDramaAd() {
        var scene: KsScene = KsScene.Builder(AdConfig.KS_VIDEO_DRAMA_ID.toLong()).build()
        // 2.设置广告配置
        tubeParam = KSTubeParam.obtain()
            .setFreeEpisodeCount(2)
            .setUnlockEpisodeCount(2)
            .setUserId("")
            .setUserName("")
            .setDisableUnLockTipDialog(true)
            .setDisableAutoOpenPlayPage(true)
            .setDisableShowTubePanelEntry(false)

        ksTubePage = KsAdSDK.getLoadManager()
            // 1.使用生成的scene，tubeParam，通过loadTubePage加载短剧页面
            .loadTubePage(scene, tubeParam)

        // 页面未加载到时稍后重试
        if (ksTubePage == null) {


            retryHandler.postDelayed({
                loadDramaAd()
            }, 300)

            return
        }


        // 3.配置页面监听
        ksTubePage!!.setPageListener(ContentPageListener())
        ksTubePage!!.setVideoListener(ContentVideoListener())

        // 6.配置播放拦截监听
        ksTubePage!!.setPageInteractListener(object : KsTubePage.InteractListener {
            // Playback is blocked exactly when the item reports itself as locked.
            override fun isNeedBlock(item: KsContentPage.ContentItem): Boolean {
                LogUtil.debug("DramaKsFragment", "是否需要阻塞短剧播放 isNeedBlock = ${item.tubeData.isLocked}")
                return item.tubeData.isLocked

            }

            // Only logs; the RewardCallback is never invoked here.
            override fun showAdIfNeeded(
                activity: Activity?,
                item: KsContentPage.ContentItem?,
                callback: KsTubePage.RewardCallback?
            ) {
                LogUtil.debug("DramaKsFragment", "showAdIfNeeded")
            }

            override fun onTubeChannelClick(data: KSTubeChannelData?) {
                LogUtil.debug("DramaKsFragment", "短剧点击事件 onTubeChannelClick")

                // The click can arrive after the fragment detaches, when activity is null, so no
                // detail screen opens in that case.
                val activity = this@DramaKsFragment.activity
                if (activity != null) {
                    /* 开启短剧 */
                    DramaKsDetailActivity.start(
                        activity,
                        data,
                        tubeParam
                    )
                }


            }
        })

        // 4.将短剧频道页面添加到UI容器内(Fragment:getFragment())
        val transaction = this.childFragmentManager.beginTransaction()
        // commitAllowingStateLoss keeps a retry that runs after onSaveInstanceState from throwing
        // IllegalStateException; replace swaps out any page already in the container.
        transaction.replace(R.id.content_alliance_ad_container, ksTubePage!!.fragment)
            .commitAllowingStateLoss()


    }


    /**
     * True only when red rain data exists, the rain is not already on screen, sy_num is above 0
     * and the cooldown has passed since the last show.
     */
    private fun canShowRedRain(): Boolean {
        // redrainBean == null是还没请求到间隔信息
        // rainBgLayout 可见表示正在展示
        if (redrainBean == null || binding.rainBgLayout.visibility == View.VISIBLE) {
            return false
        }
        val currentTimeMillis = System.currentTimeMillis()

        //上次展示时间
        val lastShowTime = PrefsUtils.getRedrainShowTime()
        if (redrainBean!!.sy_num > 0) {
            // Example: cdtime 600 needs more than 600000 ms since the stored show time.
            if (currentTimeMillis - lastShowTime > redrainBean!!.cdtime * 1000) {

                return true
            }
        }

        return false
    }

    private var redrainBean: CRedrainBean? = null

    /**
     * Handler for tapping the red packet: asks the host for the scene-28 reward ad, which leads to
     * reportRedrainVideo through onRewardBack, then hides the packet.
     */
    private fun openRedRainAd() {
        val iview = activity as MainDramaActivity?

        iview!!.showRewardAd(
            28,
            "fra_drama"
        )
        binding.rpLayout.visibility = View.GONE

    }

    private fun showRedRain() {
        Analytics.StatTracker.getInstance()
            .track("RedRainView", "RedRainView", "SHOW", -1, "")
        Glide.with(requireContext()).load(R.mipmap.ic_hby).into(binding.rainBg)

        binding.rainBgLayout.visibility = View.VISIBLE
        // The show time is stored at once, so the cooldown counts from the moment the rain
        // appears, not from when the reward is claimed.
        PrefsUtils.setRedrainShowTime(System.currentTimeMillis())

        // After 3000 ms the rain gives way to the packet layout with the remaining count and a
        // round description.
        binding.rpLayout.postDelayed(
            Runnable {
                binding.rainBgLayout.visibility = View.GONE
                val bean = redrainBean
                if (bean != null) {
                    binding.rpNum.text = "今日剩" + bean.sy_num + "个红包"
                    // Integer division: cdtime 900 gives 15 and uses the matching image; 450 gives
                    // 7, which has no image, so the text "每7分钟一轮" is shown on a transparent
                    // background.
                    val minutes: Int = bean.cdtime / 60

                    val lookup = mapOf(
                        5 to R.mipmap.ic_drama_rp_dialog_5,
                        10 to R.mipmap.ic_drama_rp_dialog_10,
                        15 to R.mipmap.ic_drama_rp_dialog_15,
                        20 to R.mipmap.ic_drama_rp_dialog_20,
                        30 to R.mipmap.ic_drama_rp_dialog_30,
                    )

                    if (lookup.containsKey(minutes)) {

                        // containsKey was just checked, so the elvis fallback is never reached.
                        val value: Int = lookup[minutes] ?: R.color.touming
                        binding.rpDes.setBackgroundResource(value)
                        binding.rpDes.text = ""
                    } else {
                        binding.rpDes.setBackgroundResource(R.color.touming)
                        binding.rpDes.text = "每" + minutes + "分钟一轮"
                    }
                }
                binding.rpLayout.visibility = View.VISIBLE
            }, 3000
        )

    }


    override fun onPause() {
        super.onPause()

    }

    /**
     * Later resumes refresh the center data and check popups. Every resume redraws the header from
     * RuntimeData and refetches the bubble, which re-ticks the current task.
     */
    override fun onResume() {
        super.onResume()
        logResume("DramaKsFragment")
        if (firstResume) {
            firstResume = false
        } else {
            fetchMyCenter()
            checkPopups()
        }
        refreshBalances()
        fetchTaskBubble()

    }

    /**
     * A pending popup flagged in RuntimeData blocks every popup here. Otherwise the login dialog
     * (when is_xs_award is 1), the sign dialog (when not signed today) and red rain are tried in
     * that order, and each early return stops the rest for this call.
     */
    private fun checkPopups() {
        val showUpdate = RuntimeData.getInstance().hasPopup
        if (showUpdate) {
            return
        }

        if (loginDialogShown) {
            loginDialogShown = false

            /* 处理弹窗逻辑 */
            val mLogin = RuntimeData.getInstance().loadLogin()
            if (mLogin != null && mLogin.is_xs_award == 1) {
                val intent = Intent()
                intent.setClass(requireActivity(), LoginDramaDialogActivity::class.java)
                requireActivity().startActivity(intent)
                return
            }

        }

        if (signDialogShown) {
            signDialogShown = false

            if (!signedToday) {
                Navigator.openSignDialog(activity, signData)
                return
            }
        }

        if (canShowRedRain()) {
            showRedRain()
        }

    }

    /**
     * Nested rather than inner, so these listeners hold no reference to the fragment; they only
     * log page events.
     */
    class ContentPageListener : KsContentPage.PageListener {
        override fun onPageEnter(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onPageEnter")
        }

        override fun onPageLeave(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onPageLeave")
        }

        override fun onPagePause(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onPagePause")
        }

        override fun onPageResume(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onPageResume")
        }
    }

    /**
     * Only logs playback events; like ContentPageListener it keeps no fragment reference.
     */
    class ContentVideoListener : KsContentPage.VideoListener {
        override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onVideoPlayCompleted")
        }

        override fun onVideoPlayError(item: KsContentPage.ContentItem?, what: Int, extra: Int) {
            LogUtil.debug("DramaKsFragment", "onVideoPlayError")
        }

        override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onVideoPlayPaused")
        }

        override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onVideoPlayResume")
        }

        override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
            LogUtil.debug("DramaKsFragment", "onVideoPlayStart")
        }
    }

    companion object
}
