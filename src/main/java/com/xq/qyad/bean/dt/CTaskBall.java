package com.xq.qyad.bean.dt;

/**
 * Request body of the floating task ball: ball type and ecpm.
 */
public class CTaskBall {
    private int type;
    private String ecpm;

    /**
     * ecpm is a String and is sent unchanged.
     */
    public CTaskBall(int type, String ecpm) {
        this.type = type;
        this.ecpm = ecpm;
    }
}
