/*
 * Builds a debug-menu page with one text field. Entering a web address or deeplink opens it with
 * ACTION_VIEW, which shows where an ad's click would lead. The field remembers the last entry for
 * as long as this object lives.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试菜单：按广告的落地页 / deeplink 地址跳转，检查广告点击后的跳转
 */
public class DebugCreateJumpAd {
    /**
     * Holds the last trimmed address, offered as the field's default when it is shown again. It
     * lives only in this instance and is not written to storage.
     */
    private String lastUrl = "";

    public DebugModel getDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity.getApplicationContext(), "广告跳转")
                .appendItem(new DebugModelItemEditFac().createEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return lastUrl;
                    }

                    @Override
                    public void onChangeValue(Context context, String value) {
                        // An empty entry changes nothing: lastUrl keeps its old value and nothing
                        // is opened.
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        lastUrl = value.trim();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lastUrl));
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // resolveActivity returns null when no installed app handles the URI.
                        // Checking first shows a toast instead of letting startActivity throw
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            Toast.makeText(context, "没有可打开该地址的页面", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public String showTitle() {
                        return "广告落地页 / deeplink";
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }));
    }
}
