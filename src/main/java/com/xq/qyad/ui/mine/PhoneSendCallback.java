/*
 * Handles the reply to PhoneSuipianActivity.sendCollection. On a success status it adds the award,
 * txq and fragment amounts to the shared RuntimeData totals. It then copies the new challenge
 * state into the activity's phoneData and redraws it, and opens the reward screen when anything
 * was awarded. Failures, whether by status or by error, are only logged.
 */
package com.xq.qyad.ui.mine;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneSendData;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class PhoneSendCallback
        extends BaseActivity.ActivityDialogObserver<BaseResultBean<MPhoneSendData>> {
    private final PhoneSuipianActivity activity;

    public PhoneSendCallback(PhoneSuipianActivity _activity, boolean _canDismiss) {
        // The qualified super call binds this observer to the given activity as its enclosing
        // BaseActivity instance.
        _activity.super(_canDismiss);
        activity = _activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MPhoneSendData> result) {
        if (result.doesSuccess()) {
            RuntimeData.getInstance().addCoins(result.getData().getAward());
            RuntimeData.getInstance().addWithdrawable(result.getData().getTxq_num());
            RuntimeData.getInstance().addTodayEarn(result.getData().getFragment_award());
            // This relies on phoneData having been set by PhoneDataCallback beforehand, because it
            // is updated in place rather than replaced.
            activity.phoneData.setCan_challenge(result.getData().isCan_challenge());
            activity.phoneData.setCurrent_challenge_level(result.getData().getCurrent_challenge_level());
            activity.updateChallengeViews();
            activity.awardCoins = result.getData().getAward();
            activity.awardTxq = result.getData().getTxq_num();
            long fragmentCount = result.getData().getFragment_award();
            if (activity.awardCoins > 0 || activity.awardTxq > 0 || fragmentCount > 0) {
                activity.openRewardAd(26, String.valueOf(activity.awardCoins), String.valueOf(activity.awardTxq), "", String.valueOf(fragmentCount));
            }
            // The award fields are cleared right after use, because the reward screen has already
            // received them as strings.
            activity.awardCoins = 0L;
            activity.awardTxq = 0L;
        } else {
            LogUtil.info("TxqMyActivity", "sendDoubleAward 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.info("TxqMyActivity", "sendDoubleAward 失败");
    }
}
