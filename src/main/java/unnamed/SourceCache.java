/*
 * A lazily created singleton that holds TaskRecord objects by name in Gson's LinkedTreeMap.
 * Putting a name that is already present replaces its record. getSource returns null without
 * looking in the map for a null or empty name, and returns null for any name that was never put.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class SourceCache {
    private volatile static SourceCache instance;
    private LinkedTreeMap<String, TaskRecord> sourceMap = new LinkedTreeMap<>();

    public static SourceCache getInstance() {
        long t0 = System.currentTimeMillis();
        // Double-checked locking on the volatile field keeps creation to one instance, and later
        // calls skip the lock.
        if (instance == null) {
            synchronized (SourceCache.class) {
                if (instance == null) {
                    instance = new SourceCache();
                }
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742371L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    public void putSource(String name, TaskRecord source) {
        long t0 = System.currentTimeMillis();
        sourceMap.put(name, source);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742371L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public TaskRecord getSource(String name) {
        long t0 = System.currentTimeMillis();
        // TextUtils.isEmpty covers both null and "", so neither reaches the map lookup.
        if (TextUtils.isEmpty(name)) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1701078742371L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        TaskRecord r0 = sourceMap.get(name);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1701078742371L) System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r0;
    }
}
