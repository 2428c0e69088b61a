/*
 * Serializes the JSONObject body to a string once, at construction, so later changes to that
 * object are not sent. Answers are decoded with the charset from the response headers (UTF-8 if
 * none is given) and parsed as a JSON object; text that is not a JSON object becomes a ParseError,
 * which Volley then delivers through deliverError like a network failure. deliverResponse and
 * deliverError route through the public handleSuccess and handleError, so subclasses can override
 * those or call them directly. getQueryString and getRequestInfo give text forms of the request.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A Volley request that sends a JSON object (POST when it has one, else GET) and hands the JSON answer
 * to a success callback, failures to an error listener.
 */
public class BaseRequest2 extends Request<JSONObject> {

    private final RequestCallbacks.SuccessCallback<JSONObject> successCallback;
    private final RequestCallbacks.ErrorListener errorListener;
    private final String requestBody;

    public BaseRequest2(int method, String url, JSONObject requestBody,
                        RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                        RequestCallbacks.ErrorListener errorListener) {
        super(method, url, null);
        this.successCallback = successCallback;
        this.errorListener = errorListener;
        // Converting here fixes the body, so getBody returns the same bytes every time it is
        // called, including on retries.
        this.requestBody = requestBody == null ? null : requestBody.toString();
    }

    public BaseRequest2(String url, JSONObject requestBody,
                        RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                        RequestCallbacks.ErrorListener errorListener) {
        // A null body chooses GET; any non-null body, even an empty object, chooses POST.
        this(requestBody == null ? Method.GET : Method.POST, url, requestBody, successCallback, errorListener);
    }

    /** The part of the URL after the host: path and query. */
    public String getQueryString() {
        String url = super.getUrl();
        int scheme = url.indexOf("://");
        int slash = scheme < 0 ? url.indexOf('/') : url.indexOf('/', scheme + 3);
        return slash < 0 ? "" : url.substring(slash);
    }

    public String getRequestInfo() {
        // getMethod returns Volley's integer code, so GET shows as 0 and POST as 1.
        return getMethod() + " " + getUrl() + " " + (requestBody == null ? "" : requestBody);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // A top-level JSON array or plain text makes the JSONObject constructor throw, which
            // becomes the ParseError below.
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        handleSuccess(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        handleError(error);
    }

    public void handleSuccess(JSONObject response) {
        if (successCallback != null) {
            successCallback.onSuccess(response);
        }
    }

    public void handleError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
