/*
 * Decides whether the privacy-policy dialog must be shown, shows it, records the user's
 * acceptance, and handles revocation by wiping stored state and ending the process. A single
 * lazily created instance holds a PrefsStore2 and an in-memory skipPrompt flag that mirrors the
 * stored acceptance. ensurePrivacy is the main entry: it binds to AppStatusManager, proceeds at
 * once, accepts silently, or shows PrivacyPolicyDialog, in some paths only after an account fetch.
 * requestConfig fetches JSON from the stored policy URL, and handleConfig stores the returned URL
 * and may show a version-change dialog. Callers learn each outcome through AdStateListener status
 * values and onAction.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * Acts as a ComponentManager.ICommonProvider; getPrivacyAgreed is the method it overrides from
 * that interface, and it reports the stored acceptance.
 */
public class PrivacyPolicyManager implements ComponentManager.ICommonProvider {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference before the constructor's writes are visible to it.
     */
    private static volatile PrivacyPolicyManager instance;
    /**
     * Captured once at construction; needsPolicy and ensurePrivacy read its user id and VIP flag
     * at the moment they run, not when this manager was created.
     */
    private final UserSessionManager2 accountManager;

    /**
     * URL that requestConfig fetches. It is loaded from storage in the constructor and replaced by
     * each successful handleConfig.
     */
    private String policyUrl;
    private PrefsStore2 storage;
    /**
     * In-memory copy of the stored acceptance. It is read at construction and set to true only by
     * saveAcceptance. While it is true, ensurePrivacy proceeds without a dialog and runIfAllowed
     * returns false.
     */
    private boolean skipPrompt;
    /**
     * Last value returned by getToken. getToken rereads storage on every call, so this field is
     * never consulted as a cache.
     */
    private String token;
    /**
     * Starts false. setEnabled only has side effects on a true-to-false change, so nothing fires
     * until something has first set this to true.
     */
    private boolean enabled = false;

    /**
     * Reads the stored acceptance flag (false when absent) and the stored policy URL, so both
     * survive process restarts; the store name and keys come from StringCipher.decode.
     */
    private PrivacyPolicyManager(){
        this.accountManager = UserSessionManager2.getInstance();
        storage = new PrefsStore2(
                AppCore.getApplication()
                , StringCipher.decode(new byte[]{}, new byte[]{})
        );
        skipPrompt = storage.readBoolean(StringCipher.decode(new byte[]{}, new byte[]{}),false);
        policyUrl = storage.readString(StringCipher.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Success handler for requestConfig. The URL is adopted in memory and persisted even when it
     * has not changed. The version-change dialog appears only when the boolean field is true; a
     * response lacking that field yields false from optBoolean, so no dialog is shown.
     */
    private void handleConfig(Activity activity, JSONObject response) {
        long startTime = System.currentTimeMillis();
        boolean flag = response.optBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), false);
        String url = response.optString(StringCipher.decode(new byte[]{}, new byte[]{}));
        String extraInfo = response.optString(StringCipher.decode(new byte[]{}, new byte[]{}));
        policyUrl = url;
        if (flag) {
            PrivacyPolicyVChangeDialog.show(activity, extraInfo);
        }
        // Saved after the dialog call, so both the next requestConfig in this process and the
        // constructor on the next start use the new URL.
        storage.saveString(StringCipher.decode(new byte[]{}, new byte[]{}), url);
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the confirm path of the revoke dialog; it delegates to performLogout,
     * which ends the process.
     */
    public static void logout(PrivacyPolicyManager privacyPolicyManager, Activity activity) {
        long startTime = System.currentTimeMillis();
        privacyPolicyManager.performLogout(activity);
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the field and the stored flag together, so the in-memory and persisted acceptance
     * agree. After this call, ensurePrivacy takes its early onAction path.
     */
    private void saveAcceptance() {
        long startTime = System.currentTimeMillis();
        skipPrompt = true;
        storage.saveBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), true);
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveAcceptanceStatic(PrivacyPolicyManager privacyPolicyManager) {
        long startTime = System.currentTimeMillis();
        privacyPolicyManager.saveAcceptance();
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: the unsynchronised read skips the lock once the instance exists. The
     * second read inside the lock stops two threads that both saw null from each building an
     * instance. If the constructor throws, the error is rethrown and instance stays null, so a
     * later call tries again.
     */
    public static PrivacyPolicyManager getInstance() {
        long startTime = System.currentTimeMillis();
        PrivacyPolicyManager result = instance;
        if (result == null) {
            synchronized (PrivacyPolicyManager.class) {
                try {
                    result = instance;
                    if (result == null) {
                        result = new PrivacyPolicyManager();
                        instance = result;
                    }
                } catch (Throwable e) {
                    long duration2 = System.currentTimeMillis() - startTime;
                    if (duration2 > 1701078742457L) {
                        System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void showPolicyStatic(PrivacyPolicyManager privacyPolicyManager, Activity activity, AdStateListener activityCallback) {
        long startTime = System.currentTimeMillis();
        privacyPolicyManager.showPrivacyDialog(activity, activityCallback);
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks AppStatusManager.checkAccess first. On a true status, the activity and callback go to
     * AppStatusManager.bindActivity and no dialog is built. On false, the policy dialog is created
     * and the agree and refuse handlers are attached.
     */
    private void showPrivacyDialog(Activity activity, AdStateListener activityCallback) {
        long startTime = System.currentTimeMillis();
        AppStatusManager.getInstance().checkAccess(new AdViewListener() {
            @Override
            public void onStateChanged(boolean status) {
                long startTime2 = System.currentTimeMillis();
                if (status) {
                    AppStatusManager.getInstance().bindActivity(activity, activityCallback);
                    long duration3 = System.currentTimeMillis() - startTime2;
                    if (duration3 > 1701078742456L) {
                        System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                // Reported before show, so the listener sees STATE_SHOWN ahead of any STATE_AGREED
                // or STATE_REFUSED from this dialog.
                activityCallback.onStatusChanged(AdStateListener.STATE_SHOWN);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        long startTime3 = System.currentTimeMillis();
                        // Acceptance is persisted first. Then enabled is forced to false with
                        // triggerSys true, which only reinitialises tracking, and may fetch the
                        // account, if enabled was true. The listener then gets STATE_AGREED
                        // followed by onAction, which lets the caller continue.
                        saveAcceptanceStatic(PrivacyPolicyManager.this);
                        PrivacyPolicyManager.this.setEnabled(false, true);
                        activityCallback.onStatusChanged(AdStateListener.STATE_AGREED);
                        activityCallback.onAction();
                        long duration4 = System.currentTimeMillis() - startTime3;
                        if (duration4 > 1701078742456L) {
                            System.out.println(duration4 + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        long startTime3 = System.currentTimeMillis();
                        // Refusal only reports STATE_REFUSED. Nothing is stored, skipPrompt stays
                        // false, and onAction is not called, so what happens next is left to the
                        // listener.
                        activityCallback.onStatusChanged(AdStateListener.STATE_REFUSED);
                        long duration4 = System.currentTimeMillis() - startTime3;
                        if (duration4 > 1701078742456L) {
                            System.out.println(duration4 + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long duration3 = System.currentTimeMillis() - startTime2;
                if (duration3 > 1701078742456L) {
                    System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onClose() {
                long startTime2 = System.currentTimeMillis();
                long duration3 = System.currentTimeMillis() - startTime2;
                if (duration3 > 1701078742456L) {
                    System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes false to one stored flag and null to one stored string, notifies LogoutTipActivity,
     * resets the AppStatusManager notice and activity state, and finishes every activity through
     * ActivityUtils. System.exit(0) is scheduled on BackgroundExecutor 100 ms later rather than
     * run inline, so this method returns and the activity teardown is queued first. In-memory
     * fields are left as they are because the process ends.
     */
    private void performLogout(Activity activity) {
        long startTime = System.currentTimeMillis();
        storage.saveBoolean(StringCipher.decode(new byte[]{}, new byte[]{}), false);
        storage.saveString(StringCipher.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        AppStatusManager.getInstance().setNoticeShown(false);
        AppStatusManager.getInstance().clearActivity(false);
        ActivityUtils.finishAllActivities();
        BackgroundExecutor.executeDelayed(() -> {
            long startTime2 = System.currentTimeMillis();
            System.exit(0);
            long duration2 = System.currentTimeMillis() - startTime2;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }, 100L);
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * With no config, the policy is needed. Example: user id a1 on the excluded list gives false
     * whatever the status. An empty user id skips the list entirely, so status 0 gives true and
     * status 1 gives false.
     */
    public boolean needsPolicy() {
        long startTime = System.currentTimeMillis();
        AdConfig4 adConfig = AppCore.getConfig();
        if (adConfig != null) {
            // An id on the config's list never needs the policy
            if (adConfig.getExcludedChannels() != null && !TextUtils.isEmpty(accountManager.getUserId())) {
                for (String channelId : adConfig.getExcludedChannels()) {
                    if (accountManager.getUserId().equals(channelId)) {
                        long duration2 = System.currentTimeMillis() - startTime;
                        if (duration2 > 1701078742457L) {
                            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
            }

            // Otherwise only status 0 needs the policy
            boolean result = adConfig.getStatus() == 0;
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Always stores status, but side effects run only when enabled goes from true to false.
     * Example: with enabled true, setEnabled(false, true) reinitialises EventTracker and flushes
     * StatsReporter2 with false. If the account has no loaded flag, it also starts fetchAccount
     * with a callback that does nothing. setEnabled(false, ...) while already false, or
     * setEnabled(true, ...), only assigns the field.
     */
    public void setEnabled(boolean status, boolean triggerSys) {
        long startTime = System.currentTimeMillis();
        boolean before = enabled;
        enabled = status;
        if (before && !status) {
            EventTracker.getInstance().initialize(status);
            StatsReporter2.getInstance(AppCore.getApplication()).flushEvents(status);
            if (triggerSys && !UserSessionManager2.getInstance().hasLoadedFlag()) {
                UserSessionManager2.getInstance().fetchAccount(new ResultCallback2() {
                    @Override
                    public void onResult(RemoteConfig remoteConfig) {
                        long startTime2 = System.currentTimeMillis();
                        long duration3 = System.currentTimeMillis() - startTime2;
                        if (duration3 > 1701078742456L) {
                            System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, true);
            }
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean r = enabled;
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Marks check item 1 done before the request is sent, so it is marked even when the fetch
     * fails. The request uses whatever policyUrl holds now: the stored value from construction or
     * the URL from the last handleConfig. Errors are ignored, leaving policyUrl and storage
     * unchanged.
     */
    public void requestConfig(Activity activity) {
        long startTime = System.currentTimeMillis();
        StandardCheckManager.markItemDone(1);
        ApiService.getInstance().fetchJson(policyUrl,
                response -> handleConfig(activity, response),
                error -> {
                    long startTime2 = System.currentTimeMillis();
                    long duration3 = System.currentTimeMillis() - startTime2;
                    if (duration3 > 1701078742457L) {
                        System.out.println(duration3 + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Returns false once acceptance is recorded. Otherwise, when needsPolicy is true the answer is
     * remoteConfig.isEnabled(), and when it is false the answer is true. remoteConfig is
     * dereferenced only in the needsPolicy branch, so a null argument is not touched on the other
     * two paths.
     */
    public boolean runIfAllowed(RemoteConfig remoteConfig) {
        long startTime = System.currentTimeMillis();
        if (skipPrompt) {
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (needsPolicy()){
            boolean result = remoteConfig.isEnabled();
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Reads the stored value on every call. When it is empty, a new id from IdGenerator is
     * generated and persisted, so the first call creates the id and later calls, even across
     * restarts, return the same one until that stored value is cleared.
     */
    public String getToken(){
        long startTime = System.currentTimeMillis();
        token = storage.readString(StringCipher.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(token)){
            token = IdGenerator.generateUniqueId();
            storage.saveString(StringCipher.decode(new byte[]{}, new byte[]{}), token);
        }

        String result = token;
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always returns 0; nothing in this class produces any other value.
     */
    public int getStatusCode() {
        long startTime = System.currentTimeMillis();
        int result = 0;
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks run in a fixed order and the first match wins. If a notice has already been shown,
     * the activity is bound to AppStatusManager. If acceptance is stored, onAction is called at
     * once. If the config asks to prompt on start, the dialog is shown and DeviceIdManager's
     * timeout is set to 2000 ms. Otherwise the account decides.
     */
    public void ensurePrivacy(Activity activity, AdStateListener activityCallback) {
        long startTime = System.currentTimeMillis();
        if (AppStatusManager.getInstance().isNoticeShown()) {
            AppStatusManager.getInstance().bindActivity(activity, activityCallback);
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (skipPrompt) {
            activityCallback.onAction();
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdConfig4 config = AppCore.getConfig();
        if (config != null && config.shouldPromptOnStart()) {
            showPrivacyDialog(activity, activityCallback);
            DeviceIdManager.setTimeout(2000L);
            long duration2 = System.currentTimeMillis() - startTime;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With a known user id, a non-VIP user for whom needsPolicy is true is accepted silently
        // and continues via onAction. A VIP user, or any user for whom needsPolicy is false, sees
        // the dialog.
        if (!TextUtils.isEmpty(accountManager.getUserId())) {
            if (needsPolicy()) {
                if (!accountManager.isVip()){
                    saveAcceptance();
                    activityCallback.onAction();
                    long duration2 = System.currentTimeMillis() - startTime;
                    if (duration2 > 1701078742457L) {
                        System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            showPrivacyDialog(activity, activityCallback);
        } else {
            // Without a user id, the account is fetched first (second argument false) and the
            // choice is made in the callback, where needsPolicy runs again against the account as
            // it stands then. Example: needsPolicy true with remoteConfig enabled shows the
            // dialog; needsPolicy true with it disabled accepts silently and calls onAction;
            // needsPolicy false shows the dialog.
            accountManager.fetchAccount(new ResultCallback2() {
                @Override
                public void onResult(RemoteConfig remoteConfig) {
                    long startTime2 = System.currentTimeMillis();
                    if (needsPolicy()) {
                        if (remoteConfig.isEnabled()) {
                            showPolicyStatic(PrivacyPolicyManager.this,activity,activityCallback);
                        } else {
                            saveAcceptanceStatic(PrivacyPolicyManager.this);
                            activityCallback.onAction();
                        }
                    } else {
                        showPolicyStatic(PrivacyPolicyManager.this,activity, activityCallback);
                    }
                    long duration2 = System.currentTimeMillis() - startTime2;
                    if (duration2 > 1701078742455L) {
                        System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
            },false);
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True after saveAcceptance in this process, or when the stored flag was already true at
     * construction.
     */
    public boolean isSkipPrompt() {
        long startTime = System.currentTimeMillis();
        boolean result = skipPrompt;
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** The policy agreed to (saveAcceptance). */
    @Override
    public Boolean getPrivacyAgreed() {
        return isSkipPrompt();
    }

    /**
     * Shows the revoke dialog with two callbacks. The first does nothing. The second runs the
     * config's logout handler when both the config and its handler exist, then logs out. The
     * handler therefore runs before the activities are finished and the process exit is scheduled.
     */
    public void showRevokeDialog(Activity activity) {
        long startTime = System.currentTimeMillis();
        RevokePrivacyPolicyDialog.show(activity, () -> {
            long startTime2 = System.currentTimeMillis();
            long duration2 = System.currentTimeMillis() - startTime2;
            if (duration2 > 1701078742457L) {
                System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }, new Runnable() {
            @Override
            public void run() {
                long startTime2 = System.currentTimeMillis();
                AdConfig4 adConfig = AppCore.getConfig();
                if (adConfig!=null) {
                    if (adConfig.getLogoutHandler() != null) {
                        adConfig.getLogoutHandler().onLogout();
                    }
                }
                logout(PrivacyPolicyManager.this,activity);
                long duration2 = System.currentTimeMillis() - startTime2;
                if (duration2 > 1701078742457L) {
                    System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1701078742457L) {
            System.out.println(duration2 + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
