/*
 * Eager singleton with two stateless checks: one forwards to
 * EnvironmentChecker.isOutsideExcludedList, and the other compares the SDK level with Android 10.
 */
package unnamed;

import android.os.Build;

/**
 * 登录前的环境检查
 */
public final class EnvironmentChecker2 {
    public static final EnvironmentChecker2 INSTANCE = new EnvironmentChecker2();

    private EnvironmentChecker2() {
    }

    /**
     * 默认渠道检查：当前渠道不在排除列表内即通过，登录结果可直接使用；否则先取子渠道
     */
    public boolean isDefaultCheckPassed() {
        return EnvironmentChecker.isOutsideExcludedList();
    }

    /**
     * Android 10 以前可直接读设备标识，无需等待 OAID，登录不必挂起
     */
    public boolean isCheckSkipped() {
        // True below API 29 (Q): API 28 returns true, and API 29 or above returns false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
