/*
 * Hosts a KsAdSDK content page (a scrolling video feed) inside this fragment and overlays a
 * countdown reward widget, dramaPoint, that follows video playback. On view creation it asks the
 * server for the countdown interval, loads and embeds the content page, and then attaches the SDK
 * listeners. The listeners need contentPage, so loadContentPage must run first. Each video start
 * restarts the countdown unless a reward is in progress. When the widget asks for a task, the host
 * MainDramaActivity shows a reward dialog. A confirmed reward is posted to the server, and the
 * returned gold and txq_num are stored, added to RuntimeData and passed back to the activity for
 * display.
 */
package com.xq.qyad.ui.v2.dsp

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiClient
import app.api.ApiService
import app.launch.AdConfig
import app.launch.LogUtil
import app.launch.RuntimeData
import com.hzrslkj.zlw.R
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.bean.dt.CTaskBall
import com.xq.qyad.bean.dt.MTaskBall
import com.xq.qyad.databinding.FraDspKsBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.v2.drama.DramaPointView
import com.xq.qyad.ui.v2.drama.MainDramaActivity

class DspKSFragment : BaseFragment() {
    val logTag: String = "DspKSFragment"

    private lateinit var binding: FraDspKsBinding
    private var contentPage: KsContentPage? = null
    /**
     * Set when the reward dialog opens and cleared only by onRewardBack or onRewardCancel for
     * scene 41. While it is true, showDramaPointView does not restart the widget.
     */
    private var rewardInProgress = false
    /**
     * Amounts from the most recent award response. Both are zeroed before each award request and
     * only overwritten when the server reports success.
     */
    private var gold = 0L
    private var txqNum = 0L
    /**
     * Value handed to dramaPoint.start. It keeps the default of 20 unless the server returns a
     * positive cdtime, so a cdtime of 0 still gives 20 and a cdtime of 30 gives 30.
     */
    private var dramaPointInterval = 20
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every other method reads binding through lateinit, so they all depend on this having run
        // first.
        binding = FraDspKsBinding.inflate(inflater, container, false)
        rootView = binding.getRoot()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending hide on dramaNumView so it does not act after the fragment is
        // destroyed.
        binding.dramaNumView.cancelHide()
    }

    override fun onResume() {
        super.onResume()
        // Reloads dramaNumView data each time the fragment returns to the foreground, with its
        // popups hidden.
        refreshTaskBall(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logCreate(logTag)
        refreshTaskBall(false)
        initDramaPointView()
        requestTaskBall()
        loadContentPage()
        setupContentPageListeners()
    }

    private inner class TaskBallCallback :
        FragmentDialogObserver<BaseResultBean<MTaskBall>>() {
        override fun onSuccess(bean: BaseResultBean<MTaskBall>) {
            if (bean.doesSuccess()) {
                LogUtil.log(logTag, "getTaskFloatBall 成功")
                val data = bean.data
                if (data != null) {
                    // Ignores zero or negative values so the widget never starts with an unusable
                    // interval.
                    if (data.cdtime > 0) dramaPointInterval = data.cdtime
                }
            } else {
                LogUtil.log(logTag, "getTaskFloatBall 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.log(logTag, "getTaskFloatBall 失败")
        }
    }

    private fun requestTaskBall() {
        val callback = TaskBallCallback()

        // Sends the fixed arguments 3 and an empty string as the request body for this screen.
        val body = CTaskBall(3, "")

        val request =
            ApiClient.getInstance().create<ApiService>(ApiService::class.java).getTaskBallIndex(buildRequestBody(body))
        // The response arrives asynchronously. A video that starts before it lands uses the
        // default interval.
        ApiClient.getInstance().subscribe(request, callback)
    }

    private fun loadContentPage() {
        val scene: KsScene = KsScene.Builder(AdConfig.KS_VIDEO_CHANNEL_ID).build()
        // The page is loaded synchronously and embedded at once, and the listeners are attached
        // afterwards in onViewCreated.
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene)
        showContentPage()
    }

    private fun setupContentPageListeners() {
        // The not-null assertions here rely on loadContentPage having already assigned
        // contentPage.
        contentPage!!.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem) {
                Log.d(logTag, "页面Enter:" + item)
            }

            override fun onPageLeave(item: KsContentPage.ContentItem) {
                Log.d(logTag, "页面Leave: " + item)
            }

            override fun onPagePause(item: KsContentPage.ContentItem) {
                Log.d(logTag, "页面Pause" + item)
            }

            override fun onPageResume(item: KsContentPage.ContentItem) {
                Log.d(logTag, "页面Resume:" + item)
            }
        })

        contentPage!!.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem) {
                LogUtil.log(logTag, "视频PlayCompleted: " + item)
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem, what: Int, extra: Int) {
                LogUtil.log(logTag, "视频PlayError: " + item)
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem) {
                LogUtil.log(logTag, "视频PlayPaused: " + item)
                // Keeps the countdown in step with playback by freezing it while the video is
                // paused.
                pauseDramaPointView()
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem) {
                LogUtil.log(logTag, "视频PlayResume: " + item)
                resumeDramaPointView()
            }

            override fun onVideoPlayStart(item: KsContentPage.ContentItem) {
                Log.d(logTag, "视频PlayStart: $item")
                Log.d(logTag, "视频PlayStart item.materialType: ${item.materialType}")
                Log.d(logTag, "视频PlayStart item.position: ${item.position}")
                Log.d(logTag, "视频PlayStart item.id: ${item.id}")
                Log.d(logTag, "视频PlayStart item.videoDuration: ${item.videoDuration}")
                onVideoPosition(item.position)
                if (item.materialType == 2) {
                    onMaterialVideoStart()
                }
                // Runs on every video start, so scrolling to a new video restarts the countdown
                // with the current interval, subject to rewardInProgress.
                showDramaPointView()
            }
        })

        contentPage!!.setShareListener { shareData ->
            Log.d(logTag, "TestContentAllianceActivity onClickShareButton shareData: $shareData")
        }

        contentPage!!.setExternalViewControlListener(object : KsContentPage.ExternalViewControlListener {
            override fun addView(rootView: ViewGroup) {
                LogUtil.log(logTag, "TestContentAllianceActivity addView")
            }

            override fun removeView(rootView: ViewGroup) {
                LogUtil.log(logTag, "TestContentAllianceActivity removeView")
            }
        })
    }

    private fun onMaterialVideoStart() {
    }

    private fun initDramaPointView() {
        LogUtil.log(logTag, "initDramaPointView")
        // Only onTaskRequest has an effect: it opens the reward dialog. Taps and limit events are
        // ignored.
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

    // Scene 41 is the short-video spinning red-packet reward.
    private fun showRewardDialog() {
        // Set before the dialog opens so that videos starting behind the dialog cannot restart the
        // countdown.
        rewardInProgress = true
        // The host must be a MainDramaActivity. Another activity type makes the cast throw, and a
        // detached fragment makes the assertion below throw.
        val activity = getActivity() as MainDramaActivity?
        activity!!.showRewardInfoDialog(
            41,
            "fra_dsp",
            "短视频转圈红包",
            "领10次短视频转圈红包拿额外奖励",
            ""
        )
    }

    fun onRewardBack(ecpm: String, scene: Int) {
        LogUtil.log(logTag, "onRewardBack scene = $scene")
        // Only scene 41 is handled here. Results for other scenes leave rewardInProgress
        // unchanged.
        if (scene == 41) {
            rewardInProgress = false
            sendAwardToServer(ecpm, scene)
        }
    }

    fun onRewardCancel(scene: Int) {
        LogUtil.log(logTag, "onRewardCancel scene = $scene")
        if (scene == 41) {
            rewardInProgress = false
            // The flag is cleared first, so this restart is not blocked.
            showDramaPointView()
        }
    }

    fun onRewardDismissed() {
        // Does not clear rewardInProgress, so the widget restarts only if onRewardBack or
        // onRewardCancel has already cleared it.
        showDramaPointView()
    }

    fun reportRewardToActivity(scene: Int) {
        // Sends the amounts stored by the last successful AwardCallback, converted to strings.
        val activity = getActivity() as MainDramaActivity?
        activity!!
            .showRewardFull(scene, gold.toString(), txqNum.toString())
    }

    private fun pauseDramaPointView() {
        LogUtil.log(logTag, "pauseDramaPointView")
        binding.dramaPoint.pause()
    }

    private fun resumeDramaPointView() {
        LogUtil.log(logTag, "resumeDramaPointView")
        binding.dramaPoint.resume()
    }

    /**
     * Carries the scene id so that the success path can report the matching scene to the activity.
     */
    private inner class AwardCallback(private val sceneId: Int) :
        FragmentDialogObserver<BaseResultBean<MAdAwardCreate>>() {
        override fun onSuccess(bean: BaseResultBean<MAdAwardCreate>) {
            if (bean.doesSuccess()) {
                LogUtil.log(logTag, "onStepVideoBack 成功")
                // The fields are stored before reportRewardToActivity runs, because that method
                // reads them.
                gold = bean.data.gold
                txqNum = bean.data.txq_num
                // Adds the same amounts to the shared RuntimeData totals.
                RuntimeData.getInstance().addCoins(bean.data.gold)
                RuntimeData.getInstance().addWithdrawable(bean.data.txq_num)
                reportRewardToActivity(sceneId)
            } else {
                LogUtil.log(logTag, "onStepVideoBack 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.log(logTag, "sendVideoLooked 失败")
        }
    }

    private fun sendAwardToServer(ecpm: String, scene: Int) {
        Log.d(logTag, "sendDramaCircleRewardToServer")
        // Resets both amounts to zero so nothing from an earlier award is left in them while this
        // request is pending.
        gold = 0
        txqNum = gold

        val callback = AwardCallback(scene)

        // The body holds the ecpm string passed to onRewardBack and the scene id.
        val body = CAdAwardCreate(ecpm, scene)

        val request = ApiClient.getInstance().create<ApiService>(ApiService::class.java)
            .createAdAward(buildRequestBody(body))
        ApiClient.getInstance().subscribe(request, callback)
    }

    private fun refreshTaskBall(visible: Boolean) {
        // Reloads dramaNumView data, then shows or hides its popups according to visible. Every
        // call in this fragment passes false.
        binding.dramaNumView.refreshData()
        binding.dramaNumView.showPopups(visible)
    }

    private fun showDramaPointView() {
        LogUtil.log(logTag, "showDramaPointView")
        // Blocks the restart while the reward dialog flow is still open.
        if (!rewardInProgress) {
            LogUtil.log(logTag, "showDramaPointView start")
            binding.dramaPoint.start(dramaPointInterval)
        }
    }

    private fun onVideoPosition(position: Int) {
    }

    private fun showContentPage() {
        // Uses this fragment's child fragment manager, so the content page is embedded in
        // dp_container within this fragment's view.
        val transaction = childFragmentManager.beginTransaction()
        // Uses replace rather than add, so running this again swaps out whatever fragment
        // currently sits in dp_container.
        transaction.replace(R.id.dp_container, this.contentPage!!.getFragment())
        transaction.commit()
    }
}
