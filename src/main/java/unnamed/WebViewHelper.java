/*
 * Static helpers for Android WebViews. They cover a weak-reference registry of WebViews for bulk
 * image blocking, default setup and teardown, marker-based string building, URL routing to
 * external activities, JSON POSTs, and script evaluation with result checks. initWebView applies
 * settings, then calls registerWebView and removeJavascriptInterfaces, so views it configures join
 * the shared viewRefs list that setBlockNetworkImageAll walks. Only the two synchronized methods
 * touch viewRefs, and both prune cleared references as they go. postWebEvent publishes a
 * ServiceException on the default EventBus for subscribers elsewhere. Every method records its
 * start time and, on each exit path, prints the elapsed time with a decoded suffix only when it
 * exceeds the fixed threshold in the comparison.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Wraps code and msg in a ServiceException and posts it on the default EventBus, where
     * registered subscribers receive it. A null msg posts nothing, so subscribers never see an
     * exception without a message.
     */
    public static void postWebEvent(int code, String msg)
    {
        // Start time for the elapsed-time check repeated before each return below; the same
        // pattern appears in every method of the class.
        long lTimeStart = System.currentTimeMillis();
        if (msg == null) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ServiceException exception = new ServiceException(code,msg);
        EventBus.getDefault().post(exception);
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until the first registerWebView call creates it, so setBlockNetworkImageAll does
     * nothing before any registration. Weak references let registered WebViews be garbage
     * collected without unregistering. Cleared and null entries stay in the list until one of the
     * two synchronized methods prunes them.
     */
    private static ArrayList<WeakReference<WebView>> viewRefs;

    //  设置所有已注册的WebView是否阻止网络图片，并清理已失效的弱引用
    public static synchronized void setBlockNetworkImageAll(boolean enable) {
        long lTimeStart = System.currentTimeMillis();
        if (viewRefs != null) {
            // Stale entries are gathered and removed after the loop, because removing from the
            // ArrayList during the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> instantsToRemove = new ArrayList<WeakReference<WebView>>();
            for (WeakReference<WebView> viewRef : viewRefs) {
                if (viewRef == null) {
                    instantsToRemove.add(viewRef);
                    continue;
                }
                // The referent is read once into a local, so the same object is both null-checked
                // and configured even if the reference is cleared meanwhile.
                WebView view = viewRef.get();
                if (view == null) {
                    instantsToRemove.add(viewRef);
                    continue;
                }
                WebSettings settings = view.getSettings();
                if (settings != null) {
                    // Applies to every live registered view at once. Passing true stops network
                    // image loads, and false lets them load again.
                    settings.setBlockNetworkImage(enable);
                }
            }
            // removeAll matches by equals, and a null entry in the removal list also matches null
            // entries in viewRefs, so both kinds of stale entry are dropped.
            viewRefs.removeAll(instantsToRemove);
        }
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    //  注册一个WebView(缓存对象,弱引用方式)
    public static synchronized void registerWebView(WebView wv) {
        long lTimeStart = System.currentTimeMillis();
        if (wv == null) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Lazy creation happens inside the synchronized method, so concurrent first registrations
        // cannot create two lists.
        if (viewRefs == null) {
            viewRefs = new ArrayList<WeakReference<WebView>>();
        }

        ArrayList<WeakReference<WebView>> instantsToRemove = new ArrayList<WeakReference<WebView>>();
        // A single pass both collects stale entries and checks for a duplicate. Identity (==)
        // decides duplication, so the same WebView is never listed twice.
        for (WeakReference<WebView> viewRef : viewRefs) {
            if (viewRef == null) {
                instantsToRemove.add(viewRef);
                continue;
            }
            if (viewRef.get() == null) {
                instantsToRemove.add(viewRef);
                continue;
            }
            // WebView已经注册过
            if (viewRef.get() == wv) {
                long lTimeEnd = System.currentTimeMillis();
                if (lTimeEnd - lTimeStart > 1701078742443L) {
                    System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                // Returning on a duplicate skips the removeAll below, so stale entries found so
                // far stay until a later call prunes them.
                return;
            }
        }

        viewRefs.removeAll(instantsToRemove);
        // New views go to the end, so the list keeps registration order.
        viewRefs.add(new WeakReference<WebView>(wv));

        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    //  初始化WebView使用默认的参数
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView wv, boolean needDebug) {
        long lTimeStart = System.currentTimeMillis();
        // With a null view or context nothing is configured and nothing is registered.
        if (wv == null || context == null) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The application context is used only for the getDir lookup that sets the database path.
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is static and affects every WebView in the process,
            // not only wv.
            WebView.setWebContentsDebuggingEnabled(needDebug);
        }

        // Replaces any chrome client already set on wv with a plain default one.
        wv.setWebChromeClient(new WebChromeClient());

        WebSettings settings = wv.getSettings();
        // A null settings object ends setup here, before registration, so such a view never joins
        // viewRefs.
        if (settings == null) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // set WebView Settings
        //  启用JavaScript
        settings.setJavaScriptEnabled(true);
        //  设置自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //  设置cache应用缓存被启动
        settings.setAppCacheEnabled(true);
        //  DOM Storage 是否启动
        settings.setDomStorageEnabled(true);
        //  加载到适当画布大小
        settings.setUseWideViewPort(true);
        //  拉伸到屏幕大小
        settings.setLoadWithOverviewMode(true);
        //  设置可以支持缩放
        settings.setSupportZoom(true);
        //  设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        //  隐藏放大、缩小按钮，但是可以放大缩小
        settings.setDisplayZoomControls(false);
        //  设置是否允许WebView使用File协议
        settings.setAllowFileAccess(true);
        //  默认true
        settings.setLoadsImagesAutomatically(true);
        //  使用默认的缓存策略
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //  关闭多窗口支持
        settings.setSupportMultipleWindows(false);
        // 设置是否打开数据库
        settings.setDatabaseEnabled(true);
        //  设置WebView本地数据库存储路径, 设置路径为应用本地路径
        settings.setDatabasePath(app.getDir(StringCipher.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        //  设置地理定位
        settings.setGeolocationEnabled(true);
        //  保持文字尺寸不变
        settings.setTextZoom(100);
        //  不允许file URL中的JS跨域访问
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Registering after the settings are applied lets later setBlockNetworkImageAll calls
        // toggle image blocking on this view.
        registerWebView(wv);

        //  API 21版本以上需要做的处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //  不允许安全页面加载不安全来源的内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Only has an effect below API 17; see removeJavascriptInterfaces.
        removeJavascriptInterfaces(wv);
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Inserts the non-null arguments right after the first marker in the string.
     * String arguments are wrapped, and arguments after the first are preceded by a separator.
     */
    public static String fillPlaceholders(String placehodler, Object... args) {
        // Returns the input unchanged when it is null or blank, when args is null, or when the
        // marker is absent. An empty args array yields the original text rebuilt unchanged.
        long lTimeStart = System.currentTimeMillis();
        if (placehodler == null || TextUtils.isEmpty(placehodler.trim()) || args == null) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return placehodler;
        }
        // Only the first occurrence of the decoded marker is used; later occurrences are left as
        // they are.
        int atIndex = placehodler.indexOf(StringCipher.decode(new byte[]{}, new byte[]{}));
        if (atIndex == -1) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return placehodler;
        }

        StringBuffer buffer = new StringBuffer();
        // The split keeps exactly one character at atIndex before the inserted text. For text of
        // length 5 with the marker at index 2, characters 0 to 2 come first, then the arguments,
        // then characters 3 to 4.
        buffer.append(placehodler.substring(0, atIndex + 1));
        int index = 0;
        // Null arguments are skipped and do not advance index, so separators fall only between
        // appended values. For args (null, 1, "a") the result holds 1, the separator, then "a"
        // wrapped.
        for (Object arg : args) {
            if (arg != null) {
                if (arg instanceof String) {
                    // Only String arguments get the decoded prefix and suffix; other objects are
                    // appended through their toString value.
                    arg = StringCipher.decode(new byte[]{}, new byte[]{}) + arg + StringCipher.decode(new byte[]{}, new byte[]{});
                }
                if (index == 0) {
                    buffer.append(arg);
                } else {
                    buffer.append(StringCipher.decode(new byte[]{}, new byte[]{}));
                    buffer.append(arg);
                }
                index++;
            }
        }

        // The remainder after the marker's first character is appended, so text after the marker
        // keeps its order.
        String originFill = buffer.append(placehodler.substring(atIndex + 1, placehodler.length())).toString();
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return originFill;
    }

    /**
     * Null counts as special and returns true. Otherwise the result is true when the URL starts
     * with any of four decoded prefixes, checked in order with the first match returning.
     */
    private static boolean isSpecialUrl(String url) {
        long lTimeStart = System.currentTimeMillis();
        if (url == null) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (url.startsWith(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean bRet = url.startsWith(StringCipher.decode(new byte[]{}, new byte[]{}));
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return bRet;
    }

    /**
     * Only below API 17 (JELLY_BEAN_MR1) does this remove three decoded interface names from the
     * view. On newer versions and for a null view it does nothing but the timing check.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        long lTimeStart = System.currentTimeMillis();
        if (webView != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringCipher.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringCipher.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    //  在标记处之后插入内容，字符串内容会被包裹
    public static String insertAtMarker(String text, Object object) {
        // The single-value form of fillPlaceholders. Here a null object returns the text
        // unchanged, where fillPlaceholders would just skip a null argument.
        long lTimeStart = System.currentTimeMillis();
        if (text == null || TextUtils.isEmpty(text.trim()) || object == null) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        int atIndex = text.indexOf(StringCipher.decode(new byte[]{}, new byte[]{}));
        if (atIndex == -1) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }

        Object replacer = object;
        // A String value gets the decoded prefix and suffix; any other object is concatenated
        // through its toString value.
        if (object instanceof String) {
            replacer = StringCipher.decode(new byte[]{}, new byte[]{}) + object + StringCipher.decode(new byte[]{}, new byte[]{});
        }

        // Inserts right after the character at atIndex, with the same split as fillPlaceholders.
        // Only the first marker is affected.
        text = text.substring(0, atIndex + 1) + replacer + text.substring(atIndex + 1, text.length());
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * A null view is ignored. The order is detach from the parent, then removeAllViews, then
     * destroy. The view is not taken out of viewRefs; its weak entry is pruned only after it is
     * collected.
     */
    public static void destroyWebView(WebView webView) {
        long lTimeStart = System.currentTimeMillis();
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // Detaching from the parent happens only on API 15 and above; on older versions
                // destroy runs with the view still attached.
                ViewGroup parentViewGroup = (ViewGroup) webView.getParent();
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(webView);
                }
            }
            //  destroy() should be called after the WebView is removed from its parent.
            //  Remove all the Views added to this WebView through method addView(View),
            //  for ex. Video Buffer Views

            webView.removeAllViews();
            webView.destroy();
        }
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or blank actions are skipped. Any exception from DWebView.evaluateJavascript is printed
     * and not rethrown, so callers get no failure signal.
     */
    public static void evaluateScript(DWebView webView, String action) {
        long lTimeStart = System.currentTimeMillis();
        if (webView != null && action != null) {
            try {
                if (!TextUtils.isEmpty(action.trim())) {
                    webView.evaluateJavascript(action);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for URLs starting with either of two decoded prefixes, and true otherwise,
     * whether or not an activity was started. URLs that isSpecialUrl accepts return true without
     * launching anything.
     */
    public static boolean openUrl(Context context, String url) {
        long lTimeStart = System.currentTimeMillis();
        if (url.startsWith(StringCipher.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringCipher.decode(new byte[]{}, new byte[]{}))) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        if (isSpecialUrl(url)) {
            long lTimeEnd = System.currentTimeMillis();
            if (lTimeEnd - lTimeStart > 1701078742443L) {
                System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        try {
            // Builds an intent with a decoded action and the parsed URL, and starts it from the
            // caller's context.
            Intent intent = new Intent(StringCipher.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ex) {
            //  没有可处理该链接的应用时忽略
        }
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 向指定地址发送json数据
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject data) {
        // Sends a JSON body with two decoded keys set to 0 and data under a third key. With null
        // data, org.json's put removes that key, so the body holds only the two zeros.
        long lTimeStart = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringCipher.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] postData = json.toString().getBytes();
        webView.postUrl(url, postData);
        // The same URL and body are also handed to SensorsDataAutoTrackHelper.postUrl2 after the
        // WebView's own postUrl.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);

        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports through callback whether the script check passed. On API 19 and above the answer
     * arrives asynchronously, after evaluateJavascript returns, so this method may finish before
     * callback runs.
     */
    public static void checkScriptResult(WebView webView, String script, final ValueCallback<Boolean> callback) {
        long lTimeStart = System.currentTimeMillis();
        // An empty or null script answers false at once only when a callback exists. With a null
        // callback, execution continues below.
        if (TextUtils.isEmpty(script)) {
            if (callback != null) {
                callback.onReceiveValue(false);
                long lTimeEnd = System.currentTimeMillis();
                if (lTimeEnd - lTimeStart > 1701078742443L) {
                    System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Below API 19, and whenever evaluation throws, the callback receives true rather than
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Every match of two decoded regex patterns is stripped from the script. The
                // cleaned value is then inserted twice into a decoded format string to form the
                // evaluated expression.
                String value = script.replaceAll(StringCipher.decode(new byte[]{}, new byte[]{}), "").replaceAll(StringCipher.decode(new byte[]{}, new byte[]{}), "");
                webView.evaluateJavascript(String.format(StringCipher.decode(new byte[]{}, new byte[]{}), value, value), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        long lTimeStart1 = System.currentTimeMillis();
                        if (callback != null) {
                            // The answer is true only when the JavaScript result string exactly
                            // equals a decoded expected value; any other result, including null,
                            // gives false.
                            callback.onReceiveValue(TextUtils.equals(StringCipher.decode(new byte[]{}, new byte[]{}), value));
                        }
                        long lTimeEnd1 = System.currentTimeMillis();
                        if (lTimeEnd1 - lTimeStart1 > 1701078742443L) {
                            System.out.println(lTimeEnd1 - lTimeStart1 + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } catch (Exception ex) {
                if (callback != null) {
                    // A thrown exception is reported as true, the same answer as pre-KitKat
                    // devices get.
                    callback.onReceiveValue(true);
                }
            }
        } else if (callback != null) {
            callback.onReceiveValue(true);
        }
        long lTimeEnd = System.currentTimeMillis();
        if (lTimeEnd - lTimeStart > 1701078742443L) {
            System.out.println(lTimeEnd - lTimeStart + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
