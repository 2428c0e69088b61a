/*
 * A single-method callback that reports a success flag together with a token string.
 */
package unnamed;

/**
 * 宿主在 AdConfig4 里给出的回调：SDK 启动取得设备标识后告知结果与 token。
 */
public interface AdCallback4 {
    void onResult(boolean success, String token);
}
