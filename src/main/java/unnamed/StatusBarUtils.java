/*
 * Null-checked wrappers that pass status bar color and translucency settings to StatusBarUtils3,
 * plus a helper that sets fitsSystemWindows on the activity's root content view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtils {
    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color     颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }

        StatusBarUtils3.setStatusBarColor2(activity, color);
    }

    public static void setTranslucent(Activity activity, boolean fullscreen) {
        if (activity == null) {
            return;
        }
        // Fullscreen hides the status bar and clears the overlay; otherwise the bar stays visible
        // with a 0x33 alpha black tint (about 20% opacity) over a transparent color.
        boolean isVisible = !fullscreen;

        StatusBarUtils3.setStatusBarStyle(activity, isVisible, 0x00000000, isVisible ? 0x33000000 : 0x00000000);
    }

    /**
     * Activity must be non-null here, unlike the other two methods; only the first child of the
     * content frame is changed, and nothing happens if it is missing.
     */
    public static void setContentFitsSystemWindows(Activity activity, boolean fitsSystemWindows){
         View v = activity.findViewById(android.R.id.content);
        if(v instanceof ViewGroup){
            View ch = ((ViewGroup) v).getChildAt(0);
            if(ch != null) {
                ch.setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }
}
