/*
 * Handles the reply to reportCountToServer. That method subtracts the reported counts from the
 * fragment's totals before sending. On a failed result or an error this callback adds dpcount and
 * dpAdCount back, so they go out with the next report. On success the subtraction stands.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

public class CountReportCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean> {
  public final DpFragment dpFragment;
  public final int dpcount;
  public final int dpAdCount;
  public CountReportCallback(DpFragment dpFragment, boolean showDialog, int dpcount, int dpAdCount) {
    dpFragment.super(showDialog);
    this.dpFragment = dpFragment;
    this.dpcount = dpcount;
    this.dpAdCount = dpAdCount;
  }

  @Override
  public void onSuccess(BaseResultBean baseResultBean) {
    if (baseResultBean.doesSuccess()) {
      LogUtil.log("DpFragment", "sendDPCountToServer 成功");
      return;
    }
    LogUtil.log("DpFragment", "sendDPCountToServer 失败 1 ");
    dpFragment.mTotalTimes += dpcount;
    dpFragment.mTotalADTimes += dpAdCount;
  }

  @Override
  public void onError(Throwable th) {
    super.onError(th);
    LogUtil.log("DpFragment", "sendDPCountToServer 失败 2 ");
    dpFragment.mTotalTimes += dpcount;
    dpFragment.mTotalADTimes += dpAdCount;
  }
}
