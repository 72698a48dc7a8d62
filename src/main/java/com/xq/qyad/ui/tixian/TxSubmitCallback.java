/*
 * Handles the reply to the withdrawal sent by TixianFragment.submitWithdraw, keeping the submitted
 * option for its actual amount. On success it reloads page data and account figures, shows the
 * full-screen success view and resets the selection to the first normal option; on rejection it
 * shows the server message through the host's dialog.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.bean.tx.MTXResoult;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.RuntimeData;

class TxSubmitCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MTXResoult>> {
    private final TixianFragment fragment;
    private final MTXDataCash cash;

    TxSubmitCallback(TixianFragment fragment, MTXDataCash cash) {
        fragment.super();
        this.fragment=fragment;
        this.cash=cash;
    }

    @Override
    public void onSuccess(BaseResultBean<MTXResoult> r) {
        // The video day is stored whenever a video was required, before the success check, so it
        // is stored even when the server rejects the withdrawal.
        if (fragment.needVideoAd) {
            fragment.recordCalendarDay();
        }
        if (r.doesSuccess()) {
            LogUtil.log("TixianFragment","onTxClick 成功");
            RuntimeData.getInstance().setAdLimit(99999);
            fragment.loadTxData();
            fragment.loadMyCenter();
            int txq=0;
            int coin=0;
            if (r.getData().getTx_reward()!=null) {
                txq=r.getData().getTx_reward().getTxq_num();
                coin=r.getData().getTx_reward().getGold_num();
            }
            String moneyText=r.getData().getMoney();
            // A null, empty or "0" money value falls back to the submitted option's actual amount,
            // e.g. money "0" for an option with actual amount "0.3" shows 0.3.
            if (moneyText==null||"".equals(moneyText)||"0".equals(moneyText)){
                moneyText=cash.getActual_rmb();
            }
            fragment.showRewardFullAd("提现成功","恭喜你，提现成功！",moneyText,txq,coin, 19);
            // Selects the first normal option and clears the special one, then refreshCashLists
            // redraws both grids and recomputes selectedCash.
            fragment.topChosenPos =0;
            fragment.bottomChosenPos =-1;
            fragment.refreshCashLists();
        } else {
            LogUtil.log("TixianFragment","onTxClick 失败");
            fragment.showMessage(r.getMsg(), 19);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TixianFragment","onTxClick 失败");
    }
}
