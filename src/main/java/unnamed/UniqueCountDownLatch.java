/*
 * Wraps a CountDownLatch so that each int id decrements it at most once, even if the same callback
 * fires repeatedly. Seen ids are kept in a SparseBooleanArray. countDownOnce is synchronized, so
 * the check and the mark happen together. The await methods wait on the latch without taking that
 * lock, so waiting never blocks countDownOnce.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 线程安全的倒数计时器，简单解决一个监听多次回调在countdownlatch的问题
 */
public class UniqueCountDownLatch {

    /**
     * SparseBooleanArray is not synchronized itself. It is read and written only through markSeen
     * and isSeen, which are called only from the synchronized countDownOnce.
     */
    private final SparseBooleanArray seenIds;

    private final CountDownLatch latch;

    /**
     * count is the number of distinct ids that must arrive before waiters are released.
     */
    public UniqueCountDownLatch(int count) {
        this.latch = new CountDownLatch(count);
        seenIds = new SparseBooleanArray();
    }

    private void markSeen(int uniqueId) {
        long start = System.currentTimeMillis();
        seenIds.put(uniqueId, true);
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742437L) {
            System.out.println(time + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isSeen(int uniqueId) {
        long start = System.currentTimeMillis();
        // An id that has never been put reads as false.
        boolean r = seenIds.get(uniqueId);
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742437L) {
            System.out.println(time + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * 请求 uniqueId 的监听返回了，但只计数一次
     *
     * @param reqId 唯一合法请求ID
     */
    public synchronized void countDownOnce(int reqId) {
        long start = System.currentTimeMillis();
        // With a count of 2, the ids 5, 5, 7 give: the first 5 drops the latch to 1, the second 5
        // is ignored, and 7 drops it to 0, which releases the waiters.
        if (!isSeen(reqId)) {
            markSeen(reqId);
            // Any further distinct ids call countDown on a latch already at zero, which has no
            // effect.
            latch.countDown();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742437L) {
            System.out.println(time + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 等待全部返回 ，和countdownlatch的同名方法相同
     *
     * @return 超时返回false，否则返回true
     * @throws Exception 线程中断
     */
    public boolean await(long timeout, TimeUnit unit) throws Exception {
        long start = System.currentTimeMillis();
        // Returns false if the timeout passes before the count reaches zero.
        boolean b = latch.await(timeout, unit);
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742437L) {
            System.out.println(time + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * 一直等待全部返回，和countdownlatch的同名方法相同
     *
     * @throws Exception 线程中断
     */
    public void awaitAll() throws Exception {
        long start = System.currentTimeMillis();
        latch.await();
        long time = System.currentTimeMillis() - start;
        if (time > 1701078742437L) {
            System.out.println(time + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
