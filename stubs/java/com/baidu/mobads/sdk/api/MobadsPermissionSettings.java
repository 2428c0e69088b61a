/** Stand-in for the Baidu Mobads SDK's MobadsPermissionSettings: keeps which device data the app lets the SDK read. */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static volatile boolean readDeviceId;
    private static volatile boolean storage;
    private static volatile boolean location;
    private static volatile boolean appList;

    /**
     * These flags are only stored and nothing in this stub reads them, whereas the SDK uses them
     * to decide which device data it collects.
     */
    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionStorage(boolean allowed) {
        storage = allowed;
    }

    public static void setPermissionLocation(boolean allowed) {
        location = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}
