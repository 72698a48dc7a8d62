// Stand-in for the drama/feed content SDK's factory (com.bytedance.sdk.dp.IDPWidgetFactory).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {

    interface DramaCallback {
        void onSuccess(List<DPDrama> dramas, Map<String, Object> extra);

        void onError(int code, String msg);
    }

    /** One page (1-based) of the drama catalogue. */
    void requestAllDrama(int page, int count, boolean withProgress, DramaCallback callback);

    /** One page (1-based) of the watched dramas, most recent first, each at its last episode. */
    void getDramaHistory(int page, int count, DramaCallback callback);

    /** One page (1-based) of the dramas whose title holds the query (fuzzy: any of its words). */
    void searchDrama(String query, boolean isFuzzy, int page, int count, DramaCallback callback);

    void uploadDramaHomeLog(DPDramaLog log);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);
}
