package com.xq.qyad.ui.zixun;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xq.qyad.databinding.FragmentVideoBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.dp.DpFragment;
import com.xq.qyad.ui.dp.DpKSFragment;
import com.xq.qyad.ui.dp.VideoKSFragment;

import app.common.AdPlatform;
import app.launch.AdConfig;

/**
 * Video tab of the news shell: two pages under a top switch, the swipe-for-reward videos (the
 * content SDK of the channel) and the video feed with the task ball.
 */
public class FragmentZixunVideo extends BaseFragment {

    private FragmentVideoBinding binding;
    private final Fragment[] pages = new Fragment[2];
    /**
     * -1 means no page is shown yet, so the first showPage has nothing to hide.
     */
    private int current = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the DP feed runs where the DP SDK is started (Pangle channel), else the Kuaishou page
        pages[0] = AdConfig.channel == AdPlatform.PANGOLIN.getType() ? new DpFragment() : new DpKSFragment();
        pages[1] = new VideoKSFragment();
        binding.dVideo.setOnClickListener(v -> showPage(0));
        binding.sVideo.setOnClickListener(v -> showPage(1));
        showPage(0);
    }

    // Shows one page and hides the other.
    private void showPage(int index) {
        // A tap on the tab already in front does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Each page is added once and afterwards only shown or hidden, so it keeps its views and
        // position between switches.
        if (!pages[index].isAdded()) {
            ft.add(binding.container.getId(), pages[index]);
        }
        ft.show(pages[index]);
        if (current >= 0) {
            ft.hide(pages[current]);
        }
        // Allowing state loss keeps a switch made after the state was saved from throwing; such a
        // switch may not survive a restore.
        ft.commitAllowingStateLoss();
        current = index;
        // The active tab gets orange text and a visible underline; the other gets grey text and an
        // invisible underline that still holds its space.
        binding.dVideo.setTextColor(index == 0 ? Color.parseColor("#FFFF5722") : Color.parseColor("#FF333333"));
        binding.sVideo.setTextColor(index == 1 ? Color.parseColor("#FFFF5722") : Color.parseColor("#FF333333"));
        binding.dVideoLine.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.sVideoLine.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    // The tab is shown again: the page in front refreshes as on resume.
    public void onTabSelected() {
        // The fragment manager gives a hidden and re-shown page no onResume, so it is called here
        // to rerun the page's refresh; a page not yet resumed is left to its real lifecycle.
        if (current >= 0 && pages[current].isResumed()) {
            pages[current].onResume();
        }
    }
}
