/*
 * Looks up the Activity that AppCore reports as topmost and returns its android.R.id.content view,
 * where ads get attached; returns null when no Activity is on top.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 展示广告时用的当前界面的内容容器（百度的开屏、横幅、模板广告展示在这里）。
 */
public final class AdContainerHolder {

    private AdContainerHolder() {
    }

    /** 最上层 Activity 的内容区（android.R.id.content），没有 Activity 时为 null。 */
    public static ViewGroup getContainer() {
        Activity activity = AppCore.getTopActivity();
        if (activity == null) {
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }
}
