/*
 * Holds a scene number and two ecpm strings, the current one and original_ecpm, with plain getters
 * and setters.
 */
package com.xq.qyad.bean.dt;

public class CDoubleSceneBean {

    private String ecpm;
    private String original_ecpm;
    private int scene;

    /**
     * The argument order is scene, ecpm, original_ecpm; both ecpm values are Strings, so swapping
     * them still compiles without error.
     */
    public CDoubleSceneBean(int scene, String ecpm, String original_ecpm) {
        this.scene = scene;
        this.ecpm = ecpm;
        this.original_ecpm = original_ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getOriginal_ecpm() {
        return original_ecpm;
    }

    public int getScene() {
        return scene;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setOriginal_ecpm(String original_ecpm) {
        this.original_ecpm = original_ecpm;
    }

    public void setScene(int scene) {
        this.scene=scene;
    }
}
