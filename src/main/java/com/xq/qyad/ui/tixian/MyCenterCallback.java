/*
 * Refreshes the shared RuntimeData account figures from the my-center reply requested by
 * TixianFragment.loadMyCenter, which TxSubmitCallback triggers after a successful withdrawal.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.RuntimeData;

class MyCenterCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MMyCenter>> {
    private final TixianFragment fragment;

    MyCenterCallback(TixianFragment fragment) {
        fragment.super();
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MMyCenter> r) {
        if (r.doesSuccess()) {
            LogUtil.log("TixianFragment","getMyCenter 成功");
            // Each setter overwrites the stored value rather than adding to it, so these fields
            // follow the server totals; the fragment's header picks up balance and voucher count
            // from RuntimeData in its next onResume.
            RuntimeData.getInstance().setCoins(r.getData().getTodaycoin());
            RuntimeData.getInstance().setBalance(r.getData().getCredits());
            RuntimeData.getInstance().setSceneCode(r.getData().getWelfare());
            RuntimeData.getInstance().setWithdrawable(r.getData().getTxq_num());
            RuntimeData.getInstance().setTodayEarn(r.getData().getFragment());
        } else {
            LogUtil.log("TixianFragment","getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TixianFragment","getSignInfo 失败");
    }
}
