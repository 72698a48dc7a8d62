package com.xq.qyad.bean;

/**
 * Request body naming one installed app found on the black list.
 */
public class CBlackAppInfo {
    private String app_name;
    private String package_name;

    /**
     * There are no getters: the object is only built and sent.
     */
    public CBlackAppInfo(String app_name, String package_name) {
        this.app_name = app_name;
        this.package_name = package_name;
    }
}
