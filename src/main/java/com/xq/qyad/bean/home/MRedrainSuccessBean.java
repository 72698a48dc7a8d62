package com.xq.qyad.bean.home;

/**
 * Reply of a red-rain award: packets left, coins and vouchers granted.
 */
public class MRedrainSuccessBean {
    /**
     * sy_num is an int while award and txq_num are long. None has a setter.
     */
    private int sy_num;
    private long award;
    private long txq_num;

    public int getSy_num() {
        return sy_num;
    }

    public long getAward() {
        return award;
    }

    public long getTxq_num() {
        return txq_num;
    }
}
