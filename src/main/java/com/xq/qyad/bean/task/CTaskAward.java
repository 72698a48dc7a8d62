package com.xq.qyad.bean.task;

/**
 * Request body asking the award of a user task.
 */
public class CTaskAward {
    /**
     * This is a long, matching AwardTask.getUser_task_id, which returns long.
     */
    private long user_task_id;

    public CTaskAward(long user_task_id) {
        this.user_task_id = user_task_id;
    }
}
