/*
 * Brush-video task state wrapped in one info object: day-wide totals (min and max txq_num and
 * credits, total_round, sy_round), the current round's counters and reward (sy_times,
 * current_times, state, txq_num, credits, view_type, sy_viewed_duration, log_id), and the raw ints
 * rate_ad_1, jg_time and play_time. Every field is read only through getters.
 */
package com.xq.qyad.bean.video;

/**
 * Brush-video task state.
 */
public class MVideoInfo {
    /**
     * info may be null if never set, so check it before reading its getters.
     */
    private MVideoInfoData info;

    public MVideoInfoData getInfo() {
        return info;
    }

    /**
     * Totals of the day and the current round.
     */
    public static class MVideoInfoData {
        /**
         * A boolean, unlike the int flags elsewhere; unset reads false.
         */
        private boolean today_done;
        /**
         * Min and max bounds come as separate ints; nothing here checks that min is at most max.
         */
        private int total_max_txq_num;
        private int total_min_txq_num;
        private int total_max_credits;
        private int total_min_credits;
        private int total_round;
        private int sy_round;
        private int sy_times;
        private int current_times;
        private int state;
        private int txq_num;
        private int credits;
        private int view_type;
        private int sy_viewed_duration;
        private int rate_ad_1;
        private int jg_time;
        private int play_time;
        /**
         * A String, the same type that MVideoTimeInfo and MVideoAwardInfo.NextInfo return for a
         * round.
         */
        private String log_id;

        public boolean isToday_done() {
            return today_done;
        }

        public int getTotal_max_txq_num() {
            return total_max_txq_num;
        }

        public int getTotal_min_txq_num() {
            return total_min_txq_num;
        }

        public int getTotal_max_credits() {
            return total_max_credits;
        }

        public int getTotal_min_credits() {
            return total_min_credits;
        }

        public int getTotal_round() {
            return total_round;
        }

        public int getSy_round() {
            return sy_round;
        }

        public int getSy_times() {
            return sy_times;
        }

        public int getCurrent_times() {
            return current_times;
        }

        public int getState() {
            return state;
        }

        public int getTxq_num() {
            return txq_num;
        }

        public int getCredits() {
            return credits;
        }

        public int getView_type() {
            return view_type;
        }

        public int getSy_viewed_duration() {
            return sy_viewed_duration;
        }

        public int getRate_ad_1() {
            return rate_ad_1;
        }

        public int getJg_time() {
            return jg_time;
        }

        public int getPlay_time() {
            return play_time;
        }

        public String getLog_id() {
            return log_id;
        }
    }
}
