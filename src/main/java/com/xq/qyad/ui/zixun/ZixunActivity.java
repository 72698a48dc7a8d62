/*
 * Counts the seconds this screen is in front and reports them once the task's time is reached. A
 * main-thread handler runs tick once a second between onResume and onPause, starting from the
 * "num" extra and stopping at the "time" extra (5 by default). At that point sendFinish posts
 * ball_times_num once. The news feed view is forwarded the activity's resume and pause, and
 * NewsListener only logs its events.
 */
package com.xq.qyad.ui.zixun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskVideoTime;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.news.NewsFragment;

import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import app.launch.LogUtil;
import app.launch.ToastUtil;

/**
 * News-reading task: counts the seconds spent on the news feed and reports them once the
 * task's time is reached.
 */
public class ZixunActivity extends BaseActivity {
    /**
     * Tag for the NewsListener log lines.
     */
    private static final String TAG = "ZixunActivity";

    /**
     * Bound to the main looper, so tick can update progress directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CpuAdView adView;
    private TextView progress;
    private long taskId;
    /**
     * Seconds counted so far; it starts from the "num" extra, so an earlier visit's count carries
     * over.
     */
    private int watched;
    private int time;
    /**
     * Once true, tick is no longer posted and no second report is sent.
     */
    private boolean reported;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Adds one second, then reposts itself. With num 3 and time 5, the first run gives 4
            // and reposts; the second gives 5 and reports instead.
            watched++;
            showProgress();
            if (watched >= time) {
                sendFinish();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        taskId = getIntent().getLongExtra("taskId", 0L);
        watched = getIntent().getIntExtra("num", 0);
        time = getIntent().getIntExtra("time", 5);
        // If the extras already show the time reached, for example num 5 with time 5, nothing is
        // counted or reported.
        reported = watched >= time;
        progress = findViewById(R.id.progress);
        showProgress();
        // The feed view is kept so that onResume and onPause can pass the lifecycle on to it.
        adView = NewsFragment.addFeed(findViewById(R.id.container), 1022, new CPUWebAdRequestParam.Builder().build(), new NewsListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.onResume();
        if (!reported) {
            // Posting on each resume and removing on pause counts only time in front; a partly
            // elapsed second before a pause is lost.
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.onPause();
        // Removing here also keeps tick from being queued twice after the next onResume.
        handler.removeCallbacks(tick);
    }

    private void showProgress() {
        progress.setText(reported ? "阅读任务已完成" : "已阅读 " + Math.min(watched, time) + "/" + time + " 秒");
    }

    /** Reports the read seconds for the task (ball_times_num). */
    private void sendFinish() {
        // Set before the request, so a resume while the call is in flight does not restart
        // counting; a failed call is not retried.
        reported = true;
        showProgress();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getBallTimesNum(getRequestBody(new CTaskVideoTime(taskId, watched))), new FinishCallback());
    }

    private class FinishCallback extends ActivityDialogObserver<BaseResultBean> {
        @Override
        public void onSuccess(BaseResultBean r) {
            ToastUtil.show(r.doesSuccess() ? "阅读奖励已发放" : r.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    /** Logs the feed's events. */
    public static class NewsListener implements CpuAdView.CpuAdViewInternalStatusListener {
        @Override
        public void onAdImpression(String impressionAdNums) {
            LogUtil.info(TAG, "onAdImpression: " + impressionAdNums);
        }

        @Override
        public void onAdClick() {
            LogUtil.info(TAG, "onAdClick");
        }

        @Override
        public void onContentImpression(String impressionContentNums) {
            LogUtil.info(TAG, "onContentImpression: " + impressionContentNums);
        }

        @Override
        public void onContentClick() {
            LogUtil.info(TAG, "onContentClick");
        }

        @Override
        public void loadDataError(String message) {
            LogUtil.info(TAG, "loadDataError: " + message);
        }

        @Override
        public void onExitLp() {
            LogUtil.info(TAG, "onExitLp");
        }

        @Override
        public void onLpContentStatus(Map<String, Object> data) {
            LogUtil.info(TAG, "onLpContentStatus: " + data);
        }
    }
}
