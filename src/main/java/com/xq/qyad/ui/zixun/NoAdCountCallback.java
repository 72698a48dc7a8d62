/*
 * Receives the result of reportNoAdCount, which reports a swipe made after the no-ad limit was
 * reached. Unlike CountCallback it holds no counts, because nothing was subtracted from the
 * activity before sending, so both outcomes are only logged.
 */
package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class NoAdCountCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {
    private final ZixunVideoTimeKSActivity activity;

    public NoAdCountCallback(ZixunVideoTimeKSActivity activity, boolean autoShowDialog) {
        // Inner-class constructor of ActivityDialogObserver, bound to the activity instance.
        activity.super(autoShowDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean resultBean) {
        if (resultBean.doesSuccess()) {
            LogUtil.log(activity.TAG, "sendDPNoADCountToServer 成功");
        } else {
            LogUtil.log(activity.TAG, "sendDPNoADCountToServer 失败 1 ");

        }
    }

    @Override
    public void onError(Throwable t) {
        // The base observer's shared error handling runs before the log line.
        super.onError(t);
        LogUtil.log(activity.TAG, "sendDPNoADCountToServer 失败 2 ");
    }
}
