/*
 * Exposes native calls to the page through DSBridge. Each @JavascriptInterface method hands the
 * page's argument to WebBridgeApi and answers either by returning a value or later through the
 * CompletionHandler. The host comes from the inherited getListener and may be null, and
 * hostContext falls back to the inherited context when there is no host activity. Calls that touch
 * views or the host are posted to the UI thread through runOnHost, because bridge calls can arrive
 * off the main thread. Those calls include the loading dialog, closing and reloading, and they are
 * dropped when there is no host activity.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;

import org.json.JSONObject;

import unnamed.PageHost;
import unnamed.WebBridgeApi;
import unnamed.WebViewHolder;
import wendu.dsbridge.CompletionHandler;

/**
 * The app's JS bridge of a web page: the handlers a page calls by name through DSBridge, each doing its work
 * through WebBridgeApi and answering the page (by its return value, or through the CompletionHandler).
 */
public class YGSdkWebBridge extends WebViewHolder {
    /**
     * The bridge's own loading dialog, kept between showLoading and hideLoading and separate from
     * the activity's loadingDialog.
     */
    private LoadingV2Dialog loading;

    public YGSdkWebBridge(Context context, WebView webView, PageHost host) {
        super(context, webView, host);
    }

    /**
     * Prefers the host's activity, since dialogs need an activity context; with no host, or a host
     * without an activity, it returns the context given to the constructor.
     */
    private Context hostContext() {
        PageHost host = getListener();
        Activity activity = host != null ? host.getActivity() : null;
        return activity != null ? activity : context;
    }

    @JavascriptInterface
    public boolean putValue(JSONObject arg) {
        return WebBridgeApi.isDataValid(arg);
    }

    @JavascriptInterface
    public String getValue(JSONObject arg) {
        return WebBridgeApi.getAppInfo(arg);
    }

    @JavascriptInterface
    public void removeValue(JSONObject arg) {
        WebBridgeApi.saveData(arg);
    }

    @JavascriptInterface
    public void showToast(JSONObject arg) {
        WebBridgeApi.showToast(arg);
    }

    @JavascriptInterface
    public String getNetworkType(Object arg) {
        return WebBridgeApi.getNetworkType();
    }

    @JavascriptInterface
    public void openRoute(JSONObject arg, final CompletionHandler<String> handler) {
        // The page gets the string "true" when the route is reached and "false" when it is lost;
        // only these two NavCallback events answer the page.
        WebBridgeApi.openRoute(arg, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                handler.complete(String.valueOf(true));
            }

            @Override
            public void onLost(Postcard postcard) {
                handler.complete(String.valueOf(false));
            }
        });
    }

    @JavascriptInterface
    public void login(Object arg, CompletionHandler<String> handler) {
        // Uses hostContext so the login page is opened from the activity when there is one.
        WebBridgeApi.openLoginPage(hostContext(), handler);
    }

    @JavascriptInterface
    public void downloadFile(JSONObject arg, CompletionHandler<String> handler) {
        WebBridgeApi.downloadFile(arg, handler);
    }

    @JavascriptInterface
    public void checkFilesExist(JSONObject arg, CompletionHandler<String> handler) {
        WebBridgeApi.checkFilesExist(arg, handler);
    }

    @JavascriptInterface
    public void installApk(JSONObject arg) {
        WebBridgeApi.installApk(arg);
    }

    @JavascriptInterface
    public void checkAppInstalled(JSONObject arg, CompletionHandler<String> handler) {
        WebBridgeApi.checkAppInstalled(hostContext(), arg, handler);
    }

    @JavascriptInterface
    public boolean canOpenApp(JSONObject arg) {
        return WebBridgeApi.canOpenApp(arg);
    }

    @JavascriptInterface
    public String getUserInfo(Object arg) {
        return WebBridgeApi.getUserInfoJson();
    }

    @JavascriptInterface
    public String encodeParams(JSONObject arg) {
        return WebBridgeApi.encodeParams(arg);
    }

    @JavascriptInterface
    public void vibrate(JSONObject arg) {
        WebBridgeApi.vibrate(arg);
    }

    @JavascriptInterface
    public double getNotchHeight(Object arg) {
        PageHost host = getListener();
        // Returns 0 when there is no host.
        return host == null ? 0 : WebBridgeApi.getScreenBrightness(host.getActivity());
    }

    @JavascriptInterface
    public void showLoading(JSONObject arg) {
        // Runs on the UI thread; the returned dialog replaces the stored one, so hideLoading
        // dismisses the latest.
        runOnHost(() -> loading = WebBridgeApi.showLoading(hostContext(), loading, arg));
    }

    @JavascriptInterface
    public void hideLoading(Object arg) {
        // Dismisses the dialog that showLoading stored; if none was shown, null is what gets
        // passed on to WebBridgeApi.
        runOnHost(() -> WebBridgeApi.dismissLoading(loading));
    }

    @JavascriptInterface
    public void closePage(Object arg) {
        PageHost host = getListener();
        if (host != null) {
            // The host is checked before posting; runOnHost checks it again and also needs an
            // activity.
            runOnHost(host::close);
        }
    }

    @JavascriptInterface
    public void reload(Object arg) {
        PageHost host = getListener();
        if (host != null) {
            runOnHost(host::reload);
        }
    }

    /**
     * When there is no host or its activity is null, nothing runs and the page's call is silently
     * dropped.
     */
    private void runOnHost(Runnable action) {
        PageHost host = getListener();
        Activity activity = host != null ? host.getActivity() : null;
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }
}
