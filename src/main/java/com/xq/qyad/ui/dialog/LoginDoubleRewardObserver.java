/*
 * Applies the server's answer to a reward request to the cached login data and to the
 * LoginDialogActivity that sent it. On success it copies the returned award fields into the cached
 * MLogin, adds the amounts to the stored coin and withdrawable totals, and switches the dialog
 * from its unclaimed layout to its awarded layout. On failure or error it only logs.
 */
package com.xq.qyad.ui.dialog;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class LoginDoubleRewardObserver extends BaseActivity.ActivityDialogObserver<BaseResultBean<MXinshowAward>> {

    public final LoginDialogActivity dialogActivity;

    public LoginDoubleRewardObserver(LoginDialogActivity activity) {
        // ActivityDialogObserver is an inner class of BaseActivity, so this qualified super call
        // passes the activity as its enclosing instance.
        activity.super();
        dialogActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MXinshowAward> awardResult) {
        if (awardResult.doesSuccess()) {
            LogUtil.log("LoginDialogActivity", "doDoubleReward 成功");
            MLogin loginInfo = RuntimeData.getInstance().loadLogin();

            if (loginInfo != null) {
                loginInfo.setIs_xs_award(awardResult.getData().getIs_xs_award());
                loginInfo.setXs_award(awardResult.getData().getXs_award());
                loginInfo.setXs_txq_num(awardResult.getData().getXs_txq_num());
                // The totals grow only when a login is cached, but setLogin below runs in both
                // cases.
                RuntimeData.getInstance().addCoins(awardResult.getData().getXs_award());
                RuntimeData.getInstance().addWithdrawable(awardResult.getData().getXs_txq_num());
            }

            RuntimeData.getInstance().setLogin(loginInfo);
            // A positive txq amount shows the txq row and the award row and hides the plain
            // amount. Otherwise both rows collapse and the award is shown through formatMoney, so
            // 30000 becomes 3 with the unit.
            if (awardResult.getData().getXs_txq_num() > 0) {
                dialogActivity.binding.tvTxqNum.setText("+" + awardResult.getData().getXs_txq_num());
                dialogActivity.binding.layoutTxq.setVisibility(View.VISIBLE);
                dialogActivity.binding.tvAwardAmount.setVisibility(View.INVISIBLE);
                if (awardResult.getData().getXs_award() > 0) {
                    dialogActivity.binding.tvAward.setText("+" + awardResult.getData().getXs_award());
                    dialogActivity.binding.layoutAward.setVisibility(View.VISIBLE);
                } else {
                    dialogActivity.binding.layoutAward.setVisibility(View.GONE);
                }
            } else {
                dialogActivity.binding.layoutTxq.setVisibility(View.GONE);
                dialogActivity.binding.layoutAward.setVisibility(View.GONE);
                dialogActivity.binding.tvAwardAmount.setText(dialogActivity.formatMoney(awardResult.getData().getXs_award()));
                dialogActivity.binding.tvAwardAmount.setVisibility(View.VISIBLE);
            }
            dialogActivity.binding.layoutUnclaimed.setVisibility(View.INVISIBLE);
            dialogActivity.binding.layoutAwarded.setVisibility(View.VISIBLE);

        } else {
            LogUtil.log("LoginDialogActivity", "doDoubleReward 失败");
        }

    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        LogUtil.log("LoginDialogActivity", "doDoubleReward 失败");
    }
}
