/*
 * Builds a debug-menu page of rows: package name, version, channel, device id, OAID and Android
 * ID. Each value is read once, when the page is built. Tapping a row that has a value copies that
 * value to the clipboard and confirms with a toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.AppCore;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;

/**
 * 调试菜单：应用与设备信息，点击一行复制其内容
 */
public class InformationDisplay {

    public static DebugModel getDebugModel(Activity activity) {
        return createDebugModel(activity);
    }

    public static DebugModel createDebugModel(Activity activity) {
        Context app = activity.getApplicationContext();
        // When AppCore has no store, the OAID row is given null, so it shows "null" and cannot be
        // clicked.
        AppCore.Store store = AppCore.getStore();
        // The version row reads as the name followed by the code in brackets, for example "1.2.0
        // (12)".
        return DebugModel.newDebugModel(app, "应用信息")
                .appendItem(infoItem("包名", app.getPackageName()))
                .appendItem(infoItem("版本", DeviceInfo.getVersionName(app) + " (" + DeviceInfo.getVersionCode(app) + ")"))
                .appendItem(infoItem("渠道", AppCore.getChannel()))
                .appendItem(infoItem("设备ID", AppCore.getDeviceId(app)))
                .appendItem(infoItem("OAID", store == null ? null : store.getOaid()))
                .appendItem(infoItem("Android ID", DeviceInfo.getAndroidId(app)));
    }

    private static DebugModelItem infoItem(final String name, final String value) {
        return new DebugModelItemButtonFac().createButton(new DebugModelItemButtonFac.DebugModelItemButton.ISettingButton() {
            @Override
            public void onClick(Context context) {
                DeviceUtils.copyToClipboard(context, value == null ? "" : value);
                Toast.makeText(context, "已复制" + name, Toast.LENGTH_SHORT).show();
            }

            @Override
            public String showTitle() {
                // A missing value prints as the word null, for example "OAID: null", because
                // string concatenation writes a null reference that way.
                return name + ": " + value;
            }

            @Override
            public boolean canClick() {
                // A null or empty value turns the row off; any value with text, even whitespace,
                // leaves it clickable.
                return value != null && !value.isEmpty();
            }
        });
    }
}
