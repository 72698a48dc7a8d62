package com.xq.qyad.ui.zhuanpan;

import android.os.Bundle;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.zp.MZPBean;
import com.xq.qyad.databinding.ActivityZpBinding;
import com.xq.qyad.ui.BaseAdActivity;

import java.util.HashMap;
import java.util.Map;

import ad.bean.AdEvent;
import app.api.ApiClient;
import app.api.ApiService;

/**
 * Lucky wheel task: each draw plays a reward video; a verified reward spins the wheel and
 * claims the task's reward (zp/ad_reward) with the video's eCPM.
 */
public class ZpAdActivity extends BaseAdActivity {
    private static final int SCENE = 1;

    private ActivityZpBinding binding;
    private long taskId;
    private String ecpm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        taskId = getIntent().getLongExtra("task_id", 0L);
        binding.back.setOnClickListener(v -> finish());
        binding.zpCj.setOnClickListener(v -> {
            binding.zpCj.setEnabled(false);
            showRewardVideo(SCENE);
        });
        setAdViews(binding.adContainer, binding.selfRenderView.getRoot());
        showNativeAd(SCENE);
        Map<String, Object> body = new HashMap<>();
        body.put("task_id", taskId);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getZpIndex(getRequestBody(body)),
                new ActivityDialogObserver<BaseResultBean<MZPBean>>(true) {
                    @Override
                    public void onSuccess(BaseResultBean<MZPBean> r) {
                        binding.dtCountTv.setText(r.doesSuccess() ? "点击抽奖" : r.getMsg());
                    }
                });
    }

    @Override
    public void logAdInfo(AdEvent ade) {
        super.logAdInfo(ade);
        ecpm = ade.getEcpm();
    }

    @Override
    public void onVideoClosed() {
        super.onVideoClosed();
        binding.zpZp.animate().rotationBy(1080f).setDuration(1500).start();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.getZpAdReward(getRequestBody(new CTaskBean(taskId, ecpm))),
                new ActivityDialogObserver<BaseResultBean<MAdSuccess>>(true) {
                    @Override
                    public void onSuccess(BaseResultBean<MAdSuccess> r) {
                        binding.zpCj.setEnabled(true);
                        if (r.doesSuccess() && r.getData() != null) {
                            binding.dtCountTv.setText("获得 " + r.getData().getAmount() + " 金币");
                        } else {
                            binding.dtCountTv.setText(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.zpCj.setEnabled(true);
                    }
                });
    }

    @Override
    public void onAdCancelled(int scene) {
        super.onAdCancelled(scene);
        binding.zpCj.setEnabled(true);
    }
}
