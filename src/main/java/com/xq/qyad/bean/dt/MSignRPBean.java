package com.xq.qyad.bean.dt;

/**
 * Reply of a sign-in red packet: the money granted.
 */
public class MSignRPBean {
    private String money;

    /**
     * money is kept as a string, so nothing is rounded or parsed here.
     */
    public String getMoney() {
        return money;
    }
}
