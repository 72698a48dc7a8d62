/*
 * Receives the task-ball reply started by MainStepActivity.requestTaskBall, stores the ball in the
 * activity's slot for the current pointPlace and shows it through showPointBall. The placement is
 * read when the reply arrives, not when the request was sent. For a pointPlace outside 1–3 nothing
 * is stored, so getCurrentTaskBall returns null and showPointBall returns without showing
 * anything. Failures only log.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

import app.launch.LogUtil;

public class TaskBallCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MTaskBall>> {
    private final MainStepActivity mainActivity;

    public TaskBallCallback(MainStepActivity activity) {
        activity.super();
        mainActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> baseBean) {
        if (baseBean.doesSuccess()) {
            LogUtil.log("MainStepActivity", "getTaskFloatBall 成功");
            if (mainActivity.pointPlace == 1) {
                mainActivity.taskBallOne = baseBean.getData();
            } else if (mainActivity.pointPlace == 2) {
                mainActivity.taskBallTwo = baseBean.getData();
            } else if (mainActivity.pointPlace == 3) {
                mainActivity.taskBallThree = baseBean.getData();
            }
            mainActivity.showPointBall(mainActivity.getCurrentTaskBall());
        } else {
            LogUtil.log("MainStepActivity", "getTaskFloatBall 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("MainStepActivity", "getTaskFloatBall 失败");
    }
}
