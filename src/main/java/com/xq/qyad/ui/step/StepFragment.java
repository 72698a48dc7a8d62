/*
 * Runs a tab that shows a step count worked out from the time of day, six 1000-step red packets,
 * up to five good-fortune multiplier tiers, up to four timed task bubbles, a balance header and a
 * red-rain prompt. onViewCreated wires the clicks and starts the server requests. Each request has
 * its own callback class, which writes the result into this fragment's fields, the NewsViewModel
 * LiveData or the RuntimeData singleton, and the LiveData observers then redraw the header and the
 * bubbles. A rewarded click stores clickedPosition and asks the host MainStepActivity to show an
 * ad. When onAdCompleted is later called with a scene code, that code picks the award request to
 * send, and showAward adds and displays the award. Claimed step packets are kept as an int bit
 * mask in preferences, so updateStepUi rebuilds its state from that mask on every call and needs
 * the view lists that initViews builds.
 */
package com.xq.qyad.ui.step;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CPhoneCollectionBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.goodfortune.CGoodFortuneCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortuneCreate;
import com.xq.qyad.bean.goodfortune.MGoodFortuneConfigs;
import com.xq.qyad.bean.goodfortune.MGoodFortunesIndex;
import com.xq.qyad.bean.home.CRedrainBean;
import com.xq.qyad.bean.home.CRedrainDataBean;
import com.xq.qyad.bean.home.MRedrainSuccessBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.databinding.FraStepBinding;
import com.xq.qyad.databinding.ItemFraStepGetItemBinding;
import com.xq.qyad.databinding.ItemFraStepGoodFortuneBinding;
import com.xq.qyad.databinding.ItemFraStepRpBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.news.NewsViewModel;

import com.bumptech.glide.Glide;
import app.model.QueryBean;
import app.model.ToggleBean;
import app.api.ApiClient;
import app.api.ApiService;
import e.p.a.g.bitset.BitFlags;
import app.common.Analytics;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsStore;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every ad and award path casts getActivity() to MainStepActivity, so this fragment only works
 * inside that activity.
 */
public class StepFragment extends BaseFragment {
    /**
     * Set in onCreateView. Callbacks and delayed runnables later reach the views through it.
     */
    public FraStepBinding binding;
    /**
     * Holds the my-center data, the task bubbles and the two pending-dialog flags that
     * showDialogQueue consumes. It is created per fragment in onCreateView.
     */
    public NewsViewModel viewModel;

    //步数红包领取状态
    public BitFlags stepCountBean;
    /**
     * Tier list from the server. It stays null until GoodFortuneConfigsCallback succeeds, and both
     * tier-drawing methods return early while it is null.
     */
    public List<MGoodFortuneConfigs.MGoodFortuneConfigsItem> goodFortuneConfigs;
    /**
     * The tier that onGoodFortuneGetClick lets the user claim directly. updateGoodFortuneSelection
     * sets it to the size of the index list, or to 0 when the configs or views are missing.
     */
    public int selectedFortuneIndex;
    /**
     * Written by SignInfoCallback and by the ToggleBean event. When it is true, showDialogQueue
     * skips the sign dialog.
     */
    public boolean signedToday = false;

    /**
     * Filled together with signTaskDesc by SignInfoCallback, from the first sign threshold the
     * user has not yet reached.
     */
    public int signDaysRemaining = 0;
    public String signTaskDesc = "";

    /**
     * Lets onResume tell the resume that directly follows onViewCreated apart from later ones.
     */
    public boolean firstResume = true;

    public long lastStepTime = 0;
    /**
     * Overwritten by calculateCurrentStep on every updateStepUi. It limits which 1000-step packets
     * onStepRpClick accepts.
     */
    public int currentStep = 1100;     // 初始值
    public int baseStep = 1100;
    /**
     * A minute of the day, compared with hour * 60 + minute, so 360 is 06:00. Before then the
     * count stays at baseStep.
     */
    public int dayStartMinute = 360;
    // 每分钟增加的步数
    public int stepRate = 8;

    public long lastTickTime = 0;

    /**
     * At most one timer runs at a time. countdownRunning blocks a second start, and stopCountdown
     * cancels the timer and clears both fields.
     */
    public CountDownTimer countDownTimer;

    /**
     * Index i of bubbleViews, amountViews and countdownViews is the same bubble and matches index
     * i of the task_list in the bubble data.
     */
    public ArrayList<RelativeLayout> bubbleViews;

    public ArrayList<TextView> amountViews;

    public ArrayList<TextView> countdownViews;

    /**
     * Index i is the packet for (i + 1) * 1000 steps, whose taken state is bit i + 1 of
     * stepCountBean.
     */
    public ArrayList<ItemFraStepRpBinding> stepRpItems;
    public ArrayList<ItemFraStepGoodFortuneBinding> goodFortuneItems;
    public ArrayList<ItemFraStepGetItemBinding> getItemViews;


    /**
     * The largest sy_time among the shown bubbles in the last updateTaskBubbles. It sets the timer
     * length in seconds.
     */
    public int maxRemainSeconds = 0;

    public boolean countdownRunning = false;

    /**
     * Written just before an ad is requested and read in onAdCompleted to find the packet, tier or
     * bubble to claim. A second click before the ad ends overwrites it.
     */
    public int clickedPosition;

    /**
     * Passed as-is to the sign dialog by showDialogQueue.
     */
    public MSignData signData;

    /**
     * Null until RedrainDataCallback succeeds, and shouldShowRedRain returns false while it is
     * null. RedrainAwardCallback updates its sy_num after each claim.
     */
    public CRedrainBean redrainBean;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // NewInstanceFactory with this fragment as owner, so the ViewModel lives as long as the
        // fragment and not the activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NewsViewModel.class);
        binding = FraStepBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logDestroy("StepFtagment");
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        logPause("StepFtagment");
        // Cancelling here also clears countdownRunning, so the bubble fetch on the next resume can
        // start a fresh timer.
        stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        logResume("StepFtagment");
        // The resume right after onViewCreated needs no reload: that method already fetched the
        // center data, and SignInfoCallback runs showDialogQueue. Later resumes refetch and
        // recheck the dialog queue.
        if (firstResume) {
            // 首次进入时不重复请求
            firstResume = false;
        } else {
            fetchMyCenter();
            showDialogQueue();
        }
        if (binding != null) {
            // Shows the cached RuntimeData balance at once. MyCenterCallback replaces it when the
            // server answers.
            binding.coin.setText(String.valueOf(RuntimeData.getInstance().getBalance()));
            binding.money.setText("≈ " + RuntimeData.getInstance().getBalanceText() + "元");
            updateStepUi();
        }
        // This runs on every resume, the first one included. onViewCreated never fetches bubbles,
        // so this call is also the first bubble load.
        fetchTaskBubbles();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroy. The view can be created again on the same
        // instance, so it registers only when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        logCreate("StepFtagment");

        // Both observers follow the view lifecycle, so they stop when the view is destroyed even
        // though the ViewModel lives on.
        viewModel.getMyCenter().observe(getViewLifecycleOwner(), this::updateMyCenterInfo);
        viewModel.getTaskBubbles().observe(getViewLifecycleOwner(), this::onTaskDataChanged);

        binding.rpBg.setOnClickListener(this::onGetStepRedPacketClick);
        binding.rpClose.setOnClickListener(this::onHideTipClick);
        binding.signBtn.setOnClickListener(this::onTaskCenterClick);
        binding.tixianBtn.setOnClickListener(this::onWithdrawClick);
        binding.fraStepMidIcon1.setOnClickListener(this::onRecordClick);
        // Pull-to-refresh recomputes the steps locally and reloads the tiers.
        // GoodFortuneConfigsCallback stops the spinner on both success and error.
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateStepUi();
                fetchGoodFortuneConfigs();
            }

        });

        // Must come before updateStepUi, which loops over stepRpItems that initViews fills.
        initViews();
        updateStepUi();
        // These requests run independently, and each result is applied by its own callback, in
        // whatever order they return.
        fetchMyCenter();
        fetchSignInfo();
        fetchRedrainData();
        fetchGoodFortuneConfigs();
        fetchTaskList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignResoult(ToggleBean signBean) {
        // Delivered on the main thread. It only updates the flag that showDialogQueue reads later.
        signedToday = signBean.isChecked();
    }


    private void updateMyCenterInfo(MMyCenter myCenter) {

        // Reached through the LiveData observer after MyCenterCallback stores the server result.
        binding.coin.setText(myCenter.getCredits());
        binding.money.setText("≈ " + myCenter.getMoney() + "元");

    }

    private void onTaskDataChanged(MTaskBubbleData taskBubbleData) {
        // The argument is not used. updateTaskBubbles reads the current LiveData value itself.
        updateTaskBubbles();
    }

    private void onGetStepRedPacketClick(View v) {
        openStepRewardPage();
    }


    private void onHideTipClick(View v) {
        // Hides the red-rain tip. showRedRain shows it again three seconds after the next rain.
        binding.rpLayout.setVisibility(View.GONE);
    }


    private void onTaskCenterClick(View v) {
        Navigator.openStepPage(getContext());
    }

    private void onWithdrawClick(View v) {
        Navigator.openTixian(getContext());
    }

    private void onRecordClick(View v) {
        Navigator.openCoinMy(getContext());
    }


    private void onMoreClick(View v) {

        Navigator.openStepPage(getContext());
    }

    private void onRedPacketDialogClick(View v) {
        openRedPacketPage();
    }

    private void onScrollToBottomClick(View v) {
        binding.sv.fullScroll(View.FOCUS_DOWN);
    }

    private void onStepRpItemClick(int position, View v) {
        onStepRpClick(position);
    }

    private void onGetItemClick(int position, View v) {
        onGoodFortuneGetClick(position);
    }

    private void onTaskBubbleClick(int position, View v) {
        onTaskItemClick(position);
    }

    private void onScrollDownClick(View v) {
        binding.sv.fullScroll(View.FOCUS_DOWN);
    }

    // ===================== 业务逻辑收敛 =====================

    /**
     * 按 scene 统一分发任务点击
     */
    public final void onTaskItemClick(int position) {
        // position is the bubble index, which is also the index into task_list.
        MTaskBubbleData taskBubbleData = viewModel.getTaskBubbles().getValue();
        MTaskItem item = taskBubbleData.getTask_list().get(position);

        // 全完成
        if (item.getTask_status() == 4) {
            ToastUtil.showShort("任务已完成");
            return;
        }

        // A bubble that is still counting down ignores the click without a message.
        // refreshTaskCountdowns lowers sy_time in place, so this check sees the live remaining
        // seconds.
        if (item.getSy_time() > 0) {
            return;
        }

        // 已达上限
        if (item.getTask_status() == 3) {
            ToastUtil.showShort("气泡视频已达上限");
            return;
        }

        // Scene 7 is the only case here that stores clickedPosition (through jumpToMainTab), so
        // onAdCompleted can claim that bubble. Scenes 11 and 31 open the same page, and any other
        // scene does nothing.
        int scene = item.getScene();
        switch (scene) {
            case 1:
                Navigator.openZpAd(getContext(), item.getId());
                break;
            case 2:
                Navigator.openDatiAd(getContext(), item.getId());
                break;
            case 3:
                Navigator.openCcyAd(getContext(), item.getId());
                break;
            case 6:
                Navigator.openSignAd(getContext());
                break;
            case 7:
                jumpToMainTab(scene, position);
                break;
            case 8:
                onUnlockTaskClick(item);
                break;
            case 9:
                Navigator.openLahuoDialog(getContext(), item.getLogid(), item.getPackagename(),
                        String.valueOf(item.getAmount()), String.valueOf(item.getTxq_num()));
                break;
            case 10:
                Navigator.openNewsHome(getContext());
                break;
            case 11:
            case 31:
                Navigator.openVideo(getContext());
                break;
            case 13:
                openRedPacketPage();
                break;
            case 14:
                Navigator.openZixun(getContext(), item.getId(), item.getTimes(), item.getVtimes(),
                        item.getJg_time());
                break;
            case 15:
                Navigator.openKanzhuan(getContext(), item.getId());
                break;
            case 17:
                Navigator.openZixunVideoCount(getContext(), item.getId(), item.getTimes(), item.getVtimes(),
                        item.getJg_time());
                break;
            case 18:
                Navigator.openZixunVideoTime(getContext(), item.getId(), item.getTimes(), item.getVtimes(),
                        item.getJg_time(), item.getRate_ad_1());
                break;
            case 32:
                Navigator.openWechatRead(getContext(), item.getId());
                break;
            default:
                break;
        }

    }

    /**
     * 解锁任务点击处理
     */
    public final void onUnlockTaskClick(MTaskItem item) {
        // Example: times 5 and vtimes 3 fail the check, and the toast asks for 5 - 3 = 2 more
        // videos. With vtimes 5 the dialog opens.
        if (item.getVtimes() >= item.getTimes()) {
            Navigator.openLaxinDialog(getContext(), item.getLogid(), String.valueOf(item.getAmount()), String.valueOf(item.getTxq_num()));
        } else {
            ToastUtil.showShort("还未解锁，继续看" + (item.getTimes() - item.getVtimes()) + "个视频进行解锁该任务");
        }
    }

    /**
     * Reloads the balance header, the steps and the task bubbles (the host calls it when the tab
     * shows again).
     */
    public void refreshData() {
        fetchMyCenter();
        fetchTaskBubbles();
        if (binding != null) {
            updateStepUi();
        }
    }

    /**
     * A reward video started here has closed: a step red packet (scene 30) at clickedPosition is
     * marked taken for today and its award claimed, a good-fortune tier (scene 35) at
     * clickedPosition is claimed and the fortune index reloaded, the bubble task (scene 7) at
     * clickedPosition or a red-rain packet (scene 28) is claimed.
     */
    public void onAdCompleted(String ecpm, int scene) {
        LogUtil.debug("StepFtagment", "onAdCompleted scene = " + scene + " ecpm = " + ecpm);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // The bit is set and saved before the award request is sent, whatever its result. Bit
        // index = clickedPosition + 1, so the 1000-step packet at position 0 sets bit 1.
        if (scene == 30 && stepCountBean != null) {
            stepCountBean.setBit(clickedPosition + 1, true);
            new PrefsStore(getContext()).putInt("qy_open_day_status", stepCountBean.getValue());
            ApiClient.getInstance().subscribe(apiService.createAdAward(buildRequestBody(new CAdAwardCreate(ecpm, 30))),
                    new StepAwardCallback(this, 30));
        } else if (scene == 35 && goodFortuneConfigs != null && clickedPosition < goodFortuneConfigs.size()) {
            // The tier id comes from clickedPosition. The size check above skips the request when
            // that index is outside the current config list.
            ApiClient.getInstance().subscribe(apiService.createGoodFortune(buildRequestBody(
                    new CGoodFortuneCreate(ecpm, goodFortuneConfigs.get(clickedPosition).getId()))),
                    new FortuneAwardCallback(this));
        } else if (scene == 7) {
            // The task id is read from the current bubble data at the clickedPosition that
            // jumpToMainTab stored.
            ApiClient.getInstance().subscribe(apiService.getZpAdReward(buildRequestBody(new CTaskBean(
                    viewModel.getTaskBubbles().getValue().getTask_list().get(clickedPosition).getId(), ecpm))),
                    new BubbleAwardCallback(this));
        } else if (scene == 28) {
            // The red-rain award request carries only the ecpm value.
            ApiClient.getInstance().subscribe(apiService.awardRedrain(buildRequestBody(new CPhoneCollectionBean(ecpm))),
                    new RedrainAwardCallback(this));
        }
        // Runs as soon as the request is sent, without waiting for it. showAward refreshes again
        // once an award succeeds.
        refreshData();
    }

    /** Adds an award, reloads the home and shows the award through the host. */
    private void showAward(int scene, long gold, long txq) {
        // Local totals go up at once. refreshData then reloads the server values, which overwrite
        // them.
        RuntimeData.getInstance().addCoins(gold);
        RuntimeData.getInstance().addWithdrawable(txq);
        refreshData();
        ((MainStepActivity) getActivity()).showRewardAdFullCoin(scene, String.valueOf(gold), String.valueOf(txq));
    }

    /** Adds the bubble task's award (scene 7) and shows it. */
    private static class BubbleAwardCallback extends FragmentDialogObserver<BaseResultBean<MAdSuccess>> {
        /**
         * Each callback is a static nested class with an explicit fragment reference. The
         * fragment.super(...) form is Java's way to build the inner superclass
         * FragmentDialogObserver with that fragment as its enclosing instance.
         */
        private final StepFragment stepFragment;

        BubbleAwardCallback(StepFragment fragment) {
            // Passes false, the same flag RedrainDataCallback's constructor names
            // showLoadingDialog.
            fragment.super(false);
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MAdSuccess> r) {
            if (r.doesSuccess()) {
                stepFragment.showAward(7, r.getData().getAmount(), r.getData().getTxq_num());
            } else {
                ToastUtil.showShort(r.getMsg());
            }
        }
    }

    /** Adds a red-rain packet's award (scene 28), keeps the packets left and shows it. */
    private static class RedrainAwardCallback extends FragmentDialogObserver<BaseResultBean<MRedrainSuccessBean>> {
        private final StepFragment stepFragment;

        RedrainAwardCallback(StepFragment fragment) {
            fragment.super(false);
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MRedrainSuccessBean> r) {
            if (r.doesSuccess()) {
                // Needs redrainBean to be set. Updating sy_num here means the next
                // shouldShowRedRain and the tip text see the new count.
                stepFragment.redrainBean.setSy_num(r.getData().getSy_num());
                stepFragment.showAward(28, r.getData().getAward(), r.getData().getTxq_num());
            } else {
                ToastUtil.showShort(r.getMsg());
            }
        }
    }

    /** Adds a step red packet's award and shows it through the host. */
    private static class StepAwardCallback extends FragmentDialogObserver<BaseResultBean<MAdAwardCreate>> {
        private final StepFragment stepFragment;
        /**
         * The scene is passed through to showAward. onAdCompleted creates this callback with 30.
         */
        private final int scene;

        StepAwardCallback(StepFragment fragment, int scene) {
            fragment.super(false);
            stepFragment = fragment;
            this.scene = scene;
        }

        @Override
        public void onSuccess(BaseResultBean<MAdAwardCreate> r) {
            if (r.doesSuccess()) {
                stepFragment.showAward(scene, r.getData().getGold(), r.getData().getTxq_num());
            } else {
                ToastUtil.showShort(r.getMsg());
            }
        }
    }

    /** Adds a good-fortune tier's award, shows it and reloads the tiers. */
    private static class FortuneAwardCallback extends FragmentDialogObserver<BaseResultBean<MGoodFortuneCreate>> {
        private final StepFragment stepFragment;

        FortuneAwardCallback(StepFragment fragment) {
            fragment.super(false);
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MGoodFortuneCreate> r) {
            if (r.doesSuccess()) {
                stepFragment.showAward(35, r.getData().getGold(), r.getData().getTxq_num());
            } else {
                ToastUtil.showShort(r.getMsg());
            }
            // Reloads the index after both success and failure, so the tier buttons follow the
            // server's current position.
            stepFragment.fetchGoodFortuneIndex();
        }
    }

    public final void jumpToMainTab(int scene, int position) {
        // Stored before the ad is requested, because onAdCompleted for scene 7 reads it to pick
        // the task id.
        clickedPosition = position;
        ((MainStepActivity) getActivity()).showVideoAdWithTask(scene, "fra_0");
    }

    /**
     * 福气值红包点击
     */
    public final void onGoodFortuneGetClick(int position) {
        LogUtil.debug("StepFtagment", "onGoodFortuneGetClick pos =" + position);
        // Example: with selectedFortuneIndex 2, a click on tier 2 opens the reward ad, while a
        // click on tier 4 opens the confirm overlay for tier 2.
        if (position == selectedFortuneIndex) {
            showRedPacketDialog(35, position, "翻倍红包", "平台福气值达标", "此次奖励翻倍！");
        } else {
            showGoodFortuneDialog(selectedFortuneIndex);
        }
    }

    private void onFortuneRedPacketConfirm(int position, View v) {
        showRedPacketDialog(35, position, "福气弹窗", "翻倍红包", "平台福气值达标 奖励翻倍！");
        // The overlay is hidden after the ad request has been handed to the host.
        binding.fqToastLayout.setVisibility(View.GONE);
    }

    private void onHideRedPacketDialog(View v) {
        binding.fqToastLayout.setVisibility(View.GONE);
    }

    /**
     * 步数红包点击
     */
    public final void onStepRpClick(int position) {
        LogUtil.debug("StepFtagment", "onStepRpClick pos =" + position);
        LogUtil.debug("StepFtagment", "onStepRpClick mCurremtStep =" + currentStep);

        // Example: at 3260 steps, position 2 needs 3000 and passes, while position 3 needs 4000
        // and returns. Exactly 3000 steps still passes for position 2.
        if ((position + 1) * 1000 > currentStep) {
            return;
        }
        // Any exception from the check or the ad request is printed and swallowed, and the click
        // then does nothing.
        try {
            if (!isStepRewardReached(position)) {
                showRedPacketDialog(30, position, "步数红包", "恭喜获得步数红包", "点击领取奖励！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否已领取该步数红包
     */
    public final boolean isStepRewardReached(int position) {
        // Bit position + 1 is used, so bit 0 of the mask is never read or set by this code.
        return stepCountBean.isBitSet(position + 1);
    }

    /**
     * 跳转领取步数奖励页
     */
    public final void openStepRewardPage() {
        ((MainStepActivity) getActivity()).showInterstitialAd(28, "fra_0");
        // The tip is hidden once the interstitial is requested. Scene 28 is the code that
        // onAdCompleted uses for the red-rain award.
        binding.rpLayout.setVisibility(View.GONE);
    }

    /**
     * 打开红包页，稍后发送通知事件
     */
    public final void openRedPacketPage() {
        Navigator.openStepPage(getContext());
        // The Handler uses the looper of the calling thread, so QueryBean is posted on that thread
        // 500 ms after the page is started.
        new Handler().postDelayed(() -> EventBus.getDefault().post(new QueryBean()), 500L);
    }

    /**
     * 显示红包弹窗
     */
    public final void showRedPacketDialog(int scene, int position, String title, String btnTitle, String msg) {
        // Stored before the host shows the ad, because onAdCompleted reads it for scenes 30 and
        // 35.
        clickedPosition = position;
        ((MainStepActivity) getActivity()).showRewardAdWithParams(scene, "fra_0", title, btnTitle, msg);
    }

    /**
     * 显示福气翻倍确认弹窗
     */
    public final void showGoodFortuneDialog(int position) {
        // Shows the multiplier of the given tier. The confirm lambda below captures the same
        // position.
        binding.fqToastDes.setText("是否先领取" + goodFortuneConfigs.get(position).getTimes() + "倍红包？");
        binding.fqToastLayout.setVisibility(View.VISIBLE);
        // Both listeners are set again on each call and replace the previous ones.
        binding.fqToastCancel.setOnClickListener(this::onHideRedPacketDialog);
        binding.fqToastSure.setOnClickListener((View v) -> {
            onFortuneRedPacketConfirm(position, v);
        });
    }

    /**
     * 显示队列里的弹窗
     */
    public final void showDialogQueue() {

        // The whole queue waits while RuntimeData reports a popup already showing.
        if (RuntimeData.getInstance().getHasPopup()) {
            return;
        }
        // 1. 显示是否显示新人登录弹窗
        if (viewModel.loginDialogPending.getValue()) {
            // The flag is cleared even when no dialog opens (no stored login, or is_xs_award not
            // 1), and the queue then moves on to the sign step.
            viewModel.loginDialogPending.setValue(false);
            MLogin user = RuntimeData.getInstance().loadLogin();
            if (user != null && user.getIs_xs_award() == 1) {
                Intent loginDialogIntent = new Intent();
                loginDialogIntent.setClass(getActivity(), LoginDialogActivity.class);
                getActivity().startActivity(loginDialogIntent);
                // Returning after one dialog means each call opens at most one of the three.
                return;
            }
        }

        // 2. 显示是否显示签到弹窗
        if (viewModel.signDialogPending.getValue()) {
            // Consumed in the same way. If today is already signed, the queue falls through to the
            // red rain.
            viewModel.signDialogPending.setValue(false);
            if (!signedToday) {
                Navigator.openSignDialog(getActivity(),signData);
                return;
            }
        }

        // 3 . 显示是否显示红包雨弹窗
        if (shouldShowRedRain()) {
            showRedRain();
        }
    }

    /**
     * 更新步数相关UI
     */
    public final void updateStepUi() {
        // 1. 初始化红包领取状态
        stepCountBean = new BitFlags();
        // The mask is rebuilt from preferences on every call. onAdCompleted writes the same key,
        // so the icons follow what was saved.
        PrefsStore preferences = new PrefsStore(getContext());
        int dayCount = preferences.getInt("qy_open_day_status",0);
        LogUtil.debug("StepFtagment", "dayCount = " + dayCount);
        stepCountBean.setValue(dayCount);
        LogUtil.debug("StepFtagment", "countBean = " + stepCountBean.getValue());

        // 2. 更新步数显示
        currentStep = calculateCurrentStep();
        // See calculateCurrentStep. Example: at 10:30 this is 1100 + 270 * 8 = 3260.
        binding.stepNumCurrent.setText(currentStep + "步");

        // 3. 更新进度条(上限 6000 步)
        if (currentStep >= 6000) {
            binding.stepNumProgress.setProgress(100);
        } else {
            // Integer math: 3260 * 100 / 6000 = 54, with the fraction dropped.
            binding.stepNumProgress.setProgress(currentStep * 100 / 6000);
        }

        // 4. 更新每个 1000 步红包状态
        for (int i = 0; i < stepRpItems.size(); i++) {
            // A threshold below the current count gets the sign icon, and one at or above it gets
            // the unsign icon. At 3260, packets 1000 to 3000 show as sign.
            int setCount = (i + 1) * 1000;
            stepRpItems.get(i).stepRpText.setText(setCount + "步");
            if (setCount < currentStep) {
                stepRpItems.get(i).stepRpIcon.setBackgroundResource(R.mipmap.ic_step_fra_rp_sign);
            } else {
                stepRpItems.get(i).stepRpIcon.setBackgroundResource(R.mipmap.ic_step_fra_rp_unsign);
            }
        }
        // 5. 标记已领取红包
        for (int i = 0; i < 6; i++) {
            // A claimed packet's icon replaces whatever the loop above set.
            if (isStepRewardReached(i)) {
                stepRpItems.get(i).stepRpIcon.setBackgroundResource(R.mipmap.ic_step_fra_rp_do);
            }
        }
    }


    /**
     * 更新福气红包UI
     */
    public final void bindGoodFortuneItems() {
        // Needs the configs and exactly five item views. The loop reads one view per config, up to
        // the five views.
        if (goodFortuneConfigs == null || goodFortuneItems.size() != 5) {
            // Also returns when goodFortuneItems does not hold five views, leaving the previous
            // drawing in place.
            return;
        }
        // Ends as the last reached tier in list order. It stays 0 when no tier is reached.
        int showPosition = 0;
        for (int i = 0; i < goodFortuneConfigs.size() && i < goodFortuneItems.size(); i++) {
            MGoodFortuneConfigs.MGoodFortuneConfigsItem item = goodFortuneConfigs.get(i);
            getItemViews.get(i).de2Text.setText(item.getTimes() + "倍奖励");
            if (item.isStatus()) {
                //已达标可领取
                showPosition = i;
                goodFortuneItems.get(i).stepText.setText("已达标\n可领取翻倍");
                goodFortuneItems.get(i).stepText.setTextColor(getResources().getColor(R.color.c_step_gree));
                goodFortuneItems.get(i).stepIcon.setBackgroundResource(R.mipmap.ic_step_fra_fq_on);
            } else {
                //未达标
                goodFortuneItems.get(i).stepText.setText("预计" + item.getTarget_time() + "\n达标");
                goodFortuneItems.get(i).stepText.setTextColor(getResources().getColor(R.color.c_666666));
                goodFortuneItems.get(i).stepIcon.setBackgroundResource(R.mipmap.ic_step_fra_fq_off_ex);
            }
        }
        // Example: when tier 2 is the last reached one, the progress is (2 + 1) * 25 = 75.
        binding.bottomLayoutProgress.setProgress((showPosition + 1) * 25);
    }

    public final void updateGoodFortuneSelection(int position) {
        // Without configs or the five views, the selection falls back to 0 and no button is
        // touched.
        if (goodFortuneConfigs == null || goodFortuneItems.size() != 5) {
            selectedFortuneIndex = 0;
            return;
        }
        selectedFortuneIndex = position;
        for (int i = 0; i < goodFortuneConfigs.size() && i < getItemViews.size(); i++) {
            MGoodFortuneConfigs.MGoodFortuneConfigsItem item = goodFortuneConfigs.get(i);
            // Example with position 2: reached tiers 0 and 1 show a disabled next-day button, and
            // a reached tier 2 or later shows an enabled claim button.
            if (item.isStatus()) {
                if (i < position) {
                    //明日
                    getItemViews.get(i).getText.setClickable(false);
                    getItemViews.get(i).getText.setText("明日继续");
                    getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_undo);
                } else {
                    //马上
                    getItemViews.get(i).getText.setClickable(true);
                    getItemViews.get(i).getText.setText("点击领取");
                    getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_do);
                }
            } else {
                //预计达标
                getItemViews.get(i).getText.setText("预计" + item.getTarget_time() + "\n达标");
                getItemViews.get(i).getText.setClickable(false);
                getItemViews.get(i).getText.setBackgroundResource(R.drawable.dw_home_btn_undo);
            }
        }
    }

    /**
     * Redraws the four bubbles from the current bubble data and starts the countdown when any
     * bubble still has seconds left. It runs through the LiveData observer whenever
     * TaskBubbleCallback stores a new result.
     */
    public final void updateTaskBubbles() {
        // Reset so the maximum covers only this drawing.
        maxRemainSeconds = 0;
        MTaskBubbleData taskBubbleData = viewModel.getTaskBubbles().getValue();
        List<MTaskItem> taskList = taskBubbleData.getTask_list();
        int taskCount = taskList.size();

        for (int i = 0; i < bubbleViews.size(); i++) {
            // Tasks beyond the fourth are not shown, and bubbles without a task are hidden with
            // their animation cleared.
            if (taskCount > i) {
                MTaskItem item = taskList.get(i);
                if (item.getAmount() > 0) {
                    amountViews.get(i).setText(String.valueOf(item.getAmount()));
                } else {
                    //金额未知时显示问号
                    amountViews.get(i).setText("?");
                }
                if (item.getSy_time() > 0) {
                    countdownViews.get(i).setText(item.getSy_time() + "S");
                    // Keeps the largest remaining time. For sy_time values 12, 30 and 0 it ends at
                    // 30.
                    maxRemainSeconds = maxRemainSeconds < item.getSy_time() ? item.getSy_time() : maxRemainSeconds;
                } else {
                    countdownViews.get(i).setText("点击领取");
                }

                // Clearing first restarts the animation from the start on each redraw.
                bubbleViews.get(i).clearAnimation();
                bubbleViews.get(i).setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_point);
                bubbleViews.get(i).startAnimation(animation);

            } else {
                bubbleViews.get(i).clearAnimation();
                bubbleViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // 存在倒计时时启动计时器
        if (maxRemainSeconds > 0) {
            // Seconds become milliseconds: 30 gives 30000. startCountdown ignores the call while a
            // timer is already running.
            startCountdown(maxRemainSeconds * 1000);
        }
    }


    /**
     * Loads the sign data. Its callback fills the sign fields and then runs showDialogQueue.
     */
    public void fetchSignInfo() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getSignInfo(buildRequestBody(new BaseBean<>())), new SignInfoCallback(this));
    }

    /**
     * Created with the no-argument observer constructor, unlike the callbacks that pass a loading
     * flag.
     */
    private static class SignInfoCallback extends FragmentDialogObserver<BaseResultBean<MSignData>> {

        private final StepFragment stepFragment;

        public SignInfoCallback(StepFragment fragment) {
            fragment.super();
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignData> baseResultBean) {
            if (baseResultBean.doesSuccess()) {
                LogUtil.debug("StepFtagment", "getSignInfo 成功");
                stepFragment.signData = baseResultBean.getData();
                // Only a value of 1 counts as signed today.
                stepFragment.signedToday = baseResultBean.getData().getSign().getUser().getIsSignToday() == 1;
                int signedCount = baseResultBean.getData().getSign().getUser().getIsSignDays();
                // 找到第一个尚未达到的签到天数
                for (int i = 0; i < baseResultBean.getData().getTask_list().size(); i++) {
                    MSignData.TaskListItem taskItem = baseResultBean.getData().getTask_list().get(i);

                    // Example: with 3 days signed and thresholds 1, 3 and 7, the first num above 3
                    // is 7, so 4 days remain. If none is above, both fields keep their earlier
                    // values.
                    if (signedCount < taskItem.getNum()) {
                        stepFragment.signDaysRemaining = taskItem.getNum() - signedCount;
                        stepFragment.signTaskDesc = taskItem.getDesc();
                        break;
                    }
                }
                // On the first resume this is the first dialog-queue run, because onResume skipped
                // it.
                stepFragment.showDialogQueue();
            } else {
                LogUtil.debug("StepFtagment", "getSignInfo 失败");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtil.debug("StepFtagment", "getSignInfo 失败");
        }
    }


    /**
     * Loads the red-rain settings into redrainBean without a loading dialog.
     */
    public final void fetchRedrainData() {
        LogUtil.debug("StepFtagment", "getRedrainData  = ");
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getRedrainIndex(buildRequestBody(new BaseBean<>())), new RedrainDataCallback(this, false));
    }

    private static class RedrainDataCallback extends FragmentDialogObserver<BaseResultBean<CRedrainDataBean>> {
        private final StepFragment stepFragment;

        public RedrainDataCallback(StepFragment fragment, boolean showLoadingDialog) {
            fragment.super(showLoadingDialog);
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<CRedrainDataBean> baseResultBean) {
            if (baseResultBean.doesSuccess()) {
                // Replaces the whole bean, including sy_num and cdtime.
                stepFragment.redrainBean = baseResultBean.getData().getRed_rain();
            } else {
                LogUtil.debug("StepFtagment", "getRedrainData 失败");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtil.debug("StepFtagment", "getRedrainData 失败");
        }
    }

    /**
     * 请求任务列表
     */
    public final void fetchTaskList() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getTaskIndex(buildRequestBody(new BaseBean<>())), new TaskListCallback(this));
    }

    private static class TaskListCallback extends FragmentDialogObserver<BaseResultBean<MTaskListData>> {
        private final StepFragment stepFragment;

        public TaskListCallback(StepFragment fragment) {
            fragment.super();
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskListData> baseResultBean) {
            if (baseResultBean.doesSuccess()) {
                // Keeps the daily part of the task list in RuntimeData through a raw ArrayList
                // cast. Nothing in this fragment reads it back.
                RuntimeData.getInstance().setTaskList((ArrayList) baseResultBean.getData().getTask_list().getDaily());
            } else {
                LogUtil.debug("StepFtagment", "getTaskInfo 失败");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtil.debug("StepFtagment", "getTaskInfo 失败");
        }
    }


    /**
     * 请求福气配置列表
     */
    public final void fetchGoodFortuneConfigs() {
        LogUtil.debug("StepFtagment", "getGoodFortuneConfigs  = ");
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getGoodFortuneConfigs(buildRequestBody(new BaseBean<>())), new GoodFortuneConfigsCallback(this, false));
    }

    /**
     * Applies the tier list and stops the pull-to-refresh spinner.
     */
    private static class GoodFortuneConfigsCallback extends FragmentDialogObserver<BaseResultBean<MGoodFortuneConfigs>> {

        private final StepFragment stepFragment;

        public GoodFortuneConfigsCallback(StepFragment fragment, boolean showLoadingDialog) {
            fragment.super(showLoadingDialog);
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MGoodFortuneConfigs> baseResultBean) {
            if (baseResultBean.doesSuccess()) {
                if (baseResultBean.doesSuccess()) {
                    LogUtil.debug("StepFtagment", "getGoodFortuneConfigs success");
                    // The order matters. The configs must be set before the index result arrives,
                    // since updateGoodFortuneSelection returns early while they are null.
                    stepFragment.goodFortuneConfigs = baseResultBean.getData().getList();
                    stepFragment.bindGoodFortuneItems();
                    stepFragment.fetchGoodFortuneIndex();
                } else {
                    LogUtil.debug("StepFtagment", "getGoodFortuneConfigs 失败");
                }
            }

            // Runs whether or not the request succeeded, so a pull-to-refresh always ends.
            if (stepFragment.binding.refresh.isRefreshing()) {
                stepFragment.binding.refresh.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtil.debug("StepFtagment", "getGoodFortuneConfigs 失败");
            if (stepFragment.binding.refresh.isRefreshing()) {
                stepFragment.binding.refresh.setRefreshing(false);
            }
        }
    }

    /**
     * 请求福气当前位置
     */
    public final void fetchGoodFortuneIndex() {
        LogUtil.debug("StepFtagment", "getGoodFortuneIndex  = ");
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getGoodFortunesIndex(buildRequestBody(new BaseBean<>())), new GoodFortuneIndexCallback(this, false));
    }

    /**
     * Has no onError override, so a failure gets only the base observer's handling.
     */
    private static class GoodFortuneIndexCallback extends FragmentDialogObserver<BaseResultBean<MGoodFortunesIndex>> {
        private final StepFragment stepFragment;

        public GoodFortuneIndexCallback(StepFragment fragment, boolean showLoadingDialog) {
            fragment.super(showLoadingDialog);
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MGoodFortunesIndex> baseResultBean) {
            if (baseResultBean.doesSuccess()) {
                if (baseResultBean.doesSuccess()) {
                    LogUtil.debug("StepFtagment", "getGoodFortuneIndex success");
                    // The list size becomes the selected tier index. Example: three entries select
                    // tier 3.
                    stepFragment.updateGoodFortuneSelection(baseResultBean.getData().getList().size());
                } else {
                    LogUtil.debug("StepFtagment", "getGoodFortuneIndex 失败");
                }
            }
        }
    }


    /**
     * 请求用户信息
     */
    public void fetchMyCenter() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getMyCenter(buildRequestBody(new BaseBean<>())), new MyCenterCallback(this, false));
    }

    /**
     * Stores the center data for the header and copies the balances into RuntimeData.
     */
    private static class MyCenterCallback extends FragmentDialogObserver<BaseResultBean<MMyCenter>> {

        private final StepFragment stepFragment;

        public MyCenterCallback(StepFragment fragment, boolean showLoadingDialog) {
            fragment.super(showLoadingDialog);
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MMyCenter> baseResultBean) {
            if (baseResultBean.doesSuccess()) {
                LogUtil.debug("StepFtagment", "getMyCenter 成功");
                //更新数据
                stepFragment.viewModel.setMyCenter(baseResultBean.getData());
                // onResume reads these RuntimeData values to redraw the header before the next
                // fetch returns.
                RuntimeData.getInstance().setCoins(baseResultBean.getData().getTodaycoin());
                RuntimeData.getInstance().setBalance(baseResultBean.getData().getCredits());
                RuntimeData.getInstance().setSceneCode(baseResultBean.getData().getWelfare());
                RuntimeData.getInstance().setWithdrawable(baseResultBean.getData().getTxq_num());
                RuntimeData.getInstance().setTodayEarn(baseResultBean.getData().getFragment());
            } else {
                LogUtil.debug("StepFtagment", "getMyCenter 失败");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtil.debug("StepFtagment", "getMyCenter 失败");
        }
    }


    /**
     * 请求任务气泡
     */
    public final void fetchTaskBubbles() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getTaskBubble(buildRequestBody(new BaseBean<>())), new TaskBubbleCallback(this));
    }

    /**
     * Stores the bubble data that the LiveData observer turns into views.
     */
    private static class TaskBubbleCallback extends FragmentDialogObserver<BaseResultBean<MTaskBubbleData>> {
        private final StepFragment stepFragment;

        public TaskBubbleCallback(StepFragment fragment) {
            fragment.super();
            stepFragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskBubbleData> baseResultBean) {
            if (baseResultBean.doesSuccess()) {
                LogUtil.debug("StepFtagment", "getTaskInfo 成功");
                //更新数据
                stepFragment.viewModel.setTaskBubbles(baseResultBean.getData());
            } else {
                LogUtil.debug("StepFtagment", "getTaskInfo 失败");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            LogUtil.debug("StepFtagment", "getTaskInfo 失败");
        }
    }


    /*初始化View*/
    public final void initViews() {

        //任务气泡
        bubbleViews = new ArrayList<>();
        // Four bubbles. Their order matches task_list indexes 0 to 3.
        bubbleViews.add(binding.point1Layout);
        bubbleViews.add(binding.point2Layout);
        bubbleViews.add(binding.point3Layout);
        bubbleViews.add(binding.point4Layout);

        //气泡金额
        amountViews = new ArrayList<>();
        amountViews.add(binding.point1Num);
        amountViews.add(binding.point2Num);
        amountViews.add(binding.point3Num);
        amountViews.add(binding.point4Num);

        //气泡倒计时
        countdownViews = new ArrayList<>();
        countdownViews.add(binding.point1Time);
        countdownViews.add(binding.point2Time);
        countdownViews.add(binding.point3Time);
        countdownViews.add(binding.point4Time);


        //步数红包
        stepRpItems = new ArrayList<>();
        // Six packets, for 1000 to 6000 steps. The fixed loop of 6 in updateStepUi relies on this
        // count.
        stepRpItems.add(binding.stepRpLayout1);
        stepRpItems.add(binding.stepRpLayout2);
        stepRpItems.add(binding.stepRpLayout3);
        stepRpItems.add(binding.stepRpLayout4);
        stepRpItems.add(binding.stepRpLayout5);
        stepRpItems.add(binding.stepRpLayout6);

        //福气红包
        goodFortuneItems = new ArrayList<>();
        // Five tiers. bindGoodFortuneItems and updateGoodFortuneSelection both check that there
        // are exactly five.
        goodFortuneItems.add(binding.stepGoodFortuneLayout1);
        goodFortuneItems.add(binding.stepGoodFortuneLayout2);
        goodFortuneItems.add(binding.stepGoodFortuneLayout3);
        goodFortuneItems.add(binding.stepGoodFortuneLayout4);
        goodFortuneItems.add(binding.stepGoodFortuneLayout5);


        //福气红包 领取
        getItemViews = new ArrayList<>();
        getItemViews.add(binding.stepGoodFortuneGetLayout1);
        getItemViews.add(binding.stepGoodFortuneGetLayout2);
        getItemViews.add(binding.stepGoodFortuneGetLayout3);
        getItemViews.add(binding.stepGoodFortuneGetLayout4);
        getItemViews.add(binding.stepGoodFortuneGetLayout5);


        // 任务气泡 点击事件
        for (int i = 0; i < bubbleViews.size(); i++) {
            // Each lambda keeps its own copy of the index.
            final int pos = i;
            bubbleViews.get(i).setOnClickListener((View v) -> {
                onTaskBubbleClick(pos, v);
            });
        }
        //福气红包 点击事件
        for (int i = 0; i < goodFortuneItems.size(); i++) {
            // Tier icons only scroll the view to the bottom and never claim anything.
            goodFortuneItems.get(i).stepIcon.setOnClickListener(this::onScrollDownClick);
        }
        binding.fraStepMidIcon2.setOnClickListener(this::onMoreClick);
        //红包入口 点击事件
        binding.fraStepMidIcon3.setOnClickListener(this::onRedPacketDialogClick);
        //到底部 事件
        binding.sign.setOnClickListener(this::onScrollToBottomClick);
        //步数红包 点击事件
        for (int i = 0; i < stepRpItems.size(); i++) {
            final int pos = i;
            stepRpItems.get(i).stepRpIcon.setOnClickListener((View v) -> {
                onStepRpItemClick(pos, v);
            });
        }

        //福气红包 领取翻倍 点击事件
        for (int i = 0; i < getItemViews.size(); i++) {
            final int pos = i;
            getItemViews.get(i).getText.setOnClickListener((View v) -> {
                onGetItemClick(pos, v);
            });
        }


    }


    /**
     * Starts a per-second ticker that redraws the bubble countdowns.
     */
    public final void startCountdown(long millis) {
        // A second call while running is ignored, even with a longer duration. stopCountdown
        // clears the flag.
        if (countdownRunning) return;
        countdownRunning = true;
        // Example: 30000 ms with a 1000 ms interval ticks about once a second, and each tick takes
        // one second off every bubble's sy_time.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshTaskCountdowns();
            }

            @Override
            public void onFinish() {
                // The finishing call also runs one more decrement and redraw.
                refreshTaskCountdowns();
            }
        };
        countDownTimer.start();

    }

    /**
     * 判断是否需要显示红包雨
     */
    public final boolean shouldShowRedRain() {
        if (redrainBean == null) {
            return false;
        }
        if (binding.rainBgLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Example: with cdtime 300, the rain shows only when more than 300000 ms, or 5 minutes,
        // have passed since the saved time and packets are left.
        long currentTime = System.currentTimeMillis();
        //读本地存的上次显示时间
        long lastShowTime = PrefsUtils.getRedrainShowTime();
        //距上次显示已超过冷却时间
        boolean isTimeOk = (currentTime - lastShowTime) > (redrainBean.getCdtime() * 1000);
        return redrainBean.getSy_num() > 0 && isTimeOk;
    }


    public final void showRedRain() {
        // Records a view event before the overlay appears.
        Analytics.StatTracker.getInstance().track("RedRainView", "RedRainView", "SHOW", -1, "");
        Glide.with(getContext())
                .load(R.mipmap.ic_hby)
                .into(binding.rainBg);
        binding.rainBgLayout.setVisibility(View.VISIBLE);
        // The time is saved when the rain starts, so the cooldown counts from the start of the
        // animation.
        PrefsUtils.setRedrainShowTime(System.currentTimeMillis());

        // After 3000 ms the overlay goes away and the tip appears. Integer division turns cdtime
        // 90 into 1 minute in the text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.rainBgLayout.setVisibility(View.GONE);
                binding.rpNum.setText("今日剩" + redrainBean.getSy_num() + "个红包");
                binding.rpDes.setText("每" + redrainBean.getCdtime() / 60 + "分钟一轮");
                binding.rpLayout.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }


    /**
     * Called by the timer each second. It lowers each shown task's sy_time and redraws its amount
     * and countdown text.
     */
    public final void refreshTaskCountdowns() {
        MTaskBubbleData taskBubbleData = viewModel.getTaskBubbles().getValue();
        List<MTaskItem> taskList = taskBubbleData.getTask_list();
        for (int i = 0; i < taskList.size() && i < amountViews.size(); i++) {

            MTaskItem item = taskList.get(i);

            if (item.getAmount() > 0) {
                amountViews.get(i).setText(String.valueOf(item.getAmount()));
            } else {
                //金额未知时显示问号
                amountViews.get(i).setText("?");
            }

            // Changes the item inside the LiveData value in place, without notifying observers.
            // onTaskItemClick reads these same objects, so a bubble becomes clickable once its
            // count reaches 0.
            item.setSy_time(item.getSy_time() - 1);
            if (item.getSy_time() > 0) {
                countdownViews.get(i).setText(item.getSy_time() + "S");
            } else {
                countdownViews.get(i).setText("点击领取");
            }
        }
    }

    public final void stopCountdown() {
        // Does nothing when no timer exists. Otherwise it cancels the timer and clears the running
        // flag and the reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countdownRunning = false;
            countDownTimer = null;
        }
    }

    /**
     * Steps grow linearly with the minutes since dayStartMinute. Example: at 10:30, nowMinute =
     * 630 and passMinute = 270, so the result is 1100 + 270 * 8 = 3260. At 05:59 the result is
     * 1100.
     */
    public int calculateCurrentStep() {
        Calendar cal = Calendar.getInstance();
        // 当天已过的分钟数
        int nowMinute = cal.get(Calendar.HOUR_OF_DAY) * 60
                + cal.get(Calendar.MINUTE);

        // 未到起步时间：底数
        if (nowMinute < dayStartMinute) {
            return baseStep;
        }

        // 正常计步
        int passMinute = nowMinute - dayStartMinute;
        return baseStep + passMinute * stepRate;
    }

}
