/** Stand-in for the GDT ad SDK (not served; ad services are not rebuilt): a plain ad network that
 * answers each load with one plain ad. init must come first, as with the real SDK. */
package com.qq.e.comm.managers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();
    private static String appId;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GDTAdSdk() {
    }

    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static Application tracked;

    public static void init(Context context, String id) {
        appId = id;
        Context app = context.getApplicationContext();
        if (app instanceof Application && app != tracked) {
            tracked = (Application) app;
            tracked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityResumed(Activity activity) { resumed = new WeakReference<>(activity); }
                @Override public void onActivityCreated(Activity activity, Bundle state) { }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            });
        }
    }

    /** The page a full-screen ad opens over when it was made with a non-Activity context (the SDK opens its own page). */
    public static Activity currentActivity() {
        return resumed.get();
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
