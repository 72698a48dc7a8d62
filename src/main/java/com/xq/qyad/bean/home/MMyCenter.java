/*
 * Read-only balances: todaycoin, credits, money and welfare are Strings returned unparsed, while
 * txq_num and fragment are longs; no setters exist, so values stay as first stored.
 */
package com.xq.qyad.bean.home;

/**
 * The user's balances as the server sends them.
 */
public class MMyCenter {
    private String todaycoin;
    private String credits;
    private String money;
    private String welfare;
    private long txq_num;
    private long fragment;

    public String getTodaycoin() {
        return todaycoin;
    }

    public String getCredits() {
        return credits;
    }

    public String getMoney() {
        return money;
    }

    public String getWelfare() {
        return welfare;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public long getFragment() {
        return fragment;
    }
}
