package com.xq.qyad.bean.dt;

/**
 * Request body creating the reward of a task.
 */
public class CTaskRewardLogidNew {
    private long task_id;
    private int type;

    /**
     * Keys on task_id, where CTaskRewardLogid keys on a log id.
     */
    public CTaskRewardLogidNew(long task_id, int type) {
        this.task_id = task_id;
        this.type = type;
    }
}
