/*
 * Generic single-method callback that passes one result value of type T.
 */
package unnamed;

public interface ValueCallback2<T> {
    void onResult(T value);
}
