/*
 * Receives the account summary requested by LoginDramaActivity.loadMyCenter. On a successful
 * result it copies five figures into RuntimeData, posts a HeaderBean on EventBus so subscribers
 * can refresh, and finishes the login activity. Failures are only logged, leaving the login screen
 * open.
 */
package com.xq.qyad.ui.v2.login;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseActivity;

import app.model.HeaderBean;
import app.launch.LogUtil;
import app.launch.RuntimeData;

import org.greenrobot.eventbus.EventBus;

public class MyCenterCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MMyCenter>> {

    private final LoginDramaActivity loginActivity;

    public MyCenterCallback(LoginDramaActivity activity) {
        // Qualified super call: binds the inner ActivityDialogObserver to this activity as its
        // enclosing instance.
        activity.super();
        this.loginActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MMyCenter> mMyCenterBaseResultBean) {
        // A reply whose doesSuccess is false still arrives through onSuccess, so this else branch
        // is the server-side failure path.
        if(mMyCenterBaseResultBean.doesSuccess()){
            LogUtil.info(TAG, "getMyCenter 成功");
            RuntimeData.getInstance().setCoins(mMyCenterBaseResultBean.getData().getTodaycoin());
            RuntimeData.getInstance().setBalance(mMyCenterBaseResultBean.getData().getCredits());
            RuntimeData.getInstance().setSceneCode(mMyCenterBaseResultBean.getData().getWelfare());
            RuntimeData.getInstance().setWithdrawable(mMyCenterBaseResultBean.getData().getTxq_num());
            RuntimeData.getInstance().setTodayEarn(mMyCenterBaseResultBean.getData().getFragment());
            EventBus.getDefault().post(new HeaderBean());
            loginActivity.finish();

        }else{
            LogUtil.info(TAG, "getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtil.info(TAG, "getMyCenter 失败");
    }
    private static final String TAG = "LoginActivity";
}
