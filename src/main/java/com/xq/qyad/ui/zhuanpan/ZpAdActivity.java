/*
 * Lucky-wheel screen built on CCYAdActivity. initViews inflates the layout and hands the inherited
 * message and start views and the ad container to the parent. It then shows a native ad for scene
 * 1 and asks the server for the wheel index of taskId. When a reward video closes, the wheel spins
 * three turns before the parent's handling runs.
 */
package com.xq.qyad.ui.zhuanpan;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.zp.MZPBean;
import com.xq.qyad.databinding.ActivityZpBinding;
import com.xq.qyad.ui.ccy.CCYAdActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;

/**
 * Lucky wheel task: each draw plays a reward video; a verified reward spins the wheel and
 * claims the task's reward (zp/ad_reward) with the video's eCPM.
 */
public class ZpAdActivity extends CCYAdActivity {

    private ActivityZpBinding binding;

    @Override
    protected void initViews() {
        binding = ActivityZpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The index reply writes into message, so it is assigned before the request goes out.
        message = binding.dtCountTv;
        start = binding.zpCj;
        setAdViews(binding.adContainer, binding.selfRenderView.getRoot());
        showNativeAd(scene());
        Map<String, Object> body = new HashMap<>();
        body.put("task_id", taskId);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getZpIndex(getRequestBody(body)), new IndexCallback());
    }

    @Override
    protected int scene() {
        return 1;
    }

    @Override
    public void onVideoClosed() {
        // 1080 degrees is three full turns in 1500 ms; rotationBy adds to the current angle, so
        // each draw turns on from where the last one stopped.
        binding.zpZp.animate().rotationBy(1080f).setDuration(1500).start();
        super.onVideoClosed();
    }

    private class IndexCallback extends ActivityDialogObserver<BaseResultBean<MZPBean>> {
        IndexCallback() {
            super(true);
        }

        @Override
        public void onSuccess(BaseResultBean<MZPBean> r) {
            // On a failed reply the server's message replaces the draw prompt.
            message.setText(r.doesSuccess() ? "点击抽奖" : r.getMsg());
        }
    }
}
