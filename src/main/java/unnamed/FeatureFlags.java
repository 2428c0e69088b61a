/*
 * Holds a global enabled switch and a small set of named integer status codes.
 */
package unnamed;

public class FeatureFlags {

    public static final boolean ENABLED = true;

    public interface StatusCodes {
        int CODE_ZERO = 0;
        int CODE_FIVE = 5;
        int CODE_SIX = 6;
        int CODE_SEVEN = 7;
    }
}
