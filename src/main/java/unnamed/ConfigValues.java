/*
 * Constant values built into the app and read as static fields. Being Java constant expressions,
 * they are copied into the code that reads them when that code is built, so after changing one,
 * everything that uses it must be rebuilt.
 */
package unnamed;

/**
 * 构建时的常量（构建配置）。应用 ID、产品 ID、渠道等取本应用的值；密钥仍为空，
 * 服务端地址由设置 app.host 给出（HostConfig）。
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

    public static final String identityPrefix = "quiz";
    public static final String umengPushSecret = "";
    public static final String appDirName = "QuizVideo";
    public static final String currentChannel = "official";

    /** 广告请求：每日上限、重试次数、超时（毫秒）。 */
    public static final int setting11 = 0;
    public static final int setting22 = 3;
    /**
     * In milliseconds, as the comment above says: 5000 means a five-second request timeout.
     */
    public static final int setting27 = 5000;
    /** 应用 ID。 */
    public static final String setting28 = "quizvideo_app";
    /** 百度联盟的应用 ID（appsid）。 */
    public static final String baiduAppSid = "quizvideo_bd";
    /** 轮询间隔（毫秒）。 */
    public static final long setting38 = 60000L;
    /** 产品 ID。 */
    public static final String setting43 = "quizvideo";
    /** 服务端地址（HostConfig 在未设 app.host 时取它），这里不写。 */
    public static final String setting47 = "";
    /** 无法识别时的设备品牌标识。 */
    public static final String setting48 = "other";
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
