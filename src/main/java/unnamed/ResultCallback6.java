/*
 * Single-method callback that receives a successful result of type T.
 */
package unnamed;

public interface ResultCallback6<T> {
    /**
     * 成功返回数据
     */
    void onSuccess(T data);
}
