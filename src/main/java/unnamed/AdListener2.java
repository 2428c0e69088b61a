/*
 * Single-method callback that receives each new status value of type T.
 */
package unnamed;

/**
 * 高价广告位等状态变化的监听（HighEcpmPositionManager、AdLoaderRegistry2 通知）。
 */
public interface AdListener2<T> {
    void onStatusChanged(T status);
}
