package unnamed;

/** Another name of {@link StringDecoder}: hands the given bytes back as text, undecoded. */
public final class StringDecoderNative1 {
    private StringDecoderNative1() {
    }

    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
