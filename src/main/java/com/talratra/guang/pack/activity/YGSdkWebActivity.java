/*
 * Hosts a web page for the bridge. onCreate builds a frame with the DWebView filling it, an ad
 * group at the top, a banner container at the bottom and a full-size progress bar over everything.
 * It then sets up the web view, registers the bridge and loads the URL extra if one is given. As
 * PageHost it lets the page, through YGSdkWebBridge, show or hide the loading screen and dialog,
 * reload or close, and switch several behaviours on or off. Those switches are plain fields read
 * later by onResume, onPause, onBackPressed, onLoggedIn and pullToRefresh.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.talratra.guang.R;

import unnamed.PageHost;
import unnamed.StringDecoder;
import unnamed.WebBridgeApi;
import unnamed.WebViewHelper2;
import wendu.dsbridge.DWebView;

/**
 * The app's web page screen: a DWebView set up by WebViewHelper2 with the app's JS bridge (YGSdkWebBridge)
 * registered, opening the page given in the intent.
 */
public class YGSdkWebActivity extends AppCompatActivity implements PageHost {
    /** The page's URL, under the key WebPageJumpHandler writes it with. */
    public static final String EXTRA_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private DWebView webView;
    private ProgressBar loadingPage;
    private FrameLayout nativeAdGroup;
    private FrameLayout bannerContainer;
    private LoadingV2Dialog loadingDialog;
    private YGSdkWebBridge bridge;
    /**
     * True by default, so back steps through the page's own history until the page turns this off.
     */
    private boolean backThroughPage = true;
    /**
     * When true, onResume and onPause call the page's window.onPageResume and window.onPagePause,
     * if the page defines them.
     */
    private boolean pageLifecycle;
    /**
     * Read only by onLoggedIn; false until the page enables it.
     */
    private boolean reloadWhenLogin;
    /**
     * Off by default, so pullToRefresh does nothing until the page enables it.
     */
    private boolean pullToRefresh;
    /**
     * Stored for getTipStatus; nothing in this class acts on it.
     */
    private int tipStatus;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, YGSdkWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Only a non-activity context needs NEW_TASK; started from an activity, the page joins the
        // caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(getResources().getColor(R.color.webupd_web_background));
        webView = new DWebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeAdGroup = new FrameLayout(this);
        root.addView(nativeAdGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerContainer = new FrameLayout(this);
        // Added after the web view, so the banner draws over the bottom of the page.
        root.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        loadingPage = new ProgressBar(this);
        loadingPage.setBackgroundColor(getResources().getColor(R.color.webupd_loading_background));
        // Added last, so the progress bar covers everything until hideLoadingPage hides it.
        root.addView(loadingPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        WebViewHelper2.setupWebView(webView, false, new WebViewHelper2.PageListener() {
            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // A URL starting with http stays in the web view without calling handleUrlScheme.
                // Any other scheme goes to handleUrlScheme, and the load is cancelled only when
                // that returns true.
                return !url.startsWith("http") && WebViewHelper2.handleUrlScheme(YGSdkWebActivity.this, url);
            }

            @Override
            public void onPageLoaded(WebView view, String url) {
                // Every finished load, reloads included, hides the progress bar.
                hideLoadingPage();
            }
        });
        WebViewHelper2.registerWebView(webView);
        bridge = new YGSdkWebBridge(this, webView, this);
        // Registered under the null namespace, the same one onDestroy removes.
        webView.addJavascriptObject(bridge, null);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // With a null or empty extra nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            showLoadingPage();
            webView.loadUrl(url);
        }
    }

    public DWebView getWebView() {
        return webView;
    }

    public YGSdkWebBridge getBridge() {
        return bridge;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageLifecycle) {
            // The && guard makes the call a no-op on pages that don't define the function.
            webView.evaluateJavascript("window.onPageResume&&window.onPageResume()");
        }
    }

    @Override
    protected void onPause() {
        if (pageLifecycle) {
            // Called before super.onPause so the page is told while the activity is still resumed.
            webView.evaluateJavascript("window.onPagePause&&window.onPagePause()");
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the page only when the page allows it and goBackIfPossible reports it
        // went back; otherwise the activity's default back closes it.
        if (backThroughPage && WebViewHelper2.goBackIfPossible(webView)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, then the bridge is released and removed from the web
        // view, and only then does WebViewHelper2 destroy the web view.
        hideLoadingDialog();
        if (bridge != null) {
            bridge.release();
        }
        webView.removeJavascriptObject(null);
        WebViewHelper2.destroyWebView(webView);
        super.onDestroy();
    }

    /** Called when the user has logged in, so a page that asked for it shows the logged-in state. */
    public void onLoggedIn() {
        // Only pages that called enableReloadWhenLogin(true) are reloaded.
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoadingPage() {
        loadingPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingPage() {
        loadingPage.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        // The previous dialog is passed in and the returned one is kept, both for the next call
        // and for hideLoadingDialog.
        loadingDialog = WebBridgeApi.showLoading(this, loadingDialog, null);
    }

    @Override
    public void hideLoadingDialog() {
        WebBridgeApi.dismissLoading(loadingDialog);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        pullToRefresh = enable;
    }

    @Override
    public void pullToRefresh() {
        // Ignored unless enabled. When it runs, the progress bar shows until the reloaded page
        // finishes or onRefreshComplete hides it.
        if (pullToRefresh) {
            showLoadingPage();
            reload();
        }
    }

    @Override
    public void onRefreshComplete() {
        hideLoadingPage();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        backThroughPage = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        pageLifecycle = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateTipStatus(int status) {
        tipStatus = status;
    }

    public int getTipStatus() {
        return tipStatus;
    }
}
