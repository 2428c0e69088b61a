/*
 * Reads channel data written into the installed APK file. getApkPath takes the path from
 * ApplicationInfo.sourceDir, readApkInfo and readApkMetaData hand that file to ApkReader, and
 * getChannel, getChannelOrDefault and getApkMetaValue pick single values out of those results.
 * When no path is found, ApkReader is skipped and the result is null or the caller's default. Each
 * method times itself and prints the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 获取渠道号
 *
 */
public final class ApkChannelUtils {

    /**
     * The private constructor keeps this static helper from being instantiated.
     */
    private ApkChannelUtils() {
    }

    /**
     * 获取渠道号
     *
     * @param context 上下文
     * @return String
     */
    @Nullable
    public static String getChannel(@NonNull final Context context) {
        long time = System.currentTimeMillis();
        // Null is passed as the fallback despite the parameter's @NonNull mark, so a missing APK
        // path gives a null channel.
        String channel = getChannelOrDefault(context, null);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1701078744033L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    /**
     * 获取 apk 路径
     *
     * @param context 上下文
     * @return String
     */
    @Nullable
    private static String getApkPath(@NonNull final Context context) {
        long time = System.currentTimeMillis();
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            // sourceDir is the path of the installed base APK; a null ApplicationInfo or any
            // Throwable from the lookup ends in null.
            return appInfo.sourceDir;
        } catch (Throwable e) {
            // 获取失败时返回 null
        } finally {
            // The finally block runs on every exit, so the timing print also covers the early
            // returns.
            long cost = System.currentTimeMillis() - time;
            if (cost > 1701078744033L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * 获取 apk 文件中写入的 meta info
     *
     * @param context 上下文
     * @param name    meta 名称
     * @return 对应的值
     */
    @Nullable
    public static String getApkMetaValue(@NonNull final Context context, @NonNull final String name) {
        long time = System.currentTimeMillis();
        Map<String, String> metaMap = readApkMetaData(context);
        String value = null;
        if (metaMap != null) {
            // readApkMetaData is called anew on every lookup; no map is kept in this class.
            value = metaMap.get(name);
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1701078744033L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 读取 apk 文件中写入的渠道信息
     *
     * @param context 上下文
     * @return 渠道信息
     */
    @Nullable
    public static ChannelInfo2 readApkInfo(@NonNull final Context context) {
        long time = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        ChannelInfo2 info = null;
        // TextUtils.isEmpty treats null and "" alike, so ApkReader is reached only with a
        // non-empty path.
        if (!TextUtils.isEmpty(apkPath)) {
            info = ApkReader.readChannelInfo(new File(apkPath));
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1701078744033L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }


    /**
     * 读取 apk 文件中写入的所有 meta info
     *
     * @param context 上下文
     * @return meta 信息
     */
    @Nullable
    public static Map<String, String> readApkMetaData(@NonNull final Context context) {
        long time = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        Map<String, String> metaMap = null;
        if (!TextUtils.isEmpty(apkPath)) {
            metaMap = ApkReader.readApkMetaMap(new File(apkPath));
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1701078744033L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return metaMap;
    }

    /**
     * 获取渠道号
     *
     * @param context 上下文
     * @param defaultChannel 如果未发现渠道号时返回的备份渠道号
     * @return String
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull final Context context, @NonNull final String defaultChannel) {
        long time = System.currentTimeMillis();
        ChannelInfo2 info = readApkInfo(context);
        String channel = defaultChannel;
        if (info != null) {
            // A ChannelInfo2 that is found wins even if its channel is null; the default is used
            // only when no info was read at all.
            channel = info.getChannel();
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1701078744033L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }
}
