/*
 * Runs the daily sign-in screen. It loads sign data from the server, draws a seven-day strip and a
 * list of claimable tasks, and ties each reward to a rewarded video. Click handlers set sceneType,
 * awaitingTaskReward and taskIndex, then open a popup that leads to a video. The ad callbacks
 * logAdInfo and onVideoClosed read those fields to pick one of four requests: the sign award, the
 * task video award, the scene-43 ad award or the task reward. Every successful reward callback
 * calls loadSignInfo again, so bindSignData redraws the screen from fresh data.
 */
package com.xq.qyad.ui.sign;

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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CAdAwardCreate;
import com.xq.qyad.bean.MAdAwardCreate;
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
import com.xq.qyad.databinding.ActivitySignBinding;
import com.xq.qyad.databinding.ItemTaskSignBinding;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import ad.bean.AdEvent;
import ad.pangle.BannerAdManager;
import app.model.ToggleBean;
import app.api.ApiClient;
import app.api.ApiService;
import app.drama.reward.RewardSuccessView;
import app.core.base.util.CalendarUtils;
import org.greenrobot.eventbus.EventBus;
import app.launch.LogUtil;
import app.launch.PrefsStore;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignAdActivity extends BaseAdActivity {

    private static final String LOG_TAG = "SignActivity";
    /**
     * Shared by every startActivityForResult call in this class, so a returned result cannot be
     * told apart by request code alone.
     */
    private static final int CONFIRM_REQUEST_CODE = 10086;
    /**
     * Preference key holding the day of month on which the daily reward popup was last offered;
     * read and written only by checkDailyPopupShown.
     */
    private static final String SIGN_FLAG = "qy_sign_daystatus";

    public ActivitySignBinding binding;
    /**
     * Latest sign data from the server. It is null until the first getSignInfo success, so
     * sendSignRequest and bindSignData rely on it being loaded first.
     */
    public MSignData signData;
    public BannerAdManager signAd;
    /**
     * Banner inside the videos-left tip; a new manager is assigned each time showVideoLeftDialog
     * runs.
     */
    public BannerAdManager taskAd;
    /**
     * Banner inside the guide shown after a sign; created by showGuideIfNeeded.
     */
    public BannerAdManager guideAd;
    /**
     * Scene of the last popup or video. The value 43 sends both ad callbacks down the ad-award
     * path instead of the sign or task paths.
     */
    public int sceneType;
    /**
     * True while a task video is pending. logAdInfo and onVideoClosed use it to choose the task
     * path over the sign path. The sign button clears it, and onVideoClosed clears it after
     * sending the task reward.
     */
    public boolean awaitingTaskReward = false;
    /**
     * Holds the first argument of the task click listener, which is the task's id, not its row;
     * onVideoClosed passes it to sendSignReward.
     */
    public int taskIndex;
    /**
     * Last ad event passed to logAdInfo. onVideoClosed reads its ad id for scene 43, so an event
     * must have been logged before the video closes.
     */
    public AdEvent userInfo;
    /**
     * The seven day cells in day order. They are filled in onCreate and indexed 0..6 by
     * bindSignData.
     */
    public ArrayList<ItemTaskSignBinding> itemBindings = new ArrayList<>();
    /**
     * Set by a sign success so that a later bindSignData may show the next-reward guide once;
     * showGuideIfNeeded resets it.
     */
    public boolean showGuide = false;
    /**
     * Amount and type from the last successful sign response. onVideoClosed reads them to fill the
     * result screen; types other than 1 and 3 leave the amount unchanged.
     */
    public String rewardAmount;
    public int rewardType;

    @Override
    public void logAdInfo(AdEvent info) {
        super.logAdInfo(info);
        userInfo = info;
        String uid = String.valueOf(info.getAdId());
        if (sceneType != 43) {
            if (awaitingTaskReward) {
                sendVideoAward(uid);
            } else {
                sendSignRequest(uid);
            }
        }
    }

    @Override
    public void onVideoAdReturn() {
        MFastAppConfig.MFastAppConfigItem item = RuntimeData.getInstance().getFastAppItem();
        if (item == null) return;
        if (TextUtils.isEmpty(item.getLink())) return;
        openUrl(item.getLink());
    }

    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
        if (sceneType == 43) {
            // Uses the ad id stored by logAdInfo; the early return keeps the task and sign
            // branches from also running.
            String uid = String.valueOf(userInfo.getAdId());
            sendAdAward(uid, 43);
            return;
        }
        if (awaitingTaskReward) {
            // The flag is cleared after the request is issued, so the next video falls back to the
            // sign path unless another task is chosen.
            sendSignReward(taskIndex);
            awaitingTaskReward = false;
        } else {
            // Only one of coin and txq carries the amount, chosen by rewardType from the last sign
            // response; any other type leaves both empty.
            String coin = "";
            String txq = "";
            if (rewardType == 1) {
                coin = rewardAmount;
            } else if (rewardType == 3) {
                txq = rewardAmount;
            }
            Intent resultIntent = new Intent();
            // Result screen for the sign path, always shown with scene 6 whichever amount field is
            // filled.
            resultIntent.setClass(SignAdActivity.this, RewardAdFullActivity.class);
            resultIntent.putExtra("coin", coin);
            resultIntent.putExtra("txq", txq);
            resultIntent.putExtra("scene", 6);
            startActivityForResult(resultIntent, CONFIRM_REQUEST_CODE /*触发的是回调onActivityResult方法 */);
        }
    }

    public final void openUrl(String url) {
        // The report is sent only when startActivity does not throw. If no app can handle the
        // link, ActivityNotFoundException is caught, nothing is reported and the item stays
        // pending.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

            reportFastAppOpen();

        } catch (ActivityNotFoundException ignored) {
        }
    }

    public final void reportFastAppOpen() {
        // Reads the fast-app item again, so the item must still be set. The only caller here is
        // openUrl, which runs after onVideoAdReturn has checked for null.
        LogUtil.debug(LOG_TAG, "sendFastAppOpenSuccess  = ");
        int id = RuntimeData.getInstance().getFastAppItem().getId();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.createFastAppLog(getRequestBody(new CFastAppCreate(id))), new FastAppCallback(this, true));
    }

    /**
     * Observer for the fast-app open report. The true flag is passed to the base observer; on
     * success the pending item is cleared.
     */
    public class FastAppCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MFastAppCreate>> {
        private final SignAdActivity activity;

        public FastAppCallback(SignAdActivity a, boolean showDialog) {
            super(showDialog);
            activity = a;
        }

        @Override
        public void onSuccess(BaseResultBean<MFastAppCreate> data) {
            if (data.doesSuccess()) {
                if (data.doesSuccess()) {
                    LogUtil.debug(LOG_TAG, "sendFastAppOpenSuccess success");
                    // Clearing the item makes later onVideoAdReturn calls return early, so the
                    // same link is not opened twice.
                    RuntimeData.getInstance().setFastAppItem(null);
                } else {
                    LogUtil.debug(LOG_TAG, "sendFastAppOpenSuccess 失败");
                }
            }
        }
    }

    public final void releaseAds() {
        // Each non-null banner is destroyed and its field set to null, so a second call does
        // nothing. onDestroy calls this.
        if (signAd != null) {
            signAd.destroy();
            signAd = null;
        }
        if (guideAd != null) {
            guideAd.destroy();
            guideAd = null;
        }
        if (taskAd != null) {
            taskAd.destroy();
            taskAd = null;
        }
    }

    public final void scheduleReminders() {
        // Runs only on API 24 and above. Events with each of the five titles are removed before
        // the same titles are added again. The third argument is a trigger time from
        // calcTriggerTime: midnight, 08:10, 13:10 and 19:00 tomorrow, and 07:30 in fifteen days.
        // The stored flag then stops showCalendarDialog from asking again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CalendarUtils.removeEvent(this, "【走路王】凌晨时段奖励较高，打开APP领取奖励~");
            CalendarUtils.removeEvent(this, "【走路王】连续签到领现金红包，打开APP去签到！！");
            CalendarUtils.removeEvent(this, "【走路王】看资讯/刷视频赚零钱，今天你提现了么~");
            CalendarUtils.removeEvent(this, "【走路王】又一波高奖励时段，打开APP领取奖励！！");
            CalendarUtils.removeEvent(this, "【走路王】连续签到一年，领1000元，别忘了签到哦！");
            CalendarUtils.addEvent(this, "【走路王】凌晨时段奖励较高，打开APP领取奖励~", "【走路王】凌晨时段奖励较高，打开APP领取奖励~", calcTriggerTime(1, 0, 0), 14, 15);
            CalendarUtils.addEvent(this, "【走路王】连续签到领现金红包，打开APP去签到！！", "【走路王】连续签到领现金红包，打开APP去签到！！", calcTriggerTime(1, 8, 10), 14, 20);
            CalendarUtils.addEvent(this, "【走路王】看资讯/刷视频赚零钱，今天你提现了么~", "【走路王】看资讯/刷视频赚零钱，今天你提现了么~", calcTriggerTime(1, 13, 10), 14, 20);
            CalendarUtils.addEvent(this, "【走路王】又一波高奖励时段，打开APP领取奖励！！", "【走路王】又一波高奖励时段，打开APP领取奖励！！", calcTriggerTime(1, 19, 0), 14, 15);
            CalendarUtils.addEvent(this, "【走路王】连续签到一年，领1000元，别忘了签到哦！", "【走路王】连续签到一年，领1000元，别忘了签到哦！", calcTriggerTime(15, 7, 30), 300, 10);
            PrefsUtils.setCalendarAdded(true);
        }
    }

    public final Long calcTriggerTime(int addDay, int h, int m) {
        // Local time shifted by addDay days with the clock set to h:m:00.000. Example: a call at
        // 15:42 on day D with (1, 8, 10) gives D+1 at 08:10:00.000 in epoch milliseconds. Adding
        // to DAY_OF_YEAR rolls over month and year ends.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, addDay);
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, m);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        // The bound root replaces the layout set just before; every view lookup below goes through
        // binding.
        binding = ActivitySignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setFinishOnTouchOutside(false);
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this);

        // Must run after binding is assigned, since the listeners are attached to bound views.
        bindClickListeners();

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new ItemSpacingDecoration());

        // Cells are added in day order before the sign data arrives, because bindSignData indexes
        // this list by day.
        itemBindings.add(binding.dayLayout1);
        itemBindings.add(binding.dayLayout2);
        itemBindings.add(binding.dayLayout3);
        itemBindings.add(binding.dayLayout4);
        itemBindings.add(binding.dayLayout5);
        itemBindings.add(binding.dayLayout6);
        itemBindings.add(binding.dayLayout7);

        loadSignInfo();
        binding.signBtn.setOnClickListener(this::onSignClicked);

        initAd();

        // Clearing first makes the scale animation start again from its first frame.
        binding.signBtn.clearAnimation();
        Animation btnScale = AnimationUtils.loadAnimation(this, R.anim.qy_anim_sign_btn_scale);
        binding.signBtn.startAnimation(btnScale);
    }

    public final void initAd() {
        // The native ad is requested every time. The daily reward popup is then skipped for one
        // special entry, or when it was already offered today.
        setAdViews(binding.adContainer, binding.adContainer.findViewById(R.id.self_render_view));
        showNativeAd(6);

        LogUtil.debug(LOG_TAG, "QYRuntimeData.getInstance().isToSignFromTx() = " + RuntimeData.getInstance().isToSignFromTx());
        // Called before the entry check, so the stored one-time flag is used up on the first visit
        // whatever path led here.
        boolean isFirstGuide = consumeTxGuideFlag();
        LogUtil.debug(LOG_TAG, "QYRuntimeData.getInstance().isFirstGuideToSignFromTx() = " + isFirstGuide);
        // Only the first arrival with the toSignFromTx flag set skips the popup; that flag is then
        // cleared so it does not apply to later visits.
        if (RuntimeData.getInstance().isToSignFromTx() && isFirstGuide) {
            RuntimeData.getInstance().setToSignFromTx(false);
            return;
        }
        boolean todayShow = checkDailyPopupShown();
        LogUtil.debug(LOG_TAG, "isTodayShow = " + todayShow);
        // checkDailyPopupShown records today as a side effect, so the popup is offered at most
        // once per calendar date.
        if (!todayShow) {
            setAdEnabled(true);
            showRewardAd(6);
        }
    }

    public final boolean consumeTxGuideFlag() {
        // One-shot flag. The stored value defaults to true, so the very first call returns true
        // and writes false; every later call returns false.
        PrefsStore prefs = new PrefsStore(this);
        boolean v = prefs.getBoolean("qy_guide_from_tx_to_sign", true);
        if (v) {
            prefs.putBoolean("qy_guide_from_tx_to_sign", false);
            return true;
        }
        return false;
    }

    // 当天已展示过返回 true，否则记录今天的日期并返回 false
    public final boolean checkDailyPopupShown() {
        PrefsStore prefs = new PrefsStore(this);
        int saved = prefs.getInt(SIGN_FLAG, 0);
        // Only the day of month is stored and compared. For example, a visit on the 5th of a later
        // month after one on the 5th counts as already shown.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (saved != today) {
            prefs.putInt(SIGN_FLAG, today);
            return false;
        }
        return true;
    }

    public final void bindClickListeners() {
        binding.back.setOnClickListener(this::onCloseClicked);
        // The rule button only writes a debug log.
        binding.rule.setOnClickListener(v -> LogUtil.debug(LOG_TAG, "SHOW 规则"));
    }

    public final void showRewardPopup(String title, String action, String view, int scene) {
        // sceneType is set before anything is shown, so the ad callbacks that follow see this
        // scene.
        sceneType = scene;
        RewardSuccessView dialog = new RewardSuccessView(SignAdActivity.this);
        // The view is sized to the full display and added to the first child of the content root.
        // That child is cast to RelativeLayout, so the activity layout's root must be a
        // RelativeLayout.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        dialog.setLayoutParams(layoutParams);
        dialog.showWithListener(new RewardSuccessView.RewardSuccessListener() {
            @Override
            public void onConfirm() {
                // Confirm removes the popup and calls showRewardVideo with the same scene.
                ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
                RelativeLayout bgView = (RelativeLayout) rootView.getChildAt(0);
                bgView.removeView(dialog);
                showRewardVideo(scene);
            }

            @Override
            public void onClose() {
                // Close removes the popup and calls showRewardAd with the same scene instead of
                // the video.
                ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
                RelativeLayout bgView = (RelativeLayout) rootView.getChildAt(0);
                bgView.removeView(dialog);
                showRewardAd(scene);
            }
        }, scene);
        dialog.setTexts(title, action, view);
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        RelativeLayout bgView = (RelativeLayout) rootView.getChildAt(0);
        bgView.addView(dialog);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onSignClicked(View v) {
        // Resets the task state so that the ad callbacks after this video take the sign path; the
        // scene is 6.
        awaitingTaskReward = false;
        taskIndex = 0;
        showRewardPopup("视频签到", "看完视频", "即可签到成功", 6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is cleared and the banners released when the activity is destroyed.
        binding.signBtn.clearAnimation();
        releaseAds();
    }

    public final void showVideoLeftDialog(int need) {
        // need is the number of videos still missing. The count line appears only when need is 2
        // or less. For example, a task needing 3 videos with 1 watched shows 2, while one needing
        // 5 with none watched hides the line.
        if (need <= 2) {
            binding.numUnDes.setText("当前还差 " + need + " 次视频");
            binding.numUnDes.setVisibility(View.VISIBLE);
        } else {
            binding.numUnDes.setVisibility(View.INVISIBLE);
        }
        binding.numUnLayout.setVisibility(View.VISIBLE);
        binding.numUnClsoe.setOnClickListener(this::dismissTip);
        // Acting on the tip hides it and starts a scene-43 video.
        binding.numUnDo.setOnClickListener(this::dismissTipAndSign);
        taskAd = new BannerAdManager();
        taskAd.loadAd(this, binding.numUnBanner, 6);
    }

    private void dismissTip(View v) {
        binding.numUnLayout.setVisibility(View.INVISIBLE);
    }

    private void dismissTipAndSign(View v) {
        binding.numUnLayout.setVisibility(View.INVISIBLE);
        startSignAdFlow();
    }

    public final void showGuideIfNeeded(int days, String amount) {
        // Shows the guide at most once per sign success. The flag is reset before the days check,
        // so a call with days above 1 also uses it up. A days value of 0, which bindSignData
        // passes when no task is pending, still shows the guide.
        if (!showGuide) {
            return;
        }
        showGuide = false;
        if (days > 1) {
            return;
        }
        binding.tomorrowLayout.setVisibility(View.VISIBLE);
        // amount is the description of the next task that the sign count has not yet reached.
        binding.tomorrowDes.setText(amount);
        guideAd = new BannerAdManager();
        guideAd.loadAd(this, binding.tomorrowBanner, 6);
        binding.tomorrowDo.setOnClickListener(this::dismissGuide);
        binding.tomorrowClsoe.setOnClickListener(this::dismissGuideAgain);
    }

    private void dismissGuide(View v) {
        binding.tomorrowLayout.setVisibility(View.INVISIBLE);
    }

    private void dismissGuideAgain(View v) {
        binding.tomorrowLayout.setVisibility(View.INVISIBLE);
    }

    private void onTaskClicked(int index, MSignData.TaskListItem task) {
        // Only state 1, drawn as claimable, does anything; states 0 and 2 are ignored.
        if (task.getState() != 1) return;
        handleTaskItem(index, task);
    }

    public final void handleTaskItem(int index, MSignData.TaskListItem task) {
        // A video task needs total_video_num to reach video_num. For example, with 3 required and
        // 1 watched the tip shows 2. With enough videos, the task id is kept and a scene-21 popup
        // opens. logAdInfo then sends the video award and onVideoClosed sends the reward for the
        // id.
        if (task.getIs_view_video() == 1) {
            if (task.getTotal_video_num() < task.getVideo_num()) {
                showVideoLeftDialog(task.getVideo_num() - task.getTotal_video_num());
            } else {
                awaitingTaskReward = true;
                taskIndex = index;
                showRewardPopup("视频红包", "看完视频", "即可直接到账", 21);
            }
        } else {
            // A task without a video is claimed at once with its id.
            sendSignReward(index);
        }
    }

    public final void startSignAdFlow() {
        // Scene 43 makes logAdInfo send nothing and makes onVideoClosed send the ad award.
        sceneType = 43;
        showRewardVideo(43);
    }

    /**
     * TargetApi is needed for checkSelfPermission. The only caller here is showCalendarDialog,
     * which returns below API 24.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void checkAndRequestPermission() {
        List<String> missing = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_CALENDAR);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_CALENDAR);
        }
        // With both calendar permissions already granted, reminders are scheduled at once.
        // Otherwise only the missing ones are requested with code 0x400, and
        // onRequestPermissionsResult continues the flow.
        if (missing.size() == 0) {
            onPermissonBack();
        } else {
            String[] permissions = new String[missing.size()];
            missing.toArray(permissions);
            requestPermissions(permissions, 0x400);
        }
    }

    public final boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false on the first denial. An empty array returns true.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public final void onPermissonBack() {
        scheduleReminders();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code also falls into the toast branch, as does any denial.
        if (requestCode == 0x400 && hasAllPermissionsGranted(grantResults)) {
            onPermissonBack();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请打开所需要的权限以便正常使用。", Toast.LENGTH_LONG).show();
        }
    }

    public final boolean hasCalendarAccess() {
        // Reports the stored flag set by scheduleReminders, not the current permission state.
        return PrefsUtils.isCalendarAdded();
    }

    public final void showCalendarDialog() {
        // Nothing is shown once reminders have been added or below API 24. The positive button
        // starts the permission check, and the neutral button only dismisses.
        if (hasCalendarAccess()) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("强烈建议打开日历提醒，不错过每一天签到，连续签到一年，秒到1000元现金！");
        builder.setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkAndRequestPermission();
            }
        });
        builder.setNeutralButton("取消", null);
        builder.show();
    }

    public interface OnTaskClickListener {
        /**
         * The first argument receives the task id from MyAdapter, not the row position.
         */
        void onTaskClick(int position, MSignData.TaskListItem item);
    }

    /**
     * Draws one row per task. The list reference is taken as given, so bindSignData removes
     * claimed tasks from it before building the adapter.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.SignViewHolder> {
        public List<MSignData.TaskListItem> tasks;
        public Context context;
        public OnTaskClickListener listener;

        public MyAdapter(List<MSignData.TaskListItem> data, Context context, OnTaskClickListener listener) {
            this.tasks = data;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull SignViewHolder holder, int position) {
            MSignData.TaskListItem task = tasks.get(position);

            // Watched days are clamped to num before the percent is taken, and num must be
            // non-zero. Example: num 7 with vtimes 9 gives 7 and 100; with vtimes 3 it gives 300/7
            // = 42 through integer division.
            int times = task.getVtimes() > task.getNum() ? task.getNum() : task.getVtimes();
            SignViewHolder.getProgressBar(holder).setProgress(times * 100 / task.getNum());
            if (task.getState() == 0) {
                // The remaining-days text uses num minus vtimes without the clamp.
                SignViewHolder.getButtonView(holder).setText("差" + (task.getNum() - task.getVtimes()) + "天");
                SignViewHolder.getButtonView(holder).setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else if (task.getState() == 1) {
                SignViewHolder.getButtonView(holder).setText("领取");
                SignViewHolder.getButtonView(holder).setBackgroundResource(R.drawable.dw_home_btn_do);
            } else if (task.getState() == 2) {
                SignViewHolder.getButtonView(holder).setText("已领取");
                SignViewHolder.getButtonView(holder).setBackgroundResource(R.drawable.dw_home_btn_undo);
            }
            // The listener is set on every bind because holders are recycled; each bind replaces
            // the listener left by the previous task.
            SignViewHolder.getButtonView(holder).setOnClickListener((view) -> {
                onItemClick(task, view);
            });

            SignViewHolder.getTitleView(holder).setText(task.getName());
            SignViewHolder.getContentView(holder).setText(task.getDesc());
            SignViewHolder.getCountView(holder).setText("第" + task.getNum() + "天");
        }

        private void onItemClick(MSignData.TaskListItem data, View view) {
            if (listener != null) {
                // The task id, not the adapter position, is passed as the first argument.
                listener.onTaskClick(data.getId(), data);
            }
        }

        @NonNull
        @Override
        public SignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
            return new MyAdapter.SignViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            if (tasks == null) return 0;
            return tasks.size();
        }

        public static class SignViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView contentView;
            public TextView buttonView;
            public TextView countView;
            public ProgressBar progressBar;

            public SignViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.sign_title);
                contentView = itemView.findViewById(R.id.sign_content);
                buttonView = itemView.findViewById(R.id.sign_btn);
                countView = itemView.findViewById(R.id.sign_count);
                progressBar = itemView.findViewById(R.id.progress);
            }

            public static TextView getContentView(SignViewHolder holder) {
                return holder.contentView;
            }

            public static TextView getCountView(SignViewHolder holder) {
                return holder.countView;
            }

            public static ProgressBar getProgressBar(SignViewHolder holder) {
                return holder.progressBar;
            }

            public static TextView getButtonView(SignViewHolder holder) {
                return holder.buttonView;
            }

            public static TextView getTitleView(SignViewHolder holder) {
                return holder.titleView;
            }


        }
    }

    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 10-pixel gap below every row and no other spacing.
            outRect.set(0, 0, 0, 10);
        }
    }

    public void loadSignInfo() {
        // Requests sign data with an empty BaseBean body; a success feeds bindSignData. onCreate
        // calls it, and so does each successful reward callback.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getSignInfo(getRequestBody(new BaseBean())), new SignInfoCallback(this));
    }

    public class SignInfoCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MSignData>> {
        private final SignAdActivity activity;

        public SignInfoCallback(SignAdActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignData> data) {
            // On failure or error the data is only logged. signLayout stays as it was, since only
            // bindSignData makes it visible.
            if (data.doesSuccess()) {
                LogUtil.debug(LOG_TAG, "getSignInfo 成功");
                signData = data.getData();
                bindSignData();
            } else {
                LogUtil.debug(LOG_TAG, "getSignInfo 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(LOG_TAG, "getSignInfo 失败");
        }
    }

    public final void bindSignData() {
        int todayStatus = signData.getSign().getUser().getIsSignToday();
        // Posts whether today is signed, so EventBus subscribers elsewhere can update.
        EventBus.getDefault().post(new ToggleBean(todayStatus == 1));
        int count = signData.getSign().getInfo().size();
        // Capped at 7 because itemBindings holds exactly seven cells.
        if (count > 7) {
            count = 7;
        }

        int days = signData.getSign().getUser().getIsSignDays();
        int bonus = signData.getSign().getUser().getSevenSignDays();
        String amount = "";
        int num = 0;
        // Finds the first task whose num exceeds the total sign days. Example: days 4 with tasks
        // at 3, 7 and 15 picks 7, so num is 3 and amount is that task's description. If no task
        // qualifies, num stays 0 and amount stays empty.
        for (int i = 0; i < signData.getTask_list().size(); i++) {
            MSignData.TaskListItem unFinishedSign = signData.getTask_list().get(i);
            if (days < unFinishedSign.getNum()) {
                num = unFinishedSign.getNum() - days;
                amount = unFinishedSign.getDesc();
                break;
            }
        }
        binding.day.setText(num + "天");
        binding.amount.setText(amount);
        showGuideIfNeeded(num, amount);

        for (int i = 0; i < count; i++) {
            MSignData.Info info = signData.getSign().getInfo().get(i);
            // Cells before the seven-day streak count are drawn as done. Type 3 has its own icon,
            // and the done tick replaces the day label and badge.
            if (i < bonus) {
                if (info.getType() == 3) {
                    itemBindings.get(i).day.setBackgroundResource(R.mipmap.icon_txj_do);
                } else {
                    if (info.getIs_ecpm() == 1) {
                        itemBindings.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                    } else {
                        itemBindings.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                    }
                }
                itemBindings.get(i).status.setVisibility(View.INVISIBLE);
                itemBindings.get(i).dayStatusDo.setVisibility(View.VISIBLE);
                itemBindings.get(i).dayStatus.setVisibility(View.INVISIBLE);
                itemBindings.get(i).des.setVisibility(View.INVISIBLE);
                itemBindings.get(i).count.setTextColor(getResources().getColor(R.color.color_sign_do));
            } else {
                // Pending cells show the day number, such as 3天 for index 2. A non-empty
                // right_icon becomes a badge, and the last cell (index 6) uses a different badge
                // background.
                if (info.getType() == 3) {
                    itemBindings.get(i).day.setBackgroundResource(R.mipmap.icon_txj);
                } else {
                    if (info.getIs_ecpm() == 1) {
                        itemBindings.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_un);
                    } else {
                        itemBindings.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_un);
                    }
                }
                itemBindings.get(i).status.setVisibility(View.INVISIBLE);
                itemBindings.get(i).dayStatusDo.setVisibility(View.INVISIBLE);
                itemBindings.get(i).dayStatus.setVisibility(View.VISIBLE);
                itemBindings.get(i).dayStatus.setText((i + 1) + "天");
                itemBindings.get(i).count.setTextColor(getResources().getColor(R.color.color_sign_undo));
                if (TextUtils.isEmpty(info.getRight_icon())) {
                    itemBindings.get(i).des.setVisibility(View.INVISIBLE);
                } else {
                    itemBindings.get(i).des.setText(info.getRight_icon());
                    if (i == 6) {
                        itemBindings.get(i).des.setBackgroundResource(R.mipmap.ic_sign_bg_more);
                    } else {
                        itemBindings.get(i).des.setBackgroundResource(R.mipmap.ic_sign_bg_normal);
                    }
                    itemBindings.get(i).des.setVisibility(View.VISIBLE);
                }
            }
        }

        // The strip stays hidden until the first successful load reaches this point.
        binding.signLayout.setVisibility(View.VISIBLE);

        // When today is signed, the button is set to unclickable with a done label; otherwise it
        // is made clickable again.
        if (signData.getSign().getUser().getIsSignToday() == 1) {
            binding.signBtn.setText("已完成");
            binding.signBtn.setBackgroundResource(R.drawable.dw_home_btn_undo);
            binding.signBtn.setClickable(false);
        } else {
            binding.signBtn.setText("去签到");
            binding.signBtn.setBackgroundResource(R.drawable.dw_home_btn_do);
            binding.signBtn.setClickable(true);
        }

        // Walks backwards so each removal does not shift indices not yet checked. This changes
        // signData's own list, so the adapter shows only tasks that are not yet claimed.
        for (int i = signData.getTask_list().size() - 1; i >= 0; i--) {
            if (signData.getTask_list().get(i).getState() == 2) {
                signData.getTask_list().remove(i);
            }
        }

        // A new adapter is built on every bind; its listener sends clicks through onTaskClicked,
        // which ignores tasks that are not claimable.
        MyAdapter adapter = new MyAdapter(signData.getTask_list(), this, (position, task) -> {
            onTaskClicked(position, task);
        });
        binding.recycler.setAdapter(adapter);
    }

    public void showTitleDialog(String msg, int scene) {
        // Opens the dialog activity with the message as its title and onlyShow set to false; the
        // result comes back under the shared request code.
        Intent intent = new Intent();
        intent.setClass(SignAdActivity.this, RewardDialogAdActivity.class);
        intent.putExtra("title", msg);
        intent.putExtra("scene", scene);
        intent.putExtra("onlyShow", false);
        startActivityForResult(intent, CONFIRM_REQUEST_CODE /*触发的是回调onActivityResult方法 */);
    }

    public void sendSignRequest(String uid) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // Needs signData to be loaded; the seven-day count chooses which day entry is claimed.
        int days = signData.getSign().getUser().getSevenSignDays();
        // The index is the count of consecutive bonus days, so the entry signed next is the first
        // one not yet marked done; with 2 days signed it sends the id of info[2]. After the last
        // day the cycle starts again at info[0].
        CSignSuccess signSuccess = new CSignSuccess(uid, signData.getSign().getInfo().get(days % signData.getSign().getInfo().size()).getId());
        ApiClient.getInstance().subscribe(apiService.sendSignAward(getRequestBody(signSuccess)), new SignSuccessCallback(this));
    }

    public class SignSuccessCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MSignSuccess>> {
        private final SignAdActivity activity;

        public SignSuccessCallback(SignAdActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignSuccess> data) {
            // Type 1 adds coins and type 3 adds to the withdrawable balance in RuntimeData. Any
            // other type adds nothing and keeps the previous rewardAmount. A success then reloads
            // the data, offers calendar reminders and arms the guide.
            if (data.doesSuccess()) {
                LogUtil.debug(LOG_TAG, "sendSignSuccess 成功");
                rewardType = data.getData().getType();
                if (data.getData().getType() == 1) {
                    RuntimeData.getInstance().addCoins(data.getData().getAmount());
                    rewardAmount = String.valueOf(data.getData().getAmount());
                } else if (data.getData().getType() == 3) {
                    RuntimeData.getInstance().addWithdrawable(data.getData().getAmount());
                    rewardAmount = String.valueOf(data.getData().getAmount());
                }
                activity.loadSignInfo();
                showCalendarDialog();
                showGuide = true;
            } else {
                LogUtil.debug(LOG_TAG, "sendSignSuccess 失败");
                // A server-side failure shows a dialog, while a network error only shows a toast.
                showTitleDialog("签到失败，请稍后再试", 6);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(LOG_TAG, "sendSignSuccess 失败");
            ToastUtil.showShort("签到失败，请稍后再试");
        }
    }

    public final void sendSignReward(int id) {
        // The id is a task id, from a direct claim or from taskIndex after a task video.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        CSignRPBean signRpBean = new CSignRPBean(id);
        ApiClient.getInstance().subscribe(apiService.signOutCash(getRequestBody(signRpBean)), new SignRewardCallback(this));
    }

    public class SignRewardCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MSignRPBean>> {
        private final SignAdActivity activity;

        public SignRewardCallback(SignAdActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignRPBean> data) {
            // On success the money is sent to the result screen as rp with scene 6 and the data is
            // reloaded. On failure the server's own message is shown in the dialog.
            if (data.doesSuccess()) {
                LogUtil.debug(LOG_TAG, "sendFinish 成功");
                Intent resultIntent = new Intent();
                resultIntent.setClass(SignAdActivity.this, RewardAdFullActivity.class);
                resultIntent.putExtra("rp", data.getData().getMoney());
                resultIntent.putExtra("scene", 6);
                startActivityForResult(resultIntent, CONFIRM_REQUEST_CODE /*触发的是回调onActivityResult方法 */);
                activity.loadSignInfo();
            } else {
                LogUtil.debug(LOG_TAG, "sendFinish 失败");
                showTitleDialog(data.getMsg(), 6);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(LOG_TAG, "sendFinish 失败");
        }
    }

    public final void sendVideoAward(String uid) {
        // Reports a scene-21 video with the ad id, without the wait dialog. The result is only
        // logged; the cash itself comes from sendSignReward when the video closes.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        CTaskSceneBean taskBean = new CTaskSceneBean(21, uid);
        ApiClient.getInstance().subscribe(apiService.getZpAdReward(getRequestBody(taskBean)), new VideoTaskCallback(this, false));
    }

    public class VideoTaskCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MAdSuccess>> {
        private final SignAdActivity activity;

        public VideoTaskCallback(SignAdActivity a, boolean showDialog) {
            super(showDialog);
            activity = a;
        }

        @Override
        public void onSuccess(BaseResultBean<MAdSuccess> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(LOG_TAG, "sendVideoAward 成功");
            } else {
                LogUtil.debug(LOG_TAG, "sendVideoAward 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(LOG_TAG, "sendVideoAward 失败");
        }
    }

    public final void sendAdAward(String uid, int scene) {
        // Claims the scene-43 reward for the ad id through a different endpoint from the sign
        // award.
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        CAdAwardCreate request = new CAdAwardCreate(uid, scene);
        ApiClient.getInstance().subscribe(apiService.createAdAward(getRequestBody(request)), new VideoAwardCallback(this));
    }

    public class VideoAwardCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MAdAwardCreate>> {
        private final SignAdActivity activity;

        public VideoAwardCallback(SignAdActivity a) {
            super();
            activity = a;
        }

        @Override
        public void onSuccess(BaseResultBean<MAdAwardCreate> data) {
            if (data.doesSuccess()) {
                LogUtil.debug(LOG_TAG, "sendNumVideoLooked 成功");
                // Both gold and txq_num are added to RuntimeData even when one is zero. The data
                // is reloaded and the result screen opens with both as strings and scene 43. A
                // failure is only logged.
                long coin = data.getData().getGold();
                long txq = data.getData().getTxq_num();
                RuntimeData.getInstance().addCoins(data.getData().getGold());
                RuntimeData.getInstance().addWithdrawable(data.getData().getTxq_num());
                activity.loadSignInfo();
                Intent resultIntent = new Intent();
                resultIntent.setClass(SignAdActivity.this, RewardAdFullActivity.class);
                resultIntent.putExtra("coin", String.valueOf(coin));
                resultIntent.putExtra("txq", String.valueOf(txq));
                resultIntent.putExtra("scene", 43);
                startActivityForResult(resultIntent, CONFIRM_REQUEST_CODE /*触发的是回调onActivityResult方法 */);
            } else {
                LogUtil.debug(LOG_TAG, "onStepVideoBack 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.debug(LOG_TAG, "sendVideoLooked 失败");
        }
    }
}
