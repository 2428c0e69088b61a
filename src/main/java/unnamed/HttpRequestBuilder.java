/*
 * Mutable description of an update check request, with chainable setters; it starts as GET with
 * empty parameter and header maps.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The request of an update check: where to ask, how, and with which parameters.
 */
public class HttpRequestBuilder {
    private String url;
    private String method = "GET";
    /**
     * Setters store the given map itself instead of a copy, and getters return the live map, so
     * later edits by either side change this request; a null map can also be set.
     */
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();

    public HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequestBuilder setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public HttpRequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public HttpRequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
