package com.xq.qyad.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.zixun.ZixunActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.UUID;

import app.launch.LogUtil;
import app.launch.PrefsUtils;
import app.launch.ToastUtil;
import app.model.EnabledTypedTextDataBean;
import app.model.TypeBean;

/**
 * Home tab of the news shell: the news feed. Opening an article shows the host's task ball (place 1),
 * reading on counts for it, leaving the article hides it.
 */
public class NewsFragment extends BaseFragment {

    private static final String TAG = "NewsFragment";
    // the feed's news channel
    private static final int NEWS_CHANNEL_ID = 1022;
    /**
     * Sent with every ball event from this tab, so the host shows and counts the ball of place 1.
     */
    private static final int POINT_PLACE = 1;

    private CpuAdView adView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adView = addFeed((ViewGroup) view, NEWS_CHANNEL_ID, new ZixunActivity.NewsListener() {
            @Override
            public void onContentClick() {
                // Opening an article asks the host to show the ball for this place.
                EventBus.getDefault().post(new EnabledTypedTextDataBean(true, POINT_PLACE, ""));
            }

            @Override
            public void onExitLp() {
                // Leaving the article asks the host to hide the ball again.
                EventBus.getDefault().post(new EnabledTypedTextDataBean(false, POINT_PLACE));
            }

            @Override
            public void onLpContentStatus(Map<String, Object> data) {
                Object act = data.get("act");
                // Only video start and resume events count as reading. A missing act, a non-string
                // act or any other act is ignored.
                if (act instanceof String && (((String) act).startsWith("vstart") || ((String) act).startsWith("vresume"))) {
                    EventBus.getDefault().post(new TypeBean(POINT_PLACE));
                }
            }
        });
    }

    /** Adds the Baidu feed of the channel, asked for under the user's out id, to the container and loads it. */
    public static CpuAdView addFeed(ViewGroup container, int channelId, CpuAdView.CpuAdViewInternalStatusListener listener) {
        // The out id is made once and saved, so the feed sees the same user id across launches. It
        // is the first 16 of the 32 hex characters of a UUID.
        String outId = PrefsUtils.getBdOutId();
        if (TextUtils.isEmpty(outId)) {
            outId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            PrefsUtils.setBdOutId(outId);
        }
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(false)
                .setCustomUserId(outId)
                .build();
        return addFeed(container, channelId, param, listener);
    }

    /** Adds the Baidu feed of the channel to the container and loads it. */
    public static CpuAdView addFeed(ViewGroup container, int channelId, CPUWebAdRequestParam param,
                                    CpuAdView.CpuAdViewInternalStatusListener listener) {
        CpuAdView adView = new CpuAdView(container.getContext(), "YOUR_BAIDU_APP_ID", channelId, param, listener);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading starts at once; refresh() reloads with the same call.
        adView.requestData();
        return adView;
    }

    // The tab is shown again.
    public void onTabSelected() {
        // Null until onViewCreated has added the feed.
        if (adView != null) {
            adView.onResume();
        }
    }

    // Reloads the feed.
    public void refresh() {
        if (adView != null) {
            adView.requestData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The feed is paused here but resumed only from onTabSelected, not from onResume.
        if (adView != null) {
            adView.onPause();
        }
    }

    // A reward video started from this tab has closed: ask for its reward and credit it.
    public void onDoubleReward(String ecpm, int scene) {
        LogUtil.debug(TAG, "onDoubleReward scene = " + scene);
        // The credited gold is then shown as a toast by onAdAward.
        requestAdAward(ecpm, scene);
    }

    @Override
    protected void onAdAward(MAdAwardCreate award) {
        ToastUtil.showShort("+" + award.getGold() + "金币");
    }
}
