/*
 * Phone-challenge state: challenges lists the levels as received, while can_challenge and
 * current_challenge_level have setters so they can be changed in place. getChallenges returns the
 * list itself, so changes a caller makes to it show up here too.
 */
package com.xq.qyad.bean.sign;

import java.util.List;

/**
 * Phone-challenge state: the levels and where the user stands.
 */
public class MPhoneData {
    private List<PhoneListItem> challenges;
    private boolean can_challenge;
    private int current_challenge_level;

    public List<PhoneListItem> getChallenges() {
        return challenges;
    }

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public int getCurrent_challenge_level() {
        return current_challenge_level;
    }

    public void setCan_challenge(boolean can_challenge) {
        this.can_challenge = can_challenge;
    }

    public void setCurrent_challenge_level(int current_challenge_level) {
        this.current_challenge_level = current_challenge_level;
    }
}
