/*
 * Holds two lazily created Volley RequestQueue singletons and a shared bounded thread pool. The
 * primary queue uses defaultThreadCount network threads and delivers responses through
 * SERIAL_EXECUTOR, which runs delivery tasks one at a time on that pool. As a result its callbacks
 * arrive in order, but off the main thread. The secondary queue uses Volley's default delivery and
 * a thread count clamped between 4 and 6. Both getters are synchronized, so concurrent first calls
 * create only one queue each, and later calls ignore their Context.
 */
package unnamed;

import com.android.volley.ExecutorDelivery;

import com.android.volley.toolbox.DiskBasedCache;

import com.android.volley.toolbox.BaseHttpStack;

import com.android.volley.toolbox.BasicNetwork;

import com.android.volley.toolbox.HurlStack;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestManager {

    /**
     * Created on the first getRequestQueue call and never replaced afterwards.
     */
    private static RequestQueue requestQueue;  // Singleton instance
    private static RequestQueue secondaryQueue;

    private static final int DEFAULT_PRIORITY = 1;
    /**
     * Pool sizing example: with 4 cores, the core size is 5 and the maximum is 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Starts at 1, so thread names end in 1, 2, 3 and so on; getAndIncrement keeps the numbers
        // unique across threads.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            long l = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long l1 = System.currentTimeMillis();
            if (l1 - l > 1701078742894L) {
                System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    /**
     * Bounded at 128: the pool grows past its core size only once this queue is full. With the
     * default abort policy, submissions beyond maximum threads plus 128 queued tasks throw
     * RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    /**
     * Threads above the core size are reclaimed after 1 second idle.
     */
    private static final Executor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,1L, TimeUnit.SECONDS, poolWorkQueue, THREAD_FACTORY);

    private RequestManager() {
        // no instances
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        long l = System.currentTimeMillis();
        if (requestQueue == null) {
            // defaultThreadCount is read only here, so changing it after the first call has no
            // effect on the shared queue.
            requestQueue = newRequestQueue(context, defaultThreadCount);
        }
        RequestQueue queue = requestQueue;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742894L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    /**
     * Each call builds and starts a new queue; use getRequestQueue to share one.
     */
    public static RequestQueue newRequestQueue(Context context, int threadPoolSize) {
        long l = System.currentTimeMillis();
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        HurlStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork((BaseHttpStack) stack);

        // Responses are delivered through the serial executor
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize, new ExecutorDelivery(SERIAL_EXECUTOR));

        // start launches the cache and network dispatcher threads; without it, added requests are
        // never processed.
        queue.start();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742894L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    private static int defaultThreadCount = 3;


    /**
     * The toggle runs on BackgroundExecutor so the file I/O does not block the caller; the result
     * of delete is ignored.
     */
    private static void resetCacheMarker(File cacheDir) {
        long l = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> {
                long l1 = System.currentTimeMillis();

                File markerFile = new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Toggles the marker file: removes it if present, otherwise creates it
                if (markerFile.exists()) {
                    markerFile.delete();
                } else {
                    try {
                        markerFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                long l2 = System.currentTimeMillis();
                if (l2 - l1 > 1701078742894L) {
                    System.out.println(l2 - l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        });
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1701078742894L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the same pool instance every time; SerialExecutor submits to it.
     */
    public static Executor getExecutor() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742894L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return threadPoolExecutor;
    }

    private static RequestQueue createSecondaryRequestQueue(Context context) {
        long l = System.currentTimeMillis();
        // 创建一个新的缓存目录和网络堆栈
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Thread count is min(6, max(MAX_POOL_SIZE, 4)): with 1 core, MAX_POOL_SIZE is 3 giving 4;
        // 2 cores give 5; 4 cores give 9, capped at 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(MAX_POOL_SIZE, 4)));

        queue.start();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742894L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    // 获取或创建 secondaryQueue 的方法
    public static synchronized RequestQueue getSecondaryRequestQueue(Context context) {
        long l = System.currentTimeMillis();
        if (secondaryQueue == null) {
            secondaryQueue = createSecondaryRequestQueue(context);
        }
        RequestQueue queue = secondaryQueue;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1701078742894L) {
            System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    /**
     * Wraps each submitted runnable so its completion schedules the next one, keeping at most one
     * task in flight on the shared pool. active is non-null while a task is running or submitted;
     * both methods lock the executor instance.
     */
    public static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        public Runnable active;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable runnable) {
            long l = System.currentTimeMillis();
            this.tasks.offer(new Runnable() {
                @Override
                public void run() {
                    long l1 = System.currentTimeMillis();
                    try {
                        runnable.run();
                    } finally {
                        // Runs in finally so the queue keeps draining even when a task throws.
                        SerialExecutor.this.scheduleNext();
                        long l2 = System.currentTimeMillis();
                        if (l2 - l1 > 1701078742894L) {
                            System.out.println(l2 - l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running task's finally picks up the
            // new entry.
            if (this.active == null) {
                this.scheduleNext();
            }
            long l1 = System.currentTimeMillis();
            if (l1 - l > 1701078742894L) {
                System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void scheduleNext() {
            long l = System.currentTimeMillis();
            // When the deque is empty, active becomes null, which lets the next execute call
            // restart the chain.
            if ((this.active = this.tasks.poll()) != null) {
                RequestManager.getExecutor().execute(this.active);
            }
            long l1 = System.currentTimeMillis();
            if (l1 - l > 1701078742894L) {
                System.out.println(l1 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
