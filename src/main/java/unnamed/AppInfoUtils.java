/*
 * Sends device identity in one of two ways: it asks DeviceIdManager for an id asynchronously, or
 * it uses the cached id, and posts a non-empty id through SignedApiClient. Without a cached id,
 * sendInfoWithFallback reports device info to SensorsAnalytics instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 上报设备信息：设备 id 交给服务端，设备与渠道信息记入统计。
 */
public class AppInfoUtils {

    /** 设备信息记入统计（渠道、版本等）。 */
    public static void sendDeviceInfo(Context context) {
        SensorsAnalytics.reportDeviceInfo(context);
    }

    /** 取得设备 id 后交给服务端。 */
    public static void sendDeviceIdInfo(Context context) {
        DeviceIdManager.requestId(id -> {
            // An empty or null id is dropped here with no fallback report, unlike
            // sendInfoWithFallback.
            if (!TextUtils.isEmpty(id)) {
                new SignedApiClient(context).postParam(id, null, null);
            }
        });
    }

    /** 已有设备 id 时交给服务端，没有时只记设备信息。 */
    public static void sendInfoWithFallback(Context context) {
        String id = DeviceIdManager.getCachedId();
        if (!TextUtils.isEmpty(id)) {
            new SignedApiClient(context).postParam(id, null, null);
        } else {
            sendDeviceInfo(context);
        }
    }
}
