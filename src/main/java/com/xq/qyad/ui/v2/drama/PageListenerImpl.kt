/*
 * Logs the Kuaishou content page's enter, resume, pause and leave events under the activity's tag,
 * with no other effect.
 */
package com.xq.qyad.ui.v2.drama

import com.kwad.sdk.api.KsContentPage
import app.launch.LogUtil

/**
 * 简单实现
 */
class PageListenerImpl : KsContentPage.PageListener {
    override fun onPageEnter(item: KsContentPage.ContentItem) {
        LogUtil.log(TAG, "页面Enter: $item")
    }

    override fun onPageResume(item: KsContentPage.ContentItem) {
        LogUtil.log(TAG, "页面Resume: $item")
    }

    override fun onPagePause(item: KsContentPage.ContentItem) {
        LogUtil.log(TAG, "页面Pause: $item")
    }

    override fun onPageLeave(item: KsContentPage.ContentItem) {
        LogUtil.log(TAG, "页面Leave: $item")
    }

    companion object {
        /**
         * Uses the activity's tag so page and video events show up together in the log.
         */
        private const val TAG = "DramaKsDetailActivity"
    }
}
