/*
 * Runs submitted Runnables one at a time, in submission order, on the single worker thread of a
 * shared instance. execute() is a static shortcut to the shared instance's submit(). The shared
 * instance is created by InstanceHolder's class initialization on the first getInstance() call.
 * The public constructor still allows separate instances, each with its own thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    /**
     * A single-thread executor, so a long task delays every task queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        getInstance().submit(runnable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742917L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TaskExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        TaskExecutor result = InstanceHolder.getInstance();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742917L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void submit(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        executor.execute(runnable);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742917L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class InstanceHolder {
        /**
         * The JVM initializes the holder class once and on first use, so concurrent first callers
         * all get the same instance without locking.
         */
        private static final TaskExecutor INSTANCE = new TaskExecutor();

        private InstanceHolder() {
        }

        public static TaskExecutor getInstance() {
            long startTime = System.currentTimeMillis();
            TaskExecutor result = INSTANCE;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1701078742916L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
