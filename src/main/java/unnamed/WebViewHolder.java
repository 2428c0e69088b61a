/*
 * Keeps a WebView and its PageHost listener through weak references, so this holder does not by
 * itself keep either alive. The context, by contrast, is held strongly until release. The getters
 * return null once release has run or once either object has been collected.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {
    public WeakReference<WebView> webViewRef;
    public WeakReference<PageHost> listenerRef;
    public Context context;
    /**
     * Set by release; neither getter consults it, so callers that care must check it themselves.
     */
    public boolean released = false;
    private static final String encodedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public WebViewHolder(Context context, WebView webView, PageHost listener) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.listenerRef = new WeakReference<>(listener);
    }

    public WebView getWebView() {
        long callStart = System.currentTimeMillis();

        // webViewRef can be null after release, so it is checked before get, which can itself
        // return null after collection.
        WebView webView = webViewRef != null ? webViewRef.get() : null;

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742880L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return webView;
    }

    public PageHost getListener() {
        long callStart = System.currentTimeMillis();

        // Same two-step check as getWebView: the reference may be gone after release, and its
        // target may be gone after collection.
        PageHost listener = listenerRef != null ? listenerRef.get() : null;

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742880L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public void release() {
        long callStart = System.currentTimeMillis();

        // The flag is raised before the references are dropped. The references are both cleared
        // and nulled, so the getters take their null branch. Repeated calls are harmless because
        // each step is guarded or idempotent.
        released = true;
        if (webViewRef != null) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
        // Dropping the strong context reference lets the context be collected once the holder no
        // longer needs it.
        context = null;

        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1701078742880L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
