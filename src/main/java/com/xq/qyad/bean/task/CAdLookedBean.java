package com.xq.qyad.bean.task;

/**
 * Request body reporting one ad shown: ad kind, scene, platform, ecpm and ad unit id.
 */
public class CAdLookedBean {
    private int ad_type;
    private int scene;
    private int platform;
    /**
     * ecpm is kept as text. The only constructor sets all five fields.
     */
    private String ecpm;
    private String ad_id;

    public CAdLookedBean(int ad_type, int scene, int platform, String ecpm, String ad_id) {
        this.ad_type = ad_type;
        this.scene = scene;
        this.platform = platform;
        this.ecpm = ecpm;
        this.ad_id = ad_id;
    }
}
