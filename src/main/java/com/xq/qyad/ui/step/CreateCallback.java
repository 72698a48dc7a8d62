/*
 * Handles the reply to the claim request sent after a reward video. It stores the returned gold
 * and withdrawable amount on the activity, adds both to the shared RuntimeData totals, opens the
 * reward dialog with the claimed step's multiplier, and refetches the index so the buttons move
 * on. scene and position are fixed when the request is made.
 */
package com.xq.qyad.ui.step;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.goodfortune.MGoodFortuneCreate;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class CreateCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MGoodFortuneCreate>> {
    private final StepGoodFortuneActivity activity;
    private final int scene;
    private final int position;

    public CreateCallback(StepGoodFortuneActivity activity, int scene, int pos) {
        // Uses the base observer's no-argument constructor, unlike the configs and index
        // callbacks, which pass showDialog as false.
        activity.super();
        this.activity = activity;
        this.scene = scene;
        this.position = pos;
    }

    @Override
    public void onSuccess(BaseResultBean<MGoodFortuneCreate> r) {
        if (r.doesSuccess()) {
            LogUtil.debug("StepGoodFortuneActivity", "sendVideoLooked 成功");
            activity.coin = r.getData().getGold();
            activity.txqNum = r.getData().getTxq_num();
            RuntimeData.getInstance().addCoins(r.getData().getGold());
            RuntimeData.getInstance().addWithdrawable(r.getData().getTxq_num());
            // position is the step index captured by sendCreateFortune and must still index into
            // configs.
            activity.startRewardDialog(scene,String.valueOf(activity.coin),String.valueOf(activity.txqNum),activity.configs.get(position).getTimes());
            activity.fetchFortuneIndex();
        } else {
            LogUtil.debug("StepGoodFortuneActivity", "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.debug("StepGoodFortuneActivity", "sendVideoLooked 失败");
    }
}
