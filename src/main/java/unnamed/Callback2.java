package unnamed;

/**
 * 单参数回调接口
 * @param <T> 回调方法中唯一的参数
 */
public interface Callback2<T> {
    /**
     * 回调方法
     * @param t 回调方法后传出的参数
     */
    void onResult(T t);
}
