package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public interface UserService extends ApplicationHolder {

    /**
     * 保存登录账号
     * @param data 数据
     */
    void saveToken(String data);

    /**
     * 获取登录信息
     * @param listener 回调
     */
    void fetchUserInfo(ApiCallbacks.SuccessCallback<UserInfo> listener, ApiCallbacks.ErrorCallback errorFun);

    /**
     * 获取用户信息
     * @return 用户信息
     */
    UserInfo getUserInfo();

    boolean isLoggedIn();

    /**
     * 更新用户信息
     * @param callback 回调
     */
    void updateProfile(LoginCallback3 callback);

    long getLastSyncTime();

    /**
     * 请求远程
     */
    void postRequest(String path, ApiCallbacks.SuccessCallback<JSONObject> listener,
                     ApiCallbacks.ErrorCallback errorFun);

    void logout();

    void getRequest(String path, ApiCallbacks.SuccessCallback<JSONObject> listener,
                    ApiCallbacks.ErrorCallback errorFun);

    /**
     * 发送统计数据
     * @param eventName 事件名字
     * @param action    具体操作
     * @param label     标签
     * @param errorMsg  信息
     */
    void reportEvent(String eventName,String action,String label,String errorMsg);

    /*
        是否是游客
     */
    boolean isGuest();
    /*
      上传图片
     */
    void uploadAvatar(RequestConfig2 config2, ApiCallbacks.SuccessCallback<UserInfo> successRecognizerResultListener, ApiCallbacks.ErrorCallback errorCallback);

    /*
     设置接口最近同步时间
    */
    void setLastSyncTime(long oldTIme);

    long getSessionTime();
}
