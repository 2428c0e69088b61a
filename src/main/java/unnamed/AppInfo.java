/*
 * Holds the Application handed over by AppCore.attach in a volatile field and falls back to
 * Utils.getApp while none is set, so callers get a context even before attach. Debuggability is
 * read from the manifest flag, while isDebug reads the separate DebugSwitch.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/**
 * 应用自身：AppCore.attach 交来的 Application（之前则取当前进程的 Application），是否可调试。
 */
public class AppInfo {
    private static volatile Application application;

    private AppInfo() {
    }

    static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        // Copied to a local so the null check and the return use a single read of the volatile
        // field.
        Application app = application;
        return app != null ? app : Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    /** 应用是否以可调试方式构建（android:debuggable）。 */
    public static boolean isDebuggable() {
        Context context = getContext();
        // Tests the FLAG_DEBUGGABLE bit from the built manifest, independent of DebugSwitch.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return DebugSwitch.isEnabled();
    }
}
