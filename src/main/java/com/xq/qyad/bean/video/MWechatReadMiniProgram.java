package com.xq.qyad.bean.video;

/**
 * Mini program to open for the reading task, or a message why not.
 */
public class MWechatReadMiniProgram {
    /**
     * code and msg sit beside applets and mini_path. Nothing here enforces which of them are set.
     */
    private int code;
    private String msg;
    private String applets;
    private String mini_path;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getApplets() {
        return applets;
    }

    public String getMini_path() {
        return mini_path;
    }
}
