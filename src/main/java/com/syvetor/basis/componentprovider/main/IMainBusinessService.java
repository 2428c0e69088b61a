/*
 * Declares the contract between the main screen and the module that owns the main business.
 * MainActivity calls onMainCreate first, forwards each lifecycle step, asks for the main fragment
 * through createMainFragment, and ends with release in onDestroy. The remaining methods are
 * queries and hooks for settings, links and permissions. It extends ARouter's IProvider, which
 * lets a route hand out an instance.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.talratra.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.MainExtension;
import unnamed.MainPageArgs;
import unnamed.PermissionListener;
import unnamed.Settings2;

/**
 * The main business service the main shell (MainActivity) finds by route and drives: it hands out
 * the main fragment and is told of the main screen's life.
 */
public interface IMainBusinessService extends IProvider {

    /**
     * Needed because createMainFragment delivers its fragment through this callback instead of a
     * return value. MainActivity places the fragment in its container when the callback runs.
     */
    interface FragmentCallback {
        void onFragmentCreated(LayoutBaseFragment fragment);
    }

    /**
     * MainActivity calls this from onDestroy, before super.onDestroy.
     */
    void release();

    DebugModel getDebugModel();

    void checkPermission(PermissionListener permissionCallback);

    void onExtraConfig(JSONObject json);

    void applyUserGroupConfig(JSONObject json);

    void onMainStop();

    void onMainStart();

    void enterFullScreen(Activity activity);

    void exitFullScreen(Activity activity);

    void onMainCreate(Activity activity, Bundle bundle);

    /**
     * MainActivity calls this activity-taking hook first and onMainResume right after it. The
     * pause pair is called in the same order.
     */
    void onMainActivityResume(Activity activity);

    void onMainActivityPause(Activity activity);

    void onMainResume();

    void onMainPause();

    boolean isSplashEnabled();

    boolean isAuditMode();

    MainExtension getMainExtension();

    /**
     * MainActivity treats true as handled, and only on false passes the text to its own link
     * chain.
     */
    boolean handleLink(String value);

    boolean isTabBarEnabled();

    void runOnReady(Activity activity, Runnable runnable);

    boolean isFloatEntryEnabled();

    void onFragmentResult(int requestCode, int resultCode, Intent data);

    Boolean getOptionalFlag();

    void resetPendingTask(Activity activity);

    String getCustomTitle();

    Boolean getOptionalSwitch();

    void onMainActivityResult(int requestCode, int resultCode, Intent data);

    void createMainFragment(Activity context, MainPageArgs param, FragmentCallback callback);

    void requestWithCallbacks(Activity activity, Runnable successTask, Runnable failedTask);

    void updateSettings(Settings2 usageStatsConfig);

    boolean isWidgetEnabled();

    boolean isTargetChannel();

    void onActiveChanged(boolean active);

    LayoutBaseFragment createSecondaryFragment(MainPageArgs param);

    void onMainNewIntent(Activity context, Intent intent);
}
