/*
 * Keeps the process-wide account session: the cached user fields, the VIP state, the once-a-day
 * account refresh, and two queues of callers waiting for a login or account answer. Callers come
 * in through requestAccount, fetchAccount, scheduleDailyRefresh, handleTriggerAsync and
 * setLoginEnabled. Network replies come back through anonymous callbacks, which reach private
 * state through the public static emit/get/set helpers that act on the instance they are given.
 * Results are RemoteConfig or AdInfoDetail objects whose minVersion carries the outcome: 200 after
 * a parsed reply, 500 once the single retry has also failed, -1 when offline and -2 after login
 * was refused. The account refresh only sends a request once login is allowed, the permission flag
 * is set and the first trigger of type 3 or 4 has run. Persisted fields are read from PrefsStore2
 * once at construction and rewritten through storeAccountFields.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One singleton serves as account provider, account service and permission service; obtain it
 * through getInstance, whose first call needs AppCore.getApplication() to be non-null because the
 * constructor opens prefs and may check a permission with it.
 */
public class UserSessionManager2 implements ComponentManager.IAccountProvider, ComponentManager.IAccountService,
        ComponentManager.IPermissionService {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully
     * constructed object visible to other threads once it is assigned.
     */
    private static volatile UserSessionManager2 instance;
    /**
     * Counts failed refreshFromServer requests. A retry happens only while it is 0, and nothing in
     * this class resets it, so the instance retries a refresh at most once in its lifetime.
     */
    private int sessionRetryCount = 0;
    /**
     * Set true only by setLoginEnabled(true). It gates refreshFromServer, and in fetchAccount and
     * handleTriggerType it decides whether requestUserInfo may run. It is separate from vipFlag,
     * which holds the loggedIn value of the last stored reply.
     */
    private boolean loggedIn = false;
    /**
     * Last stored premium value; storeAccountFields compares the incoming value with it to detect
     * a switch from false to true.
     */
    public boolean premium;
    private String userId;
    public int userLevel;
    /**
     * Backing store for the persisted user fields, the loaded flag and the account JSON written by
     * saveAccountAsync; created once in the constructor.
     */
    private PrefsStore2 prefs;
    /**
     * Time of the last markRefreshed call; isSameDay compares it with now to decide whether
     * refreshedToday still applies.
     */
    private long lastRefreshTime;
    /**
     * True while a delayed midnight refresh is posted on mainHandler, so a second post is refused
     * until onRefreshWindowEnd clears it.
     */
    private boolean refreshScheduled;
    /**
     * Listener chain waiting for the next account result. requestAccount appends to it;
     * onAccountLoaded, the final refresh failure and a refused login each answer it and set it
     * back to null.
     */
    private AdLoadListener pendingCallback;
    /**
     * Account parsed by the last refreshFromServer reply. requestAccount hands it out as-is once
     * refreshedToday is set, and reportStatus uses its tags as the allow list for actions.
     */
    private AdInfoDetail accountInfo;
    private boolean refreshedToday;
    /**
     * Per-device minute, 0 to 9, at which the midnight refresh fires. 0 also means not yet
     * computed, so a device whose hash gives 0 recomputes the same 0 on each call.
     */
    private int refreshMinute;
    /**
     * When non-null it decides isVip regardless of vipFlag. Null means no override and is never
     * written to prefs.
     */
    public Boolean vipOverride;
    /**
     * fetchAccount callers waiting for a RemoteConfig; notifyListeners answers all of them with
     * one result and empties the list.
     */
    private List<ResultCallback2> pendingListeners;
    /**
     * Set by the first trigger of type 3 or 4. Until then refreshFromServer sends nothing, and
     * fetchAccount parks its request in loginPending unless EnvironmentChecker2 reports the check
     * as skipped.
     */
    private boolean hasCheckedOnce = false;
    /**
     * Marks a fetchAccount request that was parked. handleTriggerType and setLoginEnabled(true)
     * start it later, and notifyListeners clears the mark once callers have been answered.
     */
    private boolean loginPending;
    /**
     * In-flight guard for requestLogin. applyResponse clears it after a reply; the error callback
     * clears it before its retry and after the final failure.
     */
    private boolean requestingLogin;
    /**
     * In-flight guard for requestUserInfo. applyAccount clears it after a reply; the error
     * callback clears it before its retry and after the final failure.
     */
    private boolean requestingInfo;
    /**
     * The loggedIn value of the last stored reply, read from prefs with true as the default. isVip
     * falls back to it when vipOverride is null.
     */
    private boolean vipFlag;
    /**
     * True while a refreshFromServer request is in flight. onAccountLoaded or the error callback
     * releases it, and a call made while it is set returns at once.
     */
    private boolean refreshing;
    /**
     * Same one-retry rule as sessionRetryCount, for requestLogin failures. infoRetryCount below
     * does the same for requestUserInfo.
     */
    private int loginRetryCount = 0;
    private int infoRetryCount = 0;
    /**
     * Lets loadLocalState read prefs only on its first call.
     */
    private boolean initialized = false;
    /**
     * Created by the first loginByToken call that has an application, then reused.
     */
    private LoginClient loginClient;
    /**
     * True when the constructor sees API level 29 or higher or a granted permission, or after the
     * first trigger of type 1 or 2. refreshFromServer needs it.
     */
    private boolean permissionGrantedFlag = false;
    /**
     * Remembers that AdConfigManager still owes a reset, because premium switched on while the app
     * was in the foreground.
     */
    private boolean resetPending = false;
    /**
     * Set by setLoginEnabled(false) and never cleared in this class. From then on requestAccount
     * answers -2, and so does fetchAccount while the privacy manager is disabled.
     */
    private boolean rejected;
    /**
     * Runs the delayed midnight refresh on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UserSessionManager2() {
        // From API level 29 the || short-circuits, so the permission lookup is skipped and the
        // flag is set directly.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(AppCore.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            permissionGrantedFlag = true;
        }
        prefs = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A copy-on-write list lets notifyListeners iterate over a snapshot, so a callback that
        // adds to the list during delivery does not cause a ConcurrentModificationException.
        pendingListeners = new CopyOnWriteArrayList<>();
        // Fills the user fields from prefs, so the getters and isVip have answers before any
        // network reply.
        loadLocalState();
    }

    /**
     * Caches the applied account as a fastjson string in prefs on BackgroundExecutor, so
     * onAccountLoaded does not wait for storage. Serialization happens when the task runs, so it
     * sees the account's fields as they are at that moment.
     */
    private void saveAccountAsync(final AdInfoDetail account) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                UserSessionManager2.getPrefs(UserSessionManager2.this).saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(account));
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742450L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Applies an account reply that arrives through emitApplyAccount. It notifies
     * AppStatusManager, stores the loaded flag and the fields, passes extra.fileSize to UserApi as
     * the last sync time, and answers the queued fetchAccount callers.
     */
    private void applyAccount(AdInfoDetail accountDetail, Boolean vipOverride) {
        long startTime = System.currentTimeMillis();
        AppStatusManager.getInstance().onConfigResponse(accountDetail);
        persistLoadedFlag();
        // persist is !loggedIn, so prefs change only when the reply's loggedIn is false; a true
        // value updates memory only.
        storeAccountFields(accountDetail.userId, accountDetail.loggedIn, accountDetail.userLevel, accountDetail.premium, !accountDetail.loggedIn, vipOverride);
        UserApi userApi = ServiceLocator.get(UserApi.class);
        if (userApi != null && accountDetail.extra != null) {
            userApi.setLastSyncTime(accountDetail.extra.fileSize);
        }
        // AdInfoDetail is accepted where a RemoteConfig is expected, so the listeners receive the
        // account object itself.
        notifyListeners(accountDetail);
        // Cleared after the listeners ran, so a listener that calls requestUserInfo from inside
        // its callback still hits the guard and is ignored.
        requestingInfo = false;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads every ad adapter through AdSourceManager unless the user counts as VIP.
     * onAccountLoaded calls it after storing the fields, so isVip already reflects the new reply
     * and override.
     */
    private void refreshAccountState() {
        long startTime = System.currentTimeMillis();
        if (isVip()) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without an app config nothing is initialised, so no adapters load.
        if (AppCore.getConfig() != null) {
            AdSourceManager.init(AppCore.getConfig()).loadAllAdapters();
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor that lets the background task in saveAccountAsync reach the private store.
     */
    public static PrefsStore2 getPrefs(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        PrefsStore2 store = accountManager.prefs;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Static route into reportEvent, used by the error callbacks to report a request failure with
     * its message.
     */
    public static void emitEvent(UserSessionManager2 accountManager, String eventType, String eventData) {
        long startTime = System.currentTimeMillis();
        accountManager.reportEvent(eventType, eventData);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the account parsed from the JSON stored in prefs, or null when nothing is stored or
     * parsing throws. requestAccount falls back to it when the device is offline.
     */
    private AdInfoDetail readCachedAccount() {
        long startTime = System.currentTimeMillis();
        try {
            String json = prefs.readString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null or empty string skips parsing and ends in the final null return.
            if (!TextUtils.isEmpty(json)) {
                AdInfoDetail account = JSON.parseObject(json, AdInfoDetail.class);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742453L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return account;
            }
        } catch (Exception e) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Runs when the delayed midnight post fires. Clearing refreshScheduled first lets a later
     * scheduleDailyRefresh post again, even if this refresh returns early.
     */
    private void onRefreshWindowEnd() {
        long startTime = System.currentTimeMillis();
        refreshScheduled = false;
        refreshFromServer();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like the other static emit helpers, forwards to the private method of the given instance so
     * the anonymous callbacks can reach it.
     */
    public static void emitSessionEvent(UserSessionManager2 accountManager, String eventType, String category, boolean isSuccess, int duration, boolean isFirstLaunch) {
        long startTime = System.currentTimeMillis();
        accountManager.reportSessionEvent(eventType, category, isSuccess, duration, isFirstLaunch);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by refreshFromServer's success path once AccountStore has given the sub-channel and,
     * if present, the config loader has answered.
     */
    public static void emitAccountLoaded(UserSessionManager2 accountManager, AdInfoDetail accountDetail, Boolean vipOverride) {
        long startTime = System.currentTimeMillis();
        accountManager.onAccountLoaded(accountDetail, vipOverride);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers every queued fetchAccount caller with the same RemoteConfig and empties the queue.
     * It also ends any parked login by clearing loginPending.
     */
    private void notifyListeners(RemoteConfig remoteConfig) {
        long startTime = System.currentTimeMillis();
        loginPending = false;
        // Only a successful (200) reply with isEnabled() false switches the privacy manager off,
        // and only while it skips its prompt. Failure results such as 500, -1 and -2 leave it
        // alone.
        if (PrivacyPolicyManager.getInstance().isSkipPrompt() && remoteConfig.minVersion == 200 && !remoteConfig.isEnabled()) {
            PrivacyPolicyManager.getInstance().setEnabled(false, true);
        }
        if (pendingListeners != null) {
            for (ResultCallback2 listener : pendingListeners) {
                listener.onResult(remoteConfig);
            }
            // Cleared after delivery, so each caller is answered once; callers added afterwards
            // wait for the next result.
            pendingListeners.clear();
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Carries a parsed login reply from requestLogin's callbacks into deliverResponse.
     */
    public static void emitResponse(UserSessionManager2 accountManager, RemoteConfig remoteConfig) {
        long startTime = System.currentTimeMillis();
        accountManager.deliverResponse(remoteConfig);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queues a fetchAccount caller for notifyListeners; a null callback is ignored.
     */
    private void addListener(ResultCallback2 callback) {
        long startTime = System.currentTimeMillis();
        if (callback == null) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(callback);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it stores, so callers can use it inline.
     */
    public static AdInfoDetail setAccountInfo(UserSessionManager2 accountManager, AdInfoDetail accountInfo) {
        long startTime = System.currentTimeMillis();
        accountManager.accountInfo = accountInfo;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accountInfo;
    }

    /**
     * Starts the login request through AdEventReporter unless one is already in flight. A reply is
     * parsed into a RemoteConfig, marked 200, reported as a session event and delivered. If
     * EnvironmentChecker2's default check has not passed, delivery first waits for AccountStore's
     * sub-channel. A failure is retried once for the life of the instance; after that every queued
     * fetchAccount caller gets 500.
     */
    private void requestLogin() {
        long startTime = System.currentTimeMillis();
        if (requestingLogin) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before sending, so repeated fetchAccount calls share one request instead of starting
        // several.
        requestingLogin = true;
        AdEventReporter accountAction = new AdEventReporter(AppCore.getApplication().getApplicationContext());
        accountAction.requestAdData(new RequestCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                long startTime = System.currentTimeMillis();
                // The success callback passes an Object, and this code treats it as a JSONObject,
                // so the request must answer with one.
                handleResponse((JSONObject) response);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742451L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A non-empty sub-channel forces loggedIn true on the reply before it is delivered; a
            // null or empty one keeps the parsed value.
            private void onConfigLoaded(RemoteConfig remoteConfig, String subChannel) {
                long startTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(subChannel)) {
                    remoteConfig.loggedIn = true;
                }
                UserSessionManager2.emitResponse(UserSessionManager2.this, remoteConfig);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742451L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject result) {
                long startTime = System.currentTimeMillis();
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                RemoteConfig remoteConfig = ConfigParser.parseItemConfig(result);
                // 200 marks a parsed reply for notifyListeners and the callers; the failure paths
                // use 500 instead.
                remoteConfig.minVersion = 200;
                String userId = remoteConfig.userId;
                boolean loginEnabled = remoteConfig.loggedIn;
                // Reported before delivery, with the reply's user id, loggedIn, level and premium
                // as the event fields.
                UserSessionManager2.emitSessionEvent(UserSessionManager2.this, StringDecoder.decode(new byte[]{}, new byte[]{}), userId, loginEnabled, remoteConfig.userLevel, remoteConfig.premium);
                // When the default environment check has passed, the reply is delivered at once
                // without a sub-channel lookup.
                if (EnvironmentChecker2.INSTANCE.isDefaultCheckPassed()) {
                    UserSessionManager2.emitResponse(UserSessionManager2.this, remoteConfig);
                } else {
                    AccountStore.getInstance().fetch(AppCore.getApplication().getApplicationContext(), subChannel -> onConfigLoaded(remoteConfig, subChannel));
                }
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742451L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new RequestCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long startTime = System.currentTimeMillis();
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                UserSessionManager2.emitEvent(UserSessionManager2.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                // Example: the first failure sees 0, raises the count to 1 and calls requestLogin
                // again; a second failure sees 1 and answers the queued callers with 500.
                if (UserSessionManager2.getLoginRetryCount(UserSessionManager2.this) == 0) {
                    UserSessionManager2.incrementLoginRetry(UserSessionManager2.this);
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The guard must be cleared before triggerLogin, or requestLogin would return
                    // at once.
                    UserSessionManager2.setRequestingLogin(UserSessionManager2.this, false);
                    UserSessionManager2.triggerLogin(UserSessionManager2.this);
                } else {
                    RemoteConfig remoteConfig = new RemoteConfig();
                    remoteConfig.minVersion = 500;
                    // A fresh RemoteConfig with only minVersion 500 set tells waiting callers that
                    // the login failed.
                    UserSessionManager2.emitNotifyListeners(UserSessionManager2.this, remoteConfig);
                    UserSessionManager2.setRequestingLogin(UserSessionManager2.this, false);
                }
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742451L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setRefreshing(UserSessionManager2 accountManager, boolean isRefreshing) {
        long startTime = System.currentTimeMillis();
        accountManager.refreshing = isRefreshing;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isRefreshing;
    }

    /**
     * Static entry to applyAccount for code that holds the instance and has an account reply.
     */
    public static void emitApplyAccount(UserSessionManager2 accountManager, AdInfoDetail accountDetail, Boolean vipOverride) {
        long startTime = System.currentTimeMillis();
        accountManager.applyAccount(accountDetail, vipOverride);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getLoginRetryCount(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        int count = accountManager.loginRetryCount;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Used by requestUserInfo's error callback for its single retry.
     */
    public static void emitRequestUserInfo(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        accountManager.requestUserInfo();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores a login reply's fields, passes expireTime to DeviceIdManager, answers the queued
     * callers and frees the login guard. deliverResponse calls it directly when no config loader
     * exists, and emitApplyResponse also reaches it.
     */
    private void applyResponse(RemoteConfig remoteConfig, Boolean vipOverride) {
        long startTime = System.currentTimeMillis();
        String userId = remoteConfig.userId;
        boolean loginEnabled = remoteConfig.loggedIn;
        // As in applyAccount, persist is !loggedIn. A null vipOverride is set in memory but not
        // written, so any override already in prefs stays there.
        storeAccountFields(userId, loginEnabled, remoteConfig.userLevel, remoteConfig.premium, !loginEnabled, vipOverride);
        DeviceIdManager.setTimeout(remoteConfig.expireTime);
        notifyListeners(remoteConfig);
        requestingLogin = false;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the user-info request through AnalyticsReporter2 unless one is in flight. Success goes
     * to a BidResponseHandler built on this instance, and failure follows the same pattern as
     * requestLogin, counted in infoRetryCount: one retry, then 500.
     */
    private void requestUserInfo() {
        long startTime = System.currentTimeMillis();
        if (requestingInfo) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before sending; applyAccount or the error callback clears it.
        requestingInfo = true;
        AnalyticsReporter2 reporter = new AnalyticsReporter2(AppCore.getApplication().getApplicationContext());
        reporter.uploadStats(new BidResponseHandler(UserSessionManager2.this), new RequestCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long startTime = System.currentTimeMillis();
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                UserSessionManager2.emitEvent(UserSessionManager2.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                if (UserSessionManager2.getInfoRetryCount(UserSessionManager2.this) == 0) {
                    UserSessionManager2.incrementInfoRetry(UserSessionManager2.this);
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Cleared before the retry so that requestUserInfo does not return early on
                    // its own guard.
                    UserSessionManager2.setRequestingInfo(UserSessionManager2.this, false);
                    UserSessionManager2.emitRequestUserInfo(UserSessionManager2.this);
                } else {
                    RemoteConfig remoteConfig = new RemoteConfig();
                    remoteConfig.minVersion = 500;
                    UserSessionManager2.emitNotifyListeners(UserSessionManager2.this, remoteConfig);
                    UserSessionManager2.setRequestingInfo(UserSessionManager2.this, false);
                }
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742452L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static read of accountInfo. The refresh callbacks call it again at each use, so they see
     * whatever account handleResponse stored last.
     */
    public static AdInfoDetail accountOf(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        AdInfoDetail accountInfo = accountManager.accountInfo;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accountInfo;
    }

    public static void emitNotifyListeners(UserSessionManager2 accountManager, RemoteConfig remoteConfig) {
        long startTime = System.currentTimeMillis();
        accountManager.notifyListeners(remoteConfig);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void emitApplyResponse(UserSessionManager2 accountManager, RemoteConfig remoteConfig, Boolean vipOverride) {
        long startTime = System.currentTimeMillis();
        accountManager.applyResponse(remoteConfig, vipOverride);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the count from before the increment: with 0 stored it returns 0 and leaves 1.
     * incrementInfoRetry and incrementSessionRetry work the same way.
     */
    public static int incrementLoginRetry(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        int count = accountManager.loginRetryCount++;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public static int incrementInfoRetry(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        int count = accountManager.infoRetryCount++;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * With a config loader present, the reply goes to it along with a FlagCallback that holds this
     * instance and the reply. Otherwise it is applied at once with no VIP override.
     */
    private void deliverResponse(RemoteConfig remoteConfig) {
        long startTime = System.currentTimeMillis();
        // AppCore.getConfig() is dereferenced without a null check here, so an app config must
        // exist by the time a login reply arrives.
        if (AppCore.getConfig().getConfigLoader() != null) {
            AppCore.getConfig().getConfigLoader().load(remoteConfig, new FlagCallback(UserSessionManager2.this, remoteConfig));
        } else {
            applyResponse(remoteConfig, null);
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores true under its key each time an account reply is applied, from both applyAccount and
     * onAccountLoaded.
     */
    private void persistLoadedFlag() {
        long startTime = System.currentTimeMillis();
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a six-field JSON event from the five arguments plus one fixed value, logs it and
     * sends it to StatsReporter2. A JSONException is printed, and the fields already put are still
     * sent.
     */
    private void reportSessionEvent(String eventType, String eventData, boolean isSuccess, int duration, boolean isFirstLaunch) {
        long startTime = System.currentTimeMillis();
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isFirstLaunch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventJson.toString());
        StatsReporter2.getInstance(AppCore.getApplication()).report(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread through handleTriggerAsync. Types 1 and 2 set the permission flag
     * and start a refresh the first time. Types 3 and 4 mark the first check as done, start any
     * parked login and then refresh. Repeats of a handled group, and any other type, do nothing.
     */
    private void handleTriggerType(int triggerType) {
        long startTime = System.currentTimeMillis();
        switch (triggerType) {
            case 1:
            case 2:
                if (!permissionGrantedFlag) {
                    permissionGrantedFlag = true;
                    refreshFromServer();
                }
                break;
            case 3:
            case 4:
                if (!hasCheckedOnce) {
                    hasCheckedOnce = true;
                    // A parked login goes to requestLogin while the privacy manager is enabled;
                    // otherwise it becomes a user-info request, but only if login is allowed.
                    if (loginPending) {
                        if (PrivacyPolicyManager.getInstance().isEnabled()) {
                            requestLogin();
                        } else if (loggedIn) {
                            requestUserInfo();
                        }
                    }
                    // Called whether or not a login was parked; refreshFromServer still needs
                    // loggedIn and the permission flag before it sends anything.
                    refreshFromServer();
                }
                break;
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int incrementSessionRetry(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        int count = accountManager.sessionRetryCount++;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public static boolean setRequestingLogin(UserSessionManager2 accountManager, boolean isRequesting) {
        long startTime = System.currentTimeMillis();
        accountManager.requestingLogin = isRequesting;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isRequesting;
    }

    public static int getSessionRetryCount(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        int count = accountManager.sessionRetryCount;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Treats two times as the same day when the pattern formats both to equal text in the default
     * time zone. A new SimpleDateFormat per call means no formatter is shared between threads.
     */
    private boolean isSameDay(long time1, long time2) {
        long startTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean same = format.format(time1).equals(format.format(time2));
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return same;
    }

    /**
     * Sends a two-field failure event to StatsReporter2: the type, and the bundle id with null
     * replaced by a default so the field is present.
     */
    private void reportEvent(String eventType, String bundleId) {
        long startTime = System.currentTimeMillis();
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            if (bundleId == null) {
                bundleId = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bundleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventJson.toString());
        StatsReporter2.getInstance(AppCore.getApplication()).report(StringDecoder.decode(new byte[]{}, new byte[]{}), eventJson);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getInfoRetryCount(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        int count = accountManager.infoRetryCount;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * On its first run, loads the persisted user fields: vipFlag defaults to true when unstored,
     * and vipOverride stays null unless its key exists. Then, on every call, hands a non-empty
     * userId to the app config.
     */
    public void loadLocalState() {
        long startTime = System.currentTimeMillis();
        if (!initialized) {
            String savedUserId = prefs.readString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean savedVipFlag = prefs.readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            userId = savedUserId;
            vipFlag = savedVipFlag;
            userLevel = prefs.readInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            premium = prefs.readFlag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // hasKey tells "no override" (null) apart from a stored false, which readFlag alone
            // could not.
            if (prefs.hasKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                vipOverride = prefs.readFlag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            initialized = true;
        }
        if (!TextUtils.isEmpty(userId) && AppCore.getConfig() != null) {
            AppCore.getConfig().saveUserId(userId);
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoadListener setPendingCallback(UserSessionManager2 accountManager, AdLoadListener pendingCallback) {
        long startTime = System.currentTimeMillis();
        accountManager.pendingCallback = pendingCallback;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingCallback;
    }

    /**
     * Double-checked locking: the unsynchronised read serves the common case, and the second read
     * inside the lock stops two threads from both constructing.
     */
    public static UserSessionManager2 getInstance() {
        long startTime = System.currentTimeMillis();
        UserSessionManager2 result = instance;
        if (result == null) {
            synchronized (UserSessionManager2.class) {
                result = instance;
                if (result == null) {
                    instance = result = new UserSessionManager2();
                }
            }
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Completes a refreshFromServer round. The day is marked refreshed and the fields are stored
     * before the queued AdLoadListener chain is answered and cleared. Then the refresh guard is
     * released, ads load for non-VIP users, and the account is cached as JSON in the background.
     */
    private void onAccountLoaded(AdInfoDetail account, Boolean isVip) {
        long startTime = System.currentTimeMillis();
        // getInstance() returns this same singleton; marking first means a listener that calls
        // requestAccount gets the account at once instead of queueing again.
        UserSessionManager2.getInstance().markRefreshed();
        AppStatusManager.getInstance().onConfigResponse(account);
        // Unlike applyAccount and applyResponse, persist is true here, so the fields are written
        // to prefs whatever loggedIn holds.
        storeAccountFields(account.userId, account.loggedIn, account.userLevel, account.premium, true, isVip);
        persistLoadedFlag();
        UserApi userApi = ServiceLocator.get(UserApi.class);
        if (userApi != null && account.extra != null) {
            userApi.setLastSyncTime(account.extra.fileSize);
        }
        if (pendingCallback != null) {
            pendingCallback.onAdLoad(account);
            pendingCallback = null;
        }
        // Released after the listener ran, so a refreshFromServer called from inside the listener
        // returns early.
        refreshing = false;
        refreshAccountState();
        saveAccountAsync(account);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Central writer of the user fields. Memory is always updated and a non-empty userId goes to
     * the app config, while prefs are written only when persist is true.
     */
    private void storeAccountFields(String userId, boolean loggedIn, int userLevel, boolean premium, boolean persist, Boolean vipOverride) {
        long startTime = System.currentTimeMillis();
        this.userId = userId;
        // vipFlag takes the reply's loggedIn value, which isVip uses when there is no override.
        vipFlag = loggedIn;
        this.userLevel = userLevel;
        // Premium newly switched on (or a reset still pending): reset the ad config now, or remember to do it later
        if (premium && (!this.premium || resetPending)) {
            // Example: premium turning false to true while the app is in the foreground only sets
            // resetPending. The next store with premium still true while the app is backgrounded
            // resets AdConfigManager and clears the flag.
            if (!AppCore.isAppForeground()) {
                AdConfigManager.getInstance().reset();
                resetPending = false;
            } else {
                resetPending = true;
            }
        }
        this.premium = premium;
        this.vipOverride = vipOverride;
        if (!TextUtils.isEmpty(userId) && AppCore.getConfig() != null) {
            AppCore.getConfig().saveUserId(userId);
        }
        if (persist) {
            // A null or empty userId skips its write, so the stored id is kept; loggedIn, level
            // and premium are written unconditionally.
            if (!TextUtils.isEmpty(userId)) {
                prefs.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            }
            prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), loggedIn);
            prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), userLevel);
            prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), premium);
            // A null override is not written, so a previously stored override stays in prefs and
            // loadLocalState would read it back.
            if (vipOverride != null) {
                prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), vipOverride);
            }
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoadListener getPendingCallback(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        AdLoadListener listener = accountManager.pendingCallback;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static boolean setRequestingInfo(UserSessionManager2 accountManager, boolean isRequesting) {
        long startTime = System.currentTimeMillis();
        accountManager.requestingInfo = isRequesting;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isRequesting;
    }

    /**
     * Used by requestLogin's error callback for its single retry.
     */
    public static void triggerLogin(UserSessionManager2 accountManager) {
        long startTime = System.currentTimeMillis();
        accountManager.requestLogin();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the once-a-day account refresh. It does nothing if today's refresh is already done,
     * posts a delayed refresh between 00:00 and 00:10, and otherwise calls refreshFromServer at
     * once.
     */
    public void scheduleDailyRefresh() {
        long startTime = System.currentTimeMillis();
        if (refreshedToday && isSameDay(System.currentTimeMillis(), lastRefreshTime)) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // In the first minutes after midnight the refresh is delayed by a per-device minute offset
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            // The window is checked as hour 0 and minute 0 to 10, so 00:10:59 still counts and
            // 00:11 refreshes immediately.
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                // A post is already waiting, so only one delayed refresh exists at a time.
                if (refreshScheduled) {
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeTaken = System.currentTimeMillis() - startTime;
                    if (timeTaken > 1701078742453L) {
                        System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (this.refreshMinute == 0) {
                    // hashCode() % 10 lies in -9..9, so abs gives a minute from 0 to 9. Example: a
                    // hash of -1234 gives -4, then 4.
                    this.refreshMinute = Math.abs(DeviceUtils.getDeviceId(AppCore.getApplication()).hashCode() % 10);
                }
                int second = Calendar.getInstance().get(Calendar.SECOND);
                int refreshMinute = this.refreshMinute;
                long delay = 0L;
                long wait;
                // Example: offset 7 at 00:03 gives (7 − 3) × 60 000 = 240 000 ms. At 00:08 the
                // offset has passed, so the delay is 0 and the post runs on the next loop pass.
                if (refreshMinute < minute) {
                    wait = 0L;
                } else {
                    wait = (refreshMinute - minute) * 60L * 1000L;
                }
                if (wait >= 0L) {
                    delay = wait;
                }
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + second);
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
                // onRefreshWindowEnd clears refreshScheduled and calls refreshFromServer, which
                // still applies its own guards.
                mainHandler.postDelayed(() -> onRefreshWindowEnd(), delay);
                refreshScheduled = true;
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742453L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Outside the midnight window the refresh starts now.
        refreshFromServer();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers an AdLoadListener with the account; the listener must be non-null, since it is
     * called directly. Once refreshedToday is set it returns accountInfo without checking the date
     * again. Offline, it returns the cached account, or an empty one with minVersion -1. After a
     * refused login it returns an empty one with -2. Otherwise the listener joins pendingCallback
     * and the trigger is handled on the main thread.
     */
    public void requestAccount(int triggerType, AdLoadListener listener) {
        long startTime = System.currentTimeMillis();
        if (refreshedToday) {
            listener.onAdLoad(accountInfo);
        } else {
            if (!DeviceUtils.isNetworkConnected(AppCore.getApplication().getApplicationContext())) {
                AdInfoDetail account = readCachedAccount();
                if (account == null) {
                    account = new AdInfoDetail();
                    account.minVersion = -1;
                }
                listener.onAdLoad(account);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742453L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (rejected) {
                AdInfoDetail account = new AdInfoDetail();
                account.minVersion = -2;
                listener.onAdLoad(account);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742453L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Chaining keeps earlier waiters: with A queued and B added, the result goes to A and
            // then B, and one reset to null releases both.
            final AdLoadListener previous = this.pendingCallback;
            this.pendingCallback = previous == null ? listener : account -> {
                previous.onAdLoad(account);
                listener.onAdLoad(account);
            };
            // The queued listener is answered later by onAccountLoaded, by refreshFromServer's
            // final failure with 500, or by setLoginEnabled(false) with -2.
            handleTriggerAsync(triggerType);
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An explicit override wins; otherwise vipFlag, the last stored loggedIn value, decides.
     */
    public boolean isVip() {
        long startTime = System.currentTimeMillis();
        Boolean override = vipOverride;
        if (override != null) {
            boolean vip = override;
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return vip;
        }
        boolean vip = vipFlag;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vip;
    }

    /**
     * Returns the id as last set by loadLocalState or storeAccountFields; it is null after
     * clearAccount.
     */
    @Override
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String id = userId;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Sends a user action to the server through AdEventReporter, unless the current account's
     * allow list excludes it; with no application nothing happens.
     */
    public void reportStatus(int actionId, String extra) {
        long startTime = System.currentTimeMillis();
        Application application = AppCore.getApplication();
        if (application == null) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdInfoDetail account = accountInfo;
        if (account != null) {
            List<String> allowedIds = account.tags;
            // Actions outside a non-empty allow list are only tracked locally
            if (allowedIds != null && !allowedIds.isEmpty() && !accountInfo.tags.contains(String.valueOf(actionId))) {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + actionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                UserActionTracker.trackAction(actionId, extra, true, false);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742453L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        new AdEventReporter(application).reportAction(actionId, extra);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs handleTriggerType on the main thread, the same thread the delayed midnight post runs
     * on.
     */
    public void handleTriggerAsync(int triggerType) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.runOnMainThread(() -> handleTriggerType(triggerType));
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers a ResultCallback2 with a login RemoteConfig, either at once or by queueing it for
     * notifyListeners.
     */
    public void fetchAccount(ResultCallback2 callback, boolean force) {
        long startTime = System.currentTimeMillis();
        // Without force, a known userId is answered at once from memory as a 200 result with the
        // stored loggedIn (vipFlag), level and premium, and no request is sent.
        if (!force && !TextUtils.isEmpty(userId)) {
            RemoteConfig remoteConfig = new RemoteConfig();
            remoteConfig.minVersion = 200;
            remoteConfig.userId = userId;
            remoteConfig.loggedIn = vipFlag;
            remoteConfig.userLevel = userLevel;
            remoteConfig.premium = premium;
            callback.onResult(remoteConfig);
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Offline callers get minVersion -1 straight away and are not queued.
        if (!DeviceUtils.isNetworkConnected(AppCore.getApplication().getApplicationContext())) {
            RemoteConfig remoteConfig = new RemoteConfig();
            remoteConfig.minVersion = -1;
            callback.onResult(remoteConfig);
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The caller is queued before anything is sent, so whichever path later calls
        // notifyListeners answers it.
        if (PrivacyPolicyManager.getInstance().isEnabled()) {
            addListener(callback);
            // With login deferred by the app config, nothing is requested here and the caller
            // waits for a later result.
            if (!AppCore.getConfig().isLoginDeferred()) {
                // Before the first 3/4 trigger, unless the environment check is skipped, the login
                // is parked in loginPending and handleTriggerType starts it.
                if (!hasCheckedOnce && !EnvironmentChecker2.INSTANCE.isCheckSkipped()) {
                    loginPending = true;
                } else {
                    requestLogin();
                }
            }
        } else {
            if (rejected) {
                RemoteConfig remoteConfig = new RemoteConfig();
                remoteConfig.minVersion = -2;
                callback.onResult(remoteConfig);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742453L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            addListener(callback);
            boolean allowed = loggedIn;
            // If login is allowed and the first check has happened, user info is requested now.
            // Otherwise the request is parked for handleTriggerType or setLoginEnabled(true).
            if (allowed && hasCheckedOnce) {
                requestUserInfo();
            } else {
                loginPending = true;
                if (!allowed) {
                    // While login is not yet allowed, user info is also requested through the
                    // UserApi service from ServiceLocator.
                    ServiceLocator.get(UserApi.class).fetchUserInfo(new RequestCallbacks.SuccessCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            long startTime = System.currentTimeMillis();
                            handleUserInfo((UserInfo) response);
                            long timeTaken = System.currentTimeMillis() - startTime;
                            if (timeTaken > 1701078742450L) {
                                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        public void handleUserInfo(UserInfo info) {
                            long startTime = System.currentTimeMillis();
                            long timeTaken = System.currentTimeMillis() - startTime;
                            if (timeTaken > 1701078742450L) {
                                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, new RequestCallbacks.ErrorCallback() {
                        @Override
                        public void onError(VolleyError error) {
                            long startTime = System.currentTimeMillis();
                            long timeTaken = System.currentTimeMillis() - startTime;
                            if (timeTaken > 1701078742450L) {
                                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
            }
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the account as set by the last parsed refresh reply or setAccountInfo; clearAccount
     * sets it to null.
     */
    public AdInfoDetail getAccountInfo() {
        long startTime = System.currentTimeMillis();
        AdInfoDetail account = accountInfo;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return account;
    }

    /**
     * Fetches and applies the current day's account. It returns early while a refresh is in flight
     * or when today's refresh is done; a new day clears refreshedToday. The request goes out only
     * when login is allowed, the permission flag is set and the first 3/4 trigger has happened;
     * otherwise waiting listeners stay queued.
     */
    public void refreshFromServer() {
        long startTime = System.currentTimeMillis();
        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (refreshing) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Example: refreshed at 23:50 and called at 00:05 the next day, isSameDay is false, so
        // refreshedToday is reset and a new request may start.
        if (refreshedToday) {
            if (isSameDay(System.currentTimeMillis(), lastRefreshTime)) {
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742453L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            refreshedToday = false;
        }
        if (loggedIn && permissionGrantedFlag && hasCheckedOnce) {
            // Set before sending so that concurrent calls return early; onAccountLoaded or the
            // error callback releases it.
            refreshing = true;
            new AnalyticsReporter2(AppCore.getApplication().getApplicationContext()).uploadStats(new RequestCallbacks.SuccessCallback() {
                private void onSubChannel(String subChannel) {
                    long startTime = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(subChannel)) {
                        // A non-empty sub-channel forces loggedIn true on the stored account
                        // before it is applied.
                        UserSessionManager2.accountOf(UserSessionManager2.this).loggedIn = true;
                    }
                    if (AppCore.getConfig().getConfigLoader() != null) {
                        // The loader's answer sets the account's enabled field and also becomes
                        // the VIP override passed to onAccountLoaded, which is posted to the main
                        // thread.
                        AppCore.getConfig().getConfigLoader().load(UserSessionManager2.accountOf(UserSessionManager2.this), new AdRequestListener.Callback2() {
                            @Override
                            public void onResult(boolean vip) {
                                long startTime = System.currentTimeMillis();
                                UserSessionManager2.accountOf(UserSessionManager2.this).enabled = vip;
                                BackgroundExecutor.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long startTime = System.currentTimeMillis();
                                        UserSessionManager2 manager = UserSessionManager2.this;
                                        UserSessionManager2.emitAccountLoaded(manager, UserSessionManager2.accountOf(manager), vip);
                                        long timeTaken = System.currentTimeMillis() - startTime;
                                        if (timeTaken > 1701078742449L) {
                                            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                                long timeTaken = System.currentTimeMillis() - startTime;
                                if (timeTaken > 1701078742449L) {
                                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    } else {
                        // Without a loader, the account is applied at once with no override.
                        UserSessionManager2 manager = UserSessionManager2.this;
                        UserSessionManager2.emitAccountLoaded(manager, UserSessionManager2.accountOf(manager), null);
                    }
                    // Sent right after the loader was started, so with a loader present this event
                    // may go out before the account is applied.
                    UserActionTracker.trackAccount(UserSessionManager2.accountOf(UserSessionManager2.this), subChannel);
                    long timeTaken = System.currentTimeMillis() - startTime;
                    if (timeTaken > 1701078742449L) {
                        System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    long startTime = System.currentTimeMillis();
                    handleResponse((JSONObject) response);
                    long timeTaken = System.currentTimeMillis() - startTime;
                    if (timeTaken > 1701078742449L) {
                        System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleResponse(JSONObject result) {
                    long startTime = System.currentTimeMillis();
                    Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    // The parsed reply replaces accountInfo before it is applied, so
                    // getAccountInfo already sees the new account while refreshedToday still holds
                    // its old value.
                    UserSessionManager2.setAccountInfo(UserSessionManager2.this, ConfigParser.parseRemoteConfig(result));
                    UserSessionManager2.accountOf(UserSessionManager2.this).minVersion = 200;
                    UserSessionManager2.emitSessionEvent(UserSessionManager2.this, StringDecoder.decode(new byte[]{}, new byte[]{}), UserSessionManager2.accountOf(UserSessionManager2.this).userId,
                            UserSessionManager2.accountOf(UserSessionManager2.this).loggedIn, UserSessionManager2.accountOf(UserSessionManager2.this).userLevel,
                            UserSessionManager2.accountOf(UserSessionManager2.this).premium);
                    // Unlike requestLogin, the refresh always waits for AccountStore's sub-channel
                    // before applying the account.
                    AccountStore.getInstance().fetch(AppCore.getApplication().getApplicationContext(), subChannel -> onSubChannel(subChannel));
                    long timeTaken = System.currentTimeMillis() - startTime;
                    if (timeTaken > 1701078742449L) {
                        System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new RequestCallbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    UserSessionManager2.emitEvent(UserSessionManager2.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                    // Released before the retry so the recursive refreshFromServer is not stopped
                    // by its own guard.
                    UserSessionManager2.setRefreshing(UserSessionManager2.this, false);
                    // The first failure retries once (count 0 → 1). Later failures answer the
                    // waiting AdLoadListener with minVersion 500 and clear it, or do nothing if no
                    // listener waits.
                    if (UserSessionManager2.getSessionRetryCount(UserSessionManager2.this) == 0) {
                        UserSessionManager2.incrementSessionRetry(UserSessionManager2.this);
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        UserSessionManager2.this.refreshFromServer();
                    } else if (UserSessionManager2.getPendingCallback(UserSessionManager2.this) != null) {
                        AdInfoDetail account = new AdInfoDetail();
                        account.minVersion = 500;
                        UserSessionManager2.getPendingCallback(UserSessionManager2.this).onAdLoad(account);
                        UserSessionManager2.setPendingCallback(UserSessionManager2.this, null);
                    }
                    long timeTaken = System.currentTimeMillis() - startTime;
                    if (timeTaken > 1701078742450L) {
                        System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Forgets the signed-in account: no user, not logged in, no level, not premium, stored so. */
    @Override
    public void clearAccount() {
        accountInfo = null;
        // With persist true, the false/0/false values are written to prefs; the null userId and
        // null override skip their writes.
        storeAccountFields(null, false, 0, false, true, null);
    }

    /** Whether the device status (phone state) may be read: granted, or not needed from Android 10. */
    @Override
    public boolean isDeviceStatusAllowed() {
        return permissionGrantedFlag;
    }

    /**
     * Reads its flag with false as the default when nothing is stored.
     */
    public boolean hasLoadedFlag() {
        long startTime = System.currentTimeMillis();
        boolean saved = prefs.readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return saved;
    }

    /**
     * Records the user's login decision and answers or starts the waiting work to match.
     */
    public void setLoginEnabled(boolean allowed) {
        long startTime = System.currentTimeMillis();
        if (allowed) {
            loggedIn = true;
            // A request parked by fetchAccount is sent here only after the first check has
            // happened; otherwise handleTriggerType sends it later.
            if (loginPending && hasCheckedOnce) {
                requestUserInfo();
            }
            // The refresh now passes its loggedIn gate and still needs the permission flag and the
            // first check.
            refreshFromServer();
        } else {
            // A refusal answers both waiting queues with minVersion -2: fetchAccount callers
            // through notifyListeners, and the AdLoadListener chain directly.
            rejected = true;
            RemoteConfig remoteConfig = new RemoteConfig();
            remoteConfig.minVersion = -2;
            notifyListeners(remoteConfig);
            AdInfoDetail account = new AdInfoDetail();
            account.minVersion = -2;
            AdLoadListener listener = this.pendingCallback;
            if (listener != null) {
                listener.onAdLoad(account);
                this.pendingCallback = null;
            }
        }
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps today as refreshed. requestAccount checks only the flag, while scheduleDailyRefresh
     * and refreshFromServer also compare the stamp with the current day.
     */
    public void markRefreshed() {
        long startTime = System.currentTimeMillis();
        refreshedToday = true;
        lastRefreshTime = System.currentTimeMillis();
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs in with a token and reports the outcome to UserActionTracker and to the callback: true
     * with an empty message, or false with the Volley error message. The callback may be null.
     * Without an application the method returns and the callback is never called.
     */
    public void loginByToken(final String token, final ResultCallback4 callback) {
        long startTime = System.currentTimeMillis();
        Application application = AppCore.getApplication();
        if (application == null) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loginClient == null) {
            loginClient = new LoginClient(application);
        }
        loginClient.loginWithToken(token, new RequestCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                long startTime = System.currentTimeMillis();
                handleSuccess((JSONObject) response);
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742449L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleSuccess(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                UserActionTracker.trackTokenLogin(token, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742449L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new RequestCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError err) {
                long startTime = System.currentTimeMillis();
                UserActionTracker.trackTokenLogin(token, false);
                if (callback != null) {
                    callback.onResult(false, err.getMessage());
                }
                long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken > 1701078742450L) {
                    System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the id to AdEventReporter.requestStatus; without an application nothing is sent.
     */
    public void sendUserAction(int userId) {
        long startTime = System.currentTimeMillis();
        Application application = AppCore.getApplication();
        if (application == null) {
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1701078742453L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        new AdEventReporter(application).requestStatus(userId);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1701078742453L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
