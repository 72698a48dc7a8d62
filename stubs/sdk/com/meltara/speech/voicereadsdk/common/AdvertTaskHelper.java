// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): marks an advert's task done.
package com.meltara.speech.voicereadsdk.common;

import com.meltara.speech.voicereadsdk.bean.AdvertDetail;

public final class AdvertTaskHelper {

    private AdvertTaskHelper() {
    }

    public static void onTaskFinished(AdvertDetail advertDetail) {
        if (advertDetail != null) {
            advertDetail.taskFinished = true;
        }
    }
}
