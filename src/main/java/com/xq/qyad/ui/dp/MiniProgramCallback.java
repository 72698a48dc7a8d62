/*
 * Handles the reply to WechatReadActivity.openMiniProgram: on a successful response it either
 * shows the server's message as a toast or launches a WeChat mini program with the id and path
 * from the response.
 */
package com.xq.qyad.ui.dp;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MWechatReadMiniProgram;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;
import app.launch.ToastUtil;

public class MiniProgramCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MWechatReadMiniProgram>> {
    final WechatReadActivity hostActivity;

    public MiniProgramCallback( WechatReadActivity hostActivity, boolean showProgressDialog ) {
        // ActivityDialogObserver is an inner class of BaseActivity, so the host activity is passed
        // as its enclosing instance.
        hostActivity.super(showProgressDialog);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess( BaseResultBean<MWechatReadMiniProgram> resultBean ) {
        if (resultBean.doesSuccess()) {
            LogUtil.log("WechatReadActivity", "openMiniProgram 成功");


            // A data code of 1 only shows the message; any other code goes on to launch the mini
            // program.
            if (resultBean.getData().getCode() == 1) {
                ToastUtil.showShort(resultBean.getData().getMsg());
            } else {
                // The WeChat API object is created on each reply, using the host activity as its
                // context.
                IWXAPI api = WXAPIFactory.createWXAPI(hostActivity, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req miniPRReq = new WXLaunchMiniProgram.Req();
                miniPRReq.userName = resultBean.getData().getApplets(); // 填小程序原始id
                miniPRReq.path = resultBean.getData().getMini_path();   // 拉起小程序页面的可带参路径
                miniPRReq.miniprogramType = 0;
                //正式 版:0 测试版:1 体验版:2
                api.sendReq(miniPRReq);

            }

        } else {
            // A failed response is only logged here.
            LogUtil.log("WechatReadActivity", "openMiniProgram 失败 1 ");
        }
    }

    @Override
    public void onError( Throwable e ) {
        super.onError(e);
        LogUtil.log("WechatReadActivity", "openMiniProgram 失败 2 ");
    }
}
