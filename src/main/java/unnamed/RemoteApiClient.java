package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApiClient extends BaseApiClient {

    private static final String ENDPOINT_MAIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_LOGIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_REPORT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENDPOINT_BATCH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RemoteApiClient(Context context) {
        super(context);
    }

    public void sendEvent(String first, String second, String third, String fourth, ApiRequest.SuccessCallback<JSONObject> callback, ApiRequest.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
        } catch (Exception e) {
            e.printStackTrace();
        }

        createSession().url(this.encryptWithSecret(ENDPOINT_MAIN)).body(params).callback(callback).errorCallback(errorListener).retries(1).build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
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
        String uniqueId = DeviceInfoBuilder.getUniqueId();
        String signed = DeviceInfoBuilder.buildSignature(uniqueId, this.getBaseUrl(), endpoint);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signed;
    }

    public void fetchConfig(ApiRequest.SuccessCallback<JSONObject> callback, ApiRequest.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        createSession().url(this.encryptWithSecret(ENDPOINT_LOGIN)).body(null).callback(callback).errorCallback(errorListener).retries(1).build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchSettings(ApiRequest.SuccessCallback<JSONObject> callback, ApiRequest.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        createSession().url(this.encryptWithSecret(ENDPOINT_REPORT)).body(null).callback(callback).errorCallback(errorListener).retries(1).build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendBatchEvents(Map<String, String> map, ApiRequest.SuccessCallback<JSONObject> callback, ApiRequest.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONArray array = new JSONArray();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject object = new JSONObject();

            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            array.put(object);
        }

        createSession().url(this.encryptWithSecret(ENDPOINT_BATCH)).arrayBody(array).callback(callback).errorCallback(errorListener).retries(1).build().execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
