/*
 * Private constructor makes INSTANCE the only NoValue there is.
 */
package unnamed;

/** The result of a callback that returns nothing (Kotlin's Unit shape). */
public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
