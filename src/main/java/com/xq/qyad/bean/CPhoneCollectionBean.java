/*
 * Carries a single ecpm value, kept as a String and set through the constructor or setEcpm.
 */
package com.xq.qyad.bean;

public class CPhoneCollectionBean {

    private String ecpm;

    public CPhoneCollectionBean(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
