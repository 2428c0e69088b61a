/*
 * Sends JSON POST requests for three purposes: key/value stats whose outcome is ignored, key/value
 * reports whose callbacks come from the caller, and a config fetch with no parameters. Each method
 * builds its URL the same way, by passing the device's unique id, a decoded segment and one of the
 * path constants to DeviceInfoBuilder.buildSignature. It then fills a builder from createSession
 * and sends it with sendPlain. Apart from the static path strings, nothing is shared between
 * calls.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequester extends BaseApiClient {

    /**
     * Path strings are decoded once when the class loads, then combined into signed URLs by the
     * request methods.
     */
    private final static String pathEventLog = AdjustUtils.decode(new byte[]{}, new byte[]{});

    private final static String pathConfig = AdjustUtils.decode(new byte[]{}, new byte[]{});

    private final static String pathReport = AdjustUtils.decode(new byte[]{}, new byte[]{});

    private final static String pathStat = AdjustUtils.decode(new byte[]{}, new byte[]{});

    public JsonPostRequester(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        // Base URL for every request this client builds, decoded again on each call.
        return AdjustUtils.decode(new byte[]{}, new byte[]{});
    }

    public void reportKeyValue(String key, String value) {
        String uid = DeviceInfoBuilder.getUniqueId();
        String requestUrl = DeviceInfoBuilder.buildSignature(uid, AdjustUtils.decode(new byte[]{}, new byte[]{}), pathStat);
        JSONObject keyValue = new JSONObject();
        // A JSONException here is swallowed, so the request is still sent with whatever fields
        // were put before the failure.
        try {
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), key);
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
        }
        ApiRequest.ApiRequestBuilder rp = createSession();
        // Both listeners do nothing, so the response and any error from a stat report are dropped.
        rp.setUrl(requestUrl).setParams(keyValue).setSuccessListener(new ApiCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
            }
        }).setErrorListener(new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
            }
        }).build().sendPlain();
    }

    public void postKeyValue(String key, String value, ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject keyValue = new JSONObject();
        // Any exception while filling the body is only printed, and the report is still sent.
        try {
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), key);
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uid = DeviceInfoBuilder.getUniqueId();
        String requestUrl = DeviceInfoBuilder.buildSignature(uid, AdjustUtils.decode(new byte[]{}, new byte[]{}), pathReport);
        ApiRequest.ApiRequestBuilder rp = createSession();
        rp.setUrl(requestUrl).setParams(keyValue).setSuccessListener(success).setErrorListener(error).build().sendPlain();
    }

    public void requestConfig(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        String uid = DeviceInfoBuilder.getUniqueId();
        String requestUrl = DeviceInfoBuilder.buildSignature(uid, AdjustUtils.decode(new byte[]{}, new byte[]{}), pathConfig);
        ApiRequest.ApiRequestBuilder rp = createSession();
        // Passes null params, unlike the two key/value methods, so this request carries no
        // key/value body of its own.
        rp.setUrl(requestUrl).setParams(null).setSuccessListener(success).setErrorListener(error).build().sendPlain();
    }
}
