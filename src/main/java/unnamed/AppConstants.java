/*
 * App-wide constants: a debug switch fixed to false and two tag strings decoded when the class
 * loads.
 */
package unnamed;

public final class AppConstants {

    public static final boolean DEBUG = false;
    public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

}
