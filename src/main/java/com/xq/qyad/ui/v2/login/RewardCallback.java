/*
 * Handles the reply to LoginDramaDialogActivity.claimReward. On success it writes the award fields
 * into the cached login record and adds the award and txq amounts to RuntimeData's running totals.
 * It then stores the record back and swaps the dialog to its awarded layout through getBinding.
 * Failures are only logged.
 */
package com.xq.qyad.ui.v2.login;

import android.view.View;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.ui.BaseActivity;

import app.main.core.util.AppPolicy;
import app.launch.LogUtil;
import app.launch.RuntimeData;

public class RewardCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MXinshowAward>> {

    private final LoginDramaDialogActivity dialogActivity;

    public RewardCallback(LoginDramaDialogActivity activity) {
        // Qualified super call: binds the inner ActivityDialogObserver to the dialog activity as
        // its enclosing instance.
        activity.super();
        this.dialogActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MXinshowAward> mXinshowAwardBaseResultBean) {
        if(mXinshowAwardBaseResultBean.doesSuccess()){
            LogUtil.info(TAG, "doDoubleReward 成功");
            MLogin login = RuntimeData.getInstance().loadLogin();
            if (login != null) {
                login.setIs_xs_award(mXinshowAwardBaseResultBean.getData().getIs_xs_award());
                login.setXs_award(mXinshowAwardBaseResultBean.getData().getXs_award());
                login.setXs_txq_num(mXinshowAwardBaseResultBean.getData().getXs_txq_num());
                // These add to the existing totals rather than replacing them, so each successful
                // reply raises them again.
                RuntimeData.getInstance().addCoins(mXinshowAwardBaseResultBean.getData().getXs_award());
                RuntimeData.getInstance().addWithdrawable(mXinshowAwardBaseResultBean.getData().getXs_txq_num());
            }
            // Runs even when login is null, so setLogin may be given null.
            RuntimeData.getInstance().setLogin(login);
            // xs_award is divided by 10000.0 for display: 5000 becomes 0.5, giving "0.5元".
            LoginDramaDialogActivity.getBinding(dialogActivity).tvAwardAmount.setText(mXinshowAwardBaseResultBean.getData().getXs_award() / 10000.0 + "元");
            // With a positive count the row shows "+" and the number, e.g. "+3"; zero or less
            // hides the row entirely.
            if (mXinshowAwardBaseResultBean.getData().getXs_txq_num() > 0) {
                LoginDramaDialogActivity.getBinding(dialogActivity).tvTxqNum.setText("+"+mXinshowAwardBaseResultBean.getData().getXs_txq_num());
                LoginDramaDialogActivity.getBinding(dialogActivity).layoutTxq.setVisibility(View.VISIBLE);
            } else {
                LoginDramaDialogActivity.getBinding(dialogActivity).layoutTxq.setVisibility(View.GONE);
            }
            AppPolicy.imageLoader.load(dialogActivity, R.mipmap.ic_drama_new_award_bg, LoginDramaDialogActivity.getBinding(dialogActivity).ivAwardBg);
            // INVISIBLE keeps the unclaimed layout's space while the awarded layout is shown.
            LoginDramaDialogActivity.getBinding(dialogActivity).layoutUnclaimed.setVisibility(View.INVISIBLE);
            LoginDramaDialogActivity.getBinding(dialogActivity).layoutAwarded.setVisibility(View.VISIBLE);
        }else{
            LogUtil.info(TAG, "doDoubleReward 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.info(TAG, "doDoubleReward 失败");
    }
    private static final String TAG =  "LoginDramaDialogActivity";
}
