/*
 * Handles the configs response: on success it stores the returned list in the activity's configs
 * field, redraws the five fortune steps from it, and then requests the index. This order means the
 * index response arrives after configs is set. Failures only log.
 */
package com.xq.qyad.ui.step;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.goodfortune.MGoodFortuneConfigs;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class ConfigsCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MGoodFortuneConfigs>> {
    private final StepGoodFortuneActivity activity;
    public ConfigsCallback(StepGoodFortuneActivity activity, boolean showDialog) {
        // The qualified super call is needed because ActivityDialogObserver is an inner class of
        // BaseActivity and needs an enclosing activity; showDialog is passed through unchanged.
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MGoodFortuneConfigs> r) {
        if (!r.doesSuccess())
            return;

        if (r.doesSuccess()) {
            LogUtil.debug("StepGoodFortuneActivity", "getGoodFortuneConfigs success");
            MGoodFortuneConfigs data = r.getData();
            activity.configs = data.getList();
            activity.updateFortuneViews();
            activity.fetchFortuneIndex();
        } else {
            LogUtil.debug("StepGoodFortuneActivity", "getGoodFortuneConfigs 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.debug("StepGoodFortuneActivity", "getGoodFortuneConfigs 失败");
    }
}
