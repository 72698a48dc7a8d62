/*
 * Thin wrappers over android.util.Log: log forwards to info, d to debug and e to error, and every
 * level passes the message through String.valueOf.
 */
package app.launch;

import android.util.Log;

/** App log helper: each level writes through android.util.Log. */
public class LogUtil {

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
