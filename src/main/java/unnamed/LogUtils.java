/*
 * Gates all log output on DEBUG, which is read once from DebugSwitch when the class loads.
 * Verbose, debug and info messages go to LogWriter, while errors go straight to android.util.Log
 * under TAG.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出工具类
 *
 */
public class LogUtils {
    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * DEBUG 为true时输出日志
     */
    public static final boolean DEBUG = DebugSwitch.isDebug();

    public static void logVerbose(String msg) {
        if (DEBUG) {
            LogWriter.verbose(msg);
        }
    }

    public static void logDebug(String msg) {
        if (DEBUG) {
            LogWriter.debug(msg);
        }
    }

    public static void logError(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (DEBUG) {
            LogWriter.info(msg);
        }
    }
}
