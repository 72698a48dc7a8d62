/*
 * Hosts a short-drama player from the DP SDK and adds paid unlocking, a tap-reward task ball and
 * reward crediting around it. Before launch, the caller hands over the drama through
 * assignPendingDrama. onCreate reads the launch extras and builds the SDK widget, whose fragment
 * fills fl_container. The SDK then asks isNeedBlock for each episode; a blocked episode brings up
 * the lock overlay, and watching a scene-36 reward video moves the stored unlock index forward and
 * writes it to the database. A separate scene-37 flow runs the countdown point view: taps are
 * credited by the server, and its ad reward is shown in RewardAdFullActivity once the video
 * closes.
 */
package com.xq.qyad.ui.v2.drama

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import ad.bean.AdEvent
import app.api.ApiClient
import app.api.ApiService
import app.drama.dao.RslDrama
import app.model.CDramaDetailHIsUnlock
import app.model.CDramaDetailSearchUnlock
import app.model.CDramaDetailUnlock
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.RuntimeData
import app.widget.DialogHelper
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.bean.dt.CTaskBall
import com.xq.qyad.bean.dt.MTaskBall
import com.xq.qyad.database.RslDatabase
import com.xq.qyad.databinding.ActDramaDetailBinding
import com.xq.qyad.ui.BaseAdActivity
import com.xq.qyad.ui.dialog.RewardAdFullActivity
import com.xq.qyad.ui.v2.drama.choseview.DramaChoseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Base-class hooks such as logAdInfo, onRewardDialogBack, onVideoClosed and onAdCancelled carry
 * the ad results back in. The currentScene field decides which reward flow each hook serves.
 */
class DramaDetailActivity : BaseAdActivity() {

    private lateinit var binding: ActDramaDetailBinding
    
    /**
     * Points at binding.lockLayout once onCreate runs. It is the lock overlay that showAdIfNeeded
     * shows and that the unlock and close paths hide.
     */
    private var overlayLayout: RelativeLayout? = null
    /**
     * Stays null until init() runs, and init() only runs when DPSdk.isStartSuccess() is true in
     * onCreate, so every use goes through a null-safe call.
     */
    private var dramaDetailWidget: IDPWidget? = null
    private var initialized = false

    /**
     * Copied from the companion's pendingDrama in onCreate. Many later paths use currentDrama!!,
     * so they need the caller to have set pendingDrama before starting this activity.
     */
    private var currentDrama: DPDrama? = null
    /**
     * Comes from the "key_drama_unlock_index" extra, with 1 as the default. isNeedBlock and the
     * overlay's close button fall back to it when a drama id has no entry in unlockIndexMap.
     */
    private var initialUnlockIndex: Int = 0
    /**
     * Maps a drama id to the highest episode the user may watch without an ad. Episodes above it
     * are blocked unless they appear in lockedIndexMap.
     */
    private val unlockIndexMap = mutableMapOf<Long, Int>()
    /**
     * Maps a drama id to the episodes unlocked one at a time by reward videos. isNeedBlock lets
     * these through even when they are above the unlock index.
     */
    private val lockedIndexMap = mutableMapOf<Long, MutableList<Int>>()
    private var currentIndex = 1
    private var currentDuration: Int = 0
    private var infiniteScrollEnabled: Boolean = true
    private var customReportEnabled: Boolean = false
    private var hideLeftTopTips: Boolean = false
    private var hideMore: Boolean = true

    /**
     * Both values are passed to DPDramaDetailConfig. onCreate overwrites them from extras, with -1
     * as the default when an extra is absent.
     */
    private var freeSet = 5
    private var lockSet = 2

    private var mode = "specific"

    /**
     * lazy reads the launch intent only on first access, which happens after onCreate has the
     * intent.
     */
    private val isFromCardLazy: Boolean by lazy {
        intent?.getBooleanExtra("is_from_card", false) ?: false
    }
    /**
     * getLongExtra returns -1 when "from_gid" is missing. The value is null only if the intent
     * itself is null.
     */
    private val fromGidLazy: Long? by lazy {
        intent?.getLongExtra("from_gid", -1L)
    }

    /**
     * Set to 36 by bindVideoDrama and to 37 by onTaskRequest. logAdInfo, onRewardDialogBack and
     * onVideoClosed branch on it to decide which server call and follow-up belong to the ad just
     * shown.
     */
    private var currentScene = 0
    
    /**
     * These fields are static, so pendingDrama outlives the activity and is shared by every
     * instance. Each launch reads whatever drama was assigned last.
     */
    companion object {
        private const val TAG = "DramaDetailActivity"
        private var pendingDrama: DPDrama? = null
        private var scriptTipsTopMargin = -1
        private var enterFrom = DPWidgetDramaDetailParams.DPDramaEnterFrom.DEFAULT

        /**
         * Must be called before starting DramaDetailActivity. onCreate only builds currentDrama
         * and the widget when pendingDrama is non-null.
         */
        fun assignPendingDrama(drama: DPDrama?) {
            pendingDrama = drama
        }
    }

    /**
     * Passed to the widget config through adListener(). Every callback only logs the SDK's ad
     * event map and changes no state.
     */
    private val adListener: IDPAdListener = object : IDPAdListener() {
        override fun onDPAdClicked(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdClicked map = $map")
        }

        override fun onDPAdFillFail(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdFillFail map = $map")
        }

        override fun onDPAdPlayComplete(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdPlayComplete map = $map")
        }

        override fun onDPAdPlayContinue(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdPlayContinue map = $map")
        }

        override fun onDPAdPlayPause(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdPlayPause map = $map")
        }

        override fun onDPAdPlayStart(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdPlayStart: map = $map")
        }

        override fun onDPAdRequest(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdRequest map =  $map")
        }

        override fun onDPAdRequestFail(code: Int, message: String?, map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdRequestFail map = $map")
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdRequestSuccess map = $map")
        }

        override fun onDPAdShow(map: Map<String, Any>) {
            LogUtil.d(TAG, "onDPAdShow map = $map")
        }
    }

    /**
     * Passed to the SDK through .listener(dramaListener). It decides episode locking through
     * isNeedBlock and showAdIfNeeded, and it keeps the header texts and currentDrama in step with
     * playback.
     */
    private var dramaListener: IDPDramaListener? = object : IDPDramaListener() {
        override fun onDPRequestStart(map: Map<String, Any>?) {
            super.onDPRequestStart(map)
            LogUtil.d(TAG, "onDPRequestStart:$map")
        }

        // The SDK calls this for an episode that isNeedBlock reported as blocked. The overlay
        // shows the drama's unlock index plus one as the next episode, or "null" text if the id
        // has no entry. The overlay's buttons keep the SDK callback so onLockDramaSuccess can
        // later call onDramaRewardArrived on it.
        override fun showAdIfNeeded(
            dpDrama: DPDrama?,
            callback: IDPDramaListener.Callback?,
            map: Map<String, Any>?
        ) {
            super.showAdIfNeeded(dpDrama, callback, map)
            LogUtil.d(TAG, "showAdIfNeeded:$map")
            dpDrama?.let { drama ->
                binding.lockLayoutTitleLayoutCount.text = (unlockIndexMap[drama.id]?.plus(1)).toString()
                binding.lockLayoutTitleLayoutTitle.text = drama.title
                binding.lockLayoutNum.text = getTodayUnlockText()
                overlayLayout?.visibility = View.VISIBLE



                // The countdown on the point view stops while the lock overlay is up and resumes
                // on the next onDPVideoPlay or onDPVideoContinue.
                pauseDramaPointView()

                // The buttons are wired only when the widget exists. Closing the overlay sends
                // playback back to the last unlocked episode, so the blocked one is not watched.
                dramaDetailWidget?.let { widget ->
                    binding.lockLayoutGet.setOnClickListener {
                        bindVideoDrama(drama, callback, widget)
                    }
                    binding.lockLayoutClose.setOnClickListener {
                        overlayLayout?.visibility = View.GONE
                        widget.setCurrentDramaIndex(unlockIndexMap[drama.id] ?: initialUnlockIndex)
                    }
                }
            }
        }


        // Worked example: with an unlock index of 3 and a locked list of [5], index 4 returns true
        // and gets blocked, while 3 and 5 return false. A null drama never blocks.
        override fun isNeedBlock(
            drama: DPDrama?,
            index: Int,
            map: Map<String, Any>?
        ): Boolean {
            if (drama == null) return false
            LogUtil.d(TAG, "isNeedBlock: index = $index")
            val unlockIndex = unlockIndexMap[drama.id] ?: initialUnlockIndex
            val lockedIndexList = lockedIndexMap[drama.id] ?: mutableListOf()
            return index > unlockIndex && index !in lockedIndexList
        }

        override fun onDPRequestSuccess(list: List<Map<String, Any>>?) {
            super.onDPRequestSuccess(list)
            list?.let {
                for (item in it) {
                    LogUtil.d(TAG, "onDPRequestSuccess:$item")
                }
            }
        }

        override fun onDPRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
            super.onDPRequestFail(code, msg, map)
            LogUtil.d(TAG, "onDPRequestFail:$map")
        }

        // Reads "index" from the play map and writes it into currentDrama, then posts three unlock
        // events carrying the drama id and index for other screens. currentDrama!! throws if no
        // pending drama was supplied at launch. The point view resumes on every play, even when
        // the map has no integer index.
        override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
            super.onDPVideoPlay(map)
            LogUtil.d(TAG, "onDPVideoPlay:$map")
            (map?.get("index") as? Int)?.let {
                currentIndex = it
                currentDrama!!.index = currentIndex
                EventBus.getDefault().post(CDramaDetailUnlock(currentDrama!!.id, currentIndex))
                EventBus.getDefault().post(CDramaDetailHIsUnlock(currentDrama!!.id, currentIndex))
                EventBus.getDefault().post(CDramaDetailSearchUnlock(currentDrama!!.id, currentIndex))
                refreshDramaInfo()
            }
            resumeDramaPointView()
        }

        override fun onDPVideoPause(map: Map<String, Any>?) {
            super.onDPVideoPause(map)
            LogUtil.d(TAG, "onDPVideoPause:$map")
            pauseDramaPointView()
        }

        override fun onDPVideoContinue(map: Map<String, Any>?) {
            super.onDPVideoContinue(map)
            LogUtil.d(TAG, "onDPVideoContinue:$map")
            resumeDramaPointView()
        }

        override fun onDPVideoOver(map: Map<String, Any>?) {
            super.onDPVideoOver(map)
            LogUtil.d(TAG, "onDPVideoOver:$map")
        }

        override fun onDPSeekTo(duration: Int, progress: Long) {
            super.onDPSeekTo(duration, progress)
            LogUtil.d(TAG, "onDPSeekTo:")
        }

        override fun onDPVideoCompletion(map: Map<String, Any>?) {
            super.onDPVideoCompletion(map)
            LogUtil.d(TAG, "onDPVideoCompletion:$map")
        }

        // Only updates the header text for the new page index. currentDrama.index is changed in
        // onDPVideoPlay, not here.
        override fun onDPPageChange(index: Int, map: Map<String, Any>?) {
            super.onDPPageChange(index, map)
            LogUtil.d(TAG, "onDPPageChange:$map")
            (map?.get("index") as? Int)?.let {
                updateDramaInfo(it)
            }
        }

        // Copies the new title and total into currentDrama only when the map values have the
        // expected types, then redraws the header using the stored index.
        override fun onDramaSwitch(map: Map<String, Any>?) {
            super.onDramaSwitch(map)
            LogUtil.d(TAG, "onDramaSwitch:$map")
            map?.get("title")?.let {
                if (it is String) {
                    currentDrama?.title = it
                }
            }
            map?.get("total")?.let {
                if (it is Int) {
                    currentDrama?.total = it
                }
            }
            refreshDramaInfo()
        }

        override fun onDPClose() {
            super.onDPClose()
            LogUtil.d(TAG, "onDPClose")
        }

        override fun onUnlockDialogAction(
            action: String?,
            map: Map<String, Any>?
        ) {
            super.onUnlockDialogAction(action, map)
            map?.let {
                LogUtil.d(TAG, "onUnlockDialogAction: action=$action map=$it")
            }
        }

        override fun onDramaGalleryShow(map: Map<String, Any>?) {
            super.onDramaGalleryShow(map)
            map?.let {
                LogUtil.d(TAG, "onDramaGalleryShow: $it")
            }
        }

        override fun onDramaGalleryClick(map: Map<String, Any>?) {
            super.onDramaGalleryClick(map)
            map?.let {
                LogUtil.d(TAG, "onDramaGalleryClick: $it")
            }
        }

        override fun onRewardDialogShow(map: Map<String, Any>?) {
            super.onRewardDialogShow(map)
            map?.let {
                LogUtil.d(TAG, "onRewardDialogShow: $it")
            }
        }

    }

    /**
     * Cleared by bindVideoDrama before a scene-36 video and set by onRewardDialogBack.
     * handleLockSuccess reads it to choose between unlocking and restoring the index.
     */
    private var rewardPending = false
    private var currentAdInfo: AdEvent? = null
    /**
     * logAdInfo resets both amounts to zero, and the sendVideoLooked or sendDramaCircleReward
     * responses fill them in. onVideoClosed opens the reward screen only when at least one is
     * positive.
     */
    private var rewardCoin: Long = 0
    private var rewardTxq: Long = 0

    /**
     * These lateinit fields are assigned only in bindVideoDrama. restoreVideoDramaIndex and
     * onLockDramaSuccess throw if they run before any unlock video was requested.
     */
    private lateinit var videoDrama: DPDrama
    private lateinit var videoCallback: IDPDramaListener.Callback
    private lateinit var videoWidget: IDPWidget


    /**
     * Example: a response that set rewardCoin to 50 and rewardTxq to 0 still launches
     * RewardAdFullActivity with coin "50", txq "0" and the current scene.
     */
    override fun onVideoClosed() {
        super.onVideoClosed()
        if (rewardTxq > 0L || rewardCoin > 0L) {
            val intent = Intent().apply {
                setClass(this@DramaDetailActivity, RewardAdFullActivity::class.java)
                putExtra("coin", rewardCoin.toString())
                putExtra("scene", currentScene)
                putExtra("txq", rewardTxq.toString())
            }
            startActivityForResult(intent, 10086)
        }
    }

    //点击短剧任务相关start
    private var pointViewShowing: Boolean = false

    /**
     * Filled by loadTaskBall. Its cdtime is needed to start the countdown, so showDramaPointView
     * does nothing until the first successful response.
     */
    private var taskBall: MTaskBall? = null

    private var maxPointCount = 3

    /**
     * Counts taps for this round. resetPointState sets it back to 0, and onLimit compares it with
     * maxPointCount.
     */
    private var pointClickCount: Int = 0

    /**
     * Wires the point view's three events. onTap credits one tap through the server, onLimit
     * either marks the limit reached or restarts the countdown, and onTaskRequest starts the
     * scene-37 reward dialog.
     */
    fun initDramaPointView() {
        LogUtil.d(TAG, "initDramaPointView")
        binding.dramaPoint.setListener(object : DramaPointView.DramaPointListener {
            override fun onTap() {
                handlePointTap()
            }

            override fun onLimit() {
                if (pointClickCount >= maxPointCount) {
                    binding.dramaPoint.setMaxReached(true)
                } else {
                    showDramaPointView()
                }
            }

            override fun onTaskRequest() {
                pointViewShowing = true
                currentScene = 37
                startRewardDialogWithContent(
                    this@DramaDetailActivity,
                    "短剧转圈红包",
                    "领10次短剧转圈红包拿额外奖励",
                    "",
                    37
                )


            }
        })
    }

    /**
     * Cancelling an ad ends the scene-37 round just as going back from the dialog does: the
     * counter is cleared and the countdown restarts.
     */
    override fun onAdCancelled(type: Int) {
        super.onAdCancelled(type)
        resetPointState()
    }

    private fun pauseDramaPointView() {
        LogUtil.d(TAG, "pauseDramaPointView")
        binding.dramaPoint.pause()
    }

    private fun resumeDramaPointView() {
        LogUtil.d(TAG, "resumeDramaPointView")
        binding.dramaPoint.resume()
    }

    /**
     * For scene 37, the round is reset. For scene 36, rewardPending is set before
     * handleLockSuccess, so the episode is unlocked rather than the index being restored.
     */
    override fun onRewardDialogBack() {
        super.onRewardDialogBack()
        LogUtil.d(TAG, "onRewardDialogBack")
        when (currentScene) {
            37 -> {
                LogUtil.d(TAG, "onRewardDialogBack SCENE_DRAMA_CIRCLE")
                resetPointState()
            }

            36 -> {
                LogUtil.d(TAG, "onRewardDialogBack SCENE_DRAMA")
                rewardPending = true
                handleLockSuccess()
            }
        }
    }

    private fun handleLockSuccess() {
        onLockDramaSuccess()
        LogUtil.d(TAG, "lockDramaSuccess lockDramaSuccess = $Unit")
        if (rewardPending) {
            onLockDramaSuccess()
        } else {
            restoreVideoDramaIndex()
        }
    }

    /**
     * Example: with maxPointCount 3, the label is refreshed only from the third tap on, to "3/3".
     * Every tap still sends one awardTaskBall request.
     */
    private fun handlePointTap() {
        pointClickCount++
        if (pointClickCount >= maxPointCount) {
            binding.dramaPoint.setCountShow("$pointClickCount/$maxPointCount")
        }
        sendNewsCount()
    }

    /**
     * Sends the ad's ecpm as a string to the server call for the active scene. Other scene values
     * send nothing, and the reward amounts stay at zero.
     */
    override fun logAdInfo(mAdInfo: AdEvent) {
        super.logAdInfo(mAdInfo)
        rewardCoin = 0
        rewardTxq = 0
        val content = mAdInfo.ecpm.toString()
        currentAdInfo = mAdInfo
        when (currentScene) {
            37 -> {
                sendDramaCircleReward(content, 37)
            }

            36 -> {
                sendVideoLooked(content, 36)
            }
        }
    }

    /**
     * Each tap's credit goes to withdrawable when credit_type is 2 and to coins otherwise. The
     * point view then shows the award, and the balance label is refreshed.
     */
    private fun sendNewsCount() {
        val service: ApiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            service.awardTaskBall(
                getRequestBody(
                    CTaskBall(4, "")
                )
            ), object : ActivityDialogObserver<BaseResultBean<MTaskBall>>(false) {
                override fun onSuccess(bean: BaseResultBean<MTaskBall>) {
                    if (bean.doesSuccess()) {
                        LogUtil.d(TAG, "sendNewsCountToServer 成功")
                        if (bean.data.credit_type == 2) {
                            RuntimeData.getInstance()
                                .addWithdrawable(bean.data.credit.toLong())
                        } else {
                            RuntimeData.getInstance().addCoins(bean.data.credit.toLong())
                        }
                        setPointProgress(bean.data.credit_type, bean.data.credit)
                        showCoinBalance()
                    } else {
                        LogUtil.d(TAG, "sendNewsCountToServer 失败")
                    }
                }
            }
        )
    }

    private fun setPointProgress(creditType: Int, credit: Int) {
        binding.dramaPoint.showAward(creditType, credit)
    }

    /**
     * Clears the pending flag first so that showDramaPointView restarts the countdown and shows
     * "0/max". Without taskBall it returns early.
     */
    private fun resetPointState() {
        pointViewShowing = false
        pointClickCount = 0
        showDramaPointView()
    }

    /**
     * Reports a finished scene-36 video. On success, the gold and txq_num amounts are stored for
     * onVideoClosed and added to the RuntimeData totals.
     */
    private fun sendVideoLooked(content: String, scene: Int) {
        val service: ApiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            service.createAdAward(
                getRequestBody(
                    CAdAwardCreate(
                        content, scene
                    )
                )
            ), object : ActivityDialogObserver<BaseResultBean<MAdAwardCreate>>() {
                override fun onSuccess(bean: BaseResultBean<MAdAwardCreate>) {
                    if (bean.doesSuccess()) {
                        LogUtil.d(TAG, "onStepVideoBack 成功")
                        rewardCoin = bean.data.gold.toLong()
                        rewardTxq = bean.data.txq_num.toLong()
                        RuntimeData.getInstance().addCoins(bean.data.gold.toLong())
                        RuntimeData.getInstance().addWithdrawable(bean.data.txq_num.toLong())
                    } else {
                        LogUtil.d(TAG, "onStepVideoBack 失败")
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    LogUtil.d(TAG, "sendVideoLooked 失败")
                }
            }
        )
    }

    //点击短剧任务相关end

    fun createDramaWidget() {
        currentDrama?.let { drama ->
            val params = DPWidgetDramaDetailParams.obtain()
                .detailConfig(
                    DPDramaDetailConfig.obtain(mode)
                        .bottomOffset(0)

                        .infiniteScrollEnabled(infiniteScrollEnabled)
                        .scriptTipsTopMargin(scriptTipsTopMargin)
                        .hideLeftTopTips(hideLeftTopTips, null)
                        .showCellularToast(true)
                        .hideMore(hideMore)
                        .freeSet(freeSet)
                        .lockSet(lockSet)
                        .listener(dramaListener)
                        .adListener(adListener)
                        .setCustomReport(customReportEnabled) { context, dramaId ->
                            onCustomReport(context, dramaId)
                        }
                )
                .id(drama.id)
                .index(drama.index)
                .currentDuration(currentDuration)
                .fromGid(getFromGid().toString())
                .from(enterFrom)

            dramaDetailWidget = DPSdk.factory().createDramaDetail(params)

        }
    }

    private fun getFromGid(): Long? {
        return fromGidLazy
    }

    private fun onCustomReport(context: Context, dramaId: Long) {

    }

    /**
     * Keeps the drama, SDK callback and widget from the overlay click for use after the ad. It
     * hides the overlay and selects scene 36 before showRewardVideo, so the later ad hooks take
     * the unlock branch. A null argument throws at the !! checks.
     */
    private fun bindVideoDrama(
        drama: DPDrama?,
        callback: IDPDramaListener.Callback?,
        widget: IDPWidget?
    ) {
        videoDrama = drama!!
        videoCallback = callback!!
        videoWidget = widget!!
        overlayLayout?.visibility = View.GONE
        rewardPending = false
        currentScene = 36
        showRewardVideo(36)
    }


    /**
     * Sends playback back to the drama's stored unlock index. The drama must have an entry in
     * unlockIndexMap, or the !! throws.
     */
    private fun restoreVideoDramaIndex() {
        overlayLayout?.visibility = View.GONE
        videoWidget.setCurrentDramaIndex(unlockIndexMap[videoDrama.id]!!)

    }

    /**
     * Worked example: if the widget is on episode 4, episode 4 joins the locked list and the
     * unlock index becomes 5. isNeedBlock then passes 4 and 5 and blocks 6. The SDK callback is
     * told the reward arrived, and the new index is written to the database.
     */
    private fun onLockDramaSuccess() {
        LogUtil.d(TAG, "lockDramaSuccess")
        var lockedIndexList = lockedIndexMap[videoDrama.id] ?: mutableListOf()
        lockedIndexList.add(videoWidget.currentDramaIndex)
        lockedIndexMap[videoDrama.id] = lockedIndexList
        overlayLayout?.visibility = View.GONE
        videoCallback.onDramaRewardArrived()
        val unlockIndex = videoWidget.currentDramaIndex + 1
        unlockIndexMap[videoDrama.id] = unlockIndex

        // Stores this drama's row on the IO dispatcher. The row is keyed by drama id, title and
        // the new unlock index.
        val db = RslDatabase.getDatabase(applicationContext)
        val drama = RslDrama(videoDrama.id, videoDrama.title, unlockIndex)
        GlobalScope.launch(Dispatchers.IO) {
            db.getDao().insertOrUpdate(drama)
        }
    }

    private var chosePopup: DialogHelper? = null
    /**
     * The chooser gets cover, total, title, unlock index and current index. A selection beyond the
     * unlock index is sent to the episode right after it. Example: with an unlock index of 3,
     * choosing 7 moves to 4 and choosing 2 moves to 2.
     */
    private fun showDramaChoser() {
        val choseView = DramaChoseView(this).apply {
            bindData(currentDrama!!.coverImage,
                currentDrama!!.total,
                currentDrama!!.title,
                unlockIndexMap[currentDrama!!.id]!!,
                currentDrama!!.index, object : DramaChoseView.ChoseListener {
                    override fun onVideoSelected(index: Int) {
                        //设置选中
                        LogUtil.d(
                            TAG, "showChoseDramaView index = $index"
                        )
                        LogUtil.d(
                            TAG,
                            "showChoseDramaView mUnlockIndexMap[drama!!.id]!! = ${unlockIndexMap[currentDrama!!.id]!!}"
                        )
                        chosePopup?.hide()
                        dramaDetailWidget?.run {
                            if (index > unlockIndexMap[currentDrama!!.id]!!) {//没法解锁的才会走到这里
                                this.setCurrentDramaIndex(unlockIndexMap[currentDrama!!.id]!! + 1)
                            } else {
                                this.setCurrentDramaIndex(index)
                            }
                        }
                    }

                    override fun onClose() {
                        chosePopup?.hide()
                    }

                })
        }
        chosePopup = DialogHelper(choseView, this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).also { it.show(binding.rootView) }
    }

    private fun refreshDramaInfo() {
        updateDramaInfo(currentDrama!!.index)
    }

    /**
     * Redraws the title, episode number and total. A status of 0 picks the first label, and any
     * other status picks the second.
     */
    private fun updateDramaInfo(index: Int) {
        //设置短剧标题
        binding.dramaName.text = currentDrama!!.title
        //设置集数和完结
        binding.dramaNum.text = "第$index" + "集 ｜ " + if (currentDrama!!.status == 0) {
            "已完结"
        } else {
            "连载中"
        }
        //设置剧名
        binding.dramaBottomName.text =
            currentDrama!!.title.toString() + "·" + "共" + currentDrama!!.total + "集"
    }

    /**
     * The countdown length comes from the server's cdtime, so nothing starts before loadTaskBall
     * succeeds or while a scene-37 dialog is pending.
     */
    private fun showDramaPointView() {
        LogUtil.d(TAG, "showDramaPointView")
        if (!pointViewShowing) {
            LogUtil.d(TAG, "showDramaPointView start")
            val cdtime = taskBall?.cdtime ?: return
            binding.dramaPoint.start(cdtime)
            binding.dramaPoint.setCountShow("$pointClickCount/$maxPointCount")
        }
    }

    /**
     * Uses the first task config whose scene is 36 and shows its vtimes over times. It returns an
     * empty string when there is no task list or no matching config.
     */
    private fun getTodayUnlockText(): String {

        val list = RuntimeData.getInstance().taskList ?: return ""
        for (config in list) {
            if (config.scene == 36) {
                return "今日解锁短剧次数（" + config.vtimes + "/" + config.times + "）"
            }
        }
        return ""
    }

    /**
     * Shows RuntimeData's withdrawable amount in the gold label. onResume and tap credits both
     * refresh it.
     */
    private fun showCoinBalance() {
        val balance: Long? = RuntimeData.getInstance().withdrawable
        binding.goldNum.text = balance.toString()
    }

    /**
     * pendingDrama has to be read before the extras below. Widget creation in init() then uses
     * both the drama and the extras. The point view is wired before loadTaskBall, whose response
     * starts its countdown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_drama_detail)
        binding = ActDramaDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }

        overlayLayout = binding.lockLayout

        pendingDrama?.let {
            currentDrama = it
            initialUnlockIndex = intent.getIntExtra("key_drama_unlock_index", 1)
            unlockIndexMap[it.id] = initialUnlockIndex
            refreshDramaInfo()
            LogUtil.d(TAG, "mInitUnlockIndex = $initialUnlockIndex")
        }

        currentDuration = intent.getIntExtra("drama_current_duration", 0)
        infiniteScrollEnabled =
            intent.getBooleanExtra("key_drama_infinite_scroll_enabled", true)
        customReportEnabled =
            intent.getBooleanExtra("key_drama_custom_report_enabled", false)
        mode = intent.getStringExtra("key_drama_mode") ?: "specific"
        hideLeftTopTips =
            intent.getBooleanExtra("key_drama_hide_left_top_tips", false)
        freeSet = intent.getIntExtra("key_drama_free_set", -1)
        lockSet = intent.getIntExtra("key_drama_lock_set", -1)
        binding.bottomLayout.setOnClickListener {
            showDramaChoser()
        }

        binding.tixianBtn.setOnClickListener {
            Navigator.openTixian(this)
        }
        if (DPSdk.isStartSuccess()) {
            init()
        }
        initDramaPointView()
        showCoinBalance()
        loadTaskBall()
    }

    /**
     * Requests the task-ball settings used by showDramaPointView. On failure, taskBall stays null
     * and the countdown never starts.
     */
    private fun loadTaskBall() {
        val service: ApiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            service.getTaskBallIndex(
                getRequestBody(
                    CTaskBall(4, "")
                )
            ), object : ActivityDialogObserver<BaseResultBean<MTaskBall>>(false) {
                override fun onSuccess(bean: BaseResultBean<MTaskBall>) {
                    if (bean.doesSuccess()) {
                        LogUtil.d(TAG, "getTaskFloatBall 成功")
                        taskBall = bean.data
                        showDramaPointView()
                    } else {
                        LogUtil.d(TAG, "getTaskFloatBall 失败")
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    LogUtil.d(TAG, "getTaskFloatBall 失败")
                }
            }
        )
    }

    /**
     * The initialized flag keeps a second call from creating another widget. The flag is set even
     * when no widget was created because currentDrama was null.
     */
    private fun init() {
        if (initialized) return
        createDramaWidget()
        dramaDetailWidget?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commit()
        }
        initialized = true
    }

    /**
     * Releases the SDK widget, the point view's timer and any open chooser dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        dramaDetailWidget?.destroy()
        binding.dramaPoint.release()
        chosePopup?.let {
            it.dismiss()
            chosePopup = null
        }
    }

    /**
     * Reports the scene-37 ad with its ecpm. The amount and txq_num are stored for onVideoClosed
     * and added to the RuntimeData totals.
     */
    private fun sendDramaCircleReward(content: String, scene: Int) {
        Log.d(TAG, "sendDramaCircleRewardToServer")
        val service: ApiService = ApiClient.getInstance().create(
            ApiService::class.java
        )
        ApiClient.getInstance().subscribe(
            service.upgradeTaskBall(
                getRequestBody(
                    CTaskBall(4, content)
                )
            ), object : ActivityDialogObserver<BaseResultBean<MTaskBall>>() {
                override fun onSuccess(bean: BaseResultBean<MTaskBall>) {
                    if (bean.doesSuccess()) {
                        LogUtil.d(TAG, "sendTaskFloatBallUpgrade 成功")
                        rewardCoin = bean.data.amount.toLong()
                        rewardTxq = bean.data.txq_num.toLong()
                        RuntimeData.getInstance().addCoins(rewardCoin)
                        RuntimeData.getInstance().addWithdrawable(rewardTxq)
                    } else {
                        LogUtil.d(TAG, "sendTaskFloatBallUpgrade 失败")
                    }
                }
            })
    }


    override fun onPause() {
        super.onPause()
        onPauseLog()
    }

    /**
     * Refreshes the balance because the withdrawal screen or the reward screen may have changed it
     * while this activity was paused.
     */
    override fun onResume() {
        super.onResume()
        showCoinBalance()
    }
}
