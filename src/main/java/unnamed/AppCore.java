/*
 * Keeps process-wide advertising state in static fields: the Application, the AdConfig4, readiness
 * and deferral flags, a flavor and source tag, and an ActivityTracker2 registered for lifecycle
 * callbacks. attach sets the Application, and init calls attach itself before it stores the config
 * and registers the tracker once per attached Application. Store persists small strings in a
 * private SharedPreferences file and looks up the Application on every access, so writes made
 * while no Application is available are dropped and reads return null. Statistics go out through
 * whatever AppInfoProvider ServiceLocator returns.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import org.json.JSONObject;

import java.util.Locale;

/**
 * 广告核心的入口：持有 Application 与广告配置（AdConfig4），以及 oaid / token 等少量持久值。
 */
public class AppCore {
    /**
     * Name of the private SharedPreferences file; changing it leaves every value saved under the
     * old name unreachable.
     */
    private static final String PREFS = "app_core_store";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ITEM = "config_item";

    /**
     * The only instance, used for the non-static storeItem; all other state is static.
     */
    private static final AppCore instance = new AppCore();
    private static volatile Application application;
    private static volatile AdConfig4 config;
    private static volatile boolean sdkReady;
    private static volatile boolean deferredInit;
    private static volatile String sourceTag;
    private static volatile String flavor = "";
    /**
     * Guarded by the class lock (attach, init and isAppForeground are synchronized); null means no
     * tracker is registered for the current Application.
     */
    private static ActivityTracker2 activityTracker;
    private static final Store store = new Store();

    private AppCore() {
    }

    public static AppCore getInstance() {
        return instance;
    }

    /** 只设置 Application（配置未到之前也可取 Application）。 */
    public static synchronized void attach(Application app) {
        // Attaching the same Application again does nothing, which keeps the existing tracker;
        // null is ignored, so a previously attached Application stays in place.
        if (app == null || application == app) {
            return;
        }
        application = app;
        AppInfo.setApplication(app);
        // Clearing the tracker lets the next init build and register a fresh one on the new
        // Application.
        activityTracker = null;
    }

    /** 广告 SDK 初始化：记下配置，之后 isSdkReady 为真；广告核心的页面跟踪（ActivityTracker2）由此开始。 */
    public static synchronized void init(Application app, AdConfig4 adConfig) {
        attach(app);
        config = adConfig;
        // A null config leaves sdkReady false, and calling init again with null clears an earlier
        // ready state.
        sdkReady = adConfig != null;
        // The tracker is built with the first config seen after attach; a later init with another
        // config replaces config but keeps the old tracker. For example, init(app, a) then
        // init(app, b) leaves the tracker holding a.
        if (activityTracker == null && application != null) {
            activityTracker = new ActivityTracker2(adConfig);
            application.registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    public static void setDeferredInit(boolean deferred) {
        deferredInit = deferred;
    }

    public static void setFlavor(String value) {
        // Null is stored as an empty string, so getFlavor never returns null.
        flavor = value == null ? "" : value;
    }

    /** 未 attach 时取当前进程的 Application。 */
    public static Application getApplication() {
        // Reads AppInfo rather than the local field, so the Utils.getApp fallback applies even
        // when attach was never called.
        return AppInfo.getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static AdConfig4 getConfig() {
        return config;
    }

    public static boolean isSdkReady() {
        // Checks config as well, although init always sets both together.
        return sdkReady && config != null;
    }

    public static boolean isDeferredInit() {
        return deferredInit;
    }

    public static boolean isDebug() {
        return DebugSwitch.isEnabled();
    }

    public static synchronized boolean isAppForeground() {
        // Synchronized to see the tracker consistently with attach and init; returns false before
        // any init has registered a tracker, or after attach to a new Application.
        return activityTracker != null && activityTracker.isAppForeground();
    }

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    public static String getFlavor() {
        return flavor;
    }

    public static String getChannel() {
        return ChannelReader.getChannel(getApplication());
    }

    public static String getDeviceId(Context context) {
        return DeviceInfoBuilder2.getDeviceId(context);
    }

    public static String getSystemInfo() {
        // For example, on a device reporting release 13 and SDK 33 this gives "Android 13 (33)".
        return "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    public static void setSourceTag(String tag) {
        sourceTag = tag;
    }

    public static String getSourceTag() {
        return sourceTag;
    }

    /** 统计事件交给宿主（AppInfoProvider）上报。 */
    public static void sendStatistics(String eventName, JSONObject json) {
        // With no provider registered, the event is dropped without any error.
        AppInfoProvider provider = ServiceLocator.get(AppInfoProvider.class);
        if (provider != null) {
            provider.reportJson(eventName, json);
        }
    }

    public static Store getStore() {
        return store;
    }

    /** 保存 token（设备标识）。 */
    public static void putStore(String token) {
        // Stored under the "token" key and read back by Store.getToken.
        store.put(KEY_TOKEN, token);
    }

    /** 保存 oaid。 */
    public static void putStoreItem(String oaid) {
        // Stored under the "oaid" key and read back by Store.getOaid.
        store.put(KEY_OAID, oaid);
    }

    /** 保存一段配置 JSON：保存后以存下的内容回调 onSuccess；存不了（无应用上下文）时回调 onError。 */
    public void storeItem(String json, ResultCallback6<String> onSuccess, AdResultCallback2 onError) {
        // prefs() is null only when no Application can be found; then nothing is saved and onError
        // gets code -1.
        if (store.prefs() == null) {
            if (onError != null) {
                onError.onResult(new ServerErrorInfo(-1, "no application context"));
            }
            return;
        }
        // apply() updates the in-memory copy at once, so the get below already returns the new
        // value while the disk write is still pending.
        store.put(KEY_ITEM, json);
        if (onSuccess != null) {
            // Passes on the value read back, not the argument, so the callback sees what the store
            // now holds.
            onSuccess.onSuccess(store.get(KEY_ITEM));
        }
    }

    /** 持久值：保存在应用的 SharedPreferences 里。 */
    public static class Store {
        /**
         * Looked up on each call rather than cached, so values written once an Application exists
         * land in the same file; getSharedPreferences returns one shared instance per name within
         * a process.
         */
        private SharedPreferences prefs() {
            Application app = getApplication();
            return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        void put(String key, String value) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                // A null value removes the key, following SharedPreferences rules, and the write
                // reaches disk asynchronously.
                prefs.edit().putString(key, value).apply();
            }
        }

        String get(String key) {
            SharedPreferences prefs = prefs();
            // Returns null both when nothing is stored and when no Application is available.
            return prefs == null ? null : prefs.getString(key, null);
        }

        public String getOaid() {
            return get(KEY_OAID);
        }

        public String getToken() {
            return get(KEY_TOKEN);
        }

        public String getVersion() {
            Application app = getApplication();
            // Empty string when no Application exists; otherwise AppUtils2 looks up the app's own
            // package.
            return app == null ? "" : AppUtils2.getVersionName(app, app.getPackageName());
        }

        public String getBrandName() {
            return Build.BRAND;
        }

        public String getLanguageCode() {
            // Taken from the default locale at call time, so it follows locale changes; for
            // example "zh".
            return Locale.getDefault().getLanguage();
        }

        public String getRegionName() {
            // Country of the default locale at call time, for example "CN", or empty when the
            // locale has none.
            return Locale.getDefault().getCountry();
        }
    }
}
