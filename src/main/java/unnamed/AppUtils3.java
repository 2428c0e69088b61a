/*
 * Static helpers that query the Android PackageManager for package facts (install state, labels,
 * icons, version data, install time, process name) and that build and start Intents for launching
 * apps, opening links, files and per-package pages. Each method takes a start time from
 * System.currentTimeMillis and, before each return, prints the elapsed milliseconds with a decoded
 * suffix only when that value exceeds a fixed constant. Many lookups return null, 0, false or an
 * empty string on null arguments or lookup failure instead of throwing. Several launchers go
 * through startActivitySafely, which turns a failed start into false. The only shared state is the
 * cached first-install time. getProcessName tries several sources in turn and ends with
 * getProcessNameByReflection.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用相关工具类
 */
public class AppUtils3 {

    /**
     * Cache for getFirstInstallTime, shared by every caller in the process because it is static. 0
     * means not yet read, so a failed lookup leaves it at 0 and the next call queries
     * PackageManager again.
     */
    private static long firstInstallTime = 0;

    /**
     * 反射获取当前进程名称
     */
    public static String getProcessNameByReflection() {
        // Start of the elapsed-time measurement; every exit path below subtracts this value before
        // the threshold check.
        long beginTime = System.currentTimeMillis();
        String processName = null;
        try {
            // Loads a class by a decoded name through the loader that loaded Application, passing
            // false so its static initializers are not run by this lookup.
            Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            // Looks up a declared method by a decoded name with no parameters, so a method that
            // takes arguments would not match and would throw here.
            Method declaredMethod = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needed so a non-public method can be invoked; without it invoke would throw
            // IllegalAccessException.
            declaredMethod.setAccessible(true);
            // Invoking with a null receiver works only for a static method; an instance method
            // would throw, and the catch below swallows that.
            Object invoke = declaredMethod.invoke(null);
            // Only a String result is kept; a null or non-String result leaves processName null.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        // Elapsed milliseconds. A call that takes 5 ms gives duration 5, which is below the
        // constant, so nothing is printed; the same check follows every exit in this class.
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when the class or method is missing, the result is not a String, or anything
        // throws, since even Errors are caught as Throwable.
        return processName;
    }


    /**
     * 获取sdcard 路径
     *
     * @return String
     */
    public static String getExternalStorageDirPath() {
        long beginTime = System.currentTimeMillis();
        // The storage state is compared case-insensitively with a decoded expected state; only a
        // match yields a path.
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The path string of the external storage directory File.
            String path = Environment.getExternalStorageDirectory().toString();
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any other storage state gives null, so callers must check for null before building file
        // paths from it.
        return null;
    }

    /**
     * Returns the icon of the application
     *
     * @param context The context
     * @param info    The ApplicationInfo
     * @return The icon
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        long beginTime = System.currentTimeMillis();
        // Null arguments return null without touching PackageManager.
        if (context == null || info == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Loads the icon through the caller's PackageManager.
        Drawable drawable = info.loadIcon(context.getPackageManager());
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Returns the launch intent of the application
     *
     * @param packageName The package name of the application
     * @param context     The context
     * @return The launch intent
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long beginTime = System.currentTimeMillis();
        // Null arguments return null instead of throwing.
        if (packageName == null || context == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // PackageManager gives null when the package is not installed or has no launcher entry, so
        // the result may be null even for valid input.
        Intent launchIntentForPackage = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntentForPackage;
    }

    /**
     * 为本应用包名打开页面，首个 Uri 无法处理时改用备用 Uri
     */
    public static void openOwnPackagePage(final Context context) {
        long beginTime = System.currentTimeMillis();
        // Builds the data Uri from a decoded prefix followed by this app's own package name.
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), packageURI);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
        // Application or Service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity checks that some activity can handle the intent before it is started, so
        // the first Uri is tried only when it resolves.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // The fallback reuses the same intent and action and swaps only the data Uri for one
            // with a different decoded prefix.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If neither Uri resolves nothing is started and the caller is not told, since the
            // method is void and startActivitySafely's result is dropped.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks if the application is installed
     *
     * @param context     The context
     * @param packageName The package name of the application
     * @return True: if it is installed. False: it it is not installed
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long beginTime = System.currentTimeMillis();
        // Null arguments count as not installed.
        if (context == null || packageName == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; the catch leaves
            // packageInfo null, which turns into false below.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignore) {
        }
        // Installed means PackageManager returned package info.
        boolean isinstall = packageInfo != null;
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isinstall;
    }


    /**
     * 获取用户安装的应用
     */
    public static List<String> getUserInstalledPackageNames(Context context) {
        long beginTime = System.currentTimeMillis();
        // A null context returns null rather than an empty list, so callers must handle both.
        if (context == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Flags 0 request only basic info; each entry still has its applicationInfo, which the
        // filter below reads.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfoList) {
            // Keeps packages without FLAG_SYSTEM. For example, flags 0x1 (FLAG_SYSTEM) fails the
            // test and is skipped, while flags 0x0 is added.
            if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) == 0) {
                packageNames.add(packageInfo.packageName);
            }
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageNames;
    }

    /**
     * 获取应用的第一次安装时间
     */
    public static long getFirstInstallTime(Context context) {
        long beginTime = System.currentTimeMillis();
        // A cached non-zero value returns at once and the context is not used, so later calls work
        // even with a null context.
        if (firstInstallTime != 0) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        // On the first call, or after a failed one, the context must not be null or this line
        // throws before the try block.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long installTime = pInfo.firstInstallTime;
            // Logs the install and last-update times through Logger in chunks, with a decoded tag
            // and decoded separators.
            Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + pInfo.lastUpdateTime);
            // Cached only after a successful lookup, so the catch path leaves the cache at 0.
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration2 = System.currentTimeMillis() - beginTime;
        if (duration2 > 1701078742912L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns 0 when the lookup failed and nothing was cached.
        return firstInstallTime;
    }

    /**
     * 获取应用的名称
     */
    public static String getAppLabel(Context context, String packageName) {
        long beginTime = System.currentTimeMillis();
        // Default returned when the lookup fails.
        String label = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo throws for an unknown package, and a null context throws inside
            // the try; both are caught and give the empty default.
            label = packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(packageName, 0))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }


    /**
     * 以固定 action 直接启动页面
     */
    public static void startActionActivity(Context context) {
        long beginTime = System.currentTimeMillis();
        // The action is decoded; no data or component is set, so the system chooses the handler.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike startActionActivitySafely there is no resolve check or catch, so a missing
        // handler makes startActivity throw to the caller.
        context.startActivity(intent);
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Get current process name
     *
     * @param context The context
     * @return process name
     */
    public static String getProcessName(Context context) {
        long beginTime = System.currentTimeMillis();
        // API 28 and later expose the process name directly through Application; an empty result
        // falls through to the file read below.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long duration = System.currentTimeMillis() - beginTime;
                if (duration > 1701078742912L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        try {
            // The file path is a decoded prefix, this process's pid and a decoded suffix.
            String pathPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader reader = new BufferedReader(new FileReader(new File(pathPrefix
                    + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // Only the first line is read and trimmed; an empty file makes readLine return null,
            // and the resulting exception is caught so the ActivityManager lookup runs next.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long duration = System.currentTimeMillis() - beginTime;
                if (duration > 1701078742912L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            // Any read failure falls through to the ActivityManager lookup.
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager
                .getRunningAppProcesses();
        // When the process list is non-null the search is final: no pid match returns null and
        // reflection is not tried.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                // Matches this process by pid, e.g. pid 1234 returns the processName of the entry
                // whose pid is 1234.
                if (appProcess.pid == pid) {
                    long duration = System.currentTimeMillis() - beginTime;
                    if (duration > 1701078742912L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return appProcess.processName;
                }
            }
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Reflection is reached only when getRunningAppProcesses returned null.
        String name = getProcessNameByReflection();
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * 启动 Activity，出错时返回 false
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long beginTime = System.currentTimeMillis();
        try {
            // Any Exception from startActivity, such as ActivityNotFoundException or
            // SecurityException, is caught and reported as false.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // False means the start threw; true below means it returned normally.
            return false;
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Create an Intent that carries the given file as its data
     *
     * @param context The context
     * @param file    The file
     * @return The Intent, without data if the file is unusable
     */
    public static Intent createFileIntent(final Context context, final File file) {
        long beginTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The read-Uri grant lets the receiving app open a content Uri from FileProvider; NEW_TASK
        // allows starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null context or a path that is missing or not a plain file returns the intent without
        // data. The file itself must not be null, since exists() is called on it.
        if (context == null || !file.exists() || !file.isFile()) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }
        // The calling app's own target SDK, not the file's package.
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        Uri data;
        // FileProvider is used only when both the device and the target SDK are at least N (24).
        // For example, device 30 with target 23 takes the Uri.fromFile branch.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (targetSdkVersion >= Build.VERSION_CODES.N)) {
            // The authority is the package name plus a decoded suffix and must match a
            // FileProvider declared in the manifest; getUriForFile throws IllegalArgumentException
            // for files outside its configured paths, and that is not caught here.
            data = FileProvider.getUriForFile(context,
                    context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    file);
        } else {
            data = Uri.fromFile(file);
        }
        // Sets the data Uri together with a decoded MIME type; setting both in one call keeps the
        // type from being cleared.
        intent.setDataAndType(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Returns the resource ID of the app icon
     *
     * @param context     The context
     * @param packageName The package name of target app
     * @return The resource ID of the app icon, 0：can not find
     */
    public static int getAppIconResId(final Context context, final String packageName) {
        long beginTime = System.currentTimeMillis();
        // Null arguments return 0, the same value used for not found.
        if (context == null || packageName == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            // The icon resource ID declared by the app; it is 0 when the app declares none.
            int icon = app.icon;
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        // Reached after either catch, including a silently caught OutOfMemoryError, and returns 0.
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * @param context     The context
     * @param application The ApplicationInfo
     * @return The name of the application
     */
    public static String getApplicationLabel(final Context context,
                                             final ApplicationInfo application) {
        long beginTime = System.currentTimeMillis();
        // Null arguments return an empty string rather than null.
        if (context == null || application == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // loadLabel falls back to the package name when no label is declared, so the null check
        // below is only a guard.
        CharSequence label = application.loadLabel(context.getPackageManager());
        String name = label != null ? label.toString() : "";
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return name;
    }


    /**
     * 以固定 action 安全启动页面
     */
    public static void startActionActivitySafely(Context context) {
        long beginTime = System.currentTimeMillis();
        // Same decoded action as in startActionActivity, but the start goes through
        // startActivitySafely, so a missing handler does not throw.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The boolean result is dropped, so the caller cannot tell whether a page opened.
        startActivitySafely(context, intent);
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取应用版本名称
     *
     * @param context     应用上下文对象Context
     * @param packageName 包名
     * @return 成功返回对应的应用版本名，否则返回空字符串
     * @see PackageInfo#versionName
     */
    public static String getVersionName(Context context, String packageName) {
        long beginTime = System.currentTimeMillis();
        String vname = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            // versionName can be null for a package that declares none, so this method may return
            // null despite the empty-string default.
            vname = packInfo.versionName;
        } catch (Exception e) {
            // An unknown package or null context ends here and returns the default.
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vname;
    }


    /**
     * 检查固定 Uri 的 Intent 是否有可响应的 Activity
     */
    public static boolean canResolveUriIntent(Context context) {
        long beginTime = System.currentTimeMillis();
        // Both the data Uri and the action are decoded constants, so the result depends only on
        // what is installed.
        Uri dataUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), dataUri);
        PackageManager packageManager = context.getPackageManager();
        // Only checks for a handler; nothing is started. A null context throws here because there
        // is no guard.
        boolean resolvable = intent.resolveActivity(packageManager) != null;
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolvable;
    }

    /**
     * 已有权限时打开对应页面，否则在 Activity 中申请权限
     */
    public static void ensurePermission(Context context) {
        long beginTime = System.currentTimeMillis();
        // Checks a permission whose name is decoded against the caller's own grants.
        boolean hasPermission = (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED);
        if (hasPermission) {
            Intent intent = new Intent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts directly without a resolve check or catch, so a missing handler throws to the
            // caller.
            context.startActivity(intent);
        } else {
            final String[] permissions = {};
            // Only an Activity can request permissions; for any other context nothing happens when
            // the permission is missing.
            if (context instanceof Activity) {
                // The result arrives in the Activity's onRequestPermissionsResult with request
                // code 1001.
                ActivityCompat.requestPermissions((Activity) context, permissions, 1001);
            }
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查指定的Intent是否是可执行的Activity
     */
    public static boolean isActivityResolvable(Context context, ComponentName componentName) {
        long beginTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // An explicit intent carrying only the component, so the query matches that exact
            // activity and no other.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> list = packageManager.queryIntentActivities(
                    intent, 0);
            // A non-empty result means the component exists as an activity; a null or empty list
            // falls through to false.
            if (null != list && !list.isEmpty()) {
                long duration = System.currentTimeMillis() - beginTime;
                if (duration > 1701078742912L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            // Query failures are logged and treated as not resolvable.
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * 打开链接
     */
    public static boolean openUrl(Context context, String url) {
        long beginTime = System.currentTimeMillis();
        boolean res = false;
        // A null url returns false before parsing.
        if (url == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
        // Uri.parse does not validate the string, so a malformed url still yields a Uri and fails
        // only when no activity handles it.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            // The action is decoded; NEW_TASK on the next line allows starting from a non-Activity
            // context.
            Intent mIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A missing handler or a null context throws here; it is caught and res stays
                // false.
                context.startActivity(mIntent);
                res = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    /**
     * 获取应用版本号
     *
     * @param context     应用上下文对象Context
     * @param packageName 包名
     * @return 成功返回对应的应用版本号，失败返回0
     * @see PackageInfo#versionCode
     */
    public static int getVersionCode(Context context, String packageName) {
        long beginTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            // versionCode is the int field; an unknown package or null context is caught and
            // leaves 0.
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }


    /**
     * 以文件 Intent 启动页面
     *
     * @param context {@link Context}对象
     * @param file    文件
     * @return true启动成功，false启动失败
     */
    public static boolean startFileIntent(Context context, File file) {
        long beginTime = System.currentTimeMillis();
        // Builds the intent, which has no data when the file is missing or not a plain file;
        // starting it then opens whatever handles the bare action.
        Intent i = createFileIntent(context, file);
        // Uses the application context, which works because the intent carries NEW_TASK. The
        // context must not be null here, even though createFileIntent accepts null.
        boolean res = startActivitySafely(context.getApplicationContext(), i);
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    /**
     * 启动应用
     *
     * @return true: 成功启动，false: 启动失败
     */
    public static boolean launchApp(Context context, String packageName) {
        long beginTime = System.currentTimeMillis();
        boolean state = false;
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry; any
            // exception from the lookup or the start leaves state false.
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(mainIntent);
            // Set only after startActivity returns, so true means the start call did not throw.
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }


    /**
     * 为指定包名打开页面，首个 Uri 无法处理时改用备用 Uri
     */
    public static void openPackagePage(Context context, String packageName) {
        long beginTime = System.currentTimeMillis();
        // Same two-Uri fallback as openOwnPackagePage, but built from the given package name
        // instead of this app's.
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // The fallback keeps the action and replaces only the data Uri.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When neither Uri resolves the method returns without starting anything or reporting
            // it.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param context The context
     * @param cn      The ComponentName of activity
     * @return The icon, null：can not find
     */
    public static Drawable getActivityIcon2(final Context context, final ComponentName cn) {
        long beginTime = System.currentTimeMillis();
        // Null arguments return null, the same value used for a missing activity.
        if (context == null || cn == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException for an unknown component, which is caught and gives
            // null.
            Drawable icon = pm.getActivityIcon(cn);
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        // Reached after either catch, including a silently caught OutOfMemoryError, and returns
        // null.
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取某个应用包名桌面图标
     */
    public static Drawable getPackageIcon(final Context context, final String packageName) {
        long beginTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Throws for an unknown package; the catch below turns that into null.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // Loads the application icon, which falls back to a default icon when the app declares
            // none.
            Drawable drawable = appInfo.loadIcon(pm);
            long duration = System.currentTimeMillis() - beginTime;
            if (duration > 1701078742912L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        long duration = System.currentTimeMillis() - beginTime;
        if (duration > 1701078742912L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reached only after an exception or OutOfMemoryError from the lookup or the icon load.
        return null;
    }

}
