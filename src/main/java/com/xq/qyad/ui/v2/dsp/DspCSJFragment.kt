/*
 * Hosts a short-video draw feed from the DP SDK in this fragment and runs a timed reward ring,
 * dramaPoint, over it. onViewCreated builds the widget once and puts its fragment into
 * dp_container, refreshes the counter view, asks the server for the ring's countdown length, and
 * wires the ring's listener. The widget's play, pause and continue callbacks start, pause and
 * resume the ring. When the ring requests a reward, the host MainDramaActivity is asked to show a
 * reward ad with scene 41, and the result comes back through onRewardBack or onRewardCancel.
 * rewardBlocked is set for the whole ad flow and stops the ring from restarting; a successful
 * award request credits RuntimeData and asks the activity to show the amounts.
 */
package com.xq.qyad.ui.v2.dsp

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiClient
import app.api.ApiService
import app.launch.LogUtil
import app.launch.RuntimeData
import com.bytedance.sdk.dp.DPPageState
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.bean.dt.CTaskBall
import com.xq.qyad.bean.dt.MTaskBall
import com.xq.qyad.databinding.FraDspCsjBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.v2.drama.DramaPointView
import com.xq.qyad.ui.v2.drama.MainDramaActivity

class DspCSJFragment : BaseFragment() {
    val logTag = "DpFragment"
    private var rootView: View? = null
    /**
     * Stays null until createDrawWidget runs. ensureDrawWidget uses that null to choose between
     * creating a widget and reattaching one. Because the field lives on the fragment and not on
     * the view, a recreated view gets the same widget's fragment placed into its new container.
     */
    private var dpWidget: IDPWidget? = null
    /**
     * Passed to dramaPoint.start. It starts at 20 and is replaced only by a positive cdtime from
     * the task-ball response, so a zero, negative, missing or failed answer keeps the current
     * value.
     */
    private var cooldownTime: Int = 20 // 冷却时间

    /**
     * Together with txqNum, reset to 0 at the start of each award request and filled only from a
     * successful response. reportReward then reads both, so amounts from an earlier award never
     * carry over.
     */
    private var gold: Long = 0L
    private var txqNum: Long = 0L

    /**
     * Set to true in showRewardDialog and cleared only by onRewardBack or onRewardCancel with tag
     * 41. While it is true, showDramaPointView does nothing, so video play events during the ad
     * cannot restart the ring.
     */
    private var rewardBlocked: Boolean = false // 激励广告流程进行中

    /**
     * Assigned in onCreateView. Every method that touches the views, including onDestroy, throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    lateinit var binding: FraDspCsjBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FraDspCsjBinding.inflate(inflater, container, false)
        rootView = binding.root
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.dramaNumView.cancelHide()
    }

    /**
     * The widget's fragment is a child of this one, so the hidden flag is passed on to it by hand.
     * Nothing is forwarded until a widget exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        LogUtil.log(logTag, "onHiddenChanged hidden = $hidden")
        super.onHiddenChanged(hidden)
        dpWidget?.fragment?.let {
            LogUtil.log(logTag, "onHiddenChanged onHiddenChanged = $hidden")
            it.onHiddenChanged(hidden)
        }
    }

    /**
     * Each resume reloads the counter view's data with popups off (false), the same call made on
     * first view creation.
     */
    override fun onResume() {
        super.onResume()
        updateDramaPointState(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the widget needs dp_container from the inflated view, and the countdown
        // request is asynchronous. A play event that arrives before the response starts the ring
        // with the default 20.
        logCreate(logTag)
        ensureDrawWidget()
        updateDramaPointState(false)
        loadTaskFloatBall() // 获取倒计时
        initDramaPointView()

    }

    /**
     * 重置后按 isStart 更新状态
     */
    fun updateDramaPointState(isStart: Boolean) {
        // Refreshes the data first, so showPopups works on current numbers. In this code it is
        // only ever called with false.
        binding.dramaNumView.refreshData()
        binding.dramaNumView.showPopups(isStart)
    }

    /**
     * On the first call it creates the widget and attaches it. Later calls, for example after the
     * view is recreated, only re-run the replace transaction with the existing widget fragment.
     */
    fun ensureDrawWidget() {
        if (dpWidget == null) {
            createDrawWidget(true)
        } else {
            attachWidgetFragment()
        }
    }

    fun attachWidgetFragment() {
        // replace leaves the widget fragment as the only fragment in dp_container, which lies in
        // this fragment's view, so the child fragment manager holds it.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.dp_container, dpWidget!!.fragment)
        transaction.commit()
    }

    /**
     * Builds the widget with fixed parameters and two listeners. The draw listener sends play to
     * showDramaPointView, pause to pauseDramaPointView, continue to resumeDramaPointView, and page
     * changes to onPageChanged. The ad listener sends onDPAdShow to onAdShown. Every other
     * callback only logs. With isAppendFragment false the widget is created but left unattached.
     */
    fun createDrawWidget(isAppendFragment: Boolean) {
        dpWidget = DPSdk.factory()
            .createDraw(
                DPWidgetDrawParams.obtain()
                    .adOffset(49)
                    .drawContentType(3)
                    .progressBarStyle(2)
                    .hideClose(true, null)
                    .showGuide(false)
                    .drawChannelType(1)
                    .hideChannelName(true)
                    .hideFollow(true)
                    .enableRefresh(false)
                    .listener(object : IDPDrawListener() {
                        override fun onDPClickAuthorName(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPClickAuthorName")
                        }

                        override fun onDPClickAvatar(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPClickAvatar")
                        }

                        override fun onDPClickComment(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPClickComment")
                        }

                        override fun onDPClickLike(liked: Boolean, map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPClickLike")
                        }

                        override fun onDPClickShare(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPClickShare $map")
                        }

                        override fun onDPClose() {
                            LogUtil.log(logTag, "onDPClose")
                        }

                        override fun onDPPageChange(page: Int) {
                            LogUtil.log(logTag, "onDPPageChange: $page")
                            onPageChanged(page)
                        }

                        override fun onDPPageStateChanged(pageState: DPPageState) {
                            LogUtil.log(logTag, "onDPPageStateChanged pageState = $pageState")
                        }

                        override fun onDPRefreshFinish() {
                            LogUtil.log(logTag, "onDPRefreshFinish")
                        }

                        override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                            LogUtil.log(logTag, "onDPRequestFail")
                        }

                        override fun onDPRequestStart(map: Map<String, Any>?) {
                            LogUtil.log(logTag, "onDPRequestStart")
                        }

                        override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                            LogUtil.log(logTag, "onDPRequestSuccess")
                        }

                        override fun onDPVideoCompletion(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPVideoCompletion: ")
                        }

                        override fun onDPVideoContinue(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPVideoContinue")
                            resumeDramaPointView()
                        }

                        override fun onDPVideoOver(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPVideoOver")
                        }

                        override fun onDPVideoPause(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPVideoPause")
                            pauseDramaPointView()
                        }

                        // Starts the ring on every play event, unless a reward ad flow is still in
                        // progress.
                        override fun onDPVideoPlay(map: Map<String, Any>) {
                            LogUtil.log(logTag, "onDPVideoPlay")
                            showDramaPointView()
                        }

                    })
                    .adListener(object : IDPAdListener() {
                        override fun onDPAdClicked(map: Map<String, Any>) {
                            super.onDPAdClicked(map)
                            LogUtil.log(logTag, "onDPAdClicked")
                        }

                        override fun onDPAdFillFail(map: Map<String, Any>) {
                            super.onDPAdFillFail(map)
                            LogUtil.log(logTag, "onDPAdFillFail")
                        }

                        override fun onDPAdPlayComplete(map: Map<String, Any>) {
                            super.onDPAdPlayComplete(map)
                            LogUtil.log(logTag, "onDPAdPlayComplete")
                        }

                        override fun onDPAdPlayContinue(map: Map<String, Any>) {
                            super.onDPAdPlayContinue(map)
                            LogUtil.log(logTag, "onDPAdPlayContinue")
                        }

                        override fun onDPAdPlayPause(map: Map<String, Any>) {
                            super.onDPAdPlayPause(map)
                            LogUtil.log(logTag, "onDPAdPlayPause")
                        }

                        override fun onDPAdPlayStart(map: Map<String, Any>) {
                            super.onDPAdPlayStart(map)
                            LogUtil.log(logTag, "onDPAdPlayStart")
                        }

                        override fun onDPAdRequest(map: Map<String, Any>) {
                            super.onDPAdRequest(map)
                            LogUtil.log(logTag, "onDPAdRequest")
                        }

                        override fun onDPAdRequestFail(code: Int, msg: String, map: Map<String, Any>) {
                            super.onDPAdRequestFail(code, msg, map)
                            LogUtil.log(logTag, "onDPAdRequestFail")
                        }

                        override fun onDPAdRequestSuccess(map: Map<String, Any>) {
                            super.onDPAdRequestSuccess(map)
                            LogUtil.log(logTag, "onDPAdRequestSuccess")
                        }

                        override fun onDPAdShow(map: Map<String, Any>) {
                            super.onDPAdShow(map)
                            // Collects every map entry as "（key == value）" for one log line, and
                            // also prints each key and value to standard output. An empty map logs
                            // only the prefix.
                            val sb = StringBuffer()
                            for (e in map.entries) {    //遍历map中的键
                                val key = e.key   //获取key
                                val value = e.value //得到value
                                println(key)  //打印出key值
                                println(value) //打印出value值
                                sb.append("（$key == $value）")
                            }
                            LogUtil.log(logTag, "onDPAdShow：$sb")
                            onAdShown()
                        }

                    })

            )
        // The null check keeps attachWidgetFragment from being reached if the factory returned no
        // widget.
        if (isAppendFragment && dpWidget != null) {
            attachWidgetFragment()
        }
    }


    /**
     * Hook that receives every page index from onDPPageChange. It is empty here, so page changes
     * have no effect.
     */
    fun onPageChanged(page: Int) {}


    /**
     * Hook run after each ad-shown log. It is empty here.
     */
    fun onAdShown() {

    }

    /**
     * Passes the visibility hint on to the widget's child fragment when one exists, in the same
     * way as onHiddenChanged.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtil.log(logTag, "setUserVisibleHint isVisibleToUser = $isVisibleToUser")
        super.setUserVisibleHint(isVisibleToUser)
        dpWidget?.fragment?.let {
            LogUtil.log(logTag, "setUserVisibleHint setUserVisibleHint = $isVisibleToUser")
            it.setUserVisibleHint(isVisibleToUser)
        }
    }


    // ui end =====================

    // 小剧场点币奖励===============
    fun initDramaPointView() {
        LogUtil.log(logTag, "initDramaPointView")
        // Replaces the ring's listener. Only onTaskRequest reacts.
        binding.dramaPoint.setListener(object : DramaPointView.DramaPointListener {
            override fun onLimit() {
            }

            override fun onTap() {
            }

            // Requesting the reward is the only point in this listener that starts the reward ad
            // flow. onTap and onLimit do nothing.
            override fun onTaskRequest() {
                showRewardDialog()
            }
        })
    }

    /**
     * The block is raised before the activity is asked, so no play event in between can restart
     * the ring. The cast requires the host to be a MainDramaActivity and the fragment to be
     * attached.
     */
    fun showRewardDialog() {
        rewardBlocked = true
        (activity as MainDramaActivity).showRewardInfoDialog(
            41,
            "fra_dsp",
            "短视频转圈红包",
            "领10次短视频转圈红包拿额外奖励",
            ""
        )
    }

    /**
     * The ecpm string is passed on as the first field of CAdAwardCreate. The ring is not restarted
     * here; it starts again on the next play event or restoreDramaPointView.
     */
    fun onRewardBack(ecpm: String, tag: Int) {
        LogUtil.log(logTag, "onRewardBack scene = $tag")
        when (tag) {
            // Only scene 41 is handled here, the same value passed to showRewardInfoDialog in
            // showRewardDialog. Any other tag is logged and ignored, and rewardBlocked stays as it
            // was.
            41 -> {
                rewardBlocked = false
                sendRewardToServer(ecpm, tag)
            }
        }
    }

    /**
     * On cancel no award is requested. The block is lifted and the ring restarts at once with the
     * current cooldownTime.
     */
    fun onRewardCancel(tag: Int) {
        LogUtil.log(logTag, "onRewardCancel scene = $tag")
        when (tag) {
            41 -> {
                rewardBlocked = false
                showDramaPointView()
            }
        }
    }

    /**
     * Public entry point to restart the ring. It still does nothing while rewardBlocked is true.
     */
    fun restoreDramaPointView() {
        showDramaPointView()
    }

    /**
     * Sends CAdAwardCreate(videoId, tag). The result is handled on RewardCallback, which keeps the
     * same tag so the reward display gets the matching scene.
     */
    fun sendRewardToServer(videoId: String, tag: Int) {
        Log.d(logTag, "sendDramaCircleRewardToServer")
        gold = 0
        txqNum = 0
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance()
            .subscribe(
                apiService.createAdAward(
                    buildRequestBody(
                        CAdAwardCreate(videoId, tag)
                    )
                ), RewardCallback(tag)
            )
    }

    inner class RewardCallback(private val tag: Int) :
        FragmentDialogObserver<BaseResultBean<MAdAwardCreate>>() {
        override fun onSuccess(ret: BaseResultBean<MAdAwardCreate>) {
            // Only on success are the fields updated, RuntimeData credited with coins and
            // withdrawable amount, and the reward shown. A rejected result only logs, so nothing
            // is credited and no dialog opens.
            if (ret.doesSuccess()) {
                LogUtil.log(logTag, "onStepVideoBack 成功")
                val data = ret.data
                gold = data.gold
                txqNum = data.txq_num
                RuntimeData.getInstance().addCoins(data.gold)
                RuntimeData.getInstance().addWithdrawable(data.txq_num)
                reportReward(tag)
            } else {
                LogUtil.log(logTag, "onStepVideoBack 失败")
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(logTag, "sendVideoLooked 失败")
        }
    }

    /**
     * Sends the stored amounts as strings; for example gold 120 and txqNum 5 become "120" and "5".
     * Like showRewardDialog, this requires a MainDramaActivity host.
     */
    fun reportReward(tag: Int) {
        (activity as MainDramaActivity).showRewardFull(
            tag, gold.toString(), txqNum.toString()
        )
    }

    fun pauseDramaPointView() {
        LogUtil.log(logTag, "pauseDramaPointView")
        binding.dramaPoint.pause()
    }

    fun resumeDramaPointView() {
        LogUtil.log(logTag, "resumeDramaPointView")
        binding.dramaPoint.resume()
    }

    fun showDramaPointView() {
        LogUtil.log(logTag, "showDramaPointView")
        // This guard is the only place rewardBlocked is read. It is what keeps play events from
        // starting the ring during a reward ad.
        if (!rewardBlocked) {
            LogUtil.log(logTag, "showDramaPointView start")
            binding.dramaPoint.start(cooldownTime)
        }
    }

    // 小剧场点币奖励 end section===============

    // 获取倒计时设置
    fun loadTaskFloatBall() {
        // Asks for task-ball settings with CTaskBall(3, ""). The only value used from the answer
        // is cdtime, through TaskBallCallback.
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance()
            .subscribe(
                apiService.getTaskBallIndex(
                    buildRequestBody(
                        CTaskBall(
                            3,
                            ""
                        )
                    )
                ), TaskBallCallback()
            )
    }

    inner class TaskBallCallback :
        FragmentDialogObserver<BaseResultBean<MTaskBall>>() {
        override fun onSuccess(ret: BaseResultBean<MTaskBall>) {
            if (ret.doesSuccess()) {
                LogUtil.log(logTag, "getTaskFloatBall 成功")
                val data = ret.data
                // For example, cdtime 30 sets cooldownTime to 30, while cdtime 0 or null data
                // keeps the previous value (20 if none has arrived yet). The new value is only
                // read at the next start call.
                if (data != null && data.cdtime > 0) {
                    cooldownTime = data.cdtime
                }
            } else {
                LogUtil.log(logTag, "getTaskFloatBall 失败")
            }
        }

        override fun onError(e: Throwable) {
            // A failed request changes nothing, so the ring keeps its current countdown length.
            super.onError(e)
            LogUtil.log(logTag, "getTaskFloatBall 失败")
        }
    }
}
