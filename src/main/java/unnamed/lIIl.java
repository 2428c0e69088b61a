package unnamed;

/** Another name of {@link StringDecoder}: hands the given bytes back as text, undecoded. */
public final class lIIl {
    private lIIl() {
    }

    public static String iIiil1(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
