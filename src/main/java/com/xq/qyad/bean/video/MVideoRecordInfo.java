/*
 * One round of the day, as listed by MVideoRecordData: view_type, video_times, view_duration and
 * state describe it, and min and max txq_num and credits bound its reward. All are ints read only
 * through getters, and nothing checks min against max.
 */
package com.xq.qyad.bean.video;

/**
 * One brush-video round.
 */
public class MVideoRecordInfo {
    private int view_type;
    private int video_times;
    private int view_duration;
    private int state;
    private int max_txq_num;
    private int min_txq_num;
    private int max_credits;
    private int min_credits;

    public int getView_type() {
        return view_type;
    }

    public int getVideo_times() {
        return video_times;
    }

    public int getView_duration() {
        return view_duration;
    }

    public int getState() {
        return state;
    }

    public int getMax_txq_num() {
        return max_txq_num;
    }

    public int getMin_txq_num() {
        return min_txq_num;
    }

    public int getMax_credits() {
        return max_credits;
    }

    public int getMin_credits() {
        return min_credits;
    }
}
