package unnamed;

/**
 * 构建时的常量（构建配置）。密钥、应用 ID 等构建时写入的值在这里为空。
 */
public final class ConfigValues {

    private ConfigValues() {
    }

    /** 版本号。 */
    public static final int versionCode = 1;
    /** 统计与请求里用的版本号。 */
    public static final int setting10 = versionCode;
    /** 配置里取不到时的默认值。 */
    public static final int defaultValue = versionCode;

    public static final String identityPrefix = "";
    public static final String umengPushSecret = "";
    public static final String appDirName = "";
    public static final String currentChannel = "";

    /** 广告请求：每日上限、重试次数、超时（毫秒）。 */
    public static final int setting11 = 0;
    public static final int setting22 = 3;
    public static final int setting27 = 5000;
    /** 应用 ID。 */
    public static final String setting28 = "";
    /** 轮询间隔（毫秒）。 */
    public static final long setting38 = 60000L;
    /** 产品 ID。 */
    public static final String setting43 = "";
    /** 来源标识。 */
    public static final String setting47 = "";
    public static final String setting48 = "";
    public static final String setting49 = "";
    public static final int setting50 = 0;
    /** 重试间隔（毫秒）。 */
    public static final long setting51 = 1000L;
    public static final int setting56 = 20;
    public static final int setting57 = 10;
    /** 激励视频超时（毫秒）。 */
    public static final long setting62 = 30000L;
    public static final int setting63 = 1;
    public static final String setting64 = "";
    public static final String setting67 = "";
    public static final String setting68 = "";
}
