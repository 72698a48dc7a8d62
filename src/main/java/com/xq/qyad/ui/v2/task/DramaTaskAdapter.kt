/*
 * Each holder builds its row in code inside the inflated RelativeLayout: a vertical column of
 * title, description and reward texts, plus a state button pinned to the end. onBindViewHolder
 * fills the texts and picks the button's label and colour, first from task_status and then from
 * sy_time. A row click passes the row's current adapter position to the listener. updateData swaps
 * in the caller's list and redraws every row.
 */
package com.xq.qyad.ui.v2.task

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.ui.task.listener.OnItemClickListener
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.task.MTaskItem
import com.xq.qyad.databinding.ItemFraDramaTaskBinding

// Rows of the drama task tab: title, description, reward and a state button (go / cooling down / claim / done).
class DramaTaskAdapter(
    private var items: MutableList<MTaskItem>,
    private val context: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<DramaTaskAdapter.TaskHolder>() {

    class TaskHolder(val binding: ItemFraDramaTaskBinding, val title: TextView, val desc: TextView,
                     val reward: TextView, val button: TextView) : RecyclerView.ViewHolder(binding.root)

    fun updateData(data: MutableList<MTaskItem>) {
        /**
         * The caller's list is used as is. If the caller later changes it, the rows only catch up
         * after a notify.
         */
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
        // The binding is filled by hand with the inflated root, and the row's views are added to
        // that root below.
        val binding = ItemFraDramaTaskBinding()
        binding.root = LayoutInflater.from(context).inflate(R.layout.item_fra_drama_task, parent, false) as RelativeLayout
        // Converts 8 dp to pixels; at density 3 this is 24 px. The button gets twice this padding
        // on its left and right.
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).apply { textSize = 15f; setTextColor(Color.parseColor("#FF222222")) }
        val desc = TextView(context).apply { textSize = 12f; setTextColor(Color.parseColor("#FF888888")) }
        val reward = TextView(context).apply { textSize = 12f; setTextColor(Color.parseColor("#FFFF4A3D")) }
        texts.addView(title)
        texts.addView(desc)
        texts.addView(reward)
        val button = TextView(context).apply {
            // The START_OF rule below needs this id, and the button is added before the text
            // column that refers to it.
            id = android.R.id.button1
            textSize = 13f
            gravity = Gravity.CENTER
            setPadding(pad * 2, pad, pad * 2, pad)
        }
        binding.root.addView(button, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.CENTER_VERTICAL)
        })
        binding.root.addView(texts, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The text column ends where the button starts, so long text wraps instead of running
            // under the button.
            addRule(RelativeLayout.START_OF, button.id)
        })
        binding.root.setPadding(pad, pad, pad, pad)
        return TaskHolder(binding, title, desc, reward, button)
    }

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.desc.text = item.desc
        holder.reward.text = "+" + item.amount + "金币"
        // Status 4 and 3 are checked before sy_time, so a finished or claimable task shows that
        // state even while time is left.
        when {
            item.task_status == 4 -> {
                holder.button.text = "已完成"
                holder.button.setBackgroundColor(Color.parseColor("#FFCCCCCC"))
            }
            item.task_status == 3 -> {
                holder.button.text = "领取"
                holder.button.setBackgroundColor(Color.parseColor("#FFFF4A3D"))
            }
            item.sy_time > 0 -> {
                // Splits sy_time into minutes and seconds, so 125 shows "02:05". Minutes are not
                // capped: 3725 shows "62:05".
                holder.button.text = String.format("%02d:%02d", item.sy_time / 60, item.sy_time % 60)
                holder.button.setBackgroundColor(Color.parseColor("#FFFFB74D"))
            }
            else -> {
                holder.button.text = "去完成"
                holder.button.setBackgroundColor(Color.parseColor("#FFFF7043"))
            }
        }
        holder.button.setTextColor(Color.WHITE)
        // The position is read when the click happens, so it stays correct after moves. It is
        // RecyclerView.NO_POSITION if the row has been removed.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
    }
}
