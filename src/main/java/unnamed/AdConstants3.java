/*
 * Holds a debug switch, off here, and two token strings decoded once during class initialization.
 */
package unnamed;

public final class AdConstants3 {

    public static final boolean DEBUG_ENABLED = false;

    public static final String PRIMARY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
}
