/*
 * Sends requests through ApiRequester for BaseApiClient, supplying a decoded base URL and the
 * device id from DeviceInfoBuilder. Each post method wraps its input in a new JSONObject and signs
 * a decoded path with signPayload. It then builds an ApiRequester on the application context with
 * method code 1 (the value of Volley's Request.Method.POST), a 15-second retry policy and the
 * caller's callbacks, and calls execute. A JSONException while building the body reaches the
 * caller only through the error listener.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VolleyJsonRequester
 * 基于 Volley 的 JSON 请求器，继承自 BaseApiClient。
 */
public class VolleyJsonRequester extends BaseApiClient {

    public VolleyJsonRequester(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long start = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742532L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return baseUrl;
    }

    @Override
    public String getDeviceInfo() {
        long start = System.currentTimeMillis();
        // Called through BaseApiClient; returns DeviceInfoBuilder's unique id unchanged.
        String uniqueId = DeviceInfoBuilder.getUniqueId();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742532L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return uniqueId;
    }

    /**
     * 发送 JSON 请求。
     *
     * @param jsonStr JSON 字符串
     * @param success 成功回调
     * @param error 失败回调
     */
    public void postJson(String jsonStr,
                         RequestCallbacks.SuccessCallback<JSONObject> success,
                         RequestCallbacks.ErrorListener error) {
        long start = System.currentTimeMillis();
        // signPayload turns the decoded path into the request path passed to withPath.
        String requestUrl = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            // jsonStr is stored as a string value, not parsed, so the serialized body carries it
            // escaped inside quotes.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonStr);

            ApiRequester requester = (ApiRequester) ApiRequester.createBuilder(AppCore.getApplication())
                    .withPath(requestUrl)
                    .withBaseParams(body)
                    .withCallback(success)
                    .withEventHandler(error)
                    .withMethod(1)
                    .withResponseListener(new DefaultRetryPolicy(15_000, 1, 1f))
                    .build3();
            requester.execute();
        } catch (JSONException e) {
            // Wrapping the exception in VolleyError gives callers one failure type; with a null
            // listener the error is dropped.
            if (error != null) error.onError(new VolleyError(e));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742532L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 发送 JSON 请求。
     * @param key 键
     * @param value 值
     * @param success 成功回调
     * @param error 失败回调
     */
    public void postJsonPair(String key,
                             String value,
                             RequestCallbacks.SuccessCallback<JSONObject> success,
                             RequestCallbacks.ErrorListener error) {
        long start = System.currentTimeMillis();
        String requestUrl = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            // A null key or value leaves that field out, since org.json's put removes the mapping
            // for a null value.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // Uses the same builder settings as postJson; only the body differs.
            ApiRequester requester = (ApiRequester) ApiRequester.createBuilder(AppCore.getApplication())
                    .withPath(requestUrl)
                    .withBaseParams(body)
                    .withCallback(success)
                    .withEventHandler(error)
                    .withMethod(1)
                    .withResponseListener(new DefaultRetryPolicy(15_000, 1, 1f))
                    .build3();
            requester.execute();
        } catch (JSONException e) {
            if (error != null) error.onError(new VolleyError(e));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742533L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
