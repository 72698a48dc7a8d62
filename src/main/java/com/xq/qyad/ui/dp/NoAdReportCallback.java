/*
 * Handles the reply to reportNoAdCountToServer. Success and failure are only logged: no fragment
 * state changes and nothing is resent, unlike the rollback in CountReportCallback.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

public class NoAdReportCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean> {
  public final DpFragment dpFragment;
  public NoAdReportCallback(DpFragment dpFragment, boolean showDialog) {
    dpFragment.super(showDialog);
    this.dpFragment = dpFragment;
  }

  @Override
  public void onSuccess(BaseResultBean data) {
    if (data.doesSuccess()) {
      LogUtil.log("DpFragment", "sendDPNoADCountToServer 成功");
    } else {
      LogUtil.log("DpFragment", "sendDPNoADCountToServer 失败 1 ");
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    LogUtil.log("DpFragment", "sendDPNoADCountToServer 失败 2 ");
  }
}
