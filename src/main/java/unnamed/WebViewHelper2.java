/*
 * Configures Android WebViews, prepares and classifies URLs before they load, and runs JavaScript
 * in a page. setupWebView and configureWebView apply two different settings profiles.
 * configureWebView also adds the view to liveWebViews, a static list of weak references guarded by
 * the class lock, which setBlockNetworkImageForAll walks later. The other helpers are stateless.
 * They build URLs or scripts from decoded strings and either pass them to the WebView or report
 * how a URL should be handled.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView配置和WebViewClient的辅助类
 */
public class WebViewHelper2 {

    /**
     * Callback pair used only by the WebViewClient that setupWebView installs; configureWebView
     * installs no client, so a listener is never called for views set up that way.
     */
    public interface PageListener {

        /**
         * Return true to consume the navigation; false lets the WebViewClient default decide,
         * which loads the URL in the same view.
         */
        boolean shouldOverrideUrl(WebView webView, String url);

        /**
         * Called from onPageFinished before the base implementation runs.
         */
        void onPageLoaded(WebView webView, String url);
    }


    /**
     * Fallback URL that encodeUrl returns when URL encoding throws.
     */
    public static final String defaultUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null until the first registerWebView call. It holds weak references so that registering a
     * view does not keep it alive, and it is read or changed only while holding the WebViewHelper2
     * class lock.
     */
    private static ArrayList<WeakReference<DWebView>> liveWebViews;

    /**
     * Compiles the decoded regex on every call and uses matches(), so the whole trimmed URL must
     * fit the pattern, not just a part of it; a null url throws.
     */
    public static boolean matchesPattern(String url) {
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        return Pattern.compile(regex.trim()).matcher(url.trim()).matches();
    }

    /**
     * A null URL counts as a match, so callers treat it as handled; otherwise true when the URL
     * starts with any of four decoded prefixes.
     */
    private static boolean isNonHttpUrl(String url) {
        if (url == null) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * url must be non-null because the first check dereferences it. A false result lets the
     * WebView load the URL itself; true means it was either handed to another activity or
     * deliberately dropped.
     */
    public static boolean handleUrlScheme(Context context, String url) {

        Intent intent;
        // URLs with one of these two prefixes are sent to an activity only when they also end with
        // the decoded suffix; any other URL in this group returns false and stays in the WebView.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 对一些特殊的url处理
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A failed startActivity, for example when no activity matches the intent, returns
                // false here so the WebView still gets the URL.
                try {
                    intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception ignore) {
                    return false;
                }
            }

            return false;
        }
        // These URLs are reported as handled without starting anything.
        if (isNonHttpUrl(url)) {
            return true;
        }
        // Every remaining URL is sent to an activity through the decoded intent action.
        try {
            intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Exception ignore) {
            // Both outcomes report the URL as handled, so the WebView never loads it itself.
            return true;
        }
    }

    public static String normalizeUrl(@NonNull String url) {
        // A URL with this prefix first gets a decoded string put in front of it; the pattern check
        // then runs on the longer result.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }

        // A URL that fails the pattern is not returned as is but wrapped by encodeUrl.
        if (matchesPattern(url)) {
            return url;
        } else {
            return encodeUrl(url);
        }
    }

    public static String encodeUrl(@NonNull String url) {
        try {
            // URLEncoder percent-encodes the whole URL before it is appended to a decoded base, so
            // "a b/c" becomes "a+b%2Fc" and the original URL travels as one parameter value.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException ignored) {
            ignored.printStackTrace();
        }
        return defaultUrl;
    }


    /**
     * Sends data as the body of a POST request, wrapped in an envelope whose first two decoded
     * keys are set to 0.
     */
    public static void postJsonToUrl(WebView view, String url, JSONObject data) {

        JSONObject object = new JSONObject();
        try {
            // If a put throws, the error is only printed and whatever the object holds by then is
            // still posted.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is the JSON text encoded as UTF-8 bytes, which postUrl sends unchanged.
        byte[] byteData = object.toString().getBytes(StandardCharsets.UTF_8);
        view.postUrl(url, byteData);
        // The same URL and body are also passed to the analytics helper after the real request has
        // been started.
        SensorsDataAutoTrackHelper.postUrl2(view, url, byteData);
    }

    /**
     * Profile for views that take a PageListener. Compared with configureWebView it turns off
     * file, database and geolocation access, never registers the view in liveWebViews, and
     * installs a WebViewClient that forwards events to the listener.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(DWebView webView, boolean enableDebug, PageListener pageListener) {
        if (webView == null) {
            return;
        }

        // Turns off the over-scroll glow and bounce at the edges of the content.
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This flag is static, so it changes debugging for every WebView in the process, not
            // just this one.
            WebView.setWebContentsDebuggingEnabled(enableDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        // If there are no settings, the method returns with only the chrome client set and no
        // WebViewClient installed.
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }

        // We always need javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);

        // We always need cache support so that web page can load faster
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        // 支持放大缩小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // 禁用文件访问
        settings.setAllowFileAccess(false);

        // 加载图片模式
        settings.setLoadsImagesAutomatically(true);

        // 是否可以使用缓存以及如何使用缓存，如果设置成LOAD_NO_CACHE，则表示不使用缓存，只从网络获取；如果设置成LOAD_CACHE_ONLY，则表示只使用缓存，不从网络获取。
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 支持多窗口
        settings.setSupportMultipleWindows(false);

        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);

        // Compatibility mode lets some insecure subresources load on an HTTPS page instead of
        // blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJsInterfaces(webView);

        // Reads the user-agent string only after the settings above have been applied and passes
        // it to DeviceInfo.
        DeviceInfo.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The listener is asked first and can consume the navigation; otherwise the base
                // class decides.
                if (pageListener != null && pageListener.shouldOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageListener != null) {
                    pageListener.onPageLoaded(view, url);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Profile for views that are registered for later image blocking. It enables file access, a
     * database stored in a private app directory, and geolocation, and it binds the view to
     * analytics; it sets no WebViewClient.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void configureWebView(Context context, DWebView webView, boolean enableDebug) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(enableDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }

        // We always need javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // We always need cache support so that web page can load faster
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        // 支持放大缩小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // 支持文件访问
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // 加载图片模式
        settings.setLoadsImagesAutomatically(true);

        // 是否可以使用缓存以及如何使用缓存，如果设置成LOAD_NO_CACHE，则表示不使用缓存，只从网络获取；如果设置成LOAD_CACHE_ONLY，则表示只使用缓存，不从网络获取。
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 支持多窗口
        settings.setSupportMultipleWindows(false);

        // 数据库相关设置
        settings.setDatabaseEnabled(true);
        // getDir creates the named directory if needed, with MODE_PRIVATE, and the database path
        // points there.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);

        // Registered before the remaining settings, so a later early failure would still leave the
        // view listed.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);

        SensorsAnalytics.bindWebView(webView);

        DeviceInfo.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Does something only below API 17; from that level on the method returns without removing
     * anything.
     */
    public static void removeJsInterfaces(WebView webView) {
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The list is created lazily inside the lock, so concurrent first calls cannot build two
     * lists.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper2.class) {
            if (liveWebViews == null) {
                liveWebViews = new ArrayList<>();
            }

            // Cleared references are collected first and removed after the loop, because removing
            // entries inside a for-each loop would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> nullWebViewReferences = new ArrayList<>();
            for (WeakReference<DWebView> reference : liveWebViews) {
                if (reference == null) {
                    nullWebViewReferences.add(reference);
                } else if (reference.get() == null) {
                    nullWebViewReferences.add(reference);
                } else if (reference.get() == webView) {
                    // registered already.
                    return;
                }
            }

            // remove null references. (destroyed)
            liveWebViews.removeAll(nullWebViewReferences);

            // register the webview object.
            liveWebViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 在所有没销毁的webView实例中修改是否显示图片
     *
     * @param blockNetworkImage true 不显示网络图片； false 显示网络图片
     */
    public static void setBlockNetworkImageForAll(boolean blockNetworkImage) {
        // Takes the same lock as registerWebView, so the loop never runs while a registration is
        // changing the list.
        synchronized (WebViewHelper2.class) {
            if (liveWebViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> nullWebViewReferences = new ArrayList<>();
            WebSettings settings;
            for (WeakReference<DWebView> reference : liveWebViews) {
                if (reference == null) {
                    nullWebViewReferences.add(reference);
                    continue;
                }
                DWebView webView = reference.get();
                if (webView == null) {
                    nullWebViewReferences.add(reference);
                    continue;
                }
                settings = webView.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(blockNetworkImage);
                }
            }
            // Pruning happens here as well, so dead entries do not build up even when nothing new
            // is registered.
            liveWebViews.removeAll(nullWebViewReferences);
        }
    }

    /**
     * Detaches the view from its parent before destroying it, so the parent no longer holds a view
     * that cannot be used afterward; destroy comes last because the WebView may not be used after
     * it.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void evaluateJs(BaseWebView webView, String js) {
        try {
            // Null, empty and whitespace-only scripts are skipped; an exception thrown by the call
            // is printed, not passed to the caller.
            if (webView != null && js != null && !TextUtils.isEmpty(js.trim())) {
                webView.evaluateJavascript(js);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * webView must be non-null. Returns false when there is no history, so the caller can handle
     * the back press itself.
     */
    public static boolean goBackIfPossible(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Null is treated as no match; otherwise true if either decoded substring appears anywhere in
     * the URL.
     */
    public static boolean containsKeyword(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Runs one of two decoded scripts, chosen by visible.
     */
    public static void evaluateToggleScript(DWebView webView, boolean visible) {
        String script;
        if (visible) {
            script = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            script = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        runJavascript(webView, script);
    }

    /**
     * Like other WebView methods, these calls are expected on the thread that owns the view.
     */
    private static void runJavascript(DWebView webView, String js) {
        // From API 19 the script runs through evaluateJavascript with a null callback, so its
        // result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + js, null);
        } else {
            // Before API 19 the script is run by loading a URL made of a decoded prefix plus the
            // script, and that load is also reported to analytics.
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + js;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * Each of these three helpers runs one fixed decoded script through runJavascript.
     */
    public static void runBridgeScript(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void runInitScript(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runPageScript(DWebView webView) {
        runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
