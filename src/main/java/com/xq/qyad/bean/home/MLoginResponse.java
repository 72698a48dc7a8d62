package com.xq.qyad.bean.home;

import com.xq.qyad.bean.BaseResponse;

/**
 * Reply of the guest login: status and the user.
 */
public class MLoginResponse extends BaseResponse {
    /**
     * Public with no getter, so callers read the field directly and must allow for null.
     */
    public MLogin member;
}
