/*
 * Declares hooks for a WebView helper: request interception by URL string or by WebResourceRequest
 * returning a WebResourceResponse, a cache directory and clearing, error reporting, local resource
 * streams, POSTs with custom headers, page start and finish callbacks, an enable switch and
 * release.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface WebViewCallback {
    void release();

    WebResourceResponse interceptRequest(String str);

    WebResourceResponse interceptResourceRequest(WebResourceRequest webResourceRequest);

    void setEnabled(boolean enable);

    File getCacheDir();

    void clearCache();

    void reportError(String message, String code);

    InputStream openLocalResource(String name);

    void postUrl(String originUrl, Map<String, String> newHeaders, String postData);

    void onPageStarted(WebView webView, String url, Map<String, String> headers);

    void onPageFinished(WebView webView, String url);
}
