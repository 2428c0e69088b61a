/*
 * Keeps an app-wide login state. A lazily built singleton wraps a ConfigLoader, reads and writes
 * login flags in a PrefsStore2 store, and turns a network info response into stored flags plus a
 * boolean result. checkLogin answers from the stored flag when it is true; otherwise it asks
 * ConfigLoader, and the response passes through handleResponse and saveFlags before the listener
 * fires. checkForceLogout chains AppStatusManager's access check into checkLogin and opens
 * LogoutTipActivity when that reports true. Most methods also time their own body and print only
 * when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class AccountManager {
    private static final String KEY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built once in the constructor; every network request of this class goes through this one
     * instance.
     */
    private final ConfigLoader httpClient;

    public interface ResultListener {
        void onResult(boolean result);
    }

    /**
     * volatile so that the unsynchronized first null check in getInstance sees an instance fully
     * constructed by another thread.
     */
    private static volatile AccountManager instance;
    /**
     * Double-checked locking: the lock is taken only while instance is null, and the context is
     * used only by the call that constructs it; later calls ignore their argument.
     */
    public static AccountManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AccountManager.class) {
                try {
                    if (instance == null) {
                        instance = new AccountManager(context);
                    }
                } catch (Throwable e) {
                    // The throwable is rethrown after the timing check, so instance stays null and
                    // the next call tries construction again.
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1701078742172L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AccountManager result = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742172L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private AccountManager(Context context) {
        // Only the application context is kept, so the static singleton does not hold on to an
        // Activity passed to getInstance.
        httpClient = new ConfigLoader(context.getApplicationContext());
    }

    public boolean isLoggedIn() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new PrefsStore2 is opened on each call; a missing entry reads as false, so before
        // anything is saved this reports false.
        boolean readBoolean = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742172L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readBoolean;
    }

    public void checkLogin(final ResultListener callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // When the stored flag is true the listener is called at once, before checkLogin returns,
        // and no request is made; otherwise the answer arrives later through the request.
        if (new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            callback.onResult(true);
        } else {
            // The error callback is null, so the listener is reached only through this success
            // lambda and handleResponse.
            httpClient.requestInfo(success -> {handleResponse(callback, success);}, null);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742172L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchConfig(ApiCallbacks.SuccessCallback<JSONObject> success, ApiCallbacks.ErrorCallback error) {
        long currentTimeMillis = System.currentTimeMillis();
        // The callbacks are handed straight to the retrying request; unlike checkLogin, nothing is
        // stored here.
        httpClient.requestInfoRetry(success, error);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742173L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads two booleans from the response (missing keys count as false), stores them with an
     * expiry value, and reports the first boolean to the listener.
     */
    private void handleResponse(ResultListener callback, JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean flag = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        boolean flag2 = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long cfgExpirationTime = 0;
        if(flag){
            // The expiry is read only when the first flag is true; e.g. a response with the first
            // flag false and an expiry of 5000 still stores 0.
            cfgExpirationTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        // The flags are written before the listener runs, so anything the listener does already
        // finds the new values in the store.
        saveFlags(flag, flag2, cfgExpirationTime);
        callback.onResult(flag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742173L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Runs the access check, and only when it reports false does it check login; a true login
     * result then starts LogoutTipActivity on the given activity.
     */
    public void checkForceLogout(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        AppStatusManager.getInstance().checkAccess(new AdViewListener() {
            @Override
            public void onClose() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1701078742172L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onStateChanged(boolean z) {
                long currentTimeMillis = System.currentTimeMillis();
                // A true state ends here without any login check.
                if (z) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1701078742172L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // If the stored flag is already true, this listener runs synchronously inside
                // checkLogin.
                AccountManager.this.checkLogin(z2 -> {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (z2) {
                        LogoutTipActivity.start(activity);
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1701078742172L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1701078742172L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742172L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes all three values on every call under three separate keys; the expiry is written even
     * when it is 0.
     */
    public void saveFlags(boolean isLogin, boolean isVip, long expireTime) {
        long currentTimeMillis = System.currentTimeMillis();
        PrefsStore2 store = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        store.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isLogin);
        store.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isVip);
        store.saveLong(StringDecoder.decode(new byte[]{}, new byte[]{}), expireTime);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742173L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
