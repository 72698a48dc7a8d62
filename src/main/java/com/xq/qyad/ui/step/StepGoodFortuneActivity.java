/*
 * Shows a five-step bonus ladder built from a configs request and lets the user claim the current
 * step by watching an ad. initViews wires the clicks and calls fetchConfigs; ConfigsCallback fills
 * configs and then calls fetchFortuneIndex, whose callback sets selectedIndex through
 * updateButtonStates. A claim opens a reward overlay that records pendingIndex. When the video
 * closes, onVideoClosed sends the create request with the eCPM saved by logAdInfo, and
 * CreateCallback shows the reward dialog and refreshes the index. The callbacks write this
 * activity's public fields directly.
 */
package com.xq.qyad.ui.step;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.goodfortune.CGoodFortuneCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortuneConfigs;
import com.xq.qyad.databinding.ActFuqiHbBinding;
import com.xq.qyad.databinding.ItemFraStepGetItemBinding;
import com.xq.qyad.databinding.ItemFraStepGoodFortuneBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.dialog.RewardStepRewardDialogActivity;

import ad.bean.AdEvent;
import ad.pangle.BannerAdManager;
import app.api.ApiClient;
import app.api.ApiService;
import app.launch.LogUtil;
import app.drama.reward.RewardSuccessView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class StepGoodFortuneActivity extends BaseAdActivity {
    /**
     * Together with coin, set to zero by sendCreateFortune and filled by CreateCallback from the
     * create response, then passed as strings to the reward dialog.
     */
    public long txqNum = 0;
    public long coin = 0;
    /**
     * Last ad event given to logAdInfo; onVideoClosed reads its eCPM, so it must be set before a
     * video closes.
     */
    public AdEvent userInfo;
    /**
     * Null until the configs response arrives; onGoodFortuneGetClick, updateButtonStates and
     * updateFortuneViews return early while it is null.
     */
    public List<MGoodFortuneConfigs.MGoodFortuneConfigsItem> configs;
    public ActFuqiHbBinding binding;
    /**
     * Index i in this list and in getItemViews is step i; initViews adds exactly five of each,
     * which the update methods check.
     */
    public ArrayList<ItemFraStepGoodFortuneBinding> fortuneViews;
    public ArrayList<ItemFraStepGetItemBinding> getItemViews;
    /**
     * Size of the last index response, or 0 when configs or views were not ready; tapping this
     * step's button goes straight to the overlay.
     */
    public int selectedIndex;
    /**
     * Step claimed by the next create request; written in showRewardOverlay and read in
     * onVideoClosed.
     */
    public int pendingIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActFuqiHbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        initViews();
    }


    //事件监听
    private void onFortuneItemClick(int pos, View v) {
        onGoodFortuneGetClick(pos);
    }

    private void onDoubleCancelClick(View v) {
        // pendingIndex is left unchanged here, so a later onVideoClosed claims whichever step was
        // last set.
        binding.doubleDialogLayout.setVisibility(View.GONE);
        showRewardAd(35);
    }

    private void onDoubleConfirmClick(int pos, View v) {
        // pos is always selectedIndex here, because showDoubleDialog is only called with it.
        showRewardOverlay(35, pos,
                "福气弹窗", "翻倍红包", "平台福气值达标 奖励翻倍！");
        binding.doubleDialogLayout.setVisibility(View.GONE);
    }

    private void onScrollDownClick(View v) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    public final void onGoodFortuneGetClick(int pos) {
        LogUtil.debug("StepGoodFortuneActivity", "onGoodFortuneGetClick pos =" + pos);
        if (configs == null) {
            return;
        }
        // Example: with selectedIndex 2, tapping step 2 opens the overlay for step 2, while
        // tapping step 3 asks whether to claim step 2 first.
        if (pos == selectedIndex) {
            showRewardOverlay(35, pos,
                    "翻倍红包", "平台福气值达标", "此次奖励翻倍！");
        } else {
            showDoubleDialog(selectedIndex);
        }
    }

    public final void initViews() {
        fortuneViews = new ArrayList<>();
        fortuneViews.add(binding.fortuneItem1);
        fortuneViews.add(binding.fortuneItem2);
        fortuneViews.add(binding.fortuneItem3);
        fortuneViews.add(binding.fortuneItem4);
        fortuneViews.add(binding.fortuneItem5);


        getItemViews = new ArrayList<>();
        getItemViews.add(binding.getItem1);
        getItemViews.add(binding.getItem2);
        getItemViews.add(binding.getItem3);
        getItemViews.add(binding.getItem4);
        getItemViews.add(binding.getItem5);
        //下滑事件
        for (int i = 0; i < fortuneViews.size(); i++) {
            // Each step icon scrolls the page to the bottom, where the claim buttons are.
            fortuneViews.get(i).stepIcon.setOnClickListener(this::onScrollDownClick);
        }
        //领取事件
        for (int i = 0; i < getItemViews.size(); i++) {
            // Copies i so that each listener keeps its own step index.
            final int pos = i;
            getItemViews.get(i).getText.setOnClickListener((v) -> onFortuneItemClick(pos, v));
        }


        fetchConfigs();
        BannerAdManager adBanner = new BannerAdManager();
        adBanner.loadAd(this, binding.bannerContainer, 35);
    }

    public final void updateButtonStates(int selectedIndex) {
        // Example: with index size 2 and statuses true, true, true, false, false, steps 0 and 1
        // are disabled, step 2 is clickable, and steps 3 and 4 show their target time.
        if (configs == null || fortuneViews.size() != 5) {
            //如果数据或者控件有问题，选中第一个
            this.selectedIndex = 0;
            return;
        }
        this.selectedIndex = selectedIndex;

        for (int i = 0; i < configs.size(); i++) {
            // Only the first five configs have views; further entries are ignored.
            if (i > 4) {
                break;
            }
            MGoodFortuneConfigs.MGoodFortuneConfigsItem config = configs.get(i);
            if (config.isStatus()) {
                if (i < selectedIndex) {
                    getItemViews.get(i).getText.setClickable(false);
                    getItemViews.get(i).getText.setText("明日继续");
                    getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_undo);
                } else {
                    getItemViews.get(i).getText.setClickable(true);
                    getItemViews.get(i).getText.setText("点击领取");
                    getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_do);
                }
            } else {
                getItemViews.get(i).getText.setText("预计" + config.getTarget_time() + "\n达标");
                getItemViews.get(i).getText.setClickable(false);
                getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_undo);
            }
        }
    }


    public final void updateFortuneViews() {
        if (configs == null || fortuneViews.size() != 5) {
            return;
        }
        //反正有5个,多出来的忽略
        int selected = 0;
        for (int i = 0; i < configs.size(); i++) {
            if (i > 4) {
                // With more than five configs this returns from the whole method, so the progress
                // bar is not set in that case.
                return;
            }
            MGoodFortuneConfigs.MGoodFortuneConfigsItem item = configs.get(i);
            getItemViews.get(i).de2Text.setText(item.getTimes() + "倍奖励");
            if (item.isStatus()) {
                selected = i;
                fortuneViews.get(i).stepText.setText("已达标\n可领取翻倍");
                fortuneViews.get(i).stepText.setTextColor(getResources().getColor(R.color.c_step_gree));
                fortuneViews.get(i).stepIcon.setBackgroundResource(R.mipmap.ic_step_fra_fq_on);
            } else {
                fortuneViews.get(i).stepText.setText("预计" + item.getTarget_time() + "\n达标");
                fortuneViews.get(i).stepText.setTextColor(getResources().getColor(R.color.c_666666));
                fortuneViews.get(i).stepIcon.setBackgroundResource(R.mipmap.ic_step_fra_fq_off_ex);
            }
        }
        binding.progressBar.setProgress((selected + 1) * 25);
    }

    public final void fetchFortuneIndex() {
        LogUtil.debug("StepGoodFortuneActivity", "getGoodFortuneIndex  = ");
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getGoodFortunesIndex(getRequestBody(new BaseBean())),
                new FortuneIndexCallback(this, false));
    }


    public final void fetchConfigs() {
        LogUtil.debug("StepGoodFortuneActivity", "getGoodFortuneConfigs  = ");
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getGoodFortuneConfigs(getRequestBody(new BaseBean())),
                new ConfigsCallback(this, false));
    }

    public final void sendCreateFortune(String id, int scene, int pos) {
        // Zeroed first so both values read 0 until the create response fills them.
        coin = 0;
        txqNum = 0;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // id is the eCPM string from onVideoClosed and is sent with the id of config pos; pos must
        // be a valid configs index.
        ApiClient.getInstance().subscribe(apiService.createGoodFortune(
                getRequestBody(new CGoodFortuneCreate(id, configs.get(pos).getId()))),
                new CreateCallback(this, scene, pos));
    }

    public final void showDoubleDialog(int pos) {
        binding.doubleDialogText.setText("是否先领取" + configs.get(pos).getTimes() + "倍红包？");
        binding.doubleDialogLayout.setVisibility(View.VISIBLE);
        // Both listeners are replaced on every call, so confirm always uses the latest pos.
        binding.doubleDialogCancel.setOnClickListener((v)-> onDoubleCancelClick(v));
        binding.doubleDialogConfirm.setOnClickListener((v)->onDoubleConfirmClick(pos, v));
    }


    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
        // Scene 35 is fixed here, matching the scene used by every overlay and dialog in this
        // activity.
        sendCreateFortune(String.valueOf(userInfo.getEcpm()), 35, pendingIndex);
    }

    @Override
    public void logAdInfo(AdEvent ad) {
        super.logAdInfo(ad);
        userInfo = ad;
    }


    public void startRewardDialog(int scene, String coin,String txq, String doubleBeishu){
        Intent intent = new Intent();
        intent.setClass(this, RewardStepRewardDialogActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("scene", scene);
        intent.putExtra("txq",txq);
        intent.putExtra("doubleBeishu",doubleBeishu);
        // The result comes back under request code 10086.
        startActivityForResult(intent, 10086);
    }

    public final void showRewardOverlay(int scene, int pos, String title, String title1, String desc) {
        // Set before any ad is shown, so onVideoClosed claims this step.
        pendingIndex = pos;
        RewardSuccessView rewardView = new RewardSuccessView(this);

        // 获取屏幕尺寸并设置布局参数
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The overlay covers the full screen in pixels. The content root's first child must be a
        // RelativeLayout, because it is cast to one when the view is added and when it is removed.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width,
                height);
        rewardView.setLayoutParams(layoutParams);

        rewardView.showWithListener(new RewardSuccessView.RewardSuccessListener() {
            @Override
            public void onConfirm() {
                ((RelativeLayout)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardView);
                showRewardVideo(scene);
            }

            @Override
            public void onClose() {
                ((RelativeLayout)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0)).removeView(rewardView);
                showRewardAd(scene);
            }
        },scene);
        rewardView.setTexts(title,title1, desc);
        ((RelativeLayout)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0)).addView(rewardView);
    }

}
