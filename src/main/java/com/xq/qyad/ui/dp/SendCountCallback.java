/*
 * Completes sendDPCountToServer, which lowers the fragment's counters before sending. This
 * observer keeps the sent amounts and adds them back on an unsuccessful reply or an error, so the
 * counted views are included in a later report.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

/**
 * 上报观看次数的回调，失败时把扣掉的次数补回
 */
public class SendCountCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean> {
    private final DpKSFragment fragment;
    private final int dpCount;
    private final int dpAdCount;

    public SendCountCallback(DpKSFragment fragment, boolean isShowLoading, int dpCount, int dpAdCount) {
        fragment.super(isShowLoading);
        this.fragment = fragment;
        this.dpCount = dpCount;
        this.dpAdCount = dpAdCount;
    }

    @Override
    public void onSuccess(BaseResultBean msg) {
        if (msg.doesSuccess()) {
            LogUtil.d("DpKSFragment", "sendDPCountToServer 成功");
        } else {
            LogUtil.d("DpKSFragment", "sendDPCountToServer 失败 1 ");
            // 上报失败回退次数
            fragment.totalSwipeCount += dpCount;
            this.fragment.adEffectiveCount += this.dpAdCount;
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.d("DpKSFragment", "sendDPCountToServer 失败 2 ");
        this.fragment.totalSwipeCount += this.dpCount;
        this.fragment.adEffectiveCount += this.dpAdCount;
    }
}
