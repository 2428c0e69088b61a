/*
 * Static helpers that check whether the current app may post notifications and that open the
 * matching system settings screen. The checkers choose a path by API level: below 19 they return
 * true, on 19 to 23 they call an AppOpsManager method reflectively with an op code read from a
 * static field, and from 24 they ask NotificationManagerCompat. isChannelEnabled adds a
 * per-channel importance check on API 26 and up. The settings openers build an Intent whose
 * action, data scheme and extra keys are decoded strings, checking first for a device model match
 * and then for the SDK level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Name of the AppOpsManager method that areNotificationsEnabled2 invokes reflectively. It is
     * looked up with (int, int, String) parameters.
     */
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the static AppOpsManager field whose int value is passed as the op code.
     */
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 打开通知栏设置，可以让用户开启通知权限
     *
     * @param context 上下文
     */
    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK allows the activity to start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A matching device model overrides every SDK-level branch below.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > 21) {
                // android 5.1-7.1
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }

        // Any exception from startActivity goes to the caller. openAppSettings, by contrast,
        // retries with an app-details intent.
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检测通知栏权限是否开启
     *
     * @param context 上下文
     * @return true 表示开启
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the method answers true without checking anything.
        if (Build.VERSION.SDK_INT < 19) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            int result;
            try {
                // Class.forName with AppOpsManager's own name resolves the same class. The method
                // and field are then looked up by their decoded names at run time.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opMethod = appOpsClass.getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
                // For a static field, Field.get ignores its argument, so Integer.class only fills
                // the parameter slot.
                int opValue = (Integer) opField.get(Integer.class);
                result = (int) opMethod.invoke(appOps, opValue, uid, pkg);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1701078742438L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any reflection failure, such as a missing method or field, counts as
                // notifications disabled.
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // 0 is AppOpsManager.MODE_ALLOWED, so only the allowed mode counts as enabled. Every
            // other mode returns false.
            return result == 0;
        } else {
            // From API 24 the compat library answers the question directly.
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1701078742438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
    }

    /**
     * 判断当前机型是否需要特殊处理
     *
     * @return true 是
     */
    public static boolean isTargetModel() {
        long startTime = System.currentTimeMillis();
        // equals makes the match exact and case-sensitive against Build.MODEL.
        String targetModel = StringDecoder.decode(new byte[]{}, new byte[]{});
        boolean matches = targetModel.equals(Build.MODEL);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * Second pair of reflection names, used by areNotificationsEnabled3.
     */
    private final static String APP_OPS_METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String APP_OPS_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isChannelEnabled(Context context, String channelId) {
        // If notifications are off for the whole app, the method returns false before any channel
        // lookup.
        boolean enabled = areNotificationsEnabled3(context);
        if (!enabled) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            NotificationChannel channel = manager.getNotificationChannel(channelId);

            // An id with no created channel gives null and counts as enabled. Only a channel with
            // IMPORTANCE_NONE reports false. Below API 26, the app-wide check alone decides.
            if (channel == null) return true;
            else {
                return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }

        return true;
    }

    /**
     * Does the same exact model match as isTargetModel, without the timing.
     */
    public static boolean isTargetDeviceModel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }


    /**
     * Reflectively invokes a no-argument method on a system service; the method name depends on the SDK level.
     */
    public static void invokeSystemServiceMethod(Context context) {
        // If no service comes back, the method returns without doing anything.
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) return;
        Method method = null;

        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The SDK level, JELLY_BEAN (API 16) and lower versus higher, decides which decoded
            // no-argument method name is looked up on the decoded class.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Any exception from the class lookup, the method lookup or the invocation is only
            // printed.
            method.setAccessible(true);
            method.invoke(service);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isTargetDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If the built intent cannot start, an app-details settings intent from IntentUtils is
            // tried instead. A failure of this second start is not caught.
            intent = IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true);
            context.startActivity(intent);
        }
    }

    /**
     * Check if notifications are enabled for current app.
     *
     * @param context Context
     * @return True if enabled, false otherwise.
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled3(Context context) {
        // Below KITKAT the method answers true without checking anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();

            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Performs the same reflective op check as areNotificationsEnabled2. It compares
                // the invoked result with MODE_ALLOWED and returns from inside the try.
                Method opCheckMethod = appOpsClass.getMethod(APP_OPS_METHOD_NAME, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(APP_OPS_FIELD_NAME);

                int value = (Integer) opField.get(Integer.class);

                return ((Integer) opCheckMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        // Reached only when reflection on API 19 to 23 throws, so a failed lookup counts as
        // disabled.
        return false;
    }
}
