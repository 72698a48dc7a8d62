/*
 * Drives a reading-reward widget: a circular progress ring fills over a countdown, and when it
 * completes the view asks the server to award the task and bounces the credit earned. The task
 * state fields (taskBall, readNum, cycle, clickCount, coin, txqNum) are shared with
 * NewsCountCallback and TaskBallUpgradeCallback, which overwrite them from server replies and then
 * call refreshCount(false). setTaskInfo has to run before refreshCount, onTaskTap or onCycleReset,
 * because those read taskBall. The host reacts through BallListener and should call releaseTimers
 * when it is finished with the view.
 */
package app.drama.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.google.gson.Gson;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;
import com.xq.qyad.widget.CircularProgressView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.RequestBodies;
import app.api.RxSubscriber;

import app.drama.core.dialog.TipDialog;
import app.ui.WaveLoadingDialog;
import app.launch.LogUtil;
import app.launch.RuntimeData;
import app.launch.ToastUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class DramaNewsCountView extends RelativeLayout {
    public Context context;
    public ImageView rpImage;
    public ImageView rpGetImage;
    public CircularProgressView progressView;
    public TextView numText;
    public TextView countText;
    public TextView needChangeText;

    /**
     * Length of one ring cycle in milliseconds. setTaskInfo replaces it with the server's cdtime
     * seconds times 1000.
     */
    public long countdownMillis = 14 * 1000L;
    public int taskType;
    public int cycle = 1;
    /**
     * coin and txqNum use -1 to mean no pending reward. showRewardDialog acts only when coin is
     * not -1, and resets both to -1 afterwards.
     */
    public int coin = -1;
    public int txqNum = -1;
    public int readNum = 0;
    /**
     * After this many awarded rings, a tap shows the switch-article hint instead of restarting the
     * ring, provided click_status is 1.
     */
    public int cycleLimit = 2;
    public MTaskBall taskBall;
    public BallListener listener;
    public CountDownTimer countDownTimer;
    /**
     * Set in startCountdown to stop a second timer from starting. It is cleared when the timer
     * finishes or is released.
     */
    public boolean counting = false;
    public WaveLoadingDialog loadingDialog;
    /**
     * Counts rings awarded since the last reset. NewsCountCallback increments it after each
     * successful award.
     */
    public int clickCount;
    /**
     * Keeps the tip dialog to one showing until a tap restarts the ring.
     */
    public boolean canShowTip = true;
    public SoundPool soundPool;
    public int soundId;

    public Handler handler;
    /**
     * Posted 3 seconds after a credit animation to hide the credit text again.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            numText.clearAnimation();
            numText.setVisibility(INVISIBLE);
        }
    };

    public DramaNewsCountView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflates the layout as children of this view. Every id looked up below must exist in
        // that layout.
        LayoutInflater.from(context).inflate(R.layout.view_drama_news_count, this);
        rpImage = this.findViewById(R.id.rp);
        rpGetImage = this.findViewById(R.id.rp_get);
        progressView = this.findViewById(R.id.progress);
        numText = this.findViewById(R.id.num);
        countText = this.findViewById(R.id.count);
        needChangeText = this.findViewById(R.id.need_change);
        rpImage.setOnClickListener(this::onRpClick);
        rpGetImage.setOnClickListener(this::onRpGetClick);

        clickCount = 0;
    }

    private void onRpClick(View view) {
        onGetRedPClick();
    }

    private void onRpGetClick(View view) {
        onGetRedPClick();
    }

    public interface BallListener {
        void onTaskUpdated(MTaskBall MTaskBall);

        void onUpgradeSuccess(MTaskBall MTaskBall);

        void onRewardTapped();
    }

    public void setListener(BallListener listener) {
        this.listener = listener;
    }

    /**
     * Bounces "+credit" with one unit label for credit_type 2 and another label for any other
     * type. The text stays visible after the animation ends and is hidden only when hideRunnable
     * runs 3 seconds later.
     */
    public final void showCreditAnimation(int credit_type, int credit) {
        Log.d("VewsPointView", "onGetNewsCountFromServer");
        numText.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.qy_anim_bounce);
        if (credit_type == 2) {
            numText.setText("+" + credit + "提现券");
        } else {
            numText.setText("+" + credit + "金币");
        }
        numText.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                numText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                numText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The handler is created lazily here and dropped in releaseTimers, so a later call builds
        // a new one.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(hideRunnable, 3000L);
    }

    public final void onGetRedPClick() {
        Log.d("VewsPointView", "onGetRedPClick");
        // A null taskBall lets the tap through. When the server reports no more videos, the method
        // shows a toast and stops there.
        if (taskBall != null && !taskBall.isCanLookVideo()) {
            ToastUtil.showShort("资讯视频已达上限");
            return;
        }
        // Clears any pending reward before the host starts the reward flow. showRewardDialog then
        // stays idle until TaskBallUpgradeCallback stores a new amount.
        coin = -1;
        txqNum = -1;
        if (listener != null) {
            listener.onRewardTapped();
        }
    }

    public void setTaskInfo(int taskType, MTaskBall taskBall) {
        this.taskBall = taskBall;
        this.countdownMillis = taskBall.getCdtime() * 1000;
        this.taskType = taskType;
        readNum = taskBall.getCycle_read_num();
        cycle = taskBall.getCycle();
        refreshCount(true);
    }

    /**
     * Sets the counter label to "readNum/cycle", for example "3/10". While reading is still
     * allowed, it resets the ring and starts the countdown only when start is true; the callbacks
     * pass false so the ring waits for the next tap. Otherwise it shows the come-back-tomorrow
     * text. Finally it shows or hides the red-packet button according to isCanShowVideo.
     */
    public void refreshCount(boolean start) {
        Log.d("VewsPointView", "showCountChanged");

        boolean isCanRead = true;
        if (taskBall != null) {
            isCanRead = taskBall.isCanRead();
        }

        countText.setText(readNum + "/" + cycle);
        if (isCanRead) {
            progressView.setProgress(0);
            if (start) {
                // startCountdown ignores this call while a countdown is already running.
                startCountdown(countdownMillis);
            }
        } else {
            progressView.setProgress(0);
            numText.setText("明日再来");
            numText.setVisibility(VISIBLE);
        }
        // Needs a non-null taskBall, which setTaskInfo supplies. The null check above covers only
        // isCanRead.
        if (taskBall.isCanShowVideo()) {
            rpGetImage.setVisibility(VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.qy_anim_rp_scale);
            rpImage.startAnimation(animation);
        } else {
            rpImage.clearAnimation();
            rpGetImage.setVisibility(INVISIBLE);
        }
    }

    public final void startCountdown(long countdownMillis) {
        if (counting) return;
        counting = true;
        // Ticks every 100 ms. The progress is computed from the parameter, which shadows the
        // field.
        countDownTimer = new CountDownTimer(countdownMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 14000 ms total and 3500 ms left, (3500*100)/14000 = 25, so the
                // progress is 75 percent.
                int percentage = 100 - (int) ((millisUntilFinished * 100) / countdownMillis);
                progressView.setProgress(percentage);
            }

            @Override
            public void onFinish() {
                onProgressOver();
            }
        }.start();
    }

    /**
     * Clears counting before the network call so a later tap can restart the ring. It then fills
     * the ring to 100 and requests the award.
     */
    public final void onProgressOver() {
        Log.d("VewsPointView", "onProgressOver");
        counting = false;
        progressView.setProgress(100);
        sendNewsCountToServer();
    }

    /**
     * Posts taskType and the ecpm string to the upgrade endpoint. The default CallbackObserver
     * constructor shows the loading dialog, and showReward is passed on as the scene for
     * showRewardDialog.
     */
    public void sendTaskFloatBallUpgrade(String ecpm, int showReward) {
        LogUtil.debug("VewsPointView", "sendTaskFloatBallUpgrade scene = " + showReward);
        LogUtil.debug("BaseAdActivity", "sendTaskFloatBallUpgrade ecpm = " + ecpm);
        LogUtil.debug("VewsPointView", "sendTaskFloatBallUpgrade ecpm = " + ecpm);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.upgradeTaskBall(toRequestBody(new CTaskBall(taskType, ecpm))), new TaskBallUpgradeCallback(this, showReward));
    }

    public final void sendNewsCountToServer() {
        Log.d("VewsPointView", "sendNewsCountToServer");
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // The award request sends an empty ecpm. Passing false means no loading dialog appears for
        // this background call.
        ApiClient.getInstance().subscribe(service.awardTaskBall(toRequestBody(new CTaskBall(taskType, ""))), new NewsCountCallback(this, false));
    }

    /**
     * Uses the current activity from AppActivity.getActivity() as the dialog context when there is
     * one, and falls back to the view's own context. canShowTip then blocks repeat dialogs.
     */
    public final void showTipDialog() {
        if (canShowTip) {
            Activity activity = AppActivity.getActivity();
            TipDialog dialog;
            if (activity != null) {
                dialog = new TipDialog(activity, "点击切换另一篇资讯", "即可继续转圈领取奖励", "我知道了", 15);
            } else {
                dialog = new TipDialog(context, "点击切换另一篇资讯", "即可继续转圈领取奖励", "我知道了", 15);
            }
            dialog.show();
            canShowTip = false;
        }
    }

    /**
     * Ignored while the ring is counting. If click_status is 1 and clickCount has reached
     * cycleLimit (two awarded rings by default), it shows the hint and the tip dialog. Otherwise
     * it hides the hint, re-arms the tip and restarts the ring.
     */
    public void onTaskTap() {
        if (counting) {
            return;
        }
        if (taskBall.getClick_status() == 1 && clickCount >= cycleLimit) {
            needChangeText.setVisibility(VISIBLE);
            showTipDialog();
        } else {
            canShowTip = true;
            needChangeText.clearAnimation();
            needChangeText.setVisibility(GONE);
            refreshCount(true);
        }
    }

    /**
     * Works like onTaskTap, except that it zeroes clickCount first, so the switch-article limit
     * starts counting again.
     */
    public void onCycleReset(String hint) {
        if (counting) {
            return;
        }
        clickCount = 0;

        if (taskBall.getClick_status() == 1 && clickCount >= cycleLimit) {
            needChangeText.setVisibility(VISIBLE);
            showTipDialog();
        } else {
            canShowTip = true;
            needChangeText.clearAnimation();
            needChangeText.setVisibility(GONE);
            refreshCount(true);
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new WaveLoadingDialog(context, R.style.CustomDialog);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stops the animations and the timer, detaches the listener, removes any pending hide and
     * stops the sound. Resetting counting lets a later startCountdown run again, and the callbacks
     * skip listener calls while the listener is null.
     */
    public void releaseTimers() {
        numText.clearAnimation();
        rpImage.clearAnimation();
        needChangeText.clearAnimation();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            counting = false;
            countDownTimer = null;
        }

        if (listener != null) {
            listener = null;
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            handler = null;
        }
        if (soundPool != null) {
            soundPool.stop(soundId);
            soundPool = null;
        }
    }

    /**
     * Serializes any object to JSON with Gson and wraps it as a request body for ApiService.
     */
    public RequestBody toRequestBody(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return RequestBodies.create(json);
    }

    /**
     * Inner class, so subclasses are created with countView.super(...) and can reach this view's
     * loading dialog. It shows the dialog on subscribe when autoShowLoading is true and dismisses
     * it on completion or error.
     */
    public class CallbackObserver<T> extends RxSubscriber<T> {
        public boolean autoShowLoading = true;

        public CallbackObserver(boolean autoShowLoading) {
            this.autoShowLoading = autoShowLoading;
        }

        public CallbackObserver() {
        }

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            if (autoShowLoading) {
                showLoadingDialog();
            }
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            dismissLoadingDialog();
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            dismissLoadingDialog();
        }
    }

    /**
     * Runs only when coin holds a pending amount. It launches RewardAdFullActivity with coin and
     * txq as strings, adds both to the RuntimeData totals, then resets them to -1, so a second
     * call does nothing.
     */
    public void showRewardDialog(int scene) {
        LogUtil.debug("VewsPointView", "showRewardDialog scene = " + scene);
        if (coin != -1) {
            Intent i = new Intent();
            i.setClass(context, RewardAdFullActivity.class);
            i.putExtra("coin", String.valueOf(coin));
            i.putExtra("txq", String.valueOf(txqNum));

            i.putExtra("scene", scene);
            i.putExtra("message", true);
            context.startActivity(i);

            RuntimeData.getInstance().addCoins(coin);
            RuntimeData.getInstance().addWithdrawable(txqNum);

            coin = -1;
            txqNum = -1;
        }
    }
}
