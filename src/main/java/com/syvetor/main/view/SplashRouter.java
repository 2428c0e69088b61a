/*
 * Reports the splash as showing only when the top activity, as ActivityUtils sees it, is a
 * SplashScreen. The foreground and background hooks do nothing.
 */
package com.syvetor.main.view;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

/**
 * The app's splash route for ComponentManager: whether the splash is on screen. The hot-start splash
 * itself is opened by ActivityLifecycleMonitor through its route; the foreground/background hooks
 * have nothing further to tell in this app.
 */
public class SplashRouter implements ComponentManager.ISplashRouter {

    @Override
    public boolean isSplashShowing() {
        // A SplashScreen lying under another activity counts as not showing. A null top activity
        // also gives false, because instanceof is false for null.
        return ActivityUtils.getTopActivity() instanceof SplashScreen;
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }
}
