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

    private final static String APP_OPS_METHOD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String APP_OPS_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isChannelEnabled(Context context, String channelId) {
        boolean enabled = areNotificationsEnabled3(context);
        if (!enabled) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            NotificationChannel channel = manager.getNotificationChannel(channelId);

            if (channel == null) return true;
            else {
                return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }

        return true;
    }

    public static boolean isTargetDeviceModel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }


    /**
     * Reflectively invokes a no-argument method on a system service; the method name depends on the SDK level.
     */
    public static void invokeSystemServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) return;
        Method method = null;

        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();

            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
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
        return false;
    }
}
