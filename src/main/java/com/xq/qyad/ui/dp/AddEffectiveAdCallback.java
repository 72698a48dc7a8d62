/*
 * Handles the server reply to addEffectiveCount. On success it copies the round's new progress
 * into the fragment's public fields and redraws the counter. When the round reaches state 2 it
 * asks for the award. Failures are only logged.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoTimeInfo;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

/**
 * 提交有效观看后的回调，更新当前任务进度
 */
public class AddEffectiveAdCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MVideoTimeInfo>> {
    private final DpKSFragment fragment;

    public AddEffectiveAdCallback(DpKSFragment fragment, boolean isShowLoading) {
        // FragmentDialogObserver is an inner class of BaseFragment, so the fragment is passed in
        // as its enclosing instance. This is the qualified superclass constructor call.
        fragment.super(isShowLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MVideoTimeInfo> msg) {
        if (msg.doesSuccess()) {
            LogUtil.d("DpKSFragment", "addEffectiveAdCount 成功");
            MVideoTimeInfo info = msg.getData();
            // The reply replaces the fragment's local progress, so the server's counts take over
            // from anything tracked on the device.
            this.fragment.remainingSwipeTimes = info.getSy_times();
            this.fragment.currentTimes = info.getCurrent_times();
            this.fragment.state = info.getState();
            this.fragment.txqNum = info.getTxq_num();
            this.fragment.awardCoins = info.getCredits();
            this.fragment.logId = info.getLog_id();
            this.fragment.remainingViewSeconds = info.getSy_viewed_duration();

            // Only count tasks (viewType 1) add to effectiveSwipeCount. Duration tasks leave it
            // unchanged.
            if (this.fragment.viewType == 1) {
                this.fragment.effectiveSwipeCount += 1;
            }
            this.fragment.refreshDisplayText();
            // The redraw runs before sendAward, so the counter already shows the "sending" text
            // while the award request is in flight.
            if (this.fragment.state == 2) {
                this.fragment.sendAward("0");
            }
        } else {
            LogUtil.d("DpKSFragment", "addEffectiveAdCount 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.d("DpKSFragment", "addEffectiveAdCount 失败");
    }
}
