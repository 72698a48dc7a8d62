// Stand-in for the TopOn (AnyThink) SDK (com.anythink): the ad a callback is about.
package com.anythink.core.api;

public class ATAdInfo {

    private final int networkFirmId;
    private final String networkPlacementId;
    private final double ecpm;
    private final String title;

    public ATAdInfo(int networkFirmId, String networkPlacementId, double ecpm, String title) {
        this.networkFirmId = networkFirmId;
        this.networkPlacementId = networkPlacementId;
        this.ecpm = ecpm;
        this.title = title;
    }

    // The ad network that filled the request.
    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    // eCPM in yuan per thousand shows.
    public double getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + ", networkPlacementId=" + networkPlacementId
                + ", ecpm=" + ecpm + ", title=" + title + "}";
    }
}
