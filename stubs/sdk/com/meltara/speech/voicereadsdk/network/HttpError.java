// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): a failed SDK request.
package com.meltara.speech.voicereadsdk.network;

public class HttpError {

    public final int code;
    public final String message;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
