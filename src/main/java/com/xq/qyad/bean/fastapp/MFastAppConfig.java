package com.xq.qyad.bean.fastapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick-app configuration.
 */
public class MFastAppConfig {

    /**
     * One quick app: its id, link, store brand and the cities where it is hidden.
     */
    public static class MFastAppConfigItem {
        private int id;
        private String link;
        private String app_store;
        /**
         * Cities where this app is hidden. Can be null when the server sends none.
         */
        private ArrayList<String> block_cities;

        public int getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getApp_store() {
            return app_store;
        }

        /**
         * Returns the stored list itself, so a caller's changes show here.
         */
        public ArrayList<String> getBlock_cities() {
            return block_cities;
        }
    }
}
