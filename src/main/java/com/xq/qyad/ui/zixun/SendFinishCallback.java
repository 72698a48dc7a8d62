/*
 * Observes the reply to the watched-seconds report sent by ZixunVideoTimeActivity.sendFinish; on
 * success, failure or error it only logs, after the base class's own error handling, and it
 * changes no activity state.
 */
package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class SendFinishCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {
    public final ZixunVideoTimeActivity activity;

    public SendFinishCallback(final ZixunVideoTimeActivity activity, boolean isDialog) {
        // Qualified super call: the activity is the enclosing instance that the inner observer
        // class needs.
        activity.super(isDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        if (result.doesSuccess()) {
            LogUtil.log("ZixunVideoTimeActivity", "sendFinish 成功");

        } else {
            LogUtil.log("ZixunVideoTimeActivity", "sendFinish 失败");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LogUtil.log("ZixunVideoTimeActivity", "sendFinish 失败");

    }
}
