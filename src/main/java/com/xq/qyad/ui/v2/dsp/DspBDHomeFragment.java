/*
 * Shows the Baidu short-video feed through NewsFragment.addFeed, with a DramaPointView ring driven
 * by the video's status acts: vstart starts a round, while vpause and vresume pause and resume it.
 * The ring's length comes from the place-3 task ball. Tapping the red packet sets rewardShowing
 * and asks MainActivity to open reward scene 41. MainActivity reports back through onAdCancelled,
 * onAdSkipped or onDoubleReward, each of which clears the flag. onAdAward shows the award panel
 * and starts the next round. The playing flag, set by resumePlay and pausePlay, also gates every
 * new round.
 */
package com.xq.qyad.ui.v2.dsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.databinding.FraDspHomeBdBinding;
import com.xq.qyad.ui.BaseFragment;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.news.NewsFragment;
import com.xq.qyad.ui.v2.drama.DramaPointView;
import com.xq.qyad.ui.zixun.ZixunActivity;

import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import app.launch.LogUtil;

/**
 * Home tab of the news shell when the ad type is video: the short-video feed with the spinning red
 * packet. The ring runs while a video plays; its red packet asks MainActivity for reward video 41,
 * whose result is awarded and shown here.
 */
public class DspBDHomeFragment extends BaseFragment {

    private static final String TAG = "DspBDHomeFragment";
    private static final int VIDEO_CHANNEL_ID = 1094;
    private static final int REWARD_SCENE = 41;

    private FraDspHomeBdBinding binding;
    private CpuAdView adView;
    /**
     * The ring uses 20 seconds until the task ball returns a positive cdtime.
     */
    private int pointCountdown = 20;
    /**
     * While true, this blocks a second reward request and any new ring round.
     */
    private boolean rewardShowing;
    /**
     * Starts true so that the first vstart can start a round before resumePlay is ever called.
     */
    private boolean playing = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FraDspHomeBdBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closing only hides the award panel; it does not touch the ring.
        binding.rpClose.setOnClickListener(v -> binding.rpLayout.setVisibility(View.GONE));
        // onTap and onLimit are empty, so a full ring earns nothing here. Only tapping the red
        // packet leads to a reward.
        binding.dramaPoint.setListener(new DramaPointView.DramaPointListener() {
            @Override
            public void onTap() {
            }

            @Override
            public void onLimit() {
            }

            @Override
            public void onTaskRequest() {
                requestReward();
            }
        });
        // The two calls run independently, so a vstart that arrives before the task ball reply
        // uses the default 20 seconds.
        loadTaskBall();
        createAdView();
    }

    private void createAdView() {
        adView = NewsFragment.addFeed(binding.cpuVideoContainer, VIDEO_CHANNEL_ID, new ZixunActivity.NewsListener() {
            @Override
            public void onLpContentStatus(Map<String, Object> data) {
                Object act = data.get("act");
                if (!(act instanceof String)) {
                    return;
                }
                String action = (String) act;
                // DramaPointView.start returns early while a round is counting, so a repeated
                // vstart does not restart the ring.
                if (action.startsWith("vstart")) {
                    startPoint();
                } else if (action.startsWith("vpause")) {
                    binding.dramaPoint.pause();
                } else if (action.startsWith("vresume")) {
                    binding.dramaPoint.resume();
                }
            }
        });
    }

    // The ring's seconds come from the task ball of place 3.
    private void loadTaskBall() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(api.getTaskBallIndex(buildRequestBody(new CTaskBall(3, ""))), new TaskBallCallback());
    }

    private class TaskBallCallback extends FragmentDialogObserver<BaseResultBean<MTaskBall>> {
        @Override
        public void onSuccess(BaseResultBean<MTaskBall> result) {
            // A failed result, missing data, or a cdtime of zero or less keeps the current length.
            if (result.doesSuccess() && result.getData() != null && result.getData().getCdtime() > 0) {
                pointCountdown = result.getData().getCdtime();
            }
        }
    }

    private void startPoint() {
        // no new round while the reward video is open
        if (!rewardShowing && playing) {
            binding.dramaPoint.start(pointCountdown);
        }
    }

    private void requestReward() {
        // If a reward is already open, or the activity is not MainActivity, the tap is ignored and
        // the flag is not set.
        if (rewardShowing || !(getActivity() instanceof MainActivity)) {
            return;
        }
        rewardShowing = true;
        ((MainActivity) getActivity()).openFragment(REWARD_SCENE, "fra_dsp");
    }

    // The tab is shown.
    public void resumePlay() {
        // DramaPointView.resume restarts the timer only when a round is counting with time left.
        playing = true;
        binding.dramaPoint.resume();
        if (adView != null) {
            adView.onResume();
        }
    }

    // The tab is hidden.
    public void pausePlay() {
        // With playing false, a vstart or an award that arrives while the tab is hidden starts no
        // round.
        playing = false;
        binding.dramaPoint.pause();
        if (adView != null) {
            adView.onPause();
        }
    }

    // The reward video was cancelled: no award, the ring starts again.
    public void onAdCancelled(int type) {
        LogUtil.debug(TAG, "onAdCancelled type = " + type);
        // The flag must be cleared first, or startPoint would refuse to start the round.
        rewardShowing = false;
        startPoint();
    }

    public void onAdSkipped() {
        // A skip is handled exactly like a cancel, logged with type 0.
        onAdCancelled(0);
    }

    // The reward video has closed: ask for its reward, credit and show it.
    public void onDoubleReward(String ecpm, int scene) {
        // The flag is cleared before the award request, so the round started after the award is
        // not blocked.
        rewardShowing = false;
        requestAdAward(ecpm, scene);
    }

    @Override
    protected void onAdAward(MAdAwardCreate award) {
        // If txq is zero or less, the name line is blank and only coins show. For example, txq 5
        // and gold 100 show "+5提现券" and "+100金币".
        long txq = award.getTxq_num();
        binding.rpDes.setText("短视频转圈红包");
        binding.rpName.setText(txq > 0 ? "+" + txq + "提现券" : "");
        binding.rpNum.setText("+" + award.getGold() + "金币");
        binding.rpLayout.setVisibility(View.VISIBLE);
        startPoint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release cancels the timer and any pending award callback and drops the listener, so
        // nothing fires on views that are gone.
        binding.dramaPoint.release();
    }
}
