/*
 * Intercepts a WebView's resource loads and answers GET requests for http URLs whose extension is
 * in the configured list. It serves a matching asset from AssetPathCache first, and otherwise
 * fetches through an OkHttp client backed by a disk cache in the configured directory.
 * onPageStarted and onPageFinished record Origin, Referer and User-Agent, which later fetches send
 * as headers, and release clears them. A skipped request, a failed fetch or a non-success status
 * returns null, so the WebView loads that resource itself.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;

/**
 * Serves a page's static resources from the app's assets or from a disk cache filled over HTTP.
 */
public class WebResourceCache implements WebViewCallback {
    /**
     * Sent on every fetched request, with CacheType.NORMAL's ordinal as its value.
     */
    private static final String CACHE_TYPE_HEADER = "WebResourceCache-Type";

    private final SdkConfig2.ConfigBuilder config;
    private final OkHttpClient client;
    private final Cache cache;
    private boolean enabled = true;
    private String origin;
    private String referer;
    private String userAgent;

    WebResourceCache(SdkConfig2.ConfigBuilder config) {
        this.config = config;
        // The cache is kept in a field as well as in the client so that clearCache can evict it.
        this.cache = new Cache(config.cacheDir, config.cacheSize);
        this.client = new OkHttpClient.Builder()
                .cache(cache)
                .addNetworkInterceptor(new CacheTypeInterceptor())
                .build();
        AssetPathCache.getInstance().init(config.context).setRootDir(config.assetsDir)
                .setCacheEnabled(config.assetsEnabled).startScan();
    }

    private boolean isCacheable(String url) {
        if (!enabled || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return false;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return !TextUtils.isEmpty(extension) && config.cachedExtensions.contains(extension.toLowerCase());
    }

    private static String mimeTypeOf(String url) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        return mime == null ? "application/octet-stream" : mime;
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        // With no request headers, only the page-derived Origin, Referer and User-Agent are sent.
        return interceptRequest(url, new HashMap<String, String>());
    }

    private WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        if (!isCacheable(url)) {
            return null;
        }
        // A matching asset wins over the network and is served with no status or headers.
        InputStream asset = AssetPathCache.getInstance().openStream(url);
        if (asset != null) {
            WebViewLogger.debugIf("from assets: " + url, config.debug);
            return new WebResourceResponse(mimeTypeOf(url), "UTF-8", asset);
        }
        Request.Builder request = new Request.Builder().url(url)
                .header(CACHE_TYPE_HEADER, String.valueOf(CacheType.NORMAL.ordinal()));
        if (origin != null) request.header("Origin", origin);
        if (referer != null) request.header("Referer", referer);
        if (userAgent != null) request.header("User-Agent", userAgent);
        // The request's own headers are applied after the page-derived ones, and header() replaces
        // any value already set, so the WebView's value wins for the same name.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        try {
            Response response = client.newCall(request.build()).execute();
            // A failed response is closed and null returned. A successful body stays open because
            // its stream is handed to the WebView.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            WebViewLogger.debugIf((response.cacheResponse() != null ? "from cache: " : "from network: ") + url, config.debug);
            Map<String, String> responseHeaders = new HashMap<>();
            // Response.header returns the last value, so a header that appears several times keeps
            // only its last value.
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            // WebResourceResponse rejects an empty reason phrase, so "OK" is used in its place.
            String reason = TextUtils.isEmpty(response.message()) ? "OK" : response.message();
            return new WebResourceResponse(mimeTypeOf(url), "UTF-8", response.code(), reason, responseHeaders,
                    response.body().byteStream());
        } catch (IOException e) {
            reportError(url, e.getMessage());
            return null;
        }
    }

    @Override
    public WebResourceResponse interceptResourceRequest(WebResourceRequest webResourceRequest) {
        // Only GET is intercepted, and POST and other methods always go to the WebView.
        if (!"GET".equalsIgnoreCase(webResourceRequest.getMethod())) {
            return null;
        }
        Map<String, String> headers = webResourceRequest.getRequestHeaders();
        return interceptRequest(webResourceRequest.getUrl().toString(), headers == null ? new HashMap<String, String>() : headers);
    }

    @Override
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public File getCacheDir() {
        return config.cacheDir;
    }

    @Override
    public void clearCache() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            reportError(config.cacheDir.getAbsolutePath(), e.getMessage());
        }
    }

    @Override
    public void reportError(String message, String code) {
        // Only logs. Callers in this class pass the URL or cache path first and the exception
        // message second, joined by a space.
        WebViewLogger.debug(message + " " + code);
    }

    @Override
    public InputStream openLocalResource(String name) {
        return AssetPathCache.getInstance().openAsset(name);
    }

    @Override
    public void postUrl(String originUrl, Map<String, String> newHeaders, String postData) {
        Request.Builder request = new Request.Builder().url(originUrl)
                .post(RequestBody.create(postData == null ? "" : postData, MediaType.parse("application/x-www-form-urlencoded")));
        if (newHeaders != null) {
            for (Map.Entry<String, String> e : newHeaders.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        // Sent asynchronously: a response is closed unread, and only a network failure is
        // reported.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reportError(originUrl, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    @Override
    public void onPageStarted(WebView webView, String url, Map<String, String> headers) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null && uri.getHost() != null) {
            origin = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        }
        referer = url;
        if (webView != null) {
            // With a null WebView, the previous user agent is kept.
            userAgent = webView.getSettings().getUserAgentString();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        referer = url;
    }

    @Override
    public void release() {
        origin = null;
        referer = null;
        userAgent = null;
    }
}
