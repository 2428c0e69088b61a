/*
 * Every static entry point ends in open, which runs MmkvManager's init before MMKV.mmkvWithID, so
 * any of them can be the first call. openTimed, getMmkv, getStore and get differ from open in name
 * only.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 按名字打开的 MMKV 存储（首次使用前先初始化 MMKV）。
 */
public class MmkvStore extends MMKV {

    private MmkvStore(MMKV kv) {
        super(kv);
    }

    public static MmkvStore open(String id) {
        MmkvManager.getInstance().init();
        return new MmkvStore(MMKV.mmkvWithID(id));
    }

    public static MmkvStore openTimed(String id) {
        return open(id);
    }

    public static MmkvStore getMmkv(String name) {
        return open(name);
    }

    public static MmkvStore getStore(String name) {
        return open(name);
    }

    public static MmkvStore get(String name) {
        return open(name);
    }
}
