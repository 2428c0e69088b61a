/*
 * Keeps the skipped version codes as strings in a private SharedPreferences file; track reads the
 * current set, adds one code and writes the set back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the update versions the user chose to skip.
 */
public final class AdTracker2 {
    private static final String PREFS = "update_preference";
    private static final String KEY_SKIPPED = "skipped_versions";

    private static SharedPreferences prefs() {
        return ActivityTracker.getInstance().getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Set<String> getSkippedVersions() {
        // The stored set is copied because SharedPreferences forbids changing the instance it
        // returns; track modifies only this copy.
        return new HashSet<>(prefs().getStringSet(KEY_SKIPPED, new HashSet<String>()));
    }

    public static void track(int versionCode) {
        Set<String> skipped = getSkippedVersions();
        skipped.add(String.valueOf(versionCode));
        // apply writes asynchronously; adding a code already present leaves the set unchanged.
        prefs().edit().putStringSet(KEY_SKIPPED, skipped).apply();
    }
}
