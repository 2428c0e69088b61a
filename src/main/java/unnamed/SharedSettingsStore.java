/*
 * Persists string sets and a formatted timestamp in two preference stores obtained from the
 * application, and keeps one boolean flag only in memory. Callers reach the single instance
 * through getInstance, which returns the object built by the nested holder. Each method that
 * writes preferences commits right after its put, while setFlag touches only the in-memory map, so
 * that flag is lost when the process ends.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SharedSettingsStore implements CacheStore {

    /**
     * Never written to preferences, so a new process starts with an empty cache.
     */
    private Map<String, Boolean> flagCache = new HashMap<>();

    /**
     * A missing key and a key mapped to null both yield defaultValue, so the final get never
     * unboxes null.
     */
    private boolean getFlagOrDefault(String key, boolean defaultValue) {
        if (!flagCache.containsKey(key)) {
            return defaultValue;
        }

        if (flagCache.get(key) == null) {
            return defaultValue;
        }

        return flagCache.get(key);
    }

    public static SharedSettingsStore getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void putKeys(Set<String> keys) {
        // A null set writes and commits nothing; an empty set is stored as empty.
        if (keys == null) {
            return;
        }

        SharedPrefs sharedPrefs = SharedPrefs.getSettingsPrefs(AppUtils4.getApplication());
        sharedPrefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), keys);
        sharedPrefs.commitChanges();
    }

    @Override
    public int removeKeys(Set<String> keys) {
        SharedPrefs sharedPrefs = SharedPrefs.getSettingsPrefs(AppUtils4.getApplication());
        // Reads from the settings prefs, like putKeys, while containsKey and removeKey use the
        // user prefs.
        Set<String> finishedSet = sharedPrefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (keys != null) {
            // Mutates the caller's set in place and returns how many entries remain, e.g. keys {a,
            // b, c} with stored {b} leaves {a, c} and returns 2; null keys return 0.
            keys.removeAll(finishedSet);
            return keys.size();
        }
        return 0;
    }

    @Override
    public void setFlag(boolean finished) {
        flagCache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), finished);
    }

    @Override
    public boolean containsKey(String key) {
        SharedPrefs sharedPrefs = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        return sharedPrefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>()).contains(key);
    }

    @Override
    public boolean isFlagSet() {
        // Returns true when the cache holds no value for the decoded key, so a fresh instance
        // reports true.
        return getFlagOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public String getStoreName() {
        SharedPrefs sharedPrefs = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        // Returns an empty string when nothing is stored.
        return sharedPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void clearAll() {
        SharedPrefs sharedPrefs = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        // Writes rather than removes: stores the current time from ServerClock, formatted with
        // DateStyle.YYYY_MM_DD_HH_MM_SS, then commits.
        sharedPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateFormatter.format(new Date(ServerClock.getInstance().currentMillis()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        sharedPrefs.commitChanges();
    }

    @Override
    public void removeKey(String key) {
        SharedPrefs sharedPrefs = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        Set<String> finishedKeys = sharedPrefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // The stored set only grows here; adding a key already present leaves it unchanged.
        finishedKeys.add(key);
        sharedPrefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), finishedKeys);
        sharedPrefs.commitChanges();
    }

    private SharedSettingsStore() {
    }

    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is initialized, which happens at the latest on the
         * first getInstance call.
         */
        private static final SharedSettingsStore instance = new SharedSettingsStore();

        private InstanceHolder() {
        }

        public static SharedSettingsStore getInstance() {
            return instance;
        }
    }
}
