/*
 * PayManager's observer calls onPayResult on the main thread with the pair's code and message.
 */
package unnamed;

/**
 * 微信支付结果回调：code 0 成功，1 取消，2 失败，3 其他错误
 */
public interface PayCallback {
    void onPayResult(int code, String message);
}
