package com.xq.qyad.bean.dt;

/**
 * Request body asking the reward of a task log.
 */
public class CTaskRewardLogid {
    private long logid;
    private int type;

    /**
     * logid names the task log, and type is sent with it.
     */
    public CTaskRewardLogid(long logid, int type) {
        this.logid = logid;
        this.type = type;
    }
}
