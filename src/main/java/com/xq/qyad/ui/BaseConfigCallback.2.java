package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;

import app.launch.LogUtil;
import app.launch.RuntimeData;

/**
 * Builds the main UI whether the request fails or succeeds. A server reply marked as failed builds
 * nothing.
 */
public class BaseConfigCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MBaseConfig>> {
    private final MainStepActivity mainActivity;

    public BaseConfigCallback(MainStepActivity activity, boolean needNet) {
        activity.super(needNet);
        mainActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MBaseConfig> baseBean) {
        if (baseBean.doesSuccess()) {
            LogUtil.log("MainStepActivity", "getBaseConfig 成功");
            // The config is saved before initMainUi, so the tabs read the new values.
            RuntimeData.getInstance().saveBaseConfig(baseBean.getData());
            mainActivity.initMainUi();
        } else {
            LogUtil.log("MainStepActivity", "getBaseConfig 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("MainStepActivity", "getBaseConfig 失败");
        mainActivity.initMainUi();
    }
}
