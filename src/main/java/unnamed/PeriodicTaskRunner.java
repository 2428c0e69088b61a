/*
 * Runs a Runnable repeatedly on a Handler. schedule stores the task and both delays and calls
 * start, which queues a prepare message before the first run has been recorded, or a continue
 * message after it. The handler turns these into delayed MSG_RUN messages, and each one runs the
 * task and queues the next one interval later, so the chain goes on until stop removes the pending
 * run. isReady is persisted through PrefsStore2, so once it is set, a newly built runner skips the
 * initial delay and first waits a full interval.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 周期性任务调度类，用于定期执行延迟任务
 * - 首次调度使用初始延迟，之后按间隔时间重复执行
 * - idle 标记是否处于停止状态，isReady 标记是否已执行过首次任务（持久化保存）
 */
public class PeriodicTaskRunner {
    private static final int MSG_RESET = 0;
    private static final int MSG_PREPARE = 1;
    private static final int MSG_CONTINUE = 2;
    private static final int MSG_RUN = 3;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the runner; that
     * thread must have a Looper, and the task runs on it.
     */
    private Handler handler = new TaskHandler();
    private PrefsStore2 prefs = new PrefsStore2(AppCore.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * 是否已执行过首次任务，从本地存储读取
     */
    private boolean isReady = prefs.readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    /**
     * 标记是否处于停止状态
     */
    private boolean idle = true;

    /**
     * task, initialDelay and interval are set only by schedule and are read by the handler when
     * each message is handled, not when it is queued.
     */
    private Runnable task;
    private long initialDelay;
    private long interval;

    /**
     * Static accessors that TaskHandler uses to read the outer runner's fields.
     */
    public static Runnable getTask(PeriodicTaskRunner runner) {
        long currentTimeMillis = System.currentTimeMillis();
        Runnable runnable = runner.task;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    public static long getInitialDelay(PeriodicTaskRunner runner) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = runner.initialDelay;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    public static long getInterval(PeriodicTaskRunner runner) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = runner.interval;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Marks the first run as done, both in memory and in the store, so that start and later
     * runners take the continue path.
     */
    private void activate() {
        long currentTimeMillis = System.currentTimeMillis();
        isReady = true;
        prefs.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 激活方法
     */
    public static void activateSafely(PeriodicTaskRunner runner) {
        long currentTimeMillis = System.currentTimeMillis();
        runner.activate();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void start() {
        long currentTimeMillis = System.currentTimeMillis();
        // The idle guard keeps a second start from queuing a second chain; idle becomes true only
        // through stop.
        if (idle) {
            if (!isReady) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set even when no message was queued, so a repeated start without a stop sends nothing.
        idle = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task at once on the calling thread after cancelling the pending run; the chain
     * stays stopped until start is called again, which then waits one interval because isReady is
     * true.
     */
    public void runTask() {
        long currentTimeMillis = System.currentTimeMillis();
        stop();
        task.run();
        if (!isReady) {
            activate();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void stop() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only MSG_RUN is removed; a prepare or continue message still in the queue will post a
        // new run when it is handled.
        handler.removeMessages(MSG_RUN);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        idle = true;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: schedule(r, 5000, 60000) on a fresh store runs r after 5 s, marks isReady, then
     * repeats every 60 s; on a later launch the first run comes after 60 s.
     */
    public void schedule(Runnable runnable, long initialDelayMs, long intervalMs) {
        long currentTimeMillis = System.currentTimeMillis();
        task = runnable;
        initialDelay = initialDelayMs;
        interval = intervalMs;
        start();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742159L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理调度消息
     */
    public class TaskHandler extends Handler {
        private TaskHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            long currentTimeMillis = System.currentTimeMillis();
            switch (message.what) {
                case MSG_PREPARE:
                    Message obtain = Message.obtain();
                    obtain.what = MSG_RUN;
                    // arg1 tags the first run with the initial delay cast to int; both sides of
                    // the later comparison use the same cast, so even very large delays still
                    // match, but a delay whose cast is 0 makes every run look like the first.
                    obtain.arg1 = (int) getInitialDelay(PeriodicTaskRunner.this);
                    sendMessageDelayed(obtain, getInitialDelay(PeriodicTaskRunner.this));
                    break;
                case MSG_CONTINUE:
                    sendEmptyMessageDelayed(MSG_RUN, getInterval(PeriodicTaskRunner.this));
                    break;
                case MSG_RUN:
                    getTask(PeriodicTaskRunner.this).run();
                    // 首次执行的消息在 arg1 中携带初始延迟
                    if (message.arg1 == (int) getInitialDelay(PeriodicTaskRunner.this)) {
                        activateSafely(PeriodicTaskRunner.this);
                    }
                    // sendEmptyMessageDelayed leaves arg1 at 0, so later runs are not treated as
                    // first runs unless the initial delay casts to 0.
                    sendEmptyMessageDelayed(MSG_RUN, getInterval(PeriodicTaskRunner.this));
                    break;
                case MSG_RESET:
                    // Drops any pending run and restarts the wait, so the next run is one full
                    // interval from now.
                    removeMessages(MSG_RUN);
                    sendEmptyMessageDelayed(MSG_RUN, getInterval(PeriodicTaskRunner.this));
                    break;
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742158L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
