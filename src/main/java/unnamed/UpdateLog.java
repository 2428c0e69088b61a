/*
 * Logs formatted messages under one fixed tag, at error or debug level, only while the public
 * enabled flag is true; arguments are applied with String.format.
 */
package unnamed;

import android.util.Log;

public final class UpdateLog {
    private static final String TAG = "UpdatePluginLog";
    public static boolean enabled = true;

    public static void logError(Throwable th, String str, Object... objArr) {
        if (enabled) {
            Log.e(TAG, String.format(str, objArr), th);
        }
    }

    public static void logDebug(String str, Object... objArr) {
        if (enabled) {
            Log.d(TAG, String.format(str, objArr));
        }
    }
}
