/*
 * Holds application-wide constants. It has three strings that StringDecoder computes once when the
 * class is initialized, a fixed version code and a debug flag set to false.
 */
package unnamed;

/**
 * 应用级常量配置
 */
public final class AppConfig {
    public static final String APP_KEY =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_SECRET =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String API_HOST =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 3020000;

    public static final boolean DEBUG = false;
}
