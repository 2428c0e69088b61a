/*
 * Routes tasks either to a shared pool of four daemon worker threads, which also handles delays,
 * or to the main looper through one lazily created Handler. Several methods are aliases:
 * executeAsync and runAsync submit to the pool, run and executeWithFlag forward to execute(task,
 * boolean), and executeDelayed forwards to schedule. The main-thread paths differ in one way:
 * runOnMainThread and its aliases run inline when already on the main thread, while post and
 * postDelayed always queue, so the task runs after the current message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程调度：executeAsync / runAsync / schedule / executeDelayed 在后台线程执行；
 * execute / post / runOnMain / runOnMainThread / runCallback / postDelayed 在主线程执行（引擎的回调与页面工作）。
 * 带 boolean 的重载：true 在主线程，false 在后台线程。
 */
public class BackgroundExecutor {
    /**
     * Up to four tasks can run in parallel here, so nothing orders them, and the daemon threads do
     * not keep the process alive.
     */
    private static final ScheduledExecutorService worker = Executors.newScheduledThreadPool(4, r -> {
        Thread thread = new Thread(r, "background-executor");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile Handler mainHandler;

    private BackgroundExecutor() {
    }

    private static Handler main() {
        // Double-checked locking on the volatile field creates the Handler once, even when several
        // threads make the first call at the same time.
        if (mainHandler == null) {
            synchronized (BackgroundExecutor.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void execute(Runnable task) {
        // Unlike execute(task, true), this runs immediately when the caller is already on the main
        // thread.
        runOnMainThread(task);
    }

    public static void execute(Runnable task, boolean onMainThread) {
        if (onMainThread) {
            // Always queues, even when called from the main thread.
            post(task);
        } else {
            worker.execute(task);
        }
    }

    public static void executeAsync(Runnable task) {
        worker.execute(task);
    }

    public static void runAsync(Runnable task) {
        worker.execute(task);
    }

    public static void run(Runnable task, boolean onMainThread) {
        execute(task, onMainThread);
    }

    public static void executeWithFlag(Runnable task, boolean onMainThread) {
        execute(task, onMainThread);
    }

    public static void schedule(Runnable task, long delayMillis) {
        worker.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        schedule(task, delayMillis);
    }

    /** 在主线程执行；已在主线程时立即执行。 */
    public static void runOnMainThread(Runnable task) {
        if (isMainThread()) {
            // On the main thread the task has finished before this method returns; from other
            // threads it has only been queued.
            task.run();
        } else {
            main().post(task);
        }
    }

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    /** 回调交给主线程（可为空）。 */
    public static void runCallback(Runnable callback) {
        if (callback != null) {
            runOnMainThread(callback);
        }
    }

    /** 排入主线程队列。 */
    public static void post(Runnable task) {
        main().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        main().postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        // Removes only tasks still waiting on the main Handler; work submitted to the pool is
        // untouched, and tasks that ran inline cannot be removed.
        main().removeCallbacks(task);
    }
}
