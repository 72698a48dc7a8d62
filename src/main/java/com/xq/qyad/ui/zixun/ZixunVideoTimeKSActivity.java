/*
 * Hosts a KsAdSDK content feed in a fragment and turns forward swipes into watch time and swipe
 * counts for a reward task. The video-start listener drops repeat and backward positions.
 * onPositionChanged then advances effectivePosition, counts the swipe and starts a short
 * countdown, and onAdPositionChanged tallies ad items and clears the no-ad streak. totalTimes and
 * adTimes are shared with CountCallback: reportCounts subtracts them before sending, and the
 * callback restores them on failure. Watched seconds build up in watchedTime and are sent by
 * reportFinish when a countdown stops; onPause stops the countdown and sends any unsent counts.
 */
package com.xq.qyad.ui.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hzrslkj.zlw.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.xq.qyad.bean.dt.CTaskVideoTime;
import com.xq.qyad.bean.video.CVideoCountBean;
import com.xq.qyad.databinding.ActivityZixunVideoTimeBinding;
import com.xq.qyad.ui.BaseActivity;

import app.launch.AdConfig;
import app.launch.LogUtil;
import app.api.ApiClient;
import app.api.ApiService;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ZixunVideoTimeKSActivity extends BaseActivity {

   private ActivityZixunVideoTimeBinding binding;

    /**
     * Drives the progress bar steps; created at construction, so it uses the looper of the thread
     * that builds the activity.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily by showAwardDialog and set back to null in onDestroy; it only ever posts
     * hideAwardRunnable.
     */
    private Handler awardHandler;

    /**
     * Package-private so the callback classes can log under the same tag.
     */
    static final String TAG = "ZixunVideoTimeActivity";

    private KsContentPage contentPage;

    private long taskId;

    //全部需要的时间
    private int allTimes = 600; //滑动 10分钟
    //看视频看了多久了
    private int watchedTime = 0;
    //一次需要多少时间
    private int requiredTime = 0;

    //返回空广告的次数上限
    private int noAdLimit = 10;

    /**
     * Forward swipes not yet reported. It is package-private because CountCallback restores it
     * after a failed report; reportCounts lowers it by the amount sent.
     */
    int totalTimes; //生效的滑动次数
    /**
     * Ad items among those unreported swipes, subtracted and restored the same way as totalTimes.
     */
    int adTimes ;   //广告生效的滑动次数
    /**
     * Forward swipes since the last ad item; onAdPositionChanged resets it to zero and
     * isNoAdLimitReached compares it with noAdLimit.
     */
    private int noAdCount ;  //没有广告的滑动次数

    /**
     * Stops startCountdown from starting a second timer while one runs; cleared only in
     * cancelCountdown.
     */
    private boolean countdownRunning = false;

    private int progress = 0;
    /**
     * Set by startAwardProgress and cleared only by resetProgress, not when the animation ends on
     * its own.
     */
    private boolean progressRunning = false;


    /**
     * Advances the bar by 30 each second from the 30 set in startAwardProgress. It shows 60 after
     * one second; next, 90 crosses 70, so the bar is held at 85 and the runnable stops reposting
     * itself.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress += 30;
            //到了85的进度就不必在走了，等待奖励完成
            if (progress >= 70) {
                binding.progress.setProgress(85);
            } else {
                binding.progress.setProgress(progress); //1S 30
                handler.postDelayed(progressRunnable, 1000); //1S 30
            }
        }
    };

    /**
     * Derived at construction from the initial allTimes of 600, giving 605000; it does not follow
     * the value onCreate reads later.
     */
    private long timeoutMs = allTimes * 1000 + 5000;
    private CountDownTimer countdownTimer;
    /**
     * Set by onPositionChanged before its backward check, so it holds the latest position passed
     * in.
     */
    private int currentPosition ; //当前位置
    /**
     * Highest position already counted; starting at -1 lets the first item, at position 0, count
     * as a forward swipe.
     */
    private int effectivePosition = -1; //有效位置


    /**
     * Hides the no-ad error banner; showAwardDialog posts it with a delay.
     */
    private Runnable hideAwardRunnable = new Runnable() {
        @Override
        public void run() {
            binding.dpErrorLayout.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Stops the progress steps and hides the bar; does nothing unless startAwardProgress has run
     * since the last reset.
     */
    private void resetProgress() {
        if (progressRunning) {
            handler.removeCallbacks(progressRunnable);
            if (binding.progress != null) {
                binding.progress.setVisibility(View.GONE);
            }
            progressRunning = false;
        }
    }

    /**
     * Runs once the ad-free streak has reached noAdLimit. The banner hides again after 3000 ms,
     * and one swipe is reported through reportNoAdCount, apart from the regular batch counts.
     */
    private void showNoAdError() {

        LogUtil.log(TAG, "errorNoADToShow");

        binding.dpErrorTip.setText("您看的太频繁了！");
        binding.dpErrorAward.setText("您现在滑视频太多了，\n请今日晚些再来滑视频领奖吧！");
        binding.dpErrorLayout.setVisibility(View.VISIBLE);
        showAwardDialog(3000);

        reportNoAdCount(1);
    }

    /**
     * Formats the remaining-time label. Values up to 60 stay in seconds, so 60 gives 60秒, while
     * 125 gives 2分5秒 and 120 gives 2分钟.
     */
    private String formatTime(int seconds) {

        if (seconds <= 60) {
            return seconds + "秒";
        } else {
            int minutes = seconds / 60;
            int remainingSeconds = seconds % 60;
            if (remainingSeconds == 0) {
                return minutes + "分钟";
            } else {
                return minutes + "分" + remainingSeconds + "秒";
            }
        }
    }

    /**
     * With the default limit of 10, after ten ad-free swipes noAdCount is 10, so the eleventh
     * swipe is refused a countdown.
     */
    private boolean isNoAdLimitReached() {
        return noAdCount >= noAdLimit;
    }

    /**
     * Builds the content page for the configured position id. setContentPageListeners and
     * showContentFragment both use contentPage, so this must run before them.
     */
    private void loadContentPage() {
        // 参数类实例构建
        KsScene scene = new KsScene.Builder(AdConfig.KS_CONTENT_POS_ID)
                .build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
    }

    /**
     * Only the video-start callback changes state; the other page, video, share and external-view
     * callbacks just log.
     */
    private void setContentPageListeners() {
        // 注册监听回调
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Enter:" + contentItem);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Leave: " + contentItem);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Pause" + contentItem);
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "页面Resume:" + contentItem);
            }
        });
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "视频PlayCompleted: " + contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int code, int extra) {
                Log.d(TAG, "视频PlayError: " + contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "视频PlayPaused: " + contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "视频PlayResume: " + contentItem);
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "视频PlayStart: " + contentItem);

                Log.d(TAG, "视频PlayStart item.materialType: " + contentItem.materialType);
                Log.d(TAG, "视频PlayStart item.position: " + contentItem.position);
                Log.d(TAG, "视频PlayStart item.id: " + contentItem.id);
                Log.d(TAG, "视频PlayStart item.videoDuration: " + contentItem.videoDuration);

                //滑回上一页，或者当前页，不另计算
                if (contentItem.position <= effectivePosition) {
                    return;
                }

                // Position 0 can only get past the check above while effectivePosition is still
                // -1, so this stops the progress bar when the first item starts.
                if (contentItem.position == 0) {
                    resetProgress();
                }

                //内容滑动，记录位置
                onPositionChanged(contentItem.position);

                //广告
                if (contentItem.materialType == 2) {
                    // Runs after onPositionChanged, so the ad item has already been counted as a
                    // swipe and made the effective position.
                    onAdPositionChanged();
                }
            }
        });
        contentPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d(TAG, "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
            }
        });
        contentPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {

            @Override
            public void addView(ViewGroup viewGroup) {
                Log.d(TAG, "TestContentAllianceActivity addView");
            }

            @Override
            public void removeView(ViewGroup viewGroup) {
                Log.d(TAG, "TestContentAllianceActivity removeView");
            }
        });
    }

    private void setClickListeners() {
        binding.back.setOnClickListener(this::onBackClicked);
    }

    /**
     * The listener calls this right after onPositionChanged set effectivePosition and
     * currentPosition to the same value, so each new ad item passes the check. Resetting noAdCount
     * also undoes the increment onPositionChanged just made.
     */
    private void onAdPositionChanged() {
        LogUtil.log(TAG, "onDPAdPositionChanged");
        LogUtil.log(TAG, "onDPAdPositionChanged mCurrentEffectivePosition = " + effectivePosition);
        LogUtil.log(TAG, "onDPAdPositionChanged mCurrentPosition = " + currentPosition);

        //统计广告的物料
        if (effectivePosition >= currentPosition) {
            adTimes += 1;
            LogUtil.log(TAG, "onDPAdPositionChanged 广告有效次数+1 = " + adTimes);
        }

        noAdCount = 0;
    }

    /**
     * The swipe is counted, and possibly reported, before the no-ad limit is checked, so even a
     * refused swipe is credited in totalTimes.
     */
    private void onPositionChanged(int position) {

        LogUtil.log(TAG, "onDPPositionChanged ");
        LogUtil.log(TAG, "onDPPositionChanged mCurrentPosition = " + position);
        LogUtil.log(TAG, "onDPPositionChanged 上一次 mCurrentEffectivePosition = " + effectivePosition);

        currentPosition = position;

        //滑回上一页，或者当前页，不另计算
        if (position <= effectivePosition) {
            LogUtil.log(TAG, "onDPPositionChanged 下滑，不做操作");
            return;
        }

        effectivePosition = position;

        //滑动次数
        totalTimes += 1;

        LogUtil.log(TAG, "onDPPositionChanged 上滑");
        LogUtil.log(TAG, "onDPPositionChanged mCurrentEffectivePosition = " + effectivePosition);
        LogUtil.log(TAG, "onDPPositionChanged mTotalTimes = " + totalTimes);


        // Unreported swipes are sent in batches from five up. For example, totalTimes 5 and
        // adTimes 1 send (5, 1) and leave both at 0 unless CountCallback returns them.
        if (totalTimes >= 5) {
            LogUtil.log(TAG, "onDPPositionChanged mTotalADTimes > 5 上报");
            reportCounts(totalTimes, adTimes);
        }

        // A refused swipe returns before noAdCount grows and before any countdown starts.
        if (isNoAdLimitReached()) {

            LogUtil.log(TAG, "onDPPositionChanged 今日广告没有返回了 不开始计时");
            showNoAdError();
            return;
        }

        //无广告的滑动次数+1

        noAdCount += 1;

        // 当滑动一次时，开始计时;
        if (effectivePosition > 0) {
            // Position 0 is the item shown on entry and starts no countdown; each later forward
            // swipe does, unless a window is already running.
            startCountdown();
        }
    }

    private void finishActivity() {

        finish();

    }

    /**
     * Subtracting up front lets swipes made while the request is in flight build up separately;
     * CountCallback adds count and adCount back if the report fails.
     */
    private void reportCounts(int count,int adCount) {

        LogUtil.log(TAG, "sendDPCountToServer dpcount = " + count + ",dpAdCount = " + adCount);

        totalTimes = totalTimes - count;
        adTimes = adTimes - adCount;

        //刷视频
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.reportBrushVideo(getRequestBody(new CVideoCountBean(count,adCount))), new CountCallback(this,false,count, adCount));

    }

    /**
     * The one-argument CVideoCountBean carries only the no-ad count; NoAdCountCallback restores
     * nothing on failure.
     */
    private void reportNoAdCount(int count) {
        LogUtil.log(TAG, "sendDPNoADCountToServer dpNoAdCount = " + count);

        //刷视频
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.reportBrushVideo(getRequestBody(new CVideoCountBean(count))), new NoAdCountCallback(this,false));
    }

    /**
     * Sends the running total in watchedTime for taskId, not the time since the last send.
     */
    private void reportFinish() {
        LogUtil.log(TAG, "已经看了时长 (发送)= " + watchedTime);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getBallTimesNum(getRequestBody(new CTaskVideoTime(taskId, watchedTime))), new FinishCallback(this,false));
    }

    private void startAwardProgress(){
        progressRunning = true;
        progress = 30; //1S 30
        showProgress();
    }

    /**
     * Puts the content page's fragment into the container; loadContentPage must have run first.
     */
    private void showContentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.dp_act_container, contentPage.getFragment());
        transaction.commit();
    }

    /**
     * Each call opens one window of about five seconds, and each one-second tick adds a second to
     * watchedTime. onFinish then stops the timer, so more time needs another forward swipe.
     */
    private void startCountdown() {

        if (countdownRunning) {
            return;
        }

        // Once the goal is met nothing is timed, and the labels switch to the completed state.
        if (allTimes <= 0  || watchedTime >= allTimes) {

            binding.dpDesTv.setText("任务完成");
            binding.dpDesTv1.setText("返回领奖");
            binding.dpNumTv.setText("得奖励");

            return;
        }

        int time = allTimes - watchedTime;
        //显示剩余时间
        binding.dpDesTv1.setText(formatTime(time));

        countdownRunning = true;

        countdownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                //累计时长
                watchedTime++;

                LogUtil.log(TAG, "已经看了时长 = " + watchedTime);

                binding.dpDesTv1.setText(formatTime(allTimes - watchedTime));

                // Reaching the goal mid-window reports the time, ends the window through
                // cancelCountdown and shows the completed labels.
                if (watchedTime >= allTimes ) {

                    reportFinish();
                    cancelCountdown();

                    binding.dpDesTv.setText("任务完成");
                    binding.dpDesTv1.setText("返回领奖");
                    binding.dpNumTv.setText("得奖励");

                }
            }

            @Override
            public void onFinish() {
                // Clearing the timer resets countdownRunning, which lets the next forward swipe
                // open a new window.
                cancelCountdown();
                binding.dpDesTv1.setText(formatTime(allTimes - watchedTime));
            }
        };
        countdownTimer.start();

        binding.dpNumTv.setText("得奖励");

    }

    /**
     * Removing any pending step first keeps two step chains from running at once.
     */
    private void showProgress() {
        handler.removeCallbacks(progressRunnable);
        binding.progress.setProgress(progress);
        binding.progress.setVisibility(View.VISIBLE);
        handler.postDelayed(progressRunnable, 1000); //1S 30
    }

    /**
     * Replaces any pending hide, so only the latest delay applies.
     */
    protected void showAwardDialog(long time) {
        LogUtil.log(TAG, "startAwardDialogAnim time = " + time);

        if (awardHandler == null) {
            awardHandler = new Handler();
        } else {
            awardHandler.removeCallbacks(hideAwardRunnable);
        }

        awardHandler.postDelayed(hideAwardRunnable, time);
    }

    /**
     * The finish report and the countdownRunning reset happen only while a timer exists; with no
     * window running, only the label changes.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;

            //手动停止上报
            reportFinish();

            countdownRunning = false;
        }

        binding.dpNumTv.setText("上滑继续");
    }


    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    /**
     * Reads the task from the intent: allNum is the goal in seconds (default 5), num the seconds
     * already watched and noAdNum the ad-free swipe limit. The remaining-time label is set before
     * the feed loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zixun_video_time);

        binding = ActivityZixunVideoTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        QMUIStatusBarHelper.translucent(this);

        Intent intent = getIntent();
        taskId = intent.getLongExtra("taskId", 0);
        allTimes = getIntent().getIntExtra("allNum", 5);
        watchedTime = getIntent().getIntExtra("num", 0);//已经观看的时长，秒
        noAdLimit = getIntent().getIntExtra("noAdNum", 10);//无有效广告的次数
        requiredTime = getIntent().getIntExtra("time", 5);

        setClickListeners();
        startAwardProgress();
        binding.dpDesTv1.setText(formatTime(allTimes - watchedTime));
        binding.dpNumTv.setText("上滑继续");

        loadContentPage();
        setContentPageListeners();

        showContentFragment();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Ending the current window here reports the watched time, and the check below sends any
        // swipes still under the batch size of five.
        cancelCountdown();

        if (contentPage != null) {
            //如果有广告，才上报

            //滑动上报
            if (totalTimes > 0 || adTimes > 0) {
                LogUtil.log(TAG, "onFragmentPause mTotalADTimes 上报");
                reportCounts(totalTimes, adTimes);
            }

        }

        // 如果error显示，则清除
        if (awardHandler != null) {
            // A visible error banner is hidden at once, and its pending delayed hide is dropped.
            if (binding.dpErrorLayout.getVisibility() == View.VISIBLE) {
                binding.dpErrorLayout.setVisibility(View.INVISIBLE);
                awardHandler.removeCallbacks(hideAwardRunnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any hide still pending from showAwardDialog.
        if (awardHandler != null) {
            awardHandler.removeCallbacks(hideAwardRunnable);
            awardHandler = null;
        }
    }


}
