package com.xq.qyad.bean.video;

/**
 * Request body of a brush-video round: its log id and, for timed rounds, the seconds watched.
 */
public class CVideoTimeInfo {
    private String log_id;
    private int time;

    /**
     * Leaves time at 0. Use the two-argument form for timed rounds.
     */
    public CVideoTimeInfo(String log_id) {
        this.log_id = log_id;
    }

    public CVideoTimeInfo(String log_id, int time) {
        this.log_id = log_id;
        this.time = time;
    }
}
