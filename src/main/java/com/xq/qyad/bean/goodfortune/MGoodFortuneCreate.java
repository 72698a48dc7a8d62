package com.xq.qyad.bean.goodfortune;

/**
 * Reply of a good-fortune claim: coins and vouchers granted.
 */
public class MGoodFortuneCreate {
    /**
     * Same shape as MAdAwardCreate: gold and txq_num as long.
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
