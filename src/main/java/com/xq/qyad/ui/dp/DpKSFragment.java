/*
 * Drives a short-video feed page built on the KsAdSDK content page and turns viewing into
 * server-tracked reward rounds. The SDK's play-start callback feeds onDpPositionChanged and
 * onDpAdPositionChanged. These count upward swipes and ad views, then start either a fixed
 * countdown (count task, viewType 1) or a five-second viewing timer (duration task, viewType 2).
 * When a timer ends, addEffectiveCount posts progress; a reply with state 2 leads to sendAward,
 * then to the slide-in/slide-out award banner, and finally to resetAwardStateAll loading the next
 * round. Sign-in and withdrawal-intro dialogs open and close with combined move, scale and fade
 * animations, and one lazily created Handler schedules the delayed hiding of banners. Nearly all
 * state lives in public fields that the separate callback classes write directly.
 */
package com.xq.qyad.ui.dp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.hzrslkj.zlw.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.sign.CSignVideo;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.video.CVideoCountBean;
import com.xq.qyad.bean.video.CVideoTimeInfo;
import com.xq.qyad.bean.video.MVideoInfo;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.databinding.FragmentDpVideoBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;

import app.launch.AdConfig;
import app.common.Analytics;
import app.core.base.helper.DpAdManager;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;
import app.api.ApiClient;
import app.api.ApiService;

import java.util.ArrayList;
import java.util.Calendar;

public class DpKSFragment extends BaseFragment {

    /**
     * Created by loadContentPage during initViews. replaceContentFragment reads its fragment, so
     * it must be loaded before showContentPage runs.
     */
    public KsContentPage contentPage;

    /**
     * Number of upward swipes that came sooner than countdownMillis after the previous one.
     * checkShortTimeDialog clears it after showing the error, or at once when the task is not a
     * count task.
     */
    public int shortTimeCount;

    public View rootView;

    public FragmentDpVideoBinding binding;

    public TextView titleText;
    public TextView subtitleText;
    public TextView numText;
    public RelativeLayout signLayout;
    public RelativeLayout signDialogLayout;

    public RelativeLayout numLayout;
    public RelativeLayout numDialogLayout;

    public View maskView;

    public ImageView numDialogCloseView;

    public RelativeLayout awardDialogLayout;

    public TextView awardDialogText;

    public RelativeLayout firstLayout;

    public RelativeLayout errorLayout;

    /**
     * Null until SignInfoCallback succeeds. onSignEntryClick and showSignIfUnsigned test it before
     * reading it.
     */
    public MSignData signData;

    /**
     * 允许连续观看的非广告视频次数上限
     */
    public int notAdVideoLimit = 1;
    /**
     * 连续观看的非广告视频次数，出现广告时置零
     */
    public int notAdVideoCount;
    /**
     * Daily min and max totals from VideoInfoCallback. fillNumDialog uses the "可领" wording when
     * both pairs match and the "最高领" wording otherwise.
     */
    public int totalMinTxqNum;
    public int totalMaxTxqNum;
    /**
     * When true, refreshDisplayText, fillNumDialog and onDpPositionChanged all treat the day as
     * finished, and no timer is started.
     */
    public boolean todayDone;
    /**
     * Rounds left today. VideoInfoCallback sets it and SendAwardCallback lowers it by one per
     * successful award. At 0 or below, swipes no longer start a timer.
     */
    public int remainingRewardCount;
    /**
     * Swipes still needed in the current count round. At 1 the interval check is skipped and the
     * shorter tickIntervalMillis timer is used.
     */
    public int remainingSwipeTimes;
    /**
     * Compared with remainingSwipeTimes: when the two are equal, no swipe has counted yet this
     * round, so the title reads 上滑 instead of 再滑.
     */
    public int currentTimes;
    /**
     * Round state from the server. 2 makes the callbacks call sendAward, 3 is set when the award
     * banner slides in, and resetAwardStateAll sets 1.
     */
    public int state;
    public int txqNum;
    public int awardCoins;
    /**
     * The next round's reward, held aside by SendAwardCallback so the banner and counter still
     * show the current one. resetAwardStateAll copies these into txqNum and awardCoins.
     */
    public int nextTxqNum;
    public int nextCredits;
    /**
     * Server record id sent with every progress and award request. After an award it is replaced
     * by the next round's id.
     */
    public String logId;
    public int totalRound;
    public int totalMaxCredits;
    public int totalMinCredits;

    /**
     * Lets onResume skip the refetch on the first resume, because onViewCreated has already
     * requested both payloads.
     */
    public boolean firstResume = true;
    public ArrayList<RelativeLayout> signDayLayouts = new ArrayList<>();
    /**
     * Duration in milliseconds shared by every part of the sign and withdrawal-intro dialog
     * animations.
     */
    public int animDuration = 500;
    /**
     * True while a CountDownTimer is running. startViewCountDown returns early when it is set,
     * while startCountDown cancels the running timer and starts a new one.
     */
    public boolean counting;
    public CountDownTimer countDownTimer;

    /**
     * 1-次数任务，2-时长任务
     */
    public int viewType;
    /**
     * Seconds still to watch in a duration round. It drops by one on each timer tick and is
     * replaced by each server reply.
     */
    public int remainingViewSeconds;

    /**
     * Latest feed position reported by the SDK. onDpAdPositionChanged compares it with
     * currentEffectivePosition.
     */
    public int currentPosition;
    /**
     * Position at which the most recent timer was started.
     */
    public int startTimePos;
    /**
     * Highest feed position counted so far; -1 means nothing has played yet. The SDK listener
     * ignores items at or before this position, so each position is counted at most once.
     */
    public int currentEffectivePosition = -1;

    /**
     * Created lazily by the three schedule methods and set to null in onDestroy. One Handler
     * serves all three runnables.
     */
    public Handler handler;

    /** 次数任务中两次上滑之间需满足的间隔（毫秒） */
    public long countdownMillis = 5000L;
    /** 时长任务中本轮已计时的秒数 */
    public int tickCount;
    /** 间隔不足的上滑达到此次数后展示提示 */
    public int toastThreshold = 1;

    /**
     * Time in milliseconds of the last counted upward swipe. 0 means there is no reference yet, so
     * the next swipe only records the time without an interval check.
     */
    public long lastChangeTime;

    /**
     * Posted by scheduleAwardDialog to run the next step of the award banner animation.
     */
    public Runnable awardDialogRunnable = new Runnable() {
        @Override
        public void run() {
            animateAwardChange();
        }
    };

    /**
     * Posted by postFirstAwardDelay to hide the first-time tip.
     */
    public Runnable firstAwardRunnable = new Runnable() {
        @Override
        public void run() {
            rootView.findViewById(R.id.dp_first_layout)
                    .setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Posted by postErrorDialogDelay to hide the error banner.
     */
    public Runnable errorRunnable = new Runnable() {
        @Override
        public void run() {
            rootView.findViewById(R.id.dp_error_layout).setVisibility(View.INVISIBLE);
        }
    };

    /** 奖励到账动画进行中 */
    public boolean awardAnimRunning;
    /** 观看次数超过此值时上报 */
    public int brushThreshold = 5;
    /** 总观看次数 */
    public int totalSwipeCount;
    /** 有效广告次数 */
    public int adEffectiveCount;
    /**
     * Raised by AddEffectiveAdCallback for count tasks only.
     */
    public int effectiveSwipeCount;
    /** 最后一次上滑的倒计时时长（毫秒） */
    public long tickIntervalMillis = 1000L;

    /**
     * 到账弹窗动画状态：1=待滑入, 3=待滑出
     */
    public int awardAnimState;

    /**
     * 上报观看次数和有效广告次数，失败时回补
     */
    public final void sendDPCountToServer(int dpCount, int adCount) {
        // The counters are lowered before the request, so swipes made while it is in flight start
        // a new batch. SendCountCallback adds the sent amounts back on failure. Example: totals 6
        // and 2 drop to 0 and 0; if the report fails after one more swipe, the totals become 7 and
        // 2.
        LogUtil.d("DpKSFragment", "sendDPCountToServer dpcount = " + dpCount + ",dpAdCount = " + adCount);
        totalSwipeCount -= dpCount;
        adEffectiveCount -= adCount;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.reportBrushVideo(buildRequestBody(new CVideoCountBean(dpCount, adCount))),
                new SendCountCallback(this, false, dpCount, adCount));
    }

    /**
     * 上报无广告视频次数
     */
    public final void sendDPNoADCountToServer(int noADCount) {
        LogUtil.d("DpKSFragment", "sendDPNoADCountToServer dpNoAdCount = " + noADCount);
        // Sends the no-ad views through the same reportBrushVideo endpoint, using the
        // single-argument bean. The callback only logs, so a failed report is not sent again.
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.reportBrushVideo(buildRequestBody(new CVideoCountBean(noADCount))),
                new SendNoAdCountCallback(this, false));
    }

    /**
     * 提交有效观看到服务器；时长任务附带本轮计时秒数
     */
    public final void addEffectiveCount(int time) {
        LogUtil.d("DpKSFragment", "addEffectiveAdCount");
        // tickCount is cleared before the request, so a later onPause does not resend the same
        // seconds.
        tickCount = 0;
        ApiService ks = ApiClient.getInstance().create(ApiService.class);

        CVideoTimeInfo data;
        // Count tasks send only the record id. Duration tasks also send the seconds watched: 5
        // after a full window, fewer when the timer ended early or the page paused.
        if (viewType == 1) {
            data = new CVideoTimeInfo(logId);
        } else {
            data = new CVideoTimeInfo(logId, time);
        }

        ApiClient.getInstance().subscribe(ks.getBrushPlusTimes(buildRequestBody(data)), new AddEffectiveAdCallback(this, false));
    }

    /**
     * 记录今天的日期，当天不再自动弹出提现介绍页
     */
    public final void saveSignDay() {
        // Stores only the day of month. isSignedToday compares with the same stored value, and
        // once they match checkEntryState stops opening the withdrawal intro for the rest of the
        // day.
        Calendar cal = Calendar.getInstance();
        int today = cal.get(Calendar.DAY_OF_MONTH);
        PrefsUtils.setDpNumLayoutShowDay(today);
    }

    /**
     * 到账弹窗滑入/滑出动画（awardAnimState: 1=滑入, 3=滑出）
     */
    public final void animateAwardChange() {
        LogUtil.d("DpKSFragment", "awardAnimChanged ");
        LogUtil.d("DpKSFragment", "awardAnimChanged ");
        int[] location;
        TranslateAnimation translateIn;
        // State 1 slides the banner in and state 3 slides it out. Each end callback sets the other
        // state, so each award runs one in-then-out cycle.
        if (awardAnimState == 1) {
            location = new int[2];
            this.awardDialogLayout.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int lw = this.awardDialogLayout.getWidth();
            int lh = this.awardDialogLayout.getHeight();
            // 从屏幕上方滑入
            translateIn = new TranslateAnimation(0.0F, 0.0F, -y - lh, 0.0F);
            translateIn.setDuration(500L);
            translateIn.setFillAfter(true);
            translateIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // State 3 is set before refreshDisplayText, so the counter shows 已发放 with the
                    // reward while the banner is on screen.
                    DpKSFragment.this.state = 3;
                    refreshDisplayText();
                    awardDialogLayout
                            .setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    awardAnimState = 3;
                    awardDialogLayout.clearAnimation();
                    // Keeps the banner visible for 2000 ms before the same runnable starts the
                    // slide out.
                    scheduleAwardDialog(2000L);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            awardDialogLayout.startAnimation(translateIn);

            // Starts DpAdManager playback together with the slide in.
            triggerAdTracking();
        } else if (awardAnimState == 3) {
            location = new int[2];
            this.awardDialogLayout.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int lw = this.awardDialogLayout.getWidth();
            int lh = this.awardDialogLayout.getHeight();
            // 向上方离开
            TranslateAnimation translateOut = new TranslateAnimation(0.0F, 0.0F, 0.0F, -y - lh);
            translateOut.setDuration(500L);
            translateOut.setFillAfter(true);
            translateOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    awardDialogLayout.clearAnimation();
                    awardAnimState = 1;
                    awardDialogLayout
                            .setVisibility(View.INVISIBLE);
                    resetAwardStateAll();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            awardDialogLayout.startAnimation(translateOut);
        }
    }

    /**
     * 显示提现介绍页（从 numLayout 位置展开）
     */
    public final void showNumDialog() {
        // fillNumDialog runs first, so all texts are set before the dialog becomes visible.
        Analytics.StatTracker.getInstance().track("DpKSFragment", "VideoDialog", "SHOW", -1, "");
        // 填充提现介绍页
        fillNumDialog();
        //numLayout起点
        int[] initLocation = new int[2];
        // numLayout's on-screen position is the start point of the opening animation.
        numLayout.getLocationOnScreen(initLocation);
        int initX = initLocation[0];
        int initY = initLocation[1];
        int initWidth = numLayout.getWidth();
        numLayout.getHeight();

        //numDialogLayout目标点
        int[] targetLocation = new int[2];
        numDialogLayout.getLocationOnScreen(targetLocation);
        int targetX = targetLocation[0];
        int targetY = targetLocation[1];
        numDialogLayout.getWidth();
        numDialogLayout.getHeight();

        // 1. 移动动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                initX - targetX + initWidth / 2, 0.0F,
                120.0F, 0.0F
        );
        // A horizontal start offset of initX - targetX + initWidth / 2 puts the dialog's left edge
        // at numLayout's horizontal centre. Example: numLayout at x 900 with width 100 and the
        // dialog at x 100 give 850 px. Vertically the dialog starts 120 px lower than its place.
        // The scale uses the default (0,0) pivot, so the dialog grows from its top-left corner.
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillAfter(true);

        // 2. 缩放动画 - 从0到1倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f,  // 水平缩放
                0.0f, 1.0f   // 垂直缩放
        );
        scaleAnimation.setDuration(animDuration);
        scaleAnimation.setFillAfter(true);

        // 3. 透明度动画 - 从0到1
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(animDuration);
        alphaAnimation.setFillAfter(true);

        // 将所有动画组合到动画集合中
        AnimationSet animationSet = new AnimationSet(false);
        // Duration and fill-after are also set on the set, so all three children end together and
        // hold their final frame.
        animationSet.setDuration(animDuration);
        animationSet.setFillAfter(true);

        // 添加所有动画效果
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility changes in onAnimationStart, so the dialog and the mask stay hidden
                // until the animation actually begins.
                numDialogLayout.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后清除动画，防止影响后续布局
                numDialogLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 启动动画
        numDialogLayout.startAnimation(animationSet);
    }

    /**
     * 签到入口：没有签到数据时先请求，否则直接展示签到弹窗
     */
    public final void onSignEntryClick() {
        // signData is null until SignInfoCallback succeeds. That callback binds the dialog without
        // opening it, so the first tap only fetches and a later tap opens the dialog.
        if (signData == null) {
            requestSignInfo();
        } else {
            bindSignDialog(true);
        }
    }

    public final void showSignDialog() {
        // Uses the same move, scale and fade set as showNumDialog but anchored on signLayout. The
        // vertical start offset is targetY - initY - initHeight: for example 600 - 300 - 100 = 200
        // px for a 100 px high entry at y 300 and a dialog at y 600.
        Analytics.StatTracker.getInstance().track("DpKSFragment", "VideoSign", "SHOW", -1, "");
        int[] initLocation = new int[2];
        signLayout.getLocationOnScreen(initLocation);
        int initX = initLocation[0];
        int initY = initLocation[1];
        int initWidth = signLayout.getWidth();
        int initHeight = signLayout.getHeight();

        int[] targetLocation = new int[2];
        signDialogLayout.getLocationOnScreen(targetLocation);
        int targetX = targetLocation[0];
        int targetY = targetLocation[1];
        signDialogLayout.getWidth();
        signDialogLayout.getHeight();

        // 1. 移动动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                initX - targetX + initWidth / 2, 0.0F,
                targetY - initY - initHeight, 0.0F
        );
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillAfter(true);

        // 2. 缩放动画 - 从0到1倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f,  // 水平缩放
                0.0f, 1.0f   // 垂直缩放
        );
        scaleAnimation.setDuration(animDuration);
        scaleAnimation.setFillAfter(true);

        // 3. 透明度动画 - 从0到1
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(animDuration);
        alphaAnimation.setFillAfter(true);

        // 将所有动画组合到动画集合中
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(animDuration);
        animationSet.setFillAfter(true);

        // 添加所有动画效果
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                signDialogLayout.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后清除动画，防止影响后续布局
                signDialogLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 启动动画
        signDialogLayout.startAnimation(animationSet);
    }

    /**
     * 收起提现介绍页
     *
     * @param saveDay true: 记录今天已展示过
     */
    public final void hideNumDialog(boolean saveDay) {
        // Reverse of showNumDialog: the dialog moves back to the same offsets while shrinking and
        // fading out, then it and the mask are hidden.
        int[] initLocation = new int[2];
        this.numLayout.getLocationOnScreen(initLocation);
        int initX = initLocation[0];
        int initY = initLocation[1];
        int initWidth = this.numLayout.getWidth();
        this.numLayout.getHeight();

        int[] targetLocation = new int[2];
        numDialogLayout.getLocationOnScreen(targetLocation);
        int targetX = targetLocation[0];
        int targetY = targetLocation[1];
        numDialogLayout.getWidth();
        numDialogLayout.getHeight();

        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0F, initX - targetX + initWidth / 2,
                0.0F, 120.0F
        );
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillAfter(true);

        // 2. 缩放动画 - 从1到0倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f,  // 水平缩放
                1.0f, 0.0f   // 垂直缩放
        );
        scaleAnimation.setDuration(animDuration);
        scaleAnimation.setFillAfter(true);

        // 3. 透明度动画 - 从1到0
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(animDuration);
        alphaAnimation.setFillAfter(true);

        // 将所有动画组合到动画集合中
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(animDuration);
        animationSet.setFillAfter(true);

        // 添加所有动画效果
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后清除动画，防止影响后续布局
                numDialogLayout.clearAnimation();
                numDialogLayout.setVisibility(View.INVISIBLE);
                maskView
                        .setVisibility(View.INVISIBLE);
                // The first-time tip is chained after the dialog is gone, so the two are not on
                // screen together.
                showFirstAwardIfOpen();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 启动动画
        numDialogLayout.startAnimation(animationSet);

        // Saving happens at once rather than after the animation, so isSignedToday returns true as
        // soon as this method has run.
        if (saveDay) {
            saveSignDay();
        }
    }

    /**
     * 展示信息流页面
     */
    public final void showContentPage() {
        replaceContentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is inflated without attaching to the container. The view fields stay null
        // until initViews runs in onViewCreated.
        binding = FragmentDpVideoBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    public final void openMainTab() {
        // Requires the host to be MainActivity; the cast throws ClassCastException for any other
        // host.
        MainActivity mainActivity = (MainActivity) getActivity();

        mainActivity.openFragment(33, "fra_dy");
    }

    /**
     * 展示到账提示并开始到账弹窗动画
     */
    public final void startAwardAnim(int txq, int credits) {
        LogUtil.d("DpKSFragment", "startAwardAnim ");
        // awardAnimRunning stays true until resetAwardStateAll. While it is set, swipes are
        // counted but no new timer starts.
        awardAnimRunning = true;
        awardAnimState = 1;
        // A coupon reward takes precedence over coins. Example: txq 2 with credits 100 shows only
        // the coupon text.
        if (txq > 0) {
            awardDialogText.setText(txq + "张提现券已到账");
        } else {
            awardDialogText.setText(credits + "金币已到账");
        }
        // After a 1000 ms delay, animateAwardChange slides the banner in.
        scheduleAwardDialog(1000L);
    }

    /**
     * 重置奖励状态，换上下一轮的奖励
     */
    public final void resetAwardStateAll() {
        // Clearing awardAnimRunning lets the next swipe start a timer again. Removing the pending
        // banner runnable stops a late post from restarting the animation.
        awardAnimRunning = false;
        state = 1;
        txqNum = nextTxqNum;
        awardCoins = nextCredits;
        refreshDisplayText();
        if (handler != null) {
            handler.removeCallbacks(awardDialogRunnable);
        }
    }

    /**
     * 点击蒙版时关闭当前弹窗
     */
    public final void dismissDialogs() {
        // The sign dialog is checked first, so when both are visible only it closes. Closing the
        // withdrawal intro from the mask also records today through hideNumDialog(true).
        if (signDialogLayout.getVisibility() == View.VISIBLE) {
            hideSignDialog();
        } else if (numDialogLayout.getVisibility() == View.VISIBLE) {
            hideNumDialog(true);
        }
    }

    /**
     * 播放到广告时调用：广告在有效位置上时有效广告次数+1
     */
    public final void onDpAdPositionChanged() {
        LogUtil.d("DpKSFragment", "onDPAdPositionChanged");
        LogUtil.d("DpKSFragment", "onDPAdPositionChanged mCurrentEffectivePosition = " + currentEffectivePosition);
        LogUtil.d("DpKSFragment", "onDPAdPositionChanged mCurrentPosition = " + currentPosition);
        // Runs right after onDpPositionChanged for the same item, which has already set
        // currentEffectivePosition to this position. So a newly counted ad passes this check.
        if (currentEffectivePosition >= currentPosition) {
            adEffectiveCount++;
            LogUtil.d("DpKSFragment", "onDPAdPositionChanged 广告有效次数+1 = " + adEffectiveCount);
        }
        // Any ad clears the run of non-ad videos, so isNotAdLimitReached is false for the next
        // swipe.
        notAdVideoCount = 0;
    }

    /**
     * 开始播放新位置的视频时调用
     */
    public final void onDpPositionChanged(int newPosition) {
        LogUtil.d("DpKSFragment", "onDPPositionChanged ");
        LogUtil.d("DpKSFragment", "onDPPositionChanged mCurrentPosition = " + newPosition);
        LogUtil.d("DpKSFragment", "onDPPositionChanged 上一次 mCurrentEffectivePosition = " + currentEffectivePosition);

        currentPosition = newPosition;
        // At position 0 with no reference time, the time is recorded here; for the very first
        // item, the branch below clears it again before returning.
        if (lastChangeTime == 0L &&
                newPosition == 0) {
            lastChangeTime = System.currentTimeMillis();
        }

        // The first item ever played is counted in totalSwipeCount and becomes the baseline. It
        // then satisfies the next check and returns without starting a timer.
        if (currentEffectivePosition == -1) {
            LogUtil.d("DpKSFragment", "onDPPositionChanged 第一次展示，展示总次数+1 但是不计算有效次数");
            currentEffectivePosition = newPosition;
            totalSwipeCount++;
        }

        // In practice this is reached only for the first item, because the SDK listener already
        // drops positions at or below currentEffectivePosition.
        if (newPosition <= currentEffectivePosition) {
            LogUtil.d("DpKSFragment", "onDPPositionChanged 下滑，不做操作");
            lastChangeTime = 0L;
            return;
        }

        // 上滑
        LogUtil.d("DpKSFragment", "onDPPositionChanged mLastDpChangeTime = " + lastChangeTime);

        // The first counted upward swipe only stores its time; after that the gap to the previous
        // swipe is measured.
        if (lastChangeTime == 0L) {
            lastChangeTime = System.currentTimeMillis();
        } else {
            // The gap is not checked on the last swipe of a round. Example with countdownMillis
            // 5000: swipes 3 s apart add one to shortTimeCount, swipes 6 s apart do not.
            if (remainingSwipeTimes > 1) {
                LogUtil.d("DpKSFragment", "onDPPositionChanged 当前剩余次数大于1，需要满足五秒观看条件");
                long currentTime = System.currentTimeMillis();
                LogUtil.d("DpKSFragment", "onDPPositionChanged 上滑两次间隔时间为 = " + (currentTime - lastChangeTime));
                if (currentTime - lastChangeTime < countdownMillis) {
                    // 上滑间隔不足，记一次过快上滑
                    LogUtil.d("DpKSFragment", "onDPPositionChanged 当前剩余次数大于1，需要满足五秒观看条件 -- 不满足");
                    shortTimeCount++;
                } else {
                    LogUtil.d("DpKSFragment", "onDPPositionChanged 当前剩余次数大于1，需要满足五秒观看条件 -- 满足");
                }
            } else {
                LogUtil.d("DpKSFragment", "onDPPositionChanged 当前剩余次数等于1，不需要满足五秒观看条件");
            }
            lastChangeTime = System.currentTimeMillis();
        }

        // May show the promoter error and reset shortTimeCount before this swipe is counted.
        checkShortTimeDialog();

        currentEffectivePosition = newPosition;
        totalSwipeCount++;
        LogUtil.d("DpKSFragment", "onDPPositionChanged 上滑");
        LogUtil.d("DpKSFragment", "onDPPositionChanged mCurrentEffectivePosition = " + currentEffectivePosition);
        LogUtil.d("DpKSFragment", "onDPPositionChanged mTotalTimes = " + totalSwipeCount);
        LogUtil.d("DpKSFragment", "onDPPositionChanged 当前是否在做动画 mIsAwardAnim = " + awardAnimRunning);
        // On a finished day, swipes are still counted for reporting, but the method returns before
        // the timer, the batch report and the sign prompt.
        if (todayDone || remainingRewardCount <= 0) {
            LogUtil.d("DpKSFragment", "onDPPositionChanged 今日已经完成 不开始计时");
            return;
        }

        // The limit is checked before notAdVideoCount++, and for an ad item before
        // onDpAdPositionChanged resets it. With limit 1: the first non-ad swipe sets the count to
        // 1, and the next swipe shows the too-frequent banner and starts no timer.
        if (isNotAdLimitReached()) {
            LogUtil.d("DpKSFragment", "onDPPositionChanged 今日广告没有返回了 不开始计时");
            showTooFrequentDialog();
            return;
        }

        notAdVideoCount++;

        // While the award banner runs, swipes are counted but start no timer.
        if (!awardAnimRunning) {
            LogUtil.d("DpKSFragment", "onDPPositionChanged 当前没有做动画 开始计时");
            startTimePos = newPosition;
            LogUtil.d("DpKSFragment", "onDPPositionChanged mStartTimePos = " + startTimePos);
            if (viewType == 1) {
                LogUtil.d("DpKSFragment", "onDPPositionChanged 次数任务 开始计时");
                // The last swipe of a round waits tickIntervalMillis; earlier swipes wait
                // countdownMillis. Example: jg_time 1 gives 1000 ms and 5000 ms.
                if (remainingSwipeTimes == 1) {
                    startCountDown(true, tickIntervalMillis);
                } else {
                    startCountDown(false, countdownMillis);
                }
            } else {
                LogUtil.d("DpKSFragment", "onDPPositionChanged 时间任务 开始计时");
                startViewCountDown();
            }
        }

        // A batch report is sent once more than brushThreshold swipes are pending, for example on
        // the sixth swipe with threshold 5. sendDPCountToServer then lowers the counters so the
        // next batch starts near zero.
        if (totalSwipeCount > brushThreshold) {
            LogUtil.d("DpKSFragment", "onDPPositionChanged mTotalADTimes > 5 上报");
            sendDPCountToServer(totalSwipeCount, adEffectiveCount);
        }
        // Reaching position 3 (the fourth feed item) opens the sign dialog if today is not signed
        // and the dialog is hidden.
        if (currentEffectivePosition == 3) {
            showSignIfUnsigned();
        }
    }

    /**
     * 根据当前状态和任务类型刷新 titleText / subtitleText / numText
     */
    public final void refreshDisplayText() {
        // The branch order sets the priority: todayDone beats the round state, and state 3 beats
        // state 2. Any other state is shown as in progress with task-specific texts.
        LogUtil.d("DpKSFragment", "onGetVideoInfoBack ");
        if (todayDone) {
            // 今日所有奖励已全部领取
            this.titleText.setText("明日");
            this.subtitleText.setText("继续");
            this.numText.setText("今日已领完");
        } else if (this.state == 3) {
            // 已发放
            this.titleText.setText("奖励");
            this.subtitleText.setText("已发放");
            if (this.txqNum > 0) {
                this.numText.setText("得" + this.txqNum + "提现券");
            } else {
                this.numText.setText("得" + this.awardCoins + "金币");
            }
        } else if (this.state == 2) {
            // 发放中
            this.titleText.setText("奖励");
            this.subtitleText.setText("发放中");
            if (this.txqNum > 0) {
                this.numText.setText("得" + this.txqNum + "提现券");
            } else {
                this.numText.setText("得" + this.awardCoins + "金币");
            }
        } else {
            // 进行中
            if (viewType == 1) {
                // 次数任务
                if (remainingSwipeTimes == currentTimes) {
                    this.titleText.setText("上滑");
                } else {
                    this.titleText.setText("再滑");
                }
                // 显示剩余次数
                this.subtitleText.setText(remainingSwipeTimes + " 次");
            } else {
                this.titleText.setText("看视频");
                // 显示剩余时长
                String duration = formatDuration(remainingViewSeconds);
                this.subtitleText.setText(duration);
            }

            if (viewType == 1) {
                // 次数任务 显示奖励数值
                if (this.txqNum > 0) {
                    this.numText.setText("得" + this.txqNum + "提现券");
                } else {
                    this.numText.setText("得" + this.awardCoins + "金币");
                }
            } else {
                // 时长任务
                if (counting) {
                    // 计时中
                    if (this.txqNum > 0) {
                        this.numText.setText("得" + this.txqNum + "提现券");
                    } else {
                        this.numText.setText("得" + this.awardCoins + "金币");
                    }
                } else {
                    // 未在计时
                    this.numText.setText("上滑继续");
                }
            }
        }
    }

    /**
     * 用签到数据填充签到弹窗内的各签到日视图
     */
    public final void bindSignDialog(boolean showDialog) {
        // signDayLayouts supplies the views for days 1 to 4, read by index 0 to 3. Day 5 (index 4)
        // uses separate views inside the dialog.
        collectSignDayLayouts();

        // 最多显示5天
        int dayCount = this.signData.getSign().getInfo().size();
        int maxDays = 5;
        if (dayCount > maxDays) {
            dayCount = maxDays;
        }

        this.signData.getSign().getUser().getIsSignDays();

        // 累加各签到日的 show_max_amount
        int total = 0;
        // Day indexes below sevenSignDays count as signed. Example: a value of 2 marks days 1 and
        // 2 as signed and shows the rewards for the later days.
        int totalSign = this.signData.getSign().getUser().getSevenSignDays();
        for (int i = 0; i < dayCount; i++) {
            MSignData.Info info = this.signData.getSign().getInfo().get(i);
            // Empty or non-numeric amounts are left out of the total, and parse failures are only
            // printed. Example: "10", "" and "20" sum to 30.
            try {
                String showMaxAmount = info.getShow_max_amount();
                if (!TextUtils.isEmpty(showMaxAmount)) {
                    int value = Integer.parseInt(showMaxAmount);
                    total += value;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (i == 4) {
                LinearLayout duiHuanTv = this.signDialogLayout.findViewById(R.id.sign_undo_num_layout);
                TextView signUndoNumLayoutNum = this.signDialogLayout.findViewById(R.id.sign_undo_num_layout_num);
                TextView signUndoNumLayoutNumDw = this.signDialogLayout.findViewById(R.id.sign_undo_num_layout_num_dw);
                TextView signDo = this.signDialogLayout.findViewById(R.id.sign_do);
                TextView signUndoDae = this.signDialogLayout.findViewById(R.id.sign_undo_dae);
                if (i < totalSign) {
                    // 已签的
                    duiHuanTv.setVisibility(View.INVISIBLE);
                    signDo.setVisibility(View.VISIBLE);
                    signUndoDae.setVisibility(View.INVISIBLE);
                } else {
                    // 未签的
                    duiHuanTv.setVisibility(View.VISIBLE);
                    signDo.setVisibility(View.INVISIBLE);
                    signUndoDae.setVisibility(View.VISIBLE);
                    // Type 3 labels the amount as coupons; any other type labels it as coins.
                    if (info.getType() == 3) {
                        // 提现券
                        signUndoNumLayoutNum.setText(info.getShow_max_amount());
                        signUndoNumLayoutNumDw.setText("提现券");
                    } else {
                        signUndoNumLayoutNum.setText(info.getShow_max_amount());
                        signUndoNumLayoutNumDw.setText("金币");
                    }
                }
            } else {
                TextView signDoDay = signDayLayouts.get(i).findViewById(R.id.sign_do_day);// 已签布局当前日期
                RelativeLayout signDoLayout = signDayLayouts.get(i).findViewById(R.id.sign_do_layout);// 已签布局
                RelativeLayout signUndoLayout = signDayLayouts.get(i).findViewById(R.id.sign_undo_layout);// 未签布局
                TextView undoDay = signDayLayouts.get(i).findViewById(R.id.sign_undo_day);// 未签布局当前日期
                TextView undoNum = signDayLayouts.get(i).findViewById(R.id.sign_undo_num);// 未签布局金币数量/提现券

                if (i < totalSign) {
                    // 已签的
                    signDoLayout.setVisibility(View.VISIBLE);
                    signUndoLayout.setVisibility(View.INVISIBLE);
                    signDoDay.setText("第" + (i + 1) + "天");
                } else {
                    // 未签的
                    signDoLayout.setVisibility(View.INVISIBLE);
                    signUndoLayout.setVisibility(View.VISIBLE);
                    undoDay.setText("第" + (i + 1) + "天");
                    if (info.getType() == 3) {
                        // 提现券
                        undoNum.setText(info.getShow_max_amount() + "提现券");
                    } else {
                        undoNum.setText(info.getShow_max_amount() + "金币");
                    }
                }
            }
        }

        LinearLayout un = this.signDialogLayout.findViewById(R.id.sign_status_un_layout);// 未签
        LinearLayout doLayout = this.signDialogLayout.findViewById(R.id.sign_status_do_layout);// 已签
        TextView max = this.rootView.findViewById(R.id.dp_sign_bottom_tv);
        // The footer shows the sum of the shown days' maximum amounts, using coupon wording.
        max.setText("最高" + total + "张");

        // A getIsSignToday value of 1 shows the signed block. Any other value shows the unsigned
        // block, whose click opens the main tab.
        if (this.signData.getSign().getUser().getIsSignToday() == 1) {
            // 已签到
            un
                    .setVisibility(View.INVISIBLE);

            doLayout
                    .setVisibility(View.VISIBLE);
        } else {
            // 未签到
            un
                    .setVisibility(View.VISIBLE);

            doLayout
                    .setVisibility(View.INVISIBLE);
        }
        un.setOnClickListener(view -> onSignTabClick(view));

        // The entry is revealed even when showDialog is false, so binding alone makes sign-in
        // reachable.
        this.signLayout
                .setVisibility(View.VISIBLE);

        if (showDialog) {
            showSignDialog();
        }
    }

    /**
     * 领取提现券/金币
     */
    public final void sendAward(String position) {
        LogUtil.d("DpKSFragment", "sendAward ");
        // The award request is refused while the non-ad limit is reached. The round keeps its
        // current state, and the too-frequent banner appears instead.
        LogUtil.d("DpKSFragment", "sendAward mNotADVideoCount = " + notAdVideoCount + "，mNotADVideoCountMax = " + notAdVideoLimit);
        if (isNotAdLimitReached()) {
            showTooFrequentDialog();
            return;
        }
        ApiService ks = ApiClient.getInstance().create(ApiService.class);
        // Only the record id is sent to identify the round.
        CVideoTimeInfo data = new CVideoTimeInfo(logId);
        ApiClient.getInstance().subscribe(ks.sendBrushVideoAward(buildRequestBody(data)), new SendAwardCallback(this, false));
    }

    /**
     * 奖励发放失败：恢复次数任务的展示并提示
     */
    public final void showAwardError() {
        // Writes the count-task texts whatever viewType is.
        if (remainingSwipeTimes == currentTimes) {
            this.titleText.setText("上滑");
        } else {
            this.titleText.setText("再滑");
        }
        this.subtitleText.setText(remainingSwipeTimes + " 次");
        if (txqNum > 0) {
            this.numText.setText("得" + txqNum + "提现券");
        } else {
            this.numText.setText("得" + awardCoins + "金币");
        }
        ToastUtil.showShort("奖励发放失败，请稍后重试");
    }

    // ==================== 生命周期 ====================

    @Override
    public void onDestroy() {
        // stopCountDown(true) also drops the timer reference. All three runnables are removed and
        // the handler is set to null, so a later schedule call would build a new one.
        super.onDestroy();
        logDestroy("DpKSFragment");
        stopCountDown(true);
        if (handler != null) {
            handler.removeCallbacks(awardDialogRunnable);
            handler.removeCallbacks(errorRunnable);
            handler.removeCallbacks(firstAwardRunnable);
            handler = null;
        }
        DpAdManager.getInstance().release();
    }

    @Override
    public void onPause() {
        LogUtil.d("DpKSFragment", "onPause");
        logPause("DpKSFragment");
        super.onPause();

        // Pending counters are flushed on pause, so swipes below brushThreshold still reach the
        // server.
        if (totalSwipeCount > 0 || adEffectiveCount > 0) {
            LogUtil.d("DpKSFragment", "onFragmentPause mTotalADTimes 上报");
            sendDPCountToServer(totalSwipeCount, adEffectiveCount);
        }

        // The banners are hidden and their hide tasks removed only when a handler exists; each
        // banner is shown together with a post to the handler.
        if (handler != null) {
            if (firstLayout.getVisibility() == View.VISIBLE) {
                firstLayout
                        .setVisibility(View.INVISIBLE);
                handler.removeCallbacks(firstAwardRunnable);
            }

            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.INVISIBLE);
                handler.removeCallbacks(errorRunnable);
            }
        }

        // Stopping cancels the timer without calling onFinish, so a duration task sends its
        // partial seconds here. Example: pausing after 3 ticks sends 3.
        stopCountDown(false);
        if (viewType == 2 && tickCount > 0) {
            addEffectiveCount(tickCount);
        }
    }

    @Override
    public void onResume() {
        LogUtil.d("DpKSFragment", "onResume");
        super.onResume();
        logResume("DpKSFragment");
        // A pending sign request (the RuntimeData ready flag) is used up here only when sign data
        // already exists. The first-time tip is hidden so it does not sit under the dialog.
        if (this.signData != null && RuntimeData.getInstance().isReady()) {
            RuntimeData.getInstance().setReady(false);
            if (this.binding.dpFirstLayout.getVisibility() == View.VISIBLE) {
                this.binding.dpFirstLayout.setVisibility(View.INVISIBLE);
            }
            showSignDialog();
        }
        // Later resumes refetch sign and video info, so the counters and dialogs follow the server
        // after time spent away.
        if (firstResume) {
            // 首次进入时数据已在 onViewCreated 中请求
            firstResume = false;
        } else {
            // 恢复页面需要再次更新
            requestSignInfo();
            requestVideoInfo();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logCreate("DpKSFragment");

        // initViews must run before showContentPage, because it loads contentPage, which
        // replaceContentFragment puts into the container.
        initViews();

        requestInitialData();

        showContentPage();

        DpAdManager.getInstance().init(getContext());
    }

    public final void showFirstAwardIfOpen() {
        LogUtil.d("DpKSFragment", "needShowFirst");
        // The PrefsUtils flag makes the tip a one-time event; it is cleared right after the tip is
        // shown.
        if (PrefsUtils.isDpFirstShow()) {
            LogUtil.d("DpKSFragment", "isDPFirstOpen");
            // 第一次展示
            showFirstAward();
            PrefsUtils.setDpFirstShow(false);
        }
    }

    /**
     * 签到弹窗待展示时展示签到弹窗，否则当天首次展示提现介绍页
     */
    public final void checkEntryState() {
        // Called after video info loads and after the sign dialog closes. A pending sign request
        // takes priority; otherwise the withdrawal intro opens until hideNumDialog stores today's
        // day.
        if (RuntimeData.getInstance().isReady()) {
            RuntimeData.getInstance().setReady(false);
            showSignDialog();
        } else if (!isSignedToday()) {
            showNumDialog();
        }
    }

    public final void showSignIfUnsigned() {
        if (this.signData == null) {
            return;
        }
        // The dialog is not opened while it is already visible or when the server marks today as
        // signed.
        boolean isSignToday = this.signData.getSign().getUser().getIsSignToday() == 1;
        if (!isSignToday && signDialogLayout.getVisibility() == View.INVISIBLE) {
            showSignDialog();
        }
    }

    /**
     * 连续非广告视频次数是否已达上限
     */
    public final boolean isNotAdLimitReached() {
        // Example: with limit 1 and one non-ad video since the last ad, this returns true.
        return notAdVideoCount >= notAdVideoLimit;
    }

    // ==================== 信息流页面管理 ====================

    public final void loadContentPage() {
        // Builds the scene from the configured position id and gets a content page from the SDK
        // loader. replaceContentFragment later attaches that page to the container.
        KsScene kuaiShouContentScene = new KsScene.Builder(AdConfig.KS_CONTENT_POS_ID)
                .build();

        contentPage = KsAdSDK.getLoadManager().loadContentPage(kuaiShouContentScene);
    }

    /**
     * 页面加载以及播放回调
     */
    public final void registerContentPageListeners() {
        // The page callbacks only log.
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "页面Enter:" + contentItem);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "页面Leave: " + contentItem);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "页面Pause" + contentItem);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "页面Resume:" + contentItem);
            }
        });

        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "视频PlayStart: " + contentItem);

                Log.d("DpKSFragment", "视频PlayStart item.materialType: " + contentItem.materialType);
                Log.d("DpKSFragment", "视频PlayStart item.position: " + contentItem.position);
                Log.d("DpKSFragment", "视频PlayStart item.id: " + contentItem.id);
                Log.d("DpKSFragment", "视频PlayStart item.videoDuration: " + contentItem.videoDuration);

                // 只处理比当前有效位置更靠后的视频
                if (contentItem.position <= currentEffectivePosition) {
                    return;
                }
                // Position handling runs before ad handling, so an ad item is first counted as a
                // swipe and then credited by onDpAdPositionChanged. A materialType of 2 marks an
                // ad.
                onDpPositionChanged(contentItem.position);

                if (contentItem.materialType == 2) {
                    onDpAdPositionChanged();
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "视频PlayPaused: " + contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "视频PlayResume: " + contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d("DpKSFragment", "视频PlayCompleted: " + contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem,
                                         int currentPosition, int percent) {
                Log.d("DpKSFragment", "视频PlayError: " + contentItem);
            }
        });

        // The share and external-view listeners only log.
        KsContentPage.KsShareListener shareListener = new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d("DpKSFragment", "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
            }
        };
        contentPage.setShareListener(shareListener);

        KsContentPage.ExternalViewControlListener externalViewControlListener =
                new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup view) {
                Log.d("DpKSFragment", "TestContentAllianceActivity addView");
            }

            @Override
            public void removeView(ViewGroup view) {
                Log.d("DpKSFragment", "TestContentAllianceActivity removeView");
            }
        };
        contentPage.setExternalViewControlListener(externalViewControlListener);
    }

    public final void replaceContentFragment() {
        // Uses the child fragment manager, so the feed's fragment lives inside this fragment's
        // dp_container and follows its lifecycle.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 将信息流 Fragment 放入容器
        transaction.replace(R.id.dp_container, contentPage.getFragment());
        transaction.commit();
    }

    /**
     * 时长任务：每次上滑计时 5 秒，逐秒扣减剩余观看时长
     */
    public final void startViewCountDown() {
        // Running guard: a swipe during a duration timer neither restarts nor extends it.
        if (counting) return;
        tickCount = 0;
        this.binding.dpDesTv1.setText(formatDuration(remainingViewSeconds));

        this.counting = true;

        // A five-second window with one-second ticks. Each tick takes one second off
        // remainingViewSeconds and adds one to tickCount.
        this.countDownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingViewSeconds--;
                tickCount++;
                LogUtil.d("DpKSFragment", "观看剩余时长 = " + remainingViewSeconds);
                // Reaching zero remaining seconds ends the window early. The timer is cancelled,
                // so onFinish does not submit a second time. Example: with 2 seconds left, the
                // second tick reaches 0 and sends 2.
                if (remainingViewSeconds <= 0 || millisUntilFinished <= 0L) {
                    stopCountDown(false);
                    addEffectiveCount(tickCount);
                } else {
                    binding.dpDesTv1
                            .setText(formatDuration(remainingViewSeconds));

                    if (txqNum > 0) {
                        numText.setText("得" + txqNum + "提现券");
                    } else {
                        numText.setText("得" + awardCoins + "金币");
                    }
                }
            }

            @Override
            public void onFinish() {
                // A normal end submits the counted ticks and shows the swipe prompt until the next
                // swipe opens a new window.
                stopCountDown(false);
                addEffectiveCount(tickCount);
                binding.dpDesTv1
                        .setText(formatDuration(remainingViewSeconds));

                binding.dpNumTv
                        .setText("上滑继续");
            }
        };
        countDownTimer.start();
    }

    /**
     * 次数任务：开始本次上滑的有效倒计时，结束后提交一次有效观看
     */
    public final void startCountDown(boolean isLastTime, long time) {
        LogUtil.d("DpKSFragment", "startCount time = " + time);
        // A running timer is cancelled rather than kept, so each counted swipe restarts the wait
        // and the cancelled timer never submits.
        if (counting) {
            LogUtil.d("DpKSFragment", "startCount 之前有计时 stopCount");
            stopCountDown(false);
        }
        // The texts switch to the "calculating" state at once; the reply handled by
        // AddEffectiveAdCallback redraws them.
        titleText.setText("上滑");
        subtitleText.setText("计算中");
        counting = true;
        countDownTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onFinish() {
                LogUtil.d("DpKSFragment", "startCount 当次有效倒计时 结束 ");
                stopCountDown(false);
                // addEffectiveCount ignores the argument for count tasks and sends only the record
                // id.
                addEffectiveCount(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.d("DpKSFragment", "startCount 当次有效倒计时 = " + millisUntilFinished);
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止计时。clearTimer=true 时释放定时器引用（onDestroy 调用）
     */
    public final void stopCountDown(boolean clearTimer) {
        // counting is cleared only when a timer exists. With clearTimer false, the cancelled
        // object stays referenced until the next start replaces it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            counting = false;
            if (clearTimer) {
                countDownTimer = null;
            }
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 将秒数格式化为"X秒"、"X分钟"或"X分Y秒"
     */
    public final String formatDuration(int seconds) {
        // 60 and below stay in seconds. Examples: 60 gives 60秒, 120 gives 2分钟, and 125 gives 2分5秒.
        if (seconds <= 60) {
            return seconds + "秒";
        }
        int minutes = seconds / 60;
        int secs = seconds % 60;
        if (secs == 0) {
            return minutes + "分钟";
        }
        return minutes + "分" + secs + "秒";
    }

    public final void showTooFrequentDialog() {
        // Each showing also reports one no-ad view to the server, and the banner hides after 3 s.
        LogUtil.d("DpKSFragment", "errorNoADToShow");

        TextView dpErrorTip = this.rootView.findViewById(R.id.dp_error_tip);
        TextView dpErrorAward = this.rootView.findViewById(R.id.dp_error_award);
        dpErrorTip.setText("您看的太频繁了！");
        dpErrorAward.setText("您现在滑视频太多了，\n请今日晚些再来滑视频领奖吧！");

        errorLayout.setVisibility(View.VISIBLE);
        postErrorDialogDelay(3000L);
        sendDPNoADCountToServer(1);
    }

    /**
     * 次数任务中过快上滑次数达到阈值时展示错误弹窗
     */
    public final void checkShortTimeDialog() {
        LogUtil.d("DpKSFragment", "isNeedShowShortTimeDialog");
        // Only count tasks can show the error; in duration tasks fast swipes are discarded. With
        // toastThreshold 1, the first fast swipe triggers it.
        if (viewType == 1) {
            if (shortTimeCount >= toastThreshold) {
                showPromoterError();
                shortTimeCount = 0;
            }
        } else {
            shortTimeCount = 0;
        }
    }

    /**
     * 显示错误弹窗（仅推广用户）
     */
    public final void showPromoterError() {
        LogUtil.d("DpKSFragment", "errorToShow");
        // Reads the stored login record; only users whose is_tuiguang flag is 1 see the banner.
        boolean isPro = RuntimeData.getInstance().loadLogin().getIs_tuiguang() == 1;
        if (isPro) {
            TextView dpErrorTip = this.rootView.findViewById(R.id.dp_error_tip);

            TextView dpErrorAward = this.rootView.findViewById(R.id.dp_error_award);

            errorLayout.setVisibility(View.VISIBLE);
            postErrorDialogDelay(3000L);
        } else {
            LogUtil.d("DpKSFragment", "errorToShow  不是推广用户，不展示");
        }
    }

    public final void scheduleAwardDialog(long delay) {
        LogUtil.d("DpKSFragment", "startAwardDialogAnim time = " + delay);
        // Each schedule call removes the pending instance of its runnable, so at most one of each
        // is queued and the latest delay wins. The two methods below follow the same pattern.
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(awardDialogRunnable);
        }
        handler.postDelayed(awardDialogRunnable, delay);
    }

    public final void postErrorDialogDelay(long delay) {
        LogUtil.d("DpKSFragment", "startAwardDialogAnim time = " + delay);
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(errorRunnable);
        }
        handler.postDelayed(errorRunnable, delay);
    }

    public final void postFirstAwardDelay(long delay) {
        LogUtil.d("DpKSFragment", "startAwardDialogAnim time = " + delay);
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(firstAwardRunnable);
        }
        handler.postDelayed(firstAwardRunnable, delay);
    }

    /**
     * 请求签到信息，完成后由 bindSignDialog 填充签到弹窗
     */
    public final void requestSignInfo() {
        ApiService ks = ApiClient.getInstance().create(ApiService.class);
        // The reply is stored and bound by SignInfoCallback without opening the dialog.
        ApiClient.getInstance().subscribe(ks.getSignInfo(buildRequestBody(new CSignVideo(2))), new SignInfoCallback(this));
    }

    public final void requestVideoInfo() {
        LogUtil.d("DpKSFragment", "getVideoInfo  ");
        ApiService ks = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(ks.getBrushVideoInfo(buildRequestBody(new BaseBean<>())), new VideoInfoCallback(this));
    }

    public final void requestInitialData() {
        // The two requests run independently; each callback updates its own part of the screen
        // whenever its reply arrives.
        requestSignInfo();
        requestVideoInfo();
    }

    public final boolean isSignedToday() {
        // True when today's day of month equals the day stored by saveSignDay.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == PrefsUtils.getDpNumLayoutShowDay();
    }

    /**
     * 填充提现介绍页
     */
    public final void fillNumDialog() {
        TextView rewardTv = this.rootView.findViewById(R.id.dp_num_dialog_reward_tv);
        TextView rewardMore = this.rootView.findViewById(R.id.dp_num_dialog_reward_more);
        TextView contentTv = this.rootView.findViewById(R.id.dp_num_dialog_content_tv);
        TextView getTv = this.rootView.findViewById(R.id.dp_num_dialog_get);
        // Reward totals are shown only while rounds remain and the day is not done; otherwise the
        // four parts are blanked and only the title shows.
        if (!todayDone && remainingRewardCount > 0) {
            if (totalMaxTxqNum == totalMinTxqNum && totalMaxCredits == totalMinCredits) {
                binding.dpNumDialogTitle.setText("今日可领");
            } else {
                binding.dpNumDialogTitle.setText("今日最高领");
            }
            binding.dpNumDialogDes1.setText(String.valueOf(totalMaxTxqNum));
            // Coins are appended only when totalMaxCredits is above 0. Example: 3 and 500 read
            // "3张提现券+500金币".
            if (totalMaxCredits > 0) {
                binding.dpNumDialogDes2.setText("张提现券+");
                binding.dpNumDialogDes3.setText(String.valueOf(totalMaxCredits));
                binding.dpNumDialogDes4.setText("金币");
            } else {
                binding.dpNumDialogDes2.setText("张提现券");
                binding.dpNumDialogDes3.setText("");
                binding.dpNumDialogDes4.setText("");
            }
        } else {
            binding.dpNumDialogTitle.setText("今日已领完，明日继续");
            binding.dpNumDialogDes1.setText("");
            binding.dpNumDialogDes2.setText("");
            binding.dpNumDialogDes3.setText("");
            binding.dpNumDialogDes4.setText("");
        }
        if (!todayDone && remainingRewardCount > 0) {
            rewardTv.setText("今天还有" + remainingRewardCount + "笔奖励");
            if (viewType == 1) {
                if (txqNum > 0) {
                    contentTv.setText("上滑视频" + remainingSwipeTimes + "次\n得" + txqNum + "提现券奖励");
                } else {
                    contentTv.setText("上滑视频" + remainingSwipeTimes + "次\n得" + awardCoins + "金币奖励");
                }
            } else if (txqNum > 0) {
                contentTv.setText("看视频" + formatDuration(remainingViewSeconds) + "\n得" + txqNum + "提现券奖励");
            } else {
                contentTv.setText("看视频" + formatDuration(remainingViewSeconds) + "\n得" + awardCoins + "金币奖励");
            }
        } else {
            rewardTv.setText("今天奖励已全部领取");
            contentTv.setText("今日已领完\n明日继续");
        }
        // The listeners are set again on each fill, replacing the previous ones.
        rewardMore.setOnClickListener(view -> onNumDialogMoreClick(view));
        getTv.setOnClickListener(view -> onNumDialogGetClick(view));
    }

    /**
     * 初始化视图：控件引用、点击监听、信息流页面加载和回调注册
     */
    public final void initViews() {
        this.signLayout = this.rootView.findViewById(R.id.dp_sign_layout);
        this.signDialogLayout = this.rootView.findViewById(R.id.dp_sign_dialog_layout);

        this.numLayout = this.rootView.findViewById(R.id.dp_num_layout);
        this.numDialogLayout = this.rootView.findViewById(R.id.dp_num_dialog_layout);

        this.maskView = this.rootView.findViewById(R.id.dp_mengban);

        this.numDialogCloseView = this.rootView.findViewById(R.id.dp_num_dialog_close);

        this.firstLayout = this.rootView.findViewById(R.id.dp_first_layout);
        this.errorLayout = this.rootView.findViewById(R.id.dp_error_layout);

        // Clicks go to private handlers near the end of the class. The mask closes whichever
        // dialog is open.
        this.signLayout.setOnClickListener(view -> onSignLayoutClick(view));
        binding.dpSignDialogClose.setOnClickListener(view -> onSignDialogCloseClick(view));

        this.numLayout.setOnClickListener(view -> onNumLayoutClick(view));
        this.numDialogCloseView.setOnClickListener(view -> onNumDialogCloseClick(view));

        this.maskView.setOnClickListener(view -> onMengbanClick(view));

        // findNumViews must run before refreshDisplayText, which VideoInfoCallback calls after the
        // network reply.
        findNumViews();
        // Order matters: the page must exist before listeners can be registered on it.
        this.loadContentPage();
        registerContentPageListeners();
    }

    // ==================== 签到布局 ====================

    /**
     * 收集签到弹窗中前4个签到日的视图
     */
    public final void collectSignDayLayouts() {
        // Adds the four day views to signDayLayouts in day order, matching the indexes 0 to 3 that
        // bindSignDialog reads.
        RelativeLayout day1 = this.rootView.findViewById(R.id.dp_sign_dialog_day1);
        RelativeLayout day2 = this.rootView.findViewById(R.id.dp_sign_dialog_day2);
        RelativeLayout day3 = this.rootView.findViewById(R.id.dp_sign_dialog_day3);
        RelativeLayout day4 = this.rootView.findViewById(R.id.dp_sign_dialog_day4);
        signDayLayouts.add(day1);
        signDayLayouts.add(day2);
        signDayLayouts.add(day3);
        signDayLayouts.add(day4);
    }

    /**
     * 找到 numLayout 内的标题/副标题/数字视图以及到账弹窗
     */
    public final void findNumViews() {
        LogUtil.d("DpKSFragment", "initNumLayout");
        this.titleText = this.rootView.findViewById(R.id.dp_des_tv);
        this.subtitleText = this.rootView.findViewById(R.id.dp_des_tv1);
        this.numText = this.rootView.findViewById(R.id.dp_num_tv);

        this.awardDialogLayout = this.rootView.findViewById(R.id.dp_award_dialog_bg);
        this.awardDialogText = this.rootView.findViewById(R.id.dp_award_dialog_content);
    }

    private void onSignLayoutClick(View view) {
        onSignEntryClick();
    }

    /**
     * 显示首次提示弹窗，3 秒后自动隐藏
     */
    public final void showFirstAward() {
        // The tip hides itself after 3 s through firstAwardRunnable, or earlier if onPause hides
        // it.
        Analytics.StatTracker.getInstance().track("DpKSFragment", "VideoFirst", "SHOW", -1, "");
        LogUtil.d("DpKSFragment", "firstToShow");
        TextView dpFirstAward = this.rootView.findViewById(R.id.dp_first_award);

        this.firstLayout.setVisibility(View.VISIBLE);

        postFirstAwardDelay(3000L);
    }

    private void onSignDialogCloseClick(View view) {
        this.hideSignDialog();
    }

    public final void hideSignDialog() {
        // Reverse of showSignDialog's movement. When it ends, checkEntryState may open a pending
        // sign dialog or the withdrawal intro.
        int[] initLocation = new int[2];
        this.signLayout.getLocationOnScreen(initLocation);
        int initX1 = initLocation[0];
        int initY1 = initLocation[1];
        int initWidth = this.signLayout.getWidth();
        int initHeight = this.signLayout.getHeight();

        int[] targetLocation = new int[2];
        signDialogLayout.getLocationOnScreen(targetLocation);
        int targetX = targetLocation[0];
        int targetY = targetLocation[1];
        this.signDialogLayout.getWidth();
        this.signDialogLayout.getHeight();

        TranslateAnimation translateAnimation = new TranslateAnimation(
                0.0F, initX1 - targetX + initWidth / 2,
                0.0F, targetY - initY1 - initHeight
        );
        translateAnimation.setDuration(animDuration);
        translateAnimation.setFillAfter(true);

        // 2. 缩放动画 - 从1到0倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f,  // 水平缩放
                1.0f, 0.0f   // 垂直缩放
        );
        scaleAnimation.setDuration(animDuration);
        scaleAnimation.setFillAfter(true);

        // 3. 透明度动画 - 从1到0
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(animDuration);
        alphaAnimation.setFillAfter(true);

        // 将所有动画组合到动画集合中
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(animDuration);
        animationSet.setFillAfter(true);

        // 添加所有动画效果
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后清除动画，防止影响后续布局
                signDialogLayout.clearAnimation();
                signDialogLayout.setVisibility(View.INVISIBLE);
                maskView.setVisibility(View.INVISIBLE);
                checkEntryState();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 启动动画
        signDialogLayout.startAnimation(animationSet);
    }

    private void onNumLayoutClick(View view) {
        showNumDialog();
    }

    private void onNumDialogCloseClick(View view) {
        hideNumDialog(true);
    }

    private void onMengbanClick(View view) {
        this.dismissDialogs();
    }

    // ==================== 广告追踪 ====================

    /**
     * 奖励到账动画开始时触发
     */
    public final void triggerAdTracking() {
        // Called from animateAwardChange when the banner starts to slide in.
        DpAdManager.getInstance().play();
    }

    public final void openSettingsPage() {
        Navigator.openDpRecord(getContext());
    }

    private void onNumDialogMoreClick(View view) {
        openSettingsPage();
    }

    private void onNumDialogGetClick(View view) {
        hideNumDialog(true);
    }

    private void onSignTabClick(View view) {
        this.openMainTab();
    }

    /**
     * 获取签到信息的回调
     */
    public static class SignInfoCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MSignData>> {
        private final DpKSFragment fragment;

        public SignInfoCallback(DpKSFragment fragment) {
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MSignData> msg) {
            if (msg.doesSuccess()) {
                LogUtil.d("DpKSFragment", "getSignInfo 成功");
                // The data is stored, then bound without opening. A pending RuntimeData ready flag
                // then opens the dialog once, hiding the first-time tip first.
                this.fragment.signData = msg.getData();
                this.fragment.bindSignDialog(false);
                if (RuntimeData.getInstance().isReady()) {
                    RuntimeData.getInstance().setReady(false);
                    if (this.fragment.binding.dpFirstLayout.getVisibility() == View.VISIBLE) {
                        this.fragment.binding.dpFirstLayout.setVisibility(View.INVISIBLE);
                    }
                    this.fragment.showSignDialog();
                }

            } else {
                LogUtil.d("DpKSFragment", "getSignInfo 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.d("DpKSFragment", "getSignInfo 失败");
        }
    }

    /**
     * 获取视频任务信息的回调
     */
    public static class VideoInfoCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MVideoInfo>> {
        private final DpKSFragment fragment;

        public VideoInfoCallback(DpKSFragment fragment) {
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(BaseResultBean<MVideoInfo> msg) {
            if (msg.doesSuccess()) {
                LogUtil.d("DpKSFragment", "getVideoInfo 成功");
                MVideoInfo info = msg.getData();
                MVideoInfo.MVideoInfoData data = info.getInfo();
                // 今日是否完成所有奖励发放
                this.fragment.todayDone = data.isToday_done();

                this.fragment.totalMaxTxqNum = data.getTotal_max_txq_num();

                this.fragment.totalMinTxqNum = data.getTotal_min_txq_num();

                this.fragment.totalMaxCredits = data.getTotal_max_credits();

                this.fragment.totalMinCredits = data.getTotal_min_credits();

                this.fragment.totalRound = data.getTotal_round();

                // 剩余轮次
                this.fragment.remainingRewardCount = data.getSy_round();

                // 剩余上滑次数
                this.fragment.remainingSwipeTimes = data.getSy_times();

                this.fragment.currentTimes = data.getCurrent_times();

                this.fragment.state = data.getState();

                // 发放提现券数量
                this.fragment.txqNum = data.getTxq_num();

                // 发放金币数量
                this.fragment.awardCoins = data.getCredits();

                // 记录id
                this.fragment.logId = data.getLog_id();

                // 任务类型 1-次数 2-时长
                this.fragment.viewType = data.getView_type();

                // 剩余观看时长
                this.fragment.remainingViewSeconds = data.getSy_viewed_duration();

                // rate_ad_1 becomes the limit on consecutive non-ad videos.
                this.fragment.notAdVideoLimit = data.getRate_ad_1();
                // jg_time is in seconds. Example: 1 gives a tickIntervalMillis of 1000 and a
                // countdownMillis of 5000.
                this.fragment.tickIntervalMillis = data.getJg_time() * 1000;
                // 上滑间隔要求
                this.fragment.countdownMillis = this.fragment.tickIntervalMillis + 4000L;
                // play_time becomes the number of fast swipes that triggers the promoter error.
                this.fragment.toastThreshold = data.getPlay_time();
                this.fragment.refreshDisplayText();
                this.fragment.numLayout.setVisibility(View.VISIBLE);

                this.fragment.checkEntryState();

                // A round that is already in state 2 when loaded is claimed immediately.
                if (this.fragment.state == 2) {
                    this.fragment.sendAward("");
                }
            } else {
                LogUtil.d("DpKSFragment", "getVideoInfo 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.d("DpKSFragment", "getVideoInfo 失败");
        }
    }
}
