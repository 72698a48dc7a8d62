// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): what the SDK may read on the device.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {

    static boolean readDeviceId;
    static boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
