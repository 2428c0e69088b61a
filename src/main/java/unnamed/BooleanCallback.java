/*
 * Generic single-method callback taking one result of type T, so a lambda can implement it.
 */
package unnamed;

/**
 * 结果回调。
 */
public interface BooleanCallback<T> {
    void onResult(T result);
}
