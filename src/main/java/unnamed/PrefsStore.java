/*
 * Stores and reads back one string value under a fixed key in the MediaStoreProperties store,
 * reached through a lazily created singleton.
 */
package unnamed;

public class PrefsStore {

    // 单例多线程处理 - volatile 用于禁止指令重排序创建多线程读取变量
    private volatile static PrefsStore instance;

    private PrefsStore() {

    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                // Rechecked under the lock, because another thread may have created the instance
                // while this one waited.
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    private final static String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void putValue(String flag) {
        MediaStoreProperties.getInstance().put(storageKey, flag);
    }

    public String getValue() {
        // Returns an empty string when nothing was stored under the key.
        return MediaStoreProperties.getInstance().get(storageKey, "");
    }
}
