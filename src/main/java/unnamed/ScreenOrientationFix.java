/*
 * On API level 26 only, clears the requested screen orientation of an activity whose theme is
 * translucent or floating. Both the theme check and the reset go through reflection, with names
 * supplied by StringDecoder. Any reflective failure is printed, and the activity is then treated
 * as not translucent, or the reset as not done.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenOrientationFix {

    private static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null);
            TypedArray typedArray = activity.obtainStyledAttributes(styleableRes);
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            // The reflected method is static, hence the null receiver; its boolean result decides
            // whether fixOrientation resets anything.
            isTranslucentOrFloating = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;

    }

    public static void fixOrientation(Activity activity) {
        // Because && short-circuits, the reflective theme check runs only on API 26.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating(activity)) {
            resetOrientation(activity);
        }
    }

    private static boolean resetOrientation(Activity activity) {
        boolean isReset = false;
        try {
            Field field = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so the activity no longer
            // requests a fixed orientation.
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
            isReset = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReset;

    }
}
