/*
 * Handles the award reply. On success it stores the next round's data, lowers
 * remainingRewardCount, starts the award banner and adds the granted coupons and coins to
 * RuntimeData. An unsuccessful reply or an error restores the count-task text and shows a toast.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoAwardInfo;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.RuntimeData;

/**
 * 领取提现券/金币的回调
 */
public class SendAwardCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MVideoAwardInfo>> {
    private final DpKSFragment fragment;

    public SendAwardCallback(DpKSFragment fragment, boolean isShowLoading) {
        fragment.super(isShowLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MVideoAwardInfo> msg) {
        if (msg.doesSuccess()) {
            LogUtil.d("DpKSFragment", "sendAward 成功");
            MVideoAwardInfo info = msg.getData();
            this.fragment.todayDone = info.isToday_done();
            // next_info fills nextTxqNum and nextCredits rather than txqNum and awardCoins. The
            // counter therefore keeps the current reward until resetAwardStateAll swaps it in
            // after the banner.
            this.fragment.nextTxqNum = info.getNext_info().getTxq_num();
            this.fragment.nextCredits = info.getNext_info().getCredits();
            this.fragment.logId = info.getNext_info().getLog_id();
            this.fragment.remainingSwipeTimes = info.getNext_info().getSy_times();
            this.fragment.currentTimes = info.getNext_info().getTotal_times();
            // 发放成功
            this.fragment.remainingRewardCount = this.fragment.remainingRewardCount - 1;
            this.fragment.viewType = info.getNext_info().getView_type();
            this.fragment.remainingViewSeconds = info.getNext_info().getSy_viewed_duration();
            // The banner shows the amounts granted at the top level of the reply, not the next
            // round's amounts.
            this.fragment.startAwardAnim(info.getTxq_num(), info.getCredits());
            RuntimeData.getInstance().addWithdrawable(info.getTxq_num());
            RuntimeData.getInstance().addCoins(info.getCredits());
        } else {
            LogUtil.d("DpKSFragment", "sendAward 失败 1 ");
            this.fragment.showAwardError();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.d("DpKSFragment", "sendAward 失败 2 ");
        this.fragment.showAwardError();
    }
}
