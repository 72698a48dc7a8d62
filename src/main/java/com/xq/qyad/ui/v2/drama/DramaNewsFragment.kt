/*
 * Shows the Baidu content feed (CpuAdView) inside the inflated layout and turns its status
 * callbacks into EventBus posts, all tagged with pointPlace. Clicking an article posts an enabled
 * EnabledTypedTextDataBean, leaving the article posts a disabled one, and a video that starts or
 * resumes inside the article posts a TypeBean. The feed is tied to a custom user id that is kept
 * in prefs across launches. The host drives the tab through onTabShow, refreshOnShow and
 * onRewardBack. onRewardBack sends the ecpm and scene to the award endpoint and adds the returned
 * gold and coupons to RuntimeData.
 */
package com.xq.qyad.ui.v2.drama

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.api.ApiService
import app.api.RequestBodies
import app.api.RxSubscriber
import app.launch.LogUtil
import app.launch.PrefsUtils
import app.launch.RuntimeData
import app.launch.ToastUtil
import app.model.EnabledTypedTextDataBean
import app.model.TypeBean
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.google.gson.Gson
import com.hzrslkj.zlw.R
import com.xq.qyad.bean.BaseResultBean
import com.xq.qyad.bean.CAdAwardCreate
import com.xq.qyad.bean.MAdAwardCreate
import com.xq.qyad.databinding.FraDramaNewsBinding
import org.greenrobot.eventbus.EventBus
import java.util.UUID

// First tab of the drama shell on the news channel: the news feed. Opening an article shows the
// host's reading ball, reading on counts for it, leaving the article hides it.
class DramaNewsFragment : Fragment() {

    private val tag = "DramaNewsFragment"
    private val newsChannelId = 1022
    /**
     * Every event this fragment posts carries place 1, so subscribers can tell this feed from
     * other places.
     */
    private val pointPlace = 1
    private lateinit var binding: FraDramaNewsBinding
    private var adView: CpuAdView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built by hand, and its root is the inflated RelativeLayout that the feed
        // view is later added to.
        binding = FraDramaNewsBinding()
        binding.rootView = inflater.inflate(R.layout.fra_drama_news, container, false) as RelativeLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TextUtils.isEmpty treats both null and "" as missing, so a fresh id is made in either
        // case.
        var outId = PrefsUtils.getBdOutId()
        if (TextUtils.isEmpty(outId)) {
            // Removing the dashes from a UUID leaves 32 hex characters, and the first 16 of them
            // are kept. The id is saved so later launches send the same user id to the feed.
            outId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            PrefsUtils.setBdOutId(outId)
        }
        val param = CPUWebAdRequestParam.Builder()
            .setLpFontSize(CpuLpFontSize.REGULAR)
            .setLpDarkMode(false)
            .setCustomUserId(outId)
            .build()
        // Channel 1022 selects the news channel of the feed.
        adView = CpuAdView(requireContext(), "YOUR_BAIDU_APP_ID", newsChannelId, param,
            object : CpuAdView.CpuAdViewInternalStatusListener {
                override fun onAdImpression(impressionAdNums: String) {}

                override fun onAdClick() {}

                override fun onContentImpression(impressionContentNums: String) {}

                override fun onContentClick() {
                    // The post on click uses the three-argument constructor with an empty string,
                    // while the exit post uses the two-argument one.
                    EventBus.getDefault().post(EnabledTypedTextDataBean(true, pointPlace, ""))
                }

                override fun loadDataError(message: String) {
                    LogUtil.log(tag, "loadDataError $message")
                }

                override fun onExitLp() {
                    EventBus.getDefault().post(EnabledTypedTextDataBean(false, pointPlace))
                }

                override fun onLpContentStatus(data: Map<String, Any>) {
                    val act = data["act"]
                    // Only String acts beginning with "vstart" or "vresume" count as reading.
                    // Pauses, other acts and non-String values are ignored.
                    if (act is String && (act.startsWith("vstart") || act.startsWith("vresume"))) {
                        EventBus.getDefault().post(TypeBean(pointPlace))
                    }
                }
            })
        // The feed fills the whole root.
        binding.rootView.addView(adView, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        adView!!.requestData()
    }

    // The tab is shown again.
    fun onTabShow() {
        // Resumes the existing feed without reloading it. Before onViewCreated runs, adView is
        // null and nothing happens.
        adView?.onResume()
    }

    // Reloads the feed when the tab shows.
    fun refreshOnShow() {
        // Unlike onTabShow, this asks the feed for fresh data.
        adView?.requestData()
    }

    override fun onPause() {
        super.onPause()
        adView?.onPause()
    }

    // A reward video started from this tab has closed: ask for its reward and credit it.
    fun onRewardBack(ecpm: String, scene: Int) {
        LogUtil.log(tag, "onRewardBack scene = $scene")
        val api = ApiClient.getInstance().create(ApiService::class.java)
        // The request body is the Gson JSON of CAdAwardCreate(ecpm, scene).
        ApiClient.getInstance().subscribe(api.createAdAward(RequestBodies.create(Gson().toJson(CAdAwardCreate(ecpm, scene)))),
            object : RxSubscriber<BaseResultBean<MAdAwardCreate>>() {
                override fun onSuccess(result: BaseResultBean<MAdAwardCreate>) {
                    val data = result.data
                    // On a failed result or missing data, nothing is credited and no toast
                    // appears.
                    if (!result.doesSuccess() || data == null) {
                        return
                    }
                    // Gold goes to the coin balance and txq_num to the withdrawable balance, but
                    // only the gold appears in the toast.
                    RuntimeData.getInstance().addCoins(data.gold)
                    RuntimeData.getInstance().addWithdrawable(data.txq_num)
                    ToastUtil.showShort("+" + data.gold + "金币")
                }
            })
    }
}
