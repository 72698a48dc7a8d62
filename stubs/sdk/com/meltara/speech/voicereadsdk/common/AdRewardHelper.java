// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): the reward of a finished advert.
package com.meltara.speech.voicereadsdk.common;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.AdvertDetail;

public final class AdRewardHelper {

    private AdRewardHelper() {
    }

    // Null until the advert's task is finished.
    public static AdReward getAdReward(AdvertDetail advertDetail) {
        if (advertDetail == null || !advertDetail.taskFinished) {
            return null;
        }
        return new AdReward(advertDetail.tagId, advertDetail.rewardAmount);
    }
}
