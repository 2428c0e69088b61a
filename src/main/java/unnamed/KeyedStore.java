package unnamed;

/**
 * 描述：按key获取数据
 */

public interface KeyedStore {

    /**
     * 获取key对应的对象
     *
     * @param key 对应的key值
     * @return key对应的对象
     */
    AdLoaderListener getConfig(final String key);

    /**
     * 获取key对应的优先级
     *
     * @param key 对应的key值
     * @return 优先级
     */
    int getPriority(final String key);

}
