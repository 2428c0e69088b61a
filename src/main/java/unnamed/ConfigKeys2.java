/*
 * Declares fourteen string constants, and each one is computed by StringDecoder.decode when the
 * interface is initialized. They are not compile-time constants, so callers read them at runtime
 * instead of having the values inlined. The first access to any one key runs the initializers for
 * all fourteen. Implementing classes can use the names without the interface prefix.
 */
package unnamed;

public interface ConfigKeys2 {
    String KEY_1 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_2 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_3 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_4 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_5 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_6 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_7 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_8 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_9 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_10 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_11 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_12 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_13 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_14 =
            StringDecoder.decode(new byte[]{}, new byte[]{});
}
