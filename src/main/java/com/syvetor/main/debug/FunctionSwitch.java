/*
 * Builds a debug-menu page with one switch for the SDK log. The choice is stored in the private
 * preferences file debug_function_switch under sdk_log, so the switch shows it again the next time
 * the menu opens.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppCore;
import unnamed.Logger;

/**
 * 调试菜单：功能开关（开关状态保存，下次打开菜单保持）
 */
public class FunctionSwitch {
    private static final String PREFS = "debug_function_switch";
    private static final String KEY_LOG = "sdk_log";

    /**
     * Always goes through the application context, so callers may pass any Context and still reach
     * the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static DebugModel getDebugModel() {
        final Context app = AppCore.getApplication();
        return DebugModel.newDebugModel(app, "功能开关")
                .appendItem(new DebugModelItemSwitchFac().createSwitch(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        // Until the switch has been used, the key is missing and the switch shows
                        // whatever Logger currently reports.
                        return prefs(app).getBoolean(KEY_LOG, Logger.isLogEnabled());
                    }

                    @Override
                    public void onChangeValue(Context context, boolean on) {
                        // The value is saved with apply(), which writes to disk in the background,
                        // and is then pushed to Logger at once. In this code, the stored value
                        // only feeds the switch's display; Logger itself changes only when the
                        // switch is toggled.
                        prefs(context).edit().putBoolean(KEY_LOG, on).apply();
                        Logger.setLogEnabled(on);
                    }

                    @Override
                    public String showTitle() {
                        return "SDK日志";
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }));
    }
}
