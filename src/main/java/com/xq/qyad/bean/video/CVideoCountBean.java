package com.xq.qyad.bean.video;

/**
 * Request body reporting swiped videos and ads, or only the views without an ad.
 */
public class CVideoCountBean {
    private int count;
    private int ad_count;
    private int no_ad_count;

    public CVideoCountBean(int count, int ad_count) {
        this.count = count;
        this.ad_count = ad_count;
    }

    /**
     * Leaves count and ad_count at 0. For example, new CVideoCountBean(3) sets only no_ad_count =
     * 3.
     */
    public CVideoCountBean(int no_ad_count) {
        this.no_ad_count = no_ad_count;
    }
}
