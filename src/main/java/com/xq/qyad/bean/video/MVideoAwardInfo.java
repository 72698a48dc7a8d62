/*
 * Award reply for a finished round: today_done, txq_num and credits describe this award, and
 * next_info carries the following round's log_id, reward, counters, view_type and
 * sy_viewed_duration, all read only through getters.
 */
package com.xq.qyad.bean.video;

/**
 * Reply of a brush-video award and the next round.
 */
public class MVideoAwardInfo {
    private boolean today_done;
    private int txq_num;
    private int credits;
    /**
     * next_info may be null if never set, so check it before calling its getters.
     */
    private NextInfo next_info;

    public boolean isToday_done() {
        return today_done;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getCredits() {
        return credits;
    }

    public NextInfo getNext_info() {
        return next_info;
    }

    /**
     * The next round.
     */
    public static class NextInfo {
        /**
         * Same String type and key as the log_id that CVideoTimeInfo sends for a round.
         */
        private String log_id;
        private int txq_num;
        private int credits;
        private int sy_times;
        private int total_times;
        private int view_type;
        private int sy_viewed_duration;

        public String getLog_id() {
            return log_id;
        }

        public int getTxq_num() {
            return txq_num;
        }

        public int getCredits() {
            return credits;
        }

        public int getSy_times() {
            return sy_times;
        }

        public int getTotal_times() {
            return total_times;
        }

        public int getView_type() {
            return view_type;
        }

        public int getSy_viewed_duration() {
            return sy_viewed_duration;
        }
    }
}
