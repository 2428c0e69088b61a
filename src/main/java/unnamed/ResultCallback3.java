/*
 * T is the type handed to onSuccess; onError gets only a message.
 */
package unnamed;

/**
 * 请求结果回调：成功给出数据，失败给出信息。
 */
public interface ResultCallback3<T> {
    void onSuccess(T result);

    void onError(String message);
}
