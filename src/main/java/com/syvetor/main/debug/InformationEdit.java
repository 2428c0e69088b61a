/*
 * Keeps one editable debug value in the private preferences file debug_information_edit under
 * debug_value and shows it as a text field on a debug-menu page. Other code reads the saved string
 * through getDebugValue.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppCore;

/**
 * 调试菜单：可编辑的调试数值（调试模式下上报时代替真实数值）
 */
public class InformationEdit {
    private static final String PREFS = "debug_information_edit";
    private static final String KEY_VALUE = "debug_value";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Reads through AppCore's Application, so no Activity is needed. Before AppCore holds one, and
     * whenever nothing is saved, it returns null.
     */
    public static String getDebugValue() {
        Context context = AppCore.getApplication();
        return context == null ? null : prefs(context).getString(KEY_VALUE, null);
    }

    public static DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity.getApplicationContext(), "调试数值").appendItem(createEditItem(activity));
    }

    /**
     * Both createItem and getDebugModel delegate to createEditItem, so the field behaves the same
     * on its own or inside this page.
     */
    public static DebugModelItem createItem(Activity activity) {
        return createEditItem(activity);
    }

    public static DebugModelItem createEditItem(final Activity activity) {
        return new DebugModelItemEditFac().createEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // The field shows an empty string when nothing is saved, while getDebugValue
                // returns null in that same case.
                return prefs(activity).getString(KEY_VALUE, "");
            }

            @Override
            public void onChangeValue(Context context, String value) {
                // An empty entry is saved too. After that, getDebugValue returns an empty string
                // rather than null.
                prefs(context).edit().putString(KEY_VALUE, value).apply();
                Toast.makeText(context, "已保存", Toast.LENGTH_SHORT).show();
            }

            @Override
            public String showTitle() {
                return "调试数值";
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
    }
}
