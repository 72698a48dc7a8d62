/*
 * Runs a daily task list screen. It fetches the task list and sign-in data from the API, shows the
 * tasks in a RecyclerView, and routes a tapped task by its scene number to a screen, dialog or
 * voice ad. Reward claims go back to the server through paired inner observers, which update the
 * shared fields (taskInfo, adapter, coinAmount, txqAmount, needRefreshItems) and mostly reload the
 * list. Pending coin and txq totals are shown through the host MainDramaActivity by
 * flushPendingReward, so the fragment must sit in that activity. A CountDownTimer, started after
 * each list load and cancelled on pause, ticks down sy_time on rows that are still waiting.
 */
package com.xq.qyad.ui.v2.task

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hzrslkj.zlw.R
import com.meltara.speech.voicereadsdk.bean.AdSlot
import com.meltara.speech.voicereadsdk.entrance.SimpleVoiceAdListener
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.bean.dt.CTaskBean
import com.xq.qyad.bean.dt.CTaskRewardLogid
import com.xq.qyad.bean.dt.CTaskRewardLogidNew
import com.xq.qyad.bean.dt.MTaskSuccess
import com.xq.qyad.bean.sign.MSignData
import com.xq.qyad.bean.task.CTaskVoiceAward
import com.xq.qyad.bean.task.MAdSuccess
import com.xq.qyad.bean.task.MTaskItem
import com.xq.qyad.bean.task.MTaskListData
import com.xq.qyad.databinding.FraDramaTaskBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.dialog.RewardAdFullActivity
import com.xq.qyad.ui.v2.drama.MainDramaActivity
import app.api.ApiClient
import app.api.ApiService
import app.launch.JsonUtils
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.RuntimeData
import app.launch.ToastUtil
import app.common.Analytics
import app.shared.core.ui.task.listener.OnItemClickListener

class DramaTaskFragment : BaseFragment() {
    private val TAG = "DramaTaskFragment"
    /**
     * Request code for RewardAdFullActivity; the finish callbacks start it from the host activity,
     * so the result is delivered to that activity rather than to this fragment.
     */
    private val REQUEST_REWARD_AD_FULL = 10086
    /**
     * Largest sy_time seen, in seconds, used as the timer length; TaskInfoCallback only raises it,
     * so the value carries over between loads.
     */
    var countdownSeconds: Int = 0
    /**
     * Pending reward totals for the current ad or claim; zeroed before each new request and again
     * after flushPendingReward shows them.
     */
    var coinAmount: Long = 0
    var txqAmount: Long = 0
    var countDownTimer: CountDownTimer? = null
    /**
     * True from startCountDown until stopCountDown, so a restart can cancel the previous timer
     * first.
     */
    var timerRunning: Boolean = false
    var signedToday: Boolean = false
    var signDays: Int = 0
    var signData: MSignData? = null
    private lateinit var binding: FraDramaTaskBinding
    var taskInfo: MTaskListData? = null
    var adapter: DramaTaskAdapter? = null
    /**
     * Row opened through openTaskScene; onRewardBack uses it to find which daily task a returned
     * reward belongs to.
     */
    var currentIndex: Int = 0
    var awaitingReward: Boolean = false
    /**
     * Positions, in the sorted daily list, of rows whose sy_time was above zero at load time; the
     * timer updates only these rows. It is created in onViewCreated before the first load, because
     * the callbacks and timer dereference it with !!.
     */
    var needRefreshItems: ArrayList<Int>? = null

    /**
     * binding is lateinit, so every method that touches views can only run after this inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FraDramaTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        logPause(TAG)
        // Cancels the timer so sy_time stops changing while the screen is hidden; the reload in
        // onResume starts a fresh one.
        stopCountDown()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the count view and hides its popups. The two loads then replace the list and
        // sign state with current server data after returning from a task screen.
        setRefreshLoading(false)
        loadTaskInfo()
        loadSignInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logCreate(TAG)
        // Must exist before loadTaskInfo, since TaskInfoCallback clears it.
        needRefreshItems = ArrayList()
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.addItemDecoration(MyItemDecoration())
        // Without an item animator, the per-second notifyItemChanged calls from the timer redraw
        // rows without the change cross-fade.
        binding.recycler.itemAnimator = null
        binding.refreshLayout.setOnRefreshListener { loadTaskInfo() }
        loadTaskInfo()
        loadSignInfo()
        binding.signTodo.setOnClickListener { Navigator.openSignAd(context) }
    }

    fun loadSignInfo() {
        // Posts an empty BaseBean; SignInfoCallback stores the result and redraws the sign-in
        // header.
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getSignInfo(buildRequestBody(BaseBean<Any?>())),
            SignInfoCallback(this)
        )
    }

    fun loadTaskInfo() {
        // Used by the initial load, onResume and pull-to-refresh; TaskInfoCallback sorts, binds
        // and restarts the countdown.
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.getTaskIndex(buildRequestBody(BaseBean<Any?>())),
            TaskInfoCallback(this)
        )
    }

    fun bindTaskList() {
        // The adapter is created only once. Later loads hand the new daily list to updateData, and
        // the click listener reads taskInfo at tap time, so a position maps into the latest list.
        if (adapter == null) {
            val daily = taskInfo!!.task_list.daily
            adapter = DramaTaskAdapter(daily, requireContext(), object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val dailyx = taskInfo!!.task_list.daily
                    val item = dailyx[position]
                    this@DramaTaskFragment.onItemClick(item, position)
                }
            })
            binding.recycler.adapter = adapter
        } else {
            val daily = taskInfo!!.task_list.daily
            adapter!!.updateData(daily)
        }
    }

    fun loadVoiceAd() {
        LogUtil.log(TAG, "initYuyin")
        showLoading()
        // Zeroing here means the onAdClose flush reports only what this ad's reward verifications
        // added.
        coinAmount = 0
        txqAmount = 0
        SpeechVoiceSdk.getAdManger()
            .loadVoiceAd(context, AdSlot.Builder().resourceId("YOUR_RESOURCE_ID").build(),
                object : VoiceAdLoadListener {
                    override fun onAdLoadSuccess(preEcpm: String) {
                        LogUtil.log(TAG, "onAdLoadSuccess: eCPM = $preEcpm")
                        showVoiceAd(preEcpm)
                        dismissLoading()
                    }

                    override fun onAdLoadError(errorCode: Int, errorMsg: String) {
                        LogUtil.log(TAG, "onAdLoadError: errorCode = $errorCode, errorMsg = $errorMsg")
                        ToastUtil.showShort("请稍后再试")
                        dismissLoading()
                    }
                })
    }

    fun openSceneActivity(scene: Int, source: String) {
        (activity as MainDramaActivity?)!!.getDramaInfo(scene, source)
    }

    fun openSceneDialog(scene: Int, source: String, title: String, option: String, tip: String) {
        (activity as MainDramaActivity?)!!.showRewardInfoDialog(scene, source, title, option, tip)
    }

    fun handleUnlockItem(item: MTaskItem) {
        // Example: times 5 and vtimes 3 show a toast asking for 2 more videos; vtimes 5 opens the
        // dialog with logid, amount and txq_num.
        if (item.vtimes >= item.times) {
            Navigator.openLaxinDialog(context, item.logid, item.amount.toString(), item.txq_num.toString())
        } else {
            ToastUtil.showShort("还未解锁，继续看" + (item.times - item.vtimes) + "个视频进行解锁该任务")
        }
    }

    fun onStepComplete() {
    }

    fun onRewardBack(ecpm: String, sceneType: Int) {
        // Counts one more view on the task at currentIndex. Example: times 3 and vtimes 2 become
        // 3, status becomes 3, and the next tap on that row claims it through dispatchTaskReward.
        // The ecpm string goes out as the second argument of the scene-specific request.
        LogUtil.log(TAG, "onRewardBack scene = $sceneType")
        val task = taskInfo!!.task_list!!.daily[currentIndex]
        if (taskInfo != null && taskInfo!!.task_list != null && currentIndex < taskInfo!!.task_list.daily.size) {
            task.vtimes += 1
            if (task.vtimes >= task.times) {
                task.task_status = 3
            }
            sendRewardByScene(task.id, ecpm, sceneType)
        }
    }

    fun flushPendingReward(scene: Int) {
        // Only a positive coin or txq total is shown through the host; both are zeroed either way,
        // so a second call shows nothing.
        if (coinAmount > 0 || txqAmount > 0) {
            notifyRewardEarned(scene, coinAmount.toString(), txqAmount.toString())
        }
        coinAmount = 0
        txqAmount = 0
    }

    fun openItemScene(scene: Int, position: Int) {
        openTaskScene(scene, position)
    }

    fun sendStepAward(taskId: Long, stepNum: String?, scene: Int) {
        // The request body is built from stepNum and scene only; StepVideoAwardCallback sets,
        // credits and flushes the totals, then reloads the list.
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.createAdAward(buildRequestBody(CAdAwardCreate(stepNum, scene))),
            StepVideoAwardCallback(this, scene)
        )
    }

    fun sendVideoLooked(taskId: Long, adVvtime: String?, scene: Int) {
        // Sends CTaskBean(taskId, adVvtime) to awardDouble; VideoLookedCallback handles the reply.
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.awardDouble(buildRequestBody(CTaskBean(taskId, adVvtime))),
            VideoLookedCallback(this, scene)
        )
    }

    fun sendAdRewardTaskNew(taskId: Long, sceneDesc: String?, scene: Int) {
        // Sends CTaskBean(taskId, sceneDesc) to createTaskProcess; AdRewardTaskCallback handles
        // the reply.
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.createTaskProcess(buildRequestBody(CTaskBean(taskId, sceneDesc))),
            AdRewardTaskCallback(this, scene)
        )
    }

    fun dispatchTaskReward(itemId: Long, position: Int, scene: Int) {
        // Scenes 1, 2, 3, 36, 37, 38, 40 and 41 go to createTaskReward through sendTaskFinishNew;
        // every other scene, for example 7, goes to sendTaskAward.
        if (((scene != 1 && scene != 2) && scene != 3 && scene != 40) && scene != 41 && scene != 36 && (scene != 37) && (scene != 38)) {
            sendTaskFinish(itemId, position, scene)
        } else {
            sendTaskFinishNew(itemId, position, scene)
        }
    }

    /**
     * Both finish requests pass 4 as the second bean argument, and both replies mark the row
     * status 4 on success.
     */
    fun sendTaskFinish(taskId: Long, position: Int, scene: Int) {
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.sendTaskAward(buildRequestBody(CTaskRewardLogid(taskId, 4))),
            TaskFinishCallback(this, position, taskId, scene)
        )
    }

    fun sendTaskFinishNew(taskId: Long, position: Int, scene: Int) {
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.createTaskReward(buildRequestBody(CTaskRewardLogidNew(taskId, 4))),
            TaskFinishNewCallback(this, position, taskId, scene)
        )
    }

    fun onItemClick(item: MTaskItem, position: Int) {
        // Checks run in order: status 4 rows ignore taps, status 3 rows claim their reward, rows
        // with sy_time above zero are still waiting, and everything else is tracked and routed by
        // scene. A scene with no branch below does nothing.
        if (item.task_status == 4) {
            return
        }
        if (item.task_status == 3) {
            dispatchTaskReward(item.id, position, item.scene)
            return
        }
        if (item.sy_time > 0) {
            return
        }
        val scene = item.scene
        Analytics.StatTracker.getInstance().track(TAG, "ITEM_CLICK", "CLICK", position, position.toString(), JsonUtils.toJson(item), scene.toString())
        when (scene) {
            1 -> Navigator.openZpAd(context, item.id)
            2 -> Navigator.openDatiAd(context, item.id)
            3 -> Navigator.openCcyAd(context, item.id)
            6 -> Navigator.openSignAd(context)
            9 -> Navigator.openLahuoDialog(context, item.logid, item.packagename, item.amount.toString(), item.txq_num.toString())
            10 -> Navigator.openNewsHome(context)
            41 -> Navigator.openMainTab(context)
            31, 11 -> Navigator.openVideo(context)
            13 -> loadVoiceAd()
            14 -> Navigator.openZixun(context, item.id, item.times, item.vtimes, item.jg_time)
            15 -> Navigator.openKanzhuan(context, item.id)
            17 -> Navigator.openZixunVideoCount(context, item.id, item.times, item.vtimes, item.jg_time)
            18 -> Navigator.openZixunVideoTime(context, item.id, item.times, item.vtimes, item.jg_time, item.rate_ad_1)
            8 -> handleUnlockItem(item)
            38 -> showItemDialog(item)
            36, 37 -> Navigator.openMainDrama(context)
            // Only these scenes go through openTaskScene, which records currentIndex for
            // onRewardBack.
            7, 16, 40 -> openItemScene(scene, position)
        }
    }

    fun sendRewardByScene(taskId: Long, adVvtime: String?, scene: Int) {
        // Totals are zeroed here so the callback's fresh values are the only ones flushed. Scenes
        // 36, 37, 39, 30 and 41 use the step award, 40 uses createTaskProcess, and the rest use
        // awardDouble.
        coinAmount = 0
        txqAmount = 0
        when (scene) {
            36, 37, 39, 30, 41 -> sendStepAward(taskId, adVvtime, scene)
            40 -> sendAdRewardTaskNew(taskId, adVvtime, scene)
            else -> sendVideoLooked(taskId, adVvtime, scene)
        }
    }

    fun requestVoiceReward(tagId: String?, iCPM: Float, stepNum: Int) {
        LogUtil.log(TAG, "sendVoiceReward == > tagId = $tagId,iCPM = $iCPM,stepNum = $stepNum")
        // Undoes part of the *1000 applied in showVoiceAd. Example: rewardAmount "0.5" becomes
        // 500, and 500 / 100 = 5.0 is sent as "5.0".
        val ecpm = iCPM / 100
        LogUtil.log(TAG, "sendVoiceReward == > tagId = $tagId,ecpm = $ecpm,stepNum = $stepNum")
        val apiService = ApiClient.getInstance().create(ApiService::class.java)
        ApiClient.getInstance().subscribe(
            apiService.sendVoiceRedAward(buildRequestBody(CTaskVoiceAward(ecpm.toString(), tagId, stepNum))),
            VoiceRewardCallback(this)
        )
    }

    fun setRefreshLoading(loading: Boolean) {
        // Reloads the count view's data, then shows or hides its popups by the flag.
        binding.dramaNumView.refreshData()
        binding.dramaNumView.showPopups(loading)
    }

    fun showItemDialog(item: MTaskItem) {
        Navigator.openLaxinDialogNew(
            context,
            item.id.toString(),
            item.show_amount,
            item.show_txq_num,
            item.vtimes,
            item.times,
        )
    }

    fun notifyRewardEarned(scene: Int, coin: String, txq: String) {
        (activity as MainDramaActivity?)!!.showRewardFull(scene, coin, txq)
    }

    fun refreshSignView() {
        // signDay shows 365 minus the days signed, so 10 days shows 355.
        binding.signTodo.setBackgroundResource(if (signedToday) R.mipmap.ic_task_sign_done else R.mipmap.ic_task_sign_todo)
        binding.signDay.text = (365 - signDays).toString()
        val items: MutableList<MSignData.TaskListItem> = signData!!.task_list
        var nextDay = 0
        var nextTitle = ""
        // Takes the first entry in list order whose num exceeds signDays. Example: milestones 7
        // and 30 with 10 days give nextDay 20 and the title of 30. With no such entry, the day is
        // 0 and the title is empty.
        for (item in items) {
            if (signDays < item.num) {
                nextDay = item.num - signDays
                nextTitle = item.desc
                break
            }
        }
        binding.day.text = "$nextDay"+"天"
        binding.amount.text = nextTitle
    }

    fun openTaskScene(scene: Int, position: Int) {
        // Stores the row before the host opens anything, so a reward arriving later through
        // onRewardBack updates this row.
        currentIndex = position
        awaitingReward = true
        if (scene == 26) {
            // 每日闯关换手机
            openSceneDialog(scene, "fra_task", "每日闯关换手机", "必得手机碎片", "更有海量金币、提现券")
        } else {
            openSceneActivity(scene, "fra_task")
        }
    }

    fun showVoiceAd(preEcpm: String) {
        LogUtil.log(TAG, "showYuyin preEcpm + $preEcpm")
        // A reward verification claims the reward with step 1. Error code 8011 triggers a fresh
        // load. Closing the ad flushes whatever VoiceRewardCallback accumulated, under scene 13,
        // which matches the onItemClick branch.
        SpeechVoiceSdk.getAdManger().showVoiceAd(context, object : SimpleVoiceAdListener() {
            override fun onRewardVerify(requestId: String, tagId: String, rewardAmount: String) {
                super.onRewardVerify(requestId, tagId, rewardAmount)
                LogUtil.log(TAG, "onRewardVerify: tagId = $tagId, requestId = $requestId, rewardAmount = $rewardAmount")
                requestVoiceReward(tagId, rewardAmount.toFloat() * 1000, 1)
            }

            override fun onAdError(errorCode: Int) {
                LogUtil.log(TAG, "onAdError: errorCode = $errorCode")
                super.onAdError(errorCode)
                if (errorCode == 8011) {
                    loadVoiceAd()
                }
            }

            override fun onAdClose() {
                LogUtil.log(TAG, "onAdClose")
                super.onAdClose()
                flushPendingReward(13)
            }
        })
    }

    fun startCountDown(time: Long) {
        // Cancels any running timer, so only one timer ever decrements sy_time.
        if (timerRunning) {
            stopCountDown()
        }
        timerRunning = true
        // Example: countdownSeconds 30 gives 30000 ms with one-second ticks. Every tracked row
        // drops by one per tick, so a row with a shorter wait passes below zero until onFinish;
        // onItemClick treats any value of 0 or less as ready.
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                for (i in needRefreshItems!!.indices) {
                    val item = taskInfo!!.task_list.daily[needRefreshItems!![i]]
                    item.sy_time--
                    adapter!!.notifyItemChanged(needRefreshItems!![i])
                }
            }

            override fun onFinish() {
                // Sets all tracked rows to 0 and drops their positions, so later ticks from a new
                // timer touch only rows from the next load.
                for (i in needRefreshItems!!.indices) {
                    val item = taskInfo!!.task_list.daily[needRefreshItems!![i]]
                    item.sy_time = 0
                    adapter!!.notifyItemChanged(needRefreshItems!![i])
                }
                needRefreshItems!!.clear()
            }
        }
        countDownTimer!!.start()
    }

    fun stopCountDown() {
        // Clearing the reference lets startCountDown and onPause call this repeatedly without side
        // effects.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            timerRunning = false
            countDownTimer = null
        }
    }

    /**
     * Handles sendTaskFinish. On success it credits coins and withdrawable txq in RuntimeData,
     * marks the row status 4 so further taps are ignored, redraws it, and opens
     * RewardAdFullActivity with the coin, txq, scene and notShowAgain extras. A failed result
     * shows the server message.
     */
    inner class TaskFinishCallback(private val fragment: DramaTaskFragment, private val position: Int, private val taskId: Long, private val scene: Int) : FragmentDialogObserver<BaseResultBean<MTaskSuccess?>>() {
        public override fun onSuccess(result: BaseResultBean<MTaskSuccess?>) {
            if (result.doesSuccess()) {
                LogUtil.log(fragment.TAG, "sendFinish 成功")
                Analytics.StatTracker.getInstance().track(fragment.TAG, "TASK_FINISH", "FINISH", position, position.toString(), "taskId = $taskId", scene.toString())
                RuntimeData.getInstance().addCoins(result.data!!.amount)
                RuntimeData.getInstance().addWithdrawable(result.data!!.txq_num)
                fragment.setRefreshLoading(false)
                val item = fragment.taskInfo!!.task_list.daily[position]
                item.task_status = 4
                fragment.adapter!!.notifyItemChanged(position)
                val intent = Intent()
                intent.setClass(fragment.context!!, RewardAdFullActivity::class.java)
                intent.putExtra("coin", result.data!!.amount.toString())
                intent.putExtra("txq", result.data!!.txq_num.toString())
                intent.putExtra("scene", scene)
                intent.putExtra("notShowAgain", true)
                fragment.activity!!.startActivityForResult(intent, fragment.REQUEST_REWARD_AD_FULL)
            } else {
                LogUtil.log(fragment.TAG, "sendFinish 失败")
                ToastUtil.showShort(result.msg)
            }
        }

        public override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(fragment.TAG, "sendFinish 失败")
        }
    }

    /**
     * Handles sendTaskFinishNew. The success and failure steps match TaskFinishCallback: credit,
     * mark the row status 4, redraw, then open RewardAdFullActivity, or toast the server message.
     */
    inner class TaskFinishNewCallback(private val fragment: DramaTaskFragment, private val position: Int, private val taskId: Long, private val scene: Int) : FragmentDialogObserver<BaseResultBean<MTaskSuccess?>>() {
        public override fun onSuccess(result: BaseResultBean<MTaskSuccess?>) {
            if (result.doesSuccess()) {
                LogUtil.log(fragment.TAG, "sendFinish 成功")
                Analytics.StatTracker.getInstance().track(fragment.TAG, "TASK_FINISH", "FINISH", position, position.toString(), "taskId = $taskId", scene.toString())
                RuntimeData.getInstance().addCoins(result.data!!.amount)
                RuntimeData.getInstance().addWithdrawable(result.data!!.txq_num)
                fragment.setRefreshLoading(false)
                val item = fragment.taskInfo!!.task_list.daily[position]
                item.task_status = 4
                fragment.adapter!!.notifyItemChanged(position)
                val intent = Intent()
                intent.setClass(fragment.context!!, RewardAdFullActivity::class.java)
                intent.putExtra("coin", result.data!!.amount.toString())
                intent.putExtra("txq", result.data!!.txq_num.toString())
                intent.putExtra("scene", scene)
                intent.putExtra("notShowAgain", true)
                fragment.activity!!.startActivityForResult(intent, fragment.REQUEST_REWARD_AD_FULL)
            } else {
                LogUtil.log(fragment.TAG, "sendFinish 失败")
                ToastUtil.showShort(result.msg)
            }
        }

        public override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(fragment.TAG, "sendFinish 失败")
        }
    }

    /**
     * On success it replaces the pending totals with gold and txq_num, credits RuntimeData, shows
     * them through flushPendingReward, and reloads the list so counts and statuses come from the
     * server.
     */
    private inner class StepVideoAwardCallback(private val fragment: DramaTaskFragment, private val scene: Int) : FragmentDialogObserver<BaseResultBean<MAdAwardCreate?>>() {
        public override fun onSuccess(result: BaseResultBean<MAdAwardCreate?>) {
            if (result.doesSuccess()) {
                LogUtil.log(fragment.TAG, "onStepVideoBack 成功")
                fragment.coinAmount = result.data!!.gold
                fragment.txqAmount = result.data!!.txq_num
                RuntimeData.getInstance().addCoins(result.data!!.gold)
                RuntimeData.getInstance().addWithdrawable(result.data!!.txq_num)
                fragment.flushPendingReward(scene)
                fragment.loadTaskInfo()
            } else {
                LogUtil.log(fragment.TAG, "onStepVideoBack 失败")
            }
        }

        public override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(fragment.TAG, "sendVideoLooked 失败")
        }
    }

    /**
     * Sets totals from amount and txq_num, credits them, reloads the list, then flushes the totals
     * to the host.
     */
    private inner class VideoLookedCallback(private val fragment: DramaTaskFragment, private val scene: Int) : FragmentDialogObserver<BaseResultBean<MAdSuccess?>>() {
        public override fun onSuccess(result: BaseResultBean<MAdSuccess?>) {
            if (result.doesSuccess()) {
                LogUtil.log(fragment.TAG, "sendVideoLooked 成功")
                fragment.coinAmount = result.data!!.amount
                fragment.txqAmount = result.data!!.txq_num
                RuntimeData.getInstance().addCoins(result.data!!.amount)
                RuntimeData.getInstance().addWithdrawable(result.data!!.txq_num)
                fragment.loadTaskInfo()
                fragment.flushPendingReward(scene)
            } else {
                LogUtil.log(fragment.TAG, "sendVideoLooked 失败")
            }
        }

        public override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(fragment.TAG, "sendVideoLooked 失败")
        }
    }

    /**
     * Scene 38 calls onStepComplete with no credit. Other scenes set, credit and flush gold and
     * txq_num, then reload the list.
     */
    private inner class AdRewardTaskCallback(private val fragment: DramaTaskFragment, private val scene: Int) : FragmentDialogObserver<BaseResultBean<MAdAwardCreate?>>() {
        public override fun onSuccess(result: BaseResultBean<MAdAwardCreate?>) {
            if (result.doesSuccess()) {
                LogUtil.log(fragment.TAG, "sendAdRewardTaskNew 成功")
                if (scene == 38) {
                    fragment.onStepComplete()
                } else {
                    fragment.coinAmount = result.data!!.gold
                    fragment.txqAmount = result.data!!.txq_num
                    RuntimeData.getInstance().addCoins(result.data!!.gold)
                    RuntimeData.getInstance().addWithdrawable(result.data!!.txq_num)
                    fragment.flushPendingReward(scene)
                    fragment.loadTaskInfo()
                }
            } else {
                LogUtil.log(fragment.TAG, "sendAdRewardTaskNew 失败")
            }
        }

        public override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(fragment.TAG, "sendAdRewardTaskNew 失败")
        }
    }

    /**
     * 语音激励视频
     */
    private inner class VoiceRewardCallback(private val fragment: DramaTaskFragment) : FragmentDialogObserver<BaseResultBean<MTaskSuccess?>>(false) {
        /**
         * Adds to the totals instead of replacing them, so every verification during one voice ad
         * adds up until onAdClose flushes them.
         */
        public override fun onSuccess(result: BaseResultBean<MTaskSuccess?>) {
            if (result.doesSuccess()) {
                LogUtil.log(fragment.TAG, "sendVoiceReward 成功")
                fragment.coinAmount = (fragment.coinAmount + result.data!!.amount)
                fragment.txqAmount = (fragment.txqAmount + result.data!!.txq_num)
                RuntimeData.getInstance().addCoins(result.data!!.amount)
                RuntimeData.getInstance().addWithdrawable(result.data!!.txq_num)
                fragment.loadTaskInfo()
            } else {
                LogUtil.log(fragment.TAG, "sendVoiceReward 失败")
                // The server message is shown here, while onError shows a fixed retry text.
                ToastUtil.showShort(result.msg)
            }
        }

        public override fun onError(t: Throwable) {
            super.onError(t)
            LogUtil.log(fragment.TAG, "sendVoiceReward 失败")
            ToastUtil.showShort("语音红包领取失败，请稍后重试")
        }
    }

    private inner class SignInfoCallback(private val fragment: DramaTaskFragment) : FragmentDialogObserver<BaseResultBean<MSignData?>>() {
        /**
         * isSignToday equal to 1 counts as signed today. Data is stored before refreshSignView,
         * which reads signData with !!.
         */
        public override fun onSuccess(result: BaseResultBean<MSignData?>) {
            if (result.doesSuccess()) {
                LogUtil.log(fragment.TAG, "getSignInfo 成功")
                fragment.signData = result.data
                fragment.signedToday = result.data!!.sign.user.isSignToday == 1
                fragment.signDays = result.data!!.sign.user.isSignDays
                fragment.refreshSignView()
            } else {
                LogUtil.log(fragment.TAG, "getSignInfo 失败")
            }
        }

        public override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(fragment.TAG, "getSignInfo 失败")
        }
    }

    /**
     * getItemOffsets leaves outRect as RecyclerView passes it in, so rows get no extra spacing.
     */
    private class MyItemDecoration : RecyclerView.ItemDecoration() {
        public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        }
    }

    private inner class TaskInfoCallback(private val fragment: DramaTaskFragment) : FragmentDialogObserver<BaseResultBean<MTaskListData?>>() {
        /**
         * Steps run in order: clear old positions, store the data, publish the list to
         * RuntimeData, raise countdownSeconds to the largest sy_time, tag rows for sorting, sort,
         * record waiting positions, bind, then start the timer.
         */
        public override fun onSuccess(result: BaseResultBean<MTaskListData?>) {
            if (result.doesSuccess()) {
                fragment.needRefreshItems!!.clear()
                fragment.taskInfo = result.data
                RuntimeData.getInstance().setTaskList(result.data!!.task_list.daily as ArrayList<MTaskItem>)
                LogUtil.log(fragment.TAG, "getTaskInfo 成功")
                for (i in 0..<fragment.taskInfo!!.task_list.daily!!.size) {
                    val item = fragment.taskInfo!!.task_list.daily[i]
                    if (item.sy_time > 0) {
                        fragment.countdownSeconds = if (fragment.countdownSeconds < item.sy_time) item.sy_time else fragment.countdownSeconds
                    }
                    // 排序
                    if (item.scene != 38 && item.task_status == 4) {
                        // Status 4 rows sort last, except scene 38, which stays in the upper
                        // group.
                        item.setSortId(1)
                    } else {
                        item.setSortId(0)
                    }
                }
                // sortWith on a MutableList is a stable sort, so rows keep their server order
                // within each group. Example: statuses 4, 1, 3 on non-38 scenes give sortIds 1, 0,
                // 0 and the order second, third, first.
                fragment.taskInfo!!.task_list.daily.sortWith { item1, item2 ->
                    item1.sortId - item2.sortId
                }
                // Countdown rows are taken from the sorted list, the order the adapter shows.
                fragment.taskInfo!!.task_list.daily.forEachIndexed { i, item ->
                    if (item.sy_time > 0) {
                        fragment.needRefreshItems!!.add(i)
                    }
                }
                fragment.bindTaskList()
                // Example: countdownSeconds 90 becomes 90000 ms. A value of 0 finishes at once and
                // clears the empty position list.
                fragment.startCountDown((fragment.countdownSeconds * 1000).toLong())
            } else {
                LogUtil.log(fragment.TAG, "getTaskInfo 失败")
            }
            // The pull-to-refresh spinner stops whether or not the server reported success;
            // onError does the same.
            if (fragment.binding.refreshLayout.isRefreshing) {
                fragment.binding.refreshLayout.isRefreshing = false
            }
        }

        public override fun onError(e: Throwable) {
            super.onError(e)
            LogUtil.log(fragment.TAG, "getTaskInfo 失败")
            if (fragment.binding.refreshLayout.isRefreshing) {
                fragment.binding.refreshLayout.isRefreshing = false
            }
        }
    }
}
