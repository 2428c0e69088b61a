package unnamed;

import java.nio.charset.StandardCharsets;

/** The hidden-string helper: hands the given bytes back as text, undecoded. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String d(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String loadObfuscated(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
