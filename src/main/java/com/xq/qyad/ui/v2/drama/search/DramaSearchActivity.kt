/*
 * Runs a title search from three triggers: the search button, the keyboard's search or done key,
 * and pull-to-refresh (which repeats the last query). Each successful search replaces the contents
 * of dramaList in place. That same list backs the shared DramaHistoryAdapter and the row clicks,
 * which open the drama through DramaRouter. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. While it is registered, onDramaLock updates the episode index of
 * matching rows.
 */
package com.xq.qyad.ui.v2.drama.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.launch.DramaRouter
import app.launch.LogUtil
import app.launch.ToastUtil
import app.model.CDramaDetailSearchUnlock
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.xq.qyad.databinding.ActDramaSearchBinding
import com.xq.qyad.ui.BaseActivity
import com.xq.qyad.ui.v2.drama.DramaHistoryActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Searches the drama catalogue by title through the drama SDK and opens a found drama in the
 * player.
 */
class DramaSearchActivity : BaseActivity() {
    private lateinit var binding: ActDramaSearchBinding
    /**
     * This is the one list that both the adapter and the click handler index into. It is cleared
     * and refilled, never replaced.
     */
    private val dramaList = ArrayList<DPDrama>()
    private var adapter: DramaHistoryActivity.DramaHistoryAdapter? = null
    /**
     * Holds the last trimmed text that passed both checks in search. Until the first search it
     * stays empty, so a pull-to-refresh only stops the spinner and shows the "enter a title"
     * toast.
     */
    private var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActDramaSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        binding.back.setOnClickListener { finish() }
        // The recommendation block and the empty view stay hidden until a search result arrives.
        binding.searchTjLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.searchClose.setOnClickListener { binding.searchEdit.setText("") }
        binding.searchSearch.setOnClickListener { search(binding.searchEdit.text.toString()) }
        // Both the search and done keys run the search; returning true consumes the key so the
        // keyboard does not act on it again.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(binding.searchEdit.text.toString())
                true
            } else {
                false
            }
        }
        binding.refresh.setOnRefreshListener { search(query) }

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = DramaHistoryActivity.DramaHistoryAdapter(dramaList, applicationContext,
            object : DramaHistoryActivity.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // The position is an index into dramaList, which is the list the adapter
                    // shows.
                    DramaRouter.openDrama(this@DramaSearchActivity, dramaList[position])
                }
            })
        binding.recyclerview.adapter = adapter
    }

    // Asks the SDK for the dramas whose title holds the words; no match shows the empty view.
    private fun search(words: String) {
        // Whitespace-only input trims to empty and is rejected like blank input.
        val text = words.trim()
        if (text.isEmpty()) {
            binding.refresh.isRefreshing = false
            ToastUtil.showShort("请输入剧名")
            return
        }
        // If the SDK has not started, the spinner stops and a toast appears. query keeps its old
        // value.
        if (!DPSdk.isStartSuccess()) {
            binding.refresh.isRefreshing = false
            ToastUtil.showShort("sdk还未初始化")
            return
        }
        query = text
        // The query is sent with the fixed arguments true, 1 and 30.
        DPSdk.factory().searchDrama(text, true, 1, 30, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dramas: List<DPDrama>?, extra: Map<String, Any>?) {
                LogUtil.debug("DramaSearchActivity", "searchDrama onSuccess $text")
                binding.refresh.isRefreshing = false
                // A null list from the SDK is treated as no match: the list is cleared and the
                // empty view is shown.
                dramaList.clear()
                if (dramas != null) {
                    dramaList.addAll(dramas)
                }
                adapter!!.updateDramas(dramaList)
                binding.emptyLayout.visibility = if (dramaList.isEmpty()) View.VISIBLE else View.GONE
            }

            // On error, the previous rows and the empty view are left as they were; only the
            // spinner stops.
            override fun onError(code: Int, msg: String?) {
                LogUtil.debug("DramaSearchActivity", "searchDrama onError $msg")
                binding.refresh.isRefreshing = false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // The player reports the episode now watched; the matching rows show it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDramaLock(unlock: CDramaDetailSearchUnlock) {
        // Every row is checked, so if the same drama id appears more than once, each copy gets the
        // new index.
        for (i in dramaList.indices) {
            if (dramaList[i].id == unlock.id) {
                dramaList[i].index = unlock.count
                adapter?.notifyItemChanged(i)
            }
        }
    }
}
