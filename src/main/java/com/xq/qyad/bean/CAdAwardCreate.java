/*
 * Holds an ecpm string and an integer scene, both given to the constructor and each replaceable
 * later through its setter.
 */
package com.xq.qyad.bean;

public class CAdAwardCreate {

    private String ecpm;
    private int scene;

    public CAdAwardCreate(String ecpm, int scene) {
        this.ecpm = ecpm;
        this.scene = scene;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
