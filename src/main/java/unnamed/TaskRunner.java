package unnamed;

/**
 * 任务调度：execute / run / runTask / submit 在后台线程；post / runOnMainThread 在主线程；
 * schedule / scheduleTick / cancel 是主线程上的延时任务。
 */
public class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.executeAsync(task);
    }

    public static void execute(Runnable task, boolean onMainThread) {
        BackgroundExecutor.execute(task, onMainThread);
    }

    public static void run(Runnable task) {
        BackgroundExecutor.executeAsync(task);
    }

    public static void runTask(Runnable task) {
        BackgroundExecutor.executeAsync(task);
    }

    public static void submit(Runnable task) {
        BackgroundExecutor.executeAsync(task);
    }

    /** 在主线程执行；已在主线程时立即执行。 */
    public static void post(Runnable task) {
        BackgroundExecutor.runOnMainThread(task);
    }

    /** immediate 为 false 时总是排入主线程队列。 */
    public static void post(Runnable task, boolean immediate) {
        if (immediate) {
            BackgroundExecutor.runOnMainThread(task);
        } else {
            BackgroundExecutor.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        BackgroundExecutor.runOnMainThread(task);
    }

    public static void schedule(Runnable task, long delayMillis) {
        BackgroundExecutor.postDelayed(task, delayMillis);
    }

    public static void scheduleTick(Runnable task, long delayMillis) {
        BackgroundExecutor.remove(task);
        BackgroundExecutor.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        BackgroundExecutor.remove(task);
    }
}
