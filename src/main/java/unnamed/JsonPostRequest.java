/*
 * Sends small JSON event reports. Each post method builds a two-field JSONObject and gets a
 * request path from signPayload. signPayload passes a retry-dependent prefix, the fixed base URL
 * and the caller's path to DeviceInfoBuilder. The post method then builds and executes an
 * ApiRequester with method code 1. postCodedEvent sends a status label derived from an integer
 * code, while postSimpleEvent sends the fixed number 2. Neither the success nor the error callback
 * acts on the result.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests are built with appContext, which is inherited from BaseApiClient.
 */
public class JsonPostRequest extends BaseApiClient {

    public JsonPostRequest(Context context) {
        super(context);
    }

    @Override
    public String signPayload(String baseUrl) {
        long methodStartTime = System.currentTimeMillis();
        String sign = DeviceInfoBuilder.buildSignature(buildRequestUrl(), getBaseUrl(), baseUrl);
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742527L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sign;
    }

    private String buildRequestUrl() {
        long methodStartTime = System.currentTimeMillis();
        // Reads the retry count from the AppInfoProvider registered in ServiceLocator. A count of
        // zero selects one decoded string; any other value, negatives included, selects the other.
        int retryCount = ServiceLocator.get(AppInfoProvider.class).getRetryCount();
        String result;
        if (retryCount == 0) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742527L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getBaseUrl() {
        long methodStartTime = System.currentTimeMillis();
        // Returns a fixed decoded string, decoded again on every call.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742527L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * statusCode is converted to a label by AnalyticsReporter3.getStatusLabel before it is stored,
     * and eventCode is stored as given.
     */
    public void postCodedEvent(String eventCode, int statusCode) {
        long methodStartTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AnalyticsReporter3.getStatusLabel(statusCode));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path is signed at send time, so a retry count that changes between calls changes the
        // prefix used.
        String signedUrl = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((ApiRequester) ApiRequester.createBuilder(appContext).withPath(signedUrl).withBaseParams(payload).withMethod(1)
                .withCallback(new BaseRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        long methodStartTime = System.currentTimeMillis();
                        // The response is cast to JSONObject, so a response of any other type
                        // would throw ClassCastException here.
                        handleSuccess((JSONObject) response);
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1701078742527L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Receives the response but reads nothing from it.
                    public void handleSuccess(JSONObject jsonObject) {
                        long methodStartTime = System.currentTimeMillis();
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1701078742527L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .withEventHandler(new BaseRequest.ErrorListener() {
                    // The VolleyError is neither inspected nor passed on, so the caller gets no
                    // signal that the event failed.
                    @Override
                    public void onError(VolleyError error) {
                        long methodStartTime = System.currentTimeMillis();
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1701078742526L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).build3()).execute();
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742527L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same flow as postCodedEvent, except that the first field holds the number 2 in
     * place of a status label.
     */
    public void postSimpleEvent(String eventCode) {
        long methodStartTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same retry-dependent signing as postCodedEvent.
        String signedUrl = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((ApiRequester) ApiRequester.createBuilder(appContext).withPath(signedUrl).withBaseParams(payload).withMethod(1)
                .withCallback(new BaseRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        long methodStartTime = System.currentTimeMillis();
                        // The response is cast to JSONObject here too, as in postCodedEvent.
                        handleSuccess((JSONObject) response);
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1701078742526L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleSuccess(JSONObject jsonObject) {
                        long methodStartTime = System.currentTimeMillis();
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1701078742526L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .withEventHandler(new BaseRequest.ErrorListener() {
                    // A failure is ignored here as well, with the error left unread.
                    @Override
                    public void onError(VolleyError error) {
                        long methodStartTime = System.currentTimeMillis();
                        long methodDuration = System.currentTimeMillis() - methodStartTime;
                        if (methodDuration > 1701078742526L) {
                            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).build3()).execute();
        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742527L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
