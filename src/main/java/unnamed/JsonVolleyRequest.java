/*
 * Builds HTTP GET requests that return the response body as a string, sent through the secondary
 * Volley queue. newBuilder gives a Builder bound to that queue, and buildRequest or build3 turns
 * it into a JsonVolleyRequest once a path is set. createRequest wraps the path in a
 * StringResponseRequest whose success and error lambdas route to deliverResponse or deliverError.
 * Those two methods write verbose logs of method, path, base params, call name and payload when
 * logging is enabled, then forward to the inherited callback or eventHandler.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The String type argument fixes the response type, so the inherited callback receives the raw
 * body text. The method, path, baseParams, callback and eventHandler fields used below are
 * inherited from ApiRequest2.
 */
public final class JsonVolleyRequest extends ApiRequest2<JsonVolleyRequest, String> {
    public JsonVolleyRequest(ApiRequest2.ApiRequestBuilder<JsonVolleyRequest, String> builder) {
        super(builder);
    }

    /**
     * A null baseParams or null error is logged as an empty string, so logging never dereferences
     * either. The name argument is the one captured in createRequest and ties each log line to its
     * call.
     */
    private void deliverError(String name, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // If no eventHandler is set, the error is only logged and goes no further.
        if (eventHandler != null) {
            eventHandler.onError(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742891L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This mirrors deliverError for the success path. A null response is logged as an empty string
     * but still passed unchanged to the callback.
     */
    private void deliverResponse(String name, String response) {
        long startTime = System.currentTimeMillis();
        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // If no callback is set, the response body is only logged and then discarded.
        if (callback != null) {
            callback.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742891L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a builder bound to the secondary request queue.
     */
    public static ApiRequest2.ApiRequestBuilder<JsonVolleyRequest, String> newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        // The secondary queue is fetched from RequestManager on each call using the given context.
        // The builder is returned through the generic base type, so callers finish it with build3
        // or a cast.
        Builder builder = new Builder(context, RequestManager.getSecondaryRequestQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742891L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Each call builds a new Volley request using Request.Method.GET and the builder's path. Both
     * lambdas capture name, so a success or a failure is reported under the name that created the
     * request.
     */
    @Override
    public Request<?> createRequest(String name, final JSONObject params) {
        long startTime = System.currentTimeMillis();
        ApiCallbacks.SuccessCallback<String> successCallback = response -> {
            deliverResponse(name, response);
        };
        ApiCallbacks.ErrorCallback errorCallback = error -> {
            deliverError(name, error);
        };
        StringResponseRequest request = new StringResponseRequest(Request.Method.GET, path, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742891L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Because this class extends the raw ApiRequestBuilder, the inherited path field is reachable
     * here and build3 returns the raw ApiRequest2 type.
     */
    public static class Builder extends ApiRequest2.ApiRequestBuilder {
        public Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public JsonVolleyRequest buildRequest() {
            long startTime = System.currentTimeMillis();
            // path is the only setting this method checks. A null path throws
            // IllegalArgumentException before any request object is created.
            if (path == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742891L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            // The builder passes itself to the JsonVolleyRequest constructor, which hands it to
            // ApiRequest2.
            JsonVolleyRequest request = new JsonVolleyRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742891L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        @Override
        public ApiRequest2 build3() {
            long startTime = System.currentTimeMillis();
            // build3 delegates to buildRequest, so the null-path check applies whichever build
            // method the caller uses.
            JsonVolleyRequest request = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742891L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
