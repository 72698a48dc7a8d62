// Stand-in for the TopOn (AnyThink) SDK (com.anythink): how a splash ad ended.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {

    // Dismiss types: the user skipped, or the countdown ran out.
    static final int DISMISS_SKIP = 1;
    static final int DISMISS_TIME_OVER = 2;

    private final int dismissType;

    ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
