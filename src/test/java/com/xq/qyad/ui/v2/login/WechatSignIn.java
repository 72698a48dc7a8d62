package com.xq.qyad.ui.v2.login;

import static com.xq.qyad.ui.ShellRun.until;

import android.content.Intent;
import android.os.Bundle;

import com.hzrslkj.zlw.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WeChat's side of the sign-in: its reply to WXEntryActivity, and a whole sign-in from the login screen. */
public final class WechatSignIn {

    /**
     * Static helpers only.
     */
    private WechatSignIn() {
    }

    /** WeChat's reply to the sign-in request, as the WeChat app sends it to WXEntryActivity. */
    public static Intent wechatReply(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        // toBundle writes errCode, code and state into the extras, where WXEntryActivity's handler
        // reads them back.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(extras);
        // The _mmessage extras address the reply as if it came from the WeChat package.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdk);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed by the SDK's helper over the same content, SDK version and
        // package placed above. Change any one of them and the checksum must be computed again.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"));
        // Marks the intent as a sign-in reply so it is read back as a SendAuth.Resp.
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return intent;
    }

    /** Signs in with WeChat from the login screen; returns the screen once it has closed. */
    public static LoginDramaActivity wechatLogin(String code) throws InterruptedException {
        LoginDramaActivity login = Robolectric.buildActivity(LoginDramaActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, wechatReply(code, BaseResp.ErrCode.ERR_OK)).setup();
        until("WeChat login", login::isFinishing);
        return login;
    }
}
