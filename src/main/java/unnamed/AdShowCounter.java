/*
 * Counts ad shows persistently. Each showAd call that passes the sync-age check raises an
 * in-memory counter under a write lock, passes the new total to the caller's callback as a string,
 * and writes it to an MMKV store. The counter starts from the stored value read when the instance
 * is created, so totals carry over between runs. loadAd loads nothing, and getState returns a
 * fixed code.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdController2 {
    private static final String counterTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String keyPrefix = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static final String countKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Guards the increment, callback and write sequence in showAd, so concurrent shows each get a
     * distinct count; no other method takes this lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvManager.getMmkv(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ));

    /**
     * Read once at construction, so counting resumes from the stored total, or from 0 when nothing
     * is stored.
     */
    private int count = store.getInt(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ), 0);

    /**
     * Never calls adResult; only the elapsed-time check runs.
     */
    @Override
    public void loadAd(AdLoader adLoader, AdController2.AdResultCallback adResult) {
        long endTime;
        long startTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        long timeTag = endTime - startTime;
        if (timeTag > 1701078742421L) {
            String tag = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(timeTag + tag);
        }
    }

    @Override
    public void showAd(AdController2.AdResultCallback adResult) {
        long startTime = System.currentTimeMillis();
        // With no UserService registered, the age check is skipped and the show is counted.
        UserService userService = ServiceLocator.get(UserService.class);

        if (userService != null) {
            // 86400000 ms is 24 h, so a sync 25 h ago (90000000 ms) skips counting, while one 23 h
            // ago is counted.
            long activateTime = userService.getLastSyncTime();
            long currentTime = System.currentTimeMillis();

            // More than a day since the last sync: log and skip counting
            if (currentTime - activateTime > 86400000L) {
                String logMessage = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                Logger.logDebugChunked(counterTag, logMessage);

                long endTime = System.currentTimeMillis();
                long timeTag = endTime - startTime;

                if (timeTag > 1701078742421L) {
                    String tag = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    );
                    System.out.println(timeTag + tag);
                }
                // Returns without calling adResult, so the caller gets no result on this path.
                return;
            }
        }

        lock.writeLock().lock();
        try {
            count += 1;
            String dataMessage = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            String message = dataMessage + count;
            Logger.logDebugChunked(counterTag, message);
            // Runs while the write lock is still held and receives the new total, e.g. "6" after a
            // stored 5.
            adResult.onResult(String.valueOf(count));
            // Written after the callback: if onResult throws, the in-memory count has already
            // risen but this write is skipped, and finally still releases the lock.
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long timeTag = endTime - startTime;
            if (timeTag > 1701078742421L) {
                String tag = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                System.out.println(timeTag + tag);
            }
        }
    }

    @Override
    public int getState() {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        long timeTag = currentTime - startTime;
        if (timeTag > 1701078742421L) {
            String tag = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(timeTag + tag);
        }
        return 10030;
    }
}
