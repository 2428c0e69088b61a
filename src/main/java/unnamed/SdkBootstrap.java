/*
 * Drives SDK startup through a lazily created singleton. init checks the app id, restores a saved
 * token into AppCore, starts Main and asks it for a query id. The asynchronous answer reaches
 * onQueryIdReceived, which asks again once if the id is empty or all zeros. A valid id is stored
 * and, once UserApi has user info, sent as a request whose success persists the id. The app
 * context, a deferred id and the retry counter are shared instance state, and retryPending sends a
 * deferred request when it is called later.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

/**
 * The type App bootstrap.
 * SDK 启动流程管理器
 */
public class SdkBootstrap {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile SdkBootstrap instance;
    private Context appContext;
    /**
     * Set when applyDeviceId runs before UserApi has user info; retryPending sends it and then
     * clears it.
     */
    private String pendingDeviceId;
    private int retryCount = 0;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static SdkBootstrap getInstance() {
        if (instance == null) {
            synchronized (SdkBootstrap.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new SdkBootstrap();
                }
            }
        }
        return instance;
    }

    private void uploadData(String queryId, JSONObject data) {
        PrefsStore2 store = new PrefsStore2(appContext, 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), queryId);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void fetchRemoteConfig(String queryId) {
        UserApi api = ServiceLocator.get(UserApi.class);
        // On success uploadData runs with the same id. On error only the error's network response
        // is logged, and nothing retries here.
        api.getRequest(queryId,
                response -> uploadData(queryId, response),
                error -> {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
                });
    }

    private void requestQueryId() {
        String channelId = AppCore.getChannel();
        // The answer arrives asynchronously through the callback, using the channel id taken from
        // AppCore.
        Main.getQueryID(appContext, channelId, null, 1, result -> {
            onQueryIdReceived(result);
        });
    }

    private void onQueryIdReceived(String result) {
        // An id counts as valid only if, after trimming, it has a character other than '0'. For
        // example "000" and "  " fail, while "0a0" passes.
        boolean hasValidId = !TextUtils.isEmpty(result) && result.trim().chars().anyMatch(c -> c != '0');
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

        if (!hasValidId) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);

            // The toast appears only in debug builds while a network is connected.
            if (AppCore.isDebug() && DeviceInfo2.isNetworkConnected(appContext)) {
                ToastUtils2.showToastWithDuration(appContext, errorMsg, true);
            }

            // On the first failure retryCount becomes 1, passes the <= 1 check, asks again and
            // returns before the callback runs. On the second failure it becomes 2, so the code
            // falls through and reports false.
            retryCount++;
            if (retryCount <= 1) {
                requestQueryId();
                return;
            }
        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyDeviceId(result);
        }

        // Reached on a valid id or once the retries are used up. The callback gets the flag and
        // whatever token AppCore's store holds at that moment.
        AdCallback4 callback = AppCore.getConfig().getCallback();
        if (callback != null) {
            callback.onResult(hasValidId, AppCore.getStore().getToken());
        }

        AdReporter.logSwitch(hasValidId);
    }

    private void applyDeviceId(String deviceId) {
        // A repeated id causes no new request. deviceId is non-null here because onQueryIdReceived
        // already checked it.
        if (deviceId.equals(AppCore.getStore().getToken())) {
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AppCore.putStore(deviceId);
        UserApi api = ServiceLocator.get(UserApi.class);
        // Without user info the request is deferred to retryPending instead of being sent.
        if (api.getUserInfo() == null) {
            pendingDeviceId = deviceId;
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        fetchRemoteConfig(deviceId);
    }

    /**
     * Retry pending device id request
     * 重试
     */
    public void retryPending() {
        if (!TextUtils.isEmpty(pendingDeviceId)) {
            fetchRemoteConfig(pendingDeviceId);
            // Cleared right after the asynchronous request starts, whatever its result, so a
            // second call does nothing.
            pendingDeviceId = null;
        }
    }

    /**
     * Init.
     *
     * @param app the app model
     * @param cfg the cfg model
     */
    public void init(Application app, AdConfig4 cfg) {
        String appId = cfg.getAppId();
        // Without an app id the callback is told false with a null token, and appContext is never
        // set.
        if (TextUtils.isEmpty(appId)) {
            AdCallback4 cb = cfg.getCallback();
            if (cb != null) {
                cb.onResult(false, null);
            }
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Must be set before requestQueryId, since the query, the toast and the preference writes
        // all use it.
        appContext = app;

        // Load saved device token
        PrefsStore2 store = new PrefsStore2(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String token = store.readString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(token)) {
            // Loads a saved token into AppCore before the query, so applyDeviceId can compare the
            // new id against it.
            AppCore.putStore(token);
        }

        // Init primary SDK
        Main.init(app, appId);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Request query ID
        requestQueryId();
    }
}
