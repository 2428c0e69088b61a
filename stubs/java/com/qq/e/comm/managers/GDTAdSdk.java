/** Stand-in for the GDT ad SDK (not served; ad services are not rebuilt): a plain ad network that
 * answers each load with one plain ad. init must come first, as with the real SDK. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();
    private static String appId;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }

    public static boolean isInitialized() {
        return appId != null;
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    /** Runs an ad callback on the main thread, after the caller's own code, as the SDK does. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static final class Manager {
        /** The buyer id that server-to-server bidding sends: this install's app id. */
        public String getBuyerId(Map<String, Object> params) {
            return appId == null ? "" : appId;
        }

        /** No app is pending install here: nothing to show (0 = no dialog). */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
