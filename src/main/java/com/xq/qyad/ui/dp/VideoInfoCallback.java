/*
 * Applies the task reply to the fragment. It overwrites every task field, derives the timing
 * thresholds, refreshes the labels, shows the count entry, and lets showPendingDialog open the
 * next dialog. If the round is already in state 2, the award is requested right away. Failures are
 * only logged, so the fragment keeps its previous values.
 */
package com.xq.qyad.ui.dp;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoInfo;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

public class VideoInfoCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MVideoInfo>> {
  public final DpFragment dpFragment;
  public VideoInfoCallback(DpFragment dpFragment) {
    dpFragment.super();
    this.dpFragment = dpFragment;
  }

  @Override
  public void onSuccess(BaseResultBean<MVideoInfo> data) {
    if (data.doesSuccess()) {
      LogUtil.log("DpFragment", "getVideoInfo 成功");
      MVideoInfo videoInfo = data.getData();
      MVideoInfo.MVideoInfoData infoData = videoInfo.getInfo();
      dpFragment.mTodayDone = infoData.isToday_done();
      dpFragment.mMaxTxqNum = infoData.getTotal_max_txq_num();
      dpFragment.mMinTxqNum = infoData.getTotal_min_txq_num();
      dpFragment.mMaxCredits = infoData.getTotal_max_credits();
      dpFragment.mMinCredits = infoData.getTotal_min_credits();
      dpFragment.mTotalRound = infoData.getTotal_round();
      // sy_round sets the remaining award rounds, which AwardCallback then counts down one per
      // award.
      dpFragment.mRemainingAwards = infoData.getSy_round();
      dpFragment.mRemainingTimes = infoData.getSy_times();
      dpFragment.mCurrentTimes = infoData.getCurrent_times();
      dpFragment.mState = infoData.getState();
      dpFragment.mTxqNum = infoData.getTxq_num();
      dpFragment.mCredits = infoData.getCredits();
      dpFragment.mLogId = infoData.getLog_id();
      dpFragment.mViewType = infoData.getView_type();
      dpFragment.mViewedDuration = infoData.getSy_viewed_duration();
      // rate_ad_1 becomes the no-ad swipe limit that isAdLimitReached checks.
      dpFragment.mNotADVideoCountMax = infoData.getRate_ad_1();
      // jg_time is in seconds: jg_time 2 gives mAwardInterval 2000 and mViewThreshold 6000.
      dpFragment.mAwardInterval = infoData.getJg_time() * 1000;
      dpFragment.mViewThreshold = dpFragment.mAwardInterval + 4000L;
      dpFragment.mPlayTime = infoData.getPlay_time();
      dpFragment.updateInfoText();
      dpFragment.numLayout.setVisibility(View.VISIBLE);
      // Runs after updateInfoText, so the summary dialog, if opened, reads the freshly stored
      // fields.
      dpFragment.showPendingDialog();
      if (dpFragment.mState == 2) {
        dpFragment.sendAward("");
      }
    } else {
      LogUtil.log("DpFragment", "getVideoInfo 失败");
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    LogUtil.log("DpFragment", "getVideoInfo 失败");
  }
}
