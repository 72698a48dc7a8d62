/*
 * Shows a dialog-style screen that cannot be dismissed with the back key, fills it with reward
 * amounts from the cached login, and routes the user's taps to a reward request, a rewarded video,
 * the withdraw screen or the login screen. onCreate starts a tip ticker that rotates every 2000 ms
 * through the shared handler and tipRunnable. onPause removes the pending tick and onResume
 * reposts it. Both reward taps and the ad callback end in requestDoubleReward, whose result
 * LoginDoubleRewardObserver writes back into this activity's binding.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.dt.CTaskXsAward;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.ActivityDiaLoginBinding;
import com.xq.qyad.ui.BaseAdActivity;

import ad.bean.AdEvent;
import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.view.anim.BannerAdHelper;
import app.main.core.util.AppPolicy;
import app.launch.Navigator;
import app.launch.RuntimeData;

import java.util.ArrayList;

public class LoginDialogActivity extends BaseAdActivity {
    public ActivityDiaLoginBinding binding;
    public ArrayList<MTXTips.MTXTipBean> tipList;
    public Handler handler;
    public int tipIndex;

    /**
     * True only when the cached login's Xs_award_is_draw equals 2, and stays true when no login is
     * cached. It decides whether tapping the red packet plays a video first or requests the reward
     * directly.
     */
    public boolean canDoubleReward = true;

    /**
     * Shared by rotateTip, onPause, onResume and onDestroy, so removeCallbacks cancels exactly the
     * tick that was posted.
     */
    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            rotateTip();
        }
    };
    public BannerAdHelper withdrawAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDiaLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With the empty onBackPressed, this screen only closes through the close icon or a
        // withdraw for a bound account.
        setFinishOnTouchOutside(false);

        binding.btnWithdraw.setOnClickListener(this::onWithdrawClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnReward.setOnClickListener(this::onGetRewardClick);
        binding.ivRedPacket.setOnClickListener(this::onDoubleRewardClick);

        MLogin loginInfo = RuntimeData.getInstance().loadLogin();
        if (loginInfo != null) {
            // A value of 2 loads the video red-packet image. Any other value loads the no-video
            // image, and the tap then sends "0" without an ad.
            canDoubleReward = loginInfo.getXs_award_is_draw() == 2;
            binding.tvShowAmount.setText(loginInfo.getXs_show_amount());
            if (canDoubleReward) {
                AppPolicy.imageLoader.load(this, R.mipmap.ic_login_dialog_rp_bg, binding.ivRedPacket);
            } else {
                AppPolicy.imageLoader.load(this, R.mipmap.ic_login_dialog_rp_bg_novideo, binding.ivRedPacket);
            }
            binding.layoutUnclaimed.setVisibility(View.VISIBLE);
            binding.layoutAwarded.setVisibility(View.INVISIBLE);
            // When Is_tuiguang is 1 the reward button is hidden and never shown again here.
            // Otherwise it is made visible after 3000 ms.
            boolean isTuiguang = RuntimeData.getInstance().loadLogin().getIs_tuiguang() == 1;
            if (!isTuiguang) {
                showCloseButtonLater();
            } else {
                binding.btnReward.setVisibility(View.INVISIBLE);
            }
            // Zero or negative amounts collapse the row with GONE instead of showing "+0".
            if (loginInfo.getXs_award() > 0) {
                binding.tvAward.setText("+" + loginInfo.getXs_award());
                binding.layoutAward.setVisibility(View.VISIBLE);
            } else {
                binding.layoutAward.setVisibility(View.GONE);
            }
            if (loginInfo.getXs_txq_num() > 0) {
                binding.tvTxqNum.setText("+" + loginInfo.getXs_txq_num());
                binding.layoutTxq.setVisibility(View.VISIBLE);
            } else {
                binding.layoutTxq.setVisibility(View.GONE);
            }
        }

        // Runs even when no login is cached, so the tip ticker always starts.
        showTxTips();
    }//end onCreate

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the handler to null stops onResume from reposting the tick after destruction.
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
            handler = null;
        }
        if (withdrawAnimator != null) {
            withdrawAnimator.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        // 重写返回键事件为空，禁止返回
        return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The queued tick is removed before posting, so the tick already posted from onCreate does
        // not become two concurrent rotations.
        if (handler != null) {
            handler.removeCallbacks(tipRunnable);
            handler.postDelayed(tipRunnable, 2000);
        }

        // Runs on every resume, so returning from the login screen updates the label once the bind
        // flag changes.
        refreshWithdrawButton();
    }


    /**
     * Must run before any rotateTip call, because rotateTip uses handler without a null check.
     * Each call restarts the rotation at index 0.
     */
    public final void showTxTips() {
        tipList = RuntimeData.getInstance().getTxTips();
        if (handler == null) {
            handler = new Handler();
        }
        tipIndex = 0;
        rotateTip();
    }


    public final void showCloseButtonLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.btnReward.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }


    /**
     * Integer division drops the remainder: 25000 gives 2 followed by the unit, and 9999 gives 0.
     */
    public final String formatMoney(int coins) {
        String text = String.valueOf(coins);
        try {
            text = (coins / 10000) + "元";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return text;
        }
    }

    public final void rotateTip() {
        // A null or empty list stops the ticker, because no next tick is posted.
        if (tipList != null && tipList.size() > 0) {
            // Pairs the nickname at tipIndex with the title of the next entry, wrapping around.
            // With 3 tips and tipIndex 2 it shows nickname 2 with title 0; tipIndex then becomes 3
            // and resets to 0.
            int nextIndex = tipIndex + 1;
            if (nextIndex >= tipList.size()) {
                nextIndex = 0;
            }
            binding.tvTip.setText(tipList.get(tipIndex).getNickname() + tipList.get(nextIndex).getTitle());
            tipIndex += 1;

            if (tipIndex >= tipList.size()) {
                tipIndex = 0;
                // The list is reloaded only after a full pass, so new tips appear at the start of
                // the next cycle.
                tipList = RuntimeData.getInstance().getTxTips();
            }
            handler.removeCallbacks(tipRunnable);
            handler.postDelayed(tipRunnable, 2000);
        }
    }

    /**
     * isShowAd carries the ad's ecpm as text, or "0" when no video was watched.
     */
    public final void requestDoubleReward(final String isShowAd) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.sendXinshowAward(getRequestBody(new CTaskXsAward(isShowAd))), new LoginDoubleRewardObserver(this));
    }

    private void onWithdrawClick(View v) {
        handleWithdraw();
    }

    public final void startWithdrawAnimation() {
        withdrawAnimator = new BannerAdHelper(binding.btnWithdraw);
        withdrawAnimator.start();
    }

    /**
     * While the account is bound, each call starts an animator and stores it in withdrawAnimator,
     * which onDestroy stops.
     */
    public final void refreshWithdrawButton() {
        MLogin loginInfo = RuntimeData.getInstance().loadLogin();
        if (loginInfo != null) {
            if (loginInfo.getIs_wx_bind() == 1) {
                binding.btnWithdraw.setText("去提现");
                startWithdrawAnimation();
            }else{
                binding.btnWithdraw.setText("微信登录提现");
            }
        }
    }
    /**
     * Only a bound account opens the withdraw screen and closes this one. An unbound account, or
     * no cached login, opens the login screen and leaves this dialog open underneath.
     */
    public final void handleWithdraw() {
        MLogin loginInfo = RuntimeData.getInstance().loadLogin();
        if (loginInfo != null) {
            if (loginInfo.getIs_wx_bind() == 1) {
                RuntimeData.getInstance().setTipShow(true);
                Navigator.openTixian(this);
                finish();
            } else {
                Navigator.openLogin(this);
            }
        }else{
            Navigator.openLogin(this);
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onDoubleRewardClick(View v) {
        if (canDoubleReward) {
            showDoubleRewardVideo();
        } else {
            // Handle click without showing a video
            requestDoubleReward("0");
        }
    }
    public final void showDoubleRewardVideo() {
        showRewardVideo(25);
    }
    @Override
    public void onVideoClosed() {
        super.onVideoClosed();

    }

    @Override
    public void logAdInfo(AdEvent event) {
        super.logAdInfo(event);
        // A null event falls back to "0", the same value that the no-video paths send.
        requestDoubleReward(event!=null?String.valueOf(event.getEcpm()):"0");
    }

    private void onGetRewardClick(View v) {
        requestDoubleReward("0");
    }

}
