/*
 * Builds and sends the app's JSON API requests. Every request method runs the same sequence:
 * derive a token, start from the device-info JSON built from the base client's context, add its
 * own fields, wrap the body with ConfigProvider.wrapJsonObject, create an ApiRequest3 with the
 * caller's callbacks, flag it for the secure URL, add it to RequestQueue2 and return
 * RequestDispatcher.dispatch(request). Tokens come from one of two schemes. One pairs a fixed id
 * with getApiPath. The other signs the current source id with getSignKey.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseApiClient2 {

    /**
     * Set lazily by getInstance; the constructor stays public, so other instances can still be
     * created outside it.
     */
    private static ApiClient instance;

    public ApiClient() {
        super(AppContext.getApplication());
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first callers
     * share one instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Sends only the device-info body under an id-based token.
     */
    public RequestDispatcher requestSignedJson(RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        // Token from a fixed id and getApiPath, in debug or release form according to
        // AppInfo.isDebug.
        String token = ConfigProvider.buildTokenWithId(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                getApiPath(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        ApiRequest3 request = new ApiRequest3(token,
                ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug()),
                callback, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        // Returns the dispatcher for the request just queued, so the caller holds a handle to it.
        return RequestDispatcher.dispatch(request);
    }

    /**
     * Adds seven profile fields from reportParams; because an org.json put with a null value
     * removes the key, a null field is simply absent from the body.
     */
    public RequestDispatcher requestUserInfo(ReportParams reportParams, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        String token = ConfigProvider.buildTokenWithId(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                getApiPath(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        // A JSONException from any put aborts the call before anything is queued and reaches the
        // caller through the declared Exception.
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.userId);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.nickName);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.avatar);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.token);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.gender);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.city);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.province);
        ApiRequest3 request = new ApiRequest3(token,
                ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug()),
                callback, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * Adds the two Alipay identifiers to the device-info body.
     */
    public RequestDispatcher bindAlipay(AlipayAuthBean alipayAuthBean, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        String token = ConfigProvider.buildTokenWithId(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                getApiPath(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), alipayAuthBean.aliOpenId);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), alipayAuthBean.aliUserId);
        ApiRequest3 request = new ApiRequest3(token,
                ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug()),
                callback, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * Uses the same id-based token scheme and adds only reportParams.token.
     */
    public RequestDispatcher requestOrder(ReportParams reportParams, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        String token = ConfigProvider.buildTokenWithId(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                getApiPath(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), reportParams.token);
        ApiRequest3 request = new ApiRequest3(token,
                ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug()),
                callback, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * Sends the device-info body with no extra fields.
     */
    public RequestDispatcher requestConfig(RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        String token = ConfigProvider.buildTokenWithId(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                getApiPath(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        ApiRequest3 request = new ApiRequest3(token,
                ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug()),
                callback, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * Uses the signed-token scheme: the source id for the current debug mode plus getSignKey, with
     * no extra body fields.
     */
    public RequestDispatcher requestHostConfig(RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        String token = ConfigProvider.buildSignedToken(
                ConfigProvider.getSourceId(AppInfo.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getSignKey(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        ApiRequest3 request = new ApiRequest3(token,
                ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug()),
                callback, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    public RequestDispatcher requestAdUserInfo(RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        // Fetched once, so the token and the id added to the response below are the same value.
        String sourceId = ConfigProvider.getSourceId(AppInfo.isDebug());
        String token = ConfigProvider.buildSignedToken(sourceId,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getSignKey(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        // Sends only a positive stored value; 0 or a negative value leaves the field out.
        int launchValue = ConfigSwitches.getInstance().getStoredIntValue();
        if (launchValue > 0) {
            jSONObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), launchValue);
        }
        String userId = ComponentManager.Companion.getInstance().getAccountProvider().getUserId();
        // TextUtils.isEmpty is true for both null and "", so a missing user id is left out.
        if (!TextUtils.isEmpty(userId)) {
            jSONObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), userId);
        }
        // Unlike the two fields above, this flag is always sent, as true or false.
        boolean isActivated = ConfigSwitches.getInstance().isStoredFlagSet();
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), isActivated);
        // Wrapped before the request is built; the lambda below edits the server's reply, not this
        // body.
        JSONObject encodedBody = ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug());
        // Attach the source id to the response before handing it on
        ApiRequest3 request = new ApiRequest3(token, encodedBody, response -> {
            try {
                // A failed put is ignored, so the success callback still runs, only without the
                // source id.
                response.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), sourceId);
            } catch (JSONException ignored) {
            }
            callback.onSuccess(response);
        }, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * Sends typeValue in every case, including 0 or a negative value, along with the device info.
     */
    public RequestDispatcher requestByType(int typeValue, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception {
        String token = ConfigProvider.buildSignedToken(
                ConfigProvider.getSourceId(AppInfo.isDebug()),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getSignKey(), AppInfo.isDebug());
        JSONObject jSONObject = ConfigProvider.buildFullDeviceInfo(context);
        jSONObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), typeValue);
        ApiRequest3 request = new ApiRequest3(token,
                ConfigProvider.wrapJsonObject(jSONObject, AppInfo.isDebug()),
                callback, errorCallback);
        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * Path part of the id-based token used by requestSignedJson, requestUserInfo, bindAlipay,
     * requestOrder and requestConfig.
     */
    public String getApiPath() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }
}
