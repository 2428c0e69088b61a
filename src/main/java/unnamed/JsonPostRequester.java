package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostRequester extends BaseApiClient {

    private final static String pathEventLog = AdjustUtils.decode(new byte[]{}, new byte[]{});

    private final static String pathConfig = AdjustUtils.decode(new byte[]{}, new byte[]{});

    private final static String pathReport = AdjustUtils.decode(new byte[]{}, new byte[]{});

    private final static String pathStat = AdjustUtils.decode(new byte[]{}, new byte[]{});

    public JsonPostRequester(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return AdjustUtils.decode(new byte[]{}, new byte[]{});
    }

    public void reportKeyValue(String key, String value) {
        String uid = DeviceInfoBuilder.getUniqueId();
        String requestUrl = DeviceInfoBuilder.buildSignature(uid, AdjustUtils.decode(new byte[]{}, new byte[]{}), pathStat);
        JSONObject keyValue = new JSONObject();
        try {
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), key);
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
        }
        JsonReqSession rp = createSession();
        rp.encryptPayload(requestUrl).setBody(keyValue).onSuccess(new ApiCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
            }
        }).onError(new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
            }
        }).setRetryCount(1).build().execute();
    }

    public void postKeyValue(String key, String value, ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        JSONObject keyValue = new JSONObject();
        try {
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), key);
            keyValue.put(AdjustUtils.decode(new byte[]{}, new byte[]{}), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uid = DeviceInfoBuilder.getUniqueId();
        String requestUrl = DeviceInfoBuilder.buildSignature(uid, AdjustUtils.decode(new byte[]{}, new byte[]{}), pathReport);
        JsonReqSession rp = createSession();
        rp.encryptPayload(requestUrl).setBody(keyValue).onSuccess(success).onError(error).setRetryCount(1).build().execute();
    }

    public void requestConfig(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorListener error) {
        String uid = DeviceInfoBuilder.getUniqueId();
        String requestUrl = DeviceInfoBuilder.buildSignature(uid, AdjustUtils.decode(new byte[]{}, new byte[]{}), pathConfig);
        JsonReqSession rp = createSession();
        rp.encryptPayload(requestUrl).setBody(null).onSuccess(success).onError(error).setRetryCount(1).build().execute();
    }
}
