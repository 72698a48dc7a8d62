/*
 * Passes the size of the index response's list to updateButtonStates as the selected index, so N
 * entries make steps below N unclickable. Unsuccessful results return without touching the views,
 * and errors go to the base observer's onError, which is not overridden here.
 */
package com.xq.qyad.ui.step;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.goodfortune.MGoodFortunesIndex;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class FortuneIndexCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MGoodFortunesIndex>> {
    private final StepGoodFortuneActivity activity;
    public FortuneIndexCallback(StepGoodFortuneActivity activity, boolean showDialog) {
        activity.super(showDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MGoodFortunesIndex> r) {
        if (!r.doesSuccess())
            return;

        if (r.doesSuccess()) {
            LogUtil.debug("StepGoodFortuneActivity", "getGoodFortuneIndex success");
            MGoodFortunesIndex data = r.getData();
            activity.updateButtonStates(data.getList().size());
        } else {
            LogUtil.debug("StepGoodFortuneActivity", "getGoodFortuneIndex 失败");
        }
    }

}
