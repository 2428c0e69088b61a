/*
 * A process-wide singleton that reads the saved sub-channel from private shared preferences on a
 * background thread. It then delivers the value on the main thread, so callers receive it only
 * through fetch's callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * 本地保存的子渠道：异步读出后在主线程回调
 */
public class AccountStore {
    private static final String PREFS_NAME = "account_store";
    private static final String KEY_SUB_CHANNEL = "sub_channel";

    private static volatile AccountStore instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSubChannel(String subChannel);
    }

    private AccountStore() {
    }

    /**
     * Uses double-checked locking. The volatile field ensures other threads see a fully built
     * instance.
     */
    public static AccountStore getInstance() {
        if (instance == null) {
            synchronized (AccountStore.class) {
                if (instance == null) {
                    instance = new AccountStore();
                }
            }
        }
        return instance;
    }

    public void fetch(Context context, Callback callback) {
        // Keeping the application context, not the caller's context, avoids holding an activity
        // until the background read finishes.
        Context appContext = context.getApplicationContext();
        BackgroundExecutor.executeAsync(() -> {
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // A missing key yields an empty string, so the callback never receives null.
            String subChannel = prefs.getString(KEY_SUB_CHANNEL, "");
            mainHandler.post(() -> callback.onSubChannel(subChannel));
        });
    }
}
