package com.xq.qyad.bean.task;

import com.xq.qyad.bean.sign.MSignData;
import java.util.List;

/**
 * Task centre: the daily tasks, the sign-in state and the award task.
 */
public class MTaskListData {
    private TaskList task_list;
    /**
     * signs reuses MSignData.Sign, so it carries the same User counts and per-day Info list.
     */
    private MSignData.Sign signs;
    private AwardTask award_task;

    public TaskList getTask_list() {
        return task_list;
    }

    public MSignData.Sign getSigns() {
        return signs;
    }

    public AwardTask getAward_task() {
        return award_task;
    }

    /**
     * The task groups.
     */
    public static class TaskList {
        private List<MTaskItem> daily;

        public List<MTaskItem> getDaily() {
            return daily;
        }
    }

    /**
     * The multi-day award task: days done, each day's state and the task state.
     */
    public static class AwardTask {
        /**
         * This is a long, matching the argument of CTaskAward's constructor.
         */
        private long user_task_id;
        private int status;
        private int success_count;
        /**
         * log_list holds one AwardLog per day. success_count is sent separately and is not
         * computed from it.
         */
        private List<AwardLog> log_list;

        public long getUser_task_id() {
            return user_task_id;
        }

        public int getStatus() {
            return status;
        }

        public int getSuccess_count() {
            return success_count;
        }

        public List<AwardLog> getLog_list() {
            return log_list;
        }
    }

    /**
     * One day of the award task.
     */
    public static class AwardLog {
        private int sign_status;

        public int getSign_status() {
            return sign_status;
        }
    }
}
