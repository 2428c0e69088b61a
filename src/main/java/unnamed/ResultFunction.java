/*
 * P is the argument type and R the result of invoke.
 */
package unnamed;

/** A one-argument callback with a result (Kotlin's Function1 shape). */
public interface ResultFunction<P, R> {
    R invoke(P value);
}
