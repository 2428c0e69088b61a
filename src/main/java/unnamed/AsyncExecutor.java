/*
 * One daemon thread named "async-executor" runs tasks one at a time in the order they were
 * submitted, so writes queued here never overlap. Because the thread is a daemon, it does not keep
 * the process alive, and tasks still queued when the process ends do not run.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 串行后台执行器：按提交顺序在一个后台线程上执行（保存配置等写操作）。
 */
public class AsyncExecutor {
    private static final AsyncExecutor instance = new AsyncExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "async-executor");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncExecutor() {
    }

    public static AsyncExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
