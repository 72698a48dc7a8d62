package com.xq.qyad.bean;

/**
 * Reply of an ad award: coins and vouchers granted.
 */
public class MAdAwardCreate {
    /**
     * Both counts are long and have no setters, so the reply is only read.
     */
    private long gold;
    private long txq_num;

    public long getGold() {
        return gold;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
