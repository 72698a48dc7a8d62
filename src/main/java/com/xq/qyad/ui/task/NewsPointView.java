package com.xq.qyad.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.widget.CircularProgressView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.RequestBodies;
import app.api.RxSubscriber;
import app.launch.LogUtil;
import app.launch.RuntimeData;
import app.launch.ToastUtil;

/**
 * Floating task ball over news and videos: each round of reading fills the ring and earns a credit
 * (Taskfloatball award); the red packet asks the host for a reward video, whose result upgrades the
 * ball and shows the reward.
 */
public class NewsPointView extends RelativeLayout {

    private static final String TAG = "NewsPointView";

    public interface PointViewListener {
        void onRedPacketClick();

        // the ball after an upgrade (reward video)
        void onBallUpdated(MTaskBall taskBall);

        // the ball after a credit of a reading round
        void onBallChanged(MTaskBall taskBall);
    }

    private CircularProgressView progressView;
    private ImageView rpImage;
    private ImageView rpGetImage;
    private TextView numText;
    private TextView countText;
    private TextView needChangeText;
    private PointViewListener listener;
    private MTaskBall taskBall;
    private int taskType;
    private CountDownTimer timer;
    private boolean counting;
    /**
     * Taps on the red packet are ignored while this is false. onRewardResult always sets it back
     * to true.
     */
    private boolean rewardEnabled = true;
    // reading rounds in the current article; with click_status 1 at most roundLimit per article
    private int roundCount;
    private final int roundLimit = 2;
    /**
     * A main-looper handler, so the delayed hide runs on the UI thread. release() clears its
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NewsPointView(Context context) {
        this(context, null);
    }

    public NewsPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_drama_news_count, this);
        progressView = findViewById(R.id.progress);
        rpImage = findViewById(R.id.rp);
        rpGetImage = findViewById(R.id.rp_get);
        numText = findViewById(R.id.num);
        countText = findViewById(R.id.count);
        needChangeText = findViewById(R.id.need_change);
        rpImage.setOnClickListener(v -> onRedPacketTap());
        rpGetImage.setOnClickListener(v -> onRedPacketTap());
    }

    public void setListener(PointViewListener listener) {
        this.listener = listener;
    }

    // Shows the ball of the given place (1, 2, 3) and starts the first round.
    public void show(int taskType, MTaskBall taskBall) {
        this.taskType = taskType;
        this.taskBall = taskBall;
        // A new ball starts with no rounds counted in the article.
        roundCount = 0;
        showState(true);
    }

    // A new article was opened (its title): the round count starts again.
    public void updateText(String title) {
        LogUtil.debug(TAG, "updateText " + title);
        roundCount = 0;
        needChangeText.setVisibility(GONE);
        // A round that is already running keeps going; the title only resets the count.
        if (!counting && taskBall != null) {
            showState(true);
        }
    }

    // The user is reading (scroll, next video): start a round if none runs and the article allows it.
    public void onScroll() {
        if (counting || taskBall == null) {
            return;
        }
        // click_status 1 limits the rounds per article. For example, with the limit of 2, the
        // third scroll shows the hint instead of starting a round, until updateText resets the
        // count.
        if (taskBall.getClick_status() == 1 && roundCount >= roundLimit) {
            needChangeText.setText("换一篇继续");
            needChangeText.setVisibility(VISIBLE);
            return;
        }
        needChangeText.setVisibility(GONE);
        showState(true);
    }

    public void setRewardEnabled(boolean enabled) {
        rewardEnabled = enabled;
    }

    // A reward video for this ball has closed; ecpm is empty when there was no ad event.
    public void onRewardResult(String ecpm, int scene) {
        // Taps are allowed again whatever the reply. The upgrade reply, not this call, credits the
        // reward.
        rewardEnabled = true;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.upgradeTaskBall(toRequestBody(new CTaskBall(taskType, ecpm))), new TaskBallUpgradeCallback(scene));
    }

    private class TaskBallUpgradeCallback extends TaskBallCallback {
        private final int scene;

        TaskBallUpgradeCallback(int scene) {
            super("upgradeTaskBall");
            this.scene = scene;
        }

        @Override
        void onBall(MTaskBall ball) {
            if (listener != null) {
                listener.onBallUpdated(ball);
            }
            // With false, the counts are refreshed but no round starts after an upgrade.
            showState(false);
            showReward(ball.getAmount(), ball.getTxq_num(), scene);
        }
    }

    public void release() {
        // Cancels a running round so that onFinish cannot send a credit after release.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
        // Drops a pending hide of the credit text.
        handler.removeCallbacksAndMessages(null);
        rpImage.clearAnimation();
        // With the listener gone, later replies only update the views.
        listener = null;
    }

    private void onRedPacketTap() {
        if (!rewardEnabled) {
            return;
        }
        // If there is no ball yet, the tap still goes through. Only a ball that cannot look at
        // video blocks it.
        if (taskBall != null && !taskBall.isCanLookVideo()) {
            ToastUtil.showShort("资讯视频已达上限");
            return;
        }
        if (listener != null) {
            listener.onRedPacketClick();
        }
    }

    // Shows the counts and the red packet state; a new round starts when start is set and reading still counts.
    private void showState(boolean start) {
        // For example, a read count of 3 in a cycle of 10 shows "3/10".
        countText.setText(taskBall.getCycle_read_num() + "/" + taskBall.getCycle());
        rpGetImage.setVisibility(taskBall.isCanShowVideo() ? VISIBLE : INVISIBLE);
        // Once reading no longer counts, the ring empties and no round starts until a later ball
        // allows it.
        if (!taskBall.isCanRead()) {
            progressView.setProgress(0);
            numText.setText("明日再来");
            numText.setVisibility(VISIBLE);
            return;
        }
        if (start) {
            // cdtime is in seconds and at least 1. For example, cdtime 0 gives 1000 ms and cdtime
            // 15 gives 15000 ms.
            startRound(Math.max(1, taskBall.getCdtime()) * 1000L);
        }
    }

    private void startRound(long millis) {
        // A second start while one round runs is dropped, so only one timer exists at a time.
        if (counting) {
            return;
        }
        counting = true;
        progressView.setProgress(0);
        timer = new CountDownTimer(millis, 100) {
            @Override
            public void onTick(long left) {
                // Percent elapsed. For example, 15000 ms with 6000 left gives 100 - 40 = 60. Only
                // onFinish sets it to 100.
                progressView.setProgress(100 - (int) (left * 100 / millis));
            }

            @Override
            public void onFinish() {
                counting = false;
                timer = null;
                progressView.setProgress(100);
                // Counted on finish, before the credit reply, so a failed credit still uses up one
                // of the article's rounds.
                roundCount++;
                sendRound();
            }
        }.start();
    }

    // Credits one finished reading round.
    private void sendRound() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // The empty ecpm marks a reading credit with no ad value.
        ApiClient.getInstance().subscribe(service.awardTaskBall(toRequestBody(new CTaskBall(taskType, ""))), new NewsCountCallback());
    }

    private class NewsCountCallback extends TaskBallCallback {
        NewsCountCallback() {
            super("awardTaskBall");
        }

        @Override
        void onBall(MTaskBall ball) {
            // credit_type 2 adds vouchers; any other type adds coins.
            if (ball.getCredit_type() == 2) {
                RuntimeData.getInstance().addWithdrawable(ball.getCredit());
                numText.setText("+" + ball.getCredit() + "提现券");
            } else {
                RuntimeData.getInstance().addCoins(ball.getCredit());
                numText.setText("+" + ball.getCredit() + "金币");
            }
            numText.setVisibility(VISIBLE);
            // The credit text hides again after 3 s.
            handler.postDelayed(() -> numText.setVisibility(INVISIBLE), 3000L);
            if (listener != null) {
                listener.onBallChanged(ball);
            }
            // No new round starts here; the next one waits for onScroll or a new article.
            showState(false);
        }
    }

    // A reply carrying the ball: it becomes the current one; a failed request is only logged.
    private abstract class TaskBallCallback extends RxSubscriber<BaseResultBean<MTaskBall>> {
        private final String request;

        TaskBallCallback(String request) {
            this.request = request;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskBall> result) {
            // A refusal keeps the old ball and skips onBall, so no credit or reward is shown.
            if (!result.doesSuccess() || result.getData() == null) {
                LogUtil.debug(TAG, request + " 失败");
                return;
            }
            // The ball is replaced before onBall, so showState reads the new counts.
            taskBall = result.getData();
            onBall(taskBall);
        }

        abstract void onBall(MTaskBall ball);
    }

    // Credits and shows the reward of an upgrade.
    private void showReward(int coin, int txq, int scene) {
        // Local totals rise before the screen shows, so the Mine tab shows them when the user
        // returns.
        RuntimeData.getInstance().addCoins(coin);
        RuntimeData.getInstance().addWithdrawable(txq);
        Intent intent = new Intent(getContext(), RewardAdFullActivity.class);
        intent.putExtra("coin", String.valueOf(coin));
        intent.putExtra("txq", String.valueOf(txq));
        intent.putExtra("scene", scene);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private okhttp3.RequestBody toRequestBody(Object bean) {
        return RequestBodies.create(new Gson().toJson(bean));
    }
}
