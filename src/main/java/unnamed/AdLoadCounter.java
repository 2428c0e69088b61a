/*
 * Counts ad loads for provider types 6 and 4 and keeps the running total in an MMKV store. The
 * instance initializer opens the store and seeds the counter from it. loadAd then raises the
 * count, logs it, reports it and persists it under a write lock. showAd and getState do nothing
 * beyond timing themselves. Each method prints its elapsed milliseconds only when they exceed a
 * fixed threshold.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoadCounter implements AdController2 {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATS_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * In-memory total, changed only while loadAd holds the write lock.
     */
    private int loadCount;
    private final MMKV store;
    // 锁应用于计数
    private final ReadWriteLock lock;

    {
        lock = new ReentrantReadWriteLock();
        store = MmkvStore.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing key yields 0, so a new store starts counting from zero.
        loadCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void loadAd(AdLoader loader, AdController2.AdResultCallback callback) {
        long startTimeMillis = System.currentTimeMillis();
        // A null loader returns at once without counting or invoking the callback.
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTimeMillis;
            if (duration > 1701078742422L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int providerId = loader.getAdType();
        // Only provider types 6 and 4 are counted
        if (providerId == 6 || providerId == 4) {
            lock.writeLock().lock();
            try {
                // The count rises before the callback runs, so the callback sees the new total; a
                // stored 2 is reported as "3".
                loadCount += 1;
                String placement = loader.getPositionId();
                Logger.logDebugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placement);
                Logger.logDebugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount);

                // Runs while the write lock is held. If it throws, the persist step is skipped,
                // but the raised count stays in memory.
                callback.onResult(String.valueOf(loadCount));

                // 存储 下次
                store.encode(COUNT_KEY, loadCount);
            } catch (Throwable e) {
                // Releases the lock before rethrowing any failure. The normal path releases it
                // after the try instead, so the lock is released exactly once either way.
                lock.writeLock().unlock();
                long duration = System.currentTimeMillis() - startTimeMillis;
                if (duration > 1701078742422L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742422L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(AdController2.AdResultCallback callback) {
        long startTimeMillis = System.currentTimeMillis();
        // 什么都不需要做
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742422L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getState() {
        long startTimeMillis = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTimeMillis;
        if (duration > 1701078742422L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports state 5, whatever the count is.
        return 5;
    }
}
