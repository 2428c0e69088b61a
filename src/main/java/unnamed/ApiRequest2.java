/*
 * Builds and queues a signed network request: a builder collects the path, params, callbacks and
 * Volley settings, and the concrete request copies them when it is built. execute() first makes
 * the body from device info through buildRequestBody, then picks the params through buildParams,
 * then asks the subclass to turn both into a Volley Request, which it adds to the shared
 * RequestQueue. A JSONException at any of these steps is printed, and no request is queued. Every
 * non-abstract method wraps its work in the same elapsed-time check, which prints only when the
 * elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the concrete subclass itself, so a builder's build3 can return that exact type, and U is
 * the result type handed to the success callback.
 */
public abstract class ApiRequest2<T extends ApiRequest2<T, U>, U> {
    /**
     * Decoded once when the class loads and shared by every instance.
     */
    public static final String API_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    @NonNull
    public String path;
    public JSONObject baseParams;
    public JSONArray paramArray;
    public Context context;
    public RequestQueue requestQueue;
    public int method;
    /**
     * Typed as ? super U, so a callback written for a supertype of U is accepted too.
     */
    public ApiCallbacks.SuccessCallback<? super U> callback;
    public ApiCallbacks.ErrorListener eventHandler;
    public int retryCount;
    public boolean cacheEnabled;
    /**
     * Holds the Volley RetryPolicy given to the builder, whatever the field's name suggests.
     */
    public RetryPolicy responseListener;

    /**
     * Copies each builder field once. The JSON params are shared by reference, so changing those
     * objects after build still changes what buildParams sends, but reassigning builder fields
     * does not.
     */
    public ApiRequest2(ApiRequestBuilder<T, U> builder){
        baseParams = builder.baseParams;
        paramArray = builder.paramArray;
        path = builder.path;
        callback = builder.callback;
        eventHandler = builder.eventHandler;
        context = builder.context;
        responseListener = builder.responseListener;
        requestQueue = builder.requestQueue;
        method = builder.method;
        retryCount = builder.retryCount;
        cacheEnabled = builder.cacheEnabled;
    }

    /**
     * Order matters here: the server time is added before encoding, so the encoded string includes
     * it. That string is then put back into the same object, and signing runs last, after both
     * puts, so it sees the final set of fields. v selects encodeAlternate instead of encode.
     */
    public String buildRequestBody(boolean v)throws JSONException {
        long begin = System.currentTimeMillis();
        JSONObject deviceInfo = DeviceInfoBuilder.buildDeviceInfoJson(context);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServerClock2.currentTime());
        String deviceData = v ? (Convert.encodeAlternate(deviceInfo)) : (Convert.encode(deviceInfo));
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceData);
        RequestSigner.addSignature(deviceInfo);
        String result = deviceInfo.toString();
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Marked final so subclasses cannot change the order body, params, createRequest, queue.
     * eventHandler is not called from here, so a JSONException reaches no listener.
     */
    public final void execute(){
        long begin = System.currentTimeMillis();
        try {
            // Always passes false, so execute uses Convert.encode and never the alternate
            // encoding.
            String body = buildRequestBody(false);
            JSONObject params = buildParams();
            Request<?> request = this.createRequest(body, params);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the signed body and the wrapped params. Subclasses can also read method,
     * retryCount, callback, eventHandler and the RetryPolicy from the fields.
     */
    public abstract Request<?> createRequest(String body, JSONObject jsonParams);

    public JSONObject buildParams() {
    long begin = System.currentTimeMillis();
        JSONObject params;
        // A non-empty paramArray wins and baseParams is ignored. For example, a two-element array
        // with baseParams {"a":1} sends only the array, while an empty or null array with the same
        // baseParams falls back to wrapJsonObject({"a":1}).
        if(paramArray!=null&& paramArray.length()>0){
            params = DeviceInfoBuilder.wrapJsonArray(paramArray);
        }
        else{
            params = DeviceInfoBuilder.wrapJsonObject(baseParams);
        }
        long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * Unset fields stay at Java defaults: null references, retryCount 0. Only method and
     * cacheEnabled get other defaults.
     */
    public abstract static class ApiRequestBuilder<T extends ApiRequest2<T, U>, U> {
        public Context context;
        public RequestQueue requestQueue;
        public JSONObject baseParams;
        public JSONArray paramArray;
        public ApiCallbacks.SuccessCallback<? super U> callback;
        public ApiCallbacks.ErrorListener eventHandler;
        public int retryCount;
        public boolean cacheEnabled;
        public String path;
        public RetryPolicy responseListener;
        /**
         * POST unless withMethod replaces it with another Request.Method constant.
         */
        public int method = Request.Method.POST;

        public ApiRequestBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            // Caching starts enabled, so callers must opt out explicitly with
            // withCacheEnabled(false).
            this.cacheEnabled = true;
        }

        /**
         * Each setter returns this as the base builder type, so a chain can continue and end with
         * build3, which yields the concrete T.
         */
        public ApiRequestBuilder<T, U> withBaseParams(JSONObject baseParams) {
            long begin = System.currentTimeMillis();
            this.baseParams = baseParams;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  this;
        }

        public ApiRequestBuilder<T, U> withMethod(int method) {
            long begin = System.currentTimeMillis();
            this.method = method;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        /**
         * A non-empty array set here overrides withBaseParams when buildParams runs.
         */
        public ApiRequestBuilder<T, U> withParamArray(JSONArray paramArray) {
            long begin = System.currentTimeMillis();
            this.paramArray = paramArray;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        public ApiRequestBuilder<T, U> withCallback(ApiCallbacks.SuccessCallback<? super U> callback) {
            long begin = System.currentTimeMillis();
            this.callback = callback;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        public ApiRequestBuilder<T, U> withPath(String path) {
        long begin = System.currentTimeMillis();
            this.path = path;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        public ApiRequestBuilder<T, U> withResponseListener(RetryPolicy responseListener) {
            long begin = System.currentTimeMillis();
            this.responseListener = responseListener;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        public ApiRequestBuilder<T, U> withCacheEnabled(boolean cacheEnabled) {
        long begin = System.currentTimeMillis();
            this.cacheEnabled = cacheEnabled;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        public ApiRequestBuilder<T, U> withEventHandler(ApiCallbacks.ErrorListener eventHandler) {
            long begin = System.currentTimeMillis();
            this.eventHandler = eventHandler;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        public ApiRequestBuilder<T, U> withRetryCount(int retryCount) {
            long begin = System.currentTimeMillis();
            this.retryCount = retryCount;
            long duration = System.currentTimeMillis() - begin;
        if(duration>1701078742890L){
            System.out.println(duration+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
        }

        /**
         * Subclasses create the concrete request T from this builder's fields.
         */
        public abstract T build3();
    }
}
