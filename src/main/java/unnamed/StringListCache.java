/*
 * Keeps one process-wide list of strings, stored in a PrefsStore2 as a single joined string, and
 * finds the first entry that AppUtils3 reports as an installed package. The constructor restores
 * the list by splitting the stored string. replaceEntries swaps in a new list and writes it back
 * only when its contents differ. getInstance builds the instance lazily, so the application from
 * AppCore must be available by the first call.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class StringListCache {
    /**
     * The field is volatile so that double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile StringListCache instance;
    /**
     * Null until something is stored or set; after replaceEntries it holds the caller's list as
     * given.
     */
    private List<String> entries;
    private PrefsStore2 store = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public StringListCache() {
        // If the stored value is empty, entries stays null, and findMatchingEntry returns null.
        String avail = store.readString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(avail)) {
            // split takes a regular expression, and Arrays.asList returns a fixed-size list, so
            // entries loaded here cannot be added to or removed from.
            entries = Arrays.asList(avail.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static StringListCache getInstance() {
        long current = System.currentTimeMillis();
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two racing threads from each building one.
        if (instance == null) {
            try {
                synchronized (StringListCache.class) {
                    if (instance == null) {
                        instance = new StringListCache();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - current;
                if (elapsed > 1701078742447L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                }
                throw e;
            }
            long elapsed = System.currentTimeMillis() - current;
            if (elapsed > 1701078742447L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return instance;
        }
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742447L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return instance;
    }

    public boolean replaceEntries(List<String> entries) {
        long current = System.currentTimeMillis();
        // Null counts as zero entries. Replacing null with an empty list, or the reverse,
        // therefore counts as unchanged and writes nothing.
        int count = this.entries != null ? this.entries.size() : 0;
        int newCount = entries != null ? entries.size() : 0;
        boolean same = count == newCount;
        // Membership is checked only from the old list to the new one, so duplicates can hide a
        // change. Old [a, a] against new [a, b] has the same size, and every old item is found, so
        // it counts as unchanged.
        if (same && count > 0) {
            for (String before : this.entries) {
                boolean exists = false;
                for (String e : entries) {
                    if (e.equals(before)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    same = false;
                    break;
                }
            }
        }
        // The field takes the new list even when it counts as unchanged, so later lookups use the
        // caller's list.
        this.entries = entries;
        if (!same) {
            // Puts the separator between items, never before the first, so [x, y] becomes x,
            // separator, y. A null list stores an empty string.
            StringBuffer buf = new StringBuffer();
            if (entries != null) {
                for (String e : entries) {
                    if (buf.length() > 0) {
                        buf.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    buf.append(e);
                }
            }
            store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), buf.toString());
        }
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742447L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        // True only when the stored string was rewritten.
        return !same;
    }

    public String findMatchingEntry() {
        long current = System.currentTimeMillis();
        if (entries != null && entries.size() > 0) {
            // Entries are checked in list order and the first installed package is returned, so
            // list order sets priority.
            for (String e : entries) {
                if (AppUtils3.isPackageInstalled(AppCore.getApplication(), e)) {
                    long elapsed = System.currentTimeMillis() - current;
                    if (elapsed > 1701078742447L) {
                        System.out.println(
                                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                    return e;
                }
            }
            long elapsed = System.currentTimeMillis() - current;
            if (elapsed > 1701078742447L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1701078742447L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return null;
    }
}
