/*
 * Episode picker panel that splits a drama's episodes into ranges of 30, shown as horizontal tabs
 * above a three-column grid of episode cells. bindData stores the drama info, wires the close
 * views and calls buildGroups, which fills dramaGroups and sets up both lists, so nothing appears
 * until it runs. selectedGroup is shared state: the tab adapter reads it for highlighting, and the
 * episode adapter reads it for its item count and to turn a cell position into an episode number.
 * Cells above freeCount show as locked, the cell at currentIndex is marked as playing, and a tap
 * reports the episode number through ChoseListener.
 */
package com.xq.qyad.ui.v2.drama.choseview

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hzrslkj.zlw.R
import app.base.main.ui.page.drama.choose.DramaGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.launch.LogUtil
import kotlin.math.min

/**
 * 选集弹窗
 */
class DramaChoseView(context: Context) : RelativeLayout(context) {
    private val tag = "DramaChoseView"


    var dramaName = ""
    var iconUrl = ""
    var totalCount = 0

    var dramaGroups: MutableList<DramaGroup> = ArrayList()
    /**
     * Episodes numbered up to and including freeCount show unlocked. currentIndex is compared
     * against the same 1-based episode numbers.
     */
    var freeCount = 0
    var currentIndex = 0
    var listener: ChoseListener? = null

    private lateinit var mNameTv: TextView
    private lateinit var mTotalNumTv: TextView
    private lateinit var mCloseIv: ImageView
    private lateinit var mCloseView: View
    private lateinit var mRootView: RelativeLayout

    private lateinit var mChoseGroupRv: RecyclerView
    private lateinit var mChoseVideoRv: RecyclerView

    private var selectionAdapter: SelectionAdapter? = null
    private var videoAdapter: VideoAdapter? = null

    /**
     * Index into dramaGroups. Both adapters read it, so it must be updated before either one is
     * notified.
     */
    private var selectedGroup = 0 // 当前选中的分组

    init {
        initViews()
    }

    private fun initViews() {
        LogUtil.log(tag, "init")
        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // findViewById calls below search this view directly.
        LayoutInflater.from(getContext()).inflate(R.layout.view_drama_chose, this, true)

        mNameTv = findViewById<TextView>(R.id.chose_title)
        mTotalNumTv = findViewById<TextView>(R.id.total_num)
        mCloseIv = findViewById<ImageView>(R.id.chose_close)
        mCloseView = findViewById<View>(R.id.close_view)

        mChoseGroupRv = findViewById<RecyclerView>(R.id.chose_group_rv)
        mChoseVideoRv = findViewById<RecyclerView>(R.id.chose_video_rv)
        mRootView = findViewById<RelativeLayout>(R.id.chose_root)
    }

    /**
     * Call this after construction and before the panel is shown; init has already inflated the
     * views that the lateinit fields point to.
     */
    fun bindData(
            iconUrl: String, totalCount: Int, name: String, freeCount: Int, currentIndex: Int, mListener: ChoseListener
    ) {
        this.iconUrl = iconUrl
        this.totalCount = totalCount
        this.dramaName = name
        this.freeCount = freeCount
        this.currentIndex = currentIndex
        this.listener = mListener
        // 设置标题和总集数
        mNameTv.text = this.dramaName
        mTotalNumTv.text = "共" + this.totalCount + "集"

        // 设置关闭按钮的点击事件
        mCloseIv.setOnClickListener { _: View? ->
            mListener.onClose()
        }

        mCloseView.setOnClickListener { _: View? ->
            mListener.onClose()
        }

        //完全关闭Dialog
        mRootView.setOnClickListener { _: View? ->
            mListener.onClose()
        }

        // 构建分组数据和分组适配器
        this.buildGroups()
    }

    /**
     * Worked example: a totalCount of 65 gives (65 + 29) / 30 = 3 groups, 1-30, 31-60 and 61-65,
     * with min capping the last end at the total. A totalCount of 0 or less gives no groups.
     */
    private fun buildGroups() {
        val groupSize = 30 // 每组固定30个视频
        var start = 1
        val totalGroups = (totalCount + groupSize - 1) / groupSize // 向上取整计算总组数


        for (i in 0..<totalGroups) {
            val end = start + groupSize - 1
            dramaGroups.add(DramaGroup(start, min(end, totalCount)))
            start = end + 1
        }
        // 绑定分组数据到分组适配器
        selectionAdapter =
            SelectionAdapter(
                dramaGroups,
                object : GroupSelectListener {
                    // The tab highlight and the episode grid both depend on selectedGroup, so it
                    // is set before either one is refreshed.
                    override fun onGroupSelected(position: Int) {
                        selectedGroup = position
                        // 更新高亮效果
                        selectionAdapter?.notifyDataSetChanged()
                        // 更新视频列表
                        refreshVideoList()
                    }
                })
        // 设置分组选择的适配器
        mChoseGroupRv.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) //左右滑动
        mChoseGroupRv.adapter = selectionAdapter

        // 刷新视频列表
        refreshVideoList()
    }

    /**
     * The first call creates the 3-column grid and its adapter. Later calls only notify it,
     * because the adapter reads selectedGroup live.
     */
    private fun refreshVideoList() {
        if (videoAdapter == null) {
            // 初始化视频适配器
            mChoseVideoRv.layoutManager = GridLayoutManager(getContext(), 3) // 每行显示3个
            videoAdapter = VideoAdapter(object : VideoClickListener {
                override fun onVideoClick(position: Int) {
                    // Receives the 1-based episode number from the cell's click, not the cell's
                    // position in the grid.
                    listener?.onVideoSelected(position)
                }
            })
            mChoseVideoRv.adapter = videoAdapter
        } else {
            // 刷新视频适配器
            videoAdapter!!.notifyDataSetChanged()
        }
    }


    interface ChoseListener {
        fun onClose()

        fun onVideoSelected(position: Int)
    }


    private interface GroupSelectListener {
        fun onGroupSelected(position: Int)
    }

    private interface VideoClickListener {
        fun onVideoClick(position: Int)
    }

    /**
     * 分组适配器
     */
    private inner class SelectionAdapter(private val dramaGroups: MutableList<DramaGroup>,
        private val mListener: GroupSelectListener
    ) : RecyclerView.Adapter<SelectionAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_drama_chose_group, parent, false)
            return ViewHolder(view as TextView)
        }

        override fun onBindViewHolder(holder: SelectionAdapter.ViewHolder, position: Int) {
            holder.textView.text = dramaGroups[position].start.toString() + "-" + dramaGroups[position].end
            // 设置高亮
            if (position == selectedGroup) {
                holder.textView.setTextColor(getContext().resources.getColor(R.color.c_red)) // 高亮颜色
            } else {
                holder.textView.setTextColor(getContext().resources.getColor(R.color.c_333333)) // 正常颜色
            }
            // 设置点击监听
            holder.textView.setOnClickListener { v: View? -> mListener.onGroupSelected(position) }
        }

        override fun getItemCount(): Int {
            return dramaGroups.size
        }

        /**
         * ViewHolder
         */
        internal inner class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }

    private inner class VideoAdapter(private val listener: VideoClickListener) : RecyclerView.Adapter<VideoAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_drama_chose_video, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // 用 Glide 加载封面

            // 当前集数
            val index = selectedGroup * 30 + (position + 1)

            Glide.with(getContext()).load(iconUrl) //可用图片链接 或 图片文件/图片文件的路径/uri/资源 id
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10))) //居中裁剪并设置圆角
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.coverView) //图片填充的控件

            holder.indexView.text = "第" + index + "集"

            // With a freeCount of 10, episodes 1 to 10 show unlocked and episode 11 onward shows
            // the lock overlay.
            if (index <= freeCount) {
                //免费
                holder.lockedBg.visibility = INVISIBLE
                holder.lockedIcon.visibility = INVISIBLE
            } else {
                //收费
                holder.lockedBg.visibility = VISIBLE
                holder.lockedIcon.visibility = VISIBLE
            }
            // Only the cell whose episode equals currentIndex shows the playing marker. If
            // currentIndex falls in another range, no cell on this page shows it.
            if (index == currentIndex) {
                //正在播放
                holder.lookingView.visibility = VISIBLE
                holder.lookingBg.visibility = VISIBLE
            } else {
                //非播放
                holder.lookingView.visibility = INVISIBLE
                holder.lookingBg.visibility = INVISIBLE
            }

            // 设置点击事件
            holder.coverView.setOnClickListener { v: View? -> listener.onVideoClick(index) }
        }

        override fun getItemCount(): Int {
            // 当前分组中有30个视频，若总集数不足，自动调整
            if (selectedGroup >= dramaGroups.size) {
                return 0
            }
            val start = dramaGroups[selectedGroup].start
            val end = dramaGroups[selectedGroup].end
            // The range 61-65 gives 5 cells, and every full range gives 30.
            return end - start + 1
        }

        /**
         * ViewHolder
         */
        internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val coverView: ImageView

            val lockedBg: View
            val lookingBg: View
            val lookingView: TextView
            val lockedIcon: ImageView
            val indexView: TextView

            init {
                coverView = itemView.findViewById<ImageView>(R.id.icon)
                lockedBg = itemView.findViewById(R.id.locked_bg)
                lookingBg = itemView.findViewById(R.id.looking_bg)
                lookingView = itemView.findViewById(R.id.looking)
                lockedIcon = itemView.findViewById(R.id.locked_icon)
                indexView = itemView.findViewById(R.id.index)
            }
        }
    }

    private class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Adds a 10-pixel gap below each item it decorates.
            outRect.bottom = 10
        }
    }
}
