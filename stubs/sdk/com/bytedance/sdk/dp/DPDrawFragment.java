// Part of the drama/feed content SDK stand-in: the draw-video feed widget (IDPWidget) as a plain
// fragment. It pages through the short videos of dp_feed.json (plus first episodes of dramas when
// the content type is not 1) with an ad page after every four, plays each on a clock and tells the
// app's IDPDrawListener / IDPAdListener as a feed would: request -> page change -> play / ad show
// -> pause / continue -> completion -> over when paged away.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DPDrawFragment extends DPPlayerFragment {

    /** Every AD_EVERY-th page is an ad. */
    private static final int AD_EVERY = 5;
    private static final int AD_SECONDS = 10;

    /** One page of the feed. */
    private static final class Page {
        boolean ad;
        long id;
        String title;
        String author;
        int color;
        int seconds;
        String requestId;
        boolean started;
    }

    private DPWidgetDrawParams params;
    private final List<Page> pages = new ArrayList<>();
    private int position = -1;

    private TextView authorView;

    public DPDrawFragment() {
    }

    static DPDrawFragment newInstance(DPWidgetDrawParams params) {
        DPDrawFragment fragment = new DPDrawFragment();
        fragment.params = params;
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
    }

    @Override
    public int getCurrentDramaIndex() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        titleView = text(22);
        authorView = text(16);
        progressView = text(14);
        page(titleView, authorView, progressView);
        buttons(dp(params != null ? params.adOffset : 0) + dp(16), button("上一条", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(position - 1);
            }
        }), button("下一条", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(position + 1);
            }
        }));
        if (params != null && !params.hideClose) {
            root.addView(button("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (params.closeListener != null) params.closeListener.onClick(v);
                    if (params.listener != null) params.listener.onDPClose();
                }
            }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }

        final GestureDetector detector = new GestureDetector(requireContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        onTapPage();
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float vx, float vy) {
                        if (Math.abs(vy) > Math.abs(vx)) showPage(vy < 0 ? position + 1 : position - 1);
                        return true;
                    }
                });
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        return root;
    }

    @Override
    protected void onPageState(DPPageState state) {
        if (params != null && params.listener != null) params.listener.onDPPageStateChanged(state);
    }

    @Override
    protected boolean hasParams() {
        return params != null;
    }

    @Override
    protected void load() {
        loadMore();
        if (loaded && position < 0) showPage(0);
    }

    /** Appends one batch of pages, telling the listener as a request. */
    private void loadMore() {
        IDPDrawListener listener = params.listener;
        Map<String, Object> request = new HashMap<>();
        request.put("offset", pages.size());
        if (listener != null) listener.onDPRequestStart(request);
        List<Page> batch = new ArrayList<>();
        if (DPSdk.isStartSuccess()) {
            // This stub builds each batch from the locally loaded video and drama lists, so the
            // same items repeat on every load; the real feed fetches new videos from its servers.
            for (DPContent.Video v : DPContent.videos) {
                Page p = new Page();
                p.id = v.id;
                p.title = v.title;
                p.author = v.author;
                p.color = v.color;
                p.seconds = v.seconds;
                batch.add(p);
            }
            if (params.drawContentType != 1) {
                for (DPContent.Drama d : DPContent.dramas) {
                    Page p = new Page();
                    p.id = d.id;
                    p.title = "《" + d.title + "》第1集";
                    p.author = d.desc;
                    p.color = d.color;
                    p.seconds = d.episodeSeconds;
                    batch.add(p);
                }
            }
        }
        if (batch.isEmpty()) {
            if (listener != null) {
                listener.onDPRequestFail(-1, DPSdk.isStartSuccess() ? "no content" : "sdk is not started", request);
            }
            if (pages.isEmpty()) titleView.setText("内容加载失败");
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Page p : batch) {
            if (pages.size() % AD_EVERY == AD_EVERY - 1) pages.add(adPage());
            pages.add(p);
            list.add(pageMap(p, pages.size() - 1));
        }
        loaded = true;
        if (listener != null) listener.onDPRequestSuccess(list);
    }

    private Page adPage() {
        Page p = new Page();
        p.ad = true;
        p.title = "广告";
        p.author = "赞助内容";
        p.color = Color.rgb(0xE6, 0x7E, 0x22);
        p.seconds = AD_SECONDS;
        return p;
    }

    private void showPage(int target) {
        if (destroyed || params == null || !loaded || target < 0 || target == position) return;
        if (target >= pages.size() - 1) loadMore();
        if (target >= pages.size()) return;
        Page old = position >= 0 ? pages.get(position) : null;
        handler.removeCallbacks(tick);
        if (old != null && !old.ad && params.listener != null) {
            params.listener.onDPVideoOver(pageMap(old, position));
        }
        position = target;
        elapsed = 0;
        playing = false;
        userPaused = false;
        Page page = pages.get(position);
        page.started = false;
        render();
        if (params.listener != null) params.listener.onDPPageChange(position);
        if (page.ad) {
            page.requestId = UUID.randomUUID().toString();
            if (params.adListener != null) {
                Map<String, Object> ad = adMap(page);
                // Request, request success and show fire together here without loading any ad; the
                // real feed reports them as an actual ad is fetched and shown.
                params.adListener.onDPAdRequest(ad);
                params.adListener.onDPAdRequestSuccess(ad);
                params.adListener.onDPAdShow(ad);
            }
        }
        updatePlaying();
    }

    @Override
    protected void updatePlaying() {
        if (destroyed || position < 0 || root == null) return;
        Page page = pages.get(position);
        boolean adDone = page.ad && elapsed >= page.seconds;
        boolean shouldPlay = !adDone && shouldPlay();
        if (shouldPlay == playing) return;
        playing = shouldPlay;
        if (playing) {
            boolean first = !page.started;
            page.started = true;
            if (page.ad) {
                if (params.adListener != null) {
                    if (first) params.adListener.onDPAdPlayStart(adMap(page));
                    else params.adListener.onDPAdPlayContinue(adMap(page));
                }
            } else if (params.listener != null) {
                if (first) params.listener.onDPVideoPlay(pageMap(page, position));
                else params.listener.onDPVideoContinue(pageMap(page, position));
            }
            handler.postDelayed(tick, 1000);
        } else {
            handler.removeCallbacks(tick);
            if (page.ad) {
                if (params.adListener != null) params.adListener.onDPAdPlayPause(adMap(page));
            } else if (params.listener != null) {
                params.listener.onDPVideoPause(pageMap(page, position));
            }
        }
        render();
    }

    @Override
    protected void onTick() {
        if (!playing || position < 0) return;
        Page page = pages.get(position);
        elapsed++;
        if (elapsed >= page.seconds) {
            if (page.ad) {
                elapsed = page.seconds;
                playing = false;
                if (params.adListener != null) params.adListener.onDPAdPlayComplete(adMap(page));
                render();
                return;
            }
            if (params.listener != null) params.listener.onDPVideoCompletion(pageMap(page, position));
            elapsed = 0;
        }
        render();
        handler.postDelayed(tick, 1000);
    }

    private void onTapPage() {
        if (position < 0) return;
        Page page = pages.get(position);
        if (page.ad) {
            if (params.adListener != null) params.adListener.onDPAdClicked(adMap(page));
            return;
        }
        userPaused = !userPaused;
        updatePlaying();
    }

    @Override
    protected void render() {
        if (root == null || position < 0) return;
        Page page = pages.get(position);
        root.setBackgroundColor(page.color);
        titleView.setText(page.title);
        authorView.setText(page.ad ? page.author : "@" + page.author);
        String state = playing ? "播放中" : (page.ad && elapsed >= page.seconds ? "已播完" : "已暂停");
        progressView.setText(clock(elapsed) + " / " + clock(page.seconds) + "  " + state);
    }

    private Map<String, Object> pageMap(Page p, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", p.id);
        map.put("title", p.title);
        map.put("author_name", p.author);
        map.put("duration", p.seconds);
        map.put("position", pos);
        return map;
    }

    private Map<String, Object> adMap(Page p) {
        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", "dp_draw_ad");
        map.put("request_id", p.requestId != null ? p.requestId : "");
        // The ad map has a fixed ad id and an ecpm taken from the ad.ecpm system property, 1250 if
        // unset; the real feed reports the served ad's own values.
        map.put("ecpm", System.getProperty("ad.ecpm", "1250"));
        map.put("position", position);
        return map;
    }
}
