/*
 * Gives a static decode that returns exactly what StringDecoder.decode returns for the same two
 * arrays.
 */
package unnamed;

/**
 * 字符串还原：与 StringDecoder.decode 相同。
 */
public class Util {
    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
