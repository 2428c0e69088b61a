/*
 * Holds fixed build values: an integer version code, a debug flag set to false, and three strings
 * that StringDecoder produces when the class loads.
 */
package unnamed;

public final class AppConstants6 {
    public static final int SDK_VERSION_CODE = 30000_01;

    public static final boolean DEBUG_MODE = false;

    public static final String CONFIG_ASSET_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

}
