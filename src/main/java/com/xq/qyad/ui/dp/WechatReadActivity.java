/*
 * Screen for a WeChat reading task chosen by the taskId extra. It shows a native ad and loads the
 * task data through ReadDataCallback, once in onCreate and again on every later resume. The action
 * button either requests a mini program launch through MiniProgramCallback or closes the screen,
 * depending on the task state that was loaded last. taskData is written by the callback and read
 * by handleAction.
 */
package com.xq.qyad.ui.dp;

import android.os.Bundle;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.video.MWechatReadData;
import com.xq.qyad.databinding.ActivityWxReadBinding;
import com.xq.qyad.ui.BaseAdActivity;

import app.api.ApiClient;
import app.api.ApiService;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class WechatReadActivity extends BaseAdActivity {
    public ActivityWxReadBinding binding;

    public boolean            firstResume = true;
    public MWechatReadData taskData;
    public long taskId;


    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_read);


        binding = ActivityWxReadBinding.inflate(getLayoutInflater());
        // The binding's root replaces the layout set just above, so views reached through binding
        // are the ones on screen.
        setContentView(binding.getRoot());

        QMUIStatusBarHelper.translucent(this);

        // A missing extra gives 0, which is still sent in the requests.
        taskId = getIntent().getLongExtra("taskId", 0);


        initAdView();
        loadTaskData();

        binding.actionButton.setOnClickListener((view) -> onActionClick(view));
    }

    @Override
    public void onResume() {
        super.onResume();

        //不是第一次 onResume 则刷新 taskData 数据
        if (firstResume) {
            firstResume = false;

        } else {
            // Every resume after the first asks for the task again, so the labels and taskData
            // match the server each time the screen returns to the front.
            loadTaskData();
        }
    }

    public final void loadTaskData() {

        CTaskBean baseBean = new CTaskBean(taskId, "");


        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getWechatTaskInfo(getRequestBody(baseBean)), new ReadDataCallback(this, true));
    }

    public final void openMiniProgram() {

        // Same request body shape as loadTaskData, keyed by the same taskId.
        CTaskBean baseBean = new CTaskBean(taskId, "");


        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.getMiniPath(getRequestBody(baseBean)), new MiniProgramCallback(this, true));
    }

    public final void initAdView() {

        // 设置 ATNativeAdView 关联的自渲染 view
        ATNativeAdView adView = binding.nativeAdView;
        setAdViews(adView, adView.findViewById(R.id.self_render_view));

        showNativeAd(32);
    }

    private void onActionClick( View v ) {

        handleAction();
    }

    public final void handleAction() {

        // A tap before any data arrives requests the data again instead of acting.
        if (taskData == null) {
            loadTaskData();
            return;
        }

        // Only state 2 launches the mini program; every other state closes the screen, matching
        // the labels ReadDataCallback writes.
        if (taskData.getTask_state() == 2) {
            openMiniProgram();
        } else {
            finish();
        }
    }
}
