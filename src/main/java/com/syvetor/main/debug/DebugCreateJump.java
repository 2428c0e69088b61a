/*
 * Builds a debug-menu page with one button for each activity the app's package declares. Tapping a
 * button starts that activity by its explicit package and class name.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * 调试菜单：跳转到应用内的各个页面
 */
public class DebugCreateJump {

    /**
     * Reads the app's own PackageInfo with GET_ACTIVITIES. If the lookup throws, or the package
     * lists no activities, the page comes back with no items.
     */
    public DebugModel getDebugModel(Activity activity) {
        Context app = activity.getApplicationContext();
        DebugModel model = DebugModel.newDebugModel(app, "页面跳转");
        ActivityInfo[] activities = null;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            activities = info.activities;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (activities == null) {
            return model;
        }
        for (final ActivityInfo activityInfo : activities) {
            model.appendItem(new DebugModelItemButtonFac().createButton(new DebugModelItemButtonFac.DebugModelItemButton.ISettingButton() {
                @Override
                public void onClick(Context context) {
                    Intent intent = new Intent();
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    // Starting an activity from a Context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                @Override
                public String showTitle() {
                    // The title is the simple class name. For example,
                    // com.syvetor.main.MainActivity becomes MainActivity. A name with no dot is
                    // kept whole, because lastIndexOf returns -1 and substring then starts at 0.
                    return activityInfo.name.substring(activityInfo.name.lastIndexOf('.') + 1);
                }

                @Override
                public boolean canClick() {
                    return true;
                }
            }));
        }
        return model;
    }
}
