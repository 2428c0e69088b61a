/*
 * Keeps the current user's profile in memory, loads it from a remote client or from an MMKV cache,
 * and hands it to callers waiting for it. requestUserInfo is the main entry: it answers at once
 * when a profile is held, and otherwise queues the caller's callbacks, with only the call that
 * finds both queues empty starting a load. A load either applies a cached profile younger than 30
 * minutes or calls fetchSettings, whose result flows through refreshUserInfo or onUserInfoError
 * into applyUserInfo, which drains the queues and notifies the pending listeners. The userInfo,
 * weixinBound, aliBound, ctime and timeStamp fields are shared by the load, login and refresh
 * paths, and refreshPendingUserInfo fetches fresh data after a load was served from the cache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserManager {
    /**
     * Callbacks waiting for the current requestUserInfo load; when both queues are empty, no load
     * is in progress. The copy-on-write lists let applyUserInfo iterate while other callers add to
     * them.
     */
    private final List<ApiCallbacks.SuccessCallback<UserInfo>> successCallbacks;
    private final List<ApiCallbacks.ErrorCallback> errorCallbacks;

    public UserManager(Context context) {
        this.userApi = new RemoteApiClient(context);
        this.successCallbacks = new CopyOnWriteArrayList();
        this.errorCallbacks = new CopyOnWriteArrayList();
        // Restores the persisted ctime and timeStamp so getCtime and getTimeStamp have values
        // before any network call; MMKV's decodeLong yields 0 for a missing key, which
        // getTimeStamp treats as unset.
        MMKV prefs = MmkvManager.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ctime = prefs.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.timeStamp = prefs.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingListeners = new CopyOnWriteArrayList();
    }


    /**
     * Success path of the fetchSettings call started by requestUserInfo; passing fromCache false
     * makes applyUserInfo also set the server clock, save ctime and rewrite the cache.
     */
    private void refreshUserInfo(JSONObject response) {
        long startTime = System.currentTimeMillis();
        UserInfo userInfo1 = JSON.parseObject(response.toString(), UserInfo.class);
        applyUserInfo(userInfo1, false);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creation time reported by the server; 0 means none is known, and getTimeStamp falls back to
     * it when timeStamp is unset.
     */
    private long ctime;
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeStampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set through setTimeStamp and persisted; when it is positive, getTimeStamp prefers it over
     * ctime.
     */
    private long timeStamp;
    private void saveCtime(long ctime) {
        long startTime = System.currentTimeMillis();
        // A zero ctime is ignored, so a response carrying 0 does not overwrite the value already
        // in memory and in MMKV.
        if (ctime == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.ctime = ctime;
        MMKV prefs = MmkvManager.getMmkv(storeName);
        prefs.encode(timeKey, this.ctime);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 应用用户信息并通知等待中的回调
     */
    private void applyUserInfo(UserInfo payload, boolean fromCache) {
        long startTime = System.currentTimeMillis();
        // The payload is stored even when null; a null payload skips the flag updates and success
        // callbacks but still clears both queues and reaches the pending listeners with null.
        this.userInfo = payload;
        if (this.userInfo != null) {
            UserSessionManager2.getInstance().setLoginEnabled(true);
            this.weixinBound = this.userInfo.isBindWeixinFlag();
            this.aliBound = this.userInfo.isBindAliFlag();
            // A cached profile's timestamp was replaced with local time by loadCachedUserInfo, so
            // it must not set the server clock, and it needs no re-save.
            if (!fromCache) {
                ServerClock2.setBaseTime(this.userInfo.getCurrentTimeStamp());
                saveCtime(this.userInfo.getCtime());
                saveUserInfoAsync(this.userInfo);
            }
            SdkBootstrap.getInstance().retryPending();
            // Each queued success callback sees the same object that is now held in userInfo.
            for (ApiCallbacks.SuccessCallback<UserInfo> callback : this.successCallbacks) {
                if (callback != null) {
                    callback.onSuccess(this.userInfo);
                }
            }
        }
        // Clearing both queues ends the in-flight state, so the next requestUserInfo that finds no
        // profile starts a new load.
        this.successCallbacks.clear();
        this.errorCallbacks.clear();
        // pendingListeners is not cleared here, so registered listeners are notified again on
        // every later call to this method.
        if (this.pendingListeners != null) {
            for (LoginCallback3 listener : this.pendingListeners) {
                listener.onSuccess(this.userInfo);
            }
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 请求失败处理
     */
    private void onUserInfoError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Any cached profile is accepted here regardless of age, unlike requestUserInfo's
        // 30-minute check, because a stale profile is preferred to failing.
        UserInfo cached = loadCachedUserInfo();
        if (cached != null) {
            applyUserInfo(cached, true);
        } else {
            // Recording the failure lets addPendingListener report an error at once instead of
            // waiting; the flag is reset when requestUserInfo starts its next fetch.
            this.loadFailed = true;
            UserSessionManager2.getInstance().setLoginEnabled(false);
            for (ApiCallbacks.ErrorCallback errorCallback : this.errorCallbacks) {
                if (errorCallback != null) {
                    errorCallback.onError(error);
                }
            }
            if (this.pendingListeners != null) {
                for (LoginCallback3 listener : this.pendingListeners) {
                    listener.onError(error.getMessage());
                }
            }
        }
        // The error path clears the queues as well, so a later requestUserInfo can start a fresh
        // load.
        this.successCallbacks.clear();
        this.errorCallbacks.clear();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null when nothing is stored, when the entry was written on another device, or when
     * reading or parsing throws; an entry with no device id is accepted.
     */
    private UserInfo loadCachedUserInfo() {
        long startTime = System.currentTimeMillis();
        try {
            MMKV prefs = MmkvManager.getMmkv(storeName);
            String json = prefs.decodeString(userInfoKey);
            if (TextUtils.isEmpty(json)) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            UserInfo info = JSON.parseObject(json, UserInfo.class);
            String curId = AppConfig3.getDeviceId(AppConfig3.getApplication());
            // 缓存属于其他设备时不使用
            if (!TextUtils.isEmpty(info.getDeviceId()) && !info.getDeviceId().equals(curId)) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            // The stored server timestamp is replaced with local time; applyUserInfo relies on
            // this when it skips setting the server clock for cached data.
            info.setCurrentTimeStamp(System.currentTimeMillis());
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return info;
        } catch (Exception e) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }

    private void saveUserInfoAsync(UserInfo info) {
        long startTime = System.currentTimeMillis();
        // Stamps the current device id onto the object, which is usually this.userInfo itself, so
        // that loadCachedUserInfo can later compare the stored id with the current device.
        info.setDeviceId(AppConfig3.getDeviceId(AppConfig3.getApplication()));
        // Serialization happens inside the background task, so changes made to the same object
        // before it runs, such as setAliUserId, may end up in the stored JSON.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                long ioStart = System.currentTimeMillis();
                MMKV prefs = MmkvManager.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                prefs.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(info));
                // Alongside the JSON, the current time is written as a long under a second key.
                prefs.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long ioEnd = System.currentTimeMillis();
                long ioCost = ioEnd - ioStart;
                if (ioCost > 1701078742536L) System.out.println(ioCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTimeStamp(long timeStamp) {
        long startTime = System.currentTimeMillis();
        // Zero is ignored, so an unset value never replaces a stored one; any other value is kept
        // in memory and written under timeStampKey.
        if (timeStamp == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.timeStamp = timeStamp;
        MMKV prefs = MmkvManager.getMmkv(storeName);
        prefs.encode(timeStampKey, this.timeStamp);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public void requestLogin(RequestConfig2 requestConfig2, final ApiCallbacks.SuccessCallback<UserInfo> successCallback, final ApiCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // Without a config, no request is sent and the error callback, if given, receives a new
        // VolleyError.
        if (requestConfig2 == null) {
            if (errorCallback != null) {
                errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        RequestConfig2.Options options = requestConfig2.getOptions();
        // Missing options give empty strings; note that getProxy is passed in the token slot and
        // getScheme in the deviceName slot of sendEvent.
        String token = options != null ? options.getProxy() : "";
        String deviceName = options != null ? options.getScheme() : "";

        // The result bypasses the requestUserInfo queues and pendingListeners: success goes only
        // to handleUserInfoResponse and the given callback, and errors are logged and forwarded.
        this.userApi.sendEvent(deviceName, token, requestConfig2.getVersion(), requestConfig2.getToken(), response -> {
            handleUserInfoResponse(successCallback, response);
        }, error -> {
            long startTime1 = System.currentTimeMillis();
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            if (errorCallback != null) {
                errorCallback.onError(error);
            }
            long endTime1 = System.currentTimeMillis();
            long cost1 = endTime1 - startTime1;
            if (cost1 > 1701078742537L) System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean weixinBound;

    private UserInfo userInfo;

    private void handleUserInfoResponse(ApiCallbacks.SuccessCallback<UserInfo> successCallback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        // Unlike applyUserInfo, this path does not update aliBound, the server clock or the
        // login-enabled flag.
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfoAsync(this.userInfo);
        saveCtime(this.userInfo.getCtime());
        // weixinBound is only ever set to true here; a response without the flag leaves an earlier
        // true value in place.
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        if (successCallback != null) {
            successCallback.onSuccess(this.userInfo);
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Changes only the in-memory profile and the aliBound flag; nothing is written to MMKV, and an
     * empty id or a missing profile leaves everything unchanged.
     */
    public void setAliUserId(String aliUserId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId) && this.userInfo != null) {
            this.userInfo.setAliUserId(aliUserId);
            this.userInfo.setBindAliFlag(true);
            this.aliBound = true;
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void loginWithCredentials(String deviceName, String token, String version, String accessToken) {
        long startTime = System.currentTimeMillis();
        // Once the account is known to be bound to WeChat, no request is sent and only a log line
        // is written.
        if (this.weixinBound) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Fire and forget: the caller gets no callback, success updates state through
        // updateUserInfo, and failure is only logged.
        this.userApi.sendEvent(deviceName, token, version, accessToken, response -> {
            // 使用 Lambda 表达式
            updateUserInfo(response);
        }, error -> {
            // 使用 Lambda 表达式
            long startTime1 = System.currentTimeMillis();
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long endTime1 = System.currentTimeMillis();
            long cost1 = endTime1 - startTime1;
            if (cost1 > 1701078742537L) System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same state changes as handleUserInfoResponse, without a callback to invoke.
     */
    private void updateUserInfo(JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfoAsync(this.userInfo);
        saveCtime(this.userInfo.getCtime());
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Answers at once if a profile is loaded, fails at once if the last load failed with no cache,
     * and otherwise stores the listener. It never starts a load itself, so a requestUserInfo call
     * is needed for a stored listener to be called.
     */
    public void addPendingListener(LoginCallback3 listener) {
        long startTime = System.currentTimeMillis();
        if (this.userInfo != null) {
            listener.onSuccess(this.userInfo);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (this.loadFailed) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // pendingListeners is assigned in the constructor, so the listener is normally stored here
        // and stays registered after it is notified.
        if (this.pendingListeners != null) {
            this.pendingListeners.add(listener);
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        UserInfo info = this.userInfo;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }

    public boolean isWeixinBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = this.weixinBound;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bound;
    }

    public void requestWithKey(String key, final ApiCallbacks.SuccessCallback<JSONObject> successCallback, final ApiCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // Requests are refused until a profile is loaded; the error callback is called directly
        // here.
        if (this.userInfo == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The request carries a single parameter holding the given key, and the result goes
        // straight to the caller's callbacks through sendBatchEvents.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

        this.userApi.sendBatchEvents(params, successCallback, errorCallback);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void fetchRemoteUserInfo(ApiCallbacks.SuccessCallback<UserInfo> successCallback, final ApiCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        this.userApi.fetchConfig(response -> {
            long startTime1 = System.currentTimeMillis();
            // The parsed profile is handed only to the caller; this method does not change
            // userInfo, the cache or any flag.
            if (successCallback != null) {
                successCallback.onSuccess(JSON.parseObject(response.toString(), UserInfo.class));
            }
            long endTime1 = System.currentTimeMillis();
            long cost1 = endTime1 - startTime1;
            if (cost1 > 1701078742537L)
                System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, error -> {
            long startTime1 = System.currentTimeMillis();
            if (errorCallback != null) {
                // The warning is logged only when an error callback was given; otherwise the error
                // is dropped.
                Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                errorCallback.onError(error);
            }
            long endTime1 = System.currentTimeMillis();
            long cost1 = endTime1 - startTime1;
            if (cost1 > 1701078742537L) System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void requestWithToken(String token, final ApiCallbacks.SuccessCallback<JSONObject> successCallback, final ApiCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // Same shape as requestWithKey: refused when no profile is loaded, otherwise a
        // single-parameter map carrying the token is passed to sendBatchEvents.
        if (this.userInfo == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);

        this.userApi.sendBatchEvents(params, successCallback, errorCallback);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getTimeStamp() {
        long startTime = System.currentTimeMillis();
        long stamp = this.timeStamp;
        // A positive timeStamp wins; for example timeStamp 0 with ctime 1600 returns 1600, while
        // timeStamp 5 returns 5 whatever ctime is.
        if (stamp > 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return stamp;
        }
        long created = this.ctime;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return created;
    }

    public long getCtime() {
        long startTime = System.currentTimeMillis();
        long created = this.ctime;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return created;
    }

    /**
     * Shared client used by every network call in this class.
     */
    private final RemoteApiClient userApi;

    public void requestUserInfo(ApiCallbacks.SuccessCallback<UserInfo> successCallback, final ApiCallbacks.ErrorCallback errorCallback) {
        long startTime = System.currentTimeMillis();
        // A loaded profile is returned at once without touching the queues or the network.
        if (this.userInfo != null) {
            if (successCallback != null) {
                successCallback.onSuccess(this.userInfo);
            }
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742536L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Empty queues mean no load is running, so this call starts one; if it supplies neither
        // callback the queues stay empty and the next caller starts another load.
        if (this.successCallbacks.isEmpty() && this.errorCallbacks.isEmpty()) {
            if (successCallback != null) {
                this.successCallbacks.add(successCallback);
            }
            if (errorCallback != null) {
                this.errorCallbacks.add(errorCallback);
            }
            // Debug builds skip the cache and always go to the network.
            if (!AppConfig3.isDebug()) {
                UserInfo cachedInfo = loadCachedUserInfo();
                MMKV prefs = MmkvManager.getMmkv(storeName);
                long lastLogin = prefs.decodeLong(lastLoginKey);
                long elapsed = System.currentTimeMillis() - lastLogin;
                // 1800000 ms is 30 minutes; for example, a write time 10 minutes old gives elapsed
                // 600000 and the cache is used, while a missing write time reads as 0, making
                // elapsed the whole epoch time, so the network is used.
                long CACHE_VALIDITY_MS = 1800000L;
                // 缓存在有效期内时直接使用本地用户信息，稍后再刷新
                if (cachedInfo != null && elapsed < CACHE_VALIDITY_MS) {
                    Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Marks that the profile came from the cache, so refreshPendingUserInfo knows
                    // to fetch fresh data later.
                    this.fromCache = true;
                    applyUserInfo(cachedInfo, true);
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1701078742536L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            // Clears any earlier failure before the new fetch, so addPendingListener queues
            // listeners again instead of failing them.
            this.loadFailed = false;
            this.userApi.fetchSettings(response -> {
                // 使用 Lambda 表达式
                refreshUserInfo(response);
            }, error -> {
                // 使用 Lambda 表达式
                onUserInfoError(error);
            });
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1701078742536L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A load is already running, so this caller only joins the queues and is served when that
        // load finishes.
        if (successCallback != null) {
            this.successCallbacks.add(successCallback);
        }
        if (errorCallback != null) {
            this.errorCallbacks.add(errorCallback);
        }
        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742536L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Background refresh after a cache-served load: updates the in-memory profile, both bound
     * flags and the server clock, but persists nothing and notifies no callback; a null parse
     * result leaves state unchanged.
     */
    private void syncUserInfo(JSONObject response) {
        long startTime = System.currentTimeMillis();
        UserInfo info = JSON.parseObject(response.toString(), UserInfo.class);
        if (info != null) {
            this.userInfo = info;
            this.weixinBound = info.isBindWeixinFlag();
            this.aliBound = this.userInfo.isBindAliFlag();
            ServerClock2.setBaseTime(this.userInfo.getCurrentTimeStamp());
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Set from the profile by applyUserInfo and syncUserInfo, and forced to true by setAliUserId.
     */
    private boolean aliBound;

    public boolean isAliBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = this.aliBound;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bound;
    }

    /**
     * True after requestUserInfo applied a cached profile, until refreshPendingUserInfo consumes
     * it.
     */
    private boolean fromCache = false;

    public void refreshPendingUserInfo() {
        long startTime = System.currentTimeMillis();
        if (this.fromCache) {
            // The flag is cleared before the request, so repeated calls send only one refresh;
            // failures are ignored and the flag is not restored, so a failed refresh is not
            // retried.
            this.fromCache = false;
            this.userApi.fetchSettings(response -> {
                // 使用 Lambda 表达式
                syncUserInfo(response);
            }, new ApiCallbacks.ErrorCallback() {
                @Override
                public void onError(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1701078742536L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1701078742537L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastLoginKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by onUserInfoError when no cache exists and cleared by requestUserInfo before each
     * network fetch.
     */
    private boolean loadFailed = false;
    /**
     * Listeners registered through addPendingListener that are notified by both applyUserInfo and
     * onUserInfoError.
     */
    private List<LoginCallback3> pendingListeners;
}
