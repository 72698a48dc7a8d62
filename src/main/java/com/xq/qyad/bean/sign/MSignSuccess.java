package com.xq.qyad.bean.sign;

/**
 * Reply of a sign-in: reward type and amount.
 */
public class MSignSuccess {
    /**
     * amount is long and type is an int code. Neither has a setter.
     */
    private int type;
    private long amount;

    public int getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }
}
