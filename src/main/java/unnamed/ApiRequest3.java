/*
 * Sends a JSON POST and checks the server envelope before calling back. The constructor fixes the
 * retry and cache settings. handleSuccess splits the answer by its status code into the success
 * path or an error passed through handleError.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * A JSON POST to the app's own server (URL from ConfigProvider), 10 s timeout and no retry.
 * The answer is the server's envelope: status 0 hands the whole answer to the success callback,
 * any other status goes to the error listener as a {@link YGServerError} with the status and message.
 * {@link #setUseSecureUrl} records whether the caller asked for its secure URL.
 */
public class ApiRequest3 extends BaseRequest2 {

    public static final int SUCCESS_CODE = 0;

    private boolean useSecureUrl;

    public ApiRequest3(String url, JSONObject body, RequestCallbacks.SuccessCallback<JSONObject> successCallback,
                       RequestCallbacks.ErrorListener errorListener) {
        // A null body is sent as an empty JSON object.
        super(Method.POST, url, body == null ? new JSONObject() : body, successCallback, errorListener);
        // 10000 ms initial timeout, 0 retries and 0 backoff, so a slow answer fails once instead
        // of the POST being repeated.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));
        // Answers are never cached, so every call reaches the server.
        setShouldCache(false);
    }

    public void setUseSecureUrl(boolean useSecureUrl) {
        this.useSecureUrl = useSecureUrl;
    }

    public boolean isUseSecureUrl() {
        return useSecureUrl;
    }

    @Override
    public void handleSuccess(JSONObject response) {
        // The status is read with SUCCESS_CODE as its default, so an answer without the status
        // field is treated as success.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), SUCCESS_CODE);
        if (code == SUCCESS_CODE) {
            super.handleSuccess(response);
        } else {
            YGServerError error = new YGServerError();
            error.setErrorCode(code);
            // A missing message field yields an empty string from optString.
            error.setMessage(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            handleError(error);
        }
    }
}
