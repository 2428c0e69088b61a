/*
 * Holds 28 public string constants, each produced by StringDecoder.decode from a pair of byte
 * arrays. None of them is written anywhere in source. Because they are static final fields with
 * method-call initializers, they are not compile-time constants. They are decoded once, in
 * declaration order, when the class is first initialized, and every reader then shares the same
 * String instances.
 */
package unnamed;

/**
 * Reading any single field initializes the whole class, so all 28 decode calls run on that first
 * access, not only the one asked for. If any decode throws, class initialization fails with
 * ExceptionInInitializerError, and later accesses from anywhere fail with NoClassDefFoundError.
 */
public class EncodedStrings {
    public static final String encodedKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String encodedKey28 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
