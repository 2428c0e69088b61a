/*
 * Static Activity helpers: a check that an Activity is non-null and not finishing, and a single
 * Handler on the main Looper that all callers share.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActivityHelper {

    private static Handler mainHandler;


    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return true;

    }

    public static Handler getMainHandler() {
        // Built on first request and reused afterwards; anything posted to it runs on the UI
        // thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
