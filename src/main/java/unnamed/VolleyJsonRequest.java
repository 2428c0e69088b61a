/*
 * A Volley request that sends a JSON body, parses the reply and checks a code field before handing
 * data to the listener. parseNetworkResponse runs first, passing the raw bytes through
 * FileUtils4.decompressGzipString into a JSONObject, or producing a ParseError. Volley then calls
 * deliverResponse, which is overridden to route through parseResponse. That method compares the
 * code field with successCode and either passes the data on through the base class delivery or
 * reports a server error. The constructor removes one key from the body JSON before storing it,
 * and getHeaders puts that stored body into a header.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonRequest extends BaseRequest2 {

    public static final int ERROR_NONE = 0;
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_NO_NETWORK = -2;
    public static final int ERROR_PARSE = -3;

    public static final int ERROR_TIMEOUT = -4;

    /**
     * The code-field value that counts as success. It stays 0 unless the seven-argument
     * constructor is given another.
     */
    private int successCode = 0;

    /**
     * The body string after the constructor strips one key. getHeaders sends it as a header value
     * when it is not empty.
     */
    private String requestBody;

    public VolleyJsonRequest(int method,
                             String url,
                             JSONObject parameter,
                             String requestBody,
                             final ApiCallbacks.SuccessCallback<JSONObject> listener,
                             ApiCallbacks.ErrorListener errorListener) {
        this(method, url, parameter, requestBody, listener, errorListener, 0);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long start_time = System.currentTimeMillis();
        // A non-empty body replaces the base headers entirely instead of adding to them: the
        // returned map holds only this one entry.
        if (!TextUtils.isEmpty(requestBody)) {
            final Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody);
            long cost_time_last = System.currentTimeMillis() - start_time;
            if (cost_time_last > 1701078742897L) {
                System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }
        Map<String, String> s = super.getHeaders();
        long cost_time_last1 = System.currentTimeMillis() - start_time;
        if (cost_time_last1 > 1701078742897L) {
            System.out.println(cost_time_last1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String getBodyContentType() {
        long start_time = System.currentTimeMillis();
        // The same decoded content type is returned for every request.
        String bodyContentType = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742897L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyContentType;
    }

    public void parseResponse(JSONObject response) {
        long start_time = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        try {
            // optInt returns 0 when the key is missing or not numeric. With the default
            // successCode of 0, a reply lacking the code field therefore counts as success.
            int errCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (errCode == successCode) {
                String result = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns "" for a missing key, so a reply without this field also
                // delivers an empty JSONObject instead of reading the data field.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result) || "".equals(result)) {
                    // This must be super.deliverResponse: calling this.deliverResponse would
                    // re-enter parseResponse and loop.
                    super.deliverResponse(new JSONObject());
                } else {
                    // optJSONObject returns null when the field is absent or not an object, and
                    // that null is delivered as it is.
                    JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    super.deliverResponse(data);
                }
            } else {
                String errMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Any other code, e.g. 1001 with successCode 0, becomes a YGServerError carrying
                // the code and message, sent to the error path.
                YGServerError sdkError = new YGServerError();
                sdkError.setErrorCode(errCode);
                sdkError.setMessage(errMsg);
                deliverError(sdkError);
            }

        } catch (Exception e) {
            if (Logger.isLogEnabled()) {
                e.printStackTrace();
            }
            // An exception is wrapped in a ParseError that keeps the original stack trace before
            // it goes to the error path.
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);

        }
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742897L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long start_time = System.currentTimeMillis();
        // Volley delivers the parsed JSON here, and parseResponse checks its code field before
        // anything reaches the listener.
        this.parseResponse((JSONObject) response);
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742897L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long start_time = System.currentTimeMillis();
        Response<JSONObject> result;
        try {
            // A failure while turning the bytes into a string or while parsing the JSON returns
            // Response.error, so Volley calls the error listener instead of deliverResponse.
            String jsonString = FileUtils4.decompressGzipString(response.data);
            // HttpHeaderParser.parseCacheHeaders builds the cache entry from the response headers.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            Response<JSONObject> errorResult = Response.error(new ParseError(je));
            long cost_time_last = System.currentTimeMillis() - start_time;
            if (cost_time_last > 1701078742897L) {
                System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorResult;
        }
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742897L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Creates a new request with the given method.
     *
     * @param method        the request method to use
     * @param url           URL to fetch the JSON at
     * @param jsonRequest   A {@link JSONObject} to post with the request.
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public VolleyJsonRequest(int method, String url, JSONObject jsonRequest, String body, ApiCallbacks.SuccessCallback<JSONObject> listener, ApiCallbacks.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        requestBody = body;
        try {
            // A body that is not a JSON object throws JSONException, which is printed, and the
            // body is kept exactly as passed.
            JSONObject cacheObj = new JSONObject(body);
            // When the key is present it is removed and the body is re-serialized. Otherwise the
            // original string, with its own formatting, is kept.
            if (cacheObj.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                cacheObj.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                requestBody = cacheObj.toString();
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // Set after the body handling, so a parse failure above does not skip it.
        this.successCode = successCode;
    }

    @Override
    public byte[] getBody() {
        long start_time = System.currentTimeMillis();
        // requestBody is not used here: the bytes are whatever BaseRequest2 produces from the
        // constructor arguments.
        byte[] bytes = super.getBody();
        long cost_time_last = System.currentTimeMillis() - start_time;
        if (cost_time_last > 1701078742897L) {
            System.out.println(cost_time_last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }
}
