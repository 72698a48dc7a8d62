package com.xq.qyad.bean.home;

/**
 * Red-rain state: seconds between rounds and packets left today.
 */
public class CRedrainBean {
    private int cdtime;
    private int sy_num;

    public int getCdtime() {
        return cdtime;
    }

    public int getSy_num() {
        return sy_num;
    }

    /**
     * sy_num is writable so the packets left can change without a new reply.
     */
    public void setSy_num(int sy_num) {
        this.sy_num = sy_num;
    }
}
