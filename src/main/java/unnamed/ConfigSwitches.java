/*
 * Singleton of stateless checks that report device and app switches. The permission, overlay,
 * install and notification checks ask the platform afresh through the Application held by AppInfo.
 * The remaining methods forward to AppSettingsStore, so every call reflects the current state.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * 设备与应用的开关状态（随请求上报）：权限、悬浮窗、安装未知应用、通知，以及保存的启动标志。
 */
public class ConfigSwitches {
    private static final ConfigSwitches instance = new ConfigSwitches();

    private ConfigSwitches() {
    }

    public static ConfigSwitches getInstance() {
        return instance;
    }

    /**
     * Every check depends on AppInfo already holding the Application, so none may be called before
     * it is set.
     */
    private Context context() {
        return AppInfo.getApplication();
    }

    /** 定位权限已授予。 */
    public boolean isLocationAllowed() {
        Context c = context();
        // Either fine or coarse location is enough for true.
        return ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** 可显示悬浮窗。 */
    public boolean isOverlayAllowed() {
        return Settings.canDrawOverlays(context());
    }

    /** 可安装未知来源应用。 */
    public boolean isSecondOverlayAllowed() {
        // Before Android 8 (API 26) there is no per-app install permission, so the check
        // short-circuits to true without asking the package manager.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context().getPackageManager().canRequestPackageInstalls();
    }

    /** 通知已开启。 */
    public boolean isSwitchEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    /**
     * The stored flags are read from AppSettingsStore, not from the platform.
     */
    public boolean shouldShowGuide() {
        return AppSettingsStore.getInstance().shouldShowGuide();
    }

    public boolean isStoredFlagSet() {
        return AppSettingsStore.getInstance().isStoredFlagSet();
    }

    public int getStoredIntValue() {
        return AppSettingsStore.getInstance().getStoredIntValue();
    }
}
