/*
 * Handles the base-config reply during launch. A successful result stores the config in
 * RuntimeData, turns ad display on and asks LoadingActivity to show its splash ad. A failed result
 * or an error only logs, after the parent's error handling.
 */
package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class BaseConfigCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MBaseConfig>> {

    public final LoadingActivity activity;

    public BaseConfigCallback(LoadingActivity activity, boolean showHudWhenSubscribe) {
        // ActivityDialogObserver is an inner class of BaseActivity, so it must be created through
        // the enclosing activity instance with activity.super(...).
        activity.super(showHudWhenSubscribe);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MBaseConfig> resultBean) {
        if (resultBean.doesSuccess()) {
            LogUtil.debug("LoadingActivity", "getBaseConfig \u6210\u529f");
            MBaseConfig baseConfigBean = resultBean.getData();
            RuntimeData.getInstance().saveBaseConfig(baseConfigBean);

            RuntimeData.getInstance().setShowAd(true);
            // startShowAd shows the CSJ splash right away if one has already rendered; otherwise
            // it sets needMustShow so a later render shows it.
            activity.startShowAd();

        } else {
            LogUtil.debug("LoadingActivity", "getBaseConfig \u5931\u8d25");
        }


    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LogUtil.debug("LoadingActivity", "getBaseConfig \u5931\u8d25");
    }
}
