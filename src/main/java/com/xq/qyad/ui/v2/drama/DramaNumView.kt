/*
 * Custom RelativeLayout that inflates view_coin_show and shows two balances from RuntimeData, with
 * a popup for each telling how far it is from a fixed target. refreshData reads both values,
 * formats them and picks, per popup, whether its still-to-get or reached layout is visible.
 * showPopups shows both popups at most once for this view and posts hideRunnable on a Handler five
 * seconds later; cancelHide removes that pending hide. Tapping a popup hides it, and the withdraw
 * button calls Navigator.openTixian.
 */
package com.xq.qyad.ui.v2.drama

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.launch.LogUtil
import app.launch.Navigator
import app.launch.RuntimeData
import com.hzrslkj.zlw.R
import java.math.BigDecimal

class DramaNumView : RelativeLayout {
    /**
     * Only the context-plus-attributes constructor is declared, so the view can be inflated from a
     * layout but cannot be built from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val TAG = "DramaNumView"

    private lateinit var redNumText: TextView
    private lateinit var goldNumText: TextView
    private lateinit var withdrawBtn:ImageView
    private lateinit var rpMoreLayout:RelativeLayout
    private lateinit var rpMoreLayoutUnget:RelativeLayout
    private lateinit var rpMoreLayoutGet:RelativeLayout
    private lateinit var rpMoreNumText:TextView
    private lateinit var rpMoreNumTxText:TextView
    private lateinit var goldMoreLayout:RelativeLayout
    private lateinit var goldMoreLayoutUnget:RelativeLayout
    private lateinit var goldMoreLayoutGet:RelativeLayout
    private lateinit var goldMoreNumText:TextView
    private lateinit var redIcon:ImageView
    private lateinit var goldIcon:ImageView

    /**
     * Created on the first showPopups and cleared by cancelHide. The no-argument Handler binds to
     * the calling thread's Looper, so showPopups must run on a thread that has one.
     */
    private var hideHandler : Handler?=null
    private var isShowing : Boolean = false
    private var isAnimating : Boolean = false

    init {
        LogUtil.debug(TAG, "init")

        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_coin_show, this, true)

        redNumText = findViewById(R.id.red_num)
        goldNumText = findViewById(R.id.gold_num)
        withdrawBtn = findViewById(R.id.tixian_btn)
        rpMoreLayout = findViewById(R.id.rp_more_layout)
        rpMoreLayoutUnget = findViewById(R.id.rp_more_layout_unget)
        rpMoreLayoutGet = findViewById(R.id.rp_more_layout_get)
        rpMoreNumText = findViewById(R.id.rp_more_num)
        rpMoreNumTxText = findViewById(R.id.rp_more_num_tx)
        goldMoreLayout = findViewById(R.id.gold_more_layout)
        goldMoreLayoutUnget = findViewById(R.id.gold_more_layout_unget)
        goldMoreLayoutGet = findViewById(R.id.gold_more_layout_get)
        goldMoreNumText = findViewById(R.id.gold_more_num)
        redIcon = findViewById(R.id.red_icon)
        goldIcon = findViewById(R.id.gold_icon)

        rpMoreLayout.setOnClickListener({ v: View? ->
            run {
                rpMoreLayout.visibility = View.INVISIBLE
            }
        })
        goldMoreLayout.setOnClickListener{ v: View? ->
            run {
                goldMoreLayout.visibility = View.INVISIBLE
            }
        }

        withdrawBtn.setOnClickListener{v: View? ->
            run {
                Navigator.openTixian(context)
            }
        }

        redIcon.setBackgroundResource(R.mipmap.ic_reward_full_icon)
        goldIcon.setBackgroundResource(R.mipmap.ic_reward_full_txq)

    }

    // 隐藏的动作
    private val hideRunnable = Runnable {
        resetPopups()
    }
    // 重置
    private fun resetPopups(){
        isShowing = false
        isAnimating = false

        rpMoreLayout.visibility = View.INVISIBLE
        goldMoreLayout.visibility = View.INVISIBLE
    }

    /**
     * Set to false after the first visible show. Nothing in this class sets it back, so later
     * showPopups(true) calls only update the flags.
     */
    private var canShowPopup = true
    fun showPopups(isShow:Boolean){
        isShowing = isShow
        isAnimating = isShow

        if(canShowPopup && isShow){
            rpMoreLayout.visibility = View.VISIBLE
            goldMoreLayout.visibility = View.VISIBLE
            canShowPopup = false

            if (hideHandler == null) {
                hideHandler =  Handler()
            }
            // Five-second auto-hide; calling cancelHide before it runs leaves the popups up until
            // they are tapped.
            hideHandler!!.postDelayed(hideRunnable,5000L)
        }
    }

    // 清除隐藏的动作
    fun cancelHide() {
        if (hideHandler != null) {
            hideHandler!!.removeCallbacks(hideRunnable)
            hideHandler=null
        }
    }

    fun refreshData() {
        val myCoin = RuntimeData.getInstance().getBalance()
        val myTxq = RuntimeData.getInstance().getWithdrawable()

        LogUtil.debug(TAG, "refreshData myCoin = $myCoin")
        LogUtil.debug(TAG, "refreshData myTxq = $myTxq")

        var myRp = myCoin.toLong().formatMoney().toDouble()
        redNumText.setText("" + myRp + "元")
        goldNumText.setText("" + myTxq)

        // Distance to 300, shown rounded half-up to two places: with myRp 12.34, cha is 287.66.
        // Zero or less switches to the reached layout instead.
        var cha = 300-myRp
        if(cha > 0){
            rpMoreNumText.setText("" + BigDecimal(cha).setScale(2, BigDecimal.ROUND_HALF_UP))
            rpMoreLayoutUnget.visibility = View.VISIBLE
            rpMoreLayoutGet.visibility = View.INVISIBLE
        }else{
            rpMoreLayoutUnget.visibility = View.INVISIBLE
            rpMoreLayoutGet.visibility = View.VISIBLE
        }

        // Shown truncated by toInt: myTxq 1234.5 gives 1765.5, displayed as 1765. Zero or less
        // switches to the reached layout instead.
        var buchaTxq = 3000.0 - myTxq.toDouble()
        if(buchaTxq > 0){
            goldMoreNumText.setText("" + buchaTxq.toInt())
            goldMoreLayoutUnget.visibility = View.VISIBLE
            goldMoreLayoutGet.visibility = View.INVISIBLE
        }else{
            goldMoreLayoutUnget.visibility = View.INVISIBLE
            goldMoreLayoutGet.visibility = View.VISIBLE
        }
    }

    // 化分
    private fun Long.formatMoney(): String{
        // Small results such as 5 / 10000 print as 5.0E-4, which BigDecimal(String) accepts;
        // ROUND_DOWN then truncates it to 0.00.
        val value = toDouble() / 10000.00000
        val finalValue = value.toString()
        return BigDecimal(finalValue).setScale(2,BigDecimal.ROUND_DOWN).toString()
    }
}
