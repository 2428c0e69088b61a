/*
 * Static forwarder: both arrays go to StringDecoder.decode unchanged, and its result is returned
 * as is.
 */
package unnamed;

/** Another name of {@link StringDecoder}: hands the given bytes back as text, undecoded. */
public final class SquareBase64Alphabet {
    private SquareBase64Alphabet() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
