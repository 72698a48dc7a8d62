/*
 * Builds the Epoxy model list for a drama page from two lists held on the controller. When
 * dataDramaHisList has items, a history title and one full-width horizontal history row come
 * first. A second title follows, then one grid model for each drama in dataDramaList. The lists
 * and listeners are read only when buildModels runs, so they must be set before a model build is
 * requested for the new values to appear.
 */
package com.xq.qyad.ui.v2.drama.adapter

import android.view.View
import app.drama.fra.epoxy.DramaFraGridEpoxyModel
import app.drama.fra.epoxy.DramaFraHorizontalRecyclerEpoxyModel
import app.drama.fra.epoxy.DramaFraTitleEpoxyModel
import app.launch.LogUtil
import com.airbnb.epoxy.EpoxyController
import com.bytedance.sdk.dp.DPDrama

class DramaFraController : EpoxyController() {
    private  val TAG = "DramaFragment_DramaFraController"


    /**
     * 更多点击
     */
    var moreClickListener: View.OnClickListener = View.OnClickListener { }

    /**
     * 数据
     */
    var dataDramaHisList = ArrayList<DPDrama>()
    var dataDramaList = ArrayList<DPDrama>()

    /**
     * 点击
     */
    var clickListener: View.OnClickListener = View.OnClickListener { }


    override fun buildModels() {
        LogUtil.log(TAG, "DramaFragment buildModels")

        // With an empty history list, neither the history title nor its row is added, so the
        // recommendation title becomes the first model.
        if (dataDramaHisList.isNotEmpty()) {
            //add title
            DramaFraTitleEpoxyModel().apply {
                id("history_title")
                setTitle("最近观看")
                setShowSearch(true)
                setShowMore(false)
                setMoreClickListener(this@DramaFraController.moreClickListener)
                add(this)
            }

            //add horizontal recycler
            DramaFraHorizontalRecyclerEpoxyModel().apply {
                id("horizontal_recycler")
                setDataList(dataDramaHisList)
                setClickListener(this@DramaFraController.clickListener)

                add(this)
            }
        }

        DramaFraTitleEpoxyModel().apply {
            id("title")
            setTitle("好剧推荐")
            setShowSearch(false)
            setShowMore(true)
            setMoreClickListener(this@DramaFraController.moreClickListener)
            add(this)
        }

        //add grid
        for (drama in dataDramaList) {
            DramaFraGridEpoxyModel().apply {
                // Epoxy model ids must be unique within one build, so two entries with the same
                // drama id in dataDramaList would collide.
                id(drama.id)
                setData(drama)
                setClickListener(this@DramaFraController.clickListener)
                add(this)
            }
        }
    }

}
