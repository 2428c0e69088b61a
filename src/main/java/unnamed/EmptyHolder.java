package unnamed;

/**
 * 不带数据的占位参数（额外奖励验证、请求监听等回调只需要“发生了”）。
 */
public class EmptyHolder {
}
