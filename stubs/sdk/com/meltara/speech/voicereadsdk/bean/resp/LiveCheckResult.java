// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): reply of the live-ad task check.
package com.meltara.speech.voicereadsdk.bean.resp;

public class LiveCheckResult {

    private final boolean result;
    private final int needSecond;

    public LiveCheckResult(boolean result, int needSecond) {
        this.result = result;
        this.needSecond = needSecond;
    }

    // True once the watching task is done.
    public boolean isResult() {
        return result;
    }

    // Seconds still to watch.
    public int getNeedSecond() {
        return needSecond;
    }
}
