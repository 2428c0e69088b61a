/*
 * Builds a page container lazily. The constructors inflate nothing, so initWebView must run before
 * the web view, the bridge or the getters are usable; each further call inflates the layout into
 * this view again. Setup goes in order: inflate, configure settings, attach the bridge, let
 * initView install the client, then load the address. release undoes this and leaves the lifecycle
 * forwarders as no-ops.
 */
package com.syvetor.web.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.syvetor.basis.R;
import com.syvetor.web.WebBridge;

import unnamed.WebViewConfig;

/**
 * A page holder: a BaseWebView with the page's bridge ({@link #getWebBridge()}) in a content
 * layout, and an overlay container (hidden until a subclass uses it).
 */
public class QuanWebView extends FrameLayout {
    protected ViewGroup contentLayout;
    protected BaseWebView webView;
    private WebBridge webBridge;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWebView(WebViewConfig config) {
        LayoutInflater.from(getContext()).inflate(R.layout.quan_web_view, this, true);
        contentLayout = findViewById(R.id.quan_content_layout);
        webView = findViewById(R.id.quan_web_view_wv);
        WebSettings settings = webView.getSettings();
        // A null config still turns JavaScript on; only a config that says otherwise turns it off.
        settings.setJavaScriptEnabled(config == null || config.isJavaScriptEnabled());
        settings.setDomStorageEnabled(true);
        // The bridge is attached before any loadUrl, so its JavaScript name already exists for the
        // first page this view loads.
        webBridge = new WebBridge(webView);
        // Runs after the web view and bridge exist, so a subclass override can use both.
        initView();
        // A null config or an empty address skips loading and leaves a blank page.
        if (config != null && !TextUtils.isEmpty(config.getUrl())) {
            webView.loadUrl(config.getUrl());
        }
    }

    protected void initView() {
        webView.setWebViewClient(new WebViewClient());
    }

    public WebView getWebView() {
        return webView;
    }

    public WebBridge getWebBridge() {
        return webBridge;
    }

    public void onResume() {
        if (webView != null) webView.onResume();
    }

    public void onPause() {
        if (webView != null) webView.onPause();
    }

    public void release() {
        if (webView != null) {
            // The JavaScript name is removed and loading is stopped first. The content layout
            // holding the web view is then taken out of this container before the view is
            // destroyed.
            if (webBridge != null) webView.removeJavascriptInterface(WebBridge.JS_NAME);
            webView.stopLoading();
            removeView(contentLayout);
            webView.destroy();
            // Nulling the view makes a second release, onResume and onPause do nothing, and makes
            // getWebView return null.
            webView = null;
        }
    }
}
