/*
 * Static helpers store and read sync-related values through PrefsStore2: a boolean flag, several
 * timestamps in epoch milliseconds, an integer count and an interval in seconds. Each call opens
 * its own store, and the file name and key come from StringDecoder.decode at that moment, so this
 * class keeps no state between calls. Higher-level methods build on the basic ones: syncIfNewDay
 * reads a timestamp and calls syncAll, which writes the flag and then a timestamp through
 * saveSyncTime. decrementCount and isCountZero build on getCount, and getHoursSince builds on
 * getStoredLong.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * All members are static and nothing is cached, so every call builds a new PrefsStore2 and decodes
 * its names again; callers need only a Context.
 */
public class SyncScheduler {
    /**
     * Writes trigger under a decoded key, then stamps the time through saveSyncTime, so the flag
     * is always written before the timestamp, each through a separate store instance.
     */
    public static void syncAll(Context context, boolean trigger) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String prefsName = StringDecoder.decode(encodedBytes, secretBytes5);
        PrefsStore2 prefsStore3 = new PrefsStore2(context, prefsName);
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes1, secretBytes2);
        prefsStore3.saveBoolean(keyName, trigger);
        saveSyncTime(context);
        // Elapsed time since entry; the print below runs only when it exceeds the fixed threshold,
        // and every method here ends with the same check.
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites a decoded key with the current epoch milliseconds every time, unlike
     * initSyncTimeIfAbsent, which writes only when the stored value is zero or negative.
     */
    public static void touchSyncTime(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes3, secretBytes4);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes5, encodedBytes);
        prefsStore2.saveLong(keyName, System.currentTimeMillis());
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw stored long with no clamping; compare getStoredLong, which floors the value
     * at 0.
     */
    public static long getLastSyncTime(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes1, secretBytes2);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes3, secretBytes4);
        long value = prefsStore2.readLong(keyName);
        long latencyMs1 = System.currentTimeMillis() - startTime;
        if (latencyMs1 > 1701078742435L) {
            System.out.println(latencyMs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Called by syncAll after the flag is written; the saved time is read at the saveLong call,
     * slightly later than startTime.
     */
    public static void saveSyncTime(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes5, encodedBytes);
        PrefsStore2 prefsStore = new PrefsStore2(context, prefsName);
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes1, secretBytes2);
        prefsStore.saveLong(keyName, System.currentTimeMillis());
        long latencyMs = System.currentTimeMillis() - startTime;
        if (latencyMs > 1701078742435L) {
            System.out.println(latencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Feeds syncIfNewDay, which treats a result of zero or less as no previous update.
     */
    public static long getLastUpdateTime(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes3, secretBytes4);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes5, encodedBytes);
        long value2 = prefsStore2.readLong(keyName);
        long latencyMs3 = System.currentTimeMillis() - startTime;
        if (latencyMs3 > 1701078742435L) {
            System.out.println(latencyMs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value2;
    }

    /**
     * Records the current time under a decoded key; syncIfNewDay reads a timestamp through
     * getLastUpdateTime but does not call this method directly.
     */
    public static void saveUpdateTime(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes1, secretBytes2);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes3, secretBytes4);
        prefsStore2.saveLong(keyName, System.currentTimeMillis());
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw stored int; decrementCount and isCountZero both read the count through here.
     */
    public static int getCount(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes5, encodedBytes);
        PrefsStore2 prefsStore = new PrefsStore2(context, prefsName);
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes1, secretBytes2);
        int value = prefsStore.readInt(keyName);
        long latencyMs = System.currentTimeMillis() - startTime;
        if (latencyMs > 1701078742435L) {
            System.out.println(latencyMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Calls syncAll when no earlier timestamp exists or when today's formatted date differs from
     * that of the stored timestamp; otherwise it writes nothing.
     */
    public static void syncIfNewDay(Context context) {
        long startTime = System.currentTimeMillis();
        long lastUpdate = getLastUpdateTime(context);
        boolean shouldSync = false;
        // A stored timestamp of zero or less skips the date comparison and syncs at once;
        // shouldSync is still false here, so syncAll stores false.
        if (lastUpdate <= 0L) {
            syncAll(context, shouldSync);
            long latencyMs1 = System.currentTimeMillis() - startTime;
            if (latencyMs1 > 1701078742435L) {
                System.out.println(latencyMs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            byte[] secretBytes1 = new byte[]{};
            byte[] secretBytes2 = new byte[]{};
            String datePattern = StringDecoder.decode(secretBytes1, secretBytes2);
            // The formatter is built on each call from the decoded pattern, and
            // SimpleDateFormat(String) uses the default locale and time zone; a pattern it rejects
            // throws here and ends in the catch, so no sync happens.
            SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
            String lastDate = sdf.format(Long.valueOf(lastUpdate));
            long currentTime = System.currentTimeMillis();
            String currentDate = sdf.format(Long.valueOf(currentTime));
            // Days are compared as formatted strings, so a "new day" depends on the pattern's
            // fields; with a day-level pattern, 23:59 and 00:01 of the next day format differently
            // and cause a sync.
            shouldSync = !lastDate.equals(currentDate);
            if (shouldSync) {
                // The flag passed to syncAll is false on both sync paths.
                syncAll(context, false);
            }
        } catch (Exception e) {
            // Ignored
        }
        // Reached after a sync, after no sync, or after an ignored exception; the caller cannot
        // tell which one happened.
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decrements by reading through getCount and writing through setCount, with no lower bound, so
     * a count of 0 becomes -1.
     */
    public static void decrementCount(Context context) {
        long startTime = System.currentTimeMillis();
        int currentCount = getCount(context);
        // Plain int arithmetic: Integer.MIN_VALUE minus 1 wraps to Integer.MAX_VALUE.
        int updatedCount = currentCount - 1;
        setCount(context, updatedCount);
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clamps negative values to 0: a stored -5 returns 0, and a stored 1000 returns 1000.
     */
    public static long getStoredLong(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes5, encodedBytes);
        PrefsStore2 prefsStore = new PrefsStore2(context, prefsName);
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes1, secretBytes2);
        long rawValue = prefsStore.readLong(keyName);
        long safeValue = Math.max(rawValue, 0L);
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return safeValue;
    }

    /**
     * Whole hours from the timestamp given by getStoredLong to now, truncated rather than rounded.
     */
    public static int getHoursSince(Context context) {
        long startTime = System.currentTimeMillis();
        long storedTime = getStoredLong(context);
        // Because getStoredLong floors at 0, this branch covers a stored zero or negative value
        // and returns 0 without reading the clock.
        if (storedTime <= 0L) {
            long latencyMs1 = System.currentTimeMillis() - startTime;
            if (latencyMs1 > 1701078742435L) {
                System.out.println(latencyMs1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        long currentTime = System.currentTimeMillis();
        // Example: 7,199,999 ms elapsed gives 7,199 s and then 1 hour. A timestamp 30 minutes in
        // the future gives -1,800,000 ms, -1,800 s and then 0 hours, because Java integer division
        // truncates toward zero.
        long elapsedMillis = currentTime - storedTime;
        long elapsedSeconds = elapsedMillis / 1000;
        long elapsedHours = elapsedSeconds / 3600;
        // The narrowing cast keeps the low 32 bits; this matters only beyond Integer.MAX_VALUE
        // hours, roughly 245,000 years.
        int hours = (int) elapsedHours;
        long latencyMs3 = System.currentTimeMillis() - startTime;
        if (latencyMs3 > 1701078742435L) {
            System.out.println(latencyMs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hours;
    }

    /**
     * Passes false to readBoolean together with the key.
     */
    public static boolean getStoredBoolean(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes3, secretBytes4);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes5, encodedBytes);
        boolean result = prefsStore2.readBoolean(keyName, false);
        long latencyMs3 = System.currentTimeMillis() - startTime;
        if (latencyMs3 > 1701078742435L) {
            System.out.println(latencyMs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Overwrites the count with the given value; negative values are stored as is.
     */
    public static void setCount(Context context, int count) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes1, secretBytes2);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes3, secretBytes4);
        // decrementCount writes its result through this call.
        prefsStore2.saveInt(keyName, count);
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks one decoded key but writes a key decoded from other byte arrays, so the check and the
     * write need not refer to the same entry; the write happens only when the read value is zero
     * or less.
     */
    public static void initSyncTimeIfAbsent(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes5, encodedBytes);
        PrefsStore2 prefsStore = new PrefsStore2(context, prefsName);
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes1, secretBytes2);
        long value = prefsStore.readLong(keyName);
        // A missing entry that reads as 0 and a negative entry both count as absent here.
        if (value <= 0L) {
            byte[] secretBytes3 = new byte[]{};
            byte[] secretBytes4 = new byte[]{};
            String saveKey = StringDecoder.decode(secretBytes3, secretBytes4);
            prefsStore.saveLong(saveKey, System.currentTimeMillis());
        }
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getIntervalSeconds(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes1, secretBytes2);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes3, secretBytes4);
        int value = prefsStore2.readInt(keyName);
        // 24 × 60 × 60 = 86,400 seconds, one day; used whenever the stored value is 0 or negative,
        // so a stored -10 returns 86,400.
        int defaultSeconds = 24 * 60 * 60;
        if (value <= 0) {
            value = defaultSeconds;
        }
        long latencyMs3 = System.currentTimeMillis() - startTime;
        if (latencyMs3 > 1701078742435L) {
            System.out.println(latencyMs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same shape as setCount, but its names are decoded from other byte arrays, so the two methods
     * may address different files or keys.
     */
    public static void storeCount(Context context, int count) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes5, encodedBytes);
        PrefsStore2 prefsStore = new PrefsStore2(context, prefsName);
        byte[] secretBytes1 = new byte[]{};
        byte[] secretBytes2 = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes1, secretBytes2);
        prefsStore.saveInt(keyName, count);
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true for any count at or below zero, not only zero; a count of -1 left by one extra
     * decrementCount also gives true.
     */
    public static boolean isCountZero(Context context) {
        long startTime = System.currentTimeMillis();
        int count = getCount(context);
        boolean isZero = !(count > 0);
        long latencyMs2 = System.currentTimeMillis() - startTime;
        if (latencyMs2 > 1701078742435L) {
            System.out.println(latencyMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isZero;
    }

    /**
     * Returns the raw stored long like getLastSyncTime, and unlike getStoredLong it passes a
     * negative value through unchanged.
     */
    public static long getStoredTime(Context context) {
        long startTime = System.currentTimeMillis();
        byte[] secretBytes3 = new byte[]{};
        byte[] secretBytes4 = new byte[]{};
        String prefsName = StringDecoder.decode(secretBytes3, secretBytes4);
        PrefsStore2 prefsStore2 = new PrefsStore2(context, prefsName);
        byte[] secretBytes5 = new byte[]{};
        byte[] encodedBytes = new byte[]{};
        String keyName = StringDecoder.decode(secretBytes5, encodedBytes);
        long value = prefsStore2.readLong(keyName);
        long latencyMs3 = System.currentTimeMillis() - startTime;
        if (latencyMs3 > 1701078742435L) {
            System.out.println(latencyMs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
