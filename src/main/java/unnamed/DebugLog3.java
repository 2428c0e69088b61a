/*
 * Static helpers that send a message to android.util.Log at info, error, debug or warn level under
 * one shared tag, but only while a single static switch is on.
 */
package unnamed;

import android.util.Log;

/**
 * 调试工具类
 */

public final class DebugLog3 {

    private DebugLog3() {
    }

    private static final String TAG = "";
    /**
     * Read once, when this class initializes, from VideoViewManager's config; setEnabled can
     * change it afterwards.
     */
    private static boolean enabled = VideoViewManager.getConfig().enableLog;

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
    }

    public static void setEnabled(boolean isDebug) {
        enabled = isDebug;
    }
}
