/*
 * Wraps single StatusBarUtils2 calls in a wall-clock timer: each method reads
 * System.currentTimeMillis before and after, forwards its arguments unchanged, returns the wrapped
 * result where there is one, and prints the elapsed milliseconds with a decoded suffix only when
 * they exceed a fixed threshold. The methods share no state and can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class PerformanceLogger {
    /**
     * Returns StatusBarUtils2.getSafeStatusBarHeight unchanged; timing never alters the result.
     */
    public static int timedGetScaledDimension(Resources resources) {
        long startTime = System.currentTimeMillis();
        int statusBarHeight = StatusBarUtils2.getSafeStatusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - startTime;
        // The same constant appears in all eight wrappers, so changing the threshold means
        // changing every copy.
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    public static int timedGetResourceValue(Resources resources) {
        long startTime = System.currentTimeMillis();
        // This one wraps getStatusBarHeight, not the safe variant used by timedGetScaledDimension.
        int statusBarHeight = StatusBarUtils2.getStatusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    public static void timedSetStatusBarDark(Activity activity, boolean dark) {
        long startTime = System.currentTimeMillis();
        // The boolean is passed straight to setTranslucentStatusBar.
        StatusBarUtils2.setTranslucentStatusBar(activity, dark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void timedSetFullScreen(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The call made here is setLightStatusBar on the activity.
        StatusBarUtils2.setLightStatusBar(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void timedSetStatusBarColor(@NonNull Activity activity, boolean darkMode, int color, int alpha) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setStatusBarColor(activity, darkMode, color, alpha);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void timedSetNavigationBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The call made here is makeStatusBarTransparent.
        StatusBarUtils2.makeStatusBarTransparent(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void timedApplyWindow(Window window) {
        long startTime = System.currentTimeMillis();
        // Sets the translucent flag on the given window rather than on an activity.
        StatusBarUtils2.setTranslucentFlag(window);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void timedAdjustViewHeight(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // The view's height is adjusted by StatusBarUtils2.setViewHeightToStatusBar.
        StatusBarUtils2.setViewHeightToStatusBar(context, view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
