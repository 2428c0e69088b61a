/*
 * Static front for Logger. Each method passes its tag and message straight through, so whether
 * anything prints depends only on Logger's switch; info and logInfo, and error and logError,
 * behave identically.
 */
package unnamed;

/**
 * 广告日志：按标签写入 Logger（Logger 的开关决定是否输出）。
 */
public class AdLogger {

    private AdLogger() {
    }

    public static boolean isLogEnabled() {
        return Logger.isLogEnabled();
    }

    public static void debug(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.logWarn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.logError(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Logger.logError(tag, msg);
    }

    /** 记一条只有名字的日志（加载器名等）。 */
    public static void log(String name) {
        // The name serves as both tag and message.
        Logger.logDebug(name, name);
    }

    /** 广告位的一次事件。 */
    public static void logSimple(String placementKey) {
        Logger.logDebug(placementKey, placementKey);
    }

    /** 广告位上某一项的事件。 */
    public static void logItemEvent(String placementKey, Object item) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        Logger.logDebug(placementKey, String.valueOf(item));
    }

    /** 广告位的事件及其原因。 */
    public static void logPositionEvent(String placementKey, Object reason) {
        Logger.logDebug(placementKey, String.valueOf(reason));
    }

    /** 广告位当前加载器的事件。 */
    public static void logLoaderEvent(String placementKey, Object loader) {
        Logger.logDebug(placementKey, String.valueOf(loader));
    }
}
