/*
 * Extends BaseApiClient with three POST helpers that share one flow. Each passes a fixed string
 * through signPayload to get the request path, builds a JSON body, and then builds an ApiRequester
 * from appContext with method code 1 and executes it. signPayload combines the device token from
 * DeviceInfoBuilder, the URL from getBaseUrl and the given payload into one signature string.
 * Success and error listeners go straight to the requester. The exception is requestPlain, which
 * wraps the success listener and hands it the response as a string.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需签名认证的接口实现
 */
public class SignedApiClient extends BaseApiClient {

    public SignedApiClient(Context context) {
        super(context);
    }

    /**
     * 签名：使用 deviceToken + baseUrl + payload 计算签名
     */
    @Override
    public String signPayload(String payload) {
        long currentTimeMillis = System.currentTimeMillis();
        // The result depends on the device token and on getBaseUrl, so a subclass that overrides
        // getBaseUrl changes every path these helpers sign.
        String deviceToken = DeviceInfoBuilder.getDeviceToken();
        String baseUrl = getBaseUrl();
        String signature = DeviceInfoBuilder.buildSignature(deviceToken, baseUrl, payload);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signature;
    }

    @Override
    public String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed string that is decoded again on every call rather than cached.
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * 发送 POST 请求，参数为 key 及可选的 String 列表（以 JSON 数组提交）
     */
    public void postForList(String key, List<String> values,
                            RequestCallbacks.SuccessCallback<JSONObject> listener,
                            RequestCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The signature of a fixed payload becomes the request path. The key and values travel
        // only in the body.
        String encrypted = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // added before the failure.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            // For a null or empty list the list field is left out entirely. For example, values =
            // [] sends a body with just the key field, the same as postParam.
            if (values != null && values.size() > 0) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(values));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(encrypted)
                .withBaseParams(body)
                .withMethod(1)
                .withCallback(listener)
                .withEventHandler(errorListener)
                .build3())
                .execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送 POST 请求，仅包含单个 key
     */
    public void postParam(String key,
                          RequestCallbacks.SuccessCallback<JSONObject> listener,
                          RequestCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The path is derived the same way as in postForList; only the body differs.
        String encrypted = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            // The body holds only the key, under a single field.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(encrypted)
                .withBaseParams(body)
                .withMethod(1)
                .withCallback(listener)
                .withEventHandler(errorListener)
                .build3())
                .execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 直接发送 POST 请求，无参数
     */
    public void requestPlain(RequestCallbacks.SuccessCallback<String> listener,
                             RequestCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same signed path as the other helpers, with an empty JSON object as the body.
        String encrypted = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ((ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(encrypted)
                .withBaseParams(new JSONObject())
                .withCallback(response -> {
                    long lambdaStart = System.currentTimeMillis();
                    // Converts the response object with toString so the String-typed listener
                    // receives its text form.
                    listener.onSuccess(response.toString());
                    long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                    if (lambdaElapsed > 1701078742458L) {
                        System.out.println(lambdaElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .withEventHandler(errorListener)
                .withMethod(1)
                .build3())
                .execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
