/*
 * Receives the result of reportFinish, which sends the task id and the seconds watched. Success
 * and failure are only logged, and onError first runs the base observer's error handling.
 */
package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class FinishCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {
    private final ZixunVideoTimeKSActivity activity;

    /**
     * autoShowDialog is passed through to the base observer, and reportFinish passes false.
     */
    public FinishCallback(ZixunVideoTimeKSActivity activity, boolean autoShowDialog) {
        activity.super(autoShowDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean resultBean) {
        if (resultBean.doesSuccess()) {
            LogUtil.log(activity.TAG, "sendFinish 成功");

        } else {
            LogUtil.log(activity.TAG, "sendFinish 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogUtil.log(activity.TAG, "sendFinish 失败");
    }
}
