package com.xq.qyad.bean.task;

/**
 * Reply of an ad reward: coins and vouchers granted.
 */
public class MAdSuccess {
    /**
     * Both amounts are long. A field left unset stays 0.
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
