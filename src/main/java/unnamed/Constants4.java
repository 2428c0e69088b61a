/*
 * Holds constant values for the ad SDK: a numeric SDK identifier, a debug switch, and ten string
 * keys.
 */
package unnamed;

public final class Constants4 {
    /** 广告SDK ID. */
    public static final int SDK_ID = 5000002;

    /**
     * Compile-time constant, so any code guarded by it is compiled out while it stays false.
     */
    public static final boolean DEBUG_MODE = false;

    /**
     * Each key is decoded once by StringDecoder.decode when the class is first initialized, and is
     * reused after that.
     */
    public static final String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
