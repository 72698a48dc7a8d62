package com.xq.qyad.ui.dp;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoInfo;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

/**
 * 获取视频任务信息的回调
 */
public class VideoInfoCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MVideoInfo>> {
    private final DpKSFragment fragment;

    public VideoInfoCallback(DpKSFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MVideoInfo> msg) {
        if (msg.doesSuccess()) {
            LogUtil.d("DpKSFragment", "getVideoInfo 成功");
            MVideoInfo info = msg.getData();
            MVideoInfo.MVideoInfoData data = info.getInfo();
            // 今日是否完成所有奖励发放
            this.fragment.todayDone = data.isToday_done();

            this.fragment.totalMaxTxqNum = data.getTotal_max_txq_num();

            this.fragment.totalMinTxqNum = data.getTotal_min_txq_num();

            this.fragment.totalMaxCredits = data.getTotal_max_credits();

            this.fragment.totalMinCredits = data.getTotal_min_credits();

            this.fragment.totalRound = data.getTotal_round();

            // 剩余轮次
            this.fragment.remainingRewardCount = data.getSy_round();

            // 剩余上滑次数
            this.fragment.remainingSwipeTimes = data.getSy_times();

            this.fragment.currentTimes = data.getCurrent_times();

            this.fragment.state = data.getState();

            // 发放提现券数量
            this.fragment.txqNum = data.getTxq_num();

            // 发放金币数量
            this.fragment.awardCoins = data.getCredits();

            // 记录id
            this.fragment.logId = data.getLog_id();

            // 任务类型 1-次数 2-时长
            this.fragment.viewType = data.getView_type();

            // 剩余观看时长
            this.fragment.remainingViewSeconds = data.getSy_viewed_duration();

            this.fragment.notAdVideoLimit = data.getRate_ad_1();
            // The base countdown is jg_time seconds. Example: jg_time 1 gives 1000 ms for the last
            // swipe and 5000 ms between the other swipes.
            this.fragment.tickIntervalMillis = data.getJg_time() * 1000;
            // 上滑间隔要求
            this.fragment.countdownMillis = this.fragment.tickIntervalMillis + 4000L;
            // The server sets how many non-ad videos are allowed in a row and how many too-fast
            // swipes trigger the error.
            this.fragment.toastThreshold = data.getPlay_time();
            this.fragment.refreshDisplayText();
            this.fragment.numLayout.setVisibility(View.VISIBLE);

            // Runs after the fields are filled, because the intro page reads them.
            this.fragment.checkEntryState();

            // A round left in the paying state is claimed as soon as it loads.
            if (this.fragment.state == 2) {
                this.fragment.sendAward("");
            }
        } else {
            LogUtil.d("DpKSFragment", "getVideoInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.d("DpKSFragment", "getVideoInfo 失败");
    }
}
