package com.xq.qyad.bean.sign;

/**
 * Request body of the sign-in info asked from a video page.
 */
public class CSignVideo {
    /**
     * There is no getter, so type is set once here and read only reflectively.
     */
    private int type;

    public CSignVideo(int type) {
        this.type = type;
    }
}
