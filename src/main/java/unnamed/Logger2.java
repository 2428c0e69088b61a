/*
 * Static logging front end over android.util.Log. Each level method asks the shared LogLevelConfig
 * whether its level is on, and only then writes, using a tag from buildTag. The WithObject
 * variants add the caller object's class name and the calling method's name to the tag; the others
 * use only the given tag text. The level constants match the priority values android.util.Log
 * uses, so printLog passes them straight through.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具类，提供不同级别的日志输出功能
 * 支持根据配置动态启用/禁用不同级别的日志
 * 采用统一的消息格式和标签管理
 */
public final class Logger2 {
    /** 默认日志标签 */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 日志级别常量定义
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;       // 断言级别日志

    /** 日志配置管理器 */
    private static LogLevelConfig settings = new LogLevelConfig();


    /**
     * Returns what Log.println returns, the number of bytes written, when the level is enabled,
     * and -1 when it is disabled, so callers can tell a suppressed line from a written one.
     */
    public static final int printLog(int Priority, String data, String msg) {

        return settings.isLevelEnabled(Priority) ? Log.println(Priority,
                buildTag(data, null), msg) : -1;
    }

    public static final boolean isLoggable(String stack, int i2) {
        return Log.isLoggable(stack, i2);
    }

    public static final void debug(String msg, String data) {
        if (settings.isLevelEnabled(DEBUG)) Log.d(buildTag(msg, null), data);
    }

    public static final void debugWithThrowable(String msg, String data,
                                                Throwable tr) {
        if (settings.isLevelEnabled(DEBUG)) Log.d(buildTag(msg, null), data, tr);
    }

    public static final void error(String msg, String data) {
        if (settings.isLevelEnabled(ERROR)) Log.e(buildTag(msg, null), data);
    }

    public static final void errorWithThrowable(String msg, String data,
                                                Throwable tr) {
        if (settings.isLevelEnabled(ERROR)) Log
                .e(buildTag(msg, null), data, tr);
    }

    public static final String getStackTraceString(Throwable data) {
        return Log.getStackTraceString(data);
    }

    public static final void info(String msg, String data) {
        if (settings.isLevelEnabled(INFO)) Log.i(buildTag(msg, null), data);
    }

    public static final void infoWithThrowable(String msg, String data,
                                               Throwable tr) {
        if (settings.isLevelEnabled(INFO)) Log.i(buildTag(msg, null), data, tr);
    }

    /**
     * Answers from settings.isRelease(), not from isLevelEnabled(DEBUG).
     */
    public static final boolean isDebugEnabled() {
        return settings.isRelease();
    }

    /**
     * Answers from settings.isDebug(), not from isLevelEnabled(VERBOSE).
     */
    public static final boolean isVerboseEnabled() {
        return settings.isDebug();
    }

    public static final void verbose(String msg, String data) {
        if (settings.isLevelEnabled(VERBOSE))
            Log.v(buildTag(msg, null), data);
    }

    public static final void verboseWithThrowable(String msg, String data,
                                                  Throwable tr) {
        if (settings.isLevelEnabled(VERBOSE)) Log.v(buildTag(msg, null), data,
                tr);
    }

    public static final void warn(String msg, String data) {
        if (settings.isLevelEnabled(WARN)) Log.w(buildTag(msg, null), data);
    }

    public static final void warnWithThrowable(String msg, String data,
                                               Throwable tr) {
        if (settings.isLevelEnabled(WARN)) Log.w(buildTag(msg, null), data, tr);
    }

    public static final void debugWithObject(String msg, String data,
                                             Object object) {
        if (settings.isLevelEnabled(DEBUG))
            Log.d(buildTag(msg, object), data);
    }

    public static final void errorWithObject(String msg, String data,
                                             Object object) {
        if (settings.isLevelEnabled(ERROR))
            Log.e(buildTag(msg, object), data);
    }

    public static final void infoWithObject(String msg, String data,
                                            Object object) {
        if (settings.isLevelEnabled(INFO)) Log.i(buildTag(msg, object), data);
    }

    public static final void verboseWithObject(String msg, String data,
                                               Object object) {
        if (settings.isLevelEnabled(VERBOSE))
            Log.v(buildTag(msg, object), data);
    }

    public static final void warnWithObject(String msg, String data,
                                            Object object) {
        if (settings.isLevelEnabled(WARN))
            Log.w(buildTag(msg, object), data);
    }

    /**
     * Starts from a decoded prefix. When object is non-null, it appends the object's runtime class
     * name, a decoded separator and the name of the method in frame 2 of a fresh Exception's
     * stack. Frame 0 is buildTag and frame 1 the public Logger2 method, so frame 2 is its caller.
     * msg comes last. Example: debugWithObject("Net", text, this) called from
     * MainActivity.onCreate gives prefix + "…MainActivity" + separator + "onCreate" + separator +
     * "Net".
     */
    private static final String buildTag(String msg, Object object) {
        String data = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Any exception here, such as a stack shorter than three frames, is swallowed, and the tag
        // built so far is returned, possibly without msg.
        try {
            if (object != null) {
                data += object.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                data += new Exception().getStackTrace()[2].getMethodName() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            data += msg;
        } catch (Exception e) {
        }

        return data;
    }
}
