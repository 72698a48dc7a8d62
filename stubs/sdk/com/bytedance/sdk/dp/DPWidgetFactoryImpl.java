// Part of the drama/feed content SDK stand-in: the factory behind DPSdk.factory(); pages the
// catalogue and history from DPContent and answers on the main looper.
package com.bytedance.sdk.dp;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DPWidgetFactoryImpl implements IDPWidgetFactory {

    @Override
    public void requestAllDrama(final int page, final int count, final boolean withProgress,
                                final DramaCallback callback) {
        DPSdk.main().post(new Runnable() {
            @Override
            public void run() {
                if (!check(page, count, callback)) return;
                // Dramas are paged from the local list here; the real SDK requests them from its
                // servers.
                List<DPContent.Drama> all = DPContent.dramas;
                ArrayList<DPDrama> list = new ArrayList<>();
                int from = (page - 1) * count;
                for (int i = from; i < all.size() && i < from + count; i++) {
                    DPContent.Drama d = all.get(i);
                    int index = withProgress ? DPContent.watchedIndex(DPSdk.context(), d.id) : 0;
                    list.add(DPContent.toDPDrama(d, Math.max(1, index)));
                }
                callback.onSuccess(list, extra(all.size(), from + list.size() < all.size()));
            }
        });
    }

    @Override
    public void getDramaHistory(final int page, final int count, final DramaCallback callback) {
        DPSdk.main().post(new Runnable() {
            @Override
            public void run() {
                if (!check(page, count, callback)) return;
                List<DPDrama> watched = new ArrayList<>();
                for (long[] entry : DPContent.history(DPSdk.context())) {
                    DPContent.Drama d = DPContent.findDrama(entry[0]);
                    if (d != null) watched.add(DPContent.toDPDrama(d, (int) entry[1]));
                }
                ArrayList<DPDrama> list = new ArrayList<>();
                int from = (page - 1) * count;
                for (int i = from; i < watched.size() && i < from + count; i++) {
                    list.add(watched.get(i));
                }
                callback.onSuccess(list, extra(watched.size(), from + list.size() < watched.size()));
            }
        });
    }

    @Override
    public void searchDrama(final String query, final boolean isFuzzy, final int page, final int count,
                            final DramaCallback callback) {
        DPSdk.main().post(new Runnable() {
            @Override
            public void run() {
                if (!check(page, count, callback)) return;
                String q = query == null ? "" : query.trim();
                if (q.isEmpty()) {
                    callback.onError(-3, "empty query");
                    return;
                }
                List<DPDrama> found = new ArrayList<>();
                // Search here is a local match on titles, unlike the real SDK, which searches its
                // server catalogue.
                for (DPContent.Drama d : DPContent.dramas) {
                    if (matches(d.title, q, isFuzzy)) {
                        int index = DPContent.watchedIndex(DPSdk.context(), d.id);
                        found.add(DPContent.toDPDrama(d, Math.max(1, index)));
                    }
                }
                ArrayList<DPDrama> list = new ArrayList<>();
                int from = (page - 1) * count;
                for (int i = from; i < found.size() && i < from + count; i++) {
                    list.add(found.get(i));
                }
                callback.onSuccess(list, extra(found.size(), from + list.size() < found.size()));
            }
        });
    }

    // Exact: the title holds the whole query; fuzzy: it holds any of the query's words.
    private static boolean matches(String title, String query, boolean isFuzzy) {
        if (title == null) return false;
        if (title.contains(query)) return true;
        if (!isFuzzy) return false;
        for (String word : query.split("\\s+")) {
            if (!word.isEmpty() && title.contains(word)) return true;
        }
        return false;
    }

    @Override
    public void uploadDramaHomeLog(DPDramaLog log) {
        if (log == null || !DPSdk.isStartSuccess()) return;
        DPDrama drama = log.getDrama();
        // The event is only written to the Android log here; the real SDK uploads it.
        Log.i("DPSdk", "drama home log " + log.getEvent() + (drama != null ? " drama=" + drama.id : ""));
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return DPDramaDetailFragment.newInstance(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return DPDrawFragment.newInstance(params);
    }

    private static boolean check(int page, int count, DramaCallback callback) {
        if (callback == null) return false;
        if (!DPSdk.isStartSuccess()) {
            callback.onError(-1, "sdk is not started");
            return false;
        }
        if (page < 1 || count < 1) {
            callback.onError(-2, "bad page or count");
            return false;
        }
        return true;
    }

    private static Map<String, Object> extra(int total, boolean hasMore) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("total", total);
        extra.put("has_more", hasMore);
        return extra;
    }
}
