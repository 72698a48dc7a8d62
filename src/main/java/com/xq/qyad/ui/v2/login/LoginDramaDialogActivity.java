/*
 * Shows the new-user reward dialog, driven by the cached login record. onCreate reads that record
 * to decide whether the red packet tap plays a reward video first, fills in the amounts, and hides
 * or delays the claim button. Every claim path ends in claimReward, which posts CTaskXsAward with
 * an ecpm string ("0" when no ad value is used). RewardCallback then switches the layout to the
 * awarded view through getBinding. Back presses are ignored and outside touches don't close it, so
 * the buttons are the only exits.
 */
package com.xq.qyad.ui.v2.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.dt.CTaskXsAward;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.databinding.ActivityDramaDiaLoginBinding;
import com.xq.qyad.ui.BaseAdActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import app.api.ApiClient;
import app.api.ApiService;
import ad.bean.AdEvent;
import app.launch.Navigator;
import app.launch.RuntimeData;

import okhttp3.RequestBody;

public class LoginDramaDialogActivity extends BaseAdActivity {

    public ActivityDramaDiaLoginBinding binding;
    /**
     * Starts true and is overwritten in onCreate when a login record exists; when true, the red
     * packet tap shows a video ad before claiming.
     */
    public boolean awardDrawn = true;

    @Override
    public void onBackPressed() {
    }

    private void onConfirmClick(View v){closeDialog();}
    private void onCloseClick(View v){finish();}
    private void onRewardClick(View v){claimReward("0");}
    private void onDoubleRewardClick(View v){
        // awardDrawn holds when xs_award_is_draw equals 2; the claim then waits for the ad, whose
        // ecpm reaches claimReward through logAdInfo.
        if (awardDrawn) {
            showRewardAd();
        } else {
            claimReward("0");   
        }
    }

    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
    }

    @Override
    public void logAdInfo(AdEvent event) {
        super.logAdInfo(event);
        // A null event still claims, with "0" as the value.
        claimReward( event != null ? String.valueOf(event.getEcpm()) :  "0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDramaDiaLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setFinishOnTouchOutside(false);

        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnReward.setOnClickListener(this::onRewardClick);
        binding.ivRedPacket.setOnClickListener(this::onDoubleRewardClick);

        MLogin login = RuntimeData.getInstance().loadLogin();
        if (login != null) {
            awardDrawn = login.getXs_award_is_draw() == 2;
            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            Glide.with(this)
                    .load(R.mipmap.ic_new_dialog_rp_new)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivRedPacket);
            // The unclaimed panel stays shown and the awarded one hidden until RewardCallback
            // swaps them.
            binding.layoutUnclaimed.setVisibility(View.VISIBLE);
            binding.layoutAwarded.setVisibility(View.INVISIBLE);
            //判断是否为推广员
            boolean isTextPush = RuntimeData.getInstance().loadLogin().getIs_tuiguang() == 1;
            // When is_tuiguang is 1 the plain claim button stays invisible, leaving the red packet
            // as the only claim path; otherwise it appears after the delay.
            if (isTextPush) {
                binding.btnReward.setVisibility(View.INVISIBLE);
            } else {
                showDelayedButton();
            }
            // A count of zero or below leaves the layout's own text in place.
            if (login.getXs_txq_num() > 0) {
                binding.tvTxqNum.setText("+" + login.getXs_txq_num());
            }
            if (login.getXs_award() > 0) {
                // The check uses xs_award while the text shows xs_show_amount.
                binding.tvAwardAmount.setText(login.getXs_show_amount() + "元");
            }
        }
    }

    public final void claimReward(String extVal) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        CTaskXsAward award = new CTaskXsAward(extVal);
        RequestBody body = getRequestBody(award);
        ApiClient.getInstance().subscribe(
                service.sendXinshowAward(body),
                new RewardCallback(this)
        );
    }

    public final void showRewardAd() {
        showRewardVideo(25);
    }

    public final void showDelayedButton() {
        // Handler() with no arguments uses the current thread's looper, here the main one, so the
        // button becomes visible on the UI thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.btnReward.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }

    // binding辅助方法
    public static ActivityDramaDiaLoginBinding getBinding(LoginDramaDialogActivity activity) {
        return activity.binding;
    }

    /**
     * Opens the full login screen, then finishes so the dialog does not stay beneath it.
     */
    public final void closeDialog() {
        Navigator.openLogin(this);
        finish();
    }
}
