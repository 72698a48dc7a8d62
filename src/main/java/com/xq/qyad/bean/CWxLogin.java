package com.xq.qyad.bean;

/**
 * Request body holding the encoded WeChat login data.
 */
public class CWxLogin {
    private String data;

    /**
     * data is sent as the caller gives it; this class does not encode it.
     */
    public CWxLogin(String data) {
        this.data = data;
    }
}
