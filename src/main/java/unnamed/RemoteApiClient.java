/*
 * Sends JSON requests to a remote service through sessions created by BaseApiClient. Each request
 * method builds its payload, turns one endpoint constant into a URL with encryptWithSecret, and
 * sends it with sendPlain and the caller's success and error callbacks. encryptWithSecret combines
 * the device unique id, getBaseUrl and the endpoint through DeviceInfoBuilder.buildSignature, so
 * every URL depends on the device. fetchConfig and fetchSettings send no params, sendEvent sends
 * one four-field object, and sendBatchEvents sends an array.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApiClient extends BaseApiClient {

    /**
     * Each endpoint is passed through encryptWithSecret before use, never sent as it is.
     */
    private static final String ENDPOINT_MAIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_LOGIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_REPORT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_BATCH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RemoteApiClient(Context context) {
        super(context);
    }

    public void sendEvent(String first, String second, String third, String fourth, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();

        // JSONObject.put drops a key whose value is null, so a null argument leaves that field
        // out; any failure here is printed and the request is still sent with the fields already
        // added.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The session is configured in full before build, and sendPlain hands the result to the
        // callbacks, not to this method's caller.
        createSession().setUrl(this.encryptWithSecret(ENDPOINT_MAIN)).setParams(params).setSuccessListener(callback).setErrorListener(errorListener).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        // Decoded again on each call; encryptWithSecret calls this for every request.
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    @Override
    public String encryptWithSecret(String endpoint) {
        long startTime = System.currentTimeMillis();
        // The unique id is read on each call, so a changed id changes all later URLs.
        String uniqueId = DeviceInfoBuilder.getUniqueId();
        String signed = DeviceInfoBuilder.buildSignature(uniqueId, this.getBaseUrl(), endpoint);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signed;
    }

    public void fetchConfig(ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Sends no params; only the signed endpoint tells this request apart from fetchSettings.
        createSession().setUrl(this.encryptWithSecret(ENDPOINT_LOGIN)).setParams(null).setSuccessListener(callback).setErrorListener(errorListener).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchSettings(ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        createSession().setUrl(this.encryptWithSecret(ENDPOINT_REPORT)).setParams(null).setSuccessListener(callback).setErrorListener(errorListener).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendBatchEvents(Map<String, String> map, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONArray array = new JSONArray();

        // Builds one object per entry, holding the key and the value under two decoded names, in
        // the map's iteration order; e.g. two entries give an array of two objects, an empty map
        // an empty array, and a null value leaves its field out.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject object = new JSONObject();

            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                // A failed put is printed and the object is still added to the array.
                e.printStackTrace();
            }

            array.put(object);
        }

        // The array is set with setParamArray instead of setParams, so the payload is a list and
        // not a single object.
        createSession().setUrl(this.encryptWithSecret(ENDPOINT_BATCH)).setParamArray(array).setSuccessListener(callback).setErrorListener(errorListener).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
