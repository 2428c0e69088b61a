/*
 * Wraps the Tencent Bugly CrashReport SDK. initCrashReport builds a UserStrategy from the caller's
 * channel, device and version details. It forwards crash-start events to a CrashCallback, reads
 * the Bugly app id from manifest meta-data and starts reporting. The other static methods read the
 * current process name, look up the app version name, trigger Bugly test crashes and post caught
 * exceptions.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

/**
 * 腾讯云异常上报
 *
 */
public class CrashUtils {

    public static void initCrashReport(Context context, String channel, String imei, String model, String version, String versionCode, final boolean isDebug, final CrashCallback callback) {
        try {
            String packageName = context.getPackageName();
            String processName = readProcessName(android.os.Process.myPid());

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads only from the main process. This is true when the process name equals the
            // package name, and also when the name could not be read and is null.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setDeviceID(imei);
            strategy.setDeviceModel(model);
            strategy.setAppChannel(channel);
            // Version and version code are combined through a decoded format string into a single
            // app version value.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), version, versionCode));
            strategy.setAppPackageName(packageName);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int i, String s, String s1, String s2) {
                    return callback.onCrashStart(i, s, s1, s2);
                }
            });
            //获取腾讯bugly的appid并初始化
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and that throws here. This
            // failure, like any other in this method, is caught below and leaves Bugly
            // uninitialized.
            String appId = applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CrashReport.initCrashReport(context, appId, isDebug, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据pid获取进程的名称
     *
     * @return 进程名称，读取失败时为null
     */
    public static String readProcessName(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            // The path is the pid placed between two decoded strings. Only the file's first line
            // is read, and it is trimmed when non-empty.
            reader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    public static void testNativeCrash() {
        CrashReport.testNativeCrash();
    }

    //app版本名
    public static String getAppVersion(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // Callers get null when no package info is returned and an empty string when the
            // package is not found, so both must be handled.
            if (packageInfo == null) {
                return null;
            } else {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void testAnrCrash() {
        CrashReport.testANRCrash();
    }

    public static void testJavaCrash() {
        CrashReport.testJavaCrash();
    }

    //主动上报异常
    public static void reportException(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    /**
     * Passed to initCrashReport. Its returned map becomes the result of Bugly's onCrashHandleStart
     * for the given crash type, error type, message and stack.
     */
    public interface CrashCallback {
        Map<String, String> onCrashStart(int crashType, String errorType, String errorMessage, String errorStack);
    }
}
