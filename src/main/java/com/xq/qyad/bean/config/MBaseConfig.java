/*
 * Holds the app configuration sent by the server as plain fields with getters. Only
 * today_double_num has a setter, so it is the one value the app can change locally after parsing.
 */
package com.xq.qyad.bean.config;

/**
 * App configuration sent by the server.
 */
public class MBaseConfig {
    private int is_black;
    private int today_all_video;
    private int today_video;
    private String wxkf;
    private int insert_screen;
    private int tixian_video_type;
    private int double_limit_num;
    private int today_double_num;
    private int is_txq;
    private int is_flhb;
    /**
     * BdConfig declares no fields, so this object carries no settings of its own.
     */
    private BdConfig baidu_ad;

    public int getIs_black() {
        return is_black;
    }

    public int getToday_all_video() {
        return today_all_video;
    }

    public int getToday_video() {
        return today_video;
    }

    public String getWxkf() {
        return wxkf;
    }

    public int getInsert_screen() {
        return insert_screen;
    }

    public int getTixian_video_type() {
        return tixian_video_type;
    }

    public int getDouble_limit_num() {
        return double_limit_num;
    }

    public int getToday_double_num() {
        return today_double_num;
    }

    public int getIs_txq() {
        return is_txq;
    }

    public int getIs_flhb() {
        return is_flhb;
    }

    public BdConfig getBaidu_ad() {
        return baidu_ad;
    }

    /**
     * The only setter, which lets today's double count be updated without fetching the
     * configuration again.
     */
    public void setToday_double_num(int today_double_num) {
        this.today_double_num = today_double_num;
    }

    /**
     * Baidu ad settings of the configuration.
     */
    public static class BdConfig {
    }
}
