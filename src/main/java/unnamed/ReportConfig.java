/*
 * Holds compile-time reporting constants: a numeric version code, a debug flag set to false, and
 * three strings from StringDecoder.
 */
package unnamed;

public final class ReportConfig {

    public static final int REPORT_VERSION_CODE = 5000001;

    public static final boolean DEBUG = false;

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SERVER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
