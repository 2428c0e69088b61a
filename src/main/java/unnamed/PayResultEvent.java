/*
 * Mutable carrier: code starts at 0 and message at null until set.
 */
package unnamed;

/**
 * 支付结果事件（EventBus）
 */
public class PayResultEvent {
    public int code;
    public String message;
}
