/*
 * Process-wide WebView client that forwards page, logging, resource, request and cache-directory
 * callbacks to a WebViewCallback built from an SdkConfig2 builder. Until attachConfig has supplied
 * a callback, every forwarded method does nothing, or returns null where it has a result.
 * clearCache is the exception: it never uses the callback and always starts a background asset
 * scan.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class WebClientManager extends BaseWebClient {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile WebClientManager instance;
    
    private WebViewCallback delegate;

    public static WebClientManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (WebClientManager.class) {
                if (instance == null) {
                    instance = new WebClientManager();
                }
            }
        }

        return instance;
    }

    /**
     * A null builder is ignored, which keeps any callback attached earlier. Each non-null call
     * builds and installs a new callback that replaces the previous one.
     */
    public void attachConfig(SdkConfig2.ConfigBuilder configBuilder) {
        if (configBuilder != null) {
            this.delegate = configBuilder.build();
        }
    }

    /**
     * 上报错误日志信息
     * 
     */
    @Override
    public void onLogEvent(String packageName, String errorInfo) {
        // Reading the field into a local once means the null check and the call use the same
        // callback, even if attachConfig runs concurrently.
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        delegate.reportError(packageName, errorInfo);
    }

    /**
     * 页面加载结束回调
     * 
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        delegate.onPageFinished(view, url);
    }

    /**
     * 页面开始加载的回调
     * 
     */
    @Override
    public void onPageStartedWithHeaders(WebView view, String url, Map<String, String> headers) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        delegate.onPageStarted(view, url, headers);
    }

    /**
     * 页面重置回调
     */
    @Override
    public void onReset() {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        // A reset is forwarded as release on the callback.
        delegate.release();
    }

    /**
     * 加载本地资源
     * 
     */
    @Override
    public InputStream loadResource(String fileName) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            // Returning null lets the caller treat the resource as not found locally.
            return null;
        }

        return delegate.openLocalResource(fileName);
    }

    /**
     * 开启调试模式
     * 
     */
    @Override
    public void setDebugEnabled(boolean enabled) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        delegate.setEnabled(enabled);
    }

    /**
     * 清除缓存
     * 
     */
    @Override
    public void clearCache() {
        // Does not need the callback, so it works even before attachConfig.
        AssetResourceLoader.getInstance().scanInBackground();
    }

    /**
     * WebResourceRequest exists only from API level 21, so this overload is marked for that level.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse interceptWebRequest(WebResourceRequest request) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            // With no callback, returning null lets the WebView load the request normally.
            return null;
        }

        return delegate.interceptResourceRequest(request);
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return null;
        }

        return delegate.interceptRequest(url);
    }

    /**
     * 发送POST请求
     * 
     */
    @Override
    public void sendPost(String url, Map<String, String> header, String params) {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return;
        }

        delegate.postUrl(url, header, params);
    }

    /**
     * 获取缓存目录
     * 
     */
    @Override
    public File getCacheDir() {
        WebViewCallback delegate = this.delegate;
        if (delegate == null) {
            return null;
        }
        // Null is returned both when no callback is attached and whenever the callback itself
        // returns null.
        return delegate.getCacheDir();
    }
}
