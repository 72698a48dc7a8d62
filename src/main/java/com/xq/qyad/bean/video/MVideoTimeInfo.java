/*
 * Round state after a report, with the same log_id, sy_times, current_times, state, txq_num,
 * credits and sy_viewed_duration fields that MVideoInfo.MVideoInfoData carries, all read only
 * through getters.
 */
package com.xq.qyad.bean.video;

/**
 * Brush-video round state after a report.
 */
public class MVideoTimeInfo {
    private String log_id;
    private int sy_times;
    private int current_times;
    private int state;
    private int txq_num;
    private int credits;
    private int sy_viewed_duration;

    public String getLog_id() {
        return log_id;
    }

    public int getSy_times() {
        return sy_times;
    }

    public int getCurrent_times() {
        return current_times;
    }

    public int getState() {
        return state;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getCredits() {
        return credits;
    }

    public int getSy_viewed_duration() {
        return sy_viewed_duration;
    }
}
