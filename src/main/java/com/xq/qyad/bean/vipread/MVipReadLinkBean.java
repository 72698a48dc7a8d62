/*
 * Next reading link with its pool_state and user_read_record_id; all three are Strings returned as
 * stored, and pool_state is not parsed into a number or flag.
 */
package com.xq.qyad.bean.vipread;

/**
 * Next link of the reading pool.
 */
public class MVipReadLinkBean {
    private String pool_state;
    private String link;
    private String user_read_record_id;

    public String getPool_state() {
        return pool_state;
    }

    public String getLink() {
        return link;
    }

    public String getUser_read_record_id() {
        return user_read_record_id;
    }
}
