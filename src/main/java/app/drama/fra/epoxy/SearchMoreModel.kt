/*
 * Epoxy model for a section header that spans the full grid row. It shows a title and can show a
 * "more" entry that opens drama history and a search entry that opens drama search.
 * SearchMoreHolder caches the three views, and bind sets visibility and click handling on each
 * bind.
 */
package app.drama.fra.epoxy

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.launch.Navigator
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.kwad.sdk.R

@EpoxyModelClass(layout = com.hzrslkj.zlw.R.layout.model_search_more)
abstract class SearchMoreModel :  EpoxyModelWithHolder<SearchMoreModel.SearchMoreHolder>(){

    /**
     * title, showMore and showSearch are hashed, so changing any of these makes Epoxy
     * rebind the header.
     */
    @EpoxyAttribute
    @set:JvmName("setTitle2") lateinit var title: String

    @EpoxyAttribute
    @set:JvmName("setShowMore2") var showMore: Boolean = false

    @EpoxyAttribute
    @set:JvmName("setShowSearch2") var showSearch: Boolean = false


    @EpoxyAttribute
    @JvmField var clickListener: View.OnClickListener? = null

    init {
        // the header spans the full row
        spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
    }

    override fun bind(holder: SearchMoreHolder) {
        holder.titleView.text = title
        // GONE removes the entry from the layout rather than leaving a blank space.
        holder.moreView.visibility = if (showMore) View.VISIBLE else View.GONE
        holder.searchView.visibility = if (showSearch) View.VISIBLE else View.GONE
        // Listeners are attached even when the entry is hidden, so toggling visibility later needs
        // no rebinding of handlers.
        holder.moreView.setOnClickListener {
            Navigator.openDramaHistory(holder.moreView.context)
        }
        holder.searchView.setOnClickListener {
            // moreView's context is used here, which belongs to the same item view as searchView.
            Navigator.openDramaSearch(holder.moreView.context)
        }
    }

     class SearchMoreHolder : EpoxyHolder() {
        lateinit var titleView: TextView
        lateinit var moreView: LinearLayout
        lateinit var searchView: LinearLayout


         override fun bindView(itemView: View) {
            // The title id comes from com.kwad.sdk.R, and more and search come from the app's own
            // R.
            titleView = itemView.findViewById(R.id.title)
            moreView = itemView.findViewById(com.hzrslkj.zlw.R.id.more)
            searchView = itemView.findViewById(com.hzrslkj.zlw.R.id.search)
        }
    }
}
