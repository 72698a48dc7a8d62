// Stand-in for the Tencent Cloud CLS Android SDK: its internal debug logger.
package cls.producer;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    // Writes a debug line under the given tag.
    public static void log(String tag, String message) {
        Log.d(tag, message == null ? "" : message);
    }
}
