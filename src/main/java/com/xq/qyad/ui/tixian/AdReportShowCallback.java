/*
 * Receives the reply to an ad-event report from TixianFragment.sendAdRewardReport; success is only
 * logged, while a rejected report is logged and its server message shown as a short toast.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.ToastUtil;

class AdReportShowCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean> {

    private final TixianFragment fragment;

    AdReportShowCallback(TixianFragment fragment) {
        // Uses the base observer's no-argument constructor, so no showDialog flag is chosen here.
        fragment.super();
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseResultBean r) {
        if (r.doesSuccess()) {
            LogUtil.log("TixianFragment","sendAdReportShow 成功");
        } else {
            LogUtil.log("TixianFragment","sendAdReportShow 失败");
            ToastUtil.showShort(r.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TixianFragment","sendAdReportShow 失败");
    }
}
