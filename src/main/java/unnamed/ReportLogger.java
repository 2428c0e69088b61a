/*
 * Writes debug log files into a per-day directory on external storage, off the caller's thread.
 * logJsonEvent and logObject drop banners whose extracted tag is in skipTags and go on only while
 * DebugSwitch is enabled. They then format text and pass it to logMessage or logToFile, which
 * differ only in the fixed prefix they give writeAsync. writeAsync trims the shared parent
 * directory to its newest entries, picks a day directory from the server clock, and hands the
 * content to FileUtils6.writeText under a name built from the prefix, the banner's tag and the
 * local time. One shared instance is reached through getInstance.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ReportLogger {

    /**
     * Tags for which logJsonEvent and logObject write nothing; filled once in the static block and
     * not changed afterward.
     */
    private static final Set<String> skipTags = new HashSet<>();

    static {
        skipTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skipTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static final int THRESHOLD = 500;

    /**
     * Builds the file-name stem: banner, a separator, then the text between two markers in
     * content; if either marker is absent, the whole content is used.
     */
    private String mergeContent(String banner, String content) {

        int start = content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String tag = content;
        if (start != -1 && content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) != -1) {
            // Starts five characters past the first marker; the second marker must occur at or
            // after that point or substring throws.
            tag = content.substring(start + 5, content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return banner + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }

    private String sanitize(String content) {
        return content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the absolute path of the day directory named fileName after trimming the parent;
     * returns null only when the parent cannot be listed, and writeAsync then skips the write.
     */
    private String prepareDirectory(String fileName) {

        String parent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());

        File parentFile = new File(parent);
        if (!parentFile.exists()){
            parentFile.mkdirs();
        }

        File[] listFiles = parentFile.listFiles();
        if (listFiles == null) {
            return null;
        }

        // Ascending by modification time, so the oldest entries sit at the front and are the ones
        // deleted below.
        Arrays.sort(listFiles, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                long diff = o1.lastModified() - o2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                }
                return -1; //如果 if 中修改为 返回-1 同时此处修改为返回 1 排序就会是递减
            }
        });

        // keep only the three most recent entries
        int size = listFiles.length;
        if (size > 3) {
            // With five entries, i runs over 0 and 1 and deletes the two oldest. Today's directory
            // is created after this count, so three old entries plus a new day directory leave
            // four.
            for (int i = 0; i < size - 3; i++) {
                FileUtils6.deleteFile(listFiles[i].getAbsolutePath());
            }
        }

        // The path is returned even if mkdirs fails.
        File file = new File(parent + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (mkdirs) {
                return file.getAbsolutePath();
            }
        }
        return file.getAbsolutePath();

    }

    /**
     * Returns the text from six characters past the first marker up to the second, or null when
     * either is missing; a null tag passes the skip check unless skipTags holds null.
     */
    private String extractTag(String banner) {
        int start = banner.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start == -1) return null;
        if (banner.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) return null;
        return banner.substring(start + 6, banner.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns at once; merging, trimming and writing run on a pool thread, so callers see no
     * errors, and the order of writes across calls is not fixed.
     */
    private void writeAsync(final String format, final String banner, final String content) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String newContent = mergeContent(format, banner);
                // The day directory follows ServerClock, while the time-of-day suffix below uses
                // the device clock, so the two can disagree.
                String fileName = DateFormatter.format(new Date(ServerClock.getInstance().getTime()), DateStyle.YYYY_MM_DD);
                String base = prepareDirectory(fileName);
                if (base != null) {
                    newContent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), newContent, DateFormatter.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    String desc = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), base, sanitize(newContent));
                    FileUtils6.writeText(desc, content, false);
                }
            }
        });
    }

    public void logJsonEvent(String tag, String bodyMessage, JSONObject msg) {
        String lowered = extractTag(tag);
        if (skipTags.contains(lowered)) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric field, so such messages fall below
        // THRESHOLD and are dropped.
        int threshold = msg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (threshold >= THRESHOLD) {
            if (DebugSwitch.isEnabled()) {
                logMessage(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, bodyMessage, threshold));
            }
        }
    }

    public void logObject(String tag, String message, JSONObject msg) {
        String lowered = extractTag(tag);
        if (skipTags.contains(lowered)) {
            return;
        }
        if (DebugSwitch.isEnabled()) {
            // Logs the whole JSON object through toString, unlike logJsonEvent, which logs only
            // the one numeric field.
            logToFile(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message, msg.toString()));
        }
    }

    public void logToFile(String format, String content) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), format, content);
    }

    public void logMessage(String banner, String content) {
        writeAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), banner, content);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that creation happen once.
     */
    public static class SingletonHolder {
        private static final ReportLogger INSTANCE = new ReportLogger();

        private SingletonHolder() {
        }

        public static ReportLogger get() {
            return INSTANCE;
        }
    }

    public static ReportLogger getInstance() {
        return ReportLogger.SingletonHolder.get();
    }

    private ReportLogger() {
    }

}
