/*
 * Receives the result of the daily activity report sent by MainStepActivity.requestDailyReport and
 * only logs whether it succeeded. It changes no state, and on an error the base observer's onError
 * runs before the failure log.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import app.launch.LogUtil;

public class DailyReportCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {

    public DailyReportCallback(MainStepActivity activity) {
        activity.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseBean) {
        if (baseBean.doesSuccess()) {
            LogUtil.log("MainStepActivity", "sendDailyReport 成功");
        } else {
            LogUtil.log("MainStepActivity", "sendDailyReport 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("MainStepActivity", "sendDailyReport 失败");
    }
}
