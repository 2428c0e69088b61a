/** Stand-in for the Kuaishou ad SDK's KsAdSDK: init with an app id, then getLoadManager() hands out the loader (null before init). */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {
    private static volatile KsLoadManager loadManager;
    private static volatile SdkConfig config;
    private static volatile boolean personalRecommend = true;

    public static synchronized boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null || TextUtils.isEmpty(sdkConfig.appId)) {
            return false;
        }
        config = sdkConfig;
        loadManager = new KsLoadManager(context.getApplicationContext());
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static SdkConfig getConfig() {
        return config;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** Forgets the init (a new process starts without it) */
    public static synchronized void reset() {
        loadManager = null;
        config = null;
    }
}
