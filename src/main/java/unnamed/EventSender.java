/*
 * Sends one custom event straight to the server through BaseApiClient's session builder, without a
 * local queue. send packs type, category, event, action and extra into a JSON body and fires it
 * with sendPlain; the callbacks get the response or the error.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件直接上报（不经本地缓存）
 */
public class EventSender extends BaseApiClient {

    public EventSender(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void send(int eventType, String category, String eventName, String action, String extras,
                     ApiCallbacks.SuccessCallback<JSONObject> successCallback,
                     ApiCallbacks.ErrorCallback errorCallback) {
        JSONObject params = new JSONObject();
        // A null value drops its key, since org.json put removes a key for a null value; a
        // JSONException is printed and the request still goes out.
        try {
            params.put("type", eventType);
            params.put("category", category);
            params.put("event", eventName);
            params.put("action", action);
            params.put("extra", extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request path is passed through signPayload before it becomes the URL.
        createSession()
                .setUrl(signPayload(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setParams(params)
                .setSuccessListener(successCallback)
                .setErrorListener(errorCallback)
                .build()
                .sendPlain();
    }
}
