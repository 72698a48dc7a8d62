/*
 * Plays the system key-click sound through an AudioManager cached by init; play does nothing
 * before init, after init with a null context, or after release.
 */
package app.core.base.helper;

import android.content.Context;
import android.media.AudioManager;

/** Plays the short sound effect when a video reward arrives. */
public class DpAdManager {
    private static final DpAdManager INSTANCE = new DpAdManager();

    private AudioManager audioManager;

    public static DpAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            // Uses the application context so that the singleton holds no activity.
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public void play() {
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public void release() {
        audioManager = null;
    }
}
