package com.xq.qyad.bean;

/**
 * Plain reply with a status (1 = success) and a message.
 */
public class BaseResponse {
    /**
     * Public, so subclasses such as MPhoneFragmentListData read it directly.
     */
    public int status;
    public String msg;
}
