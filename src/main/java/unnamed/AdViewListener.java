package unnamed;

/**
 * 广告视图监听接口
 */
public interface AdViewListener {
    /**
     * 状态变化时的回调方法。
     */
    void onStateChanged(boolean isExposure);

    /**
     * 关闭时的回调方法。
     */
    void onClose();

}
