/*
 * Process-wide executor backed by a cached thread pool, created once when SingletonHolder is first
 * loaded. Tasks run concurrently on as many threads as needed and idle threads are reused, so
 * unlike AsyncExecutor nothing orders the tasks. The static executeTimed and the instance execute
 * both end at the same pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor2 {

    private final ExecutorService executor;

    private AsyncExecutor2() {
        // A cached pool has no upper bound on threads, so a burst of blocking tasks gets one
        // thread per task; the default factory makes non-daemon threads.
        this.executor = Executors.newCachedThreadPool();
    }

    public static AsyncExecutor2 getInstance() {
        long startTime = System.currentTimeMillis();
        // The holder class is initialized on first access, which the JVM does exactly once under
        // its own class-initialization lock, so no explicit locking is needed.
        AsyncExecutor2 instance = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742916L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void executeTimed(Runnable task) {
        long startTime = System.currentTimeMillis();
        // Goes through getInstance, so the first call here also creates the pool.
        getInstance().execute(task);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742916L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable task) {
        long startTime = System.currentTimeMillis();
        this.executor.execute(task);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1701078742916L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public, so code can also reach the instance through SingletonHolder.getInstance directly;
     * both paths return the same object.
     */
    public static class SingletonHolder {
        private static final AsyncExecutor2 instance;

        static {
            instance = new AsyncExecutor2();
        }

        private SingletonHolder() {
        }

        public static AsyncExecutor2 getInstance() {
            long startTime = System.currentTimeMillis();
            AsyncExecutor2 instance = SingletonHolder.instance;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1701078742916L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
