/*
 * Read-only is_xs_award, xs_award and xs_txq_num, with the same names and int types that MLogin
 * lets a caller set.
 */
package com.xq.qyad.bean.task;

/**
 * Reply of the newcomer award.
 */
public class MXinshowAward {
    private int is_xs_award;
    private int xs_award;
    private int xs_txq_num;

    public int getIs_xs_award() {
        return is_xs_award;
    }

    public int getXs_award() {
        return xs_award;
    }

    public int getXs_txq_num() {
        return xs_txq_num;
    }
}
