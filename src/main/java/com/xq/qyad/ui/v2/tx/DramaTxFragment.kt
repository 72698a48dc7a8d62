/*
 * Runs a withdrawal screen: it loads the cash home data from the server, expands each cash entry
 * into one grid row per allowed withdrawal, and splits the rows into a top grid (withdrawal
 * vouchers) and a bottom grid (coins). Selecting a row enables or disables that grid's withdraw
 * button, depending on whether the balance held in RuntimeData covers the row. A withdraw tap may
 * first require a rewarded video, depending on txVideoType; the host activity reports the finished
 * ad through onRewardBack, which then sends the withdrawal or asks the server for an ad award.
 * Nested callbacks write server results back into RuntimeData and the fragment's fields. A Handler
 * cycles the tip bar text every two seconds while the fragment is resumed.
 */
package com.xq.qyad.ui.v2.tx

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ApiService
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.PrefsUtils
import app.launch.RuntimeData
import app.launch.ToastUtil
import app.model.HeaderBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseBean
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.bean.dt.CTaskSceneBean
import com.xq.qyad.bean.home.CTxBean
import com.xq.qyad.bean.home.MMyCenter
import com.xq.qyad.bean.task.MAdSuccess
import com.xq.qyad.bean.tx.MTXData
import com.xq.qyad.bean.tx.MTXDataCash
import com.xq.qyad.bean.tx.MTXResoult
import com.xq.qyad.bean.tx.MTXTips
import com.xq.qyad.databinding.FraDramaTxBinding
import com.xq.qyad.ui.BaseFragment
import com.xq.qyad.ui.v2.drama.MainDramaActivity
import com.xq.qyad.ui.v2.mine.DramaSetActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.util.Calendar
import java.util.Collections

class DramaTxFragment : BaseFragment() {
    /**
     * Tips shown in the rotating bar; reloaded from RuntimeData each time the rotation wraps back
     * to the first tip.
     */
    private var tipList: ArrayList<MTXTips.MTXTipBean>? = null
    /**
     * Index of the tip whose nickname is shown next; rotateTipText pairs it with the title of the
     * following tip.
     */
    private var tipIndex = 0
    private var tipHandler: Handler? = null
    private var topCashList: ArrayList<MTXDataCash>? = null
    private var bottomCashList: ArrayList<MTXDataCash>? = null
    /**
     * Positions of the selected rows in each grid; CashAdapter reads them to draw the highlight,
     * and requestWithdraw reads them to pick the cash_id to send.
     */
    private var topSelectedIndex = 0
    private var bottomSelectedIndex = 0
    private lateinit var topAdapter: CashAdapter
    private lateinit var bottomAdapter: CashAdapter
    /**
     * Gold and voucher amounts from the last successful ad award; requestAwardCreate resets them
     * to 0 and showRewardFeedback displays them.
     */
    private var gold = 0L
    private var txqNum = 0L
    private lateinit var binding: FraDramaTxBinding
    private var txData: MTXData? = null
    /**
     * Set only when the scene 19 ad finishes; updateNeedTxForVideo clears it for video types 1 to
     * 3, so each such withdraw tap needs a new video.
     */
    private var videoLooked = false
    /**
     * Set by onRewardBack so that the next onResume, which follows the ad closing, skips reloading
     * the cash data; onResume then clears it.
     */
    private var isRewardBack = false
    /**
     * Recomputed on every withdraw tap; TxCallback also reads it to decide whether to record
     * today's day of month.
     */
    private var needTxForVideo = false
    private val logTag = "DramaTxFragment"

    /**
     * Withdraw video rule: 4 means no video, 3 always, 2 once per day of month, 1 only while no
     * day is stored. The value is replaced from RuntimeData in onViewCreated.
     */
    private var txVideoType: Int = 4

    /**
     * Tap callback for a grid row; position is the adapter position captured when the row was
     * bound.
     */
    interface CashClickListener {
        fun onItemClick(position: Int)
    }
    /**
     * Which grid the pending withdrawal comes from; set in onTxClick so the withdraw sent after
     * the video uses the same grid.
     */
    private var isTopTx: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FraDramaTxBinding.inflate(inflater, container, false)
        return binding.root
    }
    /**
     * Undoes what onViewCreated set up: the EventBus registration and the tip Handler, so no tip
     * callback runs after the binding's views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logDestroy(logTag)
        EventBus.getDefault().unregister(this)
        tipHandler?.let { it.removeCallbacks(tipRunnable); tipHandler = null }
    }

    /**
     * Stops the tip rotation; onResume restarts it through rotateTipText.
     */
    override fun onPause() {
        super.onPause()
        logPause(logTag)
        tipHandler?.removeCallbacks(tipRunnable)
    }

    override fun onResume() {
        super.onResume()
        logResume(logTag)
        // Coming back from a reward ad skips the reload, because onRewardBack already starts its
        // own requests.
        if (!isRewardBack) {
            fetchTxData()
        }
        isRewardBack = false
        rotateTipText()
        // Redraws balances from RuntimeData on every resume, even when the server reload was
        // skipped.
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so events are only received while the view
        // exists.
        EventBus.getDefault().register(this)
        logCreate(logTag)
        binding.ybRv.layoutManager = GridLayoutManager(context, 3)
        binding.ybRv.itemAnimator = null   // 关闭动画
        binding.rpRv.layoutManager = GridLayoutManager(context, 3)
        binding.rpRv.itemAnimator = null   // 关闭动画
        // Pull to refresh reloads only the cash data; TxDataCallback stops the spinner on success,
        // failure and error.
        binding.refresh.setOnRefreshListener {
            LogUtil.log(logTag, "getTxData -> refresh")
            fetchTxData()
        }

        binding.ybTx.setOnClickListener {
            onTxClick(true)
        }
        binding.rpTx.setOnClickListener {
            onTxClick(false)
        }
        binding.ybVideo.setOnClickListener {
            showVideoReward(true)
        }
        binding.rpVideo.setOnClickListener {
            showVideoReward(false)
        }
        // The prompt shown by onTxClick when a video is required: tapping it plays the scene 19
        // ad, whose completion in onRewardBack sends the withdrawal.
        binding.txToastBg.setOnClickListener {
            (activity as MainDramaActivity?)!!.showRewardAd(19, "fra_tx")
            binding.txToastLayout.visibility = android.view.View.INVISIBLE
        }
        binding.txToastClose.setOnClickListener {
            binding.txToastLayout.visibility = android.view.View.INVISIBLE
        }

        // Read once per view creation, so a change in RuntimeData applies only after the view is
        // rebuilt.
        txVideoType = RuntimeData.getInstance().getWithdrawVideoType()
        LogUtil.log(logTag, "oncreate txVideoType = " + txVideoType)

        LogUtil.log(logTag, "getTxData -> first")
        // First load of the cash data; onResume also calls fetchTxData, so a fresh view sends the
        // request twice unless isRewardBack is set.
        fetchTxData()
        refreshTipBar()
        bindClickListeners()
    }

    /** 广播：微信登录成功 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLogined(event: HeaderBean) {
        // Redraws the name, avatar and invite code after the login event.
        refreshUserInfo()
    }

    /**
     * Loads the tips, creates the Handler once, and restarts the rotation from the first tip; the
     * bar is hidden when the list is empty.
     */
    fun refreshTipBar() {
        tipList = RuntimeData.getInstance().getTxTips()
        if (tipHandler == null) {
            tipHandler = Handler()
        }
        tipIndex = 0
        if (tipList!!.isNotEmpty()) {
            rotateTipText()
            binding.ybTip.visibility = android.view.View.VISIBLE
        } else {
            binding.ybTip.visibility = android.view.View.GONE
        }
    }

    /**
     * Reposted by rotateTipText; removed in onPause and onDestroyView.
     */
    private val tipRunnable = Runnable { rotateTipText() }

    /**
     * Opens the scene 39 reward dialog; its completion reaches onRewardBack, which calls
     * requestAwardCreate. The label is the voucher or coin text for the chosen grid.
     */
    fun showVideoReward(isTop: Boolean) {
        (activity as MainDramaActivity?)!!.showRewardInfoDialog(
            39, "fra_tx",
            "看视频领" + getRewardLabel(isTop),
            "看视频直接领取" + getRewardLabel(isTop),
            ""
        )
    }

    /**
     * Stores only the day of the month, which isTodayTxDay later compares against.
     */
    private fun saveTxDay() {
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        PrefsUtils.setTxVideoDay(day)
    }

    private fun showToast(msg: String, scene: Int) {
        (activity as MainDramaActivity?)!!.startRewardDialogAd(msg, scene)
    }

    private fun showTxSuccess(msg: String, content: String, money: String, txqNum: Int, goldNum: Int, scene: Int) {
        (activity as MainDramaActivity).startRewardAdFullActivity(msg, content, money, txqNum, goldNum, scene)
    }

    /**
     * Compares the day of the month only, so a day saved as 5 in one month also matches the 5th of
     * any later month.
     */
    fun isTodayTxDay(): Boolean {
        val calendar = Calendar.getInstance()
        return calendar[Calendar.DAY_OF_MONTH] == PrefsUtils.getTxVideoDay()
    }

    /**
     * Divides by 10000 and truncates to two decimals, e.g. 123456 gives 12.3456 and then "12.34";
     * ROUND_DOWN never rounds up.
     */
    fun formatCoin(fen: Long): String {
        val yuan = fen / 10000.0
        return BigDecimal(yuan.toString()).setScale(2, BigDecimal.ROUND_DOWN).toString()
    }

    /**
     * Divides by 1000 as a Float and truncates to two decimals, e.g. 1234 gives 1.234 and then
     * "1.23".
     */
    fun formatRmb(fen: Long): String {
        val yuan = fen / 1000F
        return BigDecimal(yuan.toString()).setScale(2, BigDecimal.ROUND_DOWN).toString()
    }

    // 按可提现次数拆分为单次条目，已用完的次数标记为已提现
    fun addCashItems(list: ArrayList<MTXDataCash>, src: MTXDataCash, typeIndex: Int) {
        // Unused withdrawals still available for this entry; the first this many copies stay
        // selectable and the remaining copies are marked as done.
        var remaining = src.cash_num - src.cash_num_do
        // An entry with cash_num 0 still yields one row.
        val total = if (src.cash_num == 0) 1 else src.cash_num
        // Example: cash_num 3 and cash_num_do 1 give remaining 2, so the rows get cash_num_do 0, 0
        // and 1. With cash_num 0 and cash_num_do 0, remaining is 0 and the single row is marked
        // done.
        for (i in 0 until total) {
            val copy = MTXDataCash().apply {
                amount_rmb = src.amount_rmb
                welfare_rmb = src.welfare_rmb
                actual_rmb = src.actual_rmb
                amount = src.amount
                content = src.content
                cash_id = src.cash_id
                cash_num = if (src.cash_num == 0) 0 else 1
                txq_task = src.txq_task
                cash_type = src.cash_type
                tips_type = src.tips_type
                // Keeps source order after sorting: entry 2 gives 200, 201 and 202. The order
                // holds while each entry expands to fewer than 100 rows.
                sortId = typeIndex * 100 + i
                if (remaining > 0) {
                    cash_num_do = 0
                    remaining--
                } else {
                    cash_num_do = 1
                }
            }
            LogUtil.log(logTag, "------------------")
            LogUtil.log(logTag, "addItem.amount = ${copy.amount}")
            LogUtil.log(logTag, "addItem.cash_num_do = ${copy.cash_num_do}")
            LogUtil.log(logTag, "addItem.cash_num = ${copy.cash_num}")
            LogUtil.log(logTag, "------------------")
            list.add(copy)
        }
    }

    fun getRewardLabel(isTop: Boolean): String =
        if (isTop) "提现券" else "金币"

    /**
     * Checks run in order: data loaded, WeChat bound (otherwise open login), daily quota left, and
     * video watched if one is required. Only then does it send the withdrawal.
     */
    fun onTxClick(isTop: Boolean) {
        val data = txData ?: return
        if (TextUtils.isEmpty(data.weixin)) {
            Navigator.openLogin(context)
            return
        }
        // Remaining quota for today, e.g. txflag 3 and today_txflag 3 give 0, so the tap is
        // refused.
        if (data.txflag - data.today_txflag <= 0) {
            ToastUtil.showShort("今日提现已达上限，请明日再来")
            return
        }
        // Must run before the check below, because it also clears videoLooked for video types 1 to
        // 3.
        updateNeedTxForVideo()
        isTopTx = isTop
        LogUtil.log(logTag, "mIsTopTx = " + isTop)
        LogUtil.log(logTag, "needTxForVideo = " + needTxForVideo)
        LogUtil.log(logTag, "isVideoLooked = " + videoLooked)
        // Shows the prompt instead of withdrawing; the prompt's ad leads to requestWithdraw
        // through onRewardBack with scene 19.
        if (needTxForVideo && !videoLooked) {
            binding.txToastLayout.visibility = android.view.View.VISIBLE
            return
        }
        requestWithdraw()
    }

    fun showRewardFeedback(scene: Int) {
        (activity as MainDramaActivity?)!!.showRewardFull(scene, gold.toString(), txqNum.toString())
    }

    private fun onCashClicked(isTop: Boolean, position: Int) {
        if (isTop) selectTopCash(position) else selectBottomCash(position)
    }

    /**
     * Rows already used (cash_num_do 1) cannot be selected and leave the previous selection as it
     * was. The button is enabled when the withdrawable count in RuntimeData reaches the row's
     * txq_task.num.
     */
    fun selectTopCash(position: Int) {
        val list = topCashList ?: return
        if (list.isEmpty()) return
        val cash = list[position]
        if (cash?.cash_num_do == 1) return
        topSelectedIndex = position
        if (::topAdapter.isInitialized) topAdapter.notifyDataSetChanged()
        val myTxq = RuntimeData.getInstance().getWithdrawable()
        val required = cash?.txq_task?.num!!.toLong()
        if (myTxq.toLong() >= required) {
            binding.ybTx.setBackgroundResource(R.mipmap.ic_tx_tx)
            binding.ybTx.isClickable = true
        } else {
            binding.ybTx.setBackgroundResource(R.mipmap.ic_tx_yb_empty)
            binding.ybTx.isClickable = false
        }
    }

    /**
     * Same as selectTopCash, but compares the raw balance from RuntimeData with the row's amount,
     * and also redraws the coin progress for the new selection.
     */
    fun selectBottomCash(position: Int) {
        val list = bottomCashList ?: return
        if (list.isEmpty()) return
        val cash = list[position]
        if (cash?.cash_num_do == 1) return
        bottomSelectedIndex = position
        if (::bottomAdapter.isInitialized) bottomAdapter.notifyDataSetChanged()
        refreshCoinDisplay()
        val myCoin = RuntimeData.getInstance().getBalance()
        val required = cash!!.amount!!.toLong()
        if (myCoin.toLong() >= required) {
            binding.rpTx.setBackgroundResource(R.mipmap.ic_tx_tx)
            binding.rpTx.isClickable = true
        } else {
            binding.rpTx.setBackgroundResource(R.mipmap.ic_tx_rp_empty)
            binding.rpTx.isClickable = false
        }
    }

    /**
     * The target is the selected bottom row's amount_rmb, or 300.0 when that grid is empty. The
     * progress is truncated, e.g. a balance of 1.5 against 3.0 gives 50.
     */
    fun refreshCoinDisplay() {
        val coinDouble = formatCoin(RuntimeData.getInstance().getBalance().toLong()).toDouble()
        val thresholdDouble: Double = if (bottomCashList.isNullOrEmpty()) 300.0 else bottomCashList?.get(bottomSelectedIndex)?.amount_rmb!!.toDouble()
        binding.rpChoseName.text = "金币满足"
        binding.rpChoseDes.text = "，当前金币"
        binding.rpChoseAmount.text = "${thresholdDouble}元"
        binding.rpNowAmount.text = "${coinDouble}元"
        binding.rpProgress.progress = (100 * coinDouble / thresholdDouble).toInt()
        binding.rpProgressNum.text = "$coinDouble/$thresholdDouble"
    }

    /**
     * Returns without changes when there is no stored login. A bound account shows its avatar and
     * invite code; otherwise the default head and the login button are shown.
     */
    fun refreshUserInfo() {
        val loginData = RuntimeData.getInstance().loadLogin() ?: return
        binding.name.text = loginData.nickname
        if (loginData.is_wx_bind == 1) {
            binding.login.visibility = android.view.View.INVISIBLE
            binding.invite.text = "邀请码：" + loginData.invitecode
            binding.invite.visibility = android.view.View.VISIBLE
            Glide.with(requireContext()).load(loginData.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.head)
        } else {
            binding.login.visibility = android.view.View.VISIBLE
            binding.invite.visibility = android.view.View.INVISIBLE
            Glide.with(requireContext()).load(R.mipmap.ic_user_head)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.head)
        }
    }

    /**
     * Shows the current tip's nickname joined with the next tip's title. For example, with 3 tips
     * at index 2 it shows nickname 2 with title 0, then wraps to 0 and reloads the list.
     */
    fun rotateTipText() {
        if (tipList != null && tipList!!.size > 0) {
            var nextIndex = tipIndex + 1
            if (nextIndex >= tipList!!.size) nextIndex = 0
            binding.ybTip.setText(tipList!![tipIndex].nickname + tipList!![nextIndex].title)
            tipIndex++
            if (tipIndex >= tipList!!.size) {
                tipIndex = 0
                tipList = RuntimeData.getInstance().getTxTips()
            }
            // Removing the callback first keeps a single 2000 ms chain running when both onResume
            // and refreshTipBar call this.
            tipHandler!!.removeCallbacks(tipRunnable)
            tipHandler!!.postDelayed(tipRunnable, 2000L)
        }
    }

    /**
     * The voucher line shows the raw count next to its formatRmb value; the coin line shows
     * formatCoin of the balance.
     */
    private fun refreshData() {
        val myCoin = RuntimeData.getInstance().getBalance()
        val myTxq = RuntimeData.getInstance().getWithdrawable()
        LogUtil.log(logTag, "refreshData myCoin = $myCoin")
        LogUtil.log(logTag, "refreshData myTxq = $myTxq")
        val coinDouble = formatCoin(myCoin.toLong()).toDouble()
        val txqDouble = formatRmb(myTxq.toLong()).toDouble()
        binding.ybNum.text = "$myTxq ≈ ${txqDouble}元"
        binding.rpNum.text = "${coinDouble}元"
        refreshCoinDisplay()
    }

    /**
     * Adapters are created on the first load and reused later; setItems then points them at the
     * lists and redraws every row.
     */
    fun refreshRecyclers() {
        LogUtil.log(logTag, "refreshRecycler mTopSortList = " + topCashList?.size)
        LogUtil.log(logTag, "refreshRecycler mBottomSortList = " + bottomCashList?.size)

        if (!::topAdapter.isInitialized) {
            topAdapter = CashAdapter(topCashList, requireContext(), object : CashClickListener {
                override fun onItemClick(position: Int) {
                    onCashClicked(true, position)
                }
            }, true)
            binding.ybRv.adapter = topAdapter
        } else {
            topAdapter.setItems(topCashList)
        }

        if (!::bottomAdapter.isInitialized) {
            bottomAdapter = CashAdapter(bottomCashList, requireContext(), object : CashClickListener {
                override fun onItemClick(position: Int) {
                    onCashClicked(false, position)
                }
            }, false)
            binding.rpRv.adapter = bottomAdapter
        } else {
            bottomAdapter.setItems(bottomCashList)
        }
    }

    /**
     * Binds the header and the login, settings and record entries; called once from onViewCreated.
     */
    fun bindClickListeners() {
        refreshUserInfo()
        binding.login.setOnClickListener {
            Navigator.openLogin(activity)
        }
        binding.setLayout.setOnClickListener {
            val intent = Intent()
            intent.setClass(requireActivity(), DramaSetActivity::class.java)
            requireActivity().startActivity(intent)
        }
        binding.recordLayout.setOnClickListener {
            val intent = Intent()
            intent.setClass(requireActivity(), DramaTxRecordActivity::class.java)
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Only updates RuntimeData through MyCenterCallback; it does not redraw this screen.
     */
    fun fetchMyCenter() {
        val service = ApiClient.getInstance().create(ApiService::class.java)
        val request = BaseBean<Any>()
        val call = service.getMyCenter(buildRequestBody(request))
        ApiClient.getInstance().subscribe(call, MyCenterCallback(this))
    }

    /**
     * The result arrives in TxDataCallback, which refreshes balances and then calls
     * onTxDataLoaded.
     */
    private fun fetchTxData() {
        val service = ApiClient.getInstance().create(ApiService::class.java)
        val request = BaseBean<Any>()
        val call = service.getCashHome(buildRequestBody(request))
        ApiClient.getInstance().subscribe(call, TxDataCallback(this))
    }

    /**
     * Rebuilds both lists in place, so the adapters keep the same list instances, then redraws the
     * grids and selects row 0 of each.
     */
    private fun onTxDataLoaded(dataBean: MTXData) {
        txData = dataBean
        binding.txWxAccount.text = "微信客服：" + dataBean.wxkf
        RuntimeData.getInstance().setWxkf(dataBean.wxkf)
        if (topCashList == null) {
            topCashList = ArrayList()
        } else {
            topCashList!!.clear()
        }
        if (bottomCashList == null) {
            bottomCashList = ArrayList<MTXDataCash>()
        } else {
            bottomCashList!!.clear()
        }
        LogUtil.log(logTag, "onTxData dataBean.cash.size = " + dataBean.cash.size)
        var i = 0
        val size = dataBean.cash.size
        // Coin entries (cash_type 1) go to the bottom list only while it holds fewer than three
        // rows; every other entry goes to the top list.
        while (i < size) {
            // Example: the bottom grid holds 2 rows and a coin entry with cash_num 4 arrives. It
            // is still added, giving 6 rows, and later coin entries are skipped.
            if (dataBean.cash[i].cash_type != 1 || bottomCashList!!.size < 3) {
                if (dataBean.cash[i].cash_type == 1) {
                    addCashItems(bottomCashList!!, dataBean.cash[i], i)
                } else {
                    addCashItems(topCashList!!, dataBean.cash[i], i)
                }
            }
            i++
        }
        LogUtil.log(logTag, "onTxData mTopSortList = " + topCashList?.size)
        LogUtil.log(logTag, "onTxData mBottomSortList = " + bottomCashList?.size)
        if (topCashList != null && topCashList!!.size > 1) {
            Collections.sort(topCashList, TopCashComparator())
        }
        if (bottomCashList != null && bottomCashList!!.size > 1) {
            Collections.sort(bottomCashList, BottomCashComparator())
        }
        LogUtil.log(logTag, "onTxData sortBy mTopSortList = " + topCashList?.size)
        LogUtil.log(logTag, "onTxData sortBy mBottomSortList = " + bottomCashList?.size)
        refreshRecyclers()
        // Selecting row 0 also updates both withdraw buttons and the coin progress for the new
        // data.
        onCashClicked(true, 0)
        onCashClicked(false, 0)
    }

    /**
     * Sends the cash_id of the selected row in the grid chosen by isTopTx; TxCallback keeps the
     * row to fall back on its actual_rmb.
     */
    fun requestWithdraw() {
        val service = ApiClient.getInstance().create(ApiService::class.java)
        val item = if (isTopTx) topCashList!![topSelectedIndex] else bottomCashList!![bottomSelectedIndex]
        val request = CTxBean(item.cash_id)
        val call = service.cashOut103(buildRequestBody(request))
        ApiClient.getInstance().subscribe(call, TxCallback(this, item))
    }

    /**
     * Other values behave like 4. For video types 1 to 3 the watched flag is cleared, so the
     * prompt appears again.
     */
    fun updateNeedTxForVideo() {
        when (txVideoType) {
            4 -> needTxForVideo = false
            3 -> { needTxForVideo = true; videoLooked = false }
            2 -> { needTxForVideo = !isTodayTxDay(); videoLooked = false }
            // Needs a video only while the stored day reads 0, that is, until saveTxDay has run
            // once.
            1 -> { needTxForVideo = PrefsUtils.getTxVideoDay() == 0; videoLooked = false }
            else -> needTxForVideo = false
        }
    }

    /**
     * Reports the watched scene 19 ad to the server; VideoLookedCallback only logs the result.
     */
    fun requestTaskScene(orderID: String, adType: Int) {
        val service = ApiClient.getInstance().create(ApiService::class.java)
        val req = CTaskSceneBean(adType, orderID)
        ApiClient.getInstance().subscribe(service.getZpAdReward(buildRequestBody(req)), VideoLookedCallback(this))
    }

    /**
     * Zeroes gold and txqNum before the request; AwardCreateCallback fills them on success.
     */
    fun requestAwardCreate(orderID: String, adType: Int) {
        gold = 0L
        txqNum = 0L
        val service = ApiClient.getInstance().create(ApiService::class.java)
        val req = CAdAwardCreate(orderID, adType)
        ApiClient.getInstance().subscribe(service.createAdAward(buildRequestBody(req)), AwardCreateCallback(this, adType))
    }

    /**
     * Called by the host activity when an ad ends. Scene 39 (the reward dialog) asks for an award;
     * scene 19 (the withdraw prompt) marks the video as watched, sends the withdrawal and reports
     * the ad.
     */
    fun onRewardBack(ecpm: String, adType: Int) {
        LogUtil.log(logTag, "onRewardBack scene = " + adType)
        isRewardBack = true
        when (adType) {
            39 -> {
                requestAwardCreate(ecpm, adType)
            }
            19 -> {
                videoLooked = true
                requestWithdraw()
                requestTaskScene(ecpm, adType)
            }
        }
    }

    /**
     * Draws one grid. showTop picks which of the fragment's selected indices gives the highlight,
     * and taps go back through the listener with the bound position.
     */
    inner class CashAdapter(
        private var items: List<MTXDataCash>?,
        val context: android.content.Context,
        val listener: CashClickListener?,
        val showTop: Boolean
    ) : RecyclerView.Adapter<CashAdapter.ViewHolder>() {

        fun setItems(newItems: List<MTXDataCash>?) {
            items = newItems
            notifyDataSetChanged()
        }
        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_drama_tx, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items!![position]
            holder.moneyView.text = item.amount_rmb

            // Rows the item reports as not clickable are drawn greyed out with the 明日继续 text
            // instead of their content.
            if (item.isCanClick) {
                val selectedIndex: Int = if (showTop) topSelectedIndex else bottomSelectedIndex
                if (selectedIndex == position) {
                    holder.bgView.setBackgroundResource(R.mipmap.ic_tx_item_chose)
                    holder.moneyView.setTextColor(context.resources.getColor(R.color.c_tx_red))
                    holder.yuanView.setTextColor(context.resources.getColor(R.color.c_tx_red))
                } else {
                    holder.bgView.setBackgroundResource(R.mipmap.ic_tx_item_unchose)
                    holder.moneyView.setTextColor(context.resources.getColor(R.color.c_tx_black))
                    holder.yuanView.setTextColor(context.resources.getColor(R.color.c_tx_black))
                }
                holder.statusView.text = item.content
            } else {
                holder.bgView.setBackgroundResource(R.mipmap.ic_tx_item_finish)
                holder.moneyView.setTextColor(context.resources.getColor(R.color.c_tx_gray))
                holder.yuanView.setTextColor(context.resources.getColor(R.color.c_tx_gray))
                holder.statusView.text = "明日继续"
            }

            // Every bound row, including a greyed-out one, forwards taps; selectTopCash and
            // selectBottomCash ignore rows that are marked done.
            holder.bgView.setOnClickListener {
                listener?.onItemClick(position)
            }
        }

        inner class ViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
            val bgView: ImageView = itemView.findViewById(R.id.bg)
            val statusView: TextView = itemView.findViewById(R.id.status)
            val moneyView: TextView = itemView.findViewById(R.id.money)
            val yuanView: TextView = itemView.findViewById(R.id.yuan)
        }
    }

    /**
     * Copies the center data into RuntimeData on success; the screen shows it on the next
     * refreshData.
     */
    inner class MyCenterCallback(private val fragment: DramaTxFragment) : BaseFragment.FragmentDialogObserver<BaseResultBean<MMyCenter>>() {
        override fun onSuccess(bean: BaseResultBean<MMyCenter>) {
            if (bean.doesSuccess()) {
                LogUtil.log("TixianFragment", "getMyCenter 成功")
                RuntimeData.getInstance().setCoins(bean.data.todaycoin)
                RuntimeData.getInstance().setBalance(bean.data.credits)
                RuntimeData.getInstance().setSceneCode(bean.data.welfare)
                RuntimeData.getInstance().setWithdrawable(bean.data.txq_num)
                RuntimeData.getInstance().setTodayEarn(bean.data.fragment)
            } else {
                LogUtil.log("TixianFragment", "getMyCenter 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.log("TixianFragment", "getSignInfo 失败")
        }
    }

    inner class TxCallback(private val fragment: DramaTxFragment, private val cashItem: MTXDataCash) : BaseFragment.FragmentDialogObserver<BaseResultBean<MTXResoult>>() {
        override fun onSuccess(bean: BaseResultBean<MTXResoult>) {
            // Runs before the success check, so the day is stored whether or not the server
            // accepted the withdrawal.
            if (fragment.needTxForVideo) {
                fragment.saveTxDay()
            }
            if (bean.doesSuccess()) {
                LogUtil.log("TixianFragment", "onTxClick 成功")
                LogUtil.log(fragment.logTag, "getTxData -> TX SUCCESS")
                // Reloads both the cash grids and the balances after a successful withdrawal.
                fragment.fetchTxData()
                fragment.fetchMyCenter()
                var txqNum = 0
                var goldNum = 0
                val txReward = bean.data.tx_reward
                if (null != txReward) {
                    txqNum = txReward.txq_num
                    goldNum = txReward.gold_num
                }
                var txMoney = bean.data.money
                // A missing, empty or "0" amount from the server falls back to the row's
                // actual_rmb.
                if (txMoney == null || txMoney == "" || txMoney == "0") {
                    txMoney = cashItem.actual_rmb
                }

                fragment.showTxSuccess("提现成功", "恭喜你，提现成功！", txMoney, txqNum, goldNum, 19)
            } else {
                LogUtil.log("TixianFragment", "onTxClick 失败")
                // A refusal shows the server message through the host's scene 19 dialog.
                fragment.showToast(bean.msg, 19)
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.log("TixianFragment", "onTxClick 失败")
        }
    }

    /**
     * Orders rows by sortId, which keeps the source entry order and the order within each entry.
     */
    internal class TopCashComparator : Comparator<MTXDataCash> {
        override fun compare(o1: MTXDataCash, o2: MTXDataCash): Int {
            return compareValues(o1.sortId, o2.sortId)
        }
    }

    /**
     * Identical ordering to TopCashComparator, applied to the bottom grid.
     */
    internal class BottomCashComparator : Comparator<MTXDataCash> {
        override fun compare(o1: MTXDataCash, o2: MTXDataCash): Int {
            return compareValues(o1.sortId, o2.sortId)
        }
    }

    inner class TxDataCallback(private val fragment: DramaTxFragment) : BaseFragment.FragmentDialogObserver<BaseResultBean<MTXData>>() {
        override fun onSuccess(bean: BaseResultBean<MTXData>) {
            // Balances are redrawn before the lists are rebuilt, because onTxDataLoaded ends by
            // selecting row 0, which reads RuntimeData.
            if (bean.doesSuccess()) {
                LogUtil.log(fragment.logTag, "getTxData 成功")
                RuntimeData.getInstance().setSceneCode(bean.data.welfare)
                fragment.refreshData()
                fragment.onTxDataLoaded(bean.data)
            } else {
                LogUtil.log(fragment.logTag, "getTxData 失败")
            }
            // The spinner is stopped whatever the server answered.
            if (fragment.binding.refresh.isRefreshing) {
                fragment.binding.refresh.isRefreshing = false
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.log(fragment.logTag, "getTxData 失败")
            if (fragment.binding.refresh.isRefreshing) {
                fragment.binding.refresh.isRefreshing = false
            }
        }
    }

    inner class AwardCreateCallback(private val fragment: DramaTxFragment, private val scene: Int) : BaseFragment.FragmentDialogObserver<BaseResultBean<MAdAwardCreate>>() {
        override fun onSuccess(bean: BaseResultBean<MAdAwardCreate>) {
            // The award is added to RuntimeData and kept in the fragment fields that
            // showRewardFeedback displays.
            if (bean.doesSuccess()) {
                LogUtil.log(fragment.logTag, "onStepVideoBack 成功")
                fragment.gold = bean.data.gold
                fragment.txqNum = bean.data.txq_num
                RuntimeData.getInstance().addCoins(bean.data.gold)
                RuntimeData.getInstance().addWithdrawable(bean.data.txq_num)
                fragment.showRewardFeedback(scene)
            } else {
                LogUtil.log(fragment.logTag, "onStepVideoBack 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.log(fragment.logTag, "sendVideoLooked 失败")
        }
    }

    /**
     * Handles the ad report from requestTaskScene by logging the server's answer; nothing else
     * changes.
     */
    inner class VideoLookedCallback(private val fragment: DramaTxFragment) : BaseFragment.FragmentDialogObserver<BaseResultBean<MAdSuccess>>(false) {
        override fun onSuccess(bean: BaseResultBean<MAdSuccess>) {
            if (bean.doesSuccess()) {
                LogUtil.log(fragment.logTag, "sendVideoLooked 成功")
            } else {
                LogUtil.log(fragment.logTag, "sendVideoLooked 失败")
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogUtil.log(fragment.logTag, "sendVideoLooked 失败")
        }
    }
}
