package com.xq.qyad.bean;

/**
 * Reply envelope: status 1 means success, msg is the server message, data the payload.
 */
public class BaseResultBean<T> {
    private int status;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only exactly 1 counts as success; every other status is failure.
     */
    public boolean doesSuccess() {
        return status == 1;
    }
}
