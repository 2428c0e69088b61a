/*
 * Static helpers around the Android package, activity and notification managers: launching apps
 * and activities, reading another package's name, icon, version and install state, checking an APK
 * archive, and telling whether this app is in the foreground or on top. Many helpers catch
 * exceptions and return a fallback such as false, null, 0 or an empty string instead of throwing.
 * getProcessName tries three sources in turn and falls back to getProcessNameByReflection only
 * when the process list is null. showNotification posts one fixed-ID notification and removes it
 * from a background thread about two seconds later.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils2 {

    /**
     * 启动应用
     * @return true-成功
     * false-失败  没有安装或者应用没有导出
     */
    public static boolean launchApp(Context context,String pkgName){
        // Any exception from the lookup or the start is caught, and the method then returns false.
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkgName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void showNotification(@DrawableRes int icon, final Context context , String title, String content) {
        try {
            final NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            String nameApp = context.getString(R.string.app_name);
            // Android 8+ shows a notification only on a channel: the app's own, named after it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(nameApp, nameApp, NotificationManager.IMPORTANCE_HIGH));
            }
            // The channel ID passed here is the same app name used to create the channel above, so
            // on Android 8+ the notification lands on that channel.
            Notification notification = new NotificationCompat.Builder(context, nameApp)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            //全局唯一通知ID
            int notifyId = 65670;
            // The app name as tag plus the fixed ID means each call replaces the previous
            // notification rather than stacking a new one; the tracking helper is told of the same
            // post.
            notificationManager.notify(nameApp, notifyId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, nameApp, notifyId, notification);
            // Sleeps 2 s, then cancels by the same tag and ID, so the notification shows only
            // briefly. If a newer call posted in between, this cancel removes that one too. An
            // interrupt is printed and the cancel runs at once.
            new Thread(new Runnable() {
                @Override public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //全局唯一通知ID
                    String nameApp = context.getString(R.string.app_name);
                   int notifyId = 65670;
                    notificationManager.cancel(nameApp, notifyId);
                }
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * Returns 0 when the package is missing or the lookup fails; the int versionCode field is
     * read.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Scans up to 50 running tasks and moves the first one whose top activity is from this app to
     * the front; if none matches, nothing happens.
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (info.topActivity.getPackageName()
                    .equals(context.getPackageName())) {
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }


    /**
     * Null when the package is not installed or its label cannot be loaded.
     */
    public static String getAppName(Context context, String pkgName) {
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            // 获得该应用程序的信息
            appName = pm.getApplicationInfo(pkgName, 0).loadLabel(pm).toString();
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * A non-Activity context has no task to start into, so NEW_TASK is added; this changes the
     * caller's Intent object.
     */
    public static boolean  startActivitySafely(Context context ,Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks at up to 10 tasks and returns the top activity class of the first one whose top or
     * base activity is from this app. If none matches, top stays 0 and the first task's top
     * activity is returned even when it belongs to another app. An empty or null list gives null.
     */
    public static String getTopActivityName(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));

        List<ActivityManager.RunningTaskInfo> runningTasks2 = activityManager
                .getRunningTasks(10);

        String packageName = context.getPackageName();

        if (runningTasks2 == null || runningTasks2.isEmpty()) {
            return null;
        }

        int size = runningTasks2.size();

        int top = 0;
        // 获得当前正在运行的Activitys
        for (int i = 0; i < size; ++i) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks2
                    .get(i);
            if (runningTaskInfo.topActivity.getPackageName().equals(
                    packageName)
                    || runningTaskInfo.baseActivity.getPackageName().equals(
                    packageName)) {
                top = i;
                break;
            }
        }
        return runningTasks2.get(top).topActivity.getClassName();
    }

    /**
     * True only when a process whose name equals this app's main process name is at foreground
     * importance; other processes of the app do not count.
     */
    public static boolean isAppForeground(Context context) {
        boolean isAppFlag = false;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> pidList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : pidList) {
            // importance 该属性常量 100 IMPORTANCE_FOREGROUND 前台进程
            // 即低于该重要性的进程处于后台/缓存进程等不可见状态
            if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && procInfo.processName.equals(context.getApplicationInfo().processName)) {
                isAppFlag = true;
                break;
            }
        }
        return isAppFlag;
    }

    /**
     * 获取应用程序图标
     */
    public static Drawable getAppIcon(Context context,String packageName) {
        if(context==null || TextUtils.isEmpty(packageName)){
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return appInfo.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        // API 28 起可直接获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // An empty result here falls through to the file and process-list sources below.
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        // 通过文件读取
        try {
            // The path is built around this process's pid, so each process reads its own entry.
            String cmdFilePath = StringDecoder.decode(new byte[]{},new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{},new byte[]{});
            BufferedReader reader = new BufferedReader(new FileReader(new File(cmdFilePath)));
            // An empty file makes readLine return null, and the resulting exception is caught so
            // the process-list search runs next.
            String processName = reader.readLine().trim();
            reader.close();

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();

        // RunningAppProccessInfo.processName 是进程名称
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> lsProcesses = am.getRunningAppProcesses();

        // A non-null list with no matching pid returns null without trying reflection.
        if (lsProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : lsProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
            return null;
        }else{
            return getProcessNameByReflection();

        }
    }

    /**
     * Loads a class by name without initializing it, invokes a no-argument static method and keeps
     * the result only if it is a String. Any Throwable, such as a missing class or method, gives
     * null.
     */
    public static String getProcessNameByReflection() {
        String processName = null;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}), false, Application.class.getClassLoader());
            Method logMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            logMethod.setAccessible(true);
            Object name = logMethod.invoke(null);
            if ((name instanceof String)) processName = (String) name;
        } catch (Throwable ignored) {
        }
        return processName;
    }

    /**
     * 根据应用包名判断目标应用是否已安装
     * @param packageName 判断的app包名
     * @return true 表示当前应用存在，false表示当前应用不存在
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty input returns false before the package manager is touched.
        if(context==null || TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * Valid means the archive parses and yields a non-empty package name. A parse failure leaves
     * packageName empty and gives false, so the boxed Boolean returned is never null.
     */
    public static Boolean isApkValid(Context context, String path) {
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }

        return !TextUtils.isEmpty(packageName);
    }

    /**
     * 当前app是否是显示界面
     */
    public static boolean isAppOnTop(Context context) {

        // Unlike isAppForeground this checks tasks, not process importance: it is true when any of
        // up to 50 tasks has one of this app's activities on top.
        boolean isAppTop = false;

        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                isAppTop = true;
                break;
            }
        }

        return isAppTop;
    }

    public static String getVersionName(Context context, String packageName) {
        // Stays empty when the lookup fails.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
