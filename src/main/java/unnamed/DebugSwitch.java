/*
 * All three methods return the same AppInfo.isDebuggable() result; they are aliases, so callers
 * may use any of the names.
 */
package unnamed;

/**
 * 调试开关：应用以可调试方式构建时打开（日志、测试设备、调试菜单）。
 */
public class DebugSwitch {

    private DebugSwitch() {
    }

    public static boolean isEnabled() {
        return AppInfo.isDebuggable();
    }

    public static boolean isDebug() {
        return isEnabled();
    }

    public static boolean isDebugEnabled() {
        return isEnabled();
    }
}
