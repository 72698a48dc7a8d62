/*
 * Receives the reply to the task-scene report sent by TixianFragment.sendTaskScene when a reward
 * video loads, and only logs the outcome; the fragment set txqCompleted before sending, so a
 * failed reply does not undo it.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

class VideoLookedCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MAdSuccess>> {

    private final TixianFragment fragment;

    VideoLookedCallback(TixianFragment fragment, boolean showDialog) {
        // sendTaskScene passes false for showDialog.
        fragment.super(showDialog);
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> r) {
        if (r.doesSuccess()) {
            LogUtil.log("TixianFragment","sendVideoLooked 成功");
        } else {
            LogUtil.log("TixianFragment","sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.log("TixianFragment","sendVideoLooked 失败");
    }
}
