// Part of the drama/feed content SDK stand-in: the drama player widget (IDPWidget) as a plain
// fragment. It plays the drama's episodes (from dp_dramas.json) on a clock, one after another, and
// tells the app's IDPDramaListener as a player would: request -> page change -> (isNeedBlock ->
// showAdIfNeeded, held until Callback.onDramaRewardArrived) -> play -> pause / continue ->
// completion -> over when it moves on. Played episodes go into the watch history.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DPDramaDetailFragment extends DPPlayerFragment {

    private DPWidgetDramaDetailParams params;
    private DPDramaDetailConfig config;
    private DPContent.Drama drama;
    /** Episode shown, 1-based; 0 before the drama is loaded. */
    private int index;
    private int pendingIndex;
    private boolean blocked;
    private boolean started;
    private boolean ended;
    /** Episodes unlocked by rewards outside the specific mode. */
    private final Set<Integer> unlocked = new HashSet<>();

    private TextView episodeView;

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
        titleView = text(22);
        episodeView = text(18);
        progressView = text(14);
        page(titleView, episodeView, progressView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPaused = !userPaused;
                updatePlaying();
            }
        });
        List<View> buttons = new ArrayList<>();
        buttons.add(button("上一集", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && index > 1) enterEpisode(index - 1, 0);
            }
        }));
        buttons.add(button("下一集", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && index < drama.total) enterEpisode(index + 1, 0);
            }
        }));
        if (config != null && !config.hideMore) {
            buttons.add(button("举报", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loaded && config.customReport && config.customReportListener != null) {
                        config.customReportListener.onReport(requireContext(), drama.id);
                    }
                }
            }));
        }
        buttons(dp((config != null ? config.bottomOffset : 0) + 72), buttons.toArray(new View[0]));
        return root;
    }

    @Override
    protected boolean hasParams() {
        return params != null;
    }

    @Override
    protected void load() {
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

    @Override
    protected void updatePlaying() {
        if (destroyed || !loaded || index <= 0 || blocked || ended || root == null) return;
        if (shouldPlay() == playing) return;
        playing = shouldPlay();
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

    @Override
    protected void onTick() {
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

    @Override
    protected void render() {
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
}
