package com.xq.qyad.ui.bd;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.xq.qyad.databinding.ActBdDramaBinding;
import com.xq.qyad.ui.zixun.ZixunActivity;

/**
 * Baidu news feed page: the CpuAdView feed under a back bar.
 */
public class BDZixunActivity extends AppCompatActivity {
    private CpuAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActBdDramaBinding binding = ActBdDramaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
        adView = new CpuAdView(this, "YOUR_BAIDU_APP_ID", 1022, new CPUWebAdRequestParam.Builder().build(),
                new ZixunActivity.NewsListener());
        binding.fragDramaList.addView(adView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.onPause();
    }
}
