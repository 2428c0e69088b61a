/*
 * Holds compile-time flags and codes, and three strings decoded by StringDecoder once, when the
 * class is first initialized.
 */
package unnamed;

public final class AppConstants2 {

    public static final boolean debugEnabled = false;

    public static final int defaultCode = 30001;

    public static final String decodedTextFirst = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String decodedTextSecond = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String decodedTextThird = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
