/*
 * Shows a two-column grid of DPSdk dramas with a watch-history list, plus a header of coin
 * balances, a countdown reward bubble, login-award and sign-in popups, and a timed red-rain
 * entrance. onViewCreated starts five independent server requests through ApiClient. Their inner
 * FragmentDialogObserver callbacks store results in fields or RuntimeData and then update the
 * views. The drama grid is filled only after both the history request and the first page request
 * finish. Ad rewards go through MainDramaActivity, which calls back into onRewardVerified, and
 * that leads to a server claim and then a result screen.
 */
package com.xq.qyad.ui.v2.drama

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaLog
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CPhoneCollectionBean
import com.xq.qyad.bean.dt.CTaskBean
import com.xq.qyad.bean.home.CRedrainBean
import com.xq.qyad.bean.home.CRedrainDataBean
import com.xq.qyad.bean.home.MMyCenter
import com.xq.qyad.bean.home.MRedrainSuccessBean
import com.xq.qyad.bean.sign.MSignData
import com.xq.qyad.bean.task.MAdSuccess
import com.xq.qyad.bean.task.MTaskBubbleData
import com.xq.qyad.bean.task.MTaskItem
import com.xq.qyad.bean.task.MTaskListData
import com.xq.qyad.databinding.FraDramaBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.v2.drama.adapter.DramaFraController
import com.xq.qyad.ui.v2.login.LoginDramaDialogActivity
import com.xq.qyad.ui.v2.sign.SignDialogDramaActivity
import app.api.ApiClient
import app.api.ApiService
import app.model.CDramaDetailUnlock
import app.model.ToggleBean
import app.common.Analytics
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.PrefsStore
import app.launch.PrefsUtils
import app.launch.RuntimeData
import app.launch.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Collections
import kotlin.math.max

class DramaFragment : BaseFragment() {
    private lateinit var binding: FraDramaBinding
    private val controller = DramaFraController()
    /**
     * Stays null until the first page arrives, and loadMore and pull-to-refresh treat null as
     * nothing loaded yet. Page 1 replaces the list and later pages are appended to it.
     */
    private var dramaList: ArrayList<DPDrama>? = null
    private var dramaHistoryList: ArrayList<DPDrama>? = null
    /**
     * Counts finished requests in fetchDataAndRefresh, successes and failures alike, and refreshUI
     * runs when it reaches totalRequests (2). It is reset to 0 at the start of each fetch.
     */
    var loadedCount = 0
    val totalRequests = 2
    private var appContext: Context? = null
    /**
     * Set when a scroll triggers loadMore and cleared when that request ends, so only one
     * next-page request is in flight at a time.
     */
    private var loadingMore = false
    /**
     * requestDramaPage updates this only after a non-null success, so after a failed page the next
     * loadMore asks for the same page number again.
     */
    private var currentPage = 1
    /**
     * Seconds left on the bubble task. handleTaskBubble resets it to 0 and tickCountdown raises
     * it, and a value above 0 after the first tick means a timer must run.
     */
    private var maxSyTime = 0
    /**
     * Stays true while a CountDownTimer exists, which stops startCountdown from creating a second
     * one.
     */
    private var countingDown = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * The scene 7 entry from the last task-bubble response. The countdown decrements its sy_time
     * in place, and handleTaskClick and onRewardVerified read it.
     */
    private var bubbleTask: MTaskItem? = null
    private var redrainBean: CRedrainBean? = null
    /**
     * Amounts from the latest reward claim, whether bubble task or red rain, which
     * showRewardResult passes to MainDramaActivity.
     */
    private var redrainAward = 0L
    private var redrainTxq = 0L
    /**
     * Filled from the first sign task whose num is greater than the days already signed. For
     * example, 3 days signed and tasks of 2, 5 and 7 give needSignDays 2 and the 5-day task's
     * desc. If no task qualifies, the earlier values stay.
     */
    private var needSignDays = 0
    private var signDesc = ""
    private var signedToday = false
    /**
     * Lets onResume skip requests that onViewCreated already made. The two check flags below are
     * each cleared the first time showPopups reaches them, so each of those popups is considered
     * at most once per fragment instance.
     */
    private var firstResume = true

    //是否还需检查登录奖励弹窗
    private var checkLoginAward = true

    //是否还需检查签到弹窗
    private var checkSignDialog = true

    companion object {

    }

    /**
     * Polls every 300 ms until DPSdk reports a successful start, then fetches. Each retry is a new
     * lifecycleScope coroutine, so the stack does not grow and polling stops once the fragment's
     * lifecycle is destroyed.
     */
    private fun loadFirstData() {
        LogUtil.d("DramaFragment", "getFirstData")
        if (DPSdk.isStartSuccess()) {
            LogUtil.d("DramaFragment", "sdk初始化 success")
            fetchDataAndRefresh()
        } else {
            LogUtil.d("DramaFragment", "sdk还未初始化")
            // SDK 未就绪时 300ms 后重试
            lifecycleScope.launch {
                delay(300)
                loadFirstData()
            }
        }
    }

    /**
     * Runs the history request and the first-page request in parallel. For example, if history
     * fails and the page succeeds, loadedCount goes 1 then 2, and refreshUI then shows the page
     * with an empty history list.
     */
    private fun fetchDataAndRefresh() {
        LogUtil.d("DramaFragment", "fetchDataAndRefreshUI start")
        loadedCount = 0
        requestHistory(object : DataCallback {
            override fun onSuccess(dramaList: ArrayList<DPDrama>) {
                dramaHistoryList = dramaList
                loadedCount++
                if (loadedCount == totalRequests) {
                    refreshUI()
                }
            }

            override fun onFailure(e: Exception) {
                loadedCount++
                if (loadedCount == totalRequests) {
                    refreshUI()
                }
            }
        })
        requestDramaPage(1, object : DataCallback {
            override fun onSuccess(dramaList: ArrayList<DPDrama>) {
                // requestDramaPage sets currentPage to 1 before it calls back here, so a
                // pull-to-refresh replaces the grid's list instead of appending to it.
                if (currentPage == 1) {
                    this@DramaFragment.dramaList = dramaList
                } else {
                    this@DramaFragment.dramaList!!.addAll(dramaList)
                }

                loadedCount++
                if (loadedCount == totalRequests) {
                    refreshUI()
                }
            }

            override fun onFailure(e: Exception) {
                loadedCount++
                if (loadedCount == totalRequests) {
                    refreshUI()
                }
            }
        })
    }

    /**
     * Pushes both lists into the controller, using empty lists in place of null, and asks it to
     * rebuild. It also stops the pull-to-refresh spinner when that fetch was started by a refresh.
     * Both click listeners are set to empty handlers.
     */
    private fun refreshUI() {
        LogUtil.d("DramaFragment", "refreshUI")
        controller.moreClickListener = View.OnClickListener { }
        controller.dataDramaHisList = dramaHistoryList ?: ArrayList()
        controller.dataDramaList = dramaList ?: ArrayList()
        controller.clickListener = View.OnClickListener { }
        controller.requestModelBuild()
        if (binding.refresh.isRefreshing) {
            binding.refresh.isRefreshing = false
        }
    }

    /**
     * Returns one SDK request's result as an ArrayList, or an exception carrying the SDK error
     * code and message.
     */
    interface DataCallback {
        fun onSuccess(dramaList: ArrayList<DPDrama>)
        fun onFailure(e: Exception)
    }

    /**
     * Loads more once the last visible position is within three items of the end. For example,
     * with 60 items and position 57 visible, 60 <= 60 starts loadMore. The cast works because
     * GridLayoutManager is a LinearLayoutManager.
     */
    private fun setupScrollListener() {
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val totalItemCount =
                    layoutManager?.itemCount ?: 0
                val lastVisibleItem =
                    layoutManager?.findLastVisibleItemPosition() ?: 0
                if (!loadingMore && totalItemCount <= lastVisibleItem + 3) {
                    loadingMore = true
                    loadMore()
                }
                // Sends an APP_ACTIVATE log on every scroll callback, not just once.
                uploadDramaLog(DPDramaLog.DramaEvent.APP_ACTIVATE)
            }
        })
    }

    /**
     * Asks for 60 dramas on page 1 and 30 on later pages, and shuffles each page in place before
     * passing it on. A null list is only logged, with no callback. An error clears loadingMore so
     * scrolling can try again.
     */
    private fun requestDramaPage(page: Int, callback: DataCallback) {
        LogUtil.d("DramaFragment", "getDramaData page = $page")
        val size = if (page == 1) 60 else 30
        DPSdk.factory().requestAllDrama(page, size, true,
            object : IDPWidgetFactory.DramaCallback {
                override fun onSuccess(
                    dramaList: List<DPDrama>?,
                    extra: Map<String, Any>?
                ) {
                    if (dramaList != null) {
                        Collections.shuffle(dramaList)
                        LogUtil.d("DramaFragment", "getDramaData onSuccess = " + dramaList.size)

                        dramaList.forEachIndexed { index, dpDrama ->
                            LogUtil.d("DramaFragment", "getDramaData pos = " + index + ", s = " + dpDrama)
                        }
                        currentPage = page
                        callback.onSuccess(dramaList as ArrayList<DPDrama>)
                        LogUtil.d("DramaFragment", "getDramaData onSuccess end ")
                    } else {
                        LogUtil.d("DramaFragment", "getDramaData onSuccess but list  = 0")
                    }
                }

                override fun onError(code: Int, s: String) {
                    LogUtil.d("DramaFragment", "getDramaData onError s = " + s)
                    loadingMore = false
                    callback.onFailure(RuntimeException("Error $code: $s"))
                }
            }
        )
    }

    /**
     * Requests currentPage + 1, appends the result to the existing list and rebuilds the grid.
     * Before the first page exists it only clears the flag, so a later scroll can trigger it
     * again.
     */
    private fun loadMore() {
        if (dramaList == null) {
            loadingMore = false
            return
        }
        val nextPage = currentPage + 1
        requestDramaPage(nextPage, object : DataCallback {
            override fun onSuccess(dramaList: ArrayList<DPDrama>) {
                this@DramaFragment.dramaList!!.addAll(dramaList)
                controller.dataDramaList = this@DramaFragment.dramaList as ArrayList<DPDrama>
                controller.requestModelBuild()
                loadingMore = false
            }

            override fun onFailure(e: Exception) {
                loadingMore = false
            }
        })
    }

    /**
     * Fetches the first 30 history entries.
     */
    private fun requestHistory(callback: DataCallback) {
        LogUtil.d("DramaFragment", "getDramaHistoryData")
        DPSdk.factory().getDramaHistory(
            1, 30,
            HistoryCallback(callback)
        )
    }

    /**
     * Adapts the SDK callback to DataCallback, handing the SDK list to the caller as an ArrayList.
     */
    private inner class HistoryCallback(private val callback: DataCallback) :
        IDPWidgetFactory.DramaCallback {
        override fun onSuccess(
            dramaList: List<DPDrama>?,
            extra: Map<String, Any>?
        ) {
            LogUtil.d("DramaFragment", "getDramaHistoryData onSuccess = " + dramaList!!.size)
            callback.onSuccess(dramaList as ArrayList<DPDrama>)
        }

        override fun onError(code: Int, s: String) {
            LogUtil.d("DramaFragment", "getDramaHistoryData error")
            callback.onFailure(RuntimeException("Error $code: $s"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logCreate("DramaFragment")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Refresh does nothing until a non-empty drama list exists; the spinner is stopped at once
        // so it does not hang.
        binding.refresh.setOnRefreshListener {
            if (dramaList == null || dramaList!!.isEmpty()) {
                if (binding.refresh.isRefreshing) {
                    binding.refresh.isRefreshing = false
                }
                return@setOnRefreshListener
            }
            GlobalScope.launch(Dispatchers.Main) { fetchDataAndRefresh() }
        }
        val layoutManager = GridLayoutManager(context, 2)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.addItemDecoration(MyItemDecoration())
        // With no item animator, rebuilds after appended pages or updated history swap items in
        // directly.
        binding.recycler.itemAnimator = null
        binding.recycler.setController(controller)
        setupScrollListener()
        binding.pointLayout.setOnClickListener {
            handleTaskClick()
        }
        binding.topLeftTixian.setOnClickListener {
            Navigator.openTixian(context)
        }
        binding.topRightTixian.setOnClickListener {
            Navigator.openTixian(context)
        }

        // The red-rain panel offers two exits. Tapping the image starts a scene 28 reward ad;
        // closing starts a scene 28 video ad. Both hide the panel.
        binding.rpBg.setOnClickListener {
            jumpToRedrainTab()
        }
        binding.rpClose.setOnClickListener {
            binding.rpLayout.visibility = View.GONE
            val mainActivity = activity as MainDramaActivity
            mainActivity.showVideoAd(28)
        }
        // These requests run in no set order. The sign-info response is what first calls
        // showPopups, and by then the red-rain data may or may not have arrived.
        requestMyCenter()
        requestTaskList()
        requestTaskBubble()
        requestSignInfo()
        requestRedrain()
        GlobalScope.launch(Dispatchers.Main) { loadFirstData() }
    }

    /**
     * Sends an empty BaseBean as the request body.
     */
    private fun requestMyCenter() {
        val api = ApiClient.getInstance().create(ApiService::class.java)
        val body = BaseBean<Any>()
        val requestBody = buildRequestBody(body)
        ApiClient.getInstance().subscribe(api.getMyCenter(requestBody), MyCenterCallback())

    }

    /**
     * Copies the profile figures into RuntimeData, then refreshCoins reads the balance and
     * withdrawable values back out for the header.
     */
    private inner class MyCenterCallback :
        FragmentDialogObserver<BaseResultBean<MMyCenter>>(false) {
        override fun onSuccess(bean: BaseResultBean<MMyCenter>) {
            if (bean.doesSuccess()) {
                LogUtil.d("DramaFragment", "getMyCenter 成功")
                RuntimeData.getInstance().setCoins(bean.data.todaycoin)
                RuntimeData.getInstance().setBalance(bean.data.credits)
                RuntimeData.getInstance().setSceneCode(bean.data.welfare)
                RuntimeData.getInstance().withdrawable = bean.data.txq_num
                RuntimeData.getInstance().setTodayEarn(bean.data.fragment)
                refreshCoins()

            } else {
                LogUtil.d("DramaFragment", "getMyCenter 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.d("DramaFragment", "getMyCenter 失败")
        }
    }

    private fun requestRedrain() {
        LogUtil.d("DramaFragment", "getRedrainData  = ")
        val api = ApiClient.getInstance().create(ApiService::class.java)
        val body = BaseBean<Any>()
        val requestBody = buildRequestBody(body)
        ApiClient.getInstance().subscribe(api.getRedrainIndex(requestBody), RedrainCallback())
    }

    /**
     * Only stores red_rain; the entrance is shown later by showPopups when shouldShowRedrain
     * allows it.
     */
    private inner class RedrainCallback :
        FragmentDialogObserver<BaseResultBean<CRedrainDataBean>>(false) {
        override fun onSuccess(bean: BaseResultBean<CRedrainDataBean>) {
            if (bean.doesSuccess()) {
                redrainBean = bean.data.red_rain
            } else {
                LogUtil.d("DramaFragment", "getRedrainData 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.d("DramaFragment", "getRedrainData 失败")
        }
    }

    private fun requestSignInfo() {
        val api = ApiClient.getInstance().create(ApiService::class.java)
        val body = BaseBean<Any>()
        val requestBody = buildRequestBody(body)
        ApiClient.getInstance().subscribe(api.getSignInfo(requestBody), SignInfoCallback())

    }

    /**
     * Sets signedToday and the next sign target, then shows popups. On first launch this is the
     * first point where popups are evaluated.
     */
    private inner class SignInfoCallback : FragmentDialogObserver<BaseResultBean<MSignData>>() {
        override fun onSuccess(bean: BaseResultBean<MSignData>) {
            if (bean.doesSuccess()) {
                LogUtil.d("DramaFragment", "getSignInfo 成功")
                signedToday = bean.data.sign.user.isSignToday == 1
                val signInDays = bean.data.sign.user.isSignDays
                for (task in bean.data.task_list) {
                    val days = task.num
                    if (signInDays < days) {
                        needSignDays = days - signInDays
                        signDesc = task.desc
                        break
                    }
                }
                showPopups()
            } else {
                LogUtil.d("DramaFragment", "getSignInfo 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.d("DramaFragment", "getSignInfo 失败")
        }
    }

    private fun requestTaskList() {
        val api = ApiClient.getInstance().create(ApiService::class.java)
        val body = BaseBean<Any>()
        val requestBody = buildRequestBody(body)
        ApiClient.getInstance().subscribe(api.getTaskIndex(requestBody), TaskListCallback())
    }

    /**
     * Stores the daily task list in RuntimeData for other screens; this fragment does not read it.
     */
    private inner class TaskListCallback :
        FragmentDialogObserver<BaseResultBean<MTaskListData>>() {
        override fun onSuccess(bean: BaseResultBean<MTaskListData>) {
            if (bean.doesSuccess()) {
                RuntimeData.getInstance().setTaskList(bean.data.task_list.daily as ArrayList<MTaskItem>)
                LogUtil.d("DramaFragment", "getTaskInfo 成功")
            } else {
                LogUtil.d("DramaFragment", "getTaskInfo 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.d("DramaFragment", "getTaskInfo 失败")
        }
    }

    private fun requestTaskBubble() {
        val api = ApiClient.getInstance().create(ApiService::class.java)
        val body = BaseBean<Any>()
        val requestBody = buildRequestBody(body)
        ApiClient.getInstance().subscribe(api.getTaskBubble(requestBody), TaskBubbleCallback())
    }

    /**
     * Hands the response to handleTaskBubble. This request runs again on every onResume and after
     * each bubble reward, which refreshes the countdown.
     */
    private inner class TaskBubbleCallback :
        FragmentDialogObserver<BaseResultBean<MTaskBubbleData>>() {
        override fun onSuccess(bean: BaseResultBean<MTaskBubbleData>) {
            if (bean.doesSuccess()) {
                LogUtil.d("DramaFragment", "getTaskInfo 成功")
                handleTaskBubble(bean.data)
            } else {
                LogUtil.d("DramaFragment", "getTaskInfo 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.d("DramaFragment", "getTaskInfo 失败")
        }
    }

    /**
     * Checks are ordered. A finished task (status 4) shows a toast, a running countdown (sy_time >
     * 0) is ignored silently, status 3 shows the limit toast, and otherwise MainDramaActivity is
     * asked to run scene 7.
     */
    private fun handleTaskClick() {
        if (bubbleTask!!.task_status == 4) {
            ToastUtil.showShort("任务已完成")
            return
        }
        if (bubbleTask!!.sy_time > 0) {
            return
        }
        if (bubbleTask!!.task_status == 3) {
            ToastUtil.showShort("气泡视频已达上限")
            return
        }
        val mainActivity = activity as MainDramaActivity
        mainActivity.getDramaInfo(7, "fra_drama")
    }

    /**
     * Starts a scene 28 reward ad and hides the panel; the reward comes back through
     * onRewardVerified.
     */
    private fun jumpToRedrainTab() {
        val mainActivity = activity as MainDramaActivity
        mainActivity.showRewardAd(28, "fra_drama")
        binding.rpLayout.visibility = View.GONE

    }

    /**
     * Takes the first scene 7 task and ticks once at once. For example, sy_time 10 becomes 9, the
     * title shows "9S", maxSyTime becomes 9 and a 9000 ms timer starts. With sy_time 1 the tick
     * reaches 0, so the claim text and animation show and no timer starts.
     */
    private fun handleTaskBubble(taskBubbleResponse: MTaskBubbleData?) {
        maxSyTime = 0
        //自动开始倒计时
        val taskList = taskBubbleResponse!!.task_list
        for (i in taskList.indices) {
            val task = taskList[i]
            if (task.scene == 7) { //气泡任务
                bubbleTask = task
                tickCountdown()
                binding.pointLayout.visibility = View.VISIBLE
                if (maxSyTime > 0) {
                    startCountdown((maxSyTime * 1000).toLong())
                }
                break
            }
        }
    }

    /**
     * Does nothing while a timer already exists. onTick fires about once a second and onFinish
     * ticks one last time.
     */
    private fun startCountdown(durationMs: Long) {
        if (countingDown) return
        countingDown = true
        // 每秒更新一次倒计时
        countDownTimer = object : CountDownTimer(durationMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tickCountdown()
            }

            override fun onFinish() {
                tickCountdown()
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Decrements before it displays, so the first call shows one less than the server value. Once
     * the value is 0 or below, it shows the claim text, starts the scale animation and stops the
     * timer.
     */
    private fun tickCountdown() {
        bubbleTask!!.sy_time = bubbleTask!!.sy_time - 1
        if (bubbleTask!!.sy_time > 0) {
            binding.pointTitle.text = bubbleTask!!.sy_time.toString() + "S"
            //更新最大倒计时时间
            maxSyTime = max(maxSyTime, bubbleTask!!.sy_time)
            binding.pointLayout.clearAnimation()
        } else {
            //停止，不再倒计时
            val message = "领取奖励"
            binding.pointTitle.text = message
            val scaleAnim = AnimationUtils.loadAnimation(
                context,
                R.anim.qy_anim_rp_scale
            )
            binding.pointLayout.startAnimation(scaleAnim)
            stopCountdown()
        }
    }

    /**
     * Cancels and clears the timer so a later startCountdown can create a new one; it does nothing
     * when no timer exists.
     */
    private fun stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countingDown = false
            countDownTimer = null
        }
    }

    /**
     * Adds a 10-pixel gap below every grid item.
     */
    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, 0, 0, 10)
        }
    }

    /**
     * Mirrors the sign dialog's result into signedToday on the main thread, so a later showPopups
     * call uses the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignResoult(toggleBean: ToggleBean) {
        signedToday = toggleBean.isChecked
    }

    /**
     * The first resume only refreshes the header, the task bubble and the log, because
     * onViewCreated already made the other requests. Later resumes also reload the profile,
     * recheck popups and reload history.
     */
    override fun onResume() {
        super.onResume()
        logResume("DramaFragment")
        if (firstResume) {
            firstResume = false
        } else {
            // 初始化时不重复请求
            requestMyCenter()
            showPopups()
            loadHistoryData()
        }
        refreshCoins()
        requestTaskBubble()
        uploadDramaLog(DPDramaLog.DramaEvent.ENTER_CATEGORY)
    }

    /**
     * Runs only after the first page is loaded and the SDK has started; a failure keeps the old
     * history.
     */
    private fun loadHistoryData() {
        if (dramaList == null || !DPSdk.isStartSuccess()) return
        requestHistory(object : DataCallback {
            override fun onSuccess(dramaList: ArrayList<DPDrama>) {
                dramaHistoryList = dramaList
                controller.dataDramaHisList = dramaHistoryList!!
                controller.requestModelBuild()
            }

            override fun onFailure(e: Exception) {
            }
        })
    }

    /**
     * Shows at most one popup per call, in priority order: an external hasPopup flag blocks
     * everything, then the login award, then the sign dialog, then red rain. For example, the
     * first call opens the login award, a later resume opens the sign dialog if today is unsigned,
     * and later calls only consider red rain.
     */
    private fun showPopups() {
        val showUpdate = RuntimeData.getInstance().hasPopup
        if (showUpdate) return
        //登录广告领取
        if (checkLoginAward) {
            checkLoginAward = false
            //检测登录广告弹窗
            val mLogin = RuntimeData.getInstance().loadLogin()
            if (mLogin != null && mLogin.is_xs_award == 1) {
                val intent = Intent()
                intent.setClass(this.requireActivity(), LoginDramaDialogActivity::class.java)
                requireActivity().startActivity(intent)
                return
            }
        }
        //未签到
        if (checkSignDialog) {
            checkSignDialog = false
            if (!signedToday) {
                val intent = Intent()
                intent.setClass(this.requireActivity(), SignDialogDramaActivity::class.java)
                intent.putExtra("needSignDays", needSignDays)
                intent.putExtra("showSignAmount", signDesc)
                requireActivity().startActivity(intent)
                return
            }
        }
        //检测红包
        if (shouldShowRedrain()) {
            showRedrainEntrance()
        }
    }

    /**
     * Needs red-rain data, the overlay not already visible, sy_num above 0 and a cooldown that has
     * passed. For example, cdtime 300 gives 300000 ms, so after a display at time T it returns
     * false until after T + 300000.
     */
    private fun shouldShowRedrain(): Boolean {
        if (redrainBean == null) return false
        // 已在显示时不重复弹出
        if (binding.rainBgLayout.visibility == View.VISIBLE) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        val showTime = PrefsUtils.getRedrainShowTime()
        val cdMillis = (redrainBean)!!.cdtime * 1000

        return (redrainBean)!!.sy_num > 0 && (currentTime - showTime > cdMillis)
    }

    /**
     * Records the display time first, so the cooldown counts from now. Three seconds later it
     * swaps the full overlay for the smaller panel that shows the remaining count and the round
     * length.
     */
    private fun showRedrainEntrance() {
        Analytics.StatTracker.getInstance().track(
            "RedRainView",
            "RedRainView", "SHOW", -1, ""
        )
        Glide.with(this.requireContext())
            .load(R.mipmap.ic_hby)
            .into(binding.rainBg)
        binding.rainBgLayout.visibility = View.VISIBLE
        PrefsUtils.setRedrainShowTime(System.currentTimeMillis())
        binding.rpLayout.postDelayed({
            binding.rainBgLayout.visibility = View.GONE
            if (redrainBean != null) {
                binding.rpNum.text = "今日剩" + redrainBean!!.sy_num + "个红包"

                //判断有没有对应资源
                val time = redrainBean!!.cdtime / 60
                val resources: MutableMap<Int, Int> = HashMap()
                resources[5] = R.mipmap.ic_drama_rp_dialog_5
                resources[10] = R.mipmap.ic_drama_rp_dialog_10
                resources[15] = R.mipmap.ic_drama_rp_dialog_15
                resources[20] = R.mipmap.ic_drama_rp_dialog_20
                resources[30] = R.mipmap.ic_drama_rp_dialog_30
                if (resources.containsKey(time)) {
                    binding.rpDes.setBackgroundResource(resources[time] ?: R.color.touming)
                    binding.rpDes.text = ""
                } else {
                    binding.rpDes.setBackgroundResource(R.color.touming)
                    binding.rpDes.text = "每" + time + "分钟一轮"
                }
            }
            binding.rpLayout.visibility = View.VISIBLE
        }, 3000)
    }

    /**
     * Shows the balance through formatMoney on the left and the raw withdrawable count on the
     * right, both read from RuntimeData.
     */
    private fun refreshCoins() {
        val myCoin = RuntimeData.getInstance().balance
        val myTxq = RuntimeData.getInstance().withdrawable
        LogUtil.d("DramaFragment", "refreshData myCoin = $myCoin")
        LogUtil.d("DramaFragment", "refreshData myTxq = $myTxq")

        //设置顶部的数据
        binding.topLeftNum.text = formatMoney(myCoin)
        binding.topRightNum.text = myTxq.toString()
    }

    /**
     * Divides by 10000 and truncates to two decimals. For example, 123456 gives "12.34" and 5
     * gives "0.00". Going through the Double's string keeps BigDecimal from picking up the binary
     * expansion.
     */
    private fun formatMoney(coin: Long): String {
        val result = coin / 10000.0
        return BigDecimal(result.toString()).setScale(2, BigDecimal.ROUND_DOWN).toString()
    }

    /**
     * Sends the ad's ecpm to the red-rain award endpoint and handles the answer in
     * RedrainRewardCallback.
     */
    private fun reportRedrainReward(ecpm: String, scene: Int) {
        LogUtil.d("DramaFragment", "onRedRainVideoBack  = ")
        val api = ApiClient.getInstance().create(ApiService::class.java)
        val body = CPhoneCollectionBean(ecpm)
        val requestBody = buildRequestBody(body)
        ApiClient.getInstance().subscribe(
            api.awardRedrain(requestBody),
            RedrainRewardCallback(scene)
        )
    }

    /**
     * Updates the stored red-rain bean's remaining count, records and adds the award amounts to
     * RuntimeData, and shows the result. It expects redrainBean to be set, as it is whenever the
     * entrance was shown through shouldShowRedrain.
     */
    private inner class RedrainRewardCallback(private val scene: Int) :
        FragmentDialogObserver<BaseResultBean<MRedrainSuccessBean>>(true) {
        override fun onSuccess(bean: BaseResultBean<MRedrainSuccessBean>) {
            if (bean.doesSuccess()) {
                redrainBean!!.sy_num = bean.data.sy_num
                redrainAward = bean.data.award
                redrainTxq = bean.data.txq_num.toLong()
                RuntimeData.getInstance().addCoins(bean.data.award)
                RuntimeData.getInstance().addWithdrawable(bean.data.txq_num)
                showRewardResult(scene)
            } else {
                LogUtil.d("DramaFragment", "getRedrainData 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.d("DramaFragment", "getRedrainData 失败")
        }
    }


    /**
     * Called with the ad's ecpm after a reward ad. Scene 7 claims the bubble task by its id, scene
     * 28 claims red rain, and any other scene is ignored.
     */
    fun onRewardVerified(ecpm: String, scene: Int) {
        LogUtil.d("DramaFragment", "onRewardBack scene = $scene")
        if (scene == 7) { //气泡任务
            claimTaskReward(bubbleTask!!.id, ecpm, scene)
        }
        if (scene == 28) { //红包领取
            reportRedrainReward(ecpm, scene)
        }
    }

    /**
     * Zeroes the stored amounts before the request; VideoLookedCallback fills them in on success.
     */
    private fun claimTaskReward(taskId: Long, ecpm: String, scene: Int) {
        redrainAward = 0
        redrainTxq = 0
        val api = ApiClient.getInstance().create(ApiService::class.java)
        val body = CTaskBean(taskId, ecpm)
        val requestBody = buildRequestBody(body)
        ApiClient.getInstance().subscribe(
            api.getZpAdReward(requestBody),
            VideoLookedCallback(scene)
        )
    }


    /**
     * On success it records and adds the amounts, then asks for the task bubble again so the next
     * countdown starts. It then shows the result, and the guide on first use.
     */
    private inner class VideoLookedCallback(private val scene: Int) :
        FragmentDialogObserver<BaseResultBean<MAdSuccess>>() {
        override fun onSuccess(bean: BaseResultBean<MAdSuccess>) {
            if (bean.doesSuccess()) {
                LogUtil.d("DramaFragment", "sendVideoLooked 成功")
                redrainAward = bean.data.amount
                redrainTxq = bean.data.txq_num
                RuntimeData.getInstance().addCoins(bean.data.amount)
                RuntimeData.getInstance().addWithdrawable(bean.data.txq_num)
                requestTaskBubble()
                showRewardResult(scene)
                showTaskGuide()
            } else {
                LogUtil.d("DramaFragment", "sendVideoLooked 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.d("DramaFragment", "sendVideoLooked 失败")
        }
    }

    /**
     * Passes the scene and the last stored amounts to MainDramaActivity as strings.
     */
    fun showRewardResult(scene: Int) {
        val mainActivity = activity as MainDramaActivity
        mainActivity.showRewardFull(
            scene,
            redrainAward.toString(),
            redrainTxq.toString()
        )
    }

    /**
     * Shows the banner only while the stored guide flag is 0, then sets it to 1 so it does not
     * repeat.
     */
    private fun showTaskGuide() {
        val store = PrefsStore(context)
        val guideTip = store.getInt("qy_drama_task_guide", 0)
        if (guideTip == 0) {
            val mainActivity = activity as MainDramaActivity
            mainActivity.showBanner()
            store.putInt("qy_drama_task_guide", 1)
        }
    }

    /**
     * Sets the new episode index on matching dramas in both lists. Only a history match triggers a
     * rebuild; the grid item's object changes in place. It expects both lists to be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDramaLock(resoult: CDramaDetailUnlock) {
        LogUtil.d("DramaFragment", "查看了新的剧集")
        for (i in dramaList!!.indices) {
            if (dramaList!![i].id == resoult.id) {
                LogUtil.d("DramaFragment", "查看了新的剧集 ID = " + resoult.id + ", index = " + resoult.count)
                dramaList!![i].index = resoult.count
            }
        }
        for (i in dramaHistoryList!!.indices) {
            if (dramaHistoryList!![i].id == resoult.id) {
                LogUtil.d("DramaFragment", "查看了新的剧集 ID = " + resoult.id + ", index = " + resoult.count)
                dramaHistoryList!![i].index = resoult.count
                controller.dataDramaHisList = dramaHistoryList!!
                controller.requestModelBuild()
            }
        }
    }

    /**
     * Sends the event only after the SDK has started; earlier events are dropped.
     */
    private fun uploadDramaLog(event: DPDramaLog.DramaEvent) {
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory().uploadDramaHomeLog(DPDramaLog.obtain(event))
        }
    }

    /**
     * Must run before any other use of binding; also keeps the context in appContext.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FraDramaBinding.inflate(
            inflater, container, false
        )
        appContext = context
        return binding.getRoot()
    }

    /**
     * Logs STAY_CATEGORY each time the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        logPause("DramaFragment")
        uploadDramaLog(DPDramaLog.DramaEvent.STAY_CATEGORY)
    }

    /**
     * Cancels any running countdown so its ticks no longer touch views, and removes the EventBus
     * subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCountdown()
        EventBus.getDefault().unregister(this)
    }


}
