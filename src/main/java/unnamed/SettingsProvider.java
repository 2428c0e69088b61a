/*
 * Process-wide settings singleton backed by the default MMKV store. A timeout is resolved lazily
 * from a stored JSON list by matching each entry's user group to CacheKeyUtils.currentSlot(), then
 * memoized. A delimited entries string maps slot values to codes. Setters write both the field and
 * MMKV.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SettingsProvider {
    private static final SettingsProvider INSTANCE = InstanceHolder.getInstance();
    private final int defaultTimeout;
    private final MMKV storage;
    public static final String NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String cachedJson;
    /**
     * -1 means not yet resolved; -2 means resolved with no match, which hasTimeout treats as no
     * timeout.
     */
    private int cachedTimeout = -1;
    private String cachedEntries;

    public static SettingsProvider getInstance() {
        return INSTANCE;
    }

    private SettingsProvider() {
        defaultTimeout = -2;
        storage = MMKV.defaultMMKV();
    }

    public static class InstanceHolder {
        private static final SettingsProvider INSTANCE = new SettingsProvider();
        private InstanceHolder() {}
        public static SettingsProvider getInstance() {
            return INSTANCE;
        }
    }

    /**
     * True when any delimited token equals the current slot as a string; empty input or any
     * exception gives false.
     */
    private boolean isUserInDefaultGroup(String entries) {
        if (TextUtils.isEmpty(entries)) return false;
        String currentSlotValue = String.valueOf(CacheKeyUtils.currentSlot());
        try {
            String[] entriesList = entries.split(StringDecoder.decode(new byte[]{},new byte[]{}));
            for (String entry : entriesList) {
                if (currentSlotValue.equals(entry)) return true;
            }
        } catch (Exception ignored) {}
        return false;
    }

    /**
     * Splits entries into parts, and each part into a value and a code, then returns the code of
     * the first part whose value contains the current slot. Parts with fewer than two fields are
     * skipped. It returns null on no match or unset entries, and reads only the in-memory field.
     */
    public String findMatchedValue() {
        String entries = cachedEntries;
        if (entries != null) {
            String[] splits = entries.split(StringDecoder.decode(new byte[]{},new byte[]{}));
            for (String part : splits) {
                String[] an = part.split(StringDecoder.decode(new byte[]{},new byte[]{}));
                if (an.length > 1) {
                    String v = an[0];
                    String code = an[1];
                    if (CacheKeyUtils.containsCurrentSlot(v)) {
                        return code;
                    }
                }
            }
        }
        return null;
    }

    public void setCachedEntries(String entries) {
        if (!TextUtils.isEmpty(entries)) {
            cachedEntries = entries;
            storage.encode(StringDecoder.decode(new byte[]{},
                    new byte[]{}), entries);
        }
    }

    public int getTimeout() {
        // Resolution runs only while unresolved; once a result, including -2, is memoized, later
        // setCachedJson calls do not change it.
        if (cachedTimeout == -1) {
            if (TextUtils.isEmpty(cachedJson)) {
                cachedJson = storage.decodeString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            if (!TextUtils.isEmpty(cachedJson)) {
                List<FirstSplashTimeoutBean> list = null;
                try {
                    list = JSON.parseArray(cachedJson, FirstSplashTimeoutBean.class);
                } catch (Exception ignored) {
                }
                if (list != null) {
                    int slot = CacheKeyUtils.currentSlot();
                    for (FirstSplashTimeoutBean cfg : list) {
                        // The first entry whose group equals the slot wins, and a null timeout
                        // falls back to 5. For slot 3 with entries {group 1, timeout 8} and {group
                        // 3, no timeout}, the result is 5.
                        if (cfg.userGroup != null && cfg.userGroup == slot) {
                            cachedTimeout = cfg.timeout == null ? 5 : cfg.timeout;
                            break;
                        }
                    }
                }
            }
        }
        if (cachedTimeout == -1) {
            cachedTimeout = -2;
        }
        return cachedTimeout;
    }

    public boolean hasTimeout() {
        return getTimeout() != -2;
    }

    /**
     * Null or empty data is ignored, keeping the previous JSON in memory and storage.
     */
    public void setCachedJson(String data) {
        if (!TextUtils.isEmpty(data)) {
            cachedJson = data;
            storage.encode(StringDecoder.decode(new byte[]{},new byte[]{}), data);
        }
    }

}
