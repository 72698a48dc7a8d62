package com.xq.qyad.ui;

import com.xq.qyad.bean.BaseResultBean;

import app.ad.AdCleaner;
import app.launch.LogUtil;

/**
 * Handles the result of reporting a blacklisted app. Both success and failure end in clean, and
 * neither lets the launch continue.
 */
public class BlackReportCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean> {

  public final LoadingActivity activity;

  public BlackReportCallback(LoadingActivity activity, boolean showHudWhenSubscribe) {
    activity.super(showHudWhenSubscribe);
    this.activity = activity;
  }

  @Override
  public void onSuccess(BaseResultBean resultBean) {
    LogUtil.debug("LoadingActivity", "snedBlackToServer \u6210\u529f");
    AdCleaner.getInstance().clean();
  }


  @Override
  public void onError(Throwable throwable) {
    AdCleaner.getInstance().clean();
  }
}
