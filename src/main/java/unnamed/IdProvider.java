/*
 * Finds the app's distribution channel as a numeric string, caching it in static fields. In
 * release builds it tries ApkChannelUtils first, then scans the installed APK's zip entries once
 * for a name with a known prefix and takes the second piece after splitting it. Debuggable builds
 * read the value from MediaStoreProperties on every call instead. Any non-integer result is
 * replaced by the configured default, which also backs the SharedPreferences copy written by
 * saveChannel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class IdProvider {

    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null means the APK has not been scanned yet; after a scan it is the matching entry name or
     * "".
     */
    private static String scanedChannel;
    public static String channel;
    private static int defaultChannel = AppConfig3.getConfig().getDefaultValue();

    /**
     * Synchronized so only one thread scans the APK at a time. If several entries match the
     * prefix, the last one seen wins.
     */
    private static synchronized void scanApkChannel(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()){
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // Throwing here ends the loop early; a channel already matched stays, and the
                    // finally block still runs.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (name.startsWith(channelPrefix)){
                    scanedChannel = name;
                }
            }

        }catch (Exception e){

            e.printStackTrace();

        }finally {

            if (zipFile != null){
                try {
                    zipFile.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }

            // Setting "" marks the scan as done, so getChannel never rescans even when nothing
            // matched.
            if (scanedChannel == null) {
                scanedChannel = "";
            }

        }


    }

    public static String getChannel(Context context) {
        if (AppInfo.isDebuggable()){
            // Debuggable builds skip the cache and read the property every time.
            channel = MediaStoreProperties.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }else {
            if (!TextUtils.isEmpty(channel)){
                return channel;
            }
            channel = ApkChannelUtils.getChannel(context);
            if (TextUtils.isEmpty(channel)){
                if (scanedChannel == null){
                    scanApkChannel(context);
                }

                String[] data = scanedChannel.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                // Fewer than two pieces leaves "", which fails the integer check below and becomes
                // the default.
                if (data.length >= 2){
                    channel = data[1];
                }
            }
        }
        try {
            // A null channel also throws here and ends up as the default.
            Integer.parseInt(channel);
        }catch (Exception e){
            //过滤掉 不是 int 类型的渠道
            channel = String.valueOf(defaultChannel);
        }
        return channel;
    }


    private static int loadSavedChannel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelPrefKey, defaultChannel);
    }

    public static void saveChannel(Context context, int channel) {
        // -1 is mapped to the default channel before storing.
        if (channel == -1){
            writeChannel(context, defaultChannel);
        }else {
            writeChannel(context, channel);
        }
    }

    private static void writeChannel(Context context, int channel) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(channelPrefKey, channel);
        edit.apply();
    }
}
