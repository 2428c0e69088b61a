/*
 * API client for one config endpoint. Its base URL is a fixed decoded value, and its device info
 * is the unique id from DeviceInfoBuilder. requestJson takes the string that signPayload returns
 * for a fixed path and sends it as a POST with empty JSON parameters and a 30 second timeout. It
 * passes both callbacks to the requester builder, and any exception thrown while building or
 * starting the request goes to the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ConfigRequest extends BaseApiClient {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ConfigRequest(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long t = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long dur = System.currentTimeMillis() - t;
        if (dur > 1701078742943L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String getDeviceInfo() {
        long t = System.currentTimeMillis();
        // The device identity sent by the base client comes from DeviceInfoBuilder rather than
        // from the Context.
        String result = DeviceInfoBuilder.getUniqueId();
        long dur = System.currentTimeMillis() - t;
        if (dur > 1701078742943L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void requestJson(ApiCallbacks.SuccessCallback<JSONObject> successCallback, ApiCallbacks.ErrorListener errorCallback) {
        long t = System.currentTimeMillis();
        String url = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            // withResponseListener receives a DefaultRetryPolicy here: 30000 ms initial timeout,
            // with Volley's default retry count and backoff multiplier.
            ApiRequester requester = (ApiRequester) ApiRequester.createBuilder(AppCore.getApplication())
                    .withPath(url)
                    .withBaseParams(jsonObject)
                    .withCallback(successCallback)
                    .withEventHandler(errorCallback)
                    .withMethod(com.android.volley.Request.Method.POST)
                    .withResponseListener(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                    .build3();
            requester.execute();
        } catch(Exception e) {
            // Exceptions from building or executing the request are logged and then wrapped in a
            // VolleyError, so the caller sees them through the same onError it already handles. A
            // null errorCallback just skips this step.
            Logger.logException(LOG_TAG, e);
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.onError(new VolleyError(e));
            }
        }
        long dur = System.currentTimeMillis() - t;
        if (dur > 1701078742943L) System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
