/*
 * Receives the reply to an ad-failure report sent by TixianFragment.sendAdErrorReport and only
 * logs whether it succeeded; no fragment state changes.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

class AdReportErrorCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean> {

    private final TixianFragment fragment;

    AdReportErrorCallback(TixianFragment fragment, boolean showDialog) {
        // showDialog goes straight to the base observer; sendAdErrorReport passes false.
        fragment.super(showDialog);
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseResultBean r) {
        if (r.doesSuccess()) {
            LogUtil.log("TixianFragment","sendAdReportError 成功");
        } else {
            LogUtil.log("TixianFragment","sendAdReportError 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TixianFragment","sendAdReportError 失败");
    }
}
