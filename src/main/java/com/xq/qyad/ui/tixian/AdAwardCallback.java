/*
 * Handles the server reply to an ad-award request from TixianFragment.sendAwardRequest. On success
 * it adds the awarded gold and voucher count to the RuntimeData totals, then opens
 * RewardAdFullActivity with those amounts and the scene through the fragment's host activity; a
 * failed reply or an error is only logged.
 */
package com.xq.qyad.ui.tixian;

import android.content.Intent;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.launch.AdConfig;
import app.launch.LogUtil;
import app.launch.RuntimeData;

class AdAwardCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MAdAwardCreate>> {
    private final TixianFragment fragment;
    private final int scene;

    AdAwardCallback(TixianFragment fragment, int scene) {
        // The qualified super call is needed because FragmentDialogObserver is an inner class of
        // BaseFragment, so each observer is bound to this fragment instance.
        fragment.super();
        this.fragment=fragment;
        this.scene=scene;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdAwardCreate> r) {
        if (r.doesSuccess()) {
            LogUtil.log("TixianFragment","sendNumVideoLooked 成功");
            long coin=r.getData().getGold();
            long txq=r.getData().getTxq_num();
            RuntimeData.getInstance().addCoins(r.getData().getGold());
            RuntimeData.getInstance().addWithdrawable(r.getData().getTxq_num());
            Intent intent=new Intent();
            intent.setClass(fragment.getContext(),RewardAdFullActivity.class);
            intent.putExtra("coin",String.valueOf(coin));
            intent.putExtra("txq",String.valueOf(txq));
            intent.putExtra("scene", scene);
            // The cast must match the host: tab mode uses MainActivity or MainStepActivity per
            // AdConfig.useMainActivity, otherwise TixianActivity, and every branch uses request
            // code 10086.
            if (fragment.tabMode) {
                if (AdConfig.useMainActivity) {
                    ((MainActivity)fragment.getActivity()).startActivityForResult(intent,10086);
                }else {
                    ((MainStepActivity)fragment.getActivity()).startActivityForResult(intent,10086);
                }
            }else {
                ((TixianActivity)fragment.getActivity()).startActivityForResult(intent,10086);
            }
        } else {
            LogUtil.log("TixianFragment","onStepVideoBack 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TixianFragment","sendVideoLooked 失败");
    }
}
