/*
 * Holds build settings: three strings produced by StringDecoder when the class loads, a debug flag
 * fixed to false, and a version code.
 */
package unnamed;

public final class AppConfig2 {
  public static final String ADS_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String CONFIG_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final boolean DEBUG = false;
  public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final int VERSION_CODE = 1000200;
}
