// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): the reward an advert gives.
package com.meltara.speech.voicereadsdk.bean;

public class AdReward {

    public final String tagId;
    public final String amount;

    public AdReward(String tagId, String amount) {
        this.tagId = tagId;
        this.amount = amount;
    }
}
