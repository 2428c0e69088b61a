/**
 * Stand-in for the CSJ (Pangle) ad SDK's entry point TTAdSdk: {@code init} keeps the config, {@code start}
 * answers on the main thread (success when an app id was given, else fail), {@code getAdManager} hands out the
 * one {@link TTAdManager}; {@code updateAdConfig} keeps the latest data string.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    public static final int ERROR_NO_APP_ID = 4000;

    private static volatile TTAdConfig config;
    private static volatile Context appContext;
    private static volatile boolean started;
    private static volatile String configData;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context == null ? null : context.getApplicationContext();
        config = adConfig;
        if (adConfig != null && adConfig.getData() != null) {
            configData = adConfig.getData();
        }
    }

    /**
     * Here start only checks that an app id was set; the real SDK contacts its servers and can
     * fail for other reasons too.
     */
    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TTAdConfig c = config;
            if (c == null || TextUtils.isEmpty(c.getAppId())) {
                started = false;
                if (callback != null) callback.fail(ERROR_NO_APP_ID, "app id is empty");
                return;
            }
            started = true;
            if (callback != null) callback.success();
        });
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (adConfig != null) {
            configData = adConfig.getData();
        }
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static String getConfigData() {
        return configData;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
