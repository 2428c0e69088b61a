/*
 * One boolean kept in its own private SharedPreferences file; it reads true until setEnabled
 * writes false, and apply saves to disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久的开关标记（默认开启），如首次启动
 */
public class FlagStore {
    private static final String PREFS = "flag_store";
    private static final String KEY = "flag";

    private SharedPreferences prefs() {
        return AppCore.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean(KEY, true);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY, enabled).apply();
    }
}
