// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): reply handler of an SDK request.
package com.meltara.speech.voicereadsdk.network;

public abstract class HttpCallback {

    public HttpCallback() {
    }

    // data: the reply parsed into the type the request was set up for.
    public abstract void onSuccess(Object data);

    public abstract void onFailure(HttpError error);
}
