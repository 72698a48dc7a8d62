package com.xq.qyad.bean.tx;

/**
 * Reply of a withdrawal: the money paid and the reward given with it.
 */
public class MTXResoult {
    /**
     * money is text. tx_reward stays null if unset, so check it before reading it.
     */
    private String money;
    private TxReward tx_reward;

    public String getMoney() {
        return money;
    }

    public TxReward getTx_reward() {
        return tx_reward;
    }

    /**
     * Vouchers and coins given with a withdrawal.
     */
    public static class TxReward {
        private int txq_num;
        private int gold_num;

        public int getTxq_num() {
            return txq_num;
        }

        public int getGold_num() {
            return gold_num;
        }
    }
}
