/*
 * Builds Volley requests that send an encoded JSON body and turn the server's JSON envelope into
 * either a result or an error. createBuilder makes a builder bound to the secondary request queue,
 * build2 checks the path and fills in default parameters, and createRequest wraps the requester's
 * state in an EncodedJsonRequest whose callbacks lead back to handleResponse and handleError. On
 * the way back, parseNetworkResponse turns the raw bytes into text, decoding them when the encoded
 * flag is set. deliverResponse then hands that text to parseResponse, which compares the
 * envelope's code with the expected code and delivers a result string or a YGServerError. The
 * success adapter parses the delivered string into a JSONObject for the caller's callback, and
 * most methods print their elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds ApiRequest2 to JSONObject results; method, path, baseParams, callback, eventHandler,
 * retryCount and the other fields used here are not declared in this class and come from the base
 * class.
 */
public final class ApiRequester extends ApiRequest2<ApiRequester, JSONObject> {

    public ApiRequester(ApiRequest2.ApiRequestBuilder<ApiRequester, JSONObject> builder) {
        super(builder);
        // retryCount is set to zero after super(builder) runs. createRequest passes this value as
        // the code a successful envelope must carry, so with zero, only envelopes whose code reads
        // as 0 count as success.
        retryCount = 0;
    }

    /**
     * Extends the raw ApiRequestBuilder type, so build3 can only declare the raw ApiRequest2 as
     * its return type.
     */
    public static class ApiRequesterBuilder extends ApiRequest2.ApiRequestBuilder {

        public ApiRequesterBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public ApiRequester build2() {
            long start = System.currentTimeMillis();

            // A missing parameter object becomes an empty JSONObject, so the requester built below
            // never starts with null baseParams.
            if (baseParams == null) {
                baseParams = new JSONObject();
            }

            // A builder without a path cannot produce a request; the exception is created first
            // and thrown only after the elapsed time has been checked.
            if (path == null) {
                IllegalArgumentException exception = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742896L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }

            ApiRequester requester = new ApiRequester(this);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742896L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requester;
        }

        @Override
        public ApiRequest2 build3() {
            long start = System.currentTimeMillis();
            // build3 adds no checks of its own, so the path check and the baseParams default apply
            // whichever entry point is used.
            ApiRequester requester = build2();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742896L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requester;
        }
    }


    /**
     * A string-bodied request that sends encoded JSON, optionally decodes the reply, and unwraps a
     * code/result envelope before anything reaches the JSONObject callback.
     */
    public static class EncodedJsonRequest extends BaseRequest {
        private String extraHeaders;
        private boolean encoded;
        public static final int TYPE_DEFAULT = 0;
        /**
         * Starts at zero and is replaced by the constructor argument; parseResponse compares each
         * envelope's code against it.
         */
        private int expectedCode = 0;

        public EncodedJsonRequest(int method, String url, JSONObject jsonParam, final String extraHeaders,
                                  boolean encoded, final ApiCallbacks.SuccessCallback<JSONObject> successCallback,
                                  final ApiCallbacks.ErrorListener errorListener, final int expectedCode) {
            // The body is the encoded form of jsonParam's text, so jsonParam must not be null;
            // toString is called on it right away.
            super(method, url, Convert.encode(jsonParam.toString()),
                    new ApiCallbacks.SuccessCallback<String>() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            long start = System.currentTimeMillis();
                            // With no success callback, the parsed text is dropped. Text that is
                            // not a JSON object goes to errorListener as a VolleyError instead of
                            // reaching the callback.
                            if (successCallback != null) {
                                try {
                                    successCallback.onSuccess(new JSONObject(jsonStr));
                                } catch (JSONException e) {
                                    errorListener.onError(new VolleyError(e));
                                }
                            }
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1701078742896L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, errorListener);
            this.encoded = encoded;

            // When logging is on, the encoded body is logged as well.
            if (Logger.isLogEnabled()) {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(jsonParam.toString()));
            }
            this.expectedCode = expectedCode;
            this.extraHeaders = extraHeaders;

            // If extraHeaders parses as a JSON object holding the fixed key, that key is removed
            // and the text is re-serialised; otherwise the original string stays untouched.
            try {
                JSONObject headers = new JSONObject(extraHeaders);
                if (headers.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    headers.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.extraHeaders = headers.toString();
                }
            } catch (JSONException e) {
                // not JSON: the header value is kept as given
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long start = System.currentTimeMillis();
            // Non-empty extraHeaders replace the default headers entirely with a one-entry map
            // whose value is the whole stored string. Only when it is null or empty are the base
            // class headers used.
            if (!TextUtils.isEmpty(extraHeaders)) {
                Map<String, String> headers = new HashMap();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraHeaders);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742896L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            Map map = super.getHeaders();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742896L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }

        @Override
        public String getBodyContentType() {
            long start = System.currentTimeMillis();
            // The content type is one fixed string, whatever the body or flags.
            String spliceStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742896L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return spliceStr;
        }

        public void parseResponse(String response) {
            long start = System.currentTimeMillis();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // A null response still succeeds, with a fixed substitute string passed to the base
            // delivery.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742896L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                JSONObject jsonResponse = new JSONObject(response);
                // optInt yields 0 for a missing or non-numeric field. With expectedCode 0, an
                // envelope lacking the code therefore counts as success. For example, a code of 0
                // is accepted, while a code of 500 takes the error branch.
                int code = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code == expectedCode) {
                    String result = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString yields an empty string for a missing key. An absent result, an
                    // empty one, or one equal to the fixed marker all lead to the same fixed
                    // fallback string.
                    if (result == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)
                            || "".equals(result)) {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        super.deliverResponse(result);
                    }
                } else {
                    // A mismatched code becomes a YGServerError carrying that code and the
                    // envelope's message. For example, code 500 with expectedCode 0 delivers an
                    // error whose code is 500.
                    String message = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    YGServerError error = new YGServerError();
                    error.setErrorCode(code);
                    error.setMessage(message);
                    deliverError(error);
                }
            } catch (Exception e) {
                if (Logger.isLogEnabled()) {
                    e.printStackTrace();
                }
                ParseError cls = new ParseError(e);
                cls.setStackTrace(e.getStackTrace());
                deliverError(cls);
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742896L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void deliverResponse(String response) {
            long start = System.currentTimeMillis();
            // Every delivered string is routed through envelope parsing. parseResponse calls
            // super.deliverResponse rather than this method; calling this method there would
            // recurse without end.
            parseResponse((String) response);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1701078742896L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        @Override
        public Response<String> parseNetworkResponse(NetworkResponse parsed) {
            long start = System.currentTimeMillis();
            String parsedResponse;
            Response<String> parseNetworkResponse;
            try {
                // Volley calls this on a worker thread before delivery. The bytes are turned into
                // text with the platform default charset, and decoded further only when the
                // encoded flag is set.
                if (encoded) {
                    parsedResponse = Convert.decode(new String(parsed.data));
                } else {
                    parsedResponse = new String(parsed.data);
                }
                // The cache entry comes from the response headers, so Volley's cache can keep the
                // reply under its usual rules.
                parseNetworkResponse = Response.success(parsedResponse, HttpHeaderParser.parseCacheHeaders(parsed));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742896L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parseNetworkResponse;
            } catch (Exception e) {
                parseNetworkResponse = Response.error(new ParseError(e));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1701078742896L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parseNetworkResponse;
            }
        }
    }

    /**
     * When logging is on, logs the request's method, path, parameters, the given url and the error
     * message. It then forwards the error only if an eventHandler is set; otherwise the error is
     * dropped after logging.
     */
    private void handleError(String url, VolleyError error) {
        long start = System.currentTimeMillis();
        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (baseParams != null ? baseParams.toString() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (error != null ? error.getMessage() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (eventHandler != null) {
            eventHandler.onError(error);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742896L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors handleError for success: logs the same request details plus the response JSON, then
     * passes the object to callback if one is set.
     */
    private void handleResponse(String url, JSONObject response) {
        long start = System.currentTimeMillis();
        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (baseParams != null ? baseParams.toString() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (response != null ? response.toString() : ""));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (callback != null) {
            callback.onSuccess(response);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742896L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 输入请求上下文,生成request建造者
     */
    public static ApiRequest2.ApiRequestBuilder<ApiRequester, JSONObject> createBuilder(Context ctx) {
        // Each call creates a fresh builder tied to the secondary request queue of RequestManager
        // for this context.
        long start = System.currentTimeMillis();

        ApiRequest2.ApiRequestBuilder<ApiRequester, JSONObject> apiRequestBuilder = new ApiRequesterBuilder(ctx,
                RequestManager.getSecondaryRequestQueue(ctx));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742896L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiRequestBuilder;
    }


    @Override
    public Request<?> createRequest(final String url, JSONObject params) {
        long start = System.currentTimeMillis();

        // Both adapters capture url, so the handlers can log which url the result belongs to.
        final ApiCallbacks.SuccessCallback<JSONObject> success1 = new ApiCallbacks.SuccessCallback<JSONObject>() {
            public void onSuccess(JSONObject jsonObject) {
                handleResponse(url, jsonObject);
            }
        };

        final ApiCallbacks.ErrorListener errorListener = new ApiCallbacks.ErrorListener() {
            public void onError(VolleyError volleyError) {
                handleError(url, volleyError);
            }
        };
        // path becomes the request URL and the url argument becomes the extra header text.
        // cacheEnabled decides whether replies are decoded, and retryCount is the envelope code
        // that counts as success.
        Request<String> request = new EncodedJsonRequest(this.method, this.path, params, url, this.cacheEnabled,
                success1, errorListener, retryCount);

        // responseListener is used as the retry policy when present.
        if (this.responseListener != null) {
            request.setRetryPolicy(this.responseListener);
        } else {
            // Without one, the default policy allows a 10000 ms first attempt and one retry.
            // Volley grows the timeout by the 1.0 multiplier, so the retry waits 10000 + 10000 =
            // 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        }

        if (Logger.isLogEnabled()) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + path);

            // When paramArray is set it is logged in place of baseParams.
            if (paramArray != null) {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + paramArray.toString());
            } else {
                Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (baseParams != null ? baseParams.toString() : ""));
            }
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742896L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The request is only built and returned here; nothing in this method adds it to a queue.
        return request;
    }


}
