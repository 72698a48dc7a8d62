// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): the news feed view. requestData
// loads a page of bd-cpu.tsv on the main looper; "加载更多" loads the next. A tap on a news item
// opens its detail page, on a video item plays it (a clock, one tick a second) and reports vstart,
// vpause, vresume and vend through onLpContentStatus; "返回" leaves the detail page (onExitLp).
// The short-video channel (1094) plays the first video of its feed as soon as it is loaded.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import standin.DataFiles;
import java.util.Map;

public class CpuAdView extends RelativeLayout {

    private static final int PAGE_SIZE = 6;
    private static final int SHORT_VIDEO_CHANNEL = 1094;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appsid;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private final ScrollView feed;
    private final LinearLayout list;
    private final LinearLayout detail;
    private final TextView detailTitle;
    private final TextView detailStatus;
    private int loadedRows;
    private String[] playing;
    private int progress;
    private boolean videoRunning;
    private boolean pausedByHost;

    /**
     * No video is played: progress is only a counter advanced once a second, so vend comes after
     * as many seconds as the row's duration column gives.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!videoRunning || playing == null) {
                return;
            }
            progress++;
            int duration = seconds(playing);
            if (progress >= duration) {
                videoRunning = false;
                report("vend");
            } else {
                handler.postDelayed(this, 1000);
            }
            showStatus();
        }
    };

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.param = param == null ? new CPUWebAdRequestParam.Builder().build() : param;
        this.listener = listener;
        int bg = this.param.lpDarkMode ? Color.rgb(30, 30, 30) : Color.WHITE;
        setBackgroundColor(bg);

        feed = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        feed.addView(list);
        addView(feed, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        detail = new LinearLayout(context);
        detail.setOrientation(LinearLayout.VERTICAL);
        detail.setGravity(Gravity.CENTER);
        detail.setBackgroundColor(bg);
        detailTitle = text(this.param.lpFontSize.sp + 2);
        detailStatus = text(this.param.lpFontSize.sp - 2);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(v -> exitDetail());
        detail.addView(detailTitle);
        detail.addView(detailStatus);
        detail.addView(back);
        detailStatus.setOnClickListener(v -> togglePlay());
        detail.setVisibility(GONE);
        addView(detail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Loads the first page of the feed.
    public void requestData() {
        handler.post(() -> {
            list.removeAllViews();
            loadedRows = 0;
            loadPage();
        });
    }

    // Pauses a playing video while the host is hidden.
    public void onPause() {
        if (videoRunning) {
            videoRunning = false;
            pausedByHost = true;
            handler.removeCallbacks(tick);
            report("vpause");
            showStatus();
        }
    }

    public void onResume() {
        if (pausedByHost && playing != null) {
            pausedByHost = false;
            videoRunning = true;
            report("vresume");
            handler.postDelayed(tick, 1000);
            showStatus();
        }
    }

    /**
     * Items come from the local bd-cpu.tsv, six rows a page, and wrap round the file so they
     * repeat, whereas the Baidu feed loads its content over the network.
     */
    private void loadPage() {
        if (TextUtils.isEmpty(appsid) || channelId <= 0) {
            error("invalid appsid or channel");
            return;
        }
        List<String[]> rows = rows();
        if (rows.isEmpty()) {
            error("no content");
            return;
        }
        // The channel picks where the feed starts; pages go on round the file.
        int start = channelId % rows.size();
        int contents = 0;
        int ads = 0;
        String[] firstVideo = null;
        if (list.getChildCount() > 0) {
            list.removeViewAt(list.getChildCount() - 1);
        }
        for (int i = 0; i < PAGE_SIZE; i++) {
            final String[] row = rows.get((start + loadedRows + i) % rows.size());
            boolean ad = "ad".equals(row[1]);
            TextView item = text(param.lpFontSize.sp);
            item.setGravity(Gravity.START);
            item.setText((ad ? "广告 · " : "") + row[2] + "\n" + row[3] + ("video".equals(row[1]) ? " · 视频" : ""));
            item.setOnClickListener(v -> open(row));
            list.addView(item);
            if (ad) {
                ads++;
            } else {
                contents++;
            }
            if (firstVideo == null && "video".equals(row[1])) {
                firstVideo = row;
            }
        }
        loadedRows += PAGE_SIZE;
        Button more = new Button(getContext());
        more.setText("加载更多");
        more.setOnClickListener(v -> loadPage());
        list.addView(more);
        if (listener != null) {
            if (contents > 0) {
                listener.onContentImpression(String.valueOf(contents));
            }
            if (ads > 0) {
                listener.onAdImpression(String.valueOf(ads));
            }
        }
        if (channelId == SHORT_VIDEO_CHANNEL && loadedRows == PAGE_SIZE && firstVideo != null) {
            show(firstVideo);
        }
    }

    private void error(String message) {
        if (listener != null) {
            listener.loadDataError(message);
        }
    }

    private void open(String[] row) {
        boolean ad = "ad".equals(row[1]);
        if (listener != null) {
            if (ad) {
                listener.onAdClick();
            } else {
                listener.onContentClick();
            }
        }
        show(row);
    }

    // Shows the item's detail page; a video starts playing.
    private void show(String[] row) {
        detailTitle.setText(row[2]);
        feed.setVisibility(GONE);
        detail.setVisibility(VISIBLE);
        if ("video".equals(row[1])) {
            playing = row;
            progress = 0;
            videoRunning = true;
            report("vstart");
            handler.postDelayed(tick, 1000);
        } else {
            playing = null;
        }
        showStatus();
    }

    private void togglePlay() {
        if (playing == null || progress >= seconds(playing)) {
            return;
        }
        pausedByHost = false;
        if (videoRunning) {
            videoRunning = false;
            handler.removeCallbacks(tick);
            report("vpause");
        } else {
            videoRunning = true;
            report("vresume");
            handler.postDelayed(tick, 1000);
        }
        showStatus();
    }

    private void exitDetail() {
        handler.removeCallbacks(tick);
        if (videoRunning) {
            videoRunning = false;
            report("vpause");
        }
        playing = null;
        pausedByHost = false;
        detail.setVisibility(GONE);
        feed.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onExitLp();
        }
    }

    private void report(String act) {
        if (listener == null || playing == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("type", "video");
        data.put("contentId", playing[0]);
        data.put("act", act);
        data.put("vduration", seconds(playing));
        data.put("vprogress", progress);
        listener.onLpContentStatus(data);
    }

    private void showStatus() {
        if (playing == null) {
            detailStatus.setText("");
            return;
        }
        int duration = seconds(playing);
        String state = progress >= duration ? "播放完毕" : videoRunning ? "播放中（点此暂停）" : "已暂停（点此继续）";
        detailStatus.setText(state + " " + progress + "/" + duration + " 秒");
    }

    private TextView text(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(param.lpDarkMode ? Color.WHITE : Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(32, 20, 32, 20);
        return tv;
    }

    private static int seconds(String[] row) {
        try {
            return Integer.parseInt(row[4].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<String[]> rows() {
        return DataFiles.rows(CpuAdView.class, "bd-cpu.tsv", 5);
    }

    public interface CpuAdViewInternalStatusListener {
        void onAdImpression(String impressionAdNums);

        void onAdClick();

        void onContentImpression(String impressionContentNums);

        void onContentClick();

        void loadDataError(String message);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }
}
