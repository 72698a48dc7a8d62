// Stand-in for GroMore mediation's per-ad manager
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final String requestId;
    private boolean shown;
    private boolean destroyed;

    public MediationBaseManager(String sdkName, String slotId, String ecpm, String requestId) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.requestId = requestId;
    }

    /** Called by the stand-in's ads when they are shown. */
    public void markShown() {
        shown = true;
    }

    /** eCPM info of the shown ad; null before the ad is shown or after destroy(). */
    public MediationAdEcpmInfo getShowEcpm() {
        if (!shown || destroyed) {
            return null;
        }
        return new MediationAdEcpmInfo(sdkName, slotId, ecpm, requestId);
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
