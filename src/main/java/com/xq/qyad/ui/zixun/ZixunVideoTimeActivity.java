/*
 * Runs a timed video-swiping task: a draw-feed widget fills the screen, and forward swipes earn
 * watch time toward a target from the launching intent. Page-change and ad-show events from the
 * widget reach onDpPositionChanged and onDpAdPositionChanged, which update the shared swipe, ad
 * and no-ad counters. Each forward swipe past the first page starts a short CountDownTimer that
 * adds to watchedSeconds, and stopping it reports the total through sendFinish. Swipe and ad
 * counts are reported in batches by sendDPCountToServer, whose observer restores them on failure.
 * Too many forward swipes without an ad show an overlay and report a no-ad event instead.
 */
package com.xq.qyad.ui.zixun;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.dt.CTaskVideoTime;
import com.xq.qyad.bean.video.CVideoCountBean;
import com.xq.qyad.databinding.ActivityZixunVideoTimeBinding;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;
import app.api.ApiClient;
import app.api.ApiService;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;
import java.util.Map;

/**
 * 时间视频滑动
 */
public class ZixunVideoTimeActivity extends BaseActivity {
    public ActivityZixunVideoTimeBinding binding;

    public Handler handler = new Handler();
    /**
     * Replaced in onCreate by the intent's allNum extra, which defaults to 5.
     */
    public int allNum = 600; // 总时长（秒）
    /**
     * Cumulative seconds credited for this task, seeded from the intent's num extra; sendFinish
     * always reports this running total, not a delta.
     */
    public int watchedSeconds = 0;
    public int rewardTime = 0;
    /**
     * Forward swipes since the last ad show; reset to 0 in onDpAdPositionChanged and compared
     * against noAdThreshold before each increment.
     */
    public int noAdSwipeCount; // 记录连续无广告次数
    public int noAdThreshold = 10; // 达到无广告阈值
    public int progress = 0;
    /**
     * Set while a CountDownTimer window runs, so startCountdown ignores further swipes until
     * pauseCountdown clears it.
     */
    public boolean isCountingDown; // 控制是否已经开始倒计时

    public long taskId; // 任务ID

    public boolean isProgressVisible = false;
    /**
     * Started by startProgress at 30. After one second it shows 60 and reposts. After two seconds
     * progress reaches 90, which is at least 70, so the bar is pinned at 85 and the loop stops.
     * The bar then stays until hideProgress.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            progress += 30;
            if (progress >= 70) {
                binding.progress.setProgress(85);
            } else {
                binding.progress.setProgress(progress);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Evaluated while the object is constructed, when allNum is still 600, so it is 605000 ms
     * whatever allNum the intent later supplies.
     */
    public long progressTimeoutMillis = (allNum * 1000) + 5000;

    // 定时器，统计时间
    public CountDownTimer countDownTimer;

    /**
     * Last page position reported by the widget, whether the move was forward or back.
     */
    public int currentPosition;

    /**
     * Forward swipes not yet reported; sendDPCountToServer subtracts what it sends and
     * SendDpCountCallback adds it back on failure.
     */
    public int totalTimes; // 总次数
    /**
     * Ad shows counted by onDpAdPositionChanged and not yet reported, with the same
     * subtract-then-restore handling.
     */
    public int totalAdTimes; // 总有效广告次数

    /**
     * Highest page position seen; starting at -1 makes the first page, position 0, count as a
     * forward swipe.
     */
    public int currentEffectivePosition = -1; // 当前有效位置

    /**
     * Kept so onPause, onResume and onDestroy can reach the widget's fragment.
     */
    public IDPWidget idpWidget;

    /**
     * Reads the task settings from the intent with defaults taskId 0, allNum 5, num 0, noAdNum 10
     * and time 5. The binding must be inflated and set before bindListeners, initDrawWidget and
     * startProgress, which all touch its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun_video_time);
        binding = ActivityZixunVideoTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        QMUIStatusBarHelper.translucent(this);

        // 获取任务
        taskId = getIntent().getLongExtra("taskId", 0L);

        // 总任务秒数
        allNum = getIntent().getIntExtra("allNum", 5);
        watchedSeconds = getIntent().getIntExtra("num", 0);
        // 无广告 阈值
        noAdThreshold = getIntent().getIntExtra("noAdNum", 10);
        rewardTime = getIntent().getIntExtra("time", 5);

        bindListeners();

        initDrawWidget();

        startProgress();

        // 初始显示剩余时间
        binding.dpDesTv1.setText(formatDuration(allNum - watchedSeconds));
        binding.dpNumTv.setText("上滑继续");

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Guarded by isProgressVisible, so repeated calls, such as every return to page 0, cancel the
     * updater and hide the bar only once.
     */
    public final void hideProgress() {
        if (isProgressVisible) {
            handler.removeCallbacks(progressUpdater);
            if (binding.progress != null) {
                binding.progress.setVisibility(View.GONE);
            }
            isProgressVisible = false;
        }
    }

    /**
     * Called instead of starting a countdown once the no-ad limit is hit, and the overlay hides
     * itself after 3000 ms through showAwardDialog. Each call reports one no-ad event. Because
     * noAdSwipeCount stays at the threshold, every further forward swipe without an ad shows the
     * overlay and reports again.
     */
    public final void errorNoADToShow() {
        LogUtil.log("ZixunVideoTimeActivity", "errorNoADToShow");
        binding.dpErrorTip.setText("您看的太频繁了！");
        binding.dpErrorAward.setText("您现在滑视频太多了，\n请今日晚些再来滑视频领奖吧！");
        binding.dpErrorLayout.setVisibility(View.VISIBLE);
        showAwardDialog(3000);

        // 上报一次无广告
        sendDPNoADCountToServer(1);
    }

    // 格式化时长
    public final String formatDuration(int totalSeconds) {
        // Values up to 60 are shown in seconds alone, so 60 gives 60 seconds and negative input
        // also lands here. Above that the value splits into minutes and seconds, e.g. 125 gives 2
        // minutes 5 seconds and 120 gives 2 minutes with no seconds part.
        if (totalSeconds <= 60) {
            return totalSeconds + "秒";
        } else {
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            return seconds == 0 ? minutes + "分钟" : minutes + "分" + seconds + "秒";
        }
    }

    /**
     * With the default threshold 10, swipes one to ten raise noAdSwipeCount from 0 to 10, and the
     * eleventh forward swipe without an ad is the first to hit the limit.
     */
    public final boolean isNoAdLimitReached() {
        return noAdSwipeCount >= noAdThreshold;
    }

    /**
     * 初始化 Draw
     */
    public final void initDrawWidget() {
        // The built widget's listener turns page changes and ad shows into calls to
        // onDpPositionChanged and onDpAdPositionChanged; its other callbacks only log.
        idpWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                // 底部广告偏移
                .adOffset(49)
                // 内容类型
                .drawContentType(1)
                // 进度条样式
                .progressBarStyle(2)
                // 隐藏关闭按钮
                .hideClose(true, null)
                // 是否开启引导交互
                .showGuide(false)
                // 是否使用刷新功能
                .enableRefresh(false)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        // 接口请求开始方法
                        LogUtil.log("ZixunVideoTimeActivity", "onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        // 接口请求成功方法
                        LogUtil.log("ZixunVideoTimeActivity", "onDPRequestSuccess");
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String,
                            Object> map) {
                        // 接口请求失败方法
                        LogUtil.log("ZixunVideoTimeActivity", "onDPRequestFail");
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> extraData) {
                        // 点击头像方法
                        LogUtil.log("ZixunVideoTimeActivity", "onDPClickAvatar");
                    }

                    @Override
                    public void onDPClickLike(boolean like, Map<String, Object> extraData) {
                        // 用户点赞或取消点赞时回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPClickLike");
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> extraData) {
                        // 点击昵称方法
                        LogUtil.log("ZixunVideoTimeActivity", "onDPClickAuthorName");
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> extraData) {
                        // 用户点击评论按钮回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPClickComment");
                    }

                    @Override
                    public void onDPClickShare(Map<String, Object> extraData) {
                        // 用户点击分享按钮回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPClickShare " +
                                extraData.toString());
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        // 用户播放视频时回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPVideoPlay");
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        // 用户暂停视频时回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPVideoPause");
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        // 用户继续播放视频时回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPVideoContinue");
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        // 用户观看完视频时回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPVideoOver");
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        // 视频结束播放回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPVideoCompletion: ");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        // 页面切换回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPPageChange: " + position);

                        // Returning to the first page hides the loading bar before the position is
                        // handled.
                        if (position == 0) {
                            // 重置
                            hideProgress();
                        }
                        // Runs for every page change, including backward ones, so currentPosition
                        // always tracks the visible page.
                        onDpPositionChanged(position);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        // 下拉刷新回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClose() {
                        // 用户点击关闭按钮回调
                        LogUtil.log("ZixunVideoTimeActivity", "onDPClose");
                    }

                    @Override
                    public void onDPPageStateChanged(DPPageState pageState) {
                        // SDK 内部状态回调
                        LogUtil.log("ZixunVideoTimeActivity",
                                "onDPPageStateChanged pageState = " + pageState.toString());
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        super.onDPAdRequest(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdRequest");
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        super.onDPAdRequestSuccess(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdRequestSuccess");
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        super.onDPAdRequestFail(code, msg, map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdRequestFail");
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        super.onDPAdFillFail(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdFillFail");
                    }

                    // Each ad show is logged with its full payload and then counted through
                    // onDpAdPositionChanged, which also clears the no-ad streak.
                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        super.onDPAdShow(map);

                        StringBuffer stringBuffer = new StringBuffer();
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            System.out.println(entry.getKey());
                            System.out.println(entry.getValue());
                            stringBuffer.append("（" + entry.getKey() + " == " + entry.getValue().toString() + "）");
                        }

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdShow：" + stringBuffer.toString());

                        // 广告显示
                        onDpAdPositionChanged();
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        super.onDPAdClicked(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdClicked");
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        super.onDPAdPlayStart(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdPlayStart");
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        super.onDPAdPlayComplete(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdPlayComplete");
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> map) {
                        super.onDPAdPlayContinue(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdPlayContinue");
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> map) {
                        super.onDPAdPlayPause(map);

                        LogUtil.log("ZixunVideoTimeActivity", "onDPAdPlayPause");
                    }
                }));

        // Fragment 实例
        Fragment mDrawFragment = idpWidget.getFragment();
        // Fragment 切换
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace swaps whatever is in dp_act_container for the widget's fragment; the
        // FragmentManager carries out the committed transaction asynchronously.
        mFragmentTransaction.replace(R.id.dp_act_container, mDrawFragment);
        mFragmentTransaction.commit();
    }

    /**
     * The back button goes through onBackPressed, so it takes the same exit path as the system
     * back key.
     */
    public final void bindListeners() {
        // 绑定返回按钮的点击事件
        binding.back.setOnClickListener(view -> onBackClick(view));
    }

    // 广告展示时统计有效广告次数
    public final void onDpAdPositionChanged() {
        LogUtil.log("ZixunVideoTimeActivity", "onDPAdPositionChanged");
        LogUtil.log("ZixunVideoTimeActivity", "onDPAdPositionChanged " +
                "mCurrentEffectivePosition = " + currentEffectivePosition);
        LogUtil.log("ZixunVideoTimeActivity", "onDPAdPositionChanged " +
                "mCurrentPosition = " + currentPosition);

        // currentEffectivePosition only ever rises to the highest position seen, and
        // currentPosition never exceeds it, so this holds after any page change. Before the first
        // change, -1 >= 0 fails and the ad is not counted.
        if (currentEffectivePosition >= currentPosition) {
            // 只有上滑才会 加 1
            totalAdTimes++;

            LogUtil.log("ZixunVideoTimeActivity", "onDPAdPositionChanged " +
                    "广告有效次数+1 = " + totalAdTimes);
        }

        // Any ad show, counted or not, restarts the no-ad streak.
        noAdSwipeCount = 0;

    }

    /**
     * A position above the highest seen is a forward swipe: it raises the high mark, counts a
     * swipe, may flush counts, checks the no-ad limit and starts timing. Lower or equal positions
     * only update currentPosition. For example, moving 0, 1, 2, 1, 3 counts four forward swipes
     * and treats the move back to 1 as backward.
     */
    public final void onDpPositionChanged(int newPosition) {


        LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged ");

        LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged " +
                "mCurrentPosition = " + newPosition);

        LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged " +
                "上一次 mCurrentEffectivePosition = " + currentEffectivePosition);

        currentPosition = newPosition;

        // 滑动检测: 上滑
        if (newPosition > currentEffectivePosition) {
            currentEffectivePosition = newPosition;

            totalTimes++;

            LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged 上滑");
            LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged mCurrentEffectivePosition = " +
                    currentEffectivePosition);
            LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged mTotalTimes = " + totalTimes);

            // Once five swipes are pending the counts are flushed, and the report subtracts them
            // so totalTimes becomes 0 unless a failed reply adds them back. The flush happens
            // before the no-ad check, even on a swipe that then hits the limit.
            if (totalTimes >= 5) {
                LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged mTotalADTimes > 5 上报");
                sendDPCountToServer(totalTimes, totalAdTimes);
            }

            // 检查无广告状态
            if (isNoAdLimitReached()) {
                LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged " +
                        "今日广告没有返回了 不开始计时");
                errorNoADToShow();
                return;
            } else {
                // The streak grows only on forward swipes that pass the limit check.
                noAdSwipeCount++;
            }

            // Position 0 is the first page, which counts as a swipe but starts no timer; only
            // later pages earn watch time.
            if (currentEffectivePosition > 0) {
                startCountdown();
            }

        } else {
            // 处理滑动下 不计时
            LogUtil.log("ZixunVideoTimeActivity", "onDPPositionChanged " +
                    "下滑，不做操作");
        }
    }

    // 退出页面
    public final void exitPage() {
        finish(); // 关闭当前 Activity
    }

    // 发送点击数
    public final void sendDPCountToServer(int dpcount, int dpAdCount) {
        // Subtracting before the request keeps a later flush from sending the same swipes again
        // while this one is pending; SendDpCountCallback adds them back on failure. E.g. with 7
        // swipes and 2 ads pending, sending (7, 2) leaves both at 0 until the reply.
        LogUtil.log("ZixunVideoTimeActivity", "sendDPCountToServer dpcount = " +
                dpcount + ",dpAdCount = " + dpAdCount);

        // 在发起请求前 先清空
        totalTimes = totalTimes - dpcount;
        totalAdTimes = totalAdTimes - dpAdCount;

        // 上报给服务器
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                service.reportBrushVideo(getRequestBody(new CVideoCountBean(dpcount, dpAdCount))),
                new SendDpCountCallback(this, false, dpcount, dpAdCount));
    }

    // 发送无广告 次数
    public final void sendDPNoADCountToServer(int dpNoAdCount) {
        LogUtil.log("ZixunVideoTimeActivity", "sendDPNoADCountToServer dpNoAdCount = " +
                dpNoAdCount);

        // 上报给服务器
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // Uses the same reportBrushVideo endpoint as the swipe report, with the one-argument
        // CVideoCountBean, and touches no counters.
        ApiClient.getInstance().subscribe(
                service.reportBrushVideo(getRequestBody(new CVideoCountBean(dpNoAdCount))),
                new SendNoAdCountCallback(this, false));
    }

    // 统计看视频时间
    public final void sendFinish() {
        // Reports taskId with the cumulative watchedSeconds, so repeated calls resend the running
        // total. Called when a countdown stops and when the target is reached.
        LogUtil.log("ZixunVideoTimeActivity", "已经看了时长 (发送)= " + watchedSeconds);

        // 上报给服务器
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                service.getBallTimesNum(getRequestBody(new CTaskVideoTime(taskId, watchedSeconds))),
                new SendFinishCallback(this, false));
    }

    /**
     * Starts the loading bar at 30 and hands it to restartProgress, which schedules
     * progressUpdater.
     */
    public final void startProgress() {
        isProgressVisible = true;
        progress = 30;
        restartProgress();
    }

    /**
     * Each call opens a five-second window of one-second ticks, each adding a second to
     * watchedSeconds, so one swipe earns roughly five seconds. Calls while a window runs return
     * early. If the target is already met, no timer starts and the completion texts are shown.
     */
    public final void startCountdown() {
        if (isCountingDown) {
            return;
        }

        // 判断是否达到时间
        if (allNum <= 0 || watchedSeconds >= allNum) {
            binding.dpDesTv.setText("任务完成");
            binding.dpDesTv1.setText("返回领奖");
            binding.dpNumTv.setText("得奖励");
            return;
        }

        // 更新 剩余时间
        binding.dpDesTv1.setText(formatDuration(allNum - watchedSeconds));

        // The flag is set before the timer starts, so a swipe arriving during the window sees it.
        isCountingDown = true;
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With allNum 5 and num 3, the first tick makes this 4 and the label shows 1
                // second left; the second tick reaches 5 and completes the task.
                watchedSeconds++;

                LogUtil.log("ZixunVideoTimeActivity", "已经看了时长 = " + watchedSeconds);

                // 更新 剩余时间
                binding.dpDesTv1.setText(formatDuration(allNum - watchedSeconds));

                // 更新UI显示剩余时间
                if (watchedSeconds >= allNum) {
                    // pauseCountdown runs before the completion texts are set because it resets
                    // dpNumTv to its swipe hint, and the texts written after it must win.
                    sendFinish();

                    pauseCountdown();
                    // 任务完成
                    binding.dpDesTv.setText("任务完成");
                    binding.dpDesTv1.setText("返回领奖");
                    binding.dpNumTv.setText("得奖励");
                }
            }

            @Override
            public void onFinish() {

                // When the window runs out, pauseCountdown cancels it, reports the total and
                // clears isCountingDown, so the next forward swipe can open a new window.
                pauseCountdown();

                binding.dpDesTv1.setText(formatDuration(allNum - watchedSeconds));
            }
        }.start();
        // 提示用户
        binding.dpNumTv.setText("得奖励");
    }

    /**
     * Removing any pending updater first keeps a single progress loop, so calling this twice does
     * not make the bar advance twice as fast.
     */
    public final void restartProgress() {
        handler.removeCallbacks(progressUpdater);
        binding.progress.setProgress(progress);
        binding.progress.setVisibility(View.VISIBLE);
        handler.postDelayed(progressUpdater, 1000);
    }

    /**
     * Created lazily by showAwardDialog and cleared in onDestroy.
     */
    public Handler awardDialogHandler;

    /**
     * Hides the no-ad overlay with INVISIBLE, so it keeps its layout space.
     */
    public Runnable hideAwardRunnable = new Runnable() {
        @Override
        public void run() {
            binding.dpErrorLayout.setVisibility(View.INVISIBLE);
        }
    };

    // 延时隐藏提示弹窗
    public final void showAwardDialog(long time) {
        LogUtil.log("ZixunVideoTimeActivity", "startAwardDialogAnim time = " + time);
        // Cancelling the pending hide before reposting means the latest call's delay wins: two
        // calls 1 second apart with 3000 ms hide the overlay 3 seconds after the second.
        if (awardDialogHandler == null) {
            awardDialogHandler = new Handler();
        } else {
            // 清理未完成的回调
            awardDialogHandler.removeCallbacks(hideAwardRunnable);
        }
        awardDialogHandler.postDelayed(hideAwardRunnable, time);
    }

    // 停止倒计时并同步时长
    public final void pauseCountdown() {
        // Only a running timer is cancelled and reported, so calling this with no timer, as
        // onPause may, sends nothing and only resets the hint text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

            // 同步阅读进度
            sendFinish();
            isCountingDown = false; // 停止标记
        }

        // 提示用户
        binding.dpNumTv.setText("上滑继续");
    }

    // 监听返回键点击事件
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 重写 退出页面
        exitPage();
    }

    @Override
    public void onDestroy() {
        // Drops the widget reference and cancels any pending overlay hide, so it does not run
        // after the screen is gone.
        super.onDestroy();

        if (idpWidget != null) {
            idpWidget = null;
        }

        if (awardDialogHandler != null) {
            awardDialogHandler.removeCallbacks(hideAwardRunnable);
            awardDialogHandler = null;
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen stops and reports the timer, flushes pending swipe and ad counts when
        // any remain, and hides a visible no-ad overlay at once rather than after its delay.
        super.onPause();
        pauseCountdown();

        if (idpWidget != null) {
            // The widget's fragment is paused explicitly here and resumed in onResume.
            if (idpWidget.getFragment() != null) {
                LogUtil.log("ZixunVideoTimeActivity", "mIDPWidget onPause");
                idpWidget.getFragment().onPause();
            }

            // 判断广告信息
            if (totalTimes > 0 || totalAdTimes > 0) {
                // 发送有效广告次数
                LogUtil.log("ZixunVideoTimeActivity", "onFragmentPause " +
                        "mTotalADTimes 上报");

                // This flush also sends counts below the five-swipe threshold, e.g. 3 swipes and 1
                // ad, so they are not held back while the screen is paused.
                sendDPCountToServer(totalTimes, totalAdTimes);
            }
        }

        // 取消 领奖弹窗
        if (awardDialogHandler != null) {
            if (binding.dpErrorLayout.getVisibility() == View.VISIBLE) {
                binding.dpErrorLayout.setVisibility(View.INVISIBLE);

                awardDialogHandler.removeCallbacks(hideAwardRunnable);
            }
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause by resuming the widget's fragment; the countdown does not restart until
        // the next forward swipe.
        super.onResume();

        if (idpWidget != null) {
            if (idpWidget.getFragment() != null) {
                LogUtil.log("ZixunVideoTimeActivity", "mIDPWidget onResume");
                idpWidget.getFragment().onResume();
            }
        }
    }
}
