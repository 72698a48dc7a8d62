/*
 * Drives a WeChat sign-in screen where the user must accept the agreement before any auth request
 * is sent to the WeChat app. They can accept with the check toggle or from the agreement panel.
 * The auth result arrives later as a WxLoginEvent on EventBus. onWxLogin posts the user's profile
 * fields to the login endpoint and, on success, updates the cached login record and calls
 * loadMyCenter. MyCenterCallback then stores the account figures and closes this activity. The
 * agreed flag is shared by toggleAgree, the panel's agree button and doLogin, and the banner
 * helper is created in onCreate, started in onStart and stopped in onDestroy.
 */
package com.xq.qyad.ui.v2.login;

import android.os.Bundle;
import android.view.View;

import com.hzrslkj.zlw.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResponse;
import com.xq.qyad.bean.CWxLogin;
import com.xq.qyad.databinding.ActivityDramaLoginBinding;
import com.xq.qyad.ui.BaseActivity;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import app.model.WxLoginEvent;
import app.api.ApiClient;
import app.api.ApiService;
import ad.http.request.RequestHelper;
import app.main.core.ui.view.anim.BannerAdHelper;
import app.launch.CodecUtils;
import app.launch.JsonUtils;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.RuntimeData;
import app.launch.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

public class LoginDramaActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    public ActivityDramaLoginBinding binding;
    /**
     * Starts false, so the first login tap opens the agreement panel instead of sending a request;
     * only toggleAgree and onAgreeAndLoginClick change it.
     */
    public boolean agreed = false;
    /**
     * Created by initBanner during onCreate; onStart and onDestroy use it without a null check, so
     * initBanner must run in onCreate first.
     */
    public BannerAdHelper bannerAdHelper;

    private void onCloseClick(View v){finish();}

    private void onDoLoginClick(View v){doLogin();}

    private void onAgreeClick(View v){toggleAgree();}

    private void onAgreementClick(View v){showAgreement();}
    private void onAgreementTextClick(View v){showAgreement();}
    private void onPrivacyClick(View v){showPrivacyPolicy();}
    private void onPrivacyTextClick(View v){showPrivacyPolicy();}

    /**
     * Accepting from the panel sets the flag and check icon as toggleAgree would, hides the panel
     * and mask, then calls doLogin again, which now passes the agreed check.
     */
    private void onAgreeAndLoginClick(View v){
        agreed = true;
        binding.ivAgreeCheck.setBackgroundResource(R.mipmap.ic_act_login_chose);
        binding.layoutAgreePanel.setVisibility(View.GONE);
        binding.viewPanelMask.setVisibility(View.GONE);
        doLogin();
    }

    /**
     * Leaves agreed unchanged, so the next login tap shows the panel again.
     */
    private void onDismissPanelClick(View v) {
        binding.layoutAgreePanel.setVisibility(View.GONE);
        binding.viewPanelMask.setVisibility(View.GONE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onWxLogin receive the auth result; onDestroy unregisters so the
        // finished activity is no longer a subscriber.
        EventBus.getDefault().register(this);
        binding = ActivityDramaLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        setupViews();

        // wxApi must exist before any login tap, since doLogin calls it without a null check.
        initWxApi();

        // These listeners replace the ones setupViews just set on the same two views, so a tap
        // opens the agreement or policy page instead of only logging.
        binding.tvServiceAgreement.setOnClickListener(view -> {
            //用户服务协议
            Navigator.openServiceAgreement(this);
        });
        binding.tvPrivacyPolicy.setOnClickListener(view -> {
            //隐私政策协议
            Navigator.openPrivacyPolicy(this);
        });
        // In a new instance agreed is still false here, so the unchecked icon is the one shown.
        if(agreed){
            binding.ivAgreeCheck.setBackgroundResource(R.mipmap.ic_act_login_chose);
        }else{
            binding.ivAgreeCheck.setBackgroundResource(R.mipmap.ic_act_login_unchose);
        }

        initBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        bannerAdHelper.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, not only the first.
        bannerAdHelper.start();
    }

    public final void setupViews(){
        Glide.with(this)
                .load(R.mipmap.ic_drama_bg_login)
                .centerCrop()
                .into(binding.ivBackground);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnWxLogin.setOnClickListener(this::onDoLoginClick);
        binding.layoutAgree.setOnClickListener(this::onAgreeClick);
        binding.tvServiceAgreement.setOnClickListener(this::onAgreementClick);
        // The panel's agreement and policy texts keep these logging-only handlers, unlike the
        // top-level texts whose listeners onCreate replaces.
        binding.tvPanelServiceAgreement.setOnClickListener(this::onAgreementTextClick);
        binding.tvPrivacyPolicy.setOnClickListener(this::onPrivacyClick);
        binding.tvPanelPrivacyPolicy.setOnClickListener(this::onPrivacyTextClick);
    }

    public final void doLogin(){
        LogUtil.info(TAG, "doLogin");
        // Without agreement the panel is shown instead; its agree button sets the flag and calls
        // back into this method.
        if(agreed){
            if(!wxApi.isWXAppInstalled()){
                ToastUtil.showShort("您的设备未安装微信客户端");
            }else{
                // The profile-info scope is requested; the reply is not handled here but reaches
                // onWxLogin as a WxLoginEvent posted on EventBus.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxApi.sendReq(req);
            }
        }else{
            showLoginPanel();
        }
    }
    public final void toggleAgree(){
        LogUtil.info(TAG, "onAgreeClick");
        // Each call flips the flag and sets the matching icon, so two taps restore the starting
        // state.
        agreed = !agreed;
        if(agreed){
            binding.ivAgreeCheck.setBackgroundResource(R.mipmap.ic_act_login_chose);
        }else{
            binding.ivAgreeCheck.setBackgroundResource(R.mipmap.ic_act_login_unchose);
        }
    }
    public final void showAgreement(){
        LogUtil.info(TAG, "onXYClick");
    }
    public final void showPrivacyPolicy(){
        LogUtil.info(TAG, "onYSClick");
    }

    public IWXAPI wxApi;
    public final void initWxApi(){
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    /**
     * The panel button listeners are set again on each show; a new listener replaces the old one,
     * so repeated shows do not stack handlers.
     */
    public final void showLoginPanel(){
        binding.layoutAgreePanel.setVisibility(View.VISIBLE);
        binding.viewPanelMask.setVisibility(View.VISIBLE);
        binding.tvPanelCancel.setOnClickListener(view -> onDismissPanelClick(view));
        binding.tvPanelAgree.setOnClickListener(view -> onAgreeAndLoginClick(view));
    }

    public final void initBanner(){
        bannerAdHelper = new BannerAdHelper(binding.btnWxLogin);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the synchronous post below runs
     * there and the method waits for its reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WxLoginEvent event){
        try{
            // Four profile fields become a JSON object, which CodecUtils encodes before it is
            // wrapped in CWxLogin as the request body.
            Map<String, String> data = new HashMap<>();
            data.put("nickName", event.getNickName());
            data.put("avatarUrl", event.getAvatarUrl());
            data.put("unionid", event.getUnionid());
            data.put("openid", event.getOpenid());
            String postData = CodecUtils.encodeData(JsonUtils.toJson(data));
            CWxLogin login = new CWxLogin(postData);
            String result = RequestHelper.postJsonSync("https://api-test.example/login/wechatlogin", login);
            LogUtil.debug(TAG, result);
            BaseResponse response = JsonUtils.fromJson(result, BaseResponse.class);
            // Only status 1 counts as success; any other value shows the server's msg as a toast.
            if(response.status == 1){
                LogUtil.info(TAG, "onWxLogin 成功");
                // The nickname and avatar stored come from the event, not from the server reply.
                RuntimeData.getInstance().loadLogin().setIs_wx_bind(1);
                RuntimeData.getInstance().loadLogin().setNickname(event.getNickName());
                RuntimeData.getInstance().loadLogin().setAvatar(event.getAvatarUrl());
                // The activity stays open here; MyCenterCallback finishes it once the account
                // summary loads.
                loadMyCenter();
            }else{
                LogUtil.info(TAG, "onWxLogin 失败");
                ToastUtil.showShort(response.msg);
            }
        }catch (Exception e){
            LogUtil.info(TAG, "onWxLogin 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty BaseBean through getRequestBody and subscribes MyCenterCallback, which
     * updates RuntimeData and finishes this activity on success.
     */
    public void loadMyCenter(){
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        BaseBean bean = new BaseBean();
        RequestBody body = getRequestBody(bean);
        ApiClient.getInstance().subscribe(
                service.getMyCenter(body),
                new MyCenterCallback(this)
        );
    }
}
