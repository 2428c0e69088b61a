/*
 * Holds fixed constants: a debug switch set to false and two string constants computed once when
 * the class loads.
 */
package unnamed;

public final class AppConstants4 {


    // ==================== 开关配置 ====================
    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG = false;

    public static final String CONST_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONST_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

}
