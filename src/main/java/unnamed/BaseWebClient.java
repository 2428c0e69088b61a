/*
 * Declares, without implementing them, the operations a WebView client needs from a web resource
 * cache. They cover page start and finish notifications, request interception that can return a
 * stored WebResourceResponse, loading stored resources by file name, posting data, logging, and
 * debug and cache control. Implementations decide all behaviour, including what a null return from
 * the intercept methods leads to.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * What a WebView's client asks of the web resource cache.
 */
public abstract class BaseWebClient {
    public abstract void onLogEvent(String packageName, String errorInfo);

    public abstract void onPageFinished(WebView view, String url);

    public abstract void onPageStartedWithHeaders(WebView view, String url, Map<String, String> headers);

    public abstract void onReset();

    public abstract InputStream loadResource(String fileName);

    public abstract void setDebugEnabled(boolean enabled);

    public abstract void clearCache();

    public abstract WebResourceResponse interceptWebRequest(WebResourceRequest request);

    public abstract WebResourceResponse interceptRequest(String url);

    public abstract void sendPost(String url, Map<String, String> header, String params);

    public abstract File getCacheDir();
}
