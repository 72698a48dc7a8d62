/*
 * Fills WechatReadActivity's task panel from the task info reply. It stores the data in the
 * activity's taskData, which handleAction reads later, then writes the count, interval and reward
 * texts and the action button label.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MWechatReadData;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class ReadDataCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MWechatReadData>> {
    final WechatReadActivity hostActivity;



    public ReadDataCallback(WechatReadActivity hostActivity,boolean showProgressDialog ) {
        // The host activity is the enclosing instance of the inner observer class.
        hostActivity. super(showProgressDialog);

        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess( BaseResultBean<MWechatReadData> resultBean ) {
        if(resultBean.doesSuccess()){
            LogUtil.log("WechatReadActivity","getData 成功");

            // Stored before the labels are written; handleAction uses this value to choose between
            // launching the mini program and finishing.
            hostActivity.taskData = resultBean.getData();

            hostActivity.binding.numText.setText(hostActivity.taskData.getTask_info().getNum() + "");
            hostActivity.binding.intervalText.setText("" + hostActivity.taskData.getTask_info().getJg_time());
            hostActivity.binding.rewardText.setText("+" + hostActivity.taskData.getTask_info().getAmount() + "金币+" +hostActivity.taskData.getTask_info().getTxq_num() + "提现卷");


            // State 2 shows progress as view_num/num, e.g. 1 of 3 reads (1/3); it is also the only
            // state in which handleAction opens the mini program.
            if (hostActivity.taskData.getTask_state() == 2) {
                hostActivity.binding.actionButton.setText("打开微信 去阅读（" + hostActivity.taskData.getTask_info().getView_num() + "/" + hostActivity.taskData.getTask_info().getNum() + "）");
            } else if (hostActivity.taskData.getTask_state() == 3) {
                hostActivity.binding.actionButton.setText("返回列表领取奖励");
            } else {
                hostActivity.binding.actionButton.setText("已完成");
            }

        }else{
            // On failure taskData keeps its previous value; if it is still null, a tap makes
            // handleAction request again.
            LogUtil.log("WechatReadActivity","getData 失败 1 ");
        }
    }

    @Override
    public void onError( Throwable e ) {
        super.onError(e);
        LogUtil.log("WechatReadActivity","getData 失败 2 ");
    }
}
