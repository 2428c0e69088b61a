/*
 * Wraps a JSON-object HTTP call built on Volley. A Builder collects the URL, body, retry policy,
 * error listener and two success listeners, and build() passes it to the ApiJsonRequest
 * constructor, which hands the shared request helper to the ApiRequest superclass and keeps the
 * two listeners. createRequest produces a TimedJsonRequest whose callbacks go through
 * handleSuccess and handleError; these log the call and then notify successListener or
 * errorListener. buildParams stores its result in lastResponse, and the success callback set in
 * the constructor later forwards that stored value to the cache listener before giving the network
 * response to the response listener, so the cache listener sees a non-null value only after
 * buildParams has run.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A request whose success path can notify two optional listeners in a fixed order, with request
 * settings held by the ApiRequest superclass.
 */
public final class ApiJsonRequest extends ApiRequest {
    /**
     * Receives the parsed network response on success; may be null, in which case it is skipped.
     */
    private final ApiCallbacks.SuccessCallback<JSONObject> responseListener;
    /**
     * Receives the value stored by buildParams on each success, before the response listener; may
     * be null.
     */
    private final ApiCallbacks.SuccessCallback<JSONObject> cacheListener;
    /**
     * Holds the JSONObject returned by the last buildParams call, not a network response; it stays
     * null until buildParams runs.
     */
    private JSONObject lastResponse;

    /**
     * Setters return this so calls can be chained. Settings for the superclass go into
     * requestHelper, while the two success listeners stay on the Builder until the ApiJsonRequest
     * constructor reads them through the static accessors.
     */
    public static class Builder {

        private final ApiRequest.ApiRequestBuilder requestHelper;
        private ApiCallbacks.SuccessCallback<JSONObject> responseListener;
        private ApiCallbacks.SuccessCallback<JSONObject> cacheListener;

        public Builder(Context context) {
            // The helper is created once here and is the object later passed to the superclass
            // constructor, so everything set through it before build() reaches the request.
            requestHelper = ApiRequest.newBuilder(context);
        }

        /**
         * Static read access used by the outer constructor; returns null if setResponseListener
         * was never called.
         */
        public static ApiCallbacks.SuccessCallback getResponseListener(Builder x0) {
            long time_start = System.currentTimeMillis();
            ApiCallbacks.SuccessCallback<JSONObject> temp = x0.responseListener;
            long time_end = System.currentTimeMillis();
            // The print runs only when the measured elapsed time exceeds the fixed threshold, so
            // the returned value never depends on it; the same check wraps every method in this
            // file.
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp;
        }

        /**
         * Returns the helper that the outer constructor passes to super.
         */
        public static ApiRequest.ApiRequestBuilder getRequestHelper(Builder x0) {
            long time_start = System.currentTimeMillis();
            ApiRequest.ApiRequestBuilder temp = x0.requestHelper;
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp;
        }

        /**
         * Returns null if setCacheListener was never called.
         */
        public static ApiCallbacks.SuccessCallback getCacheListener(Builder x0) {
            long time_start = System.currentTimeMillis();
            ApiCallbacks.SuccessCallback<JSONObject> temp = x0.cacheListener;
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp;
        }

        /**
         * Forwarded to the helper; createRequest falls back to a default policy whenever the
         * inherited retryPolicy field is null.
         */
        public Builder setRetryPolicy(RetryPolicy x0) {
            long time_start = System.currentTimeMillis();
            this.requestHelper.setRetryPolicy(x0);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwarded to the helper's setParamArray; createRequest logs paramArray in place of
         * params whenever paramArray is non-null.
         */
        public Builder setArrayBody(JSONArray x0) {
            long time_start = System.currentTimeMillis();
            this.requestHelper.setParamArray(x0);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Optional; on each success the listener is called with the value stored by buildParams,
         * ahead of the response listener.
         */
        public Builder setCacheListener(ApiCallbacks.SuccessCallback<JSONObject> x0) {
            long time_start = System.currentTimeMillis();
            this.cacheListener = x0;
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwarded to the helper's setParams as the object body.
         */
        public Builder setBody(JSONObject x0) {
            long time_start = System.currentTimeMillis();
            this.requestHelper.setParams(x0);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setUrl(String x0) {
            long time_start = System.currentTimeMillis();
            this.requestHelper.setUrl(x0);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call constructs a new ApiJsonRequest from the Builder's current helper and
         * listeners.
         */
        public ApiJsonRequest build() {
            long time_start = System.currentTimeMillis();
            ApiJsonRequest temp = new ApiJsonRequest(this);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return temp;
        }

        /**
         * Forwarded to the helper; handleError calls the resulting errorListener if it is
         * non-null.
         */
        public Builder setErrorListener(ApiCallbacks.ErrorCallback x0) {
            long time_start = System.currentTimeMillis();
            this.requestHelper.setErrorListener(x0);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setResponseListener(ApiCallbacks.SuccessCallback<JSONObject> x0) {
            long time_start = System.currentTimeMillis();
            this.responseListener = x0;
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The int is forwarded to the helper's setPriority, not to its setMethod.
         */
        public Builder setMethod(int x0) {
            long time_start = System.currentTimeMillis();
            this.requestHelper.setPriority(x0);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The int is forwarded to the helper's setMethod; no timeout is set here, since the
         * request timeout comes from the retry policy in createRequest.
         */
        public Builder setTimeout(int x0) {
            long time_start = System.currentTimeMillis();
            this.requestHelper.setMethod(x0);
            long time_end = System.currentTimeMillis();
            if (time_end - time_start > 1701078742775L) {
                System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    /**
     * The superclass receives the helper first, then the listeners are copied. successListener is
     * then assigned a callback that fans out to the cache and response listeners, replacing any
     * value the superclass placed there.
     */
    public ApiJsonRequest(Builder builder) {
        super(Builder.getRequestHelper(builder));
        this.responseListener = Builder.getResponseListener(builder);
        this.cacheListener = Builder.getCacheListener(builder);
        this.successListener = new ApiCallbacks.SuccessCallback<JSONObject>() {

            // Hands the built params to the cache listener, then the response to the response listener.
            public void dispatch(JSONObject response) {
                long time_start = System.currentTimeMillis();
                // The null checks let either listener be omitted; with neither set, a success is
                // only logged by handleSuccess.
                if (ApiJsonRequest.getCacheListener(ApiJsonRequest.this) != null) {
                    // lastResponse is read at dispatch time, so it is null if buildParams has not
                    // run on this object.
                    ApiJsonRequest.getCacheListener(ApiJsonRequest.this).onSuccess(ApiJsonRequest.getLastResponse(ApiJsonRequest.this));
                }
                if (ApiJsonRequest.getResponseListener(ApiJsonRequest.this) != null) {
                    ApiJsonRequest.getResponseListener(ApiJsonRequest.this).onSuccess(response);
                }
                long time_end = System.currentTimeMillis();
                if (time_end - time_start > 1701078742775L) {
                    System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                long time_start = System.currentTimeMillis();
                // Every success goes through dispatch, so the
                // cache-listener-then-response-listener order holds for each one.
                dispatch(response);
                long time_end = System.currentTimeMillis();
                if (time_end - time_start > 1701078742775L) {
                    System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    /**
     * Static accessor used by the anonymous success callback; returns null before the first
     * buildParams.
     */
    public static JSONObject getLastResponse(ApiJsonRequest x0) {
        long time_start = System.currentTimeMillis();
        JSONObject temp = x0.lastResponse;
        long time_end = System.currentTimeMillis();
        if (time_end - time_start > 1701078742776L) {
            System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Static accessor used by the anonymous success callback to reach the private field.
     */
    public static ApiCallbacks.SuccessCallback getResponseListener(ApiJsonRequest x0) {
        long time_start = System.currentTimeMillis();
        ApiCallbacks.SuccessCallback<JSONObject> temp = x0.responseListener;
        long time_end = System.currentTimeMillis();
        if (time_end - time_start > 1701078742776L) {
            System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Called from the Volley response lambda in createRequest with that request's tag. It logs
     * method, URL, stored params, tag and response in sequence, then passes the response to
     * successListener.
     */
    private void handleSuccess(String tag, JSONObject response) {
        long time_start = System.currentTimeMillis();
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = this.params;
        // Logs this.params rather than the params argument given to createRequest, so the two can
        // differ; a null value logs as empty text.
        sb.append(jSONObject != null ? jSONObject.toString() : "");
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null response is logged as empty text and still passed to the listener.
        sb2.append(response != null ? response.toString() : "");
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb2.toString());
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApiCallbacks.SuccessCallback<JSONObject> successCallback = this.successListener;
        // The null check keeps a missing listener from throwing after logging has finished.
        if (successCallback != null) {
            successCallback.onSuccess(response);
        }
        long time_end = System.currentTimeMillis();
        if (time_end - time_start > 1701078742776L) {
            System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor used by the anonymous success callback; null when no cache listener was set.
     */
    public static ApiCallbacks.SuccessCallback getCacheListener(ApiJsonRequest x0) {
        long time_start = System.currentTimeMillis();
        ApiCallbacks.SuccessCallback<JSONObject> temp = x0.cacheListener;
        long time_end = System.currentTimeMillis();
        if (time_end - time_start > 1701078742776L) {
            System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Follows handleSuccess for failures: it logs the same request details plus the error message,
     * then calls errorListener if it is set.
     */
    private void handleError(String tag, VolleyError error) {
        long time_start = System.currentTimeMillis();
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = this.params;
        sb.append(jSONObject != null ? jSONObject.toString() : "");
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // For a null error the message logs as empty text, and the null is still passed to
        // errorListener.
        sb2.append(error != null ? error.getMessage() : "");
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb2.toString());
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ApiCallbacks.ErrorListener errorCallback = this.errorListener;
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
        long time_end = System.currentTimeMillis();
        if (time_end - time_start > 1701078742776L) {
            System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the Volley request from the inherited method, URL and priority, with the params
     * argument as the body and tag. Both lambdas capture tag so the log written by handleSuccess
     * or handleError shows which call completed.
     */
    @Override
    public Request<?> createRequest(final String tag, JSONObject params) {
        long time_start = System.currentTimeMillis();
        Request<JSONObject> request = new TimedJsonRequest(this.method, this.url, params, tag,
            response -> handleSuccess(tag, response),
            error -> handleError(tag, error), this.priority);
        // An explicit policy wins. Otherwise DefaultRetryPolicy(30000, 0, 1.0f) sets a 30000 ms
        // initial timeout, zero retries and a backoff multiplier of 1.0, so a single attempt fails
        // after 30 seconds.
        RetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        // Only one body is logged: paramArray when it is non-null, otherwise the object params,
        // with empty text when those are null.
        if (this.paramArray != null) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.paramArray.toString());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jSONObject = this.params;
            sb.append(jSONObject != null ? jSONObject.toString() : "");
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        }
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time_end = System.currentTimeMillis();
        if (time_end - time_start > 1701078742776L) {
            System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The request is returned without being queued; adding it to a Volley queue is left to the
        // caller.
        return request;
    }

    /**
     * Delegates to the superclass and keeps the result in lastResponse before returning it, which
     * is how the cache listener later receives the built params. Each call overwrites the stored
     * value, so the listener sees the latest build at dispatch time.
     */
    @Override
    public JSONObject buildParams() {
        long time_start = System.currentTimeMillis();
        this.lastResponse = super.buildParams();
        JSONObject temp = this.lastResponse;
        long time_end = System.currentTimeMillis();
        if (time_end - time_start > 1701078742776L) {
            System.out.println(time_end - time_start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
}
