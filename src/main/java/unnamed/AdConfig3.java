/*
 * Holds fixed configuration constants: a debug flag, a port number, and a base URL, app key and
 * secret that StringDecoder produces when the class is initialised.
 */
package unnamed;

public final class AdConfig3 {

    public static final boolean DEBUG = false;

    public static final String BASE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int PORT = 30005;
}
