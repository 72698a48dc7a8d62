// Stand-in for the drama/feed content SDK's drama player options
// (com.bytedance.sdk.dp.DPWidgetDramaDetailParams).
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {

    public enum DPDramaEnterFrom {
        DEFAULT
    }

    DPDramaDetailConfig detailConfig;
    long id;
    int index = 1;
    int currentDuration;
    String fromGid;
    DPDramaEnterFrom from = DPDramaEnterFrom.DEFAULT;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.detailConfig = config;
        return this;
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    /** Episode to start at, 1-based. */
    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    /** Seconds already watched of the start episode. */
    public DPWidgetDramaDetailParams currentDuration(int seconds) {
        this.currentDuration = seconds;
        return this;
    }

    public DPWidgetDramaDetailParams fromGid(String gid) {
        this.fromGid = gid;
        return this;
    }

    public DPWidgetDramaDetailParams from(DPDramaEnterFrom from) {
        this.from = from;
        return this;
    }
}
