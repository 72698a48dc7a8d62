/*
 * Hosts a Kuaishou short-drama content page and runs two reward loops over it: unlocking a locked
 * episode by watching a rewarded video (scene 36), and a countdown circle that pays per round and
 * offers a red packet (scene 37). The SDK page is loaded into fl_container, and its video listener
 * pauses or resumes the circle as playback stops and starts. Both loops share rewardScene, which
 * decides where the base class's ad callbacks send the ecpm report and how a returning reward
 * dialog is handled. Server replies credit RuntimeData, and the granted gold and txq amounts
 * decide whether a result screen opens after the video closes.
 */
package com.xq.qyad.ui.v2.drama

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bytedance.sdk.dp.DPSdk
import com.hzrslkj.zlw.R
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsContentPage.ContentItem
import com.kwad.sdk.api.KsContentPage.PageListener
import com.kwad.sdk.api.KsContentPage.VideoListener
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.KsTubePage.InteractListener
import com.kwad.sdk.api.KsTubePage.RewardCallback
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.bean.dt.CTaskBall
import com.xq.qyad.bean.dt.MTaskBall
import com.xq.qyad.bean.task.CTaskLocalData
import com.xq.qyad.databinding.ActDramaKsDetailBinding
import com.xq.qyad.ui.BaseActivity
import com.xq.qyad.ui.BaseAdActivity
import com.xq.qyad.ui.dialog.RewardAdFullActivity
import ad.bean.AdEvent
import app.api.ApiClient
import app.api.ApiService
import android.widget.PopupWindow
import app.launch.AdConfig
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.RuntimeData

class DramaKsDetailActivity : BaseAdActivity() {

    companion object {
        private const val TAG = "DramaKsDetailActivity"

        /**
         * Passes both SDK objects as serializable extras, which onCreate reads back under the same
         * keys; either may be null.
         */
        fun start(activity: Activity, channelData: KSTubeChannelData?, tubeParam: KSTubeParam?) {
            val intent = Intent(activity, DramaKsDetailActivity::class.java)
            intent.putExtra("KEY_PARAM", channelData)
            intent.putExtra("KEY_PARAM_2", tubeParam)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActDramaKsDetailBinding
    private var adLayout: RelativeLayout? = null
    /**
     * Holds 36 while an episode unlock ad runs and 37 for the circle red packet. logAdInfo,
     * onRewardDialogBack and the result screen all branch on it, so it must be set before the ad
     * starts.
     */
    private var rewardScene = 0
    private var tubeParam: KSTubeParam? = null
    private var channelData: KSTubeChannelData? = null

    private var contentPage: KsContentPage? = null
    private var tubePage: KsTubePage? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Set by startRewardFlow and answered later, when the reward dialog returns or the ad fails.
     */
    private var currentItem: ContentItem? = null
    private var rewardCallback: RewardCallback? = null
    /**
     * Reset to false each time an unlock flow starts, and set only when a scene-36 reward dialog
     * returns.
     */
    private var rewardGranted = false
    private var taskInfo: AdEvent? = null
    /**
     * Amounts granted by the last ad report. logAdInfo zeroes both before each report, and
     * onVideoClosed skips the result screen while both are zero or less.
     */
    private var goldCount = 0L
    private var txqCount = 0L
    // ============ 快手转圈 ============
    private var isPointPaused = false
    /**
     * Supplies the countdown length (cdtime) from the single fetch made in onCreate.
     */
    private var taskBall: MTaskBall? = null
    /**
     * Rounds counted since the last reset, compared with maxCount to stop the circle after three.
     */
    private var currentCount = 0
    private val maxCount = 3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActDramaKsDetailBinding.inflate(
            layoutInflater
        )

        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor =
                ContextCompat.getColor(this, R.color.black)
        }
        // Unchecked casts: a missing extra yields null, which loadKsTubePage passes on to the SDK.
        channelData = intent.getSerializableExtra("KEY_PARAM") as KSTubeChannelData?
        tubeParam = intent.getSerializableExtra("KEY_PARAM_2") as KSTubeParam?
        adLayout = binding.lockLayout

        binding.tixianBtn.setOnClickListener { Navigator.openTixian(this) }
        if (DPSdk.isStartSuccess()) {
            init()
        }

        // The listener is attached before fetchTaskBall, so the countdown that the reply starts
        // already reports limits and taps.
        initPointView()
        showBalanceView()
        fetchTaskBall()

        loadKsTubePage()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.dramaPoint.release()
        if (popupWindow != null) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        showBalanceView()
    }

    fun init() {
    }

    /**
     * 创建 PageListener
     */
    private fun createPageListener(): PageListener {
        return PageListenerImpl()
    }

    /**
     * 创建 VideoListener
     */
    private fun createVideoListener(): VideoListener {
        return object : VideoListener {
            override fun onVideoPlayStart(item: ContentItem) {
                LogUtil.log(TAG, "播放Start: $item")
                resumePointView()
            }

            override fun onVideoPlayResume(item: ContentItem) {
                LogUtil.log(TAG, "播放Resume: $item")
                resumePointView()
            }

            override fun onVideoPlayPaused(item: ContentItem) {
                LogUtil.log(TAG, "播放Paused: $item")
                pausePointView()
            }

            override fun onVideoPlayCompleted(item: ContentItem) {
                LogUtil.log(TAG, "播放Completed: $item")
                resumePointView()
            }

            override fun onVideoPlayError(item: ContentItem, what: Int, extra: Int) {
                LogUtil.log(TAG, "播放Error: $item")
                pausePointView()
            }
        }
    }

    private fun setupTubePage() {
        // tubePage is assigned in loadKsTubePage just before this call, so calling this any
        // earlier throws on the !! access.
        tubePage!!.setPageListener(createPageListener())
        tubePage!!.setVideoListener(createVideoListener())
        tubePage!!.setPageInteractListener(object : InteractListener {
            override fun onTubeChannelClick(kSTubeChannelData: KSTubeChannelData) {
                LogUtil.log(TAG, "onTubeChannelClick: $kSTubeChannelData")
            }

            override fun isNeedBlock(contentItem: ContentItem): Boolean {
                // Returns the tube's lock flag, so locked episodes are reported as blocked.
                return contentItem.tubeData.isLocked()
            }

            override fun showAdIfNeeded(
                activity: Activity,
                contentItem: ContentItem,
                rewardCallback: RewardCallback
            ) {
                LogUtil.log(TAG, "showAdIfNeeded: $contentItem")
                val kSTubeData = contentItem.tubeData
                // Fills the lock overlay with the episode number, today's unlock count and the
                // drama name, then shows it and stops the circle while it is up.
                binding.lockLayoutTitleLayoutCount.setText(kSTubeData?.episodeNumber.toString())
                binding.lockLayoutNum.setText(getUnlockText())
                binding.lockLayoutTitleLayoutTitle.setText(contentItem.tubeData?.tubeName)
                adLayout?.visibility = View.VISIBLE
                pausePointView()
                // Each call sets these handlers again, so the buttons always act on the most
                // recent item and its callback.
                binding.lockLayoutGet.setOnClickListener(View.OnClickListener {
                    startRewardFlow(contentItem, rewardCallback)
                })
                binding.lockLayoutClose.setOnClickListener(View.OnClickListener {
                    adLayout?.visibility = View.GONE
                    // Closing without watching reports failure code 2 to the SDK, the same code
                    // onRewardFailed uses.
                    rewardCallback.onRewardFail(2)
                })
            }
        })
    }

    /**
     * 初始化转圈视图
     */
    private fun initPointView() {

        LogUtil.log(TAG, "initDramaPointView")
        binding.dramaPoint.setListener(object : DramaPointView.DramaPointListener {
            // Runs when a countdown round ends. After three counted rounds the view is marked as
            // maxed out; otherwise the countdown starts again.
            override fun onLimit() {
                if (currentCount >= maxCount) {
                    binding.dramaPoint.setMaxReached(true)
                } else {
                    showPointView()
                }
            }

            override fun onTap() {
                increaseCount()
            }

            override fun onTaskRequest() {
                // Blocks countdown restarts until the red-packet dialog returns or its ad is
                // cancelled; both paths call resetPointState.
                isPointPaused = true
                rewardScene = 37
                startRewardDialogWithContent(
                    this@DramaKsDetailActivity,
                    "短剧转圈红包",
                    "领${10}次短剧转圈红包拿额外奖励",
                    "", 37
                )
            }
        })
    }

    fun onRewardFailed() {
        rewardCallback?.onRewardFail(2)
    }

    fun onRewardArrived() {
        rewardCallback?.onRewardArrived()
    }

    /**
     * 设置转圈进度
     */
    private fun setPointProgress(rewardType: Int, value: Int) {
        binding.dramaPoint.showAward(rewardType, value)
    }


    /**
     * 短剧锁结果回调
     */
    private fun onDramaLockResult() {
        // Answers the SDK callback stored by startRewardFlow, then branches on rewardGranted,
        // which onRewardDialogBack sets to true before calling here.
        onRewardArrived()
        LogUtil.log(TAG, "lockDramaSuccess lockDramaSuccess = ${Unit}")
        if (rewardGranted) {
            onRewardArrived()
        } else {
            onRewardFailed()
        }
    }

    //累加
    private fun increaseCount() {
        // Example: at 2, a tap makes 3, the label shows "3/3", and the next onLimit marks the view
        // as maxed out instead of restarting. Below the limit, the label is refreshed by
        // showPointView on the next restart.
        currentCount++
        if (currentCount >= maxCount) {
            binding.dramaPoint.setCountShow("$currentCount/$maxCount")
        }

        // Every counted round is also reported to the server, and the credit comes back in
        // NewsCountCallback.
        reportNewsCount()

    }

    /**
     * 暂停转圈
     */
    private fun pausePointView() {
        LogUtil.log(TAG, "pauseDramaPointView")
        binding.dramaPoint.pause()
    }

    /**
     * 重置快手转圈状态
     */
    private fun resetPointState() {
        // Clearing both lets showPointView restart the circle from "0/3" after the red-packet flow
        // ends.
        isPointPaused = false
        currentCount = 0

        showPointView()

    }

    override fun onAdCancelled(type: Int) {
        super.onAdCancelled(type)
        // A cancelled ad restarts the circle whichever scene was running.
        resetPointState()
    }

    override fun onRewardDialogBack() {
        super.onRewardDialogBack()
        LogUtil.log(TAG, "onRewardDialogBack")
        // Scene 37 returns to a fresh circle. Scene 36 counts as a granted unlock and answers the
        // SDK's reward callback.
        if (rewardScene == 37) {
            LogUtil.log(TAG, "onRewardDialogBack SCENE_DRAMA_CIRCLE")
            //红包 重置计数
            resetPointState()
        } else if (rewardScene == 36) {
            LogUtil.log(TAG, "onRewardDialogBack SCENE_DRAMA")
            rewardGranted = true
            onDramaLockResult()
        }
    }

    //恢复
    private fun resumePointView() {
        LogUtil.log(TAG, "resumeDramaPointView")
        binding.dramaPoint.resume()
    }

    override fun onVideoClosed() {
        super.onVideoClosed()
        // 处理激励视频结束后的逻辑
        if (txqCount <= 0 && goldCount <= 0) {
            return
        }
        val intent = Intent()
        intent.setClass(this, RewardAdFullActivity::class.java)
        intent.putExtra("coin", goldCount.toString())
        intent.putExtra("scene", rewardScene)
        intent.putExtra("txq", txqCount.toString())
        // Hands both amounts and the scene to the result screen, started with request code 10086.
        this.startActivityForResult(intent, 10086)
    }

    /**
     * 发送任务浮球奖励
     */
    private fun reportNewsCount() {
        val apiService: ApiService = ApiClient.getInstance().create(ApiService::class.java)
        // Task-ball scene 4 with an empty network id asks for the per-round credit.
        val requestBody = getRequestBody(CTaskBall(4, ""))
        ApiClient.getInstance().subscribe(
            apiService.awardTaskBall(requestBody),
            NewsCountCallback()
        )
    }

    /**
     * 上报广告奖励
     */
    fun sendAdAward(netWorkid: String, type: Int) {
        val apiService: ApiService = ApiClient.getInstance().create(ApiService::class.java)
        // Sends the ecpm string as the network id for an episode unlock. AdAwardCallback keeps the
        // granted gold and txq for onVideoClosed.
        val requestBody = getRequestBody(
            CAdAwardCreate(
                netWorkid, type,
            )
        )
        ApiClient.getInstance().subscribe(
            apiService.createAdAward(requestBody),
            AdAwardCallback()
        )
    }

    /**
     * 短剧转圈奖励到服务器
     */
    private fun sendDramaCircleReward(netWorkid: String, type: Int) {
        Log.d(TAG, "sendDramaCircleRewardToServer")
        val apiService: ApiService =
            ApiClient.getInstance().create(ApiService::class.java)
        // Same task-ball scene 4, now carrying the ecpm string for the red-packet upgrade.
        val requestBody = getRequestBody(CTaskBall(4, netWorkid))
        ApiClient.getInstance().subscribe(
            apiService.upgradeTaskBall(requestBody),
            TaskBallUpgradeCallback()
        )
    }

    /**
     * 启动奖励流程
     */
    private fun startRewardFlow(contentItem: ContentItem, callback: RewardCallback) {
        currentItem = contentItem
        rewardCallback = callback
        // Hides the overlay and clears the grant flag before setting scene 36, so logAdInfo and
        // onRewardDialogBack treat this ad as an unlock.
        adLayout?.visibility = View.GONE
        rewardGranted = false
        rewardScene = 36
        showRewardVideo(36)
    }

    /**
     * 获取任务浮球
     */
    private fun fetchTaskBall() {
        val apiService: ApiService =
            ApiClient.getInstance().create(ApiService::class.java)
        // TaskBallCallback stores the reply and starts the first countdown.
        val requestBody = getRequestBody(CTaskBall(4, ""))
        ApiClient.getInstance().subscribe(
            apiService.getTaskBallIndex(requestBody),
            TaskBallCallback()
        )
    }

    /**
     * 加载快手短剧页面
     */
    private fun loadKsTubePage() {
        // The scene id comes from AdConfig. tubeParam and channelData are the extras read in
        // onCreate.
        val scene: KsScene = KsScene.Builder(AdConfig.KS_VIDEO_DRAMA_ID).build()
        tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        contentPage = tubePage!!.loadTubeContentPage(channelData)
        // commitAllowingStateLoss lets the fragment swap go through even after the activity's
        // state has been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, contentPage!!.getFragment())
            .commitAllowingStateLoss()
        setupTubePage()
    }

    /**
     * 显示转圈视图
     */
    private fun showPointView() {
        LogUtil.log(TAG, "showDramaPointView")
        if (isPointPaused) return
        LogUtil.log(TAG, "showDramaPointView start")

        // taskBall is only set by TaskBallCallback on success; a call before that response
        // arrives, or after it failed, returns here without starting. Paths that reach this line: onLimit,
        // resetPointState and the fetch callback itself.
        val seconds: Int = taskBall?.cdtime ?: return
        binding.dramaPoint.start(seconds)

        // Example: right after a reset the label reads "0/3".
        binding.dramaPoint.setCountShow("$currentCount/$maxCount")
    }

    /**
     * 获取解锁文案
     */
    private fun getUnlockText(): String {
        // Returns an empty string when the list is null or has no scene-36 entry, which leaves the
        // overlay line blank. For example, vtimes 2 and times 5 give 今日解锁短剧次数（2/5）.
        val taskInfoList: ArrayList<CTaskLocalData>? = RuntimeData.getInstance().getTaskList()
        if (taskInfoList == null) {
            return ""
        }
        for (info in taskInfoList) {
            if (info.scene == 36) {
                return ("今日解锁短剧次数（" + info.vtimes + "/" + info.times + "）")
            }
        }
        return ""
    }

    /**
     * 更新余额显示
     */
    private fun showBalanceView() {
        val convertMoney: Long? = RuntimeData.getInstance().getWithdrawable()
        // String concatenation renders a null amount as the text "null".
        binding.goldNum.text = "" + convertMoney
    }

    override fun logAdInfo(info: AdEvent) {
        super.logAdInfo(info)
        // Zeroing first means that without a successful reply, onVideoClosed has nothing to show.
        goldCount = 0
        txqCount = 0
        // The ad's ecpm, as text, goes in the network id field for both scenes; any other scene
        // sends no report.
        val netWorkid: String = info.getEcpm().toString()
        taskInfo = info
        if (rewardScene == 37) {
            sendDramaCircleReward(netWorkid, 37)
        } else if (rewardScene == 36) {
            // 处理短剧奖励逻辑
            sendAdAward(netWorkid, 36)
        }
    }

    inner class TaskBallCallback :
        BaseActivity.ActivityDialogObserver<BaseResultBean<MTaskBall>>(false) {
        override fun onSuccess(response: BaseResultBean<MTaskBall>) {
            // Only a successful reply sets taskBall and starts the countdown. After a failure the
            // circle does not start.
            if (response.doesSuccess()) {
                LogUtil.log("DramaKsDetailActivity", "getTaskFloatBall 成功")
                taskBall = response.data
                showPointView()
            } else {
                LogUtil.log("DramaKsDetailActivity", "getTaskFloatBall 失败")
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.log("DramaKsDetailActivity", "getTaskFloatBall 失败")
        }
    }

    inner class NewsCountCallback :
        BaseActivity.ActivityDialogObserver<BaseResultBean<MTaskBall>>(false) {
        override fun onSuccess(response: BaseResultBean<MTaskBall>) {
            if (response.doesSuccess()) {
                LogUtil.log("DramaKsDetailActivity", "sendNewsCountToServer 成功")
                // credit_type 2 is added to the withdrawable balance and any other type to coins.
                // The view then shows the award and the balance is redrawn.
                if (response.data.credit_type == 2) {
                    RuntimeData.getInstance().addWithdrawable(response.data.credit.toLong())
                } else {
                    RuntimeData.getInstance().addCoins(response.data.credit.toLong())
                }
                setPointProgress(response.data.credit_type, response.data.credit)
                showBalanceView()
            } else {
                LogUtil.log("DramaKsDetailActivity", "sendNewsCountToServer 失败")
            }
        }
    }

    inner class AdAwardCallback :
        BaseActivity.ActivityDialogObserver<BaseResultBean<MAdAwardCreate>>() {
        override fun onSuccess(response: BaseResultBean<MAdAwardCreate>) {
            if (response.doesSuccess()) {
                LogUtil.log("DramaKsDetailActivity", "onStepVideoBack 成功")
                // Kept for onVideoClosed, which opens the result screen with these values.
                goldCount = response.data.gold
                txqCount = response.data.txq_num
                RuntimeData.getInstance().addCoins(response.data.gold)
                RuntimeData.getInstance().addWithdrawable(response.data.txq_num)
            } else {
                LogUtil.log("DramaKsDetailActivity", "onStepVideoBack 失败")
            }
        }

        override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.log("DramaKsDetailActivity", "sendVideoLooked 失败")
        }
    }

    inner class TaskBallUpgradeCallback :
        BaseActivity.ActivityDialogObserver<BaseResultBean<MTaskBall>>() {
        override fun onSuccess(response: BaseResultBean<MTaskBall>) {
            if (response.doesSuccess()) {
                LogUtil.log("DramaKsDetailActivity", "sendTaskFloatBallUpgrade 成功")
                // Plays the same role as in AdAwardCallback for the red packet, with amount and
                // txq_num widened to Long.
                goldCount = response.data.amount.toLong()
                txqCount = response.data.txq_num.toLong()
                RuntimeData.getInstance().addCoins(goldCount)
                RuntimeData.getInstance().addWithdrawable(txqCount)
            } else {
                LogUtil.log("DramaKsDetailActivity", "sendTaskFloatBallUpgrade 失败")
            }
        }
    }
}
