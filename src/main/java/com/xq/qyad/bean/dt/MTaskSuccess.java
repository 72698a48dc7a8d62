package com.xq.qyad.bean.dt;

/**
 * Reply of a finished task: coins and vouchers granted.
 */
public class MTaskSuccess {
    /**
     * Coins are in amount here, where MAdAwardCreate uses gold.
     */
    private long amount;
    private long txq_num;

    public long getAmount() {
        return amount;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
