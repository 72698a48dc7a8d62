/*
 * Drives the withdrawal page: it loads cash options from the server, splits them into a normal
 * grid and a special grid for cash_type 1, keeps one selection across both, and sets the withdraw
 * button from RuntimeData balances, voucher counts and config flags. A withdraw tap passes through
 * tryWithdraw, which may first demand a rewarded video, and then submitWithdraw, whose reply goes
 * to TxSubmitCallback. Rewarded videos serve two flows keyed on sceneType: scene 39 requests an
 * award and starts a 20-second lockout, while any other scene marks the video task done and may
 * submit the withdrawal. A Handler rotates tip text every two seconds while the fragment is
 * resumed.
 */
package com.xq.qyad.ui.tixian;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.home.CTxBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.tx.MTXDataCash;
import com.xq.qyad.bean.tx.MTXTips;
import com.xq.qyad.databinding.FragmentTixianBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.MainStepActivity;
import com.xq.qyad.ui.v2.tx.DramaTxRecordActivity;

import ad.bean.AdEvent;
import ad.pangle.BannerAdManager;
import app.ad.RewardVideoManager;
import app.api.ApiClient;
import app.api.ApiService;
import app.drama.reward.RewardSuccessView;
import app.launch.AdConfig;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsStore;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;
import ad.listener.RewardVideoListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TixianFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between those two
     * calls.
     */
    public FragmentTixianBinding binding;

    /**
     * Read from the "needBack" and "isTab" arguments; tabMode decides which host activity class
     * getActivity() is cast to throughout the fragment.
     */
    public boolean showBackButton=false;
    public boolean tabMode=false;

    public MTXData txData;
    public ArrayList<MTXTips.MTXTipBean> tipList;
    /**
     * Index into tipList of the tip whose nickname is shown next; wraps to 0 at the end of the
     * list.
     */
    public int tipIndex;
    /**
     * Filled by bindTxData: cash_type 1 options go to specialCashList, every other type to
     * normalCashList. The adapters hold these same instances, so clearing and refilling them
     * changes the adapters' data too.
     */
    public ArrayList<MTXDataCash> normalCashList;
    public ArrayList<MTXDataCash> specialCashList;

    public CashAdapter normalAdapter;
    public CashAdapter specialAdapter;

    /**
     * The option the bottom button reflects, recomputed by refreshWithdrawState from the two
     * chosen positions; null until the first successful load.
     */
    public MTXDataCash selectedCash;

    /**
     * needVideoAd and txqCompleted are set by updateNeedVideoAd; txqCompleted also turns true when
     * a non-39 reward video loads, which lets tryWithdraw skip the video dialog.
     */
    public boolean needVideoAd;
    public boolean hasTxqTask=false;
    public boolean txqCompleted;
    /**
     * Copied from RuntimeData in onViewCreated; 1 to 3 select a rule in updateNeedVideoAd, and 4
     * or any other value means no video is needed.
     */
    public int txCondition=4;

    /**
     * rewardAdInfo keeps the loaded ad event only for scene 39, whose ecpm is sent with the award
     * when the video closes; sceneType is the scene of the video currently playing.
     */
    public AdEvent rewardAdInfo;
    public int sceneType;

    /**
     * txSeconds is the remaining lockout in whole seconds and 0 when idle; countingDown stops a
     * second timer from starting while one runs.
     */
    public CountDownTimer countDownTimer;
    public long txSeconds;
    public boolean countingDown;
    public final int countdownMillis=20000;

    /**
     * Set when a non-39 reward video loads so the onResume after the video skips one reload;
     * onResume clears it after that single use.
     */
    public boolean skipRefresh;

    /**
     * Created in onResume when null and dropped in onDestroyView; tipRotator reposts itself
     * through showNextTip.
     */
    public Handler tickHandler;
    public Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            showNextTip();
        }
    };
    /**
     * topChosenPos indexes normalCashList and bottomChosenPos indexes specialCashList, with -1
     * meaning no selection in that list; each selection path sets one and sets the other to -1.
     */
    public int topChosenPos=0;
    public int bottomChosenPos=-1;
    /**
     * Banner loader for the voucher dialog, replaced on each onGetTxqClick and destroyed in
     * onDestroyView.
     */
    public BannerAdManager effectHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTixianBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Without arguments both flags keep their false defaults, so the back button is hidden and
        // the host is cast to TixianActivity.
        if (getArguments() != null) {
            showBackButton=getArguments().getBoolean("needBack");
            tabMode = getArguments().getBoolean("isTab");
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logDestroy("TixianFragment");
        binding = null;
        // The pending tip post is removed before the handler is dropped so tipRotator cannot run
        // after binding has been cleared.
        if (tickHandler!=null){
            tickHandler.removeCallbacks(tipRotator);
            tickHandler=null;
        }
        if (effectHelper!=null){
            effectHelper.destroy();
            effectHelper=null;
        }
        // Cancels any running lockout so onTick cannot write to views once binding is null.
        stopCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        logPause("TixianFragment");
        // Only the pending post is removed; the handler is kept, so onResume reuses it without
        // refetching tipList.
        if (tickHandler!=null){
            tickHandler.removeCallbacks(tipRotator);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logResume("TixianFragment");
        // Header figures come from RuntimeData here, which may have changed on another screen, for
        // example after MyCenterCallback stored new totals.
        if (binding!=null) {
            binding.txCoinCoin.setText(String.valueOf(RuntimeData.getInstance().getBalance()));
            binding.txCoinTxq.setText(""+ RuntimeData.getInstance().getWithdrawable());
            binding.txCoinXj.setText(RuntimeData.getInstance().getBalanceText()+"元");
        }
        // skipRefresh is consumed here: after a reward video it suppresses one reload, then resets
        // so later resumes reload again.
        if (!skipRefresh){
            loadTxData();
        }
        skipRefresh=false;
        // Starts the tip marquee with the stored tips.
        if (tickHandler==null){
            // tipList is fetched only when the handler is created; afterwards showNextTip
            // refetches it whenever the index wraps.
            tickHandler=new Handler();
            tipList=RuntimeData.getInstance().getTxTips();
        }
        // Shows a tip at once and schedules the next one two seconds later; with a null or empty
        // tipList nothing is posted.
        showNextTip();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logCreate("TixianFragment");
        // When the RuntimeData tip flag is set, the page opens with the first special option
        // selected and the flag is cleared so this happens once; otherwise the daily popup check
        // runs.
        final boolean isShowBottom =RuntimeData.getInstance().isTipShown();
        LogUtil.log("TixianFragment","isShowBottom = "+isShowBottom);
        if (isShowBottom){
            topChosenPos =-1;
            bottomChosenPos=0;
            LogUtil.log("TixianFragment","mTopChosePos first = "+ topChosenPos);
            LogUtil.log("TixianFragment","mBottomChosePos first = "+ bottomChosenPos);
            RuntimeData.getInstance().setTipShow(false);
        }else {
            showDailyPopupIfNeeded();
        }
        // bindClickListeners gives both grids their layout managers and issues the first
        // loadTxData; the first onResume requests the data again unless skipRefresh is set.
        bindClickListeners();
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTxData();
            }
        });
        // Each header block is made visible only when its config flag equals 1; no branch here
        // hides it.
        if (RuntimeData.getInstance().getBaseConfig().getIs_txq()==1){
            binding.txCoinTxqLayout.setVisibility(View.VISIBLE);
        }
        if (RuntimeData.getInstance().getBaseConfig().getIs_flhb()==1){
            binding.txCoinZsLayout.setVisibility(View.VISIBLE);
            binding.tipFl.setVisibility(View.VISIBLE);
        }
        // Read once per view creation, so a changed setting applies only when the view is created
        // again.
        txCondition=RuntimeData.getInstance().getWithdrawVideoType();
    }

    public void bindClickListeners() {
        // With showBackButton false the button is INVISIBLE and gets no listener, but keeps its
        // layout space.
        binding.back.setVisibility(showBackButton? View.VISIBLE: View.INVISIBLE);
        if (showBackButton) {
            binding.back.setOnClickListener(v -> onCloseClick(v));
        }
        binding.txRecord.setOnClickListener(v -> onTxRecordClick(v));
        binding.txCoinLayout.setOnClickListener(v -> onHelpClick(v));
        binding.txCoinTxqLayout.setOnClickListener(v -> onServiceClick(v));
        binding.txBottomMoneyBtn.setOnClickListener(v -> onWithdrawButtonClick(v));
        // The video-task button gets an empty listener, so taps on it do nothing.
        binding.txTaskVideoGet.setOnClickListener(view -> {});
        binding.txCoinZsLayout.setOnClickListener(v -> onOpenPanelClick(v));
        binding.hbGzClose.setOnClickListener(v -> onClosePanelClick(v));

        // Both grids use three columns with the bottom gap from GridSpaceDecoration.
        binding.txRecycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
        binding.txRecycler.addItemDecoration(new GridSpaceDecoration());

        binding.txBottomRecycler.setLayoutManager(new GridLayoutManager(getActivity(),3));
        binding.txBottomRecycler.addItemDecoration(new GridSpaceDecoration());

        loadTxData();
    }

    public final void setPanelVisible(boolean visible) {
        binding.hbGzLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onCloseClick(View v) {
        getActivity().finish();
    }

    private void onTxRecordClick(View v) {
        Intent intent=new Intent();
        intent.setClass(getContext(), DramaTxRecordActivity.class);
        startActivity(intent);
    }

    private void onHelpClick(View v) {
        Navigator.openCoinMy(getContext());
    }

    private void onServiceClick(View v) {
        Navigator.openTxqMy(getContext());
    }

    private void onWithdrawButtonClick(View v) {
        tryWithdraw();
    }

    /**
     * Opens the coupon dialog. While the speed-up countdown is running, the button shows the
     * remaining seconds on a gray background and onSpeedUpVideoClick ignores taps. Each call
     * creates a new BannerAdManager, which replaces the previous one.
     */
    public final void onGetTxqClick() {
        LogUtil.log("TixianFragment","onGetTxqClick mTxZhuanSecond = "+txSeconds);
        if (txSeconds>0){
            binding.txqNotDoNum.setText("加速提现（"+txSeconds+"s）");
            binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_gray_full);
        }else {
            binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_blue_full);
            binding.txqNotDoNum.setText("加速提现");
        }
        binding.txqNotLayout.setVisibility(View.VISIBLE);
        binding.txqNotClose.setOnClickListener(v -> onHideTipClick(v));
        // When RuntimeData.isRedrainShown() is true the speed-up button is swapped for the sign
        // button, which leads to onGuideConfirmClick instead.
        if (RuntimeData.getInstance().isRedrainShown()) {
            binding.txqNotDo.setVisibility(View.INVISIBLE);
            binding.txqNotSign.setVisibility(View.VISIBLE);
        }else {
            binding.txqNotDo.setVisibility(View.VISIBLE);
            binding.txqNotSign.setVisibility(View.INVISIBLE);
        }
        effectHelper=new BannerAdManager();
        effectHelper.loadAd(getContext(),binding.adBanner,6);
        binding.txqNotDo.setOnClickListener(v -> onSpeedUpVideoClick());
        binding.txqNotSign.setOnClickListener(v -> onGuideConfirmClick());
    }

    public final void onGuideConfirmClick() {
        binding.txqNotLayout.setVisibility(View.GONE);
        RuntimeData.getInstance().setFreeAd(true);
        Navigator.openSignAd(getContext());
    }

    public final void onSpeedUpVideoClick() {
        LogUtil.log("TixianFragment","onGetMoreTxqVideoClick mTxZhuanSecond = "+txSeconds);
        // Taps during the lockout are ignored and the dialog stays open; otherwise the dialog
        // closes and a scene-39 video starts, whose close handler starts the next 20-second
        // lockout.
        if (txSeconds>0){
            return;
        }
        binding.txqNotLayout.setVisibility(View.GONE);
        startRewardVideo(39);
    }

    private void onHideTipClick(View v) {
        binding.txqNotLayout.setVisibility(View.GONE);
    }

    private void onOpenPanelClick(View v) {
        setPanelVisible(true);
    }

    private void onClosePanelClick(View v) {
        setPanelVisible(false);
    }

    public final void tryWithdraw( ){
        // Nothing happens until data has loaded and an option is selected.
        if (txData==null||selectedCash==null){
            return;
        }
        // An empty weixin value from the server sends the user to login instead of withdrawing.
        if (TextUtils.isEmpty(txData.getWeixin())){
            Navigator.openLogin(getContext());
            return;
        }
        // isCanClickOld false blocks the option for the day; the toast wording depends on whether
        // it is a cash_type 1 option.
        if (!selectedCash.isCanClickOld()){
            if (selectedCash.getCash_type()==1) {
                ToastUtil.showShort("福利提现今日已达上限，请明日再来！");
            }else {
                ToastUtil.showShort("该金额今日已达上限，请明日再来！");
            }
            return;
        }
        // When a video is required and not yet watched, the scene-19 dialog appears instead;
        // confirming plays the video, and its close handler submits once txqCompleted is true.
        if (needVideoAd&&!txqCompleted) {
            showVideoWithdrawDialog("视频提现","看完视频","即可提现成功", 19);
            return;
        }
        submitWithdraw();
    }

    public final void bindTxData(MTXData txData){
        this.txData=txData;
        binding.txCoinCoin.setText(String.valueOf(txData.getCredit()));
        binding.txCoinTxq.setText(""+ RuntimeData.getInstance().getWithdrawable());
        String content=txData.getCredit_content();
        // The text after the ≈ sign becomes the cash label, e.g. content "1000≈0.1元" shows "0.1元";
        // content without ≈ shows 0元.
        if (content.contains("≈")) {
            String[] arrys=content.split("≈");
            binding.txCoinXj.setText(arrys[1]);
        }else {
            binding.txCoinXj.setText("0元");
        }
        binding.txCoinXjZs.setText(txData.getWelfare() + "元");
        binding.txWxAccount.setText("微信客服：" + txData.getWxkf());
        RuntimeData.getInstance().setWxkf(txData.getWxkf());
        // With a null or empty cash list the previous lists, adapters and selection stay as they
        // were and refreshWithdrawState is not called.
        if (txData.getCash()!=null && txData.getCash().size()>0) {
            if (normalCashList==null){
                normalCashList=new ArrayList<>();
            }else {
                normalCashList.clear();
            }
            if (specialCashList==null){
                specialCashList=new ArrayList<>();
            }else {
                specialCashList.clear();
            }

            // Each list keeps the server order, so a grid position equals the index in its list.
            for (int i=0; i<txData.getCash().size(); i++){
                if (txData.getCash().get(i).getCash_type()==1){
                    specialCashList.add(txData.getCash().get(i));
                }else {
                    normalCashList.add(txData.getCash().get(i));
                }
            }
            // Adapters are refreshed before refreshWithdrawState so the chosen positions resolve
            // against the new lists.
            refreshCashAdapters();
            refreshWithdrawState();

            // The WeChat nickname row changes only when a login is stored; with none it keeps its
            // current visibility.
            MLogin mLogin=RuntimeData.getInstance().loadLogin();
            if (mLogin!=null){
                if (mLogin.getIs_wx_bind()==1) {
                    binding.wxName.setText("微信昵称："+mLogin.getNickname());
                    binding.wxName.setVisibility(View.VISIBLE);
                }else {
                    binding.wxName.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void updateTxqProgress() {
        // Shows the single video task as 1/1 or 0/1 from txqCompleted; called when a non-39 video
        // closes.
        if (txqCompleted){
            binding.txTaskVideoProgress.setProgress(100);
            binding.txTaskVideoCount.setText("1/1");
            binding.txTaskVideoGet.setText("已完成");
            binding.txTaskVideoGet.setClickable(false);
        }else {
            binding.txTaskVideoProgress.setProgress(0);
            binding.txTaskVideoCount.setText("0/1");
            binding.txTaskVideoGet.setText("去完成");
            binding.txTaskVideoGet.setClickable(true);
        }
    }

    public final void refreshCashAdapters(){
        // An empty list only hides its grid; its adapter is not notified.
        if (normalCashList.isEmpty()){
            binding.txRecycler.setVisibility(View.GONE);
        }else {
            // The adapter is built on first use with a listener that selects in this list and
            // clears the other; later calls pass it the refilled list and notify it.
            if (normalAdapter==null){
                normalAdapter=new CashAdapter(normalCashList, new CashSelectListener() {
                    @Override
                    public void onCashSelected(int idx) {
                        TixianFragment.this.topChosenPos =idx;
                        TixianFragment.this.bottomChosenPos =-1;
                        refreshCashLists();
                    }
                },true);
                binding.txRecycler.setAdapter(normalAdapter);
            }else {
                normalAdapter.updateCashList(normalCashList);
            }
            binding.txRecycler.setVisibility(View.VISIBLE);
        }

        if (specialCashList.isEmpty()){
            binding.txBottomRecycler.setVisibility(View.GONE);
        }else {
            if (specialAdapter==null){
                specialAdapter=new CashAdapter(specialCashList, new CashSelectListener() {
                    @Override
                    public void onCashSelected(int idx) {
                        bottomChosenPos =idx;
                        TixianFragment.this.topChosenPos =-1;
                        refreshCashLists();
                    }
                },false);
                binding.txBottomRecycler.setAdapter(specialAdapter);
            }else {
                specialAdapter.updateCashList(specialCashList);
            }
            binding.txBottomRecycler.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshCashLists() {
        // Rebinds every row of both grids so the highlight moves, then recomputes the selected
        // option and the button.
        if (normalAdapter!=null) {
            normalAdapter.notifyDataSetChanged();
        }
        if (specialAdapter!=null) {
            specialAdapter.notifyDataSetChanged();
        }
        refreshWithdrawState();
    }

    public final void refreshWithdrawState(){
        LogUtil.log("TixianFragment","mTopChosePos = "+ topChosenPos);
        LogUtil.log("TixianFragment","mBottomChosePos = "+ bottomChosenPos);
        // topChosenPos -1 means the selection is in the special list; an empty list shows a toast
        // and returns before any view changes, leaving selectedCash as it was.
        if (topChosenPos ==-1) {
            if (specialCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服3");
                return;
            }
            selectedCash = specialCashList.get(bottomChosenPos);
        }else {
            if (normalCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服4");
                return;
            }
            selectedCash = normalCashList.get(topChosenPos);
        }
        binding.txBottomMoney.setText(selectedCash.getShow_amount_rmb() + "元");
        // With is_flhb 1 the actual amount is shown; when the welfare amount string equals the
        // actual amount, txMoreLayout shows it, otherwise txMoreEmptyLayout shows the welfare
        // amount.
        if (RuntimeData.getInstance().getBaseConfig().getIs_flhb()==1) {
            binding.txBottomMoneyAll.setText("实际到账" + selectedCash.getActual_rmb() + "元");
            binding.txBottomMoneyAll.setVisibility(View.VISIBLE);
        }else {
            binding.txBottomMoneyAll.setVisibility(View.INVISIBLE);
        }
        if (RuntimeData.getInstance().getBaseConfig().getIs_flhb()==1) {
            if (selectedCash.getWelfare_rmb().equals(selectedCash.getActual_rmb())){
                binding.txMoreLayoutNum.setText(String.valueOf(selectedCash.getActual_rmb()));
                binding.txMoreLayout.setVisibility(View.VISIBLE);
                binding.txMoreEmptyLayout.setVisibility(View.GONE);
            }else {
                binding.txMoreEmptyLayoutNum.setText(String.valueOf(selectedCash.getWelfare_rmb()));
                binding.txMoreEmptyLayout.setVisibility(View.VISIBLE);
                binding.txMoreLayout.setVisibility(View.GONE);
            }
        }else {
            binding.txMoreEmptyLayout.setVisibility(View.GONE);
            binding.txMoreLayout.setVisibility(View.GONE);
        }

        if (RuntimeData.getInstance().getBaseConfig().getIs_txq()==1 && selectedCash.getTxq_task()!=null) {
            long mWithdrawABle= RuntimeData.getInstance().getWithdrawable();
            binding.txTaskTxqNum.setText(selectedCash.getTxq_task().getName());
            // Progress is capped at the required count, e.g. 7 vouchers against a task of 5 shows
            // 5/5 and 100, while 3 against 5 shows 3/5 and 60 (3*100/5).
            if (mWithdrawABle >selectedCash.getTxq_task().getNum())
                mWithdrawABle =selectedCash.getTxq_task().getNum();
            binding.txTaskTxqCount.setText(mWithdrawABle +"/"+selectedCash.getTxq_task().getNum());
            binding.txTaskTxqProgress.setProgress((int)(mWithdrawABle *100/selectedCash.getTxq_task().getNum()));
            binding.txHdDes.setText("需" + selectedCash.getTxq_task().getNum() + "提现券，当前有" + mWithdrawABle + "提现券");
            binding.txTaskTitle.setText(selectedCash.getAmount_rmb() + "元提现需要满足以下条件");

            // Once the requirement is met the button ignores taps; below it, the button opens the
            // voucher dialog through onGetTxqClick.
            if ( mWithdrawABle >= selectedCash.getTxq_task().getNum()) {
                binding.txTaskTxqGet.setText("已达标");
                binding.txTaskTxqGet.setBackgroundResource(R.drawable.dw_tx_grid_tx_red_un);
                binding.txTaskTxqGet.setOnClickListener(view -> {});
            } else {
                binding.txTaskTxqGet.setTextColor(getResources().getColor(R.color.white));
                binding.txTaskTxqGet.setText("领提现券");
                binding.txTaskTxqGet.setBackgroundResource(R.drawable.dw_tx_grid_tx_red);
                binding.txTaskTxqGet.setOnClickListener(view -> onGetTxqClick());
            }

            hasTxqTask = true;
            binding.txTxqLayout.setVisibility(View.VISIBLE);
        } else {
            hasTxqTask = false;
            binding.txTxqLayout.setVisibility(View.GONE);
        }

        // Runs on every refresh, so rules 1 to 3 reset txqCompleted to false each time the data or
        // selection changes.
        updateNeedVideoAd();
        if (needVideoAd ) {
            binding.txVideoLayout.setVisibility(View.GONE);
        }else {
            binding.txVideoLayout.setVisibility(View.GONE);
        }
        if (hasTxqTask){
            binding.txTaskLayout.setVisibility(View.VISIBLE);
        }else {
            binding.txTaskLayout.setVisibility(View.GONE);
        }

        // The first matching check wins: no daily withdrawals left (txflag minus today_txflag at
        // or below 0), then type 1 short of coins, then type 2 short of vouchers, then type 3
        // checking coins before vouchers; anything else enables the button. E.g. txflag 3 and
        // today_txflag 3 gives 0, so it is disabled for the day.
        if (txData.getTxflag()-txData.getToday_txflag()<=0){
            binding.txBottomMoneyBtn.setText("明日再来");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
            binding.txBottomMoneyBtn.setClickable(false);
        }else if (selectedCash.getCash_type()==1&& RuntimeData.getInstance().getBalance()<selectedCash.getAmount()){
            binding.txBottomMoneyBtn.setText("金币不足");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
            binding.txBottomMoneyBtn.setClickable(false);
        }else if (selectedCash.getCash_type()==2&&RuntimeData.getInstance().getBaseConfig().getIs_txq()==1 && selectedCash.getTxq_task()!=null && RuntimeData.getInstance().getWithdrawable()< selectedCash.getTxq_task().getNum()){
            binding.txBottomMoneyBtn.setText("提现券不足");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
            binding.txBottomMoneyBtn.setClickable(false);
        }else if (selectedCash.getCash_type()==3) {
            if (RuntimeData.getInstance().getBalance() < selectedCash.getAmount()) {
                binding.txBottomMoneyBtn.setText("金币不足");
                binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
                binding.txBottomMoneyBtn.setClickable(false);
            } else if (RuntimeData.getInstance().getBaseConfig().getIs_txq() == 1 && selectedCash.getTxq_task() != null && RuntimeData.getInstance().getWithdrawable() < selectedCash.getTxq_task().getNum()) {
                binding.txBottomMoneyBtn.setText("提现券不足");
                binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
                binding.txBottomMoneyBtn.setClickable(false);
            }else {
                binding.txBottomMoneyBtn.setText("提现");
                binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_red);
                binding.txBottomMoneyBtn.setClickable(true);
            }
        }else {
            binding.txBottomMoneyBtn.setText("提现");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_red);
            binding.txBottomMoneyBtn.setClickable(true);
        }
    }

    // 根据提现视频配置决定提现前是否需要先看视频
    public final void updateNeedVideoAd(){
        // Rule 4 and unknown values need no video and leave txqCompleted alone; rule 3 always
        // needs one; rule 2 needs one unless the stored video day equals today's day of month;
        // rule 1 needs one only while the stored day is still 0, since recordCalendarDay stores 1
        // to 31.
        if (txCondition==4){
            needVideoAd=false;
        }else if (txCondition==3){
            needVideoAd=true;
            txqCompleted=false;
        }else if (txCondition==2){
            needVideoAd=!isRecordedToday();
            txqCompleted=false;
        }else if (txCondition==1){
            needVideoAd=PrefsUtils.getTxVideoDay()==0;
            txqCompleted=false;
        }else {
            needVideoAd=false;
        }
    }

    public final void submitWithdraw() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        MTXDataCash cash;
        // The option is looked up again from the chosen positions rather than from selectedCash,
        // with the same empty-list guard as refreshWithdrawState.
        if (topChosenPos ==-1) {
            if (specialCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服1");
                return;
            }
            cash = specialCashList.get(bottomChosenPos);
        }else {
            if (normalCashList.isEmpty()) {
                ToastUtil.showShort("未知错误，请联系客服2");
                return;
            }
            cash = normalCashList.get(topChosenPos);
        }
        // The request carries only the option's cash_id.
        CTxBean bean = new CTxBean(cash.getCash_id());
        ApiClient.getInstance().subscribe(api.cashOut103(buildRequestBody(bean)), new TxSubmitCallback(this, cash));
    }

    public void loadTxData() {
        // Each call starts a new request whose reply TxDataCallback binds; it runs from
        // bindClickListeners, onResume, pull-to-refresh and after a successful withdrawal.
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(api.getCashHome(buildRequestBody(new BaseBean<>())), new TxDataCallback(this));
    }

    public final void recordCalendarDay() {
        // Stores only the day of the month, 1 to 31, which isRecordedToday and updateNeedVideoAd
        // compare against.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        PrefsUtils.setTxVideoDay(day);
    }

    public final void sendAwardRequest(String activity_event_id, int scene) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        // The id string is whatever the caller passes; handleRewardClosed passes the ecpm of the
        // loaded ad.
        CAdAwardCreate bean=new CAdAwardCreate(activity_event_id,scene);
        ApiClient.getInstance().subscribe(api.createAdAward(buildRequestBody(bean)), new AdAwardCallback(this, scene));
    }

    public final void showVideoWithdrawDialog(String title, String subTitle, String shortTitle, int scene) {
        // Adds a full-screen RewardSuccessView over rootLayout; confirm removes it and plays a
        // video for the given scene, close removes it and hands scene 19 to the host activity.
        RewardSuccessView view = new RewardSuccessView(getContext());
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        view.setLayoutParams(params);
        view.showWithListener(new RewardSuccessView.RewardSuccessListener() {
            @Override
            public void onConfirm() {
                binding.rootLayout.removeView(view);
                startRewardVideo(scene);
            }

            @Override
            public void onClose() {
                binding.rootLayout.removeView(view);
                if (tabMode) {
                    if (AdConfig.useMainActivity) {
                        ((MainActivity) getActivity()).showAdForScene(19);
                    }else {
                        ((MainStepActivity) getActivity()).openTab(19);
                    }
                }else {
                    ((TixianActivity) getActivity()).showAdForScene(19);
                }
            }
        },scene);
        view.setTexts(title, subTitle, shortTitle);
        binding.rootLayout.addView(view);
    }

    public final void sendTaskScene(String activity_event_id) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        // Reported with scene 19 whatever sceneType is, and with the base observer's dialog turned
        // off.
        ApiClient.getInstance().subscribe(api.getZpAdReward(buildRequestBody(new CTaskSceneBean(19, activity_event_id))), new VideoLookedCallback(this, false));
    }

    public final void handleRewardClosed(){
        // Scene 39 requests the award with the event saved in onAdLoaded and starts the 20-second
        // lockout; other scenes redraw the task progress and submit at once if the loaded video
        // set txqCompleted.
        if (sceneType==39){
            sendAwardRequest(rewardAdInfo.getEcpm(), 39);
            startCountdown(20000L);
        }else {
            updateTxqProgress();
            if (txqCompleted){
                submitWithdraw();
            }
        }
    }

    public final void showRewardVideoAd(boolean isVideo){
        // sceneType must already be set, since every listener callback reads it when it fires;
        // startRewardVideo sets it first.
        RewardVideoManager.getInstance().show(getActivity(), new RewardVideoListener() {
            @Override
            public void onAdLoaded(AdEvent event) {
                sendAdRewardReport(1);
                // The ecpm string serves as the event id for sendTaskScene and is also stored as
                // the device token.
                String activity_event_id= String.valueOf(event.getEcpm());
                RuntimeData.getInstance().setDeviceToken(String.valueOf(event.getEcpm()));
                // Scene 39 only keeps the event for the close handler; other scenes mark the task
                // complete at load time and suppress the next onResume reload.
                if (sceneType==39){
                    rewardAdInfo=event;
                }else {
                    skipRefresh=true;
                    txqCompleted=true;
                    sendTaskScene(activity_event_id);
                }
            }

            @Override
            public void onAdFailed(int code, String msg, String activity_event_id) {
                // Closing the loading dialog returns the user to the page; the failure is reported
                // with scene value 9.
                dismissLoading();
                sendAdErrorReport(9,msg,activity_event_id);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                handleRewardClosed();
                RewardVideoManager.getInstance().release();//释放当前的广告资源
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                // Clicks report action 2 and loads report action 1, both tagged with the current
                // sceneType.
                sendAdRewardReport(2);
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                dismissLoading();
            }
        },sceneType);
    }

    public final void sendAdErrorReport(int scene,String msg,String postId) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        // The bean takes its values in a different order from this method: message, scene, then
        // post id.
        CAdreportError bean=new CAdreportError(msg,scene,postId);
        ApiClient.getInstance().subscribe(api.reportPrevention(buildRequestBody(bean)), new AdReportErrorCallback(this,false));
    }

    public final void sendAdRewardReport(int action) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        CAdreportReward bean=new CAdreportReward(sceneType,action);
        ApiClient.getInstance().subscribe(api.reportAdReport(buildRequestBody(bean)), new AdReportShowCallback(this));
    }

    public final void showNextTip() {
        // Each text pairs the current tip's nickname with the next tip's title, e.g. with three
        // tips and tipIndex 2 it shows tip 2's nickname with tip 0's title. When the index wraps,
        // tipList is refetched, then the runnable reposts itself after 2000 ms.
        if (tipList!=null && tipList.size()>0){
            int count = tipList.size();
            int preIndex = tipIndex;
            int nextIndex = tipIndex + 1;
            if (nextIndex >= count) {
                nextIndex = 0;
            }
            binding.tips.setText(tipList.get(preIndex).getNickname()+tipList.get(nextIndex).getTitle());
            tipIndex++;
            if (tipIndex >= tipList.size()) {
                tipIndex = 0;
                tipList = RuntimeData.getInstance().getTxTips();
            }
            tickHandler.removeCallbacks(tipRotator);
            tickHandler.postDelayed(tipRotator, 2000);
        }
    }

    public void loadMyCenter() {
        // Called by TxSubmitCallback after a successful withdrawal; MyCenterCallback then
        // overwrites the RuntimeData totals.
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(api.getMyCenter(buildRequestBody(new BaseBean<>())), new MyCenterCallback(this));
    }

    public final void startRewardVideo(int scene){
        // The loading dialog is shown after the show call and dismissed on play start or on
        // failure.
        sceneType=scene;
        showRewardVideoAd(true);
        showLoading();
    }

    public final boolean isShownToday(){
        // Writes as well as reads: the first call on a new day of the month stores that day and
        // returns false, later calls that day return true. Only the day is kept, so a stored 5
        // matches on the 5th of any month.
        PrefsStore prefsStore = new PrefsStore(getContext());
        int preDay = prefsStore.getInt("qy_tixian_day_status", 0);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (preDay != day) {
            prefsStore.putInt("qy_tixian_day_status", day);
            return false;
        }
        return true;
    }

    public final boolean isRecordedToday() {
        // Unlike isShownToday, this only reads and never stores the day.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day == PrefsUtils.getTxVideoDay();
    }

    public final void showMessage(String message, int scene){
        // Routes the server message to the host's reward dialog, choosing the host by tabMode and
        // AdConfig.useMainActivity.
        if (tabMode) {
            if (AdConfig.useMainActivity) {
                ((MainActivity) getActivity()).startRewardDialogAd(message,scene);
            } else {
                ((MainStepActivity) getActivity()).showRewardDialog(message,scene);
            }
        }else {
            ((TixianActivity) getActivity()).showRewardDialog(message,scene);
        }
    }

    public final void showRewardFullAd(String title,String message, String moneyText, int coin, int txq, int scene){
        // Forwards every argument unchanged to the host's full-screen reward view, choosing the
        // host the same way as showMessage.
        if (tabMode) {
            if (AdConfig.useMainActivity) {
                ((MainActivity) getActivity()).startRewardFullAd(title,message,moneyText,coin,txq,scene);
            } else {
                ((MainStepActivity) getActivity()).showRewardAdFull(title,message,moneyText,coin,txq,scene);
            }
        }else {
            ((TixianActivity) getActivity()).showRewardAdFull(title,message,moneyText,coin,txq,scene);
        }
    }

    public final void showDailyPopupIfNeeded() {
        // Runs from onViewCreated only when the tip flag was not set; because isShownToday records
        // the day, this path hands scene 19 to the host once per day.
        if (!isShownToday()){
            if (tabMode) {
                if (AdConfig.useMainActivity) {
                    ((MainActivity) getActivity()).showAdForScene(19);
                }else {
                    ((MainStepActivity) getActivity()).openTab(19);
                }
            }else {
                ((TixianActivity) getActivity()).showAdForScene(19);
            }
        }
    }

    public final void startCountdown(long total) {
        LogUtil.log("TixianFragment","startCount mTxZhuanSecond = "+txSeconds);
        LogUtil.log("TixianFragment","startCount time = "+total);
        // A call while a timer runs is ignored, so repeated scene-39 closes cannot stack timers.
        if (countingDown) return;
        countingDown = true;
        // With a 1000 ms interval onTick shows whole seconds by integer division, e.g. 19 500 ms
        // left shows 19s.
        countDownTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txSeconds = millisUntilFinished / 1000;
                LogUtil.log("TixianFragment","startCount onTick mTxZhuanSecond = "+txSeconds);
                binding.txqNotDoNum.setText("加速提现（"+txSeconds+"s）");
                binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_gray_full);
            }

            @Override
            public void onFinish() {
                LogUtil.log("TixianFragment","onFinish");
                // Restores the button and clears both fields so the next speed-up tap is accepted.
                binding.txqNotDoNum.setText("加速提现");
                binding.txqNotDo.setBackgroundResource(R.drawable.btn_bg_blue_full);
                txSeconds = 0;
                countingDown = false;
            }
        }.start();
    }

    public final void stopCountdown() {
        // txSeconds is cleared even when no timer exists; countingDown is only cleared when a
        // timer is cancelled.
        txSeconds = 0;//清空
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countingDown = false;
            countDownTimer=null;
        }
    }

    /**
     * Shared by both grids: isTopList decides whether topChosenPos or bottomChosenPos marks the
     * highlighted row, and the listener moves the selection.
     */
    public class CashAdapter extends RecyclerView.Adapter<CashAdapter.CashViewHolder> {

        public List<MTXDataCash> cashList;
        public CashSelectListener listener;
        public boolean isTopList;

        public CashAdapter(List<MTXDataCash> cashList, CashSelectListener listener, boolean isTopList) {
            this.cashList = cashList;
            this.listener = listener;
            this.isTopList=isTopList;
        }

        @NonNull
        @Override
        public CashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_tx_grid, parent, false);
            return new CashViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CashViewHolder holder, int position) {
            MTXDataCash cashBean = cashList.get(position);
            holder.moneyView.setText(cashBean.getShow_amount_rmb() + "元");
            holder.statusView.setText(cashBean.getContent());
            // The click keeps the bind-time position, which stays right because every data change
            // rebinds all rows through notifyDataSetChanged.
            holder.rootView.setOnClickListener(v -> onItemClick(position,v));
            // tips_type 2 uses the red status background and check mark, every other value the
            // yellow ones.
            if (cashBean.getTips_type()==2) {
                holder.statusView.setBackgroundResource(R.drawable.dw_tx_grid_tx_status_red);
                holder.choseView.setBackgroundResource(R.mipmap.ic_tx_fra_item_top_chose_red);
            } else {
                holder.statusView.setBackgroundResource(R.drawable.dw_tx_grid_tx);
                holder.choseView.setBackgroundResource(R.mipmap.ic_tx_fra_item_top_chose_yellow);
            }

            // The second line shows the voucher count for type 2 with a task, an approximate coin
            // amount for type 3, and the server description otherwise.
            if (cashBean.getCash_type()==2 && cashBean.getTxq_task()!=null)
                holder.coinView.setText("提现券X" + cashBean.getTxq_task().getNum());
            else if (cashBean.getCash_type()==3)
                holder.coinView.setText("约" + cashBean.getAmount() + "金币");
            else
                holder.coinView.setText(cashBean.getDescription());


            if (isTopList){
                if (topChosenPos == position) {
                    holder.rootView.setBackgroundResource(R.drawable.dw_tx_grid_do);
                    holder.choseView.setVisibility(View.VISIBLE);
                } else {
                    holder.rootView.setBackgroundResource(R.drawable.dw_tx_grid_un);
                    holder.choseView.setVisibility(View.INVISIBLE);
                }
            }else {
                if (bottomChosenPos == position) {
                    holder.rootView.setBackgroundResource(R.drawable.dw_tx_grid_do);
                    holder.choseView.setVisibility(View.VISIBLE);
                } else {
                    holder.rootView.setBackgroundResource(R.drawable.dw_tx_grid_un);
                    holder.choseView.setVisibility(View.INVISIBLE);
                }
            }

        }

        private void onItemClick(int position,View view) {
            if (listener != null) {
                listener.onCashSelected(position);
            }
        }

        @Override
        public int getItemCount() {
            return cashList == null ? 0 : cashList.size();
        }

        public void updateCashList(List<MTXDataCash> cashList){
            // The fragment passes the same instance it already refilled, so the notify call is
            // what redraws the grid.
            this.cashList=cashList;
            notifyDataSetChanged();
        }

        public class CashViewHolder extends RecyclerView.ViewHolder {
            public TextView moneyView;
            public TextView coinView;
            public TextView statusView;
            public RelativeLayout rootView;
            public ImageView choseView;

            public CashViewHolder(@NonNull View itemView) {
                super(itemView);
                moneyView = itemView.findViewById(R.id.tx_grid_m);
                coinView = itemView.findViewById(R.id.tx_grid_jb);
                statusView = itemView.findViewById(R.id.status);
                rootView = itemView.findViewById(com.kwad.sdk.R.id.root);
                choseView = itemView.findViewById(R.id.chose);
            }
        }
    }

    public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets a 20 px bottom gap and no other spacing.
            outRect.set(0, 0, 0, 20);
        }
    }

    public interface CashSelectListener {
        void onCashSelected(int index);
    }
}
