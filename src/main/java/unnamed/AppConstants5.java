/*
 * Holds fixed app settings: a numeric version code, a debug flag set to false, and decoded names
 * for a cache directory, a package key and preferences.
 */
package unnamed;

public final class AppConstants5 {

    public static final int VERSION_CODE = 5000001;

    public static final String CACHE_DIR_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final String PACKAGE_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final boolean DEBUG_ENABLED = false;

    public static final String PREF_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});

}
