/*
 * Version-check result read only through getters: need_update is an int flag, and version holds
 * the newest release's number, download URL and description.
 */
package com.xq.qyad.bean.home;

/**
 * Reply of the version check.
 */
public class MVersion {
    private int need_update;
    /**
     * May be null if never set, so check it before reading version_num or the URL.
     */
    private Version version;

    public int getNeed_update() {
        return need_update;
    }

    public Version getVersion() {
        return version;
    }

    /**
     * The newest version.
     */
    public static class Version {
        private String version_num;
        private String download_url;
        private String update_desc;

        public String getVersion_num() {
            return version_num;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getUpdate_desc() {
            return update_desc;
        }
    }
}
