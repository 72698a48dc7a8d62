/*
 * Returns the telephony device ID. It returns null on API level 29 and above, when no
 * TelephonyManager is available, or when the call throws, for example without phone-state
 * permission.
 */
package app.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceIdUtils {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context){
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
