package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

public class ApiService2 extends BaseApiClient2 {
    private static volatile ApiService2 instance;

    private ApiService2() {
        super(AppContext.getApplication());
    }

    public static ApiService2 getInstance() {
        if (instance == null) {
            synchronized (ApiService2.class) {
                if (instance == null) {
                    instance = new ApiService2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 提交上报
     *
     * @param callback  成功回调
     * @param errorCallback 失败回调
     * @throws Exception 异常
     */
    public RequestDispatcher postData(
            ApiCallbacks.SuccessCallback<JSONObject> callback,
            ApiCallbacks.ErrorCallback errorCallback) throws Exception {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigProvider.getDeviceId(AppContext.getApplication())
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        String api = ConfigProvider.buildUrl(path, getBaseUrl(), AppInfo.isDebug());

        ApiRequest3 request = new ApiRequest3(api, null, callback, errorCallback);
        request.setUseSecureUrl(true);

        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }


    /**
     * 带类型提交
     *
     * @param scenarioType 场景类型
     * @param callback     成功回调
     * @param errorCallback    失败回调
     * @throws Exception 异常
     */
    public RequestDispatcher requestWithType(
            int scenarioType,
            ApiCallbacks.SuccessCallback<JSONObject> callback,
            ApiCallbacks.ErrorCallback errorCallback) throws Exception {
        String uniqueId = AppContext.getUniqueId();
        String api = ConfigProvider.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppInfo.isDebug());

        JSONObject deviceInfo = ConfigProvider.buildWrappedDeviceInfo(context, false);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scenarioType);
        JSONObject encrypted = ConfigProvider.wrapJsonObject(deviceInfo, AppInfo.isDebug());

        ApiRequest3 request = new ApiRequest3(api, encrypted, callback, errorCallback);

        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * 携带设备信息提交
     *
     * @param callback     成功回调
     * @param errorCallback    失败回调
     * @throws Exception 异常
     */
    public RequestDispatcher requestWithDeviceInfo(
            ApiCallbacks.SuccessCallback<JSONObject> callback,
            ApiCallbacks.ErrorCallback errorCallback) throws Exception {
        String api = ConfigProvider.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppInfo.isDebug());
        JSONObject deviceInfo = ConfigProvider.buildFullDeviceInfo(context);
        try {
            String deviceId = DeviceUtils.getDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                byte[] compressed = LzCodec.compress(deviceId.getBytes(), 3);
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(compressed, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String token = ComponentManager.Companion.getInstance().getUserService().getToken();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);

            boolean locationAllowed = ConfigSwitches.getInstance().isLocationAllowed();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), locationAllowed);

            // the result is not reported
            ComponentManager.Companion.getInstance().getPermissionService().isDeviceStatusAllowed();

            boolean overlayAllowed = ConfigSwitches.getInstance().isOverlayAllowed();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), overlayAllowed);

            boolean secondOverlayAllowed = ConfigSwitches.getInstance().isSecondOverlayAllowed();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondOverlayAllowed);

            boolean switchEnabled = ConfigSwitches.getInstance().isSwitchEnabled();
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), switchEnabled);


        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject encrypted = ConfigProvider.wrapJsonObject(deviceInfo, AppInfo.isDebug());


        ApiRequest3 request = new ApiRequest3(api, encrypted, callback, errorCallback);


        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    /**
     * 普通提交
     *
     * @param callback     成功回调
     * @param errorCallback    失败回调
     * @throws Exception 异常
     */
    public RequestDispatcher requestDefault(
            ApiCallbacks.SuccessCallback<JSONObject> callback,
            ApiCallbacks.ErrorCallback errorCallback) throws Exception {
        String api = ConfigProvider.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppInfo.isDebug());

        JSONObject deviceInfo = ConfigProvider.buildWrappedDeviceInfo(context, false);
        JSONObject encrypted = ConfigProvider.wrapJsonObject(deviceInfo, AppInfo.isDebug());

        ApiRequest3 request = new ApiRequest3(api, encrypted, callback, errorCallback);

        request.setUseSecureUrl(true);
        RequestQueue2.add(request);
        return RequestDispatcher.dispatch(request);
    }

    public RequestDispatcher requestWithParam(
            String scenarioType,
            ApiCallbacks.SuccessCallback<JSONObject> successCallback,
            ApiCallbacks.ErrorCallback errorCallback) throws Exception {
        String apiUrl = ConfigProvider.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), AppInfo.isDebug());
        JSONObject deviceData = ConfigProvider.buildFullDeviceInfo(context);
        deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scenarioType);
        JSONObject wrappedData = ConfigProvider.wrapJsonObject(deviceData, AppInfo.isDebug());
        ApiRequest3 apiRequest = new ApiRequest3(apiUrl, wrappedData, successCallback, errorCallback);
        apiRequest.setUseSecureUrl(true);
        RequestQueue2.add(apiRequest);
        return RequestDispatcher.dispatch(apiRequest);
    }
}
