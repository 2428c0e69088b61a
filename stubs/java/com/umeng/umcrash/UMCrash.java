/** Stand-in for the Umeng crash SDK's UMCrash: keeps the app versions and the extra-text callback that a
 * crash record would carry; crashes themselves are caught by the app's own reporter and Bugly here. */
package com.umeng.umcrash;

public class UMCrash {
    private static String appVersion;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    public static synchronized void setAppVersion(String version, String sub, String build) {
        appVersion = version;
        subVersion = sub;
        buildId = build;
    }

    public static synchronized void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
