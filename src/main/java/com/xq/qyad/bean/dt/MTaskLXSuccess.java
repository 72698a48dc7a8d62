/*
 * Holds an amount, a txq_num count and a nested MTaskLXTask with ad, logid, taskid and type
 * values, all read and written through plain getters and setters. No constructor is declared, so a
 * new instance starts with zeros and a null lx_task.
 */
package com.xq.qyad.bean.dt;

public class MTaskLXSuccess {

    private int amount;
    private MTaskLXTask lx_task;
    private int txq_num;

    public int getAmount() {
        return amount;
    }

    public MTaskLXTask getLx_task() {
        return lx_task;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLx_task(MTaskLXTask lx_task) {
        this.lx_task = lx_task;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing instance, as in
     * outer.new MTaskLXTask().
     */
    public class MTaskLXTask{

        private int ad;
        private long logid;
        private long taskid;
        private int type;

        public int getAd() {
            return ad;
        }

        public long getLogid() {
            return logid;
        }

        public long getTaskid() {
            return taskid;
        }

        public int getType() {
            return type;
        }

        public void setAd(int ad) {
            this.ad = ad;
        }

        public void setLogid(long logid) {
            this.logid = logid;
        }

        public void setTaskid(long taskid) {
            this.taskid = taskid;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
