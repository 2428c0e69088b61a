/*
 * Builds JSON requests on the session builder inherited from BaseApiClient, with the host supplied
 * by getBaseUrl. Each request method runs a decoded string through encryptPayload to get the URL,
 * then chains the URL, both listeners and a method code into a session and sends it with
 * sendPlain; the two public methods differ only in the method code they pass.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class ConfigLoader extends BaseApiClient {

    private final String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ConfigLoader(Context context) {
        super(context);
    }

    /**
     * 以请求方式 0 发起请求
     */
    public void requestInfo(ApiCallbacks.SuccessCallback<JSONObject> successCallback, ApiCallbacks.ErrorListener errorListener) {
        // The session receives the value returned by encryptPayload, not the raw decoded string.
        String fullApiUrl = encryptPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createSession()
                .setUrl(fullApiUrl)
                .setSuccessListener(successCallback)
                .setErrorListener(errorListener)
                .setMethod(0)
                .build()
                .sendPlain();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 以请求方式 1 发起请求
     */
    public void requestInfoRetry(ApiCallbacks.SuccessCallback<JSONObject> successCallback, ApiCallbacks.ErrorListener errorListener) {
        String fullApiUrl = encryptPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createSession()
                .setUrl(fullApiUrl)
                .setSuccessListener(successCallback)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
    }
}
