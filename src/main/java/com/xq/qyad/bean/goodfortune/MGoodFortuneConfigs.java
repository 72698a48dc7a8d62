package com.xq.qyad.bean.goodfortune;

import java.util.List;

/**
 * The good-fortune tiers.
 */
public class MGoodFortuneConfigs {
    private List<MGoodFortuneConfigsItem> list;

    public List<MGoodFortuneConfigsItem> getList() {
        return list;
    }

    /**
     * One tier: id, reward multiple, whether reached and when it is expected.
     */
    public static class MGoodFortuneConfigsItem {
        private int id;
        /**
         * The reward multiple as text; it is not parsed here.
         */
        private String times;
        /**
         * true once the tier is reached.
         */
        private boolean status;
        /**
         * Kept as text, as the server sends it.
         */
        private String target_time;

        public int getId() {
            return id;
        }

        public String getTimes() {
            return times;
        }

        public boolean isStatus() {
            return status;
        }

        public String getTarget_time() {
            return target_time;
        }
    }
}
