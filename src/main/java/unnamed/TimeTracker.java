/*
 * Process-wide store of named timestamps: markTime records the current wall-clock milliseconds
 * under a name, and getTime reads the value back. One shared instance is created lazily with
 * double-checked locking. Entries live in a ConcurrentHashMap, so marks and reads from different
 * threads need no extra locking, and a later mark under the same name replaces the earlier one.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeTracker {
    // 使用ConcurrentHashMap存储时间标记
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    // 静态变量保持单例实例
    private static volatile TimeTracker instance;

    // 获取单例实例
    public static TimeTracker getInstance() {
        long st = System.currentTimeMillis();
        // 双重检查锁定确保线程安全
        if (instance == null) {
            // volatile on instance plus the second null check inside the lock means only one
            // instance is created, and other threads see it fully built.
            synchronized (TimeTracker.class) {
                if (instance == null) {
                    instance = new TimeTracker();
                }
            }
        }
        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    // 在某个位置标记时间
    public void markTime(String location) {
        long st = System.currentTimeMillis();
        // A null location is skipped, since ConcurrentHashMap rejects null keys.
        if (location != null) {
            timestamps.put(location, System.currentTimeMillis());
        }
        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 获取某个位置的时间
    public long getTime(String location) {
        long st = System.currentTimeMillis();
        if (location == null) {
            long endTime = System.currentTimeMillis() - st;
            if (endTime > 1701078742173L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0L;
        }
        Long timestampMills = timestamps.get(location);
        // A location that was never marked reads as 0, the same as a null location.
        long i = timestampMills != null ? timestampMills : 0L;
        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742173L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
