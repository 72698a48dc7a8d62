// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): events of a shown voice ad; override the ones needed.
package com.meltara.speech.voicereadsdk.entrance;

public class SimpleVoiceAdListener {

    public SimpleVoiceAdListener() {
    }

    public void onAdError(int errorCode) {
    }

    // The user finished the reading task: request id, the ad's tag id, reward amount.
    public void onRewardVerify(String rewardVerify, String tagId, String rewardAmount) {
    }

    public void onAdClose() {
    }
}
