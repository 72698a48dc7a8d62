/*
 * Handles the sign-info reply. On success it stores the data in the fragment and rebuilds the sign
 * dialog without animating it. If RuntimeData's ready flag is set, it consumes the flag, hides the
 * first-use tip and animates the dialog in; this serves a request made before the data arrived.
 * Failures are only logged, and signData keeps its previous value.
 */
package com.xq.qyad.ui.dp;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class SignInfoCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MSignData>> {
  public final DpFragment dpFragment;
  public SignInfoCallback(DpFragment dpFragment) {
    dpFragment.super();
    this.dpFragment = dpFragment;
  }

  @Override
  public void onSuccess(BaseResultBean<MSignData> data) {
    if (data.doesSuccess()) {
      LogUtil.log("DpFragment", "getSignInfo 成功");
      dpFragment.signData = data.getData();
      dpFragment.fillSignDialog(false);
      if (RuntimeData.getInstance().isReady()) {
        RuntimeData.getInstance().setReady(false);
        if (dpFragment.binding.dpFirstLayout.getVisibility() == View.VISIBLE) {
          dpFragment.binding.dpFirstLayout.setVisibility(View.INVISIBLE);
        }
        dpFragment.animateSignDialogIn();
      }
    } else {
      LogUtil.log("DpFragment", "getSignInfo 失败");
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    LogUtil.log("DpFragment", "getSignInfo 失败");
  }
}
