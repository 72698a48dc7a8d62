// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): result of SpeechVoiceSdk.getAdManger().loadVoiceAd.
package com.meltara.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {

    // preEcpm: the loaded ad's eCPM.
    void onAdLoadSuccess(String preEcpm);

    void onAdLoadError(int errorCode, String errorMsg);
}
