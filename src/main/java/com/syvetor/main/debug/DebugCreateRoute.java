/*
 * Builds a debug-menu page whose single text field takes an ARouter path and navigates to it. The
 * last path is kept in this instance as the field's default.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试菜单：输入路由地址并跳转
 */
public class DebugCreateRoute {
    private String lastPath = "";

    public DebugModel getDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity.getApplicationContext(), "路由跳转")
                .appendItem(new DebugModelItemEditFac().createEdit(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return lastPath;
                    }

                    @Override
                    public void onChangeValue(Context context, String value) {
                        // Empty input is ignored. Other input is trimmed before it is stored and
                        // used, so " /a/b " is routed as "/a/b".
                        if (TextUtils.isEmpty(value)) {
                            return;
                        }
                        lastPath = value.trim();
                        // The callback's Context is passed to ARouter. Whatever happens for a path
                        // with no route is decided inside ARouter, not here.
                        ARouter.getInstance().build(lastPath).navigation(context);
                    }

                    @Override
                    public String showTitle() {
                        return "路由地址";
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                }));
    }
}
