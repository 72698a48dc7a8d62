package com.xq.qyad.bean.task;

/**
 * Request body reporting an ad action of a scene.
 */
public class CAdreportReward {
    /**
     * scene and action are set once by the only constructor. There are no getters.
     */
    private int scene;
    private int action;

    public CAdreportReward(int scene, int action) {
        this.scene = scene;
        this.action = action;
    }
}
