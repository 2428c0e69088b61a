/*
 * Holds two shared constants: a decoded log tag and the error code 1008.
 */
package unnamed;

public class AppConstants9 {
    public static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final int errorCode = 1008;

}
