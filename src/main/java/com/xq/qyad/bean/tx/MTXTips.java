/*
 * Holds the tips as an ArrayList rather than a List; each MTXTipBean pairs a nickname with a
 * title, both returned as stored.
 */
package com.xq.qyad.bean.tx;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal tips shown in turn.
 */
public class MTXTips {
    private ArrayList<MTXTipBean> list;

    public ArrayList<MTXTipBean> getList() {
        return list;
    }

    /**
     * One tip: who and what.
     */
    public static class MTXTipBean {
        private String nickname;
        private String title;

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }
    }
}
