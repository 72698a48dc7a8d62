/*
 * Shows a Baidu news feed under a back bar that closes the page. onCreate builds the feed with
 * NewsFragment.addFeed in the list container and keeps the returned CpuAdView, and onResume and
 * onPause pass the activity's lifecycle on to that view.
 */
package com.xq.qyad.ui.bd;

import android.os.Bundle;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.xq.qyad.databinding.ActBdDramaBinding;
import com.xq.qyad.ui.BaseActivity;
import com.xq.qyad.ui.news.NewsFragment;
import com.xq.qyad.ui.zixun.ZixunActivity;

/**
 * Baidu news feed page: the CpuAdView feed under a back bar.
 */
public class BDZixunActivity extends BaseActivity {
    private CpuAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActBdDramaBinding binding = ActBdDramaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(v -> finish());
        adView = NewsFragment.addFeed(binding.fragDramaList, 1022, new CPUWebAdRequestParam.Builder().build(),
                new ZixunActivity.NewsListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView is set in onCreate, which runs before onResume, so it is not null here.
        adView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.onPause();
    }
}
