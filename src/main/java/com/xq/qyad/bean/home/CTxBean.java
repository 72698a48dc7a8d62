package com.xq.qyad.bean.home;

/**
 * Request body of a withdrawal: the chosen cash option.
 */
public class CTxBean {
    private int cash_id;

    /**
     * cash_id selects one of the server's cash options.
     */
    public CTxBean(int cash_id) {
        this.cash_id = cash_id;
    }
}
