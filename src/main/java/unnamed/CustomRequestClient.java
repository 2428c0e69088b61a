/*
 * Sends this client's API calls. Each public post or report method passes one of the class's path
 * constants through signPayload and packs its arguments into a JSONObject body. It then hands
 * path, body, success callback and error listener to an ApiRequester built with method code 1, and
 * executes it. The methods differ in which path they use, which fields they add, and whether an
 * empty argument leaves the body empty, sends it as null, or drops just that field. getBaseUrl and
 * getDeviceInfo fill the base class hooks with a decoded constant and
 * DeviceInfoBuilder.getUniqueId().
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义请求
 */
public class CustomRequestClient extends BaseApiClient {
    /**
     * Path for postFlaggedQuery; like the other static paths below, it is decoded once when the
     * class is initialized, not on each request.
     */
    private static final String queryPathWithFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The context goes to BaseApiClient; every request builder below takes the inherited
     * appContext.
     */
    public CustomRequestClient(Context context) {
        super(context);
    }

    /**
     * Supplies the base URL required by BaseApiClient as a decoded constant; the elapsed-time
     * check around it only prints and never changes url.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742944L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Each path here serves exactly one method: reportPath for reportDetailedEvent,
     * queryPathWithOption for postOptionalQuery, simpleOptionalPath for postOptionalRequest,
     * typedQueryPath for reportEvent, plainPath for postPlainRequest.
     */
    private static final String reportPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String queryPathWithOption = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String simpleOptionalPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typedQueryPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String plainPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used only by postQuery.
     */
    private static final String basicPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Always sends a body object; with a null content, org.json's put removes the key, so the body
     * goes out empty rather than holding a null field, while an empty string is stored as is.
     */
    public void postQuery(String content, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        // signPayload is given only the path, never the content.
        String path = signPayload(CustomRequestClient.basicPath);
        JSONObject dataObj = new JSONObject();
        // A JSONException from put is swallowed, and the request is still sent with whatever the
        // body holds at that point.
        try {
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        } catch (JSONException ignored) {
        }
        // The builder receives path, body, callback and listener; since the method returns
        // nothing, callers learn the outcome through callback or listener.
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(path)
                .withBaseParams(dataObj)
                .withCallback(callback)
                .withEventHandler(listener)
                .withMethod(1)
                .build3();
        // The elapsed time checked after this covers signing, building and executing together, and
        // the check only prints.
        request.execute();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742944L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For a null or empty name (TextUtils.isEmpty covers both), no body is created and null is
     * passed to withBaseParams, unlike postOptionalRequest, which sends an empty object.
     */
    public void postFlaggedQuery(String name, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        String path = signPayload(CustomRequestClient.queryPathWithFlag);
        JSONObject dataObj = null;
        if (!TextUtils.isEmpty(name)) {
            dataObj = new JSONObject();
            try {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            } catch (JSONException ignored) {
            }
        }
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(path)
                .withBaseParams(dataObj)
                .withCallback(callback)
                .withEventHandler(listener)
                .withMethod(1)
                .build3();
        request.execute();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742944L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same empty-to-null rule as postFlaggedQuery, applied to content on queryPathWithOption; for
     * example content "" leads to withBaseParams(null).
     */
    public void postOptionalQuery(String content, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        String path = signPayload(CustomRequestClient.queryPathWithOption);
        JSONObject dataObj = null;
        if (!TextUtils.isEmpty(content)) {
            dataObj = new JSONObject();
            try {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            } catch (JSONException ignored) {
            }
        }
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(path)
                .withBaseParams(dataObj)
                .withCallback(callback)
                .withEventHandler(listener)
                .withMethod(1)
                .build3();
        request.execute();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742944L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always sends an object; an empty name only skips the one field, so "" yields an empty JSON
     * object on simpleOptionalPath.
     */
    public void postOptionalRequest(String name, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        String path = signPayload(CustomRequestClient.simpleOptionalPath);
        JSONObject dataObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            }
        } catch (JSONException ignored) {
        }
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(path)
                .withBaseParams(dataObj)
                .withCallback(callback)
                .withEventHandler(listener)
                .withMethod(1)
                .build3();
        request.execute();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742944L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes nothing but the callbacks and always sends an empty JSONObject to plainPath.
     */
    public void postPlainRequest(ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        String path = signPayload(CustomRequestClient.plainPath);
        JSONObject dataObj = new JSONObject();
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(path)
                .withBaseParams(dataObj)
                .withCallback(callback)
                .withEventHandler(listener)
                .withMethod(1)
                .build3();
        request.execute();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1701078742944L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Device identifier for BaseApiClient, taken from DeviceInfoBuilder.getUniqueId() on every
     * call with no caching here.
     */
    @Override
    public String getDeviceInfo() {
        long startTime = System.currentTimeMillis();
        String info = DeviceInfoBuilder.getUniqueId();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742944L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * name is optional, but isp and duration are always put, plus a fixed value 1 under its own
     * key; a null isp drops that key because org.json's put removes on null.
     */
    public void reportEvent(String name, String isp, int duration, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        String path = signPayload(CustomRequestClient.typedQueryPath);
        JSONObject dataObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            }
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isp);
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException ignored) {
        }
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(path)
                .withBaseParams(dataObj)
                .withCallback(callback)
                .withEventHandler(listener)
                .withMethod(1)
                .build3();
        request.execute();
        long endTime = System.currentTimeMillis();
        // Named duration0 because the parameter duration already holds the caller's reported
        // value.
        long duration0 = endTime - startTime;
        if (duration0 > 1701078742944L) {
            System.out.println(
                    duration0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Differs from reportEvent in taking duration as a String and enableCaller as a caller-chosen
     * int, and in adding uid only when non-empty; a failing put skips the remaining puts, but the
     * request still goes out.
     */
    public void reportDetailedEvent(String name, String isp, String duration, int enableCaller, String uid, ApiCallbacks.SuccessCallback<JSONObject> callback, ApiCallbacks.ErrorListener listener) {
        long startTime = System.currentTimeMillis();
        String path = signPayload(CustomRequestClient.reportPath);
        JSONObject dataObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(name)) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            }
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isp);
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enableCaller);
            if (!TextUtils.isEmpty(uid)) {
                dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            }
        } catch (JSONException ignored) {
        }
        ApiRequester request = (ApiRequester) ApiRequester.createBuilder(appContext)
                .withPath(path)
                .withBaseParams(dataObj)
                .withCallback(callback)
                .withEventHandler(listener)
                .withMethod(1)
                .build3();
        request.execute();
        long endTime = System.currentTimeMillis();
        long duration0 = endTime - startTime;
        if (duration0 > 1701078742944L) {
            System.out.println(
                    duration0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
