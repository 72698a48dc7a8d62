// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): builds the content feed and drama pages.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

public class KsLoadManager {

    KsLoadManager() {
    }

    // Short-video feed of the scene, or null without a scene.
    public KsContentPage loadContentPage(KsScene scene) {
        return scene == null ? null : new KsContentPage(scene, null, null);
    }

    // Drama channel of the scene, or null without a scene.
    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return scene == null ? null : new KsTubePage(scene, param);
    }
}
