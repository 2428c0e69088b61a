/*
 * Subclasses hold one RequestBuilder2, fixed at construction, and decide for each failure whether
 * to retry; message may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 网络请求的全局设置：请求参数（RequestBuilder2）与失败时是否重试的判断。
 */
public abstract class RequestCallback {
    private final RequestBuilder2 request;

    public RequestCallback(RequestBuilder2 request) {
        this.request = request;
    }

    public RequestBuilder2 getRequest() {
        return request;
    }

    /** 请求失败（code、message）后是否重试。 */
    public abstract boolean shouldRetry(int code, @Nullable String message);
}
