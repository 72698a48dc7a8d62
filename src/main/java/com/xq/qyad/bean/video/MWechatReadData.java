/*
 * Reading-task state: task_state is an int code, and task_info holds num, view_num, jg_time,
 * amount and txq_num, all ints read only through getters.
 */
package com.xq.qyad.bean.video;

/**
 * WeChat reading task state.
 */
public class MWechatReadData {
    private int task_state;
    /**
     * May be null if never set, so check it before reading its fields.
     */
    private TaskInfo task_info;

    public int getTask_state() {
        return task_state;
    }

    public TaskInfo getTask_info() {
        return task_info;
    }

    /**
     * Articles to read, read so far, interval and reward.
     */
    public static class TaskInfo {
        private int num;
        /**
         * Nothing here keeps view_num within num.
         */
        private int view_num;
        private int jg_time;
        private int amount;
        private int txq_num;

        public int getNum() {
            return num;
        }

        public int getView_num() {
            return view_num;
        }

        public int getJg_time() {
            return jg_time;
        }

        public int getAmount() {
            return amount;
        }

        public int getTxq_num() {
            return txq_num;
        }
    }
}
