/*
 * Adapts a list of dramas into horizontal history cards that show the cover, the title, the total
 * episode count and the episode watched up to. Tapping a card goes through uploadLog, which opens
 * the drama through DramaRouter and then reports a client-show event for that drama's id to the
 * SDK factory.
 */
package com.xq.qyad.ui.v2.drama.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaLog
import com.bytedance.sdk.dp.DPSdk
import com.hzrslkj.zlw.R
import app.launch.DramaRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * dataList is read directly on every bind and count, so replacing its contents needs a notify call
 * before the cards change.
 */
class DramaFraHorizontalItemAdapter(var dataList: List<DPDrama>, private val clickListener: View.OnClickListener) :
        RecyclerView.Adapter<DramaFraHorizontalItemAdapter.ViewHolder?>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(R.id.icon)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val countView: TextView = itemView.findViewById(R.id.count)
        val indexView: TextView = itemView.findViewById(R.id.index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fra_drama_history, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]

        // The listener is set again on each bind, so a recycled holder always acts on the item at
        // its current position, not the one it showed before.
        holder.itemView.setOnClickListener { v: View? ->
            //to detail
            //自己 上报
            uploadLog(holder, item)
        }

        holder.titleView.text = item.title
        holder.countView.text = "共" + item.total + "集"
        holder.indexView.text = "观看到" + item.index + "集"
        // CenterCrop runs before RoundedCorners, so the 10-pixel radius is cut from the already
        // cropped image. DiskCacheStrategy.ALL caches both the source and the transformed result.
        Glide.with(holder.itemView.context).load(item.coverImage).apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10))).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.coverView)

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    companion object {
        /**
         * Opens the drama first, then reports the event. The reported DPDrama is a new object that
         * carries only the item's id.
         */
        private fun uploadLog(holder: ViewHolder, item: DPDrama) {
            DramaRouter.openDrama(holder.itemView.context, item)

            val dpWidgetFactory = DPSdk.factory()
            // 剧场进入事件上报
            val log = DPDramaLog.obtain(DPDramaLog.DramaEvent.CLIENT_SHOW)
            val dpDrama = DPDrama()
            dpDrama.id = item.id
            log.setDrama(dpDrama)
            dpWidgetFactory.uploadDramaHomeLog(log)
        }
    }
}
