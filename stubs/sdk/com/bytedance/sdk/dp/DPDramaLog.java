// Stand-in for the drama/feed content SDK's drama-home log event (com.bytedance.sdk.dp.DPDramaLog).
package com.bytedance.sdk.dp;

public class DPDramaLog {

    public enum DramaEvent {
        APP_ACTIVATE, ENTER_CATEGORY, STAY_CATEGORY, CLIENT_SHOW
    }

    private final DramaEvent event;
    private DPDrama drama;

    private DPDramaLog(DramaEvent event) {
        this.event = event;
    }

    public static DPDramaLog obtain(DramaEvent event) {
        return new DPDramaLog(event);
    }

    public DPDramaLog setDrama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    DramaEvent getEvent() {
        return event;
    }

    DPDrama getDrama() {
        return drama;
    }
}
