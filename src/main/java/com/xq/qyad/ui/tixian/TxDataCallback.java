/*
 * Applies the withdrawal-page data requested by TixianFragment.loadTxData: a successful reply is
 * bound into the fragment's views and lists and its welfare value stored in RuntimeData, and in
 * every outcome the pull-to-refresh spinner is stopped.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.RuntimeData;

class TxDataCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MTXData>> {
    private final TixianFragment fragment;

    TxDataCallback(TixianFragment fragment) {
        fragment.super();
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MTXData> r) {
        if (r.doesSuccess()) {
            LogUtil.log("TixianFragment","getTxData 成功");
            fragment.bindTxData(r.getData());
            RuntimeData.getInstance().setSceneCode(r.getData().getWelfare());
        } else {
            LogUtil.log("TixianFragment","getTxData 失败");
        }
        // Stopping the spinner after both branches means a server rejection still ends a refresh
        // started by the pull gesture set up in onViewCreated.
        if (fragment.binding.refresh.isRefreshing()) {
            fragment.binding.refresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TixianFragment","getTxData 失败");
        if (fragment.binding.refresh.isRefreshing()) {
            fragment.binding.refresh.setRefreshing(false);
        }
    }
}
