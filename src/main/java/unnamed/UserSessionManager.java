/*
 * Holds the signed-in user's info and the app config for the process, fetching each through
 * ApiClient and caching it both in fields and in an MMKV store keyed by device or user id.
 * User-info lookups are coalesced: the first caller starts the request and later callers queue in
 * pendingCallbacks. Whichever outcome arrives resets the in-flight flag, notifies every queued
 * callback and clears the queue. Outcomes are handed to BackgroundExecutor.post before callbacks
 * run, and the class also forwards login flows to AuthManager and records user id changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.talratra.guang.base.beans.UserInfo;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSessionManager {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile UserSessionManager instance;
    private UserInfo userInfo;
    private AppConfig3 appConfig;
    /**
     * Callbacks waiting on the current user-info request; each outcome path calls the non-null
     * ones and then empties the list.
     */
    private List<UserInfoCallback> pendingCallbacks = new ArrayList<>();
    /**
     * True while a user-info request is in flight. Every outcome path sets it back to false before
     * calling callbacks, so a failed request does not block later ones.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private final IPushService pushService = ComponentManager.Companion.getInstance().getPushService();

    private UserSessionManager() {
    }

    private void notifyUserInfoError() {
        requesting.set(false);
        for (UserInfoCallback cb : pendingCallbacks) {
            if (cb != null) {
                cb.onFailure(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }

    private void notifyUserInfoFailure(VolleyError volleyError) {
        requesting.set(false);
        for (UserInfoCallback cb : pendingCallbacks) {
            if (cb != null) {
                cb.onFailure(volleyError.getMessage());
            }
        }
        pendingCallbacks.clear();
    }

    private void postUserInfoFailure(VolleyError volleyError) {
        BackgroundExecutor.post(() -> notifyUserInfoFailure(volleyError));
    }

    /**
     * Parses a JSON string field of the response into UserInfo, and a null parse goes to the error
     * path. Otherwise the info is cached before the flag resets and callbacks fire, so a callback
     * that calls getCachedUserInfo already sees it.
     */
    private void handleUserInfoResult(JSONObject response) {
        String err = response.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        UserInfo info = JSON.parseObject(err, UserInfo.class);
        if (info == null) {
            notifyUserInfoError();
            return;
        }
        String uid = response.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
        cacheUserInfo(uid, info);
        requesting.set(false);
        for (UserInfoCallback cb : pendingCallbacks) {
            if (cb != null) {
                cb.onSuccess(info);
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * The store key is a prefix plus the digest of uid, or of the device id when uid is empty.
     * getCachedUserInfo looks up only the device-id digest, so an entry saved under a different
     * non-empty uid is not found there once the field is empty.
     */
    private void cacheUserInfo(String uid, UserInfo info) {
        userInfo = info;
        EventReporter2.reportOnceProperty(info.getUserId());
        MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{},new byte[]{}));
        String data = JSON.toJSON(info).toString();
        String key = TextUtils.isEmpty(uid) ? ConfigProvider.getDeviceId(AppInfo.getContext()) : uid;
        store.putString(StringDecoder.decode(new byte[]{},new byte[]{}) + DigestUtil.digest(key), data);
    }

    /**
     * Returns the cached userInfo at once when present, without a network call. Otherwise the
     * callback is queued before the compareAndSet, so a call arriving while a request is running
     * just waits for that request's result. A null callback can still start a request.
     */
    private void requestUserInfo(UserInfoCallback callback) {
        if (userInfo != null) {
            if (callback != null) {
                callback.onSuccess(userInfo);
            }
            return;
        }
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (requesting.compareAndSet(false, true)) {
            try {
                ApiClient.getInstance().requestAdUserInfo(
                        response -> onUserInfoSuccess(response),
                        error -> postUserInfoFailure(error)
                );
            } catch (Exception e) {
                // A synchronous throw is still reported through the executor, so the flag is reset
                // and waiters are notified the same way as for other outcomes.
                BackgroundExecutor.post(() -> notifyUserInfoError());
            }
        }
    }

    /**
     * 成功回调转交调度线程处理
     */
    private void onUserInfoSuccess(JSONObject response) {
        BackgroundExecutor.post(() -> handleUserInfoResult(response));
    }

    private void clearAccountData() {
        EventReporter2.doNothing();
        ComponentManager.Companion.getInstance().getAccountService().clearAccount();
    }

    /**
     * Keyed by the device id's hashCode, which is the key getCachedAppConfig reads back.
     */
    private void cacheAppConfig(AppConfig3 config) {
        this.appConfig = config;
        MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{},new byte[]{}));
        String data = JSON.toJSON(this.appConfig).toString();
        String key = ConfigProvider.getDeviceId(AppInfo.getContext());
        store.putString(StringDecoder.decode(new byte[]{},new byte[]{}) + key.hashCode(), data);
    }

    /**
     * Unlike user info, config requests are not coalesced, and each caller gets its own response.
     * A JSONException in the provider block is only logged, so the callback still receives
     * success.
     */
    private void handleConfigResponse(ConfigCallback callback, JSONObject response) {
        String err = response.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        AppConfig3 config = JSON.parseObject(err, AppConfig3.class);
        if (config == null) {
            if (callback != null) {
                BackgroundExecutor.post(() -> callback.onFailure(StringDecoder.decode(new byte[]{},new byte[]{})));
            }
            return;
        }
        cacheAppConfig(config);
        try {
            // the quiz's service reads its user groups and extra settings from the app config
            JSONObject json = new JSONObject(err);
            ComponentManager.Companion.getInstance().getProvider().applyUserGroupConfig(json);
            ComponentManager.Companion.getInstance().getProvider().onExtraConfig(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            BackgroundExecutor.post(() -> callback.onSuccess(config));
        }
    }

    /**
     * static synchronized locks the class object, the same lock getInstance uses. The next
     * getInstance therefore builds a fresh manager with empty caches, while references taken
     * earlier keep their old state.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 支付宝授权
     *
     * @param context
     * @param alipayAuthCallback
     */
    public void alipayAuth(Context context, AlipayAuthCallback alipayAuthCallback) {
        // Each of the three outcomes is forwarded unchanged to alipayAuthCallback, which must be
        // non-null or the forward throws.
        AuthManager.getInstance().loginWithWeixin(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authInfoBean) {
                alipayAuthCallback.onSuccess(authInfoBean);
            }

            @Override
            public void onCancel() {
                alipayAuthCallback.onCancel();
            }

            @Override
            public void onError(String msg) {
                alipayAuthCallback.onError(msg);
            }
        });
    }

    public void authLogin(Context context, ResultCallback callback) {
        AuthManager.getInstance().loginWithListener(context, new ResultCallback() {
            @Override
            public void onResult(AuthResult params) {
                callback.onResult(params);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 绑定用户id
     *
     * @param user_id
     */
    public void trackUserId(String user_id) {
        // A null id is ignored entirely; an empty id skips the tracking event but is still written
        // to prefs.
        if (user_id == null) {
            return;
        }
        String currentID = ComponentManager.Companion.getInstance().getUserService().getUserId();
        // Example: with current id "a", user_id "b" tracks an event and saves "b", while user_id
        // "a" only saves it again.
        if (!TextUtils.isEmpty(user_id) && !user_id.equals(currentID)) {
            //ID改变，上报新用户信息
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{},new byte[]{}), user_id);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},new byte[]{}), object);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SharedPrefs sharedPreferences = SharedPrefs.getUserPrefs(AppContext.getApplication());
        sharedPreferences.putString(StringDecoder.decode(new byte[]{},new byte[]{}), user_id);
        sharedPreferences.commit2();
    }

    /**
     * 初始化配置接口
     */
    public void fetchAppConfig(ConfigCallback callback) {
        // If requestSignedJson throws, the failure is reported directly on the calling thread
        // rather than posted like the other outcomes.
        try {
            ApiClient.getInstance().requestSignedJson(
                    response -> handleConfigResponse(callback, response),
                    error -> {
                        if (callback != null) {
                            BackgroundExecutor.post(() -> callback.onFailure(error.getMessage()));
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 获取缓存用户信息
     *
     * @return
     */
    public UserInfo getCachedUserInfo() {
        // Loaded lazily: tries the digest-based key first, then a key built from the device id's
        // hashCode. A null result is not remembered, so each later call reads the store again.
        if (userInfo == null) {
            String uid = ConfigProvider.getDeviceId(AppInfo.getContext());
            MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{},new byte[]{}));
            userInfo = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{},new byte[]{}) + DigestUtil.digest(uid), null), UserInfo.class);
            if (userInfo == null) {
                userInfo = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{},new byte[]{}) + uid.hashCode(), null), UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * 异步获取用户信息
     *
     * @param callback
     */
    public void getUserInfoAsync(final UserInfoCallback callback) {
        // Runs requestUserInfo on BackgroundExecutor, so the cache check and queueing happen there
        // rather than on the caller's thread.
        BackgroundExecutor.execute(() -> requestUserInfo(callback), false);
    }

    /**
     * 获取缓存的appConfig
     *
     * @return
     */
    public AppConfig3 getCachedAppConfig() {
        // Reads the same hashCode-based key that cacheAppConfig writes.
        if (appConfig == null) {
            String uid = ConfigProvider.getDeviceId(AppInfo.getContext());
            MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{},new byte[]{}));
            appConfig = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{},new byte[]{}) + uid.hashCode(), null), AppConfig3.class);
        }
        return appConfig;
    }

    public void loadAppConfigFromStore() {
        try {
            SharedPrefs sp = SharedPrefs.getSettingsPrefs(AppContext.getApplication());
            String json = sp.getString(StringDecoder.decode(new byte[]{},new byte[]{}), null);
            // When nothing is stored yet, the value is read once more after 2000 ms and passed to
            // onConfigLoaded even if it is still empty. The delayed read runs outside this try, so
            // its exceptions are not caught here.
            if (TextUtils.isEmpty(json)) {
                BackgroundExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String json = SharedPrefs.getSettingsPrefs(AppContext.getApplication()).getString(StringDecoder.decode(new byte[]{},new byte[]{}), null);
                        onConfigLoaded(json);
                    }
                }, 2000L);
            } else {
                onConfigLoaded(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigLoaded(String json) {
    }
}
