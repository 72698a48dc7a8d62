/*
 * Shows a paged list of withdrawal records. onCreate inflates the binding and calls setupViews,
 * which attaches a scroll listener and loads page 1. loadPage builds a signed parameter map,
 * fetches the response text and parses it into MTxRecordList. On status 1 it replaces or extends
 * items, switches between the list and the empty layout, and creates or refreshes MyAdapter. The
 * activity and the adapter share the same items list, and currentPage only advances on a
 * successful load.
 */
package com.xq.qyad.ui.v2.tx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.http.request.RequestHelper
import app.launch.JsonUtils
import app.launch.LogUtil
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.tx.MTxRecordList
import com.xq.qyad.databinding.ActDramaTxRecordBinding
import com.xq.qyad.ui.BaseActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class DramaTxRecordActivity : BaseActivity() {
    private lateinit var binding: ActDramaTxRecordBinding
    val TAG = "DramaTxRecordActivity"
    private var adapter: MyAdapter? = null
    /**
     * Holds every loaded row: page 1 replaces it with rsp.data, and later pages append to it. The
     * adapter receives this same reference, so appending already changes the adapter's data before
     * setItems notifies.
     */
    private var items: ArrayList<MTxRecordList.MTxItem>? = null
    /**
     * Fixed at true, so the scroll check depends only on isScrolledToBottom.
     */
    private val hasMore: Boolean = true
    /**
     * The last page that loaded with status 1; a failed load leaves it unchanged, so the next
     * scroll asks for the same page again.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActDramaTxRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        QMUIStatusBarHelper.translucent(this)
        setupViews()
    }

    /**
     * 设置页面
     */
    private fun setupViews() {
        bindClickListeners()

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // Runs on each scroll delta; whenever the list ends at the bottom it requests the page
        // after currentPage, e.g. page 3 when currentPage is 2.
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 判断：当前是否滑动到底部，是否还有更多请求
                if (isScrolledToBottom(recyclerView) && hasMore) {
                    loadPage(currentPage + 1)
                }
            }

        })

        // loadPage catches its own exceptions, so this try only covers anything that escapes it.
        try {
            loadPage(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击事件
     */
    private fun bindClickListeners() {
        binding.back.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    // 返回
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 是否滑动到最后一页
     */
    private fun isScrolledToBottom(recyclerView: RecyclerView?): Boolean {
        // A null view counts as not at the bottom. Otherwise the bottom is reached when offset
        // plus extent covers the range, e.g. offset 1200 plus extent 800 against range 2000 gives
        // true.
        if (recyclerView == null) return false
        // 当前滑动距离
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        // 最大可滑动距离
        val scrollRange = recyclerView.computeVerticalScrollRange()
        // 显示范围
        val scrollExtent = recyclerView.computeVerticalScrollExtent()
        // 判断：当前滑动距离 + 显示范围 >= 最大可滑动距离
        return scrollExtent + scrollOffset >= scrollRange
    }

    /**
     * 加载一页
     */
    private fun loadPage(page: Int): Boolean {
        try {
            // The sign is computed over b and page only and added afterwards, so it is not part of
            // its own input.
            val map: MutableMap<String, Any> = HashMap()
            val time = System.currentTimeMillis().toString()
            val b = RequestHelper.buildBaseRequest(time)
            map["b"] = b
            map["page"] = page.toString()
            val sign = RequestHelper.getSign(map)
            map["sign"] = sign
            val url = "https://api-test.service.example/Creditinfo/getCashInfo"
            val res = RequestHelper.getText(url, map)
            LogUtil.debug(TAG, res)
            // A response that cannot be parsed throws into the catch below, leaving the views
            // untouched.
            val rsp = JsonUtils.fromJson(res, MTxRecordList::class.java)
            if (rsp.status == 1) {
                LogUtil.info(TAG, "getQuestion 成功")
                currentPage = page
                if (page == 1) {
                    // The cast only succeeds when the parser produced an ArrayList.
                    items = rsp.data as ArrayList<MTxRecordList.MTxItem>
                } else {
                    // Requires items from an earlier successful page 1; otherwise the !! throws
                    // and the catch logs it.
                    items!!.addAll(rsp.data)
                }
                // An empty first page hides the list and shows the empty layout.
                if (items == null || items!!.size == 0) {
                    binding.recyclerview.visibility = View.INVISIBLE
                    binding.emptyLayout.visibility = View.VISIBLE
                } else{
                    binding.recyclerview.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.INVISIBLE
                    // The adapter is created once; later loads pass the shared list to setItems,
                    // which redraws all rows.
                    if (adapter == null) {
                        adapter = MyAdapter(items)
                        binding.recyclerview.adapter = adapter
                    } else {
                        adapter!!.setItems(items)
                    }
                }
                // Only status 1 returns true; callers here ignore the result.
                return true
            } else {
                LogUtil.info(TAG, "getQuestion 失败")
            }
        } catch (e: java.lang.Exception) {
            // Any failure, including the cast or the append, is logged and returns false.
            LogUtil.info(TAG, "getQuestion 失败 -> " + e.message)
            e.printStackTrace()
        }
        return false
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /******************************** MyAdapter **************************************/
    class MyAdapter(@JvmField var items: List<MTxRecordList.MTxItem>?) : RecyclerView.Adapter<MyAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated without attaching, because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tx, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // getItemCount returns 0 for a null list, so binding only runs when items is set.
            val item = items!![position]

            holder.contentView.text = "微信提现"
            holder.timeView.text = item.addtime
            holder.coinView.text = "¥" + item.amount
            // Status 0 maps to under review, 1 to withdrawn and 4 to paying out; every other value
            // shows withdrawal failed.
            holder.statusView.text  = when (item.status) {
                0->{
                    "审核中"
                }
                1->{
                    "已提现"
                }
                4->{
                    "打款中"
                }
                else->{
                    "提现失败"
                }
            }


        }

        override fun getItemCount(): Int {
            return if (items == null) 0 else items!!.size
        }

        /**
         * Looks up the four text views once per row view, so binding does not search the layout
         * again.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val contentView: TextView = itemView.findViewById(R.id.content)
            val timeView: TextView = itemView.findViewById(R.id.time)
            val coinView: TextView = itemView.findViewById(R.id.coin)
            val statusView: TextView = itemView.findViewById(R.id.status)
        }

        /**
         * Replaces the reference and refreshes every row, with no per-item change tracking.
         */
        fun setItems(datas: List<MTxRecordList.MTxItem>?) {
            items = datas
            notifyDataSetChanged()
        }
    }
}
