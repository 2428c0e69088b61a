/*
 * Declares what a page container lets its content do: reload or close, show and hide loading
 * states, control pull-to-refresh and lifecycle hooks, and expose its activity and ad view groups.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 容器接口，用于实现容器操作
 */
public interface PageHost {
    void reload();
    void close();
    void showLoadingPage();
    void hideLoadingPage();
    void showLoadingDialog();
    void hideLoadingDialog();
    void enablePullToRefresh(boolean enable);
    void pullToRefresh();
    void onRefreshComplete();
    void enableOnBackPressed(boolean enable);
    void enableOnResumeOnPause(boolean enable);
    void enableReloadWhenLogin(boolean enable);
    ViewGroup getNativeAdGroup();
    ViewGroup getBannerContainer();
    Activity getActivity();
    void updateTipStatus(int status);

}
