package com.xq.qyad.ui.dp;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;
import app.launch.RuntimeData;

/**
 * 获取签到信息的回调
 */
public class SignInfoCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MSignData>> {
    private final DpKSFragment fragment;

    public SignInfoCallback(DpKSFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignData> msg) {
        if (msg.doesSuccess()) {
            LogUtil.d("DpKSFragment", "getSignInfo 成功");
            this.fragment.signData = msg.getData();
            // The views are bound without opening the dialog. It opens only if the ready flag is
            // set, and the flag is consumed here.
            this.fragment.bindSignDialog(false);
            if (RuntimeData.getInstance().isReady()) {
                RuntimeData.getInstance().setReady(false);
                if (this.fragment.binding.dpFirstLayout.getVisibility() == View.VISIBLE) {
                    this.fragment.binding.dpFirstLayout.setVisibility(View.INVISIBLE);
                }
                this.fragment.showSignDialog();
            }

        } else {
            LogUtil.d("DpKSFragment", "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.d("DpKSFragment", "getSignInfo 失败");
    }
}
