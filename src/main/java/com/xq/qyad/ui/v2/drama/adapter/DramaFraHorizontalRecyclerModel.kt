/*
 * Epoxy model that wraps a horizontally scrolling RecyclerView of watch-history cards and spans
 * the full width of a grid. The holder sets the layout manager and item spacing once, when its
 * view is created. Each bind installs a new DramaFraHorizontalItemAdapter built from dataList and
 * clickListener.
 */
package com.xq.qyad.ui.v2.drama.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bytedance.sdk.dp.DPDrama
import com.hzrslkj.zlw.R

abstract class DramaFraHorizontalRecyclerModel : EpoxyModelWithHolder<DramaFraHorizontalRecyclerModel.HistoryHolder>() {
    /**
     * Both lateinit fields must be assigned before bind, or reading them throws. The JvmName
     * annotations make their JVM setters setDataList2 and setClickListener2.
     */
    @set:JvmName("setDataList2") lateinit var dataList: ArrayList<DPDrama>

    @set:JvmName("setClickListener2") lateinit var clickListener: View.OnClickListener

    init {
        // Returning totalSpanCount for every position makes this model take the whole row.
        this.spanSizeOverride { totalSpanCount: Int, position: Int, itemCount: Int -> getItemType(totalSpanCount, position, itemCount) }
    }

    public override fun bind(holder: HistoryHolder) {
        holder.recyclerView.adapter = DramaFraHorizontalItemAdapter(dataList, clickListener)
    }


    class HistoryHolder : EpoxyHolder() {

        override fun bindView(itemView: View) {
            // bindView runs when the holder's view is created, so the decoration is added once
            // rather than stacked on every bind.
            recyclerView = itemView.findViewById(R.id.history_recycler);

            //添加分割线
            recyclerView.addItemDecoration(MyItemDecoration())

            //设置左右滑动
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }

        lateinit var recyclerView: RecyclerView
    }


    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only a 10-pixel gap on the right of each card is set; the other offsets stay zero.
            outRect.right = 10
        }
    }

    companion object {
        // 占满整行
        fun getItemType(totalSpanCount: Int, position: Int, itemCount: Int): Int {
            return totalSpanCount
        }
    }
}
