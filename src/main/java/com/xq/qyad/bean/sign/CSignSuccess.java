/*
 * Holds an ecpm string and an int sign_id, both set by the constructor and read or replaced
 * through plain getters and setters with no checks.
 */
package com.xq.qyad.bean.sign;

public class CSignSuccess {
    private String ecpm;

    private int sign_id;

    public CSignSuccess(String ecpm, int sign_id) {
        this.ecpm = ecpm;
        this.sign_id = sign_id;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getSign_id() {
        return sign_id;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setSign_id(int sign_id) {
        this.sign_id = sign_id;
    }
}
