/*
 * Handles the server reply to a swipe-count report from ZixunVideoTimeKSActivity. reportCounts
 * subtracts the reported counts from the activity's totals before sending. If the server reports
 * failure or the request errors, this callback adds them back to totalTimes and adAimes so a later
 * report can resend them.
 */
package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class CountCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {
    private final ZixunVideoTimeKSActivity activity;
    private final int count;
    private final int adCount;

    /**
     * count and adCount must be the exact amounts reportCounts removed, because both failure paths
     * add them back unchanged.
     */
    public CountCallback(ZixunVideoTimeKSActivity activity, boolean autoShowDialog, int count, int adCount) {
        activity.super(autoShowDialog);
        this.activity = activity;
        this.count = count;
        this.adCount = adCount;
    }

    @Override
    public void onSuccess(BaseResultBean resultBean) {
        if (resultBean.doesSuccess()) {
            LogUtil.log(activity.TAG, "sendDPCountToServer 成功");
        } else {
            LogUtil.log(activity.TAG, "sendDPCountToServer 失败 1 ");
            // 如果后台上报失败，把同步扣除的恢复下
            activity.totalTimes += count;
            activity.adTimes += adCount;
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogUtil.log(activity.TAG, "sendDPCountToServer 失败 2 ");
        // 如果后台上报失败，把同步扣除的恢复下
        activity.totalTimes += count;
        activity.adTimes += adCount;
    }
}
