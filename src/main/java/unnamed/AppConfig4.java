/*
 * Holds fixed application settings as public constants: a numeric app code, a debug switch, and
 * three strings produced by StringDecoder.decode when the class loads.
 */
package unnamed;

public final class AppConfig4
{
    public final static int APP_CODE = 30001;
    public final static boolean DEBUG = false;
    public static final String CONFIG_STRING_1 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String CONFIG_STRING_2 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String CONFIG_STRING_3 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
