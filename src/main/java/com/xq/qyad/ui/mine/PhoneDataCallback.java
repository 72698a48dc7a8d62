/*
 * Receives the reply to PhoneSuipianActivity.requestPhoneData, stores the returned MPhoneData on
 * the activity and redraws its challenge rows. A reply whose status is not a success is only
 * logged, and the existing data is left as it was.
 */
package com.xq.qyad.ui.mine;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MPhoneData;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

public class PhoneDataCallback
        extends BaseActivity.ActivityDialogObserver<BaseResultBean<MPhoneData>> {
    private final PhoneSuipianActivity activity;

    public PhoneDataCallback(PhoneSuipianActivity _activity, boolean _canDismiss) {
        _activity.super(_canDismiss);
        activity = _activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MPhoneData> result) {
        if (result.doesSuccess()) {
            activity.phoneData = result.getData();
            activity.updateChallengeViews();
        } else {
            LogUtil.info("TxqMyActivity", "sendDoubleAward 失败");
        }
    }
}
