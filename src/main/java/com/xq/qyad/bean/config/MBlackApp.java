package com.xq.qyad.bean.config;

/**
 * Comma-separated package names of the black-listed apps.
 */
public class MBlackApp {
    private String packagename;

    /**
     * Returned as one comma-separated string; it is not split here.
     */
    public String getPackagename() {
        return packagename;
    }
}
