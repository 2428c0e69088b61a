/*
 * A process-wide singleton client, built on the application context, that sends one kind of POST
 * request. It gathers full device info as JSON, adds three caller values, wraps the object with
 * the debug flag, and queues an ApiRequest3. Results reach the caller only through the success and
 * error callbacks.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 网络请求管理器
 * 提供单例模式的网络请求访问入口
 */
public class NetworkRequestManager extends BaseApiClient2 {
    
    /**
     * 单例实例
     */
    private static volatile NetworkRequestManager instance;
    
    /**
     * 私有构造函数
     */
    private NetworkRequestManager() {
        super(AppUtils4.getApplication());
    }
    
    /**
     * 获取单例实例
     */
    public static NetworkRequestManager getInstance() {
        // The first check skips locking once the instance exists; the volatile field makes sure
        // other threads see a fully built object, and the second check inside the lock keeps the
        // constructor to one run.
        if (instance == null) {
            synchronized (NetworkRequestManager.class) {
                if (instance == null) {
                    instance = new NetworkRequestManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 发起请求并加入请求队列
     * @return HttpResponse2 对象
     */
    public HttpResponse2 postRequest(String appId, 
                                  String channelValue, 
                                  int callbackUrl,
                                  ApiCallbacks.SuccessCallback<JSONObject> onSuccess,
                                  ApiCallbacks.ErrorListener onError) throws Exception {
        // The URL is built from getBaseUrl and the current debug flag, so a request made in debug
        // mode may target a different address.
        String requestUrl = DeviceInfoBuilder2.buildTokenWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isDebug());
        JSONObject requestData = DeviceInfoBuilder2.buildFullDeviceInfo(context);
        
        requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelValue);
        // callbackUrl is an int despite its name and is stored as a JSON number.
        requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackUrl);
        
        ApiRequest3 req = new ApiRequest3(
            requestUrl,
            DeviceInfoBuilder2.wrapJsonObject(requestData, DebugSwitch.isDebug()),
            onSuccess,
            onError
        );
        req.setUseSecureUrl(true);
        // The request is queued before being wrapped, so the returned HttpResponse2 comes back at
        // once, without waiting for the network.
        RequestQueue2.add(req);
        return HttpResponse2.from(req);
    }
    
    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
