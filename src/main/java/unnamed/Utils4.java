/*
 * Holds no members; its private constructor blocks instantiation.
 */
package unnamed;

public final class Utils4 {

    private Utils4() {
        super();
    }
}
