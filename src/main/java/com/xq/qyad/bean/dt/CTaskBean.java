/*
 * Pairs a long task id with an ecpm string, both set by the constructor.
 */
package com.xq.qyad.bean.dt;

public class CTaskBean {

    private long task_id;
    private String ecpm;

    /**
     * The taskId argument is stored in the task_id field read by getTask_id.
     */
    public CTaskBean(long taskId, String ecpm) {
        task_id=taskId;
        this.ecpm=ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public long getTask_id() {
        return task_id;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }
}
