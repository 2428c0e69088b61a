/*
 * Holds the page URL and the JavaScript switch, both set once in the constructor and only read
 * afterwards.
 */
package unnamed;

/** What a QuanWebView is set up with: the page address to load and whether its JavaScript runs. */
public class WebViewConfig {
    private final String url;
    private final boolean javaScriptEnabled;

    public WebViewConfig(String url, boolean javaScriptEnabled) {
        this.url = url;
        this.javaScriptEnabled = javaScriptEnabled;
    }

    public String getUrl() {
        return url;
    }

    public boolean isJavaScriptEnabled() {
        return javaScriptEnabled;
    }
}
