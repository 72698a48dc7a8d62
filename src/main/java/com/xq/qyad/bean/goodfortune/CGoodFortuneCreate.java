package com.xq.qyad.bean.goodfortune;

/**
 * Request body claiming a good-fortune tier: ecpm and tier id.
 */
public class CGoodFortuneCreate {
    private String ecpm;
    private int id;

    /**
     * id picks the tier; ecpm is sent as a string.
     */
    public CGoodFortuneCreate(String ecpm, int id) {
        this.ecpm = ecpm;
        this.id = id;
    }
}
