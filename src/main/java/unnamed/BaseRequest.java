/*
 * Sends its body as UTF-8 text/plain and decodes the answer as UTF-8 whatever charset the server
 * declares, passing cache headers on to Volley. The callbacks are held as raw RequestCallbacks
 * types, so deliverResponse passes the String through unchecked, and both callbacks may be null.
 * The nested SuccessCallback and ErrorListener extend ApiCallbacks types, not the RequestCallbacks
 * types the constructor takes.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

/**
 * A Volley request that sends a text body and hands the text answer to a success callback,
 * failures to an error listener.
 */
public class BaseRequest extends Request<String> {

    /** Success callback of untyped answers. */
    public interface SuccessCallback extends ApiCallbacks.SuccessCallback<Object> {
    }

    /** Error listener of these requests. */
    public interface ErrorListener extends ApiCallbacks.ErrorListener {
    }

    private final RequestCallbacks.SuccessCallback successCallback;
    private final RequestCallbacks.ErrorListener errorListener;
    private final String requestBody;

    public BaseRequest(int method, String url, String requestBody,
                       RequestCallbacks.SuccessCallback<String> successCallback,
                       RequestCallbacks.ErrorListener errorListener) {
        // Volley's own error listener is null because errors are delivered through the overridden
        // deliverError instead.
        super(method, url, null);
        this.successCallback = successCallback;
        this.errorListener = errorListener;
        this.requestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        return "text/plain; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body means no bytes are written, though the content type is still reported.
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, StandardCharsets.UTF_8);
        // Decoding never fails here, since malformed UTF-8 sequences are replaced, so every HTTP
        // success reaches the success callback.
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(String response) {
        if (successCallback != null) {
            // A raw call whose type argument is not checked, which is why the warning is
            // suppressed.
            successCallback.onSuccess(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Overriding deliverError bypasses the base class's listener, so errorListener is the only
        // one told.
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
