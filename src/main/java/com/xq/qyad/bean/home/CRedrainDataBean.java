package com.xq.qyad.bean.home;

/**
 * Reply of the red-rain index.
 */
public class CRedrainDataBean {
    /**
     * Null when the reply has no red_rain object.
     */
    private CRedrainBean red_rain;

    public CRedrainBean getRed_rain() {
        return red_rain;
    }
}
