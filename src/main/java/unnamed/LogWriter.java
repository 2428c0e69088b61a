/*
 * Static wrappers over android.util.Log, plus one volatile slot holding the shared network request
 * settings.
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出（android.util.Log），以及网络请求的全局设置（send 交来的 RequestCallback）。
 */
public class LogWriter {
    private static final String TAG = "LogWriter";
    private static volatile RequestCallback requestConfig;

    private LogWriter() {
    }

    public static void write(String tag, String msg) {
        // String.valueOf prints a null message as "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** 设定网络请求的全局设置。 */
    public static void send(RequestCallback config) {
        // Replaces any earlier settings; getRequestConfig returns null until this has been called.
        requestConfig = config;
    }

    public static RequestCallback getRequestConfig() {
        return requestConfig;
    }
}
