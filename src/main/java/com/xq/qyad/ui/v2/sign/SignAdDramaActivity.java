/*
 * Drives a daily sign-in screen built around rewarded video and native ads. onCreate wires the
 * seven day cells, the click handlers and the native ad, then fetchSignInfo loads MSignData, and
 * its callback renders the streak, the sign button and the task list. Tapping sign opens a panel
 * whose background plays a reward video; when the base class reports the ad through logAdInfo, the
 * taskReady flag decides whether a sign award or a video award is posted. onVideoClosed reads the
 * same flag, either claiming the task in taskIndex or opening the reward screen with the
 * rewardText and rewardType that SignSuccessCallback stored. A successful sign reloads the page
 * and may offer calendar reminders, which need calendar permissions and run only on API 24 and
 * above.
 */
package com.xq.qyad.ui.v2.sign;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CSignRPBean;
import com.xq.qyad.bean.dt.CTaskSceneBean;
import com.xq.qyad.bean.dt.MSignRPBean;
import com.xq.qyad.bean.fastapp.CFastAppCreate;
import com.xq.qyad.bean.fastapp.MFastAppConfig;
import com.xq.qyad.bean.fastapp.MFastAppCreate;
import com.xq.qyad.bean.sign.CSignSuccess;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.databinding.ActivitySignDramaBinding;
import com.xq.qyad.databinding.ItemTaskSignDramaBinding;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.model.ToggleBean;
import ad.bean.AdEvent;
import app.core.base.util.CalendarUtils;
import app.launch.LogUtil;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到页面 商业 剧
 */
public class SignAdDramaActivity extends BaseAdActivity {
    private static final String TAG = "SignAdDramaActivity";

    /**
     * Stays null until the first SignInfoCallback success, which is why submitSignSuccess checks
     * it before indexing into the sign info.
     */
    public MSignData signData;
    public ActivitySignDramaBinding binding;
    /**
     * Filled in onCreate in day order, so index i is the cell for day i + 1 in renderSignPage.
     */
    public ArrayList<ItemTaskSignDramaBinding> dayViews = new ArrayList<>();
    /**
     * Set true only by showVideoTask once enough videos have been watched. It is cleared by
     * onSignClick and after the task claim in onVideoClosed, and it routes both logAdInfo and
     * onVideoClosed.
     */
    public boolean taskReady = false; // 视频任务
    /**
     * Holds the task id that the adapter passes as "day", not a list position, and is later sent
     * in CSignRPBean.
     */
    public int taskIndex = 0; // 视频任务
    /**
     * Written by SignSuccessCallback; rewardType 1 puts it in the "coin" extra and 3 in the "txq"
     * extra. Any other type sends both extras empty.
     */
    public String rewardText;
    public int rewardType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_drama);

        binding = ActivitySignDramaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        QMUIStatusBarHelper.translucent(this);
        bindClickListeners();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new SpaceItemDecoration());

        // The order of these adds fixes the mapping from sign info index to on-screen cell.
        dayViews.add(binding.dayLayout1);
        dayViews.add(binding.dayLayout2);
        dayViews.add(binding.dayLayout3);
        dayViews.add(binding.dayLayout4);
        dayViews.add(binding.dayLayout5);
        dayViews.add(binding.dayLayout6);
        dayViews.add(binding.dayLayout7);

        // The request is asynchronous, so the page is rendered later in SignInfoCallback, not
        // here.
        fetchSignInfo();
        binding.signBtn.setOnClickListener(this::onSignClick);
        binding.signBg.setOnClickListener(this::onTaskAdClick);
        binding.signClose.setOnClickListener(this::onHidePanelClick);


        setupNativeAd();
    }

    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
        // When a video task is ready, closing the video claims that task; otherwise the video was
        // for signing, and the reward screen shows what the sign award granted.
        if (taskReady) {
            submitTaskReward(taskIndex);
            taskReady = false;
        } else {
            // For example, rewardType 1 with rewardText "50" gives coin "50" and txq "".
            String coin = rewardType == 1 ? rewardText : "";
            String txq = rewardType == 3 ? rewardText : "";

            Intent intent = new Intent();
            intent.setClass(SignAdDramaActivity.this, RewardAdFullActivity.class);
            intent.putExtra("coin", coin);
            intent.putExtra("txq", txq);
            intent.putExtra("scene", 6);
            // 10086 is the request code for every reward screen launched from this class.
            startActivityForResult(intent, 10086);
        }
    }

    // 绑定点击事件
    public final void bindClickListeners() {
        binding.back.setOnClickListener(this::onBackClick);
        binding.rule.setOnClickListener(v -> LogUtil.log(TAG, "SHOW 规则"));
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Plays the scene 6 reward video. Since onSignClick cleared taskReady when it opened this
     * panel, the resulting ad event takes the sign award path in logAdInfo.
     */
    private void onTaskAdClick(View v) {
        showRewardVideo(6);
        setPanelVisible(false);
    }

    private void onHidePanelClick(View v) {
        setPanelVisible(false);
    }

    private void onSignClick(View v) {
        // 显示签到面板
        taskReady = false;
        taskIndex = 0;
        setPanelVisible(true);
    }

    public void fetchSignInfo() {
        // Sends an empty BaseBean as the body. It runs on create, after a sign award and after a
        // task reward, so the page always reflects server state.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getSignInfo(getRequestBody(new BaseBean<>())), new SignInfoCallback(this));
    }

    /**
     * ActivityDialogObserver is an inner class of the activity, so this static class supplies the
     * enclosing instance through the qualified activity.super() call. A failure is only logged and
     * the page keeps its previous content.
     */
    public static class SignInfoCallback extends ActivityDialogObserver<BaseResultBean<MSignData>> {

        public final SignAdDramaActivity activity;

        public SignInfoCallback(SignAdDramaActivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignData> response) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "getSignInfo 成功");
                activity.signData = response.getData();
                activity.renderSignPage();
            } else {
                LogUtil.log(TAG, "getSignInfo 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.log(TAG, "getSignInfo 失败");
        }
    }

    public final void renderSignPage() {
        // 1. 渲染连签信息
        boolean isSignToday = signData.getSign().getUser().getIsSignToday() == 1;
        // Broadcasts whether today is already signed to EventBus subscribers of ToggleBean.
        EventBus.getDefault().post(new ToggleBean(isSignToday));
        // Capped at 7 because there are only seven day cells. With fewer infos, the extra cells
        // keep their layout defaults.
        int count = signData.getSign().getInfo().size();
        if (count > 7) {
            count = 7;
        }

        // 当前连签多少天
        int sevenSignDays = signData.getSign().getUser().getIsSignDays();
        // The label shows getIsSignDays, while the check marks use getSevenSignDays. For example,
        // days = 3 shows marks on cells 0 to 2, that is, days 1 to 3.
        int days = signData.getSign().getUser().getSevenSignDays();

        binding.signDay.setText(sevenSignDays + "天");

        for (int i = 0; i < count; i++) {
            MSignData.Info info = signData.getSign().getInfo().get(i);

            dayViews.get(i).day.setText((i + 1) + "天");

            // Type 3 entries get the gold icon; every other type gets the second icon.
            if (info.getType() == 3) {
                dayViews.get(i).icon.setBackgroundResource(R.mipmap.ic_drama_sign_gold);
            } else {
                dayViews.get(i).icon.setBackgroundResource(R.mipmap.ic_drama_sign_rp);
            }

            if (i < days) {
                dayViews.get(i).status.setVisibility(View.VISIBLE);
            } else {
                dayViews.get(i).status.setVisibility(View.INVISIBLE);
            }
        }

        binding.signLayout.setVisibility(View.VISIBLE);

        // 2. 渲染签到按钮状态
        if (signData.getSign().getUser().getIsSignToday() == 1) {
            // When today is signed, the sign button is disabled and hidden, and signBtnDone takes
            // its place.
            binding.signBtn.setBackgroundResource(R.mipmap.ic_drama_sign_do);
            binding.signBtn.setClickable(false);

            binding.signBtn.setVisibility(View.INVISIBLE);
            binding.signBtnDone.setVisibility(View.VISIBLE);
        } else {
            binding.signBtn.setBackgroundResource(R.mipmap.ic_drama_sign_todo);
            binding.signBtn.setClickable(true);
            binding.signBtn.setVisibility(View.VISIBLE);
            binding.signBtnDone.setVisibility(View.INVISIBLE);
        }

        // 3. 渲染任务列表，去掉状态为 2 的任务
        for (int i = signData.getTask_list().size() - 1; i >= 0; i--) {
            if (signData.getTask_list().get(i).getState() == 2) {
                signData.getTask_list().remove(i);
            }
        }
        // A new adapter is built on every render, so each reload replaces the list.
        MyAdapter adapter = new MyAdapter(signData.getTask_list(), SignAdDramaActivity.this, (day, item) -> onTaskItemClick(day, item));
        binding.recycler.setAdapter(adapter);

    }

    private void onTaskItemClick(int day, MSignData.TaskListItem item) {
        // Only state 1 tasks react; taps on state 0 tasks do nothing.
        if (item.getState() == 1) {
            // 提交任务
            handleTaskItem(day, item);
        }
    }

    private void onOpenClick(MSignData.TaskListItem item, View v) {
        // Checked again here because setOnClickListener in showVideoTask makes the sure view
        // clickable even after setClickable(false).
        if (item.getTotal_video_num() < item.getVideo_num()) {
            // 累计看视频次数不足，请再看视频后尝试拆开！
            ToastUtil.showShort("累计看视频次数不足，请再看视频后尝试拆开！");
            return;
        }

        binding.rpToastLayout.setVisibility(View.GONE);
        // Scene 21 matches the scene sent by submitVideoAward, which logAdInfo calls while
        // taskReady is true.
        showRewardVideo(21);
    }


    public final void handleTaskItem(int day, MSignData.TaskListItem item) {
        // Tasks that require videos go through the overlay; the others are claimed at once with
        // their id.
        if (item.getIs_view_video() == 1) {
            showVideoTask(day, item);
            return;
        } else {
            submitTaskReward(day);
        }
    }

    public final void showVideoTask(int day, MSignData.TaskListItem item) {
        // 累计看视频次数不足
        if (item.getTotal_video_num() < item.getVideo_num()) {
            binding.bg.setBackgroundResource(R.mipmap.ic_sign_drama_rp_unok);
            binding.sure.setClickable(false);
        } else {
            // 累计看视频次数满足
            binding.bg.setBackgroundResource(R.mipmap.ic_sign_drama_rp_ok);
            binding.sure.setClickable(true);
            taskReady = true;
            taskIndex = day;
        }

        binding.num.setText(item.getDesc());


        // 显示弹窗
        binding.rpToastLayout.setVisibility(View.VISIBLE);

        // Both listeners are rebound on every call, so the sure button always acts on the task
        // that opened the overlay.
        binding.close.setOnClickListener(this::onHideOverlayClick);
        binding.sure.setOnClickListener(v -> {
            onOpenClick(item, v);
        });
    }

    private void onHideOverlayClick(View v) {
        binding.rpToastLayout.setVisibility(View.GONE);
    }

    public final void submitTaskReward(int index) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // Posts the task id through signOutCash; RewardFinishCallback handles the result.
        ApiClient.getInstance().subscribe(apiService.signOutCash(getRequestBody(new CSignRPBean(index))), new RewardFinishCallback(this));
    }

    /**
     * On success it shows the returned money as "rp" on the reward screen and reloads the page. On
     * failure it shows the server message in the dialog activity.
     */
    public static class RewardFinishCallback extends ActivityDialogObserver<BaseResultBean<MSignRPBean>> {
        public final SignAdDramaActivity activity;

        public RewardFinishCallback(SignAdDramaActivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignRPBean> response) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "sendFinish 成功");
                Intent intent = new Intent();
                intent.setClass(activity, RewardAdFullActivity.class);
                intent.putExtra("rp", response.getData().getMoney());
                intent.putExtra("scene", 6);
                activity.startActivityForResult(intent, 10086);
                activity.fetchSignInfo();
            } else {
                LogUtil.log(TAG, "sendFinish 失败");
                activity.showRewardDialog(response.getMsg(), 6);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.log(TAG, "sendFinish 失败");
        }
    }

    /**
     * The "onlyShow" extra is false for every dialog opened from this class.
     */
    public void showRewardDialog(String msg, int scene) {
        Intent intent = new Intent();
        intent.setClass(SignAdDramaActivity.this, RewardDialogAdActivity.class);
        intent.putExtra("title", msg);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        startActivityForResult(intent, 10086);
    }

    public final void setPanelVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        binding.rpSignBeforeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Credits the amount locally (type 1 to coins, type 3 to withdrawable), keeps its text for
     * onVideoClosed, reloads the page and offers calendar reminders. A failed response opens a
     * dialog; a transport error only shows a toast.
     */
    public static class SignSuccessCallback extends ActivityDialogObserver<BaseResultBean<MSignSuccess>> {

        public final SignAdDramaActivity activity;

        public SignSuccessCallback(SignAdDramaActivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignSuccess> response) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "sendSignSuccess 成功");


                activity.rewardType = response.getData().getType();

                if (response.getData().getType() == 1) {
                    RuntimeData.getInstance().addCoins(response.getData().getAmount());
                    activity.rewardText = String.valueOf(response.getData().getAmount());
                } else if (response.getData().getType() == 3) {
                    RuntimeData.getInstance().addWithdrawable(response.getData().getAmount());
                    activity.rewardText = String.valueOf(response.getData().getAmount());
                }

                activity.fetchSignInfo();
                activity.showCalendarReminderDialog();
            } else {
                LogUtil.log(TAG, "sendSignSuccess 失败");
                activity.showRewardDialog("签到失败，请稍后再试", 6);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.log(TAG, "sendSignSuccess 失败");
            ToastUtil.showShort("签到失败，请稍后再试");
        }
    }

    /**
     * The tag is the ad id string that logAdInfo passes in, sent along with the chosen day's Info
     * id.
     */
    public void submitSignSuccess(String tag) {
        if (signData == null) {
            ToastUtil.showShort("签到失败，请稍后再试");
            return;
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // The next sign reward is the Info at the current seven-day count, e.g. a count of 2 picks
        // the third day; after a full week (count 7) the next one is the first day again.
        int index = signData.getSign().getUser().getSevenSignDays() % signData.getSign().getInfo().size();
        MSignData.Info item = signData.getSign().getInfo().get(index);

        ApiClient.getInstance().subscribe(
                apiService.sendSignAward(getRequestBody(new CSignSuccess(tag, item.getId()))), new SignSuccessCallback(this));
    }

    /**
     * Built with showDialog false and only logs the result, so a video award never changes the UI.
     */
    public static class VideoAwardCallback extends ActivityDialogObserver<BaseResultBean<MAdSuccess>> {

        public final SignAdDramaActivity activity;

        public VideoAwardCallback(SignAdDramaActivity activity, boolean showDialog) {
            activity.super(showDialog);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MAdSuccess> response) {
            if (response.doesSuccess()) {
                LogUtil.log(TAG, "sendVideoAward 成功");
            } else {
                LogUtil.log(TAG, "sendVideoAward 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.log(TAG, "sendVideoAward 失败");
        }
    }

    @Override
    public void logAdInfo(AdEvent event) {
        super.logAdInfo(event);

        // 签到逻辑
        String adSource = String.valueOf(event.getAdId());

        if (!taskReady) {
            // 提交签到成功
            submitSignSuccess(adSource);
        } else {
            // 提交视频点击
            submitVideoAward(adSource);
        }
    }

    public final void submitVideoAward(String id) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // Scene 21 is the same scene used by showRewardVideo in onOpenClick.
        ApiClient.getInstance().subscribe(apiService.getZpAdReward(getRequestBody(new CTaskSceneBean(21, id))), new VideoAwardCallback(this, false));
    }

    /**
     * Clearing the stored item on success keeps onVideoAdReturn from opening the same link again.
     * With no onError override, errors go to the base observer.
     */
    public static class FastAppCallback extends ActivityDialogObserver<BaseResultBean<MFastAppCreate>> {

        public final SignAdDramaActivity activity;

        public FastAppCallback(SignAdDramaActivity activity, boolean showDialog) {
            activity.super(showDialog);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResultBean<MFastAppCreate> response) {
            if (response.doesSuccess()) {
                if (response.doesSuccess()) {
                    LogUtil.log(TAG, "sendFastAppOpenSuccess success");
                    RuntimeData.getInstance().setFastAppItem(null);
                } else {
                    LogUtil.log(TAG, "sendFastAppOpenSuccess 失败");
                }
            }
        }
    }

    public final void reportFastAppOpen() {
        LogUtil.log(TAG, "sendFastAppOpenSuccess  = ");
        // Only reached from openFastApp after onVideoAdReturn has checked that the stored item is
        // non-null.
        int id = RuntimeData.getInstance().getFastAppItem().getId();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.createFastAppLog(getRequestBody(new CFastAppCreate(id))), new FastAppCallback(this, true));
    }

    public final void openFastApp(String url) {
        // If no installed app handles the link, startActivity throws ActivityNotFoundException,
        // which is caught, so nothing is reported.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            startActivity(intent);
            reportFastAppOpen();
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    public void onVideoAdReturn() {
        // 有快应用链接时打开
        MFastAppConfig.MFastAppConfigItem item = RuntimeData.getInstance().getFastAppItem();
        // Returns without action when no item is stored or its link is empty.
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getLink())) {
            return;
        }
        openFastApp(item.getLink());
    }

    // 定义回调接口
    public interface OnTaskClickListener {
        /**
         * The first argument receives the task id from dispatchItemClick, not the adapter
         * position.
         */
        void onItemClick(int position, MSignData.TaskListItem item);
    }

    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.TaskViewHolder> {
        public List<MSignData.TaskListItem> tasks;
        public Context context;
        public OnTaskClickListener listener;

        public MyAdapter(List<MSignData.TaskListItem> tasks, Context context, OnTaskClickListener listener) {
            this.tasks = tasks;
            this.context = context;
            this.listener = listener;
        }

        private void dispatchItemClick(MSignData.TaskListItem item, View v) {
            if (listener != null) {
                // Passes the item id, which becomes the "day" of onTaskItemClick and later
                // taskIndex.
                listener.onItemClick(item.getId(), item);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder taskViewHolder, int position) {
            MSignData.TaskListItem item = tasks.get(position);

            int count = 0;

            // Clamps the watched count to the target. vtimes 7 with num 5 gives count 5, progress
            // 100 and "5/5"; vtimes 2 with num 5 gives progress 40 by integer division.
            if (item.getVtimes() > item.getNum()) {
                count = item.getNum();
            } else {
                count = item.getVtimes();
            }

            // 自定义 progress
            int progress = count * 100 / item.getNum();
            taskViewHolder.getProgressBar().setProgress(progress);

            if (item.getState() == 0) {
                taskViewHolder.getSignButton().setBackgroundResource(R.mipmap.ic_drama_sign_notopen);
            } else if (item.getState() == 1) {
                // 开启
                taskViewHolder.getSignButton().setBackgroundResource(R.mipmap.ic_drama_sign_open);
            } else if (item.getState() == 2) {
                taskViewHolder.getSignButton().setBackgroundResource(R.mipmap.ic_drama_sign_notopen);
            }

            // Rebound on every bind, so a recycled row never keeps the listener of its previous
            // item.
            taskViewHolder.getSignButton().setOnClickListener(v -> dispatchItemClick(item, v));

            taskViewHolder.getTitleView().setText(item.getName());
            taskViewHolder.getContentView().setText(item.getDesc());
            taskViewHolder.getCountView().setText(count + "/" + item.getNum());
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View taskView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_drama, viewGroup, false);
            return new TaskViewHolder(taskView);
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return tasks == null ? 0 : tasks.size();
        }

        public static class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView contentView;
            public ImageView signButton;
            public TextView countView;
            public ProgressBar progressBar;

            /**
             * Looks up each child view once per inflated row so that binding only sets values.
             */
            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.sign_title);
                this.contentView = itemView.findViewById(R.id.sign_content);
                this.signButton = itemView.findViewById(R.id.sign_btn);
                this.countView = itemView.findViewById(R.id.sign_count);
                this.progressBar = itemView.findViewById(R.id.progress);
            }

            public TextView getCountView() {
                return countView;
            }

            public ProgressBar getProgressBar() {
                return progressBar;
            }

            public ImageView getSignButton() {
                return signButton;
            }

            public TextView getTitleView() {
                return titleView;
            }

            public TextView getContentView() {
                return contentView;
            }
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 10 pixels below every row, including the last one.
            outRect.set(0, 0, 0, 10);
        }
    }



    // 显示签到奖励日历
    public final void showCalendarReminderDialog() {
        // Skipped once the preference flag is set, and below API 24. "Open" starts the permission
        // check; the neutral button just dismisses the dialog.
        if (isCalendarReminderDone() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("强烈建议打开日历提醒，不错过每一天签到，连续签到一年，秒到1000元现金！");
        builder.setPositiveButton("开启", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SignAdDramaActivity.this.checkAndRequestPermission();
            }
        });
        builder.setNeutralButton("取消", null);
        builder.show();
    }

    public final boolean isCalendarReminderDone() {
        boolean added = PrefsUtils.isCalendarAdded();
        return added;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void checkAndRequestPermission() {
        // Collects only the calendar permissions still missing, so an already-granted pair goes
        // straight to showRewardNotifications.
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_CALENDAR);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_CALENDAR);
        }
        // 全部权限都已获取
        if (lackedPermission.size() == 0) {
            onPermissonBack();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult checks.
            requestPermissions(requestPermissions, 1024);
        }
    }

    // 得到授权结果后的逻辑 就是回调
    public final void onPermissonBack() {
        // 授权成功，展示
        showRewardNotifications();
    }

    // 回调中的处理逻辑
    public final boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // Any denial fails the check. An empty array returns true because the loop never runs.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code falls into the else branch and also shows the missing-permission
        // toast.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            onPermissonBack();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请打开所需要的权限以便正常使用。", Toast.LENGTH_LONG).show();
        }
    }

    // 带权授权后的日历提醒的内容
    public final void showRewardNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each reminder is removed by its title before it is added again, so granting
            // permissions twice does not duplicate events.
            CalendarUtils.removeEvent(this, "【走路王】凌晨时段奖励较高，打开APP领取奖励~");
            CalendarUtils.removeEvent(this, "【走路王】连续签到领现金红包，打开APP去签到！！");
            CalendarUtils.removeEvent(this, "【走路王】看资讯/刷视频赚零钱，今天你提现了么~");
            CalendarUtils.removeEvent(this, "【走路王】又一波高奖励时段，打开APP领取奖励！！");
            CalendarUtils.removeEvent(this, "【走路王】连续签到一年，领1000元，别忘了签到哦！");

            // getTriggerTime(1, 0, 0) is tomorrow at 00:00, and the last event uses 15 days ahead
            // at 07:30.
            CalendarUtils.addEvent(this, "【走路王】凌晨时段奖励较高，打开APP领取奖励~",
                    "【走路王】凌晨时段奖励较高，打开APP领取奖励~", getTriggerTime(1, 0, 0), 14, 15);
            CalendarUtils.addEvent(this, "【走路王】连续签到领现金红包，打开APP去签到！！",
                    "【走路王】连续签到领现金红包，打开APP去签到！！", getTriggerTime(1, 8, 10), 14, 20);

            CalendarUtils.addEvent(this, "【走路王】看资讯/刷视频赚零钱，今天你提现了么~",
                    "【走路王】看资讯/刷视频赚零钱，今天你提现了么~", getTriggerTime(1, 13, 10), 14, 20);

            CalendarUtils.addEvent(this, "【走路王】又一波高奖励时段，打开APP领取奖励！！",
                    "【走路王】又一波高奖励时段，打开APP领取奖励！！", getTriggerTime(1, 19, 0), 14, 15);
            CalendarUtils.addEvent(this, "【走路王】连续签到一年，领1000元，别忘了签到哦！",
                    "【走路王】连续签到一年，领1000元，别忘了签到哦！", getTriggerTime(15, 7, 30), 300, 10);
            // Setting this flag makes showCalendarReminderDialog return early from then on.
            PrefsUtils.setCalendarAdded(true);
        }

    }

    public final void setupNativeAd() {

        ATNativeAdView adContainer = binding.adContainer;
        // The self-render view inside the container is passed to the base class together with the
        // container before the scene 6 native ad is requested.
        ViewGroup viewGroup = adContainer.findViewById(R.id.self_render_view);

        setAdViews(adContainer, viewGroup);
        showNativeAd(6);
    }

    public final Long getTriggerTime(int interval, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends. For example, called at 21:45:12 on
        // the last day of a year with (1, 8, 10), it gives 08:10:00.000 local time on the next
        // year's first day.
        cal.add(Calendar.DAY_OF_YEAR, interval);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
