package unnamed;

/** Another name of {@link StringDecoder}: hands the given bytes back as text, undecoded. */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
