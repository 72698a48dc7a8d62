/*
 * Handles the reply to MainStepActivity.requestDoubleConfig. On a reply the server marks as
 * successful, it stores the returned MDoubleConfig in the RuntimeData singleton. A failed reply or
 * request only logs, so any config stored earlier stays in place.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MDoubleConfig;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class DoubleConfigCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MDoubleConfig>> {

    public DoubleConfigCallback(MainStepActivity activity, boolean needNet) {
        activity.super(needNet);
    }

    @Override
    public void onSuccess(BaseResultBean<MDoubleConfig> baseBean) {
        if (baseBean.doesSuccess()) {
            LogUtil.log("MainStepActivity", "getDoubleConfig 成功");
            RuntimeData.getInstance().saveDoubleConfig(baseBean.getData());
        } else {
            LogUtil.log("MainStepActivity", "getDoubleConfig 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("MainStepActivity", "getBaseConfig 失败");
    }
}
