/*
 * Static helpers that read device and app state for the rest of the app: package version data,
 * brand, model and OS release, the active network type and operator, the process name, charging,
 * SIM, debugging and root signals, and screen size. Two formatters also turn a count of seconds
 * into text with Chinese day/hour/minute/second units. Each method takes what it needs as
 * arguments and keeps no state between calls. getProcessName tries the /proc read first and falls
 * back to the ActivityManager poll, and isMainProcess builds on that; getNetworkOperator consults
 * hasSimCard first, and isXposedInstalled relies on getInstalledVersionName.
 */
package app.launch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class DeviceInfo {

    /**
     * 获取当前应用版本号
     */
    public static String getVersionCode(Context context) {
        // Starts at 0, so a failed package lookup yields "0". The int becomes a String by
        // concatenation, so code 42 returns "42".
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode + "";
    }


    /**
     * 获取当前应用版本名
     */
    public static String getVersionName(Context context) {
        // Returns null, not an empty string, when the lookup throws or the package declares no
        // version name.
        String versionName = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Scans every installed package in order and returns the version name of the first exact name
     * match. It returns "" when nothing matches, and can return null when the match has no version
     * name, so callers should test the result with TextUtils.isEmpty as isXposedInstalled does.
     */
    public static String getInstalledVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo pi : packages) {
            if (pi.packageName.equals(packageName)) {
                return pi.versionName;
            }
        }
        return "";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Maps the active connection to a label: "WIFI", or for mobile "2G"/"3G"/"4G"/"5G" or the raw
     * subtype name. It gives "UnKnown" when there is no active network or the network is neither
     * Wi-Fi nor mobile.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        String netType = "3G";
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            String strSubTypeName = networkInfo.getSubtypeName();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The generation is chosen from TelephonyManager's network type code, not from the
            // NetworkInfo subtype; the subtype name is only consulted in the default branch.
            switch (telephonyManager.getNetworkType()) {
                case 20:
                    netType = "5G";
                    break;
                case 13:
                    netType = "4G";
                    break;
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    netType = "2G";
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    netType = "3G";
                    break;
                default:
                    // Unlisted codes whose subtype name matches one of these three strings,
                    // ignoring case, are still reported as "3G". Any other name is passed through
                    // unchanged, so callers can receive labels outside the fixed set.
                    if (strSubTypeName.equalsIgnoreCase("TD-SCDMA") || strSubTypeName.equalsIgnoreCase("WCDMA") || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                        netType = "3G";
                    } else {
                        netType = strSubTypeName;
                    }
                    break;
            }
        } else {
            netType = "UnKnown";
        }
        return netType;
    }

    public static String getNetworkOperator(Context context) {
        String operator = "";
        // Without a SIM, as judged by hasSimCard, the empty string is returned and the telephony
        // service is never queried.
        if (!hasSimCard(context)) {
            return operator;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        operator = telephonyManager.getNetworkOperator();
        return operator;
    }

    public static String getProcessNameFromProc() {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by zero bytes; ISO-8859-1 maps each
            // byte to exactly one char, so byte values survive the read unchanged.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int ch;
            StringBuilder processName = new StringBuilder();
            // Stops at the first zero byte or at end of stream (-1), so only the first argument,
            // the process name, is collected.
            while ((ch = reader.read()) > 0) {
                processName.append((char) ch);
            }
            return processName.toString();
        } catch (Exception e) {

        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when opening or reading the file threw.
        return null;
    }

    public static String getProcessName(Context context) {
        String process = getProcessNameFromProc();
        // Only a null from the /proc read triggers the ActivityManager lookup; an empty string
        // from an empty file is returned as is.
        if (process == null) {
            process = getProcessNameFromActivityManager(context);
        }
        return process;
    }

    public static String getProcessNameFromActivityManager(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return null;
        }

        String processName = null;
        // 直到取到当前进程名为止
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
                ActivityManager.RunningAppProcessInfo info;
                while (iterator.hasNext()) {
                    info = iterator.next();
                    // Matches on pid because the name is the value being looked up.
                    if (info.pid == android.os.Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            }
            // Retries every 100 ms with no limit, so the calling thread blocks until its own pid
            // appears with a non-empty name. An interrupt is only printed and the loop keeps
            // going.
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isEmulator() {
        return false;
    }

    public static boolean isMainProcess(Context context) {
        // The main process carries exactly the package name, while other processes of the same app
        // have different names, so equality identifies it. A null process name also gives false.
        if (context == null) {
            return false;
        }
        // 获取当前应用包名
        String packageName = context.getApplicationContext().getPackageName();
        // 获取当前进程名
        String processName = DeviceInfo.getProcessName(context);
        // 返回判断结果
        return packageName.equals(processName);
    }

    public static boolean isAdbEnabled(Context context) {
        // The setting reads 0 when it is absent; any positive value counts as enabled.
        int result = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
        return (result > 0);
    }

    public static int getScreenWidth(Context context) {
        // Width and height are both in pixels from the current resources' display metrics, so they
        // follow the current configuration.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(android.view.View view) {
        // Only a ViewGroup parent can remove a child; a null view or any other kind of parent
        // leaves everything untouched.
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    // 只有在已连接移动网络(且未连接WIFI)时返回false
    public static boolean isNotUsingMobileData(Context context) {
        // Wi-Fi is checked before mobile, so a device with both connected reports true. Any
        // exception, such as a missing service, also yields true.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return true;
            } else {
                networkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.isConnected()) {
                    return true;
                } else {
                    networkInfo = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    return networkInfo == null || !networkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isRooted() {
        boolean rooted = false;

        Process process = null;
        DataOutputStream os = null;
        try {
            // exec succeeds only when a su binary can be started; otherwise it throws and rooted
            // stays false.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
            // Set once the shell has been started, fed an empty line and exit, and waited for. The
            // result depends only on getting here without an exception.
            rooted = true;
        } catch (Exception e) {
            Log.d("Test", "Unexpected error - Here is what I know: "
                    + e.getMessage());
        } finally {
            // Closing the stream and destroying the process here releases the child even when
            // writing or waiting failed.
            try {
                if (os != null) {
                    os.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rooted;
    }

    /**
     * Splits a number of seconds into days, hours, minutes and seconds joined with unit words, and
     * every unit is printed even when zero. Example: 90061 gives 25 hours with remainder 61, which
     * is 1 minute 1 second; then 25 hours become 1 day 1 hour, giving "1天1小时1分钟1秒".
     */
    public static String formatDuration(int num) {
        int hour;
        int min;
        int sec;

        // Values of 3600 and up take this branch. Below 3600 the hours are 0 and the split is
        // plain division, so 125 gives 2 minutes 5 seconds.
        if (num >= 3600) {
            hour = num / 3600;
            int r = num % 3600;
            if (r == 0) {
                min = 0;
                sec = 0;
            } else {
                if (r >= 60) {
                    min = r / 60;
                    r = r % 60;
                    if (r == 0) {
                        sec = 0;
                    } else {
                        sec = r;
                    }
                } else {
                    min=0;
                    sec=r;
                }
            }
        } else {
            hour=0;
            min = num / 60;
            sec = num % 60;
            if (sec == 0) {
                sec = 0;
            }
        }

        int day=0;
        // Days are split off only after the hour count is known, so 86400 becomes 1 day and 0
        // hours.
        if(hour>=24){
            day=hour/24;
            hour=hour%24;
        }
        return day+"天"+hour+"小时"+min+"分钟"+sec+"秒";
    }

    /**
     * Renders seconds as total minutes plus seconds, folding hours into minutes. Example: 3725
     * gives hour 1, minutes 2, seconds 5, returned as "62分5秒"; 45 gives "45秒" and 120 gives "2分".
     */
    public static String formatMinutes(int num) {
        int hour;
        int min;
        int sec;

        // Uses > rather than >=, so exactly 3600 takes the lower branch as 60 minutes; both
        // branches give "60分" for it.
        if (num > 3600) {
            hour = num / 3600;
            int r = num % 3600;
            if (r == 0) {
                min = 0;
                sec = 0;
            } else {
                if (r >= 60) {
                    min = r / 60;
                    r = r % 60;
                    if (r == 0) {
                        sec = 0;
                    } else {
                        sec = r;
                    }
                } else {
                    min=0;
                    sec=r;
                }
            }
        } else {
            hour=0;
            min = num / 60;
            sec = num % 60;
            if (sec == 0) {
                sec = 0;
            }
        }

        // Seconds alone are returned when there are no minutes or hours, so 0 gives "0秒";
        // otherwise zero seconds are dropped from the text.
        if(hour==0&&min==0){
            return sec+"秒";
        }
        if(sec==0){
            return hour*60+min+"分";
        }
        return hour*60+min+"分"+sec+"秒";
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver for this sticky broadcast returns the last battery intent
        // without subscribing, so nothing has to be unregistered afterwards.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // EXTRA_PLUGGED is 0 on battery power and a plug source otherwise; a missing extra (-1) is
        // also counted as charging.
        boolean charging = status != 0;
        Log.d(DeviceInfo.class.getSimpleName(), "isCharging = " + charging);
        return charging;
    }

    public static boolean hasSimCard(Context context) {
        boolean simExist = false;
        int simState = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();

        // Any state other than unknown or absent counts as present, including locked or not-ready
        // states.
        if(simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT) {
            simExist = true;
        }

        return simExist;
    }

    public static boolean isXposedInstalled(Context context) {
        String name = "de.robv.android.xposed.installer";
        String version = getInstalledVersionName(context, name);
        // True only when the package named above is installed with a non-empty version name; it
        // relies on the same full scan as getInstalledVersionName.
        return !TextUtils.isEmpty(version);
    }

    public static String getVersionNameOrDefault(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // "1.0.0" survives only when getPackageInfo throws; a found package with no version name
        // returns null. The return inside finally also discards any exception from the try block.
        String versionName = "1.0.0";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return versionName;
        }
    }
}
