/*
 * Groups two string constants, computed once at class initialisation, under a nested interface.
 */
package unnamed;

/**
 * 提供了一些字符串类型的常量值
 */
public class ConstantsHolder {

    public interface StringKeys {
        public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
