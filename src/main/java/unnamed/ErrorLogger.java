/*
 * Sends one error log line through Logger.logError: the message, a space, then the error's stack
 * trace text.
 */
package unnamed;

import android.util.Log;

/**
 * 记录捕获到的异常：标记、异常与说明一起写入错误日志。
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, Throwable error, String message) {
        Logger.logError(tag, message + " " + Log.getStackTraceString(error));
    }
}
