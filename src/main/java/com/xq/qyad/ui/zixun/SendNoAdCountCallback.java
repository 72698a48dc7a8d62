/*
 * Observes the reply to the no-ad report sent by ZixunVideoTimeActivity.sendDPNoADCountToServer.
 * Unlike the swipe-count observer it restores nothing, since that report does not touch the
 * activity's counters. Each outcome is only logged, with errors first passed to the base class.
 */
package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class SendNoAdCountCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {
    public final ZixunVideoTimeActivity activity;

    public SendNoAdCountCallback(final ZixunVideoTimeActivity activity, boolean isDialog) {
        activity.super(isDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        if (result.doesSuccess()) {
            LogUtil.log("ZixunVideoTimeActivity", "sendDPNoADCountToServer 成功");
        } else {
            LogUtil.log("ZixunVideoTimeActivity", "sendDPNoADCountToServer 失败 1 ");

        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LogUtil.log("ZixunVideoTimeActivity", "sendDPNoADCountToServer 失败 2 ");

    }
}
