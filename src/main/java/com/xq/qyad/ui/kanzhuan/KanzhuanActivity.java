/*
 * Watch-and-earn task screen. On creation it posts the taskId extra to open the task, and only a
 * successful reply enables the claim button. A claim posts the same task_id body to the ball-sub
 * send endpoint and shows the coins or the server message in the shared message view.
 */
package com.xq.qyad.ui.kanzhuan;

import android.os.Bundle;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.task.MKanzhuanData;
import com.xq.qyad.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;

/**
 * Watch-and-earn task: opens the task (ball_sub), then claims its reward (ball_sub_send).
 */
public class KanzhuanActivity extends BaseActivity {

    /**
     * Taken from the taskId extra, and 0 when that extra is absent. Both requests send it.
     */
    private long taskId;
    private TextView message;
    private TextView claim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanzhuan);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        taskId = getIntent().getLongExtra("taskId", 0L);
        message = findViewById(R.id.message);
        claim = findViewById(R.id.claim);
        // The claim stays disabled until the opening request replies with success.
        claim.setEnabled(false);
        claim.setOnClickListener(v -> {
            // Disabled before sending so repeated taps send only one claim. It is not enabled
            // again after the reply.
            v.setEnabled(false);
            sendBallSub();
        });
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getKanzhuanData(taskBody()), new TaskCallback());
    }

    /**
     * A new body is built for each request, carrying the same task_id each time.
     */
    private okhttp3.RequestBody taskBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("task_id", taskId);
        return getRequestBody(body);
    }

    private void sendBallSub() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendBallSub(taskBody()), new BallSubCallback());
    }

    private class TaskCallback extends ActivityDialogObserver<BaseResultBean<MKanzhuanData>> {
        @Override
        public void onSuccess(BaseResultBean<MKanzhuanData> r) {
            message.setText(r.doesSuccess() ? "任务已开启，点击领取奖励" : r.getMsg());
            // A failed open leaves the claim disabled and shows the server message instead.
            claim.setEnabled(r.doesSuccess());
        }
    }

    private class BallSubCallback extends ActivityDialogObserver<BaseResultBean<MTaskSuccess>> {
        @Override
        public void onSuccess(BaseResultBean<MTaskSuccess> r) {
            // A success with no data falls through to the message branch, the same as a failure.
            if (r.doesSuccess() && r.getData() != null) {
                message.setText("获得 " + r.getData().getAmount() + " 金币");
            } else {
                message.setText(r.getMsg());
            }
        }
    }
}
