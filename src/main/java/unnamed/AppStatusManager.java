/*
 * Keeps one process-wide answer to whether the app may be used, from a persisted unusable flag
 * plus forced-logout and logout-tip flags. Callers ask through checkAccess or requestStatus, and
 * each listener is answered at once from cached state or queued until onConfigResponse runs. That
 * method stores the new flags, may start a notice or logout-tip activity, then answers and empties
 * the queue. Listeners that must wait for the logout tip are held in a second list, and
 * bindActivity and clearActivity track an activity and callback used when the tip closes.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppStatusManager {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static AppStatusManager instance;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * True when a stored response asked to hide the app; loaded in the constructor and rewritten
     * only by saveLoginState.
     */
    private boolean isUnusable = false;
    /**
     * Set together with currentCallback only by bindActivity, and reset to null by clearActivity.
     */
    private Activity currentActivity;
    private AdStateListener currentCallback;
    /**
     * Set true by both launch methods; only setNoticeShown can set it back to false.
     */
    private boolean isTipShowing = false;
    /**
     * In-memory copies of the flags; after startup they change only through persistFlags.
     */
    private boolean forceLogout;
    private boolean forceShowLogoutTip;

    /**
     * Callers waiting for a config response; notifyPending answers and empties this list.
     */
    private List<AdViewListener> listeners;
    /**
     * Callers that get onClose from clearActivity when no activity is bound at that time.
     */
    private List<AdViewListener> currentListeners;
    /**
     * Non-null once a response with minVersion 200 has been handled; checkAccess then stops
     * queuing callers.
     */
    private AdInfoDetail lastResponse;

    /**
     * Missing preference entries read as false, so a first run starts unblocked.
     */
    private AppStatusManager() {
        isUnusable = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        PrefsStore2 prefsStore3 = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        forceLogout = prefsStore3.readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        forceShowLogoutTip = prefsStore3.readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Wrapped so that individual add and clear calls lock the list.
        listeners = Collections.synchronizedList(new ArrayList<>());
        currentListeners = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * The first call creates the instance under the class lock; later calls return that same
     * object.
     */
    public static AppStatusManager getInstance() {
        long t1 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        AppStatusManager r0 = instance;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r0;
    }

    /**
     * Reads the token and user id from lastResponse, so lastResponse must already be set or this
     * throws.
     */
    private void saveLoginState(boolean z) {
        long t1 = System.currentTimeMillis();
        this.isUnusable = z;
        PrefsStore2 prefsStore2 = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefsStore2.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
        prefsStore2.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), lastResponse.loginToken);
        prefsStore2.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), lastResponse.loginUserId);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every queued listener gets the same value, then the queue is emptied so each caller is
     * answered once.
     */
    private void notifyPending(boolean z) {
        long t1 = System.currentTimeMillis();
        for (AdViewListener adViewListener : this.listeners) {
            adViewListener.onStateChanged(z);
        }
        this.listeners.clear();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the notice or tip screen clear the flag that the launch methods set.
     */
    public void setNoticeShown(boolean z) {
        long t1 = System.currentTimeMillis();
        this.isTipShowing = z;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With willExit and a bound activity, the stored callback goes to the privacy check; with
     * willExit and none bound, held listeners get onClose. Either way all held state is reset, so
     * a repeat call only clears.
     */
    public void clearActivity(boolean willExit) {
        long t1 = System.currentTimeMillis();
        if (willExit) {
            if (this.currentActivity != null) {
                PrivacyPolicyManager.getInstance().ensurePrivacy(this.currentActivity, this.currentCallback);
            } else {
                for (AdViewListener adViewListener : this.currentListeners) {
                    adViewListener.onClose();
                }
            }
        }
        this.currentListeners.clear();
        this.currentActivity = null;
        this.currentCallback = null;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isBlocked() {
        long t1 = System.currentTimeMillis();
        // Either flag blocks; the logout-tip flag alone does not.
        boolean z = this.isUnusable || this.forceLogout;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void onConfigResponse(AdInfoDetail adInfoDetail) {
        long t1 = System.currentTimeMillis();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only minVersion 200 is accepted. For example, null or 150 answers every queued caller
        // with false and stores nothing.
        if (adInfoDetail == null || adInfoDetail.minVersion != 200) {
            notifyPending(false);
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adInfoDetail != null ? adInfoDetail.minVersion : null));
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1701078742460L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Must come before saveLoginState, which reads the token and user id from this field.
        this.lastResponse = adInfoDetail;
        saveLoginState(adInfoDetail.hide);
        // Updates forceLogout and forceShowLogoutTip from this response before they are read
        // below.
        applyResponse(adInfoDetail);
        // Screens start only when someone is waiting; otherwise the flags are just stored and
        // later checkAccess calls act on them.
        if (this.listeners != null && this.listeners.size() > 0) {
            boolean z = false;
            // Hide wins over logout: with both true, only the unusable notice starts, and the
            // queued callers get true.
            if (adInfoDetail.hide) {
                launchUnusableNotice();
            } else if (adInfoDetail.logout) {
                // This is the tip value applyResponse just stored; when it is set, the waiting
                // callers are also kept for onClose after the tip.
                if (this.forceShowLogoutTip) {
                    for (AdViewListener adViewListener : this.listeners) {
                        this.currentListeners.add(adViewListener);
                    }
                }
                launchLogoutTip();
            }
            if (adInfoDetail.hide || adInfoDetail.logout) {
                z = true;
            }
            notifyPending(z);
        }
        long t22 = System.currentTimeMillis();
        if (t22 - t1 > 1701078742460L) {
            System.out.println((t22 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in a fixed order: unusable, forced logout, a loaded session, then the offline,
     * prior-response or privacy case; only when all fail is the caller queued.
     */
    public void checkAccess(AdViewListener adViewListener) {
        long t1 = System.currentTimeMillis();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isUnusable);
        if (this.isUnusable) {
            launchUnusableNotice();
            adViewListener.onStateChanged(true);
        } else if (this.forceLogout) {
            if (this.forceShowLogoutTip) {
                // Kept so clearActivity can send onClose once the tip is dismissed.
                this.currentListeners.add(adViewListener);
            }
            launchLogoutTip();
            adViewListener.onStateChanged(true);
        } else if (UserSessionManager2.getInstance().hasLoadedFlag()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adViewListener.onStateChanged(false);
        } else if (!DeviceInfo2.isNetworkConnected(AppCore.getApplication().getApplicationContext()) || this.lastResponse != null || PrivacyPolicyManager.getInstance().isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adViewListener.onStateChanged(false);
        } else {
            // Answered later in onConfigResponse
            this.listeners.add(adViewListener);
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adapts a StatusListener; onClose is ignored, so status callers never hear when the tip
     * closes.
     */
    public void requestStatus(StatusListener statusListener) {
        checkAccess(new AdViewListener() {
            @Override
            public void onStateChanged(boolean blocked) {
                statusListener.onStatus(blocked);
            }

            @Override
            public void onClose() {
            }
        });
    }

    public boolean isNoticeShown() {
        long t1 = System.currentTimeMillis();
        boolean z = this.isTipShowing;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * The activity and callback are stored only when the app is not unusable and the logout tip is
     * required; otherwise any earlier binding stays as it was.
     */
    public void bindActivity(Activity activity, AdStateListener adStateListener) {
        long t1 = System.currentTimeMillis();
        if (this.isUnusable) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1701078742460L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (!this.forceShowLogoutTip) {
            long t23 = System.currentTimeMillis();
            if (t23 - t1 > 1701078742460L) {
                System.out.println((t23 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            this.currentActivity = activity;
            this.currentCallback = adStateListener;
            long t24 = System.currentTimeMillis();
            if (t24 - t1 > 1701078742460L) {
                System.out.println((t24 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    private void applyResponse(AdInfoDetail adInfoDetail) {
        long t1 = System.currentTimeMillis();
        // A null flagValue is passed on as 0.
        persistFlags(adInfoDetail.logout, adInfoDetail.tip, adInfoDetail.flagValue != null ? adInfoDetail.flagValue.longValue() : 0L);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void launchUnusableNotice() {
        long t1 = System.currentTimeMillis();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set before the activity starts, so isNoticeShown is already true while the screen is
        // opening.
        this.isTipShowing = true;
        AppUnusableNoticeActivity.start(AppCore.getApplication());
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void launchLogoutTip() {
        long t1 = System.currentTimeMillis();
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.isTipShowing = true;
        // Started with the application object as context, not the bound activity.
        LogoutTipActivity.start(AppCore.getApplication());
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public, so the logout flags can be set outside a config response; isUnusable stays
     * unchanged, and the long value goes only to AccountManager.
     */
    public void persistFlags(boolean z, boolean z2, long j) {
        long t1 = System.currentTimeMillis();
        this.forceLogout = z;
        this.forceShowLogoutTip = z2;
        AccountManager.getInstance(AppCore.getApplication()).saveFlags(z, z2, j);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1701078742460L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
