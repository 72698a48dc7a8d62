/*
 * Handles the reply to DpFragment.sendAward. On success it stores the next round's task data. The
 * next round's reward amounts go into the temp fields, which onAwardAnimFinished later copies into
 * mTxqNum and mCredits, so the labels keep the just-won reward while the banner plays. It then
 * starts the banner and adds the won amounts to the RuntimeData balances. A failed result and a
 * transport error both restore the task labels through onSendAwardFailed.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoAwardInfo;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class AwardCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MVideoAwardInfo>> {
  public final DpFragment dpFragment;
  public AwardCallback(DpFragment dpFragment, boolean showDialog) {
    dpFragment.super(showDialog);
    this.dpFragment = dpFragment;
  }

  @Override
  public void onSuccess(BaseResultBean<MVideoAwardInfo> data) {
    if (data.doesSuccess()) {
      LogUtil.log("DpFragment", "sendAward 成功");
      MVideoAwardInfo awardInfoData = data.getData();
      dpFragment.mTodayDone = awardInfoData.isToday_done();
      dpFragment.mTempTxqNum = awardInfoData.getNext_info().getTxq_num();
      dpFragment.mTempCredits = awardInfoData.getNext_info().getCredits();
      dpFragment.mLogId = awardInfoData.getNext_info().getLog_id();
      dpFragment.mRemainingTimes = awardInfoData.getNext_info().getSy_times();
      dpFragment.mCurrentTimes = awardInfoData.getNext_info().getTotal_times();
      // Each award uses up one round; once mRemainingAwards reaches 0, onPagePositionChanged no
      // longer starts countdowns.
      dpFragment.mRemainingAwards--;
      dpFragment.mViewType = awardInfoData.getNext_info().getView_type();
      dpFragment.mViewedDuration = awardInfoData.getNext_info().getSy_viewed_duration();
      // The amounts shown in the banner come from the top-level reply, not from next_info.
      dpFragment.startAwardAnim(awardInfoData.getTxq_num(), awardInfoData.getCredits());
      RuntimeData.getInstance().addWithdrawable(awardInfoData.getTxq_num());
      RuntimeData.getInstance().addCoins(awardInfoData.getCredits());
    } else {
      LogUtil.log("DpFragment", "sendAward 失败 1 ");
      dpFragment.onSendAwardFailed();
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    LogUtil.log("DpFragment", "sendAward 失败 2 ");
    dpFragment.onSendAwardFailed();
  }
}
