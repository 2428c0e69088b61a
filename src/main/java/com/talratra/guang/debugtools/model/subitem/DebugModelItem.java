/*
 * The base of all debug items. It holds the setting that subclasses read in createView, so the
 * setting must be set before the view is created.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * 调试页中的一项，由其设置决定标题与行为，自己生成显示的 View
 */
public abstract class DebugModelItem<T extends IDebugModelItemSetting> {

    protected T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }

    public abstract View createView(Context context);
}
