/*
 * Adds buildUrl to DeviceInfoBuilder2's static helpers. The private constructor prevents
 * instances, and buildUrl passes its three arguments unchanged to buildTokenWithId.
 */
package unnamed;

/**
 * 请求参数的拼装：与 DeviceInfoBuilder2 是同一组方法（设备信息、令牌、来源 ID、包装），
 * 另加 buildUrl。
 */
public class ConfigProvider extends DeviceInfoBuilder2 {

    private ConfigProvider() {
    }

    /** 接口地址：来源 ID + 基础地址 + 路径 + 调试标志与时间戳。 */
    public static String buildUrl(String path, String baseUrl, boolean debug) {
        return buildTokenWithId(path, baseUrl, debug);
    }
}
