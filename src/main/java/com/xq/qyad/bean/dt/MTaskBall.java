/*
 * Holds the floating task ball's state, from its cooldown and cycle counts to the credit just
 * given and three flags for what the user may do next. Every field has a getter and none has a
 * setter, so an instance is read-only once it is filled.
 */
package com.xq.qyad.bean.dt;

/**
 * State of the floating task ball and the credit it just gave.
 */
public class MTaskBall {
    private int cdtime;
    private int credit_type;
    private int credit;
    private int amount;
    private int txq_num;
    private int cycle_read_num;
    private int cycle;
    private int click_status;
    /**
     * These three flags are the only boolean fields; every other value is an int.
     */
    private boolean canLookVideo;
    private boolean canRead;
    private boolean canShowVideo;

    public int getCdtime() {
        return cdtime;
    }

    public int getCredit_type() {
        return credit_type;
    }

    public int getCredit() {
        return credit;
    }

    public int getAmount() {
        return amount;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getCycle_read_num() {
        return cycle_read_num;
    }

    public int getCycle() {
        return cycle;
    }

    public int getClick_status() {
        return click_status;
    }

    public boolean isCanLookVideo() {
        return canLookVideo;
    }

    public boolean isCanRead() {
        return canRead;
    }

    public boolean isCanShowVideo() {
        return canShowVideo;
    }
}
