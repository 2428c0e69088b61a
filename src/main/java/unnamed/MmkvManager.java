/*
 * Single manager that initializes MMKV with the application once and hands out MMKV instances by
 * id.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 的初始化与按名取用。
 */
public class MmkvManager {
    private static final MmkvManager instance = new MmkvManager();
    private volatile boolean initialized;

    private MmkvManager() {
    }

    public static MmkvManager getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static MmkvManager defaultInstance() {
        return instance;
    }

    /** 初始化 MMKV（只做一次）。 */
    public synchronized void init() {
        // Synchronized and guarded by the flag, so repeated calls do nothing after the first.
        if (initialized) {
            return;
        }
        MMKV.initialize(AppInfo.getApplication());
        initialized = true;
    }

    public static MMKV getMmkv(String name) {
        // Ensures initialization before every lookup, so callers need no separate init call.
        instance.init();
        return MMKV.mmkvWithID(name);
    }

    public MMKV mmkvWithId(String id) {
        return getMmkv(id);
    }
}
