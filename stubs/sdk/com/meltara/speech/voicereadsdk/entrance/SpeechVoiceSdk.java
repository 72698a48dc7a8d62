// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): entry point; keeps the config and the ad manager.
package com.meltara.speech.voicereadsdk.entrance;

import android.content.Context;
import android.util.Log;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;

public final class SpeechVoiceSdk {

    private static final VoiceAdManager AD_MANAGER = new VoiceAdManager();
    static VoiceConfig config;
    static Context appContext;

    private SpeechVoiceSdk() {
    }

    public static void init(Context context, VoiceConfig voiceConfig) {
        if (context == null || voiceConfig == null) {
            return;
        }
        appContext = context.getApplicationContext();
        config = voiceConfig;
        Log.i("SpeechVoiceSdk", "init appId=" + voiceConfig.appId);
    }

    public static VoiceAdManager getAdManger() {
        return AD_MANAGER;
    }
}
