/*
 * Hosts a Baidu content feed (CpuAdView) in a fragment and lays a countdown reward widget
 * (dramaPoint) over it that follows the feed's video playback. On view creation the fragment shows
 * loading, wires the widget listener, asks the server for the countdown length and builds the
 * feed. Landing-page video events then start, pause or resume the widget. When the widget asks for
 * a task, the host MainDramaActivity shows a scene-41 reward dialog and calls back into
 * onRewardGranted or onRewardCancelled. A granted reward is posted to the server, credited to
 * RuntimeData and reported back to the activity.
 */
package com.xq.qyad.ui.v2.dsp

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.api.ApiClient
import app.api.ApiService
import app.launch.LogUtil
import app.launch.PrefsUtils
import app.launch.RuntimeData
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.bean.dt.CTaskBall
import com.xq.qyad.bean.dt.MTaskBall
import com.xq.qyad.databinding.FraDspBdBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.v2.drama.DramaPointView
import com.xq.qyad.ui.v2.drama.MainDramaActivity
import java.util.UUID

class DspBDFragment : BaseFragment() {
    private val tag = "DspKSFragment"
    private lateinit var binding: FraDspBdBinding
    private var rootView: View? = null
    private var adView: CpuAdView? = null
    private var darkMode = false
    private var resumed = false
    /**
     * Value handed to dramaPoint.start; it stays 20 until the task-ball response supplies a
     * positive cdtime.
     */
    private var pointCountdown = 20
    /**
     * True while the scene-41 reward dialog is open; showDramaPointView will not start the
     * countdown while it is set, even when a vstart event arrives.
     */
    private var rewardShowing = false

    /**
     * Amounts from the last award response. They are zeroed at the start of each award request,
     * set only by a successful response, and sent as strings by reportRewardToActivity.
     */
    private var goldReward = 0L
    private var txqNum = 0L
    private val adSlotId = 1094
    private val fontSize = CpuLpFontSize.REGULAR

    /**
     * Sets rewardShowing before the dialog opens so video events cannot restart the countdown
     * underneath it. Requires the fragment to be attached to a MainDramaActivity.
     */
    private fun showRewardDialog() {
        rewardShowing = true
        val activity = getActivity() as MainDramaActivity?
        activity!!.showRewardInfoDialog(41, "fra_dsp", "短视频转圈红包", "领10次短视频转圈红包拿额外奖励", "")
    }

    /**
     * The host activity calls this for any earned reward, but only scene 41 belongs here. It
     * clears rewardShowing and posts the award; it does not restart the countdown itself.
     */
    fun onRewardGranted(ecpm: String, scene: Int) {
        LogUtil.log(tag, "onRewardBack scene = $scene")
        if (scene == 41) {
            rewardShowing = false
            sendRewardToServer(ecpm, scene)
        }
    }

    /**
     * When scene 41 is cancelled, the countdown restarts at once from the current pointCountdown.
     */
    fun onRewardCancelled(scene: Int) {
        LogUtil.log(tag, "onRewardCancel scene = $scene")
        if (scene == 41) {
            rewardShowing = false
            showDramaPointView()
        }
    }

    /**
     * Handles the task-ball response. Only a positive cdtime replaces pointCountdown: a cdtime of
     * 15 sets it to 15, while 0 or a negative value keeps the previous value.
     */
    inner class TaskBallCallback
        : BaseFragment.FragmentDialogObserver<BaseResultBean<MTaskBall>>(false) {

        override fun onSuccess(bean: BaseResultBean<MTaskBall>) {
            if (!bean.doesSuccess()) {
                LogUtil.log(tag, "getTaskFloatBall 失败")
                return
            }

            LogUtil.log(tag, "getTaskFloatBall 成功")
            if (bean.data != null) {
                if (bean.data.cdtime > 0) {
                    pointCountdown = bean.data.cdtime
                }
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(tag, "getTaskFloatBall 失败")
        }
    }

    /**
     * Only onTaskRequest acts, by opening the reward dialog; tap and limit events are ignored.
     */
    private fun initDramaPointView() {
        LogUtil.log(tag, "initDramaPointView")
        binding.dramaPoint.setListener(object : DramaPointView.DramaPointListener {
            override fun onTaskRequest() {
                showRewardDialog()
            }

            override fun onTap() {
            }

            override fun onLimit() {
            }
        })
    }

    fun refreshDramaPoint() {
        showDramaPointView()
    }

    fun reportRewardToActivity(scene: Int) {
        val activity = getActivity() as MainDramaActivity?
        activity!!.showRewardFull(scene, goldReward.toString(), txqNum.toString())
    }


    /**
     * Pause entry point for the host. It acts only while resumed is true, so repeated calls pause
     * once. Clearing resumed also stops the next fragment onResume from restarting the widget and
     * feed.
     */
    fun pauseAdView() {
        LogUtil.log(tag, "onViewPause")
        if (resumed) {
            resumed = false
            pauseDramaPointView()
            adView?.onPause()
        }
    }

    /**
     * Sets resumed even before the feed view exists, so a later onResume can act. With a view, it
     * refreshes dramaNumView without popups, then resumes the widget and the feed.
     */
    fun resumeAdView() {
        LogUtil.log(tag, "onResume")
        resumed = true
        if (adView == null) {
            return
        }
        updateAdState(false)
        resumeDramaPointView()
        adView!!.onResume()
    }

    private fun pauseDramaPointView() {
        LogUtil.log(tag, "pauseDramaPointView")
        binding.dramaPoint.pause()
    }

    private fun resumeDramaPointView() {
        LogUtil.log(tag, "resumeDramaPointView")
        binding.dramaPoint.resume()
    }

    /**
     * Wraps ecpm and scene with buildRequestBody and posts them to createAdAward; AwardCallback
     * handles the result for the same scene.
     */
    private fun sendRewardToServer(ecpm: String, scene: Int) {
        Log.d(tag, "sendDramaCircleRewardToServer")
        goldReward = 0
        txqNum = 0
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.createAdAward(
                buildRequestBody(
                    CAdAwardCreate(ecpm, scene)
                )
            ), AwardCallback(scene)
        )
    }

    /**
     * Keeps the scene so the reward report goes back to the activity under the scene that was
     * requested.
     */
    private inner class AwardCallback internal constructor(
        private val scene: Int
    ) : BaseFragment.FragmentDialogObserver<BaseResultBean<MAdAwardCreate>>() {

        override fun onSuccess(bean: BaseResultBean<MAdAwardCreate>) {
            if (!bean.doesSuccess()) {
                LogUtil.log(tag, "onStepVideoBack 失败")
                return
            }

            LogUtil.log(tag, "onStepVideoBack 成功")
            // A successful response must carry data. gold and txq_num are stored for the report
            // and added to the RuntimeData totals before the activity is told, so the dialog sees
            // updated balances.
            goldReward = bean.data!!.gold
            txqNum = bean.data.txq_num

            RuntimeData.getInstance().addCoins(bean.data.gold)
            RuntimeData.getInstance().addWithdrawable(bean.data.txq_num)
            reportRewardToActivity(scene)

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(tag, "sendVideoLooked 失败")
        }
    }

    /**
     * Refreshes the counter view and passes show on to showPopups; every caller in this fragment
     * passes false.
     */
    private fun updateAdState(show: Boolean) {
        binding.dramaNumView.refreshData()
        binding.dramaNumView.showPopups(show)

    }

    /**
     * Starts the countdown only when no reward dialog is open, but always dismisses loading. The
     * spinner from onViewCreated therefore ends on the first vstart, cancel or refreshDramaPoint
     * call.
     */
    private fun showDramaPointView() {
        LogUtil.log(tag, "showDramaPointView")
        if (!rewardShowing) {
            LogUtil.log(tag, "showDramaPointView start")
            binding.dramaPoint.start(pointCountdown)
        }
        dismissLoading()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FraDspBdBinding.inflate(inflater, container, false)
        rootView = binding.root
        return rootView
    }


    /**
     * Cancels any pending hide on dramaNumView so it does not fire after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.dramaNumView.cancelHide()
    }

    /**
     * Unlike pauseAdView, this pauses on every lifecycle pause and leaves resumed unchanged.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.log(tag, "onPause")
        pauseDramaPointView()
        adView?.onPause()
    }

    /**
     * Resumes only while resumed is still true, meaning pauseAdView has not been called since the
     * last resume.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.log(tag, "onResume")
        if (resumed) {
            updateAdState(false)
            resumeDramaPointView()
            adView?.onResume()
        }
    }

    /**
     * Loading is shown before the requests start. The task-ball request runs alongside feed
     * creation, so a vstart that arrives before its response starts the countdown with the default
     * 20.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logCreate(tag)
        updateAdState(false)
        resumed = true
        showLoading()
        // 初始化旋转红包控件
        initDramaPointView()
        requestTaskBall()
        // 加载视频广告列表
        createAdView()
    }

    /**
     * Reuses the stored user id. On first run it takes a random UUID, strips the dashes to get 32
     * hex characters, keeps the first 16 and saves them, so the feed sees the same id across
     * launches.
     */
    private fun createAdView() {
        // 初始化广告请求参数
        var outId = PrefsUtils.getBdOutId()
        if (TextUtils.isEmpty(outId)) {
            outId = UUID.randomUUID().toString().replace("-", "")
                .substring(0, 16)
            PrefsUtils.setBdOutId(outId)
        }
        val param = CPUWebAdRequestParam.Builder()
            .setLpFontSize(fontSize) // 设置详情页字体大小
            .setLpDarkMode(darkMode) // 设置详情页暗黑模式
            .setCustomUserId(outId)  // 用户唯一ID
            .addExtra("locknews", "1")
            .setSubChannelId(RuntimeData.getInstance().emptyValue)
            .build()
        // Most of these callbacks only log; onLpContentStatus is the one that drives the countdown
        // widget.
        adView = CpuAdView(
            context, "YOUR_BAIDU_APP_ID", adSlotId, param,
            object : CpuAdView.CpuAdViewInternalStatusListener {
                /**
                 * 广告条目曝光
                 * @param impressionAdNums 曝光广告条目数
                 */
                override fun onAdImpression(impressionAdNums: String) {
                    Log.i(tag, "onAdImpression: $impressionAdNums")
                }

                /**
                 * 广告条目点击
                 */
                override fun onAdClick() {
                    Log.i(tag, "onAdClick: ")
                }

                /**
                 * 内容条目曝光
                 * @param impressionContentNums 曝光内容条目数
                 */
                override fun onContentImpression(impressionContentNums: String) {
                    Log.i(tag, "onContentImpression: $impressionContentNums")
                }

                /**
                 * 内容条目点击
                 */
                override fun onContentClick() {
                    Log.i(tag, "onContentClick: ")
                }

                override fun loadDataError(message: String) {
                    Log.i(tag, "loadDataError: $message")
                }

                /**
                 * 关闭原生登陆页事件回调
                 */
                override fun onExitLp() {
                    Log.d(tag, "onExitLp: 退出sdk详情页")
                }

                /**
                 * 落地页自定义事件回调
                 * @param data 自定义数据，包含视频的状态信息
                 */
                override fun onLpContentStatus(data: Map<String?, Any?>) {
                    // 根据视频播放开始、暂停、继续播放事件控制转圈红包
                    val type = data["type"]
                    val contentId = data["contentId"]
                    val act = data["act"]
                    val duration = data["vduration"]
                    val progress = data["vprogress"]
                    val webContentH = data["webContentH"]
                    val webScroolY = data["webScroolY"]
                    val sb = StringBuilder()
                    // Each value is logged only when it has the expected type; keys that are
                    // missing or of another type are skipped.
                    if (type is String) {
                        sb.append("type = $type")
                    }
                    if (contentId is String) {
                        sb.append(",contentId = $contentId")
                    }
                    if (act is String) {
                        sb.append(",act =  $act")
                        // Prefix matches ignore case, so an act of "VPause" pauses the widget. An
                        // act matching none of the three prefixes is only logged.
                        if (act.startsWith("vstart", true)) { // 视频播放开始
                            showDramaPointView()
                        } else if (act.startsWith("vpause", true)) { // 视频播放暂停
                            pauseDramaPointView()
                        } else if (act.startsWith("vresume", true)) { // 视频继续播放
                            resumeDramaPointView()
                        }
                    }
                    if (duration is Int) {
                        sb.append(",vduration =  $duration")
                    }
                    if (progress is Int) {
                        sb.append(",vprogress = $progress")
                    }
                    if (webContentH is Int) {
                        sb.append(", webContentH = $webContentH")
                    }
                    if (webScroolY is Int) {
                        sb.append(",webScroolY = $webScroolY")
                    }
                    Log.d(tag, "onLpCustomEventCallBack: $sb")
                }
            })
        // The feed fills the container and is centered in it.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.cpuVideoContainer.addView(adView, params)
        // Data is requested only after the view is attached to the container.
        adView?.requestData()
    }

    fun getLogTag(): String {
        return tag
    }


    /**
     * Asks for the task-ball settings with type 3 and an empty video id; the callback may
     * overwrite pointCountdown.
     */
    private fun requestTaskBall() {
        val videoId = ""
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService
                .getTaskBallIndex(buildRequestBody(CTaskBall(3, videoId))),
            TaskBallCallback()
        )
    }
}
