/*
 * Wraps a Volley JSON request so that the server's reply is unpacked, checked and routed to either
 * the success callback or the error listener. parseNetworkResponse first decompresses the raw
 * bytes and parses them into a JSONObject. handleSuccess then reads a nested data object and
 * decides, from its code and level fields, whether the call really succeeded; otherwise
 * buildServerError turns the fields into a CommonServerError. The host actually called comes from
 * getUrl, which chooses one of two fixed prefixes through the useAlternatePrefix flag, so that
 * flag must be set before the request is queued.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

import com.android.volley.DefaultRetryPolicy;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest2 extends BaseRequest2 {
    /**
     * The data object's code must equal this value, with a level of zero, for a reply to count as
     * a success.
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * Kept for logging and error reports only, since getUrl builds the address from a prefix and
     * the query string instead.
     */
    private String url;
    /**
     * Serialized once in the constructor; a null body becomes "{}".
     */
    private String requestBody;
    private boolean useAlternatePrefix = false; // 是否使用备用前缀

    public ApiJsonRequest2(int method, String url, JSONObject requestBody, ApiCallbacks.SuccessCallback<JSONObject> successCallback, ApiCallbacks.ErrorListener errorListener) {
        super(method, url, requestBody, successCallback, errorListener);
        this.url = url;
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        applyDefaultRetryPolicy();
    }

    /**
     * Uses the constructor without a method argument, then switches getUrl to the alternate prefix
     * before the caller can queue the request.
     */
    public static ApiJsonRequest2 createWithAlternatePrefix(String url, JSONObject requestBody,
                                                          ApiCallbacks.SuccessCallback<JSONObject> successCallback,
                                                          ApiCallbacks.ErrorListener errorListener) {
        ApiJsonRequest2 request = new ApiJsonRequest2(url, requestBody, successCallback, errorListener);
        request.setUseAlternatePrefix(true);
        return request;
    }

    /**
     * Reads the error code and message from data, with optInt giving 0 and optString giving ""
     * when a key is absent. The statusCode argument becomes the error's status, and handleSuccess
     * passes the same code here, so status and error code match. Every call also logs the exchange
     * through ReportLogger.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject response, JSONObject data, int statusCode) {
        int errorCode = data.optInt(StringCipher.decode(new byte[]{}, new byte[]{}));
        String errormsg = data.optString(StringCipher.decode(new byte[]{}, new byte[]{}));
        // Code 4 alone is shown to the user as a toast with the server message.
        if (errorCode == 4) {
            MessageToaster.show(AppUtils4.getApplication(), errormsg);
        }
        CommonServerError error = new CommonServerError(StringCipher.decode(new byte[]{}, new byte[]{}) + data.toString());
        error.setStatus(statusCode);
        error.setErrorCode(errorCode);
        error.setMessage(errormsg);

        if (DebugSwitch.isDebug()) {
            Log.i(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errormsg + "   " + url);
        }
        ReportLogger.getInstance().logObject(url, requestBody, response);
        return error;
    }

    /**
     * Timeout of 10000 ms with a retry count of 0 and a backoff multiplier of 0, so a timed-out
     * request fails at once instead of being sent again.
     */
    private void applyDefaultRetryPolicy() {
        // 超时10s，无论任何错误或者成功都不重试
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));

    }

    @Override
    public String getUrl() {
        // The url passed to the constructor plays no part here; only the prefix chosen by the flag
        // and the base class's query string do.
        String currentUrl = useAlternatePrefix
                ? StringCipher.decode(new byte[]{}, new byte[]{})
                : StringCipher.decode(new byte[]{}, new byte[]{});
        return currentUrl + getQueryString();
    }

    public ApiJsonRequest2(String url, JSONObject requestBody, ApiCallbacks.SuccessCallback<JSONObject> successCallback, ApiCallbacks.ErrorListener errorListener) {
        super(url, requestBody, successCallback, errorListener);
        this.url = url;
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        LogUtils.logInfo(requestBody.toString());
        applyDefaultRetryPolicy();
    }

    @Override
    public void handleSuccess(JSONObject response) {
        try {
            LogUtils.logInfo(response.toString());
            if (DebugSwitch.isDebug()) {
                String target = String.format(StringCipher.decode(new byte[]{}, new byte[]{}), url, requestBody, response.toString());
                StringCipher.decode(new byte[]{}, new byte[]{});
                String trace = "\n" + target;
            }
            // getJSONObject throws if the key is missing or holds no object, which lands in the
            // catch and is reported as a ParseError.
            JSONObject data = response.getJSONObject(StringCipher.decode(new byte[]{}, new byte[]{}));
            int errCode = data.optInt(StringCipher.decode(new byte[]{}, new byte[]{}));
            int errLevel = data.optInt(StringCipher.decode(new byte[]{}, new byte[]{}), 0);

            // Example: code 1 with no level key gives a level of 0 and goes to success; code 1
            // with level 2, or code 0, goes to the error path.
            if (errCode == SUCCESS_CODE && errLevel == 0) {
                super.handleSuccess(response);
            } else {
                super.handleError(buildServerError(url, requestBody, response, data, errCode));
            }

            if (DebugSwitch.isDebug()) {
                int code = response.optInt(StringCipher.decode(new byte[]{}, new byte[]{}));
                if (code > 500) {
                    Log.i(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + code + "   " + getRequestInfo());
                }
            }
            // Runs after either outcome, so every reply that parsed is logged, not only successful
            // ones.
            ReportLogger.getInstance().logJsonEvent(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.handleError(new ParseError(e));
        }
    }

    @Override
    public void handleError(VolleyError error) {
        // The listener is notified before the debug file logging, so that logging cannot delay or
        // block the error callback.
        super.handleError(error);
        if (DebugSwitch.isDebug()) {
            String target = String.format(StringCipher.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            StringCipher.decode(new byte[]{}, new byte[]{});
            String trace = "\n" + target;
            ReportLogger.getInstance().logToFile(url, target);
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, whether in decompression or in JSON parsing, is caught below and
            // becomes a ParseError rather than an exception thrown to Volley.
            String string = FileUtils6.decompressText(response.data);
            return Response.success(new JSONObject(string), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public void setUseAlternatePrefix(boolean useAlternatePrefix) {
        this.useAlternatePrefix = useAlternatePrefix;
    }
}
