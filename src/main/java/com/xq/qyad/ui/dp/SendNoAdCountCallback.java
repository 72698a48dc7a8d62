/*
 * Observer for the no-ad view report sent by showTooFrequentDialog. Unsuccessful replies and
 * errors are only logged; unlike SendCountCallback, nothing is restored or resent.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

public class SendNoAdCountCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean> {
    private final DpKSFragment fragment;

    public SendNoAdCountCallback(DpKSFragment fragment, boolean isShowLoading) {
        fragment.super(isShowLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean msg) {
        if (msg.doesSuccess()) {
            LogUtil.d("DpKSFragment", "sendDPNoADCountToServer 成功");
        } else {
            LogUtil.d("DpKSFragment", "sendDPNoADCountToServer 失败 1 ");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.d("DpKSFragment", "sendDPNoADCountToServer 失败 2 ");
    }
}
