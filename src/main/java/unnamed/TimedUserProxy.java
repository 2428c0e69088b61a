package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserApi 的实现：交给 UserManager（用户信息带 30 分钟缓存）；也是 ComponentManager 的用户（IUserProvider / IUserInfoProvider）
 */
public class TimedUserProxy extends BaseApplicationDelegate implements UserApi,
        ComponentManager.IUserProvider, ComponentManager.IUserInfoProvider {
    private UserManager userManager;
    private String token;

    @Override
    public void setApplication(Application application) {
        super.setApplication(application);
        this.userManager = new UserManager(application);
    }

    @Override
    public void saveToken(String data) {
        this.token = data;
    }

    /** The login account saved by saveToken. */
    @Override
    public String getStoredInfo() {
        return token;
    }

    @Override
    public String getUserId() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.getUserId() : null;
    }

    @Override
    public void fetchUserInfo(ApiCallbacks.SuccessCallback<UserInfo> listener, ApiCallbacks.ErrorCallback errorFun) {
        userManager.requestUserInfo(listener, errorFun);
    }

    @Override
    public UserInfo getUserInfo() {
        return userManager.getUserInfo();
    }

    @Override
    public boolean isLoggedIn() {
        return userManager.getUserInfo() != null;
    }

    @Override
    public void updateProfile(LoginCallback3 callback) {
        userManager.addPendingListener(callback);
    }

    @Override
    public long getLastSyncTime() {
        return userManager.getTimeStamp();
    }

    @Override
    public void postRequest(String path, ApiCallbacks.SuccessCallback<JSONObject> listener, ApiCallbacks.ErrorCallback errorFun) {
        userManager.requestWithKey(path, listener, errorFun);
    }

    /**
     * 回到前台时调用：用户信息取自缓存时向服务端刷新
     */
    @Override
    public void logout() {
        userManager.refreshPendingUserInfo();
    }

    @Override
    public void getRequest(String path, ApiCallbacks.SuccessCallback<JSONObject> listener, ApiCallbacks.ErrorCallback errorFun) {
        userManager.requestWithToken(path, listener, errorFun);
    }

    @Override
    public void reportEvent(String eventName, String action, String label, String errorMsg) {
        JSONObject params = new JSONObject();
        try {
            params.put("action", action);
            params.put("label", label);
            params.put("error", errorMsg);
        } catch (JSONException ignored) {
        }
        StatsReporter2.getInstance(getApplication()).report(eventName, params);
    }

    @Override
    public boolean isGuest() {
        return !userManager.isWeixinBound() && !userManager.isAliBound();
    }

    @Override
    public void uploadAvatar(RequestConfig2 config2, ApiCallbacks.SuccessCallback<UserInfo> successListener, ApiCallbacks.ErrorCallback errorCallback) {
        userManager.requestLogin(config2, successListener, errorCallback);
    }

    @Override
    public void setLastSyncTime(long oldTime) {
        userManager.setTimeStamp(oldTime);
    }

    @Override
    public long getSessionTime() {
        return userManager.getCtime();
    }
}
