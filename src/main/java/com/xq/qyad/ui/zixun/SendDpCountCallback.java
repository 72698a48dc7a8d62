/*
 * Handles the server reply to a swipe-count report from ZixunVideoTimeActivity. The activity
 * subtracts the reported counts from its totals before sending. This observer therefore adds
 * dpcount and dpAdCount back to totalTimes and totalAdTimes when the reply is not a success or the
 * request errors, so a later report sends them again.
 */
package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class SendDpCountCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {
    public final ZixunVideoTimeActivity activity;

    public final int dpcount;
    public final int dpAdCount;

    public SendDpCountCallback(final ZixunVideoTimeActivity activity,
                               boolean isDialog,
                               int dpcount,
                               int dpAdCount) {
        // ActivityDialogObserver is an inner class of BaseActivity, so its constructor needs the
        // activity as the enclosing instance.
        activity.super(isDialog);
        this.activity = activity;
        this.dpcount = dpcount;
        this.dpAdCount = dpAdCount;
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        if (result.doesSuccess()) {
            LogUtil.log("ZixunVideoTimeActivity", "sendDPCountToServer 成功");
        } else {
            LogUtil.log("ZixunVideoTimeActivity", "sendDPCountToServer 失败 1 ");

            // 失败先 恢复信息
            activity.totalTimes = activity.totalTimes + dpcount;
            activity.totalAdTimes = activity.totalAdTimes + dpAdCount;

        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LogUtil.log("ZixunVideoTimeActivity", "sendDPCountToServer 失败 2 ");
        // 失败先 恢复信息
        activity.totalTimes = activity.totalTimes + dpcount;
        activity.totalAdTimes = activity.totalAdTimes + dpAdCount;

    }
}
