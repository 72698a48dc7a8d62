package com.xq.qyad.bean.tx;

/**
 * Vouchers a cash option needs.
 */
public class MTXDataCashTxqTask {
    /**
     * A read-only pair: name as text and num as an int count.
     */
    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
