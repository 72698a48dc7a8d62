/*
 * Receives WeChat's reply to a sign-in request and finishes at once without showing anything. For
 * a successful auth reply it starts a background thread that swaps the returned code for an access
 * token and openid, then fetches the user profile with them and posts it as a WxLoginEvent on the
 * default EventBus. Every failure along the way is only logged, so subscribers hear nothing unless
 * all steps succeed.
 */
package com.hzrslkj.zlw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.launch.LogUtil;
import app.model.WxLoginEvent;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives WeChat's reply to the sign-in request; on success exchanges the code for the user's
 * profile and posts it as WxLoginEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * One OkHttp client shared by all sign-in fetches.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created in onCreate; onNewIntent relies on it already existing.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.handleIntent(getIntent(), this);
        // The activity only relays the intent, so it closes right after handing it to the API.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies other than sign-in are ignored.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            return;
        }
        // A cancelled or denied sign-in is only logged and no event is posted.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            LogUtil.info(TAG, "auth failed: " + resp.errCode);
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        // The two HTTP calls block, so they run on a new thread; Android does not allow network
        // calls on the main thread.
        new Thread(() -> fetchUser(code)).start();
    }

    /** code -> access token and openid -> user profile, then posts the profile. */
    private static void fetchUser(String code) {
        // Any exception, including a missing nickname or headimgurl field or a reply that is not
        // JSON, ends in a log line.
        try {
            JsonObject token = get(wxApi("sns/oauth2/access_token").newBuilder()
                    .addQueryParameter("appid", APP_ID)
                    .addQueryParameter("secret", APP_SECRET)
                    .addQueryParameter("code", code)
                    .addQueryParameter("grant_type", "authorization_code")
                    .build());
            if (!token.has("access_token")) {
                LogUtil.info(TAG, "access_token failed: " + token);
                return;
            }
            // The openid used here comes from the token reply, not from the sign-in code.
            JsonObject user = get(wxApi("sns/userinfo").newBuilder()
                    .addQueryParameter("access_token", token.get("access_token").getAsString())
                    .addQueryParameter("openid", token.get("openid").getAsString())
                    .build());
            if (!user.has("openid")) {
                LogUtil.info(TAG, "userinfo failed: " + user);
                return;
            }
            EventBus.getDefault().post(new WxLoginEvent(
                    user.get("nickname").getAsString(),
                    user.get("headimgurl").getAsString(),
                    user.has("unionid") ? user.get("unionid").getAsString() : "",
                    user.get("openid").getAsString()));
        } catch (Exception e) {
            LogUtil.info(TAG, "fetchUser failed: " + e.getMessage());
        }
    }

    /** A path of WeChat's web sign-in API; its base is system property wx.api, default WeChat's host. */
    private static HttpUrl wxApi(String path) {
        return HttpUrl.get(System.getProperty("wx.api", "https://api.weixin.qq.com/")).resolve(path);
    }

    private static JsonObject get(HttpUrl url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response after the whole body is read; a body that is not
        // a JSON object throws, and fetchUser catches it.
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
