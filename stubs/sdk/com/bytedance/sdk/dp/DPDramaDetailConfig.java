// Stand-in for the drama/feed content SDK's drama player config (com.bytedance.sdk.dp.DPDramaDetailConfig).
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;

public class DPDramaDetailConfig {

    /** Mode in which the app decides the locked episodes (isNeedBlock / showAdIfNeeded). */
    static final String MODE_SPECIFIC = "specific";

    /** Called from the player's report button when custom reporting is on. */
    public interface CustomReportListener {
        void onReport(Context context, long dramaId);
    }

    final String mode;
    int bottomOffset;
    boolean infiniteScrollEnabled;
    int scriptTipsTopMargin = -1;
    boolean hideLeftTopTips;
    View leftTopTipsView;
    boolean showCellularToast;
    boolean hideMore;
    int freeSet = -1;
    int lockSet = -1;
    IDPDramaListener listener;
    IDPAdListener adListener;
    boolean customReport;
    CustomReportListener customReportListener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig bottomOffset(int offset) {
        this.bottomOffset = offset;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        this.infiniteScrollEnabled = enabled;
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        this.scriptTipsTopMargin = margin;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View view) {
        this.hideLeftTopTips = hide;
        this.leftTopTipsView = view;
        return this;
    }

    public DPDramaDetailConfig showCellularToast(boolean show) {
        this.showCellularToast = show;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    /** Outside the specific mode: episodes 1..freeSet play free (when > 0). */
    public DPDramaDetailConfig freeSet(int count) {
        this.freeSet = count;
        return this;
    }

    /** Outside the specific mode: episodes unlocked per reward (at least 1). */
    public DPDramaDetailConfig lockSet(int count) {
        this.lockSet = count;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPDramaDetailConfig adListener(IDPAdListener listener) {
        this.adListener = listener;
        return this;
    }

    public DPDramaDetailConfig setCustomReport(boolean enabled, CustomReportListener listener) {
        this.customReport = enabled;
        this.customReportListener = listener;
        return this;
    }
}
