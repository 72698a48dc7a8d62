/*
 * Pairs an integer scene with an ecpm string; the constructor takes scene first, the reverse of
 * the field order.
 */
package com.xq.qyad.bean.dt;

public class CTaskSceneBean {

    private String ecpm;
    private int scene;

    public CTaskSceneBean(int scene, String ecpm) {
        this.scene=scene;
        this.ecpm=ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getScene() {
        return scene;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
