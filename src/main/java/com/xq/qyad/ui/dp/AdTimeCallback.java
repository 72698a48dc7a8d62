/*
 * Handles the server's reply to DpFragment.addEffectiveAdCount. On a successful result it copies
 * the updated round progress into the fragment's public fields and refreshes the task labels. A
 * failed result or a transport error is only logged, so the fragment keeps its previous progress
 * values and nothing is resent.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoTimeInfo;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

public class AdTimeCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MVideoTimeInfo>> {
  public final DpFragment dpFragment;
  public AdTimeCallback(DpFragment dpFragment, boolean showDialog) {
    dpFragment.super(showDialog);
    this.dpFragment = dpFragment;
  }

  @Override
  public void onSuccess(BaseResultBean<MVideoTimeInfo> data) {
    if (data.doesSuccess()) {
      LogUtil.log("DpFragment", "addEffectiveAdCount 成功");
      MVideoTimeInfo infoData = data.getData();
      dpFragment.mRemainingTimes = infoData.getSy_times();
      dpFragment.mCurrentTimes = infoData.getCurrent_times();
      dpFragment.mState = infoData.getState();
      dpFragment.mTxqNum = infoData.getTxq_num();
      dpFragment.mCredits = infoData.getCredits();
      dpFragment.mLogId = infoData.getLog_id();
      dpFragment.mViewedDuration = infoData.getSy_viewed_duration();
      // Only count tasks (view type 1) add to the effective-view tally here; time tasks report
      // watched seconds instead.
      if (dpFragment.mViewType == 1) {
        dpFragment.mEffectiveTimes++;
      }
      dpFragment.updateInfoText();
      // State 2 means the round is complete, so the award is requested at once and AwardCallback
      // handles its reply.
      if (dpFragment.mState == 2) {
        dpFragment.sendAward("0");
      }
    } else {
      LogUtil.log("DpFragment", "addEffectiveAdCount 失败");
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    LogUtil.log("DpFragment", "addEffectiveAdCount 失败");
  }
}
