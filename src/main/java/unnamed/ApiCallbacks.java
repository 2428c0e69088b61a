/*
 * Carries one parsed request outcome, either a result with its cache entry or a VolleyError, and
 * defines the success and error callback types that requests use. The two factories decide which
 * half is filled.
 */
package unnamed;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 一次请求的解析结果（成功的数据与缓存头，或错误），以及请求回调的接口。
 */
public class ApiCallbacks<T> {

    /** 请求成功的回调。 */
    public interface SuccessCallback<T> {
        void onSuccess(T response);
    }

    /** 请求失败的回调。 */
    public interface ErrorListener {
        void onError(VolleyError error);
    }

    /** 请求失败的回调；也可交给 Volley 的请求（Response.ErrorListener）。 */
    public interface ErrorCallback extends ErrorListener, Response.ErrorListener {
        /**
         * Lets one object serve as a Volley error listener by forwarding onErrorResponse to
         * onError.
         */
        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    public boolean intermediate = false;

    protected ApiCallbacks(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private ApiCallbacks(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public static <T> ApiCallbacks<T> success(T result, Cache.Entry cacheEntry) {
        return new ApiCallbacks<>(result, cacheEntry);
    }

    public static <T> ApiCallbacks<T> error(VolleyError error) {
        return new ApiCallbacks<>(error);
    }

    /**
     * Decided only by error being null, so a success built with a null result still counts as
     * success.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
