/*
 * One-method callback that receives a single value of type T, so it can be given as a lambda.
 */
package unnamed;

/** Takes a value (a request's parameters to fill, or its result). */
public interface DataConsumer<T> {
    void accept(T value);
}
