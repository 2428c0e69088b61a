/*
 * Holds app-wide constants: a fixed request code, a debug flag set to false, and three strings
 * that StringDecoder produces when the class initializes.
 */
package unnamed;

public final class AppConstants3 {
    public static final String encodedConst1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int REQUEST_CODE = 30005;
    public static final boolean DEBUG = false;
    public static final String encodedConst2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedConst3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
