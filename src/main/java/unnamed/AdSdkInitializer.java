/*
 * Sets up the Baidu ad SDK and the MIIT device-id helper, and sets Baidu's permission flags once
 * an activity is bound. doLoad checks the app sid and gives WebView its own data directory in
 * secondary processes. It then initializes Baidu in processes named after the package, marks the
 * controller loaded, and starts the OAID lookup, whose result arrives through onOaidReceived.
 * bindActivity runs the permission setup at most once, gated by the inherited enabled flag.
 * isAllowedAt and isReady give fixed answers per ad type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

public class AdSdkInitializer extends AbstractAdController {

    private static final String APP_LIST_FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public String getPlacementId() {
        long startTimeMillis = System.currentTimeMillis();
        // The same constant value is returned on every call.
        String result = CHANNEL_NAME;
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742844L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void doLoad(Context context, AdConfig4 adConfig) {
        long startTimeMillis = System.currentTimeMillis();
        // Without an app sid nothing is initialized and markLoaded is not called, so the
        // controller stays unloaded.
        if (TextUtils.isEmpty(adConfig.getAppSid())) {
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - startTimeMillis;
            if (j > 1701078742844L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }

        String processName = AppUtils3.getProcessName(context);
        // From API 28, WebView cannot share one data directory across processes. Any process other
        // than the main one therefore gets its own directory suffix.
        if (Build.VERSION.SDK_INT >= 28 && !context.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }

        // Matches the main process and any child process whose name starts with the package name,
        // such as "pkg:remote". A null name skips both Baidu setup and markLoaded.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initBaiduAds(context, adConfig);
            markLoaded();
        }

        try {
            // Runs in every process, including ones that skipped Baidu setup. Anything the helper
            // throws is printed and swallowed, so doLoad still completes.
            int code = MdidSdkHelper.InitSdk(AppCore.getContext(), true, (isSupported, supplier) -> onOaidReceived(isSupported, supplier));
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        long j2 = System.currentTimeMillis() - startTimeMillis;
        if (j2 > 1701078742844L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onOaidReceived(boolean isSupported, IdSupplier supplier) {
        long startTimeMillis = System.currentTimeMillis();
        if (supplier != null) {
            // isSupported is ignored; any non-null supplier has its OAID logged, even when that
            // value is null or empty.
            String oaid = supplier.getOAID();
            Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        }
        long j = System.currentTimeMillis() - startTimeMillis;
        if (j > 1701078742844L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initBaiduAds(Context context, AdConfig4 adConfig) {
        long startTimeMillis = System.currentTimeMillis();
        // The config is built from the application context, not from the context passed in.
        new BDAdConfig.Builder().setAppName(adConfig.getAppName()).setAppsid(adConfig.getAppSid()).build(context.getApplicationContext()).init();
        // Device-id reading is enabled here unconditionally, separately from requestPermissions.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742844L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @TargetApi(23)
    private void requestPermissions(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        // checkSelfPermission returns 0 when a permission is granted, so each flag below is set
        // only when its permission is missing.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }

        String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
        String permissionString = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Location is flagged when either of the two permissions is missing.
        if (activity.checkSelfPermission(permission) != 0 || activity.checkSelfPermission(permissionString) != 0) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }

        PrefsStore2 store = new PrefsStore2(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The app list permission is only granted once
        if (!store.readBoolean(APP_LIST_FLAG_KEY, false)) {
            // The flag is saved before the SDK setter runs, so later calls using this store skip
            // the block even if the setter fails.
            store.saveBoolean(APP_LIST_FLAG_KEY, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742844L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        super.bindActivity(activity);
        // Permission setup runs only while enabled is true and the API level is 23 or later.
        // Clearing enabled afterwards means later binds never repeat it, even when the first bind
        // ran below API 23.
        if (enabled && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(activity);
        }
        enabled = false;
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742844L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String getProcessName(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1701078742844L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Scans the running processes for the current pid. Returns null when no entry matches, as
        // it does for a null context.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid()) {
                String processName = info.processName;
                long duration = System.currentTimeMillis() - startTimeMillis;
                if (duration > 1701078742844L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742844L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public boolean isAllowedAt(int type) {
        long startTimeMillis = System.currentTimeMillis();
        // True only for types 6 and 5; every other type is rejected.
        boolean result = type == 6 || type == 5;
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742844L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isReady(int type) {
        long startTimeMillis = System.currentTimeMillis();
        // Reports ready for every type without checking load state.
        boolean result = true;
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742844L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
