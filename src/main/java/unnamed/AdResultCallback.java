/*
 * Single-method callback that hands one asynchronous result of type T back to its caller.
 */
package unnamed;

/**
 * 异步结果回调（如 AdLoader4 判断能否加载）。
 */
public interface AdResultCallback<T> {
    void onResult(T result);
}
