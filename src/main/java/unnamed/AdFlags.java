/*
 * Holds two global boolean switches, both off until code sets them.
 */
package unnamed;

public class AdFlags {

    public static boolean debugEnabled        = false;
    public static boolean traceEnabled        = false;
}
