package unnamed;

/**
 * The interface Visibility.
 * 控制 View 的可见性和状态。
 */
public interface ViewVisibility {

    /**
     * 设置可见性。
     *
     * @param visible the visible flag
     */
    void setVisible(boolean visible);

    /**
     * 是否正在显示。
     *
     * @return true if showing
     */
    boolean isShowing();

    /**
     * 显示。
     */
    void show();

    /**
     * 隐藏。
     */
    void hide();

    /**
     * 加载。
     */
    void load();

    /**
     * 是否就绪。
     *
     * @return true if ready
     */
    boolean isReady();

    /**
     * 重置。
     */
    void reset();

    /**
     * 刷新。
     */
    void refresh();

    /**
     * 释放。
     */
    void release();

    /**
     * 获取高度。
     *
     * @return the height
     */
    int getHeight();

    /**
     * 是否已附加。
     *
     * @return true if attached
     */
    boolean isAttached();
}
