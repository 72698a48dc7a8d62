/*
 * Shows a paged, pull-to-refresh list of watched dramas fetched from DPSdk's drama history, and
 * opens a drama when its row is tapped. onCreate inflates the binding, registers with EventBus and
 * calls initList, which wires the toolbar, a scroll listener and the refresh listener before
 * requesting page 1. Each successful fetchHistory callback writes into the shared dramaList and
 * records the page number, and both callbacks clear the loading flag so the scroll listener can
 * ask again. The adapter is built on the first successful result and later reuses that list, and
 * onDramaLock updates a matching row's watched index in place when an unlock event arrives.
 */
package com.xq.qyad.ui.v2.drama

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launch.DramaRouter
import app.launch.LogUtil
import app.launch.ToastUtil
import app.model.CDramaDetailHIsUnlock
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.hzrslkj.zlw.R
import com.xq.qyad.databinding.ActDramaHistoryBinding
import com.xq.qyad.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DramaHistoryActivity : BaseActivity() {
    private lateinit var binding : ActDramaHistoryBinding
    private var adapter: DramaHistoryAdapter? = null
    /**
     * Backing list read by the adapter and by the click listener; null until the first page
     * arrives, then replaced on each page-1 result and appended to for later pages.
     */
    private var dramaList: ArrayList<DPDrama>? = null
    /**
     * Keeps the scroll listener from starting another next-page request while one is pending; set
     * in the listener and cleared in both fetchHistory callbacks.
     */
    private var loading = false
    /**
     * Last page number that loaded successfully; the scroll listener asks for page + 1, and a
     * failed request leaves it unchanged so the same page is asked for again.
     */
    private var page = 1

    private fun initList() {
        initToolbar()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                val totalItemCount = manager!!.itemCount
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                // Loads ahead when the last visible row is within four of the end: with 30 rows,
                // last visible position 26 gives 30 <= 26 + 4, so page + 1 is requested.
                if (!loading && totalItemCount <= lastVisibleItem + 4) {
                    loading = true
                    fetchHistory(page + 1)
                }
            }
        })
        // Pull-to-refresh restarts from page 1, which replaces dramaList instead of appending to
        // it.
        binding.refresh.setOnRefreshListener { reloadFirstPage() }
        fetchHistory(1)
    }

    // 返回
    private fun initToolbar() {
        binding.back.setOnClickListener(View.OnClickListener { v: View? -> onBackClick(v) })
        binding.title.text = "观看历史"
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun reloadFirstPage() {
        // Launched on Dispatchers.Main, so fetchHistory and the view updates in its callbacks
        // start from the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            fetchHistory(1)
        }
    }

    /**
     * Lets the adapter report a tapped row by its position; the activity maps that position back
     * into dramaList.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    private fun playDrama(drama: DPDrama) {
        DramaRouter.openDrama(applicationContext, drama)
    }

    /**
     * Requests one page of 30 history entries. Without a started SDK it only shows a toast and
     * sends no request.
     */
    private fun fetchHistory(pageId: Int) {
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory()
                .getDramaHistory(pageId, 30, object : IDPWidgetFactory.DramaCallback {
                    override fun onSuccess(dramas: List<DPDrama>?, hasMore: Map<String, Any>?) {
                        LogUtil.debug("DramaHistoryActivity", "getDramaHistory onSuccess ")
                        // Recorded before the list changes, so the next scroll-triggered request
                        // asks for the page after this one.
                        page = pageId
                        if (pageId == 1) {
                            // A first-page result is copied into the backing list, and later pages
                            // are appended to it with addAll.
                            dramaList = ArrayList(dramas.orEmpty())
                            if (binding.refresh.isRefreshing) {
                                binding.refresh.setRefreshing(false)
                            }
                        } else if (dramas != null) {
                            // Relies on an earlier page-1 result having created dramaList; a null
                            // later page adds nothing.
                            dramaList!!.addAll(dramas)
                        }
                        // The first result creates the adapter. The click listener reads dramaList
                        // when tapped, so it sees any list that a later page-1 result put in its
                        // place.
                        if (adapter == null) {
                            adapter = DramaHistoryAdapter(dramaList, applicationContext, object : ItemClickListener {
                                override fun onItemClick(position: Int) {
                                    playDrama(dramaList!![position])
                                }
                            })
                            binding.recyclerview.adapter = adapter
                        } else {
                            // Points the adapter at the current list, which matters after a page-1
                            // result built a new ArrayList.
                            adapter!!.updateDramas(dramaList)

                            val loadCount = dramas.orEmpty().size
                            val positionStart = adapter!!.itemCount
                            adapter!!.notifyItemRangeInserted(positionStart, loadCount)
                        }
                        loading = false
                    }

                    override fun onError(code: Int, msg: String?) {
                        LogUtil.debug("DramaHistoryActivity", "getDramaHistory onError s = $msg")
                        // A failed page may be asked for again, and a refresh that failed ends.
                        loading = false
                        binding.refresh.setRefreshing(false)
                    }
                })
        } else {
            ToastUtil.showShort("sdk还未初始化")
        }
    }

    /**
     * Binds DPDrama rows and forwards taps to ItemClickListener. It keeps its own reference to the
     * list, which updateDramas swaps and then fully redraws.
     */
    class DramaHistoryAdapter(
        private var dramas: List<DPDrama>?,
        private val context: Context?,
        private val listener: ItemClickListener
    ) :
        RecyclerView.Adapter<DramaHistoryAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_act_drama_history, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The non-null assertion holds whenever the position is valid, because getItemCount
            // returns 0 for a null list and no rows are bound.
            val drama = dramas!![position]
            holder.titleView.setText(drama.title)
            holder.countView.setText("共" + drama.total + "集")
            holder.desView.setText(drama.desc)

            holder.indexView.setText("观看到" + drama.index + "集")

            val options =
                RequestOptions().transform(CenterCrop(), RoundedCorners(10))
            // Requires a non-null context; the activity passes applicationContext.
            Glide.with(this.context!!)
                .load(drama.coverImage)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iconView)
            // The listener captures the position at bind time; notifyItemChanged and
            // notifyDataSetChanged rebind rows and refresh it.
            holder.rootView.setOnClickListener { v -> onItemClicked(position, v) }
        }

        private fun onItemClicked(position: Int, view: View) {
            listener.onItemClick(position)
        }

        fun updateDramas(newDramas: List<DPDrama>?) {
            dramas = newDramas
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // A null list counts as empty, so no rows are drawn before the first page.
            return if (dramas == null) 0 else dramas!!.size
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The root, icon and title ids come from the com.kwad.sdk R class, while des, count
             * and index come from the app's own R.
             */
            val rootView: LinearLayout = itemView.findViewById(com.kwad.sdk.R.id.root)
            val iconView: ImageView = itemView.findViewById(com.kwad.sdk.R.id.icon)
            val titleView: TextView = itemView.findViewById(com.kwad.sdk.R.id.title)
            val desView: TextView = itemView.findViewById(R.id.des)
            val countView: TextView = itemView.findViewById(R.id.count)
            val indexView: TextView = itemView.findViewById(R.id.index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_drama_history)
        binding = ActDramaHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Window.statusBarColor is only available from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }

        // Registered before initList and unregistered in onDestroy, so onDramaLock is delivered
        // only while the activity is alive.
        EventBus.getDefault().register(this)

        initList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDramaLock(dramaDetailHisUnlock: CDramaDetailHIsUnlock) {
        LogUtil.debug("DramaHistoryActivity", "查看了新的剧集")
        if (dramaList == null) {
            return
        }
        var i = 0
        // The size is read once, which is sound because the loop changes entries but never the
        // list's length.
        val iLen = dramaList!!.size
        while (i < iLen) {
            if (dramaList!![i].id == dramaDetailHisUnlock.id) {
                LogUtil.debug(
                    "DramaHistoryActivity",
                    "查看了新的剧集 ID = " + dramaDetailHisUnlock.id + ", index = " + dramaDetailHisUnlock.count
                )
                dramaList!![i].index = dramaDetailHisUnlock.count
                adapter!!.notifyItemChanged(i)
            }
            i++
        }
    }
}
