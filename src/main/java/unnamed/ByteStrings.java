/*
 * Static-only wrapper whose decode forwards both arrays to StringDecoder.decode and returns that
 * result as is.
 */
package unnamed;

/** Another name of {@link StringDecoder}: hands the given bytes back as text, undecoded. */
public final class ByteStrings {
    private ByteStrings() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
