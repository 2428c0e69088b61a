/*
 * Prepares an Activity window for display cutouts. setupCutout first sets the short-edge cutout
 * mode on API 28 and up, then applies extra layout flags through reflection, but only on API 26 or
 * 27 devices that match a brand and a value read reflectively. The notch height is taken from
 * ScreenInsetUtils once and cached in a static field.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class WindowUtils {
    public static final int FLAG_FULLSCREEN = 1024;

    public static final int FLAG_LAYOUT_IN_SCREEN = 256;

    public static final int FLAG_LAYOUT_NO_LIMITS = 512;

    /**
     * -1 means not yet computed; the first non-null activity passed to getNotchHeight fills it for
     * the rest of the process.
     */
    private static int notchHeight = -1;


    public static void setShortEdgeCutout(Window window) {
        // API 28 起将刘海屏模式设为 LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = 1;
            window.setAttributes(params);
        }
    }

    public static void applyShortEdgeCutout(Activity activity) {
        setShortEdgeCutout(activity.getWindow());
    }

    /**
     * Looks up a static method taking two Strings on a class loaded by name and returns its
     * result; any exception is printed and defRet is returned instead.
     */
    private static String callReflectively(String key, final String defRet) {
        try {
            Class<?> sysCls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = sysCls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class});
            return (String) method.invoke(sysCls, new Object[]{key, defRet});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defRet;
    }

    public static void setupCutout(Activity activity) {
        applyShortEdgeCutout(activity);
        applyCompatFlagsToActivity(activity);
    }

    public static void applyCompatFlags(Window window) {
        applyLegacyFlags(window);
    }

    public static void applyLegacyFlags(Window window) {
        // The try below is the whole body of this if, so nothing happens unless all three
        // conditions hold.
        if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) &&
                (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) && callReflectively(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            try {
                Method m = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Integer.TYPE});
                // 256 | 512 = 768, so both layout flags are passed in one int argument to the
                // Window method found by reflection.
                m.invoke(window, FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_NO_LIMITS);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }







    public static int getNotchHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Later calls return the cached value even for a different activity; a null activity
        // returns 0 and leaves the cache untouched.
        if (notchHeight == -1) {
            notchHeight = ScreenInsetUtils.getActivityTopInset(activity);
        }
        return notchHeight;
    }

    public static boolean hasCutout(Activity activity) {
        return ScreenInsetUtils.hasActivityCutout(activity);
    }





    public static void applyCompatFlagsToActivity(Activity activity) {
        applyCompatFlags(activity.getWindow());
    }
}
