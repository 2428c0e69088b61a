/*
 * Works out the app's channel and caches it in a static field. getChannel returns a non-empty
 * cached value at once; otherwise it asks ApkChannelUtils, and only if that gives nothing does it
 * scan the installed APK's zip entries for a name starting with a fixed key. That entry name is
 * split, and its second piece is kept only if it parses as an integer; otherwise the channel
 * becomes empty.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    private static final String channelPrefix;

    /**
     * Cache shared by all callers. Null or empty means nothing has been found yet, so the lookup
     * runs again on the next call.
     */
    public static String channel;

    /**
     * Null until loadChannelFromApk has run; after that it is at least an empty string, so later
     * calls skip the zip scan and only split this value again.
     */
    private static String channelEntryName;

    static {
        channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Reads every entry of the APK at sourceDir. If several names start with the key, the last one
     * in zip order wins. IO errors are only printed. The finally block still closes the file and
     * turns a missing match into an empty string, so the caller can split it without a null check.
     */
    private static synchronized void loadChannelFromApk(Context context){
        long t = System.currentTimeMillis();
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)){
                    channelEntryName = entryName;
                }
            }
        } catch (IOException e){
            e.printStackTrace();
        } finally {
            if(zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (channelEntryName == null){
                channelEntryName = "";
            }
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742436L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    public static String getChannel(Context context){
        long t = System.currentTimeMillis();
        if(!TextUtils.isEmpty(channel)){
            String s = channel;
            long t2 = System.currentTimeMillis() - t;
            if (t2 > 1701078742436L){
                System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        // ApkChannelUtils' answer replaces the cache even when it is empty, and an empty answer
        // sends control into the zip-entry fallback below.
        String channelFromUtils = ApkChannelUtils.getChannel(context);
        channel = channelFromUtils;

        if(TextUtils.isEmpty(channel)){

            if(channelEntryName == null)
                loadChannelFromApk(context);
            // An empty entry name splits into a single empty piece, so parts.length is 1 and the
            // channel stays empty.
            String[] parts = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if(parts.length >= 2){
                channel = parts[1];
            }

            // Only numeric channels are kept. A piece made of letters, or one beyond int range,
            // makes parseInt throw and resets the channel to empty. The parsed number itself is
            // thrown away.
            try {
                Integer.parseInt(channel);
            } catch (Exception e){
                channel = "";
            }

        }

        String s = channel;
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742436L){
            System.out.println(t2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
