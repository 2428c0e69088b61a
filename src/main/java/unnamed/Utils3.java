/*
 * Final class with a private constructor and no other members, so it cannot be instantiated.
 */
package unnamed;

public final class Utils3 {
    private Utils3() {
    }

}
