// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): a full-screen player page. The feed
// plays ks-content.tsv in turn; a drama page (KsTubePage.loadTubeContentPage) plays the drama's
// episodes and reports to the drama page's listeners. Playback is a clock: one tick a second up to
// the item's length. "下一条" moves on; a tap on the video pauses or resumes.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeData;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class KsContentPage {

    private static final Map<Integer, KsContentPage> PAGES = new HashMap<>();
    private static int nextKey;

    final KsScene scene;
    final KsTubePage tubePage;
    final KSTubeChannelData tube;
    private final int key;
    private PageListener pageListener;
    private VideoListener videoListener;
    private KsShareListener shareListener;
    private ExternalViewControlListener externalViewControlListener;
    private Fragment fragment;

    KsContentPage(KsScene scene, KsTubePage tubePage, KSTubeChannelData tube) {
        this.scene = scene;
        this.tubePage = tubePage;
        this.tube = tube;
        synchronized (PAGES) {
            key = ++nextKey;
            PAGES.put(key, this);
        }
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setShareListener(KsShareListener listener) {
        shareListener = listener;
    }

    public void setExternalViewControlListener(ExternalViewControlListener listener) {
        externalViewControlListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = PlayerFragment.create(key);
        }
        return fragment;
    }

    PageListener pageListener() {
        return pageListener != null || tubePage == null ? pageListener : tubePage.pageListener;
    }

    VideoListener videoListener() {
        return videoListener != null || tubePage == null ? videoListener : tubePage.videoListener;
    }

    // Number of items; the feed goes round its file without end.
    int count() {
        if (tube != null) {
            return tube.getTotalEpisodeCount();
        }
        return KsData.rows("ks-content.tsv", 5).isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    // Item at a position (0-based), with the episode's lock state for drama pages.
    ContentItem itemAt(int position) {
        ContentItem item = new ContentItem();
        item.position = position;
        if (tube != null) {
            int episode = position + 1;
            item.id = tube.getTubeId() + "-" + episode;
            item.materialType = 1;
            item.videoDuration = tube.getEpisodeSeconds() * 1000L;
            item.title = tube.getTubeName() + " 第" + episode + "集";
            item.author = "";
            item.tubeData = new KSTubeData(tube.getTubeName(), episode,
                    tube.getTotalEpisodeCount(), KsTubePage.isLocked(tubePage.param, tube.getTubeId(), episode));
            return item;
        }
        // The scene picks where the feed starts.
        List<String[]> rows = KsData.rows("ks-content.tsv", 5);
        // Feed items come from the data file rather than from a server, starting at an offset set
        // by posId. With 3 rows and posId 4, position 0 reads row 1 with id suffix 0, and position
        // 2 reads row 0 with suffix 1. Each lap round the file therefore gives new ids.
        int index = (int) ((Math.abs(scene.posId) + position) % rows.size());
        String[] row = rows.get(index);
        item.id = row[0] + "-" + ((Math.abs(scene.posId) % rows.size() + position) / rows.size());
        item.materialType = KsData.toInt(row[1], 1);
        item.videoDuration = KsData.toInt(row[2], 15) * 1000L;
        item.title = row[3];
        item.author = row[4];
        return item;
    }

    public static class ContentItem {
        public String id;
        public int position;
        // 1 a video, 2 an ad.
        public int materialType;
        // Length in milliseconds.
        public long videoDuration;
        // The episode, on drama pages; null in the feed.
        public KSTubeData tubeData;
        String title;
        String author;

        @Override
        public String toString() {
            return "ContentItem{id=" + id + ", position=" + position + ", materialType=" + materialType
                    + ", videoDuration=" + videoDuration + (tubeData == null ? "" : ", " + tubeData) + "}";
        }
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        /**
         * Nothing in this stub ever calls this, because clock playback cannot fail. The SDK's
         * player reports playback errors here.
         */
        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    // Lets the host add its own views over the page while it is shown.
    public interface ExternalViewControlListener {
        void addView(ViewGroup rootView);

        void removeView(ViewGroup rootView);
    }

    // The player of a page.
    public static class PlayerFragment extends Fragment {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private KsContentPage page;
        private ViewGroup root;
        private TextView titleView;
        private TextView statusView;
        private TextView lockView;
        private ContentItem item;
        private int position;
        private int elapsed;
        private boolean started;
        private boolean playing;
        private boolean userPaused;
        private boolean blocked;
        private boolean shown;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!playing || item == null) {
                    return;
                }
                elapsed++;
                long seconds = item.videoDuration / 1000;
                if (elapsed >= seconds) {
                    playing = false;
                    started = false;
                    VideoListener l = page.videoListener();
                    if (l != null) {
                        l.onVideoPlayCompleted(item);
                    }
                    // Drama episodes go on to the next one; feed videos play again.
                    if (page.tube != null) {
                        if (position + 1 < page.count()) {
                            moveTo(position + 1);
                        } else {
                            updateStatus();
                        }
                    } else {
                        startPlay();
                    }
                    return;
                }
                updateStatus();
                handler.postDelayed(this, 1000);
            }
        };

        static PlayerFragment create(int key) {
            PlayerFragment f = new PlayerFragment();
            Bundle args = new Bundle();
            args.putInt("page", key);
            f.setArguments(args);
            return f;
        }

        public PlayerFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            synchronized (PAGES) {
                page = getArguments() == null ? null : PAGES.get(getArguments().getInt("page"));
            }
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.rgb(20, 20, 20));
            titleView = text(18);
            statusView = text(14);
            lockView = text(16);
            lockView.setVisibility(View.GONE);
            box.addView(titleView);
            box.addView(statusView);
            box.addView(lockView);
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.CENTER);
            Button next = new Button(getContext());
            next.setText("下一条");
            next.setOnClickListener(v -> {
                if (page != null && position + 1 < page.count()) {
                    moveTo(position + 1);
                }
            });
            Button share = new Button(getContext());
            share.setText("分享");
            share.setOnClickListener(v -> {
                if (page != null && page.shareListener != null && item != null) {
                    page.shareListener.onClickShareButton("{\"id\":\"" + item.id + "\",\"title\":\"" + item.title + "\"}");
                }
            });
            buttons.addView(next);
            buttons.addView(share);
            box.addView(buttons);
            box.setOnClickListener(v -> togglePause());
            lockView.setOnClickListener(v -> askUnlock());
            root = box;
            if (page == null || page.count() == 0) {
                titleView.setText("暂无内容");
            }
            return box;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (page != null && page.externalViewControlListener != null) {
                page.externalViewControlListener.addView(root);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            shown = true;
            if (page == null || page.count() == 0) {
                return;
            }
            if (item == null) {
                moveTo(position);
                return;
            }
            PageListener pl = page.pageListener();
            if (pl != null) {
                pl.onPageResume(item);
            }
            if (started && !playing && !userPaused && !blocked) {
                playing = true;
                VideoListener vl = page.videoListener();
                if (vl != null) {
                    vl.onVideoPlayResume(item);
                }
                handler.postDelayed(tick, 1000);
                updateStatus();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            shown = false;
            if (page == null || item == null) {
                return;
            }
            handler.removeCallbacks(tick);
            PageListener pl = page.pageListener();
            if (pl != null) {
                pl.onPagePause(item);
            }
            if (playing) {
                playing = false;
                VideoListener vl = page.videoListener();
                if (vl != null) {
                    vl.onVideoPlayPaused(item);
                }
            }
        }

        @Override
        public void onDestroyView() {
            handler.removeCallbacks(tick);
            if (page != null && item != null) {
                PageListener pl = page.pageListener();
                if (pl != null) {
                    pl.onPageLeave(item);
                }
            }
            if (page != null && page.externalViewControlListener != null) {
                page.externalViewControlListener.removeView(root);
            }
            item = null;
            super.onDestroyView();
        }

        private void moveTo(int newPosition) {
            handler.removeCallbacks(tick);
            PageListener pl = page.pageListener();
            if (item != null && pl != null) {
                pl.onPageLeave(item);
            }
            playing = false;
            started = false;
            userPaused = false;
            elapsed = 0;
            position = newPosition;
            item = page.itemAt(position);
            titleView.setText(item.title + (item.author.isEmpty() ? "" : "\n@" + item.author));
            if (pl != null) {
                pl.onPageEnter(item);
            }
            KsTubePage.InteractListener il = page.tubePage == null ? null : page.tubePage.interactListener;
            boolean locked = item.tubeData != null && item.tubeData.isLocked();
            blocked = il != null ? il.isNeedBlock(item) : locked;
            if (blocked) {
                lockView.setText("本集未解锁，点此解锁");
                lockView.setVisibility(View.VISIBLE);
                updateStatus();
                askUnlock();
            } else {
                lockView.setVisibility(View.GONE);
                startPlay();
            }
        }

        // Asks the app to show its reward ad; only onRewardArrived opens the episode.
        private void askUnlock() {
            if (!blocked || page.tubePage == null || page.tubePage.interactListener == null || getActivity() == null) {
                return;
            }
            final ContentItem lockedItem = item;
            page.tubePage.interactListener.showAdIfNeeded(getActivity(), lockedItem, new KsTubePage.RewardCallback() {
                private boolean settled;

                @Override
                public void onRewardArrived() {
                    if (settled) {
                        return;
                    }
                    settled = true;
                    handler.post(() -> {
                        KsTubePage.unlock(page.tubePage.param, page.tube.getTubeId(), lockedItem.tubeData.getEpisodeNumber());
                        if (item == lockedItem && isAdded()) {
                            item = page.itemAt(position);
                            blocked = false;
                            lockView.setVisibility(View.GONE);
                            startPlay();
                        }
                    });
                }

                @Override
                public void onRewardFail(int code) {
                    if (settled) {
                        return;
                    }
                    settled = true;
                    handler.post(() -> {
                        if (item == lockedItem && isAdded()) {
                            lockView.setText("解锁未完成，点此重试");
                        }
                    });
                }
            });
        }

        private void startPlay() {
            elapsed = 0;
            started = true;
            playing = shown;
            VideoListener vl = page.videoListener();
            if (vl != null) {
                vl.onVideoPlayStart(item);
            }
            if (playing) {
                handler.postDelayed(tick, 1000);
            }
            updateStatus();
        }

        private void togglePause() {
            if (page == null || item == null || !started || blocked) {
                return;
            }
            VideoListener vl = page.videoListener();
            if (playing) {
                playing = false;
                userPaused = true;
                handler.removeCallbacks(tick);
                if (vl != null) {
                    vl.onVideoPlayPaused(item);
                }
            } else if (shown) {
                playing = true;
                userPaused = false;
                if (vl != null) {
                    vl.onVideoPlayResume(item);
                }
                handler.postDelayed(tick, 1000);
            }
            updateStatus();
        }

        private void updateStatus() {
            if (item == null) {
                return;
            }
            long total = item.videoDuration / 1000;
            String state = blocked ? "未解锁" : playing ? "播放中" : started ? "已暂停" : "已播完";
            statusView.setText(String.format(Locale.ROOT, "%s %02d:%02d / %02d:%02d", state,
                    elapsed / 60, elapsed % 60, total / 60, total % 60)
                    + (item.materialType == 2 ? "  广告" : ""));
        }

        private TextView text(int sp) {
            TextView tv = new TextView(getContext());
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(sp);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(24, 12, 24, 12);
            return tv;
        }
    }
}
