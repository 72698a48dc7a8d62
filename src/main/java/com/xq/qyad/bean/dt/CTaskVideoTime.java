package com.xq.qyad.bean.dt;

/**
 * Request body reporting the seconds watched for a task.
 */
public class CTaskVideoTime {
    private long task_id;
    private int time;

    /**
     * time counts the seconds watched for task_id.
     */
    public CTaskVideoTime(long task_id, int time) {
        this.task_id = task_id;
        this.time = time;
    }
}
