/*
 * Wraps a single JSON HTTP call on Volley. A builder gathers the URL, parameters, callbacks, retry
 * policy, priority and method, and build() copies them into an ApiRequest. sendPlain or sendSigned
 * turns device information, a timestamp and a converted value into a string body. It also wraps
 * either the array or the object parameters into a JSON object, puts both into a VolleyJsonRequest
 * and adds that to the queue fixed when the builder was created. Volley then calls handleSuccess
 * or handleError, which log the request fields as they stand at that moment and pass the result to
 * the optional listeners.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 Volley 的 JSON 请求封装，通过 ApiRequestBuilder 构建。
 */
public class ApiRequest {

    /**
     * Used as the log tag for every verbose log call in this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Receives the response in handleSuccess; when null, the response is only logged.
     */
    public ApiCallbacks.SuccessCallback<org.json.JSONObject> successListener;
    /**
     * Receives the VolleyError in handleError; when null, the error is only logged.
     */
    public ApiCallbacks.ErrorListener errorListener;

    /**
     * build() replaces a null with an empty JSONObject. buildParams sends this only when
     * paramArray is null or empty.
     */
    public JSONObject params;
    /**
     * Takes precedence over params in buildParams when it is non-null and has at least one
     * element.
     */
    public JSONArray paramArray;
    /**
     * build() throws IllegalArgumentException when the URL is null, so a request made through the
     * builder always has one.
     */
    @NonNull
    public String url;
    /**
     * Passed to DeviceInfoBuilder each time a payload is built.
     */
    public Context context;
    /**
     * When null, createRequest installs a default policy instead.
     */
    public RetryPolicy retryPolicy;
    /**
     * Set only through ApiRequestBuilder.create; a null queue is not checked here and fails only
     * when a send method calls add.
     */
    public RequestQueue queue;
    /**
     * Expected to be a Volley Request.Method constant; the builder defaults to POST.
     */
    public int method;
    /**
     * Passed unchanged to VolleyJsonRequest.
     */
    public int priority;

    /**
     * Copies each builder field through its static getter. Later setter calls on the builder do
     * not affect this request. The JSONObject and JSONArray are the same instances, though, so
     * mutating them after build still changes what is sent and logged.
     */
    public ApiRequest(ApiRequestBuilder builder) {
        this.params = ApiRequestBuilder.getParams(builder);
        this.paramArray = ApiRequestBuilder.getParamArray(builder);
        this.url = ApiRequestBuilder.getUrl(builder);
        this.successListener = ApiRequestBuilder.getSuccessListener(builder);
        this.errorListener = ApiRequestBuilder.getErrorListener(builder);
        this.context = ApiRequestBuilder.getContext(builder);
        this.retryPolicy = ApiRequestBuilder.getRetryPolicy(builder);
        this.queue = ApiRequestBuilder.getQueue(builder);
        this.method = ApiRequestBuilder.getMethod(builder);
        this.priority = ApiRequestBuilder.getPriority(builder);
    }

    /**
     * 创建 ApiRequestBuilder 实例
     */
    public static ApiRequestBuilder newBuilder(Context context) {
        // This timing pattern recurs in most methods: the elapsed milliseconds are compared with a
        // large constant and a message is printed only above it; it never changes the returned
        // value.
        long start = System.currentTimeMillis();
        // Binds the builder to the secondary queue from RequestManager; the builder has no setter
        // for the queue.
        ApiRequestBuilder result = ApiRequestBuilder.create(context, RequestManager.getSecondaryRequestQueue(context));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742893L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发送不带签名的请求
     */
    public final void sendPlain() {
        long start = System.currentTimeMillis();
        try {
            // buildPayload(false) selects Convert.convertPlain. A JSONException from any of these
            // steps is caught and printed, so nothing is queued and neither listener is called.
            String body = this.buildPayload(false);
            JSONObject jsonParams = this.buildParams();
            Request<?> request = this.createRequest(body, jsonParams);
            // Volley runs the request asynchronously and reports back through the lambdas made in
            // createRequest. A null queue throws NullPointerException here, which is not caught
            // because it is not a JSONException.
            this.queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742892L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送带签名的请求
     */
    public final void sendSigned() {
        long start = System.currentTimeMillis();
        try {
            // Same as sendPlain except that buildPayload(true) selects Convert.convertSigned.
            String body = this.buildPayload(true);
            JSONObject jsonParams = this.buildParams();
            Request<?> request = this.createRequest(body, jsonParams);
            this.queue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742893L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a fresh payload on each call. The timestamp is added first, so the converted value is
     * computed over a payload that already contains it but not itself. RequestSigner.addSignature
     * runs last and sees both added entries; moving any of these steps changes what each value
     * covers.
     */
    public String buildPayload(boolean withSign) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject payload = DeviceInfoBuilder.buildDeviceInfoJson(this.context);
        // Taken at call time, so two sends of the same request produce different bodies.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

        // Chooses the conversion from withSign: true uses convertSigned, false uses convertPlain.
        String signature = withSign ? Convert.convertSigned(payload) : Convert.convertPlain(payload);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);

        // Mutates the payload in place before it is serialized on the next line.
        RequestSigner.addSignature(payload);
        String result = payload.toString();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742893L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * An empty array falls back to the object. Example: paramArray = [] and params = {"a":1} leads
     * to wrapJsonObject(params); paramArray = [1] leads to wrapJsonArray regardless of params.
     */
    public JSONObject buildParams() {
        long start = System.currentTimeMillis();
        JSONObject result;
        if(this.paramArray != null && this.paramArray.length() > 0) {
            result = DeviceInfoBuilder.wrapJsonArray(this.paramArray);
        } else {
            result = DeviceInfoBuilder.wrapJsonObject(this.params);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742893L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 创建 Volley 请求对象
     */
    public Request<?> createRequest(String postBody, JSONObject requestParams) {
        long start = System.currentTimeMillis();
        // postBody is passed both as the request body and as the first argument of both handlers.
        // That argument is named requestUrl there, so the value they log is the body string.
        Request<JSONObject> req = new VolleyJsonRequest(
                this.method,
                this.url,
                requestParams,
                postBody,
                (response) -> this.handleSuccess(postBody, response),
                error -> this.handleError(postBody, error),
                this.priority
        );

        // A caller-supplied policy replaces the default entirely.
        if (this.retryPolicy != null) {
            req.setRetryPolicy(this.retryPolicy);
        } else {
            // Default policy of a 10000 ms initial timeout, 1 retry and backoff multiplier 1.
            // Volley grows the timeout by timeout × multiplier per retry, so the first attempt
            // waits 10 s and the single retry 20 s.
            req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1f));
        }
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // Logs paramArray whenever it is non-null, even when empty. buildParams sends params in
        // that case, so this log can differ from what was sent.
        if (paramArray != null) {
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + paramArray.toString());
        } else {
            // A null params logs as an empty string.
            Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        }
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + postBody);
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742893L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return req;
    }

    /**
     * 处理请求成功
     */
    private void handleSuccess(String requestUrl, JSONObject response) {
        long start = System.currentTimeMillis();
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
        // A null response logs as an empty string but is still passed to the listener.
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (successListener != null) {
            successListener.onSuccess(response);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742893L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理请求失败
     */
    private void handleError(String requestUrl, VolleyError error) {
        long start = System.currentTimeMillis();
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        Logger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorListener != null) {
            // The error is forwarded as received, including null.
            errorListener.onError(error);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742893L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mutable builder whose defaults are method POST and priority 0. The context and queue are
     * fixed by create, which is the only way to obtain one from outside.
     */
    public static class ApiRequestBuilder {
        private JSONObject params;
        private JSONArray paramArray;
        private String url;
        private ApiCallbacks.SuccessCallback<org.json.JSONObject> successListener;
        private ApiCallbacks.ErrorListener errorListener;
        private Context context;
        private RetryPolicy retryPolicy;
        private RequestQueue queue;
        private int method = Request.Method.POST;
        private int priority = 0;

        /**
         * Private so that builders come only from create, which also sets the queue.
         */
        private ApiRequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each setter overwrites the previous value without validation and returns this for
         * chaining.
         */
        public ApiRequestBuilder setParams(JSONObject params) {
            long start = System.currentTimeMillis();
            this.params = params;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Setting both parameter kinds is allowed; a non-empty array wins when sending.
         */
        public ApiRequestBuilder setParamArray(JSONArray paramArray) {
            long start = System.currentTimeMillis();
            this.paramArray = paramArray;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Leaving this null makes build() throw.
         */
        public ApiRequestBuilder setUrl(String url) {
            long start = System.currentTimeMillis();
            this.url = url;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Passing null restores the 10 s default in createRequest.
         */
        public ApiRequestBuilder setRetryPolicy(RetryPolicy policy) {
            long start = System.currentTimeMillis();
            this.retryPolicy = policy;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ApiRequestBuilder setPriority(int priority) {
            long start = System.currentTimeMillis();
            this.priority = priority;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Any int is stored; createRequest passes it to VolleyJsonRequest without checking.
         */
        public ApiRequestBuilder setMethod(int method) {
            long start = System.currentTimeMillis();
            this.method = method;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is allowed; handleSuccess then only logs.
         */
        public ApiRequestBuilder setSuccessListener(ApiCallbacks.SuccessCallback<org.json.JSONObject> listener) {
            long start = System.currentTimeMillis();
            this.successListener = listener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is allowed; handleError then only logs.
         */
        public ApiRequestBuilder setErrorListener(ApiCallbacks.ErrorListener errorListener) {
            long start = System.currentTimeMillis();
            this.errorListener = errorListener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Writes the empty params object back into the builder. Repeated build() calls therefore
         * return separate requests that share one params instance.
         */
        public ApiRequest build() {
            long start = System.currentTimeMillis();
            if (this.params == null) {
                this.params = new JSONObject();
            }
            if (this.url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742892L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            ApiRequest result = new ApiRequest(this);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Static accessors read by the ApiRequest constructor return fields as stored. If that
         * public constructor is called directly rather than through build(), params may be null
         * and the URL is unchecked.
         */
        public static JSONObject getParams(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            JSONObject result = builder.params;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static String getUrl(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            String result = builder.url;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static ApiCallbacks.SuccessCallback<org.json.JSONObject> getSuccessListener(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            ApiCallbacks.SuccessCallback<org.json.JSONObject> result = builder.successListener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static ApiCallbacks.ErrorListener getErrorListener(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            ApiCallbacks.ErrorListener result = builder.errorListener;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Context getContext(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            Context result = builder.context;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static RetryPolicy getRetryPolicy(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            RetryPolicy result = builder.retryPolicy;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static int getMethod(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            int result = builder.method;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static RequestQueue getQueue(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            RequestQueue result = builder.queue;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static int getPriority(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            int result = builder.priority;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static JSONArray getParamArray(ApiRequestBuilder builder) {
            long start = System.currentTimeMillis();
            JSONArray result = builder.paramArray;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Stores the queue without a null check; a null queue fails only when a send method calls
         * add.
         */
        public static ApiRequestBuilder create(Context context, RequestQueue queue) {
            long start = System.currentTimeMillis();
            ApiRequestBuilder builder = new ApiRequestBuilder(context);
            builder.queue = queue;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742892L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }
    }
}
