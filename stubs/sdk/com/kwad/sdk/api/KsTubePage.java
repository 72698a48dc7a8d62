// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): the drama channel. Its fragment lists
// the dramas of ks-tubes.tsv; a tap goes to InteractListener.onTubeChannelClick, and
// loadTubeContentPage plays a drama's episodes, locking those past the free ones until the app's
// RewardCallback reports the reward arrived.
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsTubePage {

    // Highest unlocked episode per drama, for this run.
    private static final Map<Long, Integer> UNLOCKED = new HashMap<>();
    private static final Map<Integer, KsTubePage> PAGES = new HashMap<>();
    private static int nextKey;

    final KsScene scene;
    final KSTubeParam param;
    private final int key;
    KsContentPage.PageListener pageListener;
    KsContentPage.VideoListener videoListener;
    InteractListener interactListener;
    private Fragment fragment;

    KsTubePage(KsScene scene, KSTubeParam param) {
        this.scene = scene;
        this.param = param == null ? KSTubeParam.obtain() : param;
        synchronized (PAGES) {
            key = ++nextKey;
            PAGES.put(key, this);
        }
    }

    public void setPageListener(KsContentPage.PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
        videoListener = listener;
    }

    public void setPageInteractListener(InteractListener listener) {
        interactListener = listener;
    }

    // The channel list.
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = ChannelFragment.create(key);
        }
        return fragment;
    }

    // Releases the page: its channel list no longer reaches it.
    public void destroy() {
        synchronized (PAGES) {
            PAGES.remove(key);
        }
        interactListener = null;
    }

    // Episode player of one drama, reporting to this page's listeners.
    public KsContentPage loadTubeContentPage(KSTubeChannelData data) {
        return data == null ? null : new KsContentPage(scene, this, data);
    }

    static boolean isLocked(KSTubeParam param, long tubeId, int episode) {
        if (episode <= param.freeEpisodeCount) {
            return false;
        }
        synchronized (UNLOCKED) {
            Integer through = UNLOCKED.get(tubeId);
            return through == null || episode > through;
        }
    }

    // Opens the param's unlock count of episodes from the given one on.
    static void unlock(KSTubeParam param, long tubeId, int episode) {
        synchronized (UNLOCKED) {
            Integer through = UNLOCKED.get(tubeId);
            int last = episode + param.unlockEpisodeCount - 1;
            UNLOCKED.put(tubeId, through == null ? last : Math.max(through, last));
        }
    }

    static List<String[]> tubes() {
        return KsData.rows("ks-tubes.tsv", 4);
    }

    static KSTubeChannelData toChannelData(String[] row) {
        return new KSTubeChannelData(Long.parseLong(row[0].trim()), row[1],
                KsData.toInt(row[2], 1), KsData.toInt(row[3], 30));
    }

    public interface InteractListener {

        void onTubeChannelClick(KSTubeChannelData data);

        // Whether the SDK must hold the item back until showAdIfNeeded's callback settles.
        boolean isNeedBlock(KsContentPage.ContentItem item);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    public interface RewardCallback {

        void onRewardArrived();

        void onRewardFail(int code);
    }

    // The drama list of a channel page.
    public static class ChannelFragment extends Fragment {

        static ChannelFragment create(int key) {
            ChannelFragment f = new ChannelFragment();
            Bundle args = new Bundle();
            args.putInt("page", key);
            f.setArguments(args);
            return f;
        }

        public ChannelFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final KsTubePage page;
            synchronized (PAGES) {
                page = getArguments() == null ? null : PAGES.get(getArguments().getInt("page"));
            }
            ScrollView scroll = new ScrollView(getContext());
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            scroll.addView(list);
            for (String[] row : tubes()) {
                final KSTubeChannelData data;
                try {
                    data = toChannelData(row);
                } catch (NumberFormatException e) {
                    continue;
                }
                TextView item = new TextView(getContext());
                item.setText(data.getTubeName() + " · 共" + data.getTotalEpisodeCount() + "集\n"
                        + (row.length > 4 ? row[4] : ""));
                item.setTextColor(Color.BLACK);
                item.setTextSize(16);
                item.setPadding(32, 28, 32, 28);
                item.setOnClickListener(v -> {
                    if (page != null && page.interactListener != null) {
                        page.interactListener.onTubeChannelClick(data);
                    }
                });
                list.addView(item);
            }
            return scroll;
        }
    }
}
