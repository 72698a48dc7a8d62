/*
 * Hosts the DPSdk short-video feed and runs a reward task on top of it: forward swipes are counted
 * and timed, and a countdown per page decides when a view becomes effective. Task data arrives
 * through VideoInfoCallback, and each finished view goes out through addEffectiveAdCount. When the
 * server puts the round into state 2, sendAward runs and AwardCallback starts a sliding banner.
 * Page and ad counts build up in mTotalTimes and mTotalADTimes until reportCountToServer flushes
 * them. A sign dialog and a reward-summary dialog grow out of small entry views and share one
 * mask, and the callback classes write the public fields directly.
 */
package com.xq.qyad.ui.dp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.sign.CSignVideo;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.video.CVideoCountBean;
import com.xq.qyad.bean.video.CVideoTimeInfo;
import com.xq.qyad.databinding.FragmentDpVideoBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.common.Analytics;
import app.core.base.helper.DpAdManager;
import app.launch.LogUtil;
import app.launch.Navigator;
import app.launch.PrefsUtils;
import app.launch.RuntimeData;
import app.launch.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class DpFragment extends BaseFragment {
    public RelativeLayout numDialogLayout;
    public RelativeLayout firstLayout;
    public Handler handler;
    public RelativeLayout errorLayout;
    public View maskView;
    public ImageView numDialogClose;
    public MSignData signData;
    public TextView desText;
    public TextView desText2;
    public TextView numText;
    public RelativeLayout awardDialogLayout;
    public TextView awardDialogContent;
    public CountDownTimer countDownTimer;
    /**
     * True while a countdown from startCount or startTimeCountdown runs; startTimeCountdown will
     * not start a second one, and stopCount clears the flag.
     */
    public boolean timeCounting;
    /**
     * Page position where the current countdown started; it is only written to the log.
     */
    public int mStartTimePos;
    public int mCurrentPosition;
    /**
     * Set from the server replies; while true no countdown starts and the labels show the
     * finished-for-today texts.
     */
    public boolean mTodayDone;
    /**
     * Award rounds left today, set by VideoInfoCallback and decremented for each award in
     * AwardCallback.
     */
    public int mRemainingAwards;
    public int mTotalRound;
    /**
     * Swipes still needed in the current round of a count task; at 1, the last swipe waits only
     * mAwardInterval instead of mViewThreshold.
     */
    public int mRemainingTimes;
    /**
     * Round state from the server: 2 triggers sendAward, 3 shows the issued texts, and
     * onAwardAnimFinished sets it back to 1.
     */
    public int mState;
    /**
     * Total swipes in the round; when it equals mRemainingTimes, no swipe of the round has been
     * credited yet.
     */
    public int mCurrentTimes;
    /**
     * Pages counted since the last report; reportCountToServer moves the value out, and
     * CountReportCallback puts it back on failure.
     */
    public int mTotalTimes;
    /**
     * Ad impressions counted by handleAdShowCount since the last report, flushed together with
     * mTotalTimes.
     */
    public int mTotalADTimes;
    public int mEffectiveTimes;
    /**
     * Server id of the current round; every plus-times and award request sends it, and each reply
     * replaces it.
     */
    public String mLogId;
    /**
     * True from startAwardAnim until onAwardAnimFinished; while set, swipes are still counted but
     * start no countdown.
     */
    public boolean mIsAwardAnim;
    /**
     * Selects the banner leg awardAnimChanged runs next: 1 slides the banner in, 3 slides it out.
     */
    public int mAwardAnimState;
    /**
     * Forward swipes that came sooner than mViewThreshold after the previous one;
     * checkShortTimeDialog compares this with mPlayTime.
     */
    public int mShortTimeCount;
    /**
     * Wall-clock millis of the last forward swipe. A value of 0 means there is no reference yet,
     * so the next forward swipe only records a time.
     */
    public long mLastDpChangeTime;
    /**
     * Task kind from the server: 1 is a count task that needs a number of swipes, and any other
     * value is treated as a time task that needs mViewedDuration seconds of watching.
     */
    public int mViewType;
    /**
     * Seconds of watching still needed for a time task; the time countdown takes one off per tick.
     */
    public int mViewedDuration;
    /**
     * Today's reward bounds, shown in the summary dialog; equal maximum and minimum pick the
     * fixed-amount title.
     */
    public int mMaxTxqNum;
    public int mMinTxqNum;
    public int mMaxCredits;
    public int mMinCredits;
    /**
     * Vouchers offered for the current round; when this is above 0 the labels show vouchers,
     * otherwise they show mCredits coins.
     */
    public int mTxqNum;
    /**
     * Next round's amounts, held back while the award banner plays; onAwardAnimFinished copies
     * them into mTxqNum and mCredits.
     */
    public int mTempTxqNum;
    public int mCredits;
    public IDPWidget drawWidget;
    public int mTempCredits;
    public View rootView;
    public FragmentDpVideoBinding binding;
    public RelativeLayout signLayout;
    public RelativeLayout signDialogLayout;
    /**
     * Seconds watched in the current time-task chunk that have not been reported yet;
     * addEffectiveAdCount resets it.
     */
    public int mTempCount;
    public RelativeLayout numLayout;
    /**
     * Forward swipes since the last ad impression; handleAdShowCount resets it, and reaching
     * mNotADVideoCountMax blocks both timers and awards.
     */
    public int mNotADVideoCount;
    /**
     * Length in milliseconds of every dialog show and hide animation.
     */
    public int mAnimDuration = 500;
    /**
     * Lets onResume skip its refresh the first time, because onViewCreated has just requested both
     * infos.
     */
    public boolean mFirstResume = true;
    /**
     * Day cells 1 to 4 of the sign dialog, indexed by day minus one in fillSignDialog; day 5 has
     * its own views.
     */
    public ArrayList<RelativeLayout> signDayLayouts = new ArrayList<>();
    /**
     * Minimum gap in milliseconds between swipes for a page to count as watched; VideoInfoCallback
     * sets it to mAwardInterval plus 4000, so jg_time 1 gives 5000.
     */
    public long mViewThreshold = 5000L;
    /**
     * Number of too-fast swipes that triggers the promo error tip for count tasks.
     */
    public int mPlayTime = 1;
    /**
     * Countdown length in milliseconds for the last swipe of a round; it is the server's jg_time
     * in seconds times 1000.
     */
    public long mAwardInterval = 1000L;
    /**
     * Once mTotalTimes exceeds this value, onPagePositionChanged flushes the counts to the server.
     */
    public int mCountThreshold = 5;
    /**
     * Highest page position counted so far, or -1 before the first page change; a swipe to a
     * position at or below it is treated as going back and is not counted.
     */
    public int mCurrentEffectivePosition = -1;
    /**
     * Limit for mNotADVideoCount, taken from the server's rate_ad_1.
     */
    public int mNotADVideoCountMax = 1;
    /**
     * Posted by startAwardDialogAnim to run the next banner leg after a delay.
     */
    public Runnable mAwardDismissTask = new Runnable() {
        @Override
        public void run() {
            awardAnimChanged();
        }
    };
    /**
     * Posted by postHideFirstTip; onPause and onDestroy remove it.
     */
    public Runnable mHideFirstTipTask = new Runnable() {
        @Override
        public void run() {
            rootView.findViewById(R.id.dp_first_layout).setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Posted by postHideErrorTip; onPause and onDestroy remove it.
     */
    public Runnable mHideErrorTipTask = new Runnable() {
        @Override
        public void run() {
            rootView.findViewById(R.id.dp_error_layout).setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Both the binding and its root are kept; most lookups go through rootView.findViewById
        // and a few through binding fields.
        this.binding = FragmentDpVideoBinding.inflate(layoutInflater, viewGroup, false);
        this.rootView = this.binding.getRoot();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logDestroy("DpFragment");
        // Passing true also drops the timer reference, so any later start builds a fresh timer.
        stopCount(true);
        // Pending banner and tip tasks are removed before the handler is dropped, so none of them
        // runs after destruction; the post methods create a new handler when one is needed.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.mAwardDismissTask);
            this.handler.removeCallbacks(this.mHideErrorTipTask);
            this.handler.removeCallbacks(this.mHideFirstTipTask);
            this.handler = null;
        }
        // Pairs with the init call in onViewCreated.
        DpAdManager.getInstance().release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.log("DpFragment", "onHiddenChanged hidden = " + hidden);
        super.onHiddenChanged(hidden);
        // The SDK feed is a child fragment, so hide and show changes are passed on to it; before
        // the widget exists nothing is forwarded.
        if (this.drawWidget != null && this.drawWidget.getFragment() != null) {
            LogUtil.log("DpFragment", "onHiddenChanged onHiddenChanged = " + hidden);
            this.drawWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        LogUtil.log("DpFragment", "onPause");
        logPause("DpFragment");
        super.onPause();
        if (this.drawWidget != null && this.drawWidget.getFragment() != null) {
            LogUtil.log("DpFragment", "mIDPWidget onPause");
            this.drawWidget.getFragment().onPause();
        }
        // Pending page and ad counts are flushed whenever either is positive, so a pause never
        // leaves counts waiting in memory.
        if (this.mTotalADTimes > 0 || this.mTotalTimes > 0) {
            LogUtil.log("DpFragment", "onFragmentPause mTotalADTimes 上报");
            reportCountToServer(this.mTotalTimes, this.mTotalADTimes);
        }
        // A tip becomes visible only together with its post method, which creates the handler, so
        // a null handler means no tip is up.
        if (this.handler != null) {
            if (this.firstLayout.getVisibility() == View.VISIBLE) {
                this.firstLayout.setVisibility(View.INVISIBLE);
                this.handler.removeCallbacks(this.mHideFirstTipTask);
            }
            if (this.errorLayout.getVisibility() == View.VISIBLE) {
                this.errorLayout.setVisibility(View.INVISIBLE);
                this.handler.removeCallbacks(this.mHideErrorTipTask);
            }
        }
        // Stops any running countdown. For a count task the page being timed is not reported; for
        // a time task the seconds in mTempCount are sent below.
        stopCount(false);
        // Leftover seconds are sent only for view type 2, and only when at least one was counted.
        if (this.mViewType == 2 && this.mTempCount > 0) {
            addEffectiveAdCount(this.mTempCount);
        }
    }

    @Override
    public void onResume() {
        LogUtil.log("DpFragment", "onResume");
        super.onResume();
        logResume("DpFragment");
        if (this.drawWidget != null && this.drawWidget.getFragment() != null) {
            LogUtil.log("DpFragment", "mIDPWidget onResume");
            this.drawWidget.getFragment().onResume();
        }
        // RuntimeData's ready flag asks for the sign dialog. It is consumed here only when sign
        // data is loaded; otherwise SignInfoCallback consumes it when the data arrives. The
        // first-use tip is hidden so it does not sit over the dialog.
        if (this.signData != null && RuntimeData.getInstance().isReady()) {
            RuntimeData.getInstance().setReady(false);
            if (this.binding.dpFirstLayout.getVisibility() == View.VISIBLE) {
                this.binding.dpFirstLayout.setVisibility(View.INVISIBLE);
            }
            animateSignDialogIn();
        }
        // The first resume follows onViewCreated, which has just requested both infos; later
        // resumes refresh them.
        if (this.mFirstResume) {
            this.mFirstResume = false;
            return;
        }
        requestSignInfo();
        requestVideoInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logCreate("DpFragment");
        // Views must be looked up before the requests start, because their callbacks write into
        // these labels.
        initViews();
        loadInitialData();
        showDrawWidget();
        // The DpAdManager is initialised here and released in onDestroy. playAwardEffect depends
        // on it.
        DpAdManager.getInstance().init(getContext());
    }

    public final void loadInitialData() {
        // Each request has its own callback, and the replies may arrive in either order.
        requestSignInfo();
        requestVideoInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.log("DpFragment", "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (this.drawWidget != null && this.drawWidget.getFragment() != null) {
            LogUtil.log("DpFragment", "setUserVisibleHint setUserVisibleHint = " + isVisibleToUser);
            this.drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Called by the draw listener on every page change. It decides whether the change is a new
     * forward page, counts it, checks how fast it followed the previous swipe, and starts the
     * countdown that makes the view effective.
     */
    public final void onPagePositionChanged(int position) {
        LogUtil.log("DpFragment", "onDPPositionChanged ");
        LogUtil.log("DpFragment", "onDPPositionChanged mCurrentPosition = " + position);
        LogUtil.log("DpFragment", "onDPPositionChanged 上一次 mCurrentEffectivePosition = " + this.mCurrentEffectivePosition);
        this.mCurrentPosition = position;
        if (this.mLastDpChangeTime == 0 && position == 0) {
            this.mLastDpChangeTime = System.currentTimeMillis();
        }
        // On the first call the initial page is counted as shown and becomes the high-water mark;
        // position then equals it, so the check below returns and clears the reference time.
        if (this.mCurrentEffectivePosition == -1) {
            LogUtil.log("DpFragment", "onDPPositionChanged 第一次展示，展示总次数+1 但是不计算有效次数");
            this.mCurrentEffectivePosition = position;
            this.mTotalTimes++;
        }
        // Going back, or showing an already counted page again, clears the timing reference; the
        // next forward swipe then only records a time and is not judged for speed.
        if (position <= this.mCurrentEffectivePosition) {
            LogUtil.log("DpFragment", "onDPPositionChanged 下滑，不做操作");
            this.mLastDpChangeTime = 0L;
            return;
        }
        LogUtil.log("DpFragment", "onDPPositionChanged mLastDpChangeTime = " + this.mLastDpChangeTime);
        // Example with mViewThreshold 5000: the first forward swipe at t=0 only records the time.
        // A second at t=3000 leaves a gap of 3000, which is below the threshold, so
        // mShortTimeCount rises. When mRemainingTimes is 1, speed is not checked.
        if (this.mLastDpChangeTime == 0) {
            this.mLastDpChangeTime = System.currentTimeMillis();
        } else {
            if (this.mRemainingTimes > 1) {
                LogUtil.log("DpFragment", "onDPPositionChanged 当前剩余次数大于1，需要满足五秒观看条件");
                long currentTime = System.currentTimeMillis();
                LogUtil.log("DpFragment", "onDPPositionChanged 上滑两次间隔时间为 = " + (currentTime - this.mLastDpChangeTime));
                if (currentTime - this.mLastDpChangeTime < this.mViewThreshold) {
                    LogUtil.log("DpFragment", "onDPPositionChanged 当前剩余次数大于1，需要满足五秒观看条件 -- 不满足");
                    this.mShortTimeCount++;
                } else {
                    LogUtil.log("DpFragment", "onDPPositionChanged 当前剩余次数大于1，需要满足五秒观看条件 -- 满足");
                }
            } else {
                LogUtil.log("DpFragment", "onDPPositionChanged 当前剩余次数等于1，不需要满足五秒观看条件");
            }
            // Each judged swipe becomes the reference for the next gap.
            this.mLastDpChangeTime = System.currentTimeMillis();
        }
        // Runs for every forward swipe before the high-water mark moves, including swipes that
        // only recorded a reference time.
        checkShortTimeDialog();
        this.mCurrentEffectivePosition = position;
        this.mTotalTimes++;
        LogUtil.log("DpFragment", "onDPPositionChanged 上滑");
        LogUtil.log("DpFragment", "onDPPositionChanged mCurrentEffectivePosition = " + this.mCurrentEffectivePosition);
        LogUtil.log("DpFragment", "onDPPositionChanged mTotalTimes = " + this.mTotalTimes);
        LogUtil.log("DpFragment", "onDPPositionChanged 当前是否在做动画 mIsAwardAnim = " + this.mIsAwardAnim);
        // Timers start only while awards remain for the day; otherwise the page is still counted
        // but earns nothing.
        if (!this.mTodayDone && this.mRemainingAwards > 0) {
            // The check comes before the tally rises. With a limit of 1, the first swipe after an
            // ad passes with 0 and raises the tally to 1, and the next swipe without an ad in
            // between is blocked until handleAdShowCount resets it. A blocked swipe shows the
            // error tip and reports one no-ad event.
            if (isAdLimitReached()) {
                LogUtil.log("DpFragment", "onDPPositionChanged 今日广告没有返回了 不开始计时");
                showErrorTip();
                return;
            }
            this.mNotADVideoCount++;
            // No countdown starts while the award banner plays, so a page reached during the
            // banner earns no progress.
            if (!this.mIsAwardAnim) {
                LogUtil.log("DpFragment", "onDPPositionChanged 当前没有做动画 开始计时");
                this.mStartTimePos = position;
                LogUtil.log("DpFragment", "onDPPositionChanged mStartTimePos = " + this.mStartTimePos);
                if (this.mViewType == 1) {
                    LogUtil.log("DpFragment", "onDPPositionChanged 次数任务 开始计时");
                    // The last swipe of a round waits only mAwardInterval; every other page must
                    // stay on screen for mViewThreshold before the view is reported.
                    if (this.mRemainingTimes == 1) {
                        startCount(true, this.mAwardInterval);
                    } else {
                        startCount(false, this.mViewThreshold);
                    }
                } else {
                    LogUtil.log("DpFragment", "onDPPositionChanged 时间任务 开始计时");
                    // Time tasks ignore mRemainingTimes and start a 5-second chunk, which does
                    // nothing if a chunk is already running.
                    startTimeCountdown();
                }
            }
            // With the default threshold of 5, the sixth counted page triggers a flush. Flushes
            // happen only on this branch, so once the day is done the counts wait for onPause.
            if (this.mTotalTimes > this.mCountThreshold) {
                LogUtil.log("DpFragment", "onDPPositionChanged mTotalADTimes > 5 上报");
                reportCountToServer(this.mTotalTimes, this.mTotalADTimes);
            }
            // Reaching counted page 3 offers the sign dialog if the user has not signed today.
            // Nothing is offered while signData has not loaded yet.
            if (this.mCurrentEffectivePosition == 3) {
                checkSignSuccessAndShow();
                return;
            }
            return;
        }
        LogUtil.log("DpFragment", "onDPPositionChanged 今日已经完成 不开始计时");
    }

    /**
     * The label set is chosen in order: mTodayDone first, then mState 3, then mState 2, then the
     * task kind. A finished day therefore overrides any round state. Amounts show vouchers when
     * mTxqNum is above 0, otherwise coins.
     */
    public final void updateInfoText() {
        LogUtil.log("DpFragment", "onGetVideoInfoBack ");
        if (this.mTodayDone) {
            this.desText.setText("明日");
            this.desText2.setText("继续");
            this.numText.setText("今日已领完");
        } else if (this.mState == 3) {
            this.desText.setText("奖励");
            this.desText2.setText("已发放");
            if (this.mTxqNum > 0) {
                this.numText.setText("得" + this.mTxqNum + "提现券");
            } else {
                this.numText.setText("得" + this.mCredits + "金币");
            }
        } else if (this.mState == 2) {
            this.desText.setText("奖励");
            this.desText2.setText("发放中");
            if (this.mTxqNum > 0) {
                this.numText.setText("得" + this.mTxqNum + "提现券");
            } else {
                this.numText.setText("得" + this.mCredits + "金币");
            }
        } else {
            if (this.mViewType == 1) {
                // Equal counts mean no swipe of this round has been credited yet, which picks the
                // first-swipe wording.
                if (this.mRemainingTimes == this.mCurrentTimes) {
                    this.desText.setText("上滑");
                } else {
                    this.desText.setText("再滑");
                }
                this.desText2.setText(this.mRemainingTimes + " 次");
            } else {
                this.desText.setText("看视频");
                this.desText2.setText(formatDuration(this.mViewedDuration));
            }
            if (this.mViewType == 1) {
                if (this.mTxqNum > 0) {
                    this.numText.setText("得" + this.mTxqNum + "提现券");
                } else {
                    this.numText.setText("得" + this.mCredits + "金币");
                }
            } else if (this.timeCounting) {
                if (this.mTxqNum > 0) {
                    this.numText.setText("得" + this.mTxqNum + "提现券");
                } else {
                    this.numText.setText("得" + this.mCredits + "金币");
                }
            } else {
                this.numText.setText("上滑继续");
            }
        }
    }

    public final void requestVideoInfo() {
        LogUtil.log("DpFragment", "getVideoInfo  ");
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // VideoInfoCallback overwrites every task field, including the timing thresholds, and may
        // call sendAward.
        ApiClient.getInstance().subscribe(service.getBrushVideoInfo(buildRequestBody(new BaseBean<>())), new VideoInfoCallback(this));
    }

    public final void requestSignInfo() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // The body carries CSignVideo(2); SignInfoCallback stores the reply in signData and
        // rebuilds the sign dialog.
        ApiClient.getInstance().subscribe(service.getSignInfo(buildRequestBody(new CSignVideo(2))), new SignInfoCallback(this));
    }

    public final void addEffectiveAdCount(int count) {
        LogUtil.log("DpFragment", "addEffectiveAdCount");
        // mTempCount is reset before the request is sent, so seconds counted after this call start
        // a new chunk even if the request fails.
        this.mTempCount = 0;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // Count tasks send only the round id; time tasks also send count, the seconds gathered in
        // mTempCount.
        CVideoTimeInfo timeInfo = this.mViewType == 1 ? new CVideoTimeInfo(this.mLogId) : new CVideoTimeInfo(this.mLogId, count);
        ApiClient.getInstance().subscribe(service.getBrushPlusTimes(buildRequestBody(timeInfo)), new AdTimeCallback(this, false));
    }

    public final void sendAward(String tag) {
        LogUtil.log("DpFragment", "sendAward ");
        LogUtil.log("DpFragment", "sendAward mNotADVideoCount = " + this.mNotADVideoCount + "，mNotADVideoCountMax = " + this.mNotADVideoCountMax);
        // The same ad limit that blocks countdowns also blocks the award request. The round then
        // stays in state 2, and a later VideoInfoCallback reply in that state calls sendAward
        // again.
        if (isAdLimitReached()) {
            showErrorTip();
            return;
        }
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendBrushVideoAward(buildRequestBody(new CVideoTimeInfo(this.mLogId))), new AwardCallback(this, false));
    }

    public final void reportCountToServer(int dpcount, int dpAdCount) {
        LogUtil.log("DpFragment", "sendDPCountToServer dpcount = " + dpcount + ",dpAdCount = " + dpAdCount);
        // Counts are taken out before sending, so pages counted while the request is in flight
        // build up separately. Example: totals 6 and 2 drop to 0 and 0 here, and
        // CountReportCallback restores 6 and 2 if the report fails.
        this.mTotalTimes -= dpcount;
        this.mTotalADTimes -= dpAdCount;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.reportBrushVideo(buildRequestBody(new CVideoCountBean(dpcount, dpAdCount))), new CountReportCallback(this, false, dpcount, dpAdCount));
    }

    public final void reportNoAdCountToServer(int dpNoAdCount) {
        LogUtil.log("DpFragment", "sendDPNoADCountToServer dpNoAdCount = " + dpNoAdCount);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // Uses the one-argument CVideoCountBean on the same report endpoint; NoAdReportCallback
        // only logs the reply, so a failed report is not retried.
        ApiClient.getInstance().subscribe(service.reportBrushVideo(buildRequestBody(new CVideoCountBean(dpNoAdCount))), new NoAdReportCallback(this, false));
    }

    public final void initViews() {
        this.signLayout = this.rootView.findViewById(R.id.dp_sign_layout);
        this.signDialogLayout = this.rootView.findViewById(R.id.dp_sign_dialog_layout);
        this.numLayout = this.rootView.findViewById(R.id.dp_num_layout);
        this.numDialogLayout = this.rootView.findViewById(R.id.dp_num_dialog_layout);
        this.maskView = this.rootView.findViewById(R.id.dp_mengban);
        this.numDialogClose = this.rootView.findViewById(R.id.dp_num_dialog_close);
        this.firstLayout = this.rootView.findViewById(R.id.dp_first_layout);
        this.errorLayout = this.rootView.findViewById(R.id.dp_error_layout);
        // Tapping the small sign entry fills and opens the sign dialog, or first loads its data if
        // none is present yet.
        this.signLayout.setOnClickListener(view -> showSignDialog());
        this.binding.dpSignDialogClose.setOnClickListener(view -> animateSignDialogOut());
        this.numLayout.setOnClickListener(view -> animateNumDialogIn());
        // Closing the summary dialog with its button also saves today's day, which stops
        // showPendingDialog from reopening it today.
        this.numDialogClose.setOnClickListener(view -> hideNumDialog(true));
        // The mask covers the screen behind both dialogs; a tap on it closes whichever dialog is
        // showing.
        this.maskView.setOnClickListener(view -> hideShowingDialog());
        initNumLayout();
    }

    public final void initNumLayout() {
        LogUtil.log("DpFragment", "initNumLayout");
        this.desText = this.rootView.findViewById(R.id.dp_des_tv);
        this.desText2 = this.rootView.findViewById(R.id.dp_des_tv1);
        this.numText = this.rootView.findViewById(R.id.dp_num_tv);
        this.awardDialogLayout = this.rootView.findViewById(R.id.dp_award_dialog_bg);
        this.awardDialogContent = this.rootView.findViewById(R.id.dp_award_dialog_content);
    }

    public final void checkFirstOpen() {
        LogUtil.log("DpFragment", "needShowFirst");
        // The preference flag is cleared right after the tip shows, so the tip appears only while
        // the stored flag is still set.
        if (PrefsUtils.isDpFirstShow()) {
            LogUtil.log("DpFragment", "isDPFirstOpen");
            showFirstTip();
            PrefsUtils.setDpFirstShow(false);
        }
    }

    public final void checkShortTimeDialog() {
        LogUtil.log("DpFragment", "isNeedShowShortTimeDialog");
        // For count tasks, once mShortTimeCount reaches mPlayTime the promo tip shows and the
        // tally starts again; with mPlayTime 1, every too-fast swipe shows it. Time tasks keep the
        // tally at 0.
        if (this.mViewType == 1) {
            if (this.mShortTimeCount >= this.mPlayTime) {
                showPromoErrorTip();
                this.mShortTimeCount = 0;
                return;
            }
            return;
        }
        this.mShortTimeCount = 0;
    }

    public final boolean isAdLimitReached() {
        // True once mNotADVideoCount swipes have passed without an ad; a limit of 0 makes it true
        // every time.
        return this.mNotADVideoCount >= this.mNotADVideoCountMax;
    }

    public final void onSendAwardFailed() {
        // Writes the count-task texts whatever mViewType is, leaves mState unchanged, and asks the
        // user to try again later.
        if (this.mRemainingTimes == this.mCurrentTimes) {
            this.desText.setText("上滑");
        } else {
            this.desText.setText("再滑");
        }
        this.desText2.setText(this.mRemainingTimes + " 次");
        if (this.mTxqNum > 0) {
            this.numText.setText("得" + this.mTxqNum + "提现券");
        } else {
            this.numText.setText("得" + this.mCredits + "金币");
        }
        ToastUtil.showShort("奖励发放失败，请稍后重试");
    }

    public final void openTaskCenter() {
        Navigator.openDpRecord(getContext());
    }

    public final boolean isSignedToday() {
        // Calendar field 5 is DAY_OF_MONTH, so only the day number is stored and compared; the
        // month and year are not.
        return Calendar.getInstance().get(5) == PrefsUtils.getDpNumLayoutShowDay();
    }

    public final void saveCurrentDay() {
        PrefsUtils.setDpNumLayoutShowDay(Calendar.getInstance().get(5));
    }

    public final void startAwardAnim(int txqNum, int credits) {
        LogUtil.log("DpFragment", "startAwardAnim ");
        // The flag blocks new countdowns until onAwardAnimFinished; state 1 makes the banner slide
        // in once the 1-second delay has passed.
        this.mIsAwardAnim = true;
        this.mAwardAnimState = 1;
        if (txqNum > 0) {
            this.awardDialogContent.setText(txqNum + "张提现券已到账");
        } else {
            this.awardDialogContent.setText(credits + "金币已到账");
        }
        startAwardDialogAnim(1000L);
    }

    // State 1 slides the award banner in from the top, state 3 slides it back out.
    public final void awardAnimChanged() {
        LogUtil.log("DpFragment", "awardAnimChanged ");
        LogUtil.log("DpFragment", "awardAnimChanged ");
        int animState = this.mAwardAnimState;
        if (animState == 1) {
            int[] location = new int[2];
            this.awardDialogLayout.getLocationOnScreen(location);
            int xBegin = location[0];
            int yBegin = location[1];
            this.awardDialogLayout.getWidth();
            int hBegin = this.awardDialogLayout.getHeight();
            // The banner starts above the screen, offset by its own top plus its height: y 200 and
            // height 80 give a start of -280. It then moves to its laid-out place.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, -yBegin - hBegin, 0.0f);
            translateAnimation.setDuration(500L);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DpFragment.this.mAwardAnimState = 3;
                    DpFragment.this.awardDialogLayout.clearAnimation();
                    // The banner rests for 2 seconds before the slide-out leg runs.
                    DpFragment.this.startAwardDialogAnim(2000L);
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    // The issued texts appear when the banner starts moving, not when the award
                    // reply arrived.
                    DpFragment.this.mState = 3;
                    DpFragment.this.updateInfoText();
                    DpFragment.this.awardDialogLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.awardDialogLayout.startAnimation(translateAnimation);
            playAwardEffect();
        } else if (animState == 3) {
            int[] location = new int[2];
            this.awardDialogLayout.getLocationOnScreen(location);
            int xBegin = location[0];
            int yBegin = location[1];
            this.awardDialogLayout.getWidth();
            int hBegin = this.awardDialogLayout.getHeight();
            // Reverse of the slide-in: the banner moves from its place to just above the screen.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -yBegin - hBegin);
            translateAnimation.setDuration(500L);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DpFragment.this.awardDialogLayout.clearAnimation();
                    DpFragment.this.mAwardAnimState = 1;
                    DpFragment.this.awardDialogLayout.setVisibility(View.INVISIBLE);
                    // Only after the slide-out ends are the next round's amounts shown and new
                    // countdowns allowed.
                    DpFragment.this.onAwardAnimFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            this.awardDialogLayout.startAnimation(translateAnimation);
        }
    }

    /**
     * Copies in the amounts AwardCallback held back and sets mState to 1, so updateInfoText shows
     * the next round's task instead of the issued texts.
     */
    public final void onAwardAnimFinished() {
        this.mIsAwardAnim = false;
        this.mState = 1;
        this.mTxqNum = this.mTempTxqNum;
        this.mCredits = this.mTempCredits;
        updateInfoText();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.mAwardDismissTask);
        }
    }

    public final void playAwardEffect() {
        DpAdManager.getInstance().play();
    }

    public final void startAwardDialogAnim(long delay) {
        LogUtil.log("DpFragment", "startAwardDialogAnim time = " + delay);
        // The handler is created lazily on the calling thread; removing a pending banner task
        // first means only the latest delay takes effect.
        if (this.handler == null) {
            this.handler = new Handler();
        } else {
            this.handler.removeCallbacks(this.mAwardDismissTask);
        }
        this.handler.postDelayed(this.mAwardDismissTask, delay);
    }

    public final void postHideErrorTip(long delay) {
        LogUtil.log("DpFragment", "startAwardDialogAnim time = " + delay);
        // Same lazy-handler pattern as the banner; a second error tip restarts the 3-second hide
        // instead of adding another.
        if (this.handler == null) {
            this.handler = new Handler();
        } else {
            this.handler.removeCallbacks(this.mHideErrorTipTask);
        }
        this.handler.postDelayed(this.mHideErrorTipTask, delay);
    }

    public final void postHideFirstTip(long delay) {
        LogUtil.log("DpFragment", "startAwardDialogAnim time = " + delay);
        // Same pattern for the first-use tip, which hides itself after the given delay.
        if (this.handler == null) {
            this.handler = new Handler();
        } else {
            this.handler.removeCallbacks(this.mHideFirstTipTask);
        }
        this.handler.postDelayed(this.mHideFirstTipTask, delay);
    }

    public final void showErrorTip() {
        LogUtil.log("DpFragment", "errorNoADToShow");
        TextView errorTip = this.rootView.findViewById(R.id.dp_error_tip);
        TextView errorAward = this.rootView.findViewById(R.id.dp_error_award);
        errorTip.setText("您看的太频繁了！");
        errorAward.setText("您现在滑视频太多了，\n请今日晚些再来滑视频领奖吧！");
        this.errorLayout.setVisibility(View.VISIBLE);
        postHideErrorTip(3000L);
        // One no-ad event is reported every time the tip shows, so each blocked swipe and each
        // blocked award attempt sends its own report.
        reportNoAdCountToServer(1);
    }

    public final void showPromoErrorTip() {
        LogUtil.log("DpFragment", "errorToShow");
        // Only users whose login data has is_tuiguang equal to 1 see the tip; for others the
        // method returns without changing any view.
        if (RuntimeData.getInstance().loadLogin().getIs_tuiguang() != 1) {
            LogUtil.log("DpFragment", "errorToShow  不是推广用户，不展示");
            return;
        }
        TextView errorTip = this.rootView.findViewById(R.id.dp_error_tip);
        TextView errorAward = this.rootView.findViewById(R.id.dp_error_award);
        this.errorLayout.setVisibility(View.VISIBLE);
        postHideErrorTip(3000L);
    }

    public final void showFirstTip() {
        // The tip hides itself 3 seconds after it appears.
        Analytics.StatTracker.getInstance().track("DpFragment", "VideoFirst", "SHOW", -1, "");
        LogUtil.log("DpFragment", "firstToShow");
        TextView firstAward = this.rootView.findViewById(R.id.dp_first_award);
        this.firstLayout.setVisibility(View.VISIBLE);
        postHideFirstTip(3000L);
    }

    public final void startCount(boolean isLast, long time) {
        LogUtil.log("DpFragment", "startCount time = " + time);
        // A running countdown is cancelled first, so a quick swipe restarts timing from zero and
        // the earlier page never completes.
        if (this.timeCounting) {
            LogUtil.log("DpFragment", "startCount 之前有计时 stopCount");
            stopCount(false);
        }
        this.desText.setText("上滑");
        this.desText2.setText("计算中");
        this.timeCounting = true;
        // Only onFinish matters here: after time milliseconds the view counts and
        // addEffectiveAdCount(0) reports it; count tasks ignore the count argument.
        this.countDownTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onFinish() {
                LogUtil.log("DpFragment", "startCount 当次有效倒计时 结束 ");
                DpFragment.this.stopCount(false);
                DpFragment.this.addEffectiveAdCount(0);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.log("DpFragment", "startCount 当次有效倒计时 = " + millisUntilFinished);
            }
        };
        this.countDownTimer.start();
    }

    // Time task: counts down the remaining viewing time in 5-second chunks.
    public final void startTimeCountdown() {
        // Unlike startCount, a running chunk is not restarted, so swipes made during it neither
        // reset nor extend it.
        if (this.timeCounting) {
            return;
        }
        this.mTempCount = 0;
        this.binding.dpDesTv1.setText(formatDuration(this.mViewedDuration));
        this.timeCounting = true;
        this.countDownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onFinish() {
                DpFragment.this.stopCount(false);
                DpFragment.this.addEffectiveAdCount(DpFragment.this.mTempCount);
                DpFragment.this.binding.dpDesTv1.setText(DpFragment.this.formatDuration(DpFragment.this.mViewedDuration));
                DpFragment.this.binding.dpNumTv.setText("上滑继续");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick takes one second off the remaining time and adds one to the unreported
                // seconds.
                DpFragment.this.mViewedDuration--;
                DpFragment.this.mTempCount++;
                LogUtil.log("DpFragment", "观看剩余时长 = " + DpFragment.this.mViewedDuration);
                // When the time runs out mid-chunk, the chunk stops at once and reports the
                // seconds so far. With 3 seconds left, the third tick brings it to 0 and reports
                // 3, and onFinish does not run because the timer was cancelled.
                if (DpFragment.this.mViewedDuration > 0 && millisUntilFinished > 0L) {
                    DpFragment.this.binding.dpDesTv1.setText(DpFragment.this.formatDuration(DpFragment.this.mViewedDuration));
                    if (DpFragment.this.mTxqNum > 0) {
                        DpFragment.this.numText.setText("得" + DpFragment.this.mTxqNum + "提现券");
                    } else {
                        DpFragment.this.numText.setText("得" + DpFragment.this.mCredits + "金币");
                    }
                    return;
                }
                DpFragment.this.stopCount(false);
                DpFragment.this.addEffectiveAdCount(DpFragment.this.mTempCount);
            }
        };
        this.countDownTimer.start();
    }

    public final void stopCount(boolean release) {
        CountDownTimer timer = this.countDownTimer;
        // timeCounting is cleared only if a timer exists; with release false the cancelled timer
        // object is kept.
        if (timer != null) {
            timer.cancel();
            this.timeCounting = false;
            if (release) {
                this.countDownTimer = null;
            }
        }
    }

    /**
     * Values up to 60 show as plain seconds, so 60 stays in seconds. 125 gives 2 minutes 5
     * seconds, and 120 gives just 2 minutes.
     */
    public final String formatDuration(int seconds) {
        if (seconds <= 60) {
            return seconds + "秒";
        }
        int minutes = seconds / 60;
        int rest = seconds % 60;
        if (rest == 0) {
            return minutes + "分钟";
        }
        return minutes + "分" + rest + "秒";
    }

    /**
     * Grows the sign dialog out of the small sign entry: it fades in and scales up from 0 while
     * moving from an offset based on the entry to its own place. Positions are read on screen, so
     * both views must already be laid out for the offsets to be right.
     */
    public final void animateSignDialogIn() {
        Analytics.StatTracker.getInstance().track("DpFragment", "VideoSign", "SHOW", -1, "");
        int[] location = new int[2];
        this.signLayout.getLocationOnScreen(location);
        int xBegin = location[0];
        int yBegin = location[1];
        int wBegin = this.signLayout.getWidth();
        int hBegin = this.signLayout.getHeight();
        int[] location2 = new int[2];
        this.signDialogLayout.getLocationOnScreen(location2);
        int xEnd = location2[0];
        int yEnd = location2[1];
        int i = xBegin - xEnd;
        int wEnd = this.signDialogLayout.getWidth();
        int hEnd = this.signDialogLayout.getHeight();
        // The start offsets come from the measured positions: an entry at y 300 with height 60 and
        // a dialog at y 500 give a vertical start of 140.
        TranslateAnimation somersaultAnimation = new TranslateAnimation(i + (wBegin / 2), 0.0f, yEnd - yBegin - hBegin, 0.0f);
        somersaultAnimation.setDuration(this.mAnimDuration);
        somersaultAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setDuration(this.mAnimDuration);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(this.mAnimDuration);
        alphaAnimation.setFillAfter(true);
        // AnimationSet(false) lets each child keep its own interpolator; the scale has no pivot
        // arguments, so it grows from the dialog's top-left corner.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(this.mAnimDuration);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(somersaultAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The dialog and the mask become visible together as the animation starts.
                DpFragment.this.signDialogLayout.setVisibility(View.VISIBLE);
                DpFragment.this.maskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DpFragment.this.signDialogLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.signDialogLayout.startAnimation(animationSet);
    }

    /**
     * Mirror of animateSignDialogIn: the dialog fades and shrinks while moving toward the sign
     * entry, then both it and the mask are hidden.
     */
    public final void animateSignDialogOut() {
        int[] location = new int[2];
        this.signLayout.getLocationOnScreen(location);
        int xEnd = location[0];
        int yEnd = location[1];
        int wEnd = this.signLayout.getWidth();
        int hEnd = this.signLayout.getHeight();
        int[] location2 = new int[2];
        this.signDialogLayout.getLocationOnScreen(location2);
        int xBegin = location2[0];
        int yBegin = location2[1];
        int i = xEnd - xBegin;
        int wBegin = this.signDialogLayout.getWidth();
        int hBegin = this.signDialogLayout.getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, i + (wEnd / 2), 0.0f, yBegin - yEnd - hEnd);
        translateAnimation.setDuration(this.mAnimDuration);
        translateAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimationOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        scaleAnimationOut.setDuration(this.mAnimDuration);
        scaleAnimationOut.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(this.mAnimDuration);
        alphaAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(this.mAnimDuration);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimationOut);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DpFragment.this.signDialogLayout.clearAnimation();
                DpFragment.this.signDialogLayout.setVisibility(View.INVISIBLE);
                DpFragment.this.maskView.setVisibility(View.INVISIBLE);
                // Once the sign dialog has closed, showPendingDialog may open the next dialog in
                // the sequence.
                DpFragment.this.showPendingDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.signDialogLayout.startAnimation(animationSet);
    }

    /**
     * Picks the next dialog: a pending sign request comes first; otherwise the summary dialog
     * opens if it has not been dismissed today. VideoInfoCallback and the sign dialog's close both
     * call this.
     */
    public final void showPendingDialog() {
        if (RuntimeData.getInstance().isReady()) {
            RuntimeData.getInstance().setReady(false);
            animateSignDialogIn();
        } else if (!isSignedToday()) {
            animateNumDialogIn();
        }
    }

    public final void checkSignSuccessAndShow() {
        // Requires loaded sign data, no sign-in today, and a dialog that is not already showing,
        // so an open dialog is never restarted.
        if (this.signData != null && this.signData.getSign().getUser().getIsSignToday() != 1 && this.signDialogLayout.getVisibility() == View.INVISIBLE) {
            animateSignDialogIn();
        }
    }

    public final void hideShowingDialog() {
        // The sign dialog takes priority; the summary dialog is closed only when the sign dialog
        // is not showing.
        if (this.signDialogLayout.getVisibility() == View.VISIBLE) {
            animateSignDialogOut();
            return;
        }
        if (this.numDialogLayout.getVisibility() == View.VISIBLE) {
            hideNumDialog(true);
        }
    }

    /**
     * Called for each ad impression from the SDK. An ad counts only when the current page is at or
     * before the highest counted page: with mCurrentEffectivePosition 5 it counts at position 5
     * but not at 6. In every case the no-ad swipe tally resets, which lets timers and awards run
     * again.
     */
    public final void handleAdShowCount() {
        LogUtil.log("DpFragment", "onDPAdPositionChanged");
        LogUtil.log("DpFragment", "onDPAdPositionChanged mCurrentEffectivePosition = " + this.mCurrentEffectivePosition);
        LogUtil.log("DpFragment", "onDPAdPositionChanged mCurrentPosition = " + this.mCurrentPosition);
        if (this.mCurrentEffectivePosition >= this.mCurrentPosition) {
            this.mTotalADTimes++;
            LogUtil.log("DpFragment", "onDPAdPositionChanged 广告有效次数+1 = " + this.mTotalADTimes);
        }
        this.mNotADVideoCount = 0;
    }

    /**
     * Fills the sign dialog from signData for up to five days: days 1 to 4 use signDayLayouts and
     * day 5 has its own views. It also adds up show_max_amount for the bottom total, shows the
     * sign entry, and animates the dialog in when needAnim is true.
     */
    public final void fillSignDialog(boolean needAnim) {
        initSignDayLayouts();
        int infoLength = this.signData.getSign().getInfo().size();
        // Entries beyond the fifth are ignored; with fewer entries, the remaining cells keep
        // whatever they showed before.
        if (infoLength > 5) {
            infoLength = 5;
        }
        int isTod = this.signData.getSign().getUser().getIsSignDays();
        int i7Day = this.signData.getSign().getUser().getSevenSignDays();
        int totalMoney = 0;
        for (int i = 0; i < infoLength; i++) {
            MSignData.Info info = this.signData.getSign().getInfo().get(i);
            // An amount that is not numeric is left out of the total but still shown in its cell.
            try {
                if (!TextUtils.isEmpty(info.getShow_max_amount())) {
                    totalMoney += Integer.parseInt(info.getShow_max_amount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i == 4) {
                LinearLayout sign_undo_num_layout = this.signDialogLayout.findViewById(R.id.sign_undo_num_layout);
                TextView sign_undo_num_layout_num = this.signDialogLayout.findViewById(R.id.sign_undo_num_layout_num);
                TextView sign_undo_num_layout_num_dw = this.signDialogLayout.findViewById(R.id.sign_undo_num_layout_num_dw);
                TextView sign_do = this.signDialogLayout.findViewById(R.id.sign_do);
                TextView sign_undo_dae = this.signDialogLayout.findViewById(R.id.sign_undo_dae);
                // Days are counted from 0, so with sevenSignDays 5 all five cells show as done,
                // and with 4 only day 5 shows its amount.
                if (i < i7Day) {
                    sign_undo_num_layout.setVisibility(View.INVISIBLE);
                    sign_do.setVisibility(View.VISIBLE);
                    sign_undo_dae.setVisibility(View.INVISIBLE);
                } else {
                    sign_undo_num_layout.setVisibility(View.VISIBLE);
                    sign_do.setVisibility(View.INVISIBLE);
                    sign_undo_dae.setVisibility(View.VISIBLE);
                    // Type 3 marks a voucher reward; every other type is shown as coins.
                    if (info.getType() == 3) {
                        sign_undo_num_layout_num.setText(info.getShow_max_amount());
                        sign_undo_num_layout_num_dw.setText("提现券");
                    } else {
                        sign_undo_num_layout_num.setText(info.getShow_max_amount());
                        sign_undo_num_layout_num_dw.setText("金币");
                    }
                }
            } else {
                TextView sign_do_day = this.signDayLayouts.get(i).findViewById(R.id.sign_do_day);
                RelativeLayout sign_do_layout = this.signDayLayouts.get(i).findViewById(R.id.sign_do_layout);
                RelativeLayout sign_undo_layout = this.signDayLayouts.get(i).findViewById(R.id.sign_undo_layout);
                TextView sign_undo_day = this.signDayLayouts.get(i).findViewById(R.id.sign_undo_day);
                TextView sign_undo_num = this.signDayLayouts.get(i).findViewById(R.id.sign_undo_num);
                // With sevenSignDays 3, cells for days 1 to 3 show the done layout and day 4 shows
                // its amount.
                if (i < i7Day) {
                    sign_do_layout.setVisibility(View.VISIBLE);
                    sign_undo_layout.setVisibility(View.INVISIBLE);
                    sign_do_day.setText("第" + (i + 1) + "天");
                } else {
                    sign_do_layout.setVisibility(View.INVISIBLE);
                    sign_undo_layout.setVisibility(View.VISIBLE);
                    sign_undo_day.setText("第" + (i + 1) + "天");
                    if (info.getType() == 3) {
                        sign_undo_num.setText(info.getShow_max_amount() + "提现券");
                    } else {
                        sign_undo_num.setText(info.getShow_max_amount() + "金币");
                    }
                }
            }
        }
        LinearLayout sign_status_un_layout = this.signDialogLayout.findViewById(R.id.sign_status_un_layout);
        LinearLayout sign_status_do_layout = this.signDialogLayout.findViewById(R.id.sign_status_do_layout);
        ((TextView) this.rootView.findViewById(R.id.dp_sign_bottom_tv)).setText("最高" + totalMoney + "张");
        // The status area at the bottom follows the server's sign-today flag, not the locally
        // saved day.
        if (this.signData.getSign().getUser().getIsSignToday() == 1) {
            sign_status_un_layout.setVisibility(View.INVISIBLE);
            sign_status_do_layout.setVisibility(View.VISIBLE);
        } else {
            sign_status_un_layout.setVisibility(View.VISIBLE);
            sign_status_do_layout.setVisibility(View.INVISIBLE);
        }
        // Tapping the not-signed status opens another tab through jumpToDyTab.
        sign_status_un_layout.setOnClickListener(view -> jumpToDyTab());
        this.signLayout.setVisibility(View.VISIBLE);
        if (needAnim) {
            animateSignDialogIn();
        }
    }

    /**
     * The order of the adds fixes the index fillSignDialog uses: index 0 is day 1.
     */
    public final void initSignDayLayouts() {
        RelativeLayout sign_dialog_day1 = this.rootView.findViewById(R.id.dp_sign_dialog_day1);
        RelativeLayout sign_dialog_day2 = this.rootView.findViewById(R.id.dp_sign_dialog_day2);
        RelativeLayout sign_dialog_day3 = this.rootView.findViewById(R.id.dp_sign_dialog_day3);
        RelativeLayout sign_dialog_day4 = this.rootView.findViewById(R.id.dp_sign_dialog_day4);
        this.signDayLayouts.add(sign_dialog_day1);
        this.signDayLayouts.add(sign_dialog_day2);
        this.signDayLayouts.add(sign_dialog_day3);
        this.signDayLayouts.add(sign_dialog_day4);
    }

    /**
     * Fills the summary dialog from the task fields. The finished texts are used when mTodayDone
     * is set or no award rounds remain; otherwise it shows the reward bounds and what the current
     * round needs.
     */
    public final void refreshNumDialog() {
        TextView dp_num_dialog_reward_tv = this.rootView.findViewById(R.id.dp_num_dialog_reward_tv);
        TextView dp_num_dialog_reward_more = this.rootView.findViewById(R.id.dp_num_dialog_reward_more);
        TextView dp_num_dialog_content_tv = this.rootView.findViewById(R.id.dp_num_dialog_content_tv);
        TextView dp_num_dialog_get = this.rootView.findViewById(R.id.dp_num_dialog_get);
        if (this.mTodayDone || this.mRemainingAwards <= 0) {
            this.binding.dpNumDialogTitle.setText("今日已领完，明日继续");
            this.binding.dpNumDialogDes1.setText("");
            this.binding.dpNumDialogDes2.setText("");
            this.binding.dpNumDialogDes3.setText("");
            this.binding.dpNumDialogDes4.setText("");
        } else {
            // Equal bounds mean a fixed reward, so the plain title is used; for example, 3
            // vouchers and 0 coins as both maximum and minimum.
            if (this.mMaxTxqNum == this.mMinTxqNum && this.mMaxCredits == this.mMinCredits) {
                this.binding.dpNumDialogTitle.setText("今日可领");
            } else {
                this.binding.dpNumDialogTitle.setText("今日最高领");
            }
            this.binding.dpNumDialogDes1.setText(String.valueOf(this.mMaxTxqNum));
            // Coins are appended after the voucher count only when the maximum is above 0.
            if (this.mMaxCredits > 0) {
                this.binding.dpNumDialogDes2.setText("张提现券+");
                this.binding.dpNumDialogDes3.setText(String.valueOf(this.mMaxCredits));
                this.binding.dpNumDialogDes4.setText("金币");
            } else {
                this.binding.dpNumDialogDes2.setText("张提现券");
                this.binding.dpNumDialogDes3.setText("");
                this.binding.dpNumDialogDes4.setText("");
            }
        }
        if (this.mTodayDone || this.mRemainingAwards <= 0) {
            dp_num_dialog_reward_tv.setText("今天奖励已全部领取");
            dp_num_dialog_content_tv.setText("今日已领完\n明日继续");
        } else {
            dp_num_dialog_reward_tv.setText("今天还有" + this.mRemainingAwards + "笔奖励");
            if (this.mViewType == 1) {
                if (this.mTxqNum > 0) {
                    dp_num_dialog_content_tv.setText("上滑视频" + this.mRemainingTimes + "次\n得" + this.mTxqNum + "提现券奖励");
                } else {
                    dp_num_dialog_content_tv.setText("上滑视频" + this.mRemainingTimes + "次\n得" + this.mCredits + "金币奖励");
                }
            } else if (this.mTxqNum > 0) {
                dp_num_dialog_content_tv.setText("看视频" + formatDuration(this.mViewedDuration) + "\n得" + this.mTxqNum + "提现券奖励");
            } else {
                dp_num_dialog_content_tv.setText("看视频" + formatDuration(this.mViewedDuration) + "\n得" + this.mCredits + "金币奖励");
            }
        }
        // Both listeners are set again on every refresh, replacing the previous ones.
        dp_num_dialog_reward_more.setOnClickListener(view -> openTaskCenter());
        dp_num_dialog_get.setOnClickListener(view -> hideNumDialog(true));
    }

    /**
     * Refreshes the texts before measuring, then grows the dialog out of the count entry; the
     * vertical start is a fixed 120 pixels below the dialog's place rather than a measured value.
     */
    public final void animateNumDialogIn() {
        Analytics.StatTracker.getInstance().track("DpFragment", "VideoDialog", "SHOW", -1, "");
        refreshNumDialog();
        int[] location = new int[2];
        this.numLayout.getLocationOnScreen(location);
        int xBegin = location[0];
        int yBegin = location[1];
        int wBegin = this.numLayout.getWidth();
        int hBegin = this.numLayout.getHeight();
        int[] location2 = new int[2];
        this.numDialogLayout.getLocationOnScreen(location2);
        int xEnd = location2[0];
        int yEnd = location2[1];
        int i = xBegin - xEnd;
        int wEnd = this.numDialogLayout.getWidth();
        int hEnd = this.numDialogLayout.getHeight();
        TranslateAnimation somersaultAnimation = new TranslateAnimation(i + (wBegin / 2), 0.0f, 120.0f, 0.0f);
        somersaultAnimation.setDuration(this.mAnimDuration);
        somersaultAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setDuration(this.mAnimDuration);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(this.mAnimDuration);
        alphaAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(this.mAnimDuration);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(somersaultAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DpFragment.this.numDialogLayout.setVisibility(View.VISIBLE);
                DpFragment.this.maskView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DpFragment.this.numDialogLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.numDialogLayout.startAnimation(animationSet);
    }

    /**
     * Shrinks the dialog back toward the count entry and hides it and the mask at the end. With
     * needSign true, today's day is saved at once, before the animation ends, so showPendingDialog
     * will not reopen the dialog today.
     */
    public final void hideNumDialog(boolean needSign) {
        int[] location = new int[2];
        this.numLayout.getLocationOnScreen(location);
        int xEnd = location[0];
        int yEnd = location[1];
        int wEnd = this.numLayout.getWidth();
        int hEnd = this.numLayout.getHeight();
        int[] location2 = new int[2];
        this.numDialogLayout.getLocationOnScreen(location2);
        int xBegin = location2[0];
        int yBegin = location2[1];
        int i = xEnd - xBegin;
        int wBegin = this.numDialogLayout.getWidth();
        int hBegin = this.numDialogLayout.getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, i + (wEnd / 2), 0.0f, 120.0f);
        translateAnimation.setDuration(this.mAnimDuration);
        translateAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
        scaleAnimation.setDuration(this.mAnimDuration);
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(this.mAnimDuration);
        alphaAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(this.mAnimDuration);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DpFragment.this.numDialogLayout.clearAnimation();
                DpFragment.this.numDialogLayout.setVisibility(View.INVISIBLE);
                DpFragment.this.maskView.setVisibility(View.INVISIBLE);
                // checkFirstOpen runs only once the dialog is fully hidden, so the first-use tip
                // never appears under it.
                DpFragment.this.checkFirstOpen();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.numDialogLayout.startAnimation(animationSet);
        if (needSign) {
            saveCurrentDay();
        }
    }

    public final void showSignDialog() {
        // Without data this only sends a request; SignInfoCallback then fills the dialog without
        // opening it unless the ready flag is set, so the user has to tap again.
        if (this.signData == null) {
            requestSignInfo();
        } else {
            fillSignDialog(true);
        }
    }

    public final void showDrawWidget() {
        // The widget is created only once; later calls just attach its fragment again.
        if (this.drawWidget == null) {
            createDrawWidget(true);
        } else {
            attachDrawFragment();
        }
    }

    public final void createDrawWidget(boolean isPreload) {
        // Builds the feed with fixed display options. Of all the listener methods, only
        // onDPPageChange and onDPAdShow drive the task; the others just log.
        this.drawWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().adOffset(49).drawContentType(1).progressBarStyle(2).hideClose(true, null).showGuide(false).enableRefresh(false).listener(new IDPDrawListener() {
            @Override
            public void onDPPageChange(int position) {
                LogUtil.log("DpFragment", "onDPPageChange: " + position);
                DpFragment.this.onPagePositionChanged(position);
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPVideoCompletion: ");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                LogUtil.log("DpFragment", "onDPRequestSuccess");
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPRequestStart");
            }

            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPRequestFail");
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPVideoPause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPVideoContinue");
            }

            @Override
            public void onDPPageStateChanged(DPPageState pageState) {
                LogUtil.log("DpFragment", "onDPPageStateChanged pageState = " + pageState.toString());
            }

            @Override
            public void onDPRefreshFinish() {
                LogUtil.log("DpFragment", "onDPRefreshFinish");
            }

            @Override
            public void onDPClose() {
                LogUtil.log("DpFragment", "onDPClose");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPVideoOver");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPVideoPlay");
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPClickAvatar");
            }

            @Override
            public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPClickLike");
            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPClickComment");
            }

            @Override
            public void onDPClickShare(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPClickShare " + map.toString());
            }

            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                LogUtil.log("DpFragment", "onDPClickAuthorName");
            }
        }).adListener(new IDPAdListener() {
            @Override
            public void onDPAdRequest(Map<String, Object> extra) {
                super.onDPAdRequest(extra);
                LogUtil.log("DpFragment", "onDPAdRequest");
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> extra) {
                super.onDPAdRequestSuccess(extra);
                LogUtil.log("DpFragment", "onDPAdRequestSuccess");
            }

            @Override
            public void onDPAdRequestFail(int errCode, String errMsg, Map<String, Object> extra) {
                super.onDPAdRequestFail(errCode, errMsg, extra);
                LogUtil.log("DpFragment", "onDPAdRequestFail");
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> extra) {
                super.onDPAdFillFail(extra);
                LogUtil.log("DpFragment", "onDPAdFillFail");
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> dpAdParams) {
                super.onDPAdPlayStart(dpAdParams);
                LogUtil.log("DpFragment", "onDPAdPlayStart");
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> dpAdParams) {
                super.onDPAdPlayPause(dpAdParams);
                LogUtil.log("DpFragment", "onDPAdPlayPause");
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> dpAdParams) {
                super.onDPAdPlayComplete(dpAdParams);
                LogUtil.log("DpFragment", "onDPAdPlayComplete");
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> dpAdParams) {
                super.onDPAdPlayContinue(dpAdParams);
                LogUtil.log("DpFragment", "onDPAdPlayContinue");
            }

            @Override
            public void onDPAdClicked(Map<String, Object> dpAdParams) {
                super.onDPAdClicked(dpAdParams);
                LogUtil.log("DpFragment", "onDPAdClicked");
            }

            @Override
            public void onDPAdShow(Map<String, Object> dpAdParams) {
                super.onDPAdShow(dpAdParams);
                StringBuffer sb = new StringBuffer();
                for (Map.Entry<String, Object> entry : dpAdParams.entrySet()) {
                    System.out.println(entry.getKey());
                    System.out.println(entry.getValue());
                    sb.append("（" + entry.getKey() + " == " + entry.getValue().toString() + "）");
                }
                LogUtil.log("DpFragment", "onDPAdShow：" + sb.toString());
                // The impression is counted after its parameters are logged.
                DpFragment.this.handleAdShowCount();
            }
        }));
        // With isPreload true, the feed fragment is attached right away, provided the factory
        // returned a widget.
        if (isPreload && this.drawWidget != null) {
            attachDrawFragment();
        }
    }

    /**
     * Replaces whatever occupies dp_container with the SDK fragment, using this fragment's child
     * FragmentManager, as dp_container lies in this fragment's view.
     */
    public final void attachDrawFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The transaction is committed asynchronously, so the SDK fragment is added on a later
        // pass of the main thread.
        transaction.replace(R.id.dp_container, this.drawWidget.getFragment());
        transaction.commit();
    }

    /**
     * Requires the host activity to be MainActivity.
     */
    public final void jumpToDyTab() {
        ((MainActivity) getActivity()).openFragment(33, "fra_dy");
    }
}
