/*
 * Runs a task round in which the user plays a reward video and then claims the task's reward.
 * Tapping start disables the button and plays the video for scene(). A verified reward stores the
 * video's eCPM through logAdInfo, and the close that follows posts the task id and that eCPM to
 * getZpAdReward. The button comes back when the claim answers or fails, or when the video is
 * cancelled. Subclasses change only scene() and layout().
 */
package com.xq.qyad.ui.ccy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseAdActivity;

import ad.bean.AdEvent;
import app.api.ApiClient;
import app.api.ApiService;

/**
 * Idiom task: each round plays a reward video; a verified reward claims the task's reward
 * (zp/ad_reward) with the video's eCPM.
 */
public class CCYAdActivity extends BaseAdActivity {

    protected long taskId;
    private String ecpm;
    protected TextView message;
    protected View start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getLongExtra("task_id", 0L);
        initViews();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        start.setOnClickListener(v -> {
            // Disabled so that a second tap cannot start another video while one runs; onSuccess,
            // onError and onAdCancelled turn it back on.
            start.setEnabled(false);
            showRewardVideo(scene());
        });
    }

    /** Sets the layout and finds the message and start views. */
    protected void initViews() {
        setContentView(layout());
        message = findViewById(R.id.message);
        start = findViewById(R.id.start);
    }

    /** The task's reward-video scene. */
    protected int scene() {
        return 3;
    }

    protected int layout() {
        return R.layout.activity_ccy_ad;
    }

    @Override
    public void logAdInfo(AdEvent ade) {
        super.logAdInfo(ade);
        // Kept for onVideoClosed, which BaseAdActivity calls only after a verified reward, so the
        // claim carries this value.
        ecpm = ade.getEcpm();
    }

    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getZpAdReward(getRequestBody(new CTaskBean(taskId, ecpm))), new AdRewardCallback());
    }

    private class AdRewardCallback extends ActivityDialogObserver<BaseResultBean<MAdSuccess>> {
        AdRewardCallback() {
            // true shows the loading dialog from subscribe until the claim answers or fails.
            super(true);
        }

        @Override
        public void onSuccess(BaseResultBean<MAdSuccess> r) {
            start.setEnabled(true);
            if (r.doesSuccess() && r.getData() != null) {
                message.setText("获得 " + r.getData().getAmount() + " 金币");
            } else {
                message.setText(r.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            start.setEnabled(true);
        }
    }

    @Override
    public void onAdCancelled(int scene) {
        super.onAdCancelled(scene);
        start.setEnabled(true);
    }
}
