/*
 * Holds two shared string constants, each computed once at class load by StringDecoder.decode.
 */
package unnamed;

public class PrefKeys {
    public static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
}
