package com.xq.qyad.bean.sign;

/**
 * Reply of a phone-challenge step: coins, vouchers and fragments granted, and the new state.
 */
public class MPhoneSendData {
    /**
     * The amounts are long. can_challenge and current_challenge_level match the fields of the same
     * names in MPhoneData, which has setters for them.
     */
    private long award;
    private long txq_num;
    private long fragment_award;
    private boolean can_challenge;
    private int current_challenge_level;

    public long getAward() {
        return award;
    }

    public long getTxq_num() {
        return txq_num;
    }

    public long getFragment_award() {
        return fragment_award;
    }

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public int getCurrent_challenge_level() {
        return current_challenge_level;
    }
}
