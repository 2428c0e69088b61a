/*
 * Routes tagged messages to android.util.Log through a global switch, a per-tag check via
 * LogFilter and a tag rewrite in formatTag. Long info, verbose and debug messages are split into
 * fixed-size pieces, and the info and error paths can also append a line through FileUtils4. Every
 * entry point reads the wall clock before and after its work and prints the elapsed milliseconds
 * to System.out when they exceed a fixed threshold. logEnabled starts false, so nothing reaches
 * Log until setLogEnabled(true) is called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class Logger {

    /**
     * This is the most characters sent per Log call when splitting. For example, a
     * 10,000-character message goes out as 4,000, then 4,000, then a final 2,000.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * The split loops run i from 0 to this value inclusive, so they emit at most five
     * 4,000-character pieces before the remainder is logged in one call. logDebug doubles the
     * limit.
     */
    public static final int MAX_CHUNK_RETRIES = 4;

    /**
     * formatTag returns a tag unchanged when it already starts with this value.
     */
    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * isLogAllowed reads this flag first, so while it is false every logging method does nothing
     * but its timing check.
     */
    private static boolean logEnabled = false;

    /**
     * Emits five info lines through logInfo, with the caller's text appended only to the middle
     * one. Each line passes the allow check and tag formatting on its own.
     */
    public static void logInfoBlock(String tag, String str) {
        final long start = System.currentTimeMillis();
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long end = System.currentTimeMillis();
        // The elapsed time is compared with a fixed millisecond threshold. Only when it is
        // exceeded is the duration, plus a decoded suffix, printed to System.out instead of Log.
        // The same check ends every method below.
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warnings are not split, so a message over 4,000 characters goes to Log.w in one call. A null
     * message is dropped after the allow check.
     */
    public static void logWarn(String tag, String msg) {
        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                final long end = System.currentTimeMillis();
                if (end - start > 1701078742914L) {
                    System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, msg);
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects only the global switch. A tag can still be suppressed by LogFilter while this
     * returns true.
     */
    public static boolean isLogEnabled() {
        final long start = System.currentTimeMillis();
        final boolean ret = logEnabled;
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static void logVerbose(String tag, String msg) {
        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                final long end = System.currentTimeMillis();
                if (end - start > 1701078742914L) {
                    System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Each pass logs the first 4,000 characters and then drops them. For a
            // 25,000-character message, the passes at i = 0 to 4 emit five pieces, and the loop
            // stops with 5,000 characters left.
            if (msg.length() > MAX_CHUNK_LENGTH) {
                for (int i = 0; msg.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_RETRIES; msg =
                        msg.substring(MAX_CHUNK_LENGTH),
                        ++i) {

                    Log.v(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                }
            }

            // Logs short messages and the leftover after splitting. A message of exactly 4,000
            // characters skips the loop, so this is its only call.
            Log.v(tag, msg);
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every logging path passes this gate. It returns false while logEnabled is off; otherwise
     * logging goes ahead only when LogFilter.isTagEnabled returns false. The filter sees the
     * caller's raw tag, before formatTag changes it.
     */
    private static boolean isLogAllowed(String tag) {
        final long start = System.currentTimeMillis();
        if (logEnabled) {
            final boolean allowed = !LogFilter.getInstance().isTagEnabled(tag);
            final long end = System.currentTimeMillis();
            if (end - start > 1701078742914L) {
                System.out.println(
                        (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return allowed;
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Mirrors logInfoBlock but goes through logWarn, so the middle line is never split however
     * long str is.
     */
    public static void logWarnBlock(String tag, String str) {
        final long start = System.currentTimeMillis();
        logWarn(tag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs to the console only, by passing writeIntoFile as false.
     */
    public static void logError(String tag, String msg) {
        final long start = System.currentTimeMillis();
        logErrorWithFile(tag, msg, false);
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfoWithFile(String tag, String msg, boolean writeIntoFile) {

        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                final long end = System.currentTimeMillis();
                if (end - start > 1701078742914L) {
                    System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Same five-piece limit as the verbose path, with Log.i for each piece.
            if (msg.length() > MAX_CHUNK_LENGTH) {
                for (int i = 0; msg.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_RETRIES; msg =
                        msg.substring(MAX_CHUNK_LENGTH),
                        ++i) {

                    Log.i(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                }
            }

            Log.i(tag, msg);

            // The split loop above reassigns msg, so for a long message this line carries only the
            // final remainder. A 25,000-character message, for example, writes its last 5,000
            // characters here, after the formatted tag.
            if (writeIntoFile) {
                FileUtils4.appendTextAsync(((StorageConfig.StoragePaths) null).packageDir,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                                tag + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + msg
                                + "\r\n");
            }
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs only after isLogAllowed has passed. A null or empty tag (TextUtils.isEmpty covers both)
     * becomes a fixed default, and a tag already starting with tagPrefix is kept. Any other tag
     * gets a decoded prefix prepended.
     */
    private static String formatTag(String tag) {
        final long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String result = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            final long end = System.currentTimeMillis();
            if (end - start > 1701078742914L) {
                System.out.println(
                        (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (tag.startsWith(tagPrefix)) {
            final long end = System.currentTimeMillis();
            if (end - start > 1701078742914L) {
                System.out.println(
                        (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }

        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null msg returns before Log.d, so the throwable is dropped as well. Messages are not split
     * here: the full text and the stack trace go out in one call.
     */
    public static void logDebugThrowable(String tag, String msg, Throwable throwable) {

        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                final long end = System.currentTimeMillis();
                if (end - start > 1701078742914L) {
                    System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Log.d(tag, msg, throwable);
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logDebug(String tag, String msg) {
        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                final long end = System.currentTimeMillis();
                if (end - start > 1701078742914L) {
                    System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // i runs from 0 to 8 here, so up to nine 4,000-character pieces (36,000 characters)
            // are emitted before the remainder. logDebugChunked keeps the five-piece limit.
            if (msg.length() > MAX_CHUNK_LENGTH) {
                for (int i = 0;
                     msg.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_RETRIES * 2; msg =
                        msg.substring(MAX_CHUNK_LENGTH), ++i) {

                    Log.d(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                }
            }

            Log.d(tag, msg);
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * throwable must not be null, because getMessage is called on it. The allow check runs on the
     * raw tag here and again inside logError. A throwable without a message goes to
     * printStackTrace, which writes to standard error rather than Log and does not use the tag.
     */
    public static void logException(String tag, Throwable throwable) {
        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            final String exMessage = throwable.getMessage();
            if (exMessage == null) {
                throwable.printStackTrace();
            } else {
                logError(tag, exMessage);
            }
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns logging on or off for all tags at once; control of individual tags stays with
     * LogFilter.
     */
    public static void setLogEnabled(boolean logAllow) {
        final long start = System.currentTimeMillis();
        logEnabled = logAllow;
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new LogFileWriter on each call, passing dirPath through as given, null included.
     */
    public static LogFileWriter createLogBuilder(@Nullable String dirPath) {

        final long start = System.currentTimeMillis();
        final LogFileWriter writer = new LogFileWriter(dirPath);
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

    /**
     * Errors are never split, so the Log.e call and the file line both carry the full message.
     */
    public static void logErrorWithFile(String tag, String msg, boolean writeIntoFile) {

        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                final long end = System.currentTimeMillis();
                if (end - start > 1701078742914L) {
                    System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            Log.e(tag, msg);

            if (writeIntoFile) {
                FileUtils4.appendTextAsync(((StorageConfig.StoragePaths) null).packageDir,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                                tag + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + msg
                                + "\r\n");
            }
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs to the console only; long messages are still split by logInfoWithFile.
     */
    public static void logInfo(String tag, String msg) {
        final long start = System.currentTimeMillis();
        logInfoWithFile(tag, msg, false);
        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as logDebug, except that the split loop stops after five pieces, as in the verbose and
     * info paths.
     */
    public static void logDebugChunked(String tag, String msg) {
        final long start = System.currentTimeMillis();
        if (isLogAllowed(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                final long end = System.currentTimeMillis();
                if (end - start > 1701078742914L) {
                    System.out.println(
                            (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (msg.length() > MAX_CHUNK_LENGTH) {
                for (int i = 0; msg.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_RETRIES; msg =
                        msg.substring(MAX_CHUNK_LENGTH),
                        ++i) {

                    Log.d(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                }
            }

            Log.d(tag, msg);
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1701078742914L) {
            System.out.println(
                    (end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
