package com.xq.qyad.bean.task;

/**
 * Request body reporting an ad error of a scene.
 */
public class CAdreportError {
    /**
     * The only constructor sets all three fields, and none has a getter.
     */
    private String msg;
    private int scene;
    private String post_id;

    public CAdreportError(String msg, int scene, String post_id) {
        this.msg = msg;
        this.scene = scene;
        this.post_id = post_id;
    }
}
