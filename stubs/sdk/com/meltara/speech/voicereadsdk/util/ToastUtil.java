// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): short toasts.
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
