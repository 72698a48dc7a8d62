// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): how the drama pages lock and unlock episodes.
package com.kwad.sdk.api.tube;

import java.io.Serializable;

public class KSTubeParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public int freeEpisodeCount;
    public int unlockEpisodeCount = 1;
    /**
     * The user fields and the three disable flags are only stored; no page in this stub reads
     * them, while the SDK's drama pages act on them.
     */
    public String userId;
    public String userName;
    public boolean disableUnLockTipDialog;
    public boolean disableAutoOpenPlayPage;
    public boolean disableShowTubePanelEntry;

    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    // Episodes 1..count play without unlocking.
    public KSTubeParam setFreeEpisodeCount(int count) {
        freeEpisodeCount = Math.max(0, count);
        return this;
    }

    // Episodes one unlock opens, from the locked one on.
    public KSTubeParam setUnlockEpisodeCount(int count) {
        unlockEpisodeCount = Math.max(1, count);
        return this;
    }

    public KSTubeParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public KSTubeParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public KSTubeParam setDisableUnLockTipDialog(boolean disable) {
        disableUnLockTipDialog = disable;
        return this;
    }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean disable) {
        disableAutoOpenPlayPage = disable;
        return this;
    }

    public KSTubeParam setDisableShowTubePanelEntry(boolean disable) {
        disableShowTubePanelEntry = disable;
        return this;
    }
}
