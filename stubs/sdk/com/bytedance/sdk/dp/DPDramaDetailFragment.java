// Part of the drama/feed content SDK stand-in: the drama player widget (IDPWidget) as a plain
// fragment. It plays the drama's episodes (from dp_dramas.json) on a clock, one after another, and
// tells the app's IDPDramaListener as a player would: request -> page change -> (isNeedBlock ->
// showAdIfNeeded, held until Callback.onDramaRewardArrived) -> play -> pause / continue ->
// completion -> over when it moves on. Played episodes go into the watch history.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DPDramaDetailFragment extends Fragment implements IDPWidget {

    private DPWidgetDramaDetailParams params;
    private DPDramaDetailConfig config;
    private DPContent.Drama drama;
    /** Episode shown, 1-based; 0 before the drama is loaded. */
    private int index;
    private int pendingIndex;
    private int elapsed;
    private boolean loaded;
    private boolean blocked;
    private boolean started;
    private boolean ended;
    private boolean resumed;
    private boolean hidden;
    private boolean userVisible = true;
    private boolean userPaused;
    private boolean playing;
    private boolean destroyed;
    /** Episodes unlocked by rewards outside the specific mode. */
    private final Set<Integer> unlocked = new HashSet<>();

    private FrameLayout root;
    private TextView titleView;
    private TextView episodeView;
    private TextView progressView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public DPDramaDetailFragment() {
    }

    static DPDramaDetailFragment newInstance(DPWidgetDramaDetailParams params) {
        DPDramaDetailFragment fragment = new DPDramaDetailFragment();
        fragment.params = params;
        fragment.config = params.detailConfig != null ? params.detailConfig : DPDramaDetailConfig.obtain(
                DPDramaDetailConfig.MODE_SPECIFIC);
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        destroyed = true;
        playing = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void setCurrentDramaIndex(int target) {
        if (destroyed) return;
        if (!loaded) {
            pendingIndex = target;
            return;
        }
        enterEpisode(clamp(target), 0);
    }

    @Override
    public int getCurrentDramaIndex() {
        if (loaded) return index;
        if (pendingIndex > 0) return pendingIndex;
        return params != null ? params.index : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        LinearLayout info = new LinearLayout(requireContext());
        info.setOrientation(LinearLayout.VERTICAL);
        info.setGravity(Gravity.CENTER);
        titleView = text(22);
        episodeView = text(18);
        progressView = text(14);
        info.addView(titleView);
        info.addView(episodeView);
        info.addView(progressView);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPaused = !userPaused;
                updatePlaying();
            }
        });
        root.addView(info, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button("上一集", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && index > 1) enterEpisode(index - 1, 0);
            }
        }));
        buttons.addView(button("下一集", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && index < drama.total) enterEpisode(index + 1, 0);
            }
        }));
        if (config != null && !config.hideMore) {
            buttons.addView(button("举报", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loaded && config.customReport && config.customReportListener != null) {
                        config.customReportListener.onReport(requireContext(), drama.id);
                    }
                }
            }));
        }
        FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        blp.bottomMargin = dp((config != null ? config.bottomOffset : 0) + 72);
        root.addView(buttons, blp);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (params == null || destroyed) {
            titleView.setText("内容不可用");
            return;
        }
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            });
        } else {
            render();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) return;
        resumed = true;
        updatePlaying();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!resumed) return;
        resumed = false;
        updatePlaying();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        updatePlaying();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        updatePlaying();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(tick);
        playing = false;
        root = null;
    }

    private void load() {
        if (destroyed || loaded) return;
        IDPDramaListener listener = config.listener;
        Map<String, Object> request = new HashMap<>();
        request.put("drama_id", params.id);
        if (listener != null) listener.onDPRequestStart(request);
        if (!DPSdk.isStartSuccess()) {
            if (listener != null) listener.onDPRequestFail(-1, "sdk is not started", request);
            titleView.setText("内容加载失败");
            return;
        }
        drama = DPContent.findDrama(params.id);
        if (drama == null) {
            if (listener != null) listener.onDPRequestFail(-3, "drama not found", request);
            titleView.setText("短剧不存在");
            return;
        }
        loaded = true;
        if (listener != null) {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(episodeMap(clamp(params.index)));
            listener.onDPRequestSuccess(list);
        }
        int start = clamp(pendingIndex > 0 ? pendingIndex : params.index);
        int startAt = pendingIndex > 0 ? 0 : Math.max(0, Math.min(params.currentDuration, drama.episodeSeconds - 1));
        enterEpisode(start, startAt);
    }

    /** Moves to an episode; plays it unless the app (or the free/lock setting) holds it. */
    private void enterEpisode(final int episode, int startAt) {
        if (destroyed) return;
        handler.removeCallbacks(tick);
        IDPDramaListener listener = config.listener;
        if (index > 0 && started && listener != null) listener.onDPVideoOver(episodeMap(index));
        index = episode;
        elapsed = startAt;
        started = false;
        ended = false;
        playing = false;
        userPaused = false;
        blocked = false;
        Map<String, Object> map = episodeMap(episode);
        if (listener != null) listener.onDPPageChange(episode - 1, map);
        DPDrama current = DPContent.toDPDrama(drama, episode);
        if (isBlocked(current, episode, map)) {
            blocked = true;
            render();
            if (listener != null) {
                listener.showAdIfNeeded(current, new IDPDramaListener.Callback() {
                    @Override
                    public void onDramaRewardArrived() {
                        onRewardArrived(episode);
                    }
                }, map);
            }
            return;
        }
        render();
        updatePlaying();
    }

    private boolean isBlocked(DPDrama current, int episode, Map<String, Object> map) {
        if (DPDramaDetailConfig.MODE_SPECIFIC.equals(config.mode)) {
            return config.listener != null && config.listener.isNeedBlock(current, episode, map);
        }
        return config.freeSet > 0 && episode > config.freeSet && !unlocked.contains(episode);
    }

    private void onRewardArrived(int episode) {
        if (destroyed || !blocked || index != episode) return;
        if (!DPDramaDetailConfig.MODE_SPECIFIC.equals(config.mode)) {
            int count = Math.max(1, config.lockSet);
            for (int i = episode; i < episode + count; i++) unlocked.add(i);
        }
        blocked = false;
        render();
        updatePlaying();
    }

    /** Starts, pauses or continues the episode to match visibility and the user's pause. */
    private void updatePlaying() {
        if (destroyed || !loaded || index <= 0 || blocked || ended || root == null) return;
        boolean shouldPlay = resumed && !hidden && userVisible && !userPaused;
        if (shouldPlay == playing) return;
        playing = shouldPlay;
        IDPDramaListener listener = config.listener;
        if (playing) {
            if (!started) {
                started = true;
                DPContent.recordHistory(requireContext(), drama.id, index);
                if (listener != null) listener.onDPVideoPlay(episodeMap(index));
            } else if (listener != null) {
                listener.onDPVideoContinue(episodeMap(index));
            }
            handler.postDelayed(tick, 1000);
        } else {
            handler.removeCallbacks(tick);
            if (started && listener != null) listener.onDPVideoPause(episodeMap(index));
        }
        render();
    }

    private void onTick() {
        if (!playing || destroyed) return;
        elapsed++;
        if (elapsed >= drama.episodeSeconds) {
            elapsed = drama.episodeSeconds;
            if (config.listener != null) config.listener.onDPVideoCompletion(episodeMap(index));
            if (index < drama.total) {
                enterEpisode(index + 1, 0);
            } else {
                ended = true;
                playing = false;
                render();
            }
            return;
        }
        render();
        handler.postDelayed(tick, 1000);
    }

    private void render() {
        if (root == null || drama == null) return;
        root.setBackgroundColor(drama.color);
        titleView.setText(drama.title);
        episodeView.setText("第" + index + "集 / 共" + drama.total + "集");
        String state;
        if (blocked) state = "本集未解锁";
        else if (ended) state = "已看完";
        else if (playing) state = "播放中";
        else state = "已暂停";
        progressView.setText(clock(elapsed) + " / " + clock(drama.episodeSeconds) + "  " + state);
    }

    private Map<String, Object> episodeMap(int episode) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("total", drama.total);
        map.put("index", episode);
        map.put("duration", drama.episodeSeconds);
        return map;
    }

    private int clamp(int episode) {
        if (episode < 1) return 1;
        return drama != null && episode > drama.total ? drama.total : episode;
    }

    private TextView text(int sp) {
        TextView t = new TextView(requireContext());
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), dp(4), dp(16), dp(4));
        return t;
    }

    private Button button(String label, View.OnClickListener listener) {
        Button b = new Button(requireContext());
        b.setText(label);
        b.setOnClickListener(listener);
        return b;
    }

    private int dp(int value) {
        return Math.round(value * requireContext().getResources().getDisplayMetrics().density);
    }

    private static String clock(int seconds) {
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
