/*
 * Carries a single ecpm value as a String, set on construction and replaceable through setEcpm.
 */
package com.xq.qyad.bean.dt;

public class CTaskXsAward {

    private String ecpm;

    public CTaskXsAward(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
