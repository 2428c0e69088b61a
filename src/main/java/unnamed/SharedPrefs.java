/*
 * Wrappers are cached per file name in a static map, built from the caller's application context
 * on first use. Every put opens its own editor and applies it, so each call is a separate
 * asynchronous write and a chain of puts is not one atomic change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 包装：用户数据（getUserPrefs）与设置（getSettingsPrefs）两个文件。
 * put* 立即写入（异步落盘），commit2 / commitChanges 同步落盘。
 */
public class SharedPrefs {
    private static final String USER_PREFS = "user_prefs";
    private static final String SETTINGS_PREFS = "settings_prefs";
    /**
     * Guarded by the class lock through of and clearAllForContext.
     */
    private static final Map<String, SharedPrefs> cache = new HashMap<>();

    private final SharedPreferences prefs;

    private SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static synchronized SharedPrefs of(Context context, String name) {
        SharedPrefs p = cache.get(name);
        if (p == null) {
            // The application context keeps the cached wrapper from holding an Activity;
            // MODE_PRIVATE limits the file to this app.
            p = new SharedPrefs(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            cache.put(name, p);
        }
        return p;
    }

    public static SharedPrefs getUserPrefs(Context context) {
        return of(context, USER_PREFS);
    }

    public static SharedPrefs getSettingsPrefs(Context context) {
        return of(context, SETTINGS_PREFS);
    }

    /** 丢弃缓存的包装实例（数据不动），下次按当前 Context 重新打开。 */
    public static synchronized void clearAllForContext() {
        cache.clear();
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        // Getters return the default when the key is absent; SharedPreferences throws
        // ClassCastException if the stored value has another type.
        return prefs.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public SharedPrefs putString(String key, String value) {
        // apply updates memory at once and disk later, so a read right after already sees the
        // value.
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public SharedPrefs putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
        return this;
    }

    public SharedPrefs putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public SharedPrefs putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public SharedPrefs putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    public SharedPrefs remove(String key) {
        prefs.edit().remove(key).apply();
        return this;
    }

    /** 同步落盘，返回是否成功。 */
    public boolean commit2() {
        // Commits a fresh editor with no edits of its own and blocks until SharedPreferences
        // answers; values from earlier puts are already in memory.
        return prefs.edit().commit();
    }

    public void commitChanges() {
        // Same commit, with its result discarded.
        prefs.edit().commit();
    }
}
