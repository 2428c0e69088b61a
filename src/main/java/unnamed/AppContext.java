/*
 * Forwards to AppInfo, so before AppCore.attach it falls back to the process Application that
 * Utils.getApp supplies. get returns that same object typed as Context, and getUniqueId passes it
 * to DeviceInfoBuilder2.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 应用上下文的取用入口（与 AppInfo / AppCore 同一个 Application）。
 */
public class AppContext {

    private AppContext() {
    }

    public static Application getApplication() {
        return AppInfo.getApplication();
    }

    public static Context get() {
        return getApplication();
    }

    /** 本机的唯一标识（设备 ID）。 */
    public static String getUniqueId() {
        return DeviceInfoBuilder2.getDeviceId(getApplication());
    }
}
