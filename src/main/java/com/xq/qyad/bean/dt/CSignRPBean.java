package com.xq.qyad.bean.dt;

/**
 * Request body asking the red packet of one sign-in day.
 */
public class CSignRPBean {
    private int id;

    /**
     * id names the sign-in day whose packet is asked for.
     */
    public CSignRPBean(int id) {
        this.id = id;
    }
}
