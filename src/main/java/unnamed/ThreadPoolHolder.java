/*
 * Lazily creates one process-wide holder and, inside it, one ManagedThreadPool sized from the CPU
 * count. The underlying ThreadPoolExecutor is built only on the pool's first execute call. The
 * holder and the pool are each created with double-checked locking on volatile fields: the holder
 * locks on its class, the pool on a private lock array. Pool threads come from one static factory
 * that names them with a decoded prefix and a counter starting at 1. Most methods time themselves
 * and print the elapsed time only above a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHolder {
    private volatile ManagedThreadPool executor;
    /**
     * Zero-length array used only as the monitor for creating executor, separate from the class
     * lock that guards instance.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolHolder() {
    }

    /**
     * Declared volatile, so a thread that sees a non-null instance outside the lock also sees it
     * fully constructed.
     */
    private static volatile ThreadPoolHolder instance;

    public static ThreadPoolHolder getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolHolder.class) {
                if (instance == null) {
                    instance = new ThreadPoolHolder();
                }
            }
        }
        ThreadPoolHolder instance1 = instance;
        long duration = System.currentTimeMillis() - startTime;
                if (duration > 1701078742917L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // The factory is static, so one counter serves every pool, and thread numbers keep rising:
        // 1, 2, 3, and so on.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long startTime = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.getAndIncrement());
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1701078742917L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    public static ThreadFactory getThreadFactory() {
        long startTime = System.currentTimeMillis();
        ThreadFactory factory = threadFactory;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1701078742917L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    public ManagedThreadPool getExecutor() {
        long startTime = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    // Example: with 4 CPUs the pool gets a core size of 5, a maximum of 9 and a
                    // keep-alive of 30000 ms.
                    int cpuCount = DeviceInfo2.getCpuCount();
                    executor = new ManagedThreadPool(cpuCount + 1, cpuCount * 2 + 1, 30 * 1000);
                }
            }
        }
        ManagedThreadPool executor1 = executor;
        long duration = System.currentTimeMillis() - startTime;
                if (duration > 1701078742917L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return executor1;
    }

    public static class ManagedThreadPool {
        /**
         * Stays null until the first execute; it is volatile and only assigned inside synchronized
         * methods.
         */
        private volatile ThreadPoolExecutor threadPoolExecutor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        public ManagedThreadPool(int errorCorePoolSize, int errorMaximumPoolSize, long keepAliveTime) {
            corePoolSize = errorCorePoolSize;
            maxPoolSize = errorMaximumPoolSize;
            keepAliveMillis = keepAliveTime;
        }

        /**
         * Being synchronized, concurrent first calls create a single executor. The queue holds at
         * most 128 tasks. Threads beyond corePoolSize are added only once the queue is full. When
         * the queue is full and maxPoolSize is reached, DiscardOldestPolicy drops the oldest
         * queued task to admit the new one.
         */
        public synchronized void execute(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            if (threadPoolExecutor == null) {
                threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128),
                        getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            threadPoolExecutor.execute(runnable);
            long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1701078742917L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Does nothing for a null task, before the first execute, or once the executor is shut
         * down or terminated. ThreadPoolExecutor.remove only removes tasks still waiting in the
         * queue, not running ones.
         */
        public synchronized void remove(Runnable task) {
            long startTime = System.currentTimeMillis();
            if (task != null && threadPoolExecutor != null &&
                    !threadPoolExecutor.isShutdown() && !threadPoolExecutor.isTerminated()) {
                threadPoolExecutor.remove(task);
            }
            long duration = System.currentTimeMillis() - startTime;
                                if (duration > 1701078742917L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
