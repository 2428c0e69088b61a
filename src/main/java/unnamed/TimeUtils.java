package unnamed;

/**
 * 字符串还原：与 StringDecoder.decode 相同。
 */
public class TimeUtils {
    public static String getTimeMillis(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
