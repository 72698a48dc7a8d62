// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): one advert and its task state.
package com.meltara.speech.voicereadsdk.bean;

public class AdvertDetail {

    public final String tagId;
    public final String rewardAmount;
    public boolean taskFinished;

    public AdvertDetail(String tagId, String rewardAmount) {
        this.tagId = tagId;
        this.rewardAmount = rewardAmount;
    }
}
