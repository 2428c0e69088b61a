/*
 * Static facade over AppCore. Most getters forward straight through, so their values always match
 * what AppCore holds, and an instance carries no state. The derived checks read the current
 * AdConfig4 once and treat a missing configuration as false, so they return false rather than
 * failing before AppCore.init has run. buildRequestJson joins the application with the privacy
 * switch to build the device JSON.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * 宿主一侧取广告核心配置的入口（SdkBridge 读它），与 AppCore 是同一份状态；
 * 实例是服务端下发的应用配置（fastjson 解析后缓存）。
 */
public class AppConfig3 {

    public AppConfig3() {
    }

    public static Application getApplication() {
        return AppCore.getApplication();
    }

    public static AdConfig4 getConfig() {
        return AppCore.getConfig();
    }

    public static AppCore.Store getStore() {
        return AppCore.getStore();
    }

    public static boolean isDebug() {
        return AppCore.isDebug();
    }

    public static boolean isDeferredInit() {
        return AppCore.isDeferredInit();
    }

    public static String getFlavor() {
        return AppCore.getFlavor();
    }

    public static String getSystemInfo() {
        return AppCore.getSystemInfo();
    }

    public static String getDeviceId(Context context) {
        return AppCore.getDeviceId(context);
    }

    public static String getChannel() {
        return AppCore.getChannel();
    }

    public static String getSourceTag() {
        return AppCore.getSourceTag();
    }

    /** 广告核心已启用（配置在且开启）。 */
    public static boolean isEnabled() {
        // Read into a local once, so the null check and the call see the same object even if init
        // replaces the volatile config between them.
        AdConfig4 config = getConfig();
        return config != null && config.isEnabled();
    }

    /** 日志开启。 */
    public static boolean isNotBlocked() {
        AdConfig4 config = getConfig();
        return config != null && config.isLogEnabled();
    }

    /** 请求失败的重试次数。 */
    public static int getStatusCode() {
        return ConfigValues.setting22;
    }

    /** 请求附带的设备信息。 */
    public static JSONObject buildRequestJson() {
        // The third argument is the inverse of PrivacyPolicyManager's enabled state, and the
        // second is always false here.
        return DeviceInfoBuilder2.buildDeviceInfo(getApplication(), false, !PrivacyPolicyManager.getInstance().isEnabled());
    }
}
