package unnamed;

/** Another name of {@link StringDecoder}: hands the given bytes back as text, undecoded. */
public final class StringDecrypter {
    private StringDecrypter() {
    }

    public static String decryptBase64(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
