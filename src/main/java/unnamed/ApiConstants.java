/*
 * Shared constants: six integer codes and eighteen string keys, the keys computed from byte arrays
 * by StringDecoder.decode when the class is initialized.
 */
package unnamed;

public class ApiConstants {
    /**
     * These int fields are compile-time constants, so code compiled against them holds the literal
     * value, and changing one has no effect on callers until they are recompiled.
     */
    public static final int CODE_507 = 507;
    public static final int CODE_506 = 506;
    public static final int CODE_NEG_500 = -500;
    public static final int CODE_515 = 515;
    public static final int CODE_701 = 701;
    public static final int CODE_503 = 503;

    /**
     * Unlike the codes, the keys are computed at run time. The first read of any key triggers
     * class initialization and runs all eighteen decode calls in order, and an exception thrown by
     * decode surfaces as ExceptionInInitializerError.
     */
    public static final String KEY_ONE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_TWO = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_THREE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_FOUR = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_FIVE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_SIX = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_SEVEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_EIGHT = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_NINE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_TEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_ELEVEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_TWELVE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_THIRTEEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_FOURTEEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_FIFTEEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_SIXTEEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_SEVENTEEN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_EIGHTEEN = StringDecoder.decode(new byte[]{},new byte[]{});
}
