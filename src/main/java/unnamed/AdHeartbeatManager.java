/*
 * Runs a repeating heartbeat. start() arranges for report() to run 5 minutes after the call and
 * then every 25 minutes. Each report() notifies AdLoaderDispatcher, sends an empty JSON event
 * through EventReporter and logs a timestamped line. When both the app's target SDK and the device
 * are at API 31 or higher, scheduling uses a java.util.Timer; otherwise it uses an AlarmScheduler
 * from StoreManager under request code 4. The timer and scheduler are static, so a later start()
 * call replaces the earlier heartbeat instead of adding a second one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdHeartbeatManager {

    /**
     * 设置首次心跳延迟时间 单位毫秒
     */
    private static final int INITIAL_DELAY_MS = 5 * 60 * 1000;

    /**
     * 设置心跳间隔时间 单位毫秒
     */
    private static final int REPEAT_INTERVAL_MS = 25 * 60 * 1000;

    /**
     * 用于记录日志
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 用于管理定时任务
     */
    private static Timer timer;

    /**
     * 用于管理旧版本安卓的定时任务
     */
    private static AlarmScheduler scheduler;

    /**
     * Writes to two separate sinks. Logcat is used only when AppCore reports debug, and Logger
     * only when a config exists and enables logging; a null config counts as disabled.
     */
    private static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        //打印日志
        if (AppCore.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }

        boolean isLogOpen = false;
        if (AppCore.getConfig() != null) {
            isLogOpen = AppCore.getConfig().isLogEnabled();
        }
        if (isLogOpen) {
            Logger.createLogBuilder(LOG_TAG)
                    .appendLine(message);
        }
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1701078742464L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前时间戳
     */
    public static String getTimestamp() {
        // A fresh SimpleDateFormat is built on every call, so the Timer thread and other callers
        // never share one instance, which matters because SimpleDateFormat is not thread-safe.
        long startTime = System.currentTimeMillis();
        // 获取当前日期时间
        Date date = new Date();
        // 创建 SimpleDateFormat 对象，设置日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String timestamp = dateFormat.format(date);
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1701078742464L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    private static void initTracker(Context context) {
        long startTime = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1701078742464L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始定时任务
     */
    public static void start() {
        // AppCore.getApplication() must already be non-null here: this method dereferences it
        // directly, while report() checks it for null.
        long startTime = System.currentTimeMillis();
        logMessage(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        //判断，如果 target 版本和系统版本都大于等于31，就使用 Timer 定时
        if (AppCore.getApplication().getApplicationInfo().targetSdkVersion >= 31 && Build.VERSION.SDK_INT >= 31) {
            // Cancelling first stops repeated start() calls from leaving several timers firing. A
            // cancelled Timer cannot be scheduled again, which is why a new instance is created.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // 使用TimerTask处理定时任务
            timer = new Timer();
            // The task runs on the Timer's own background thread. The first run comes after
            // INITIAL_DELAY_MS (300,000 ms), and later runs come REPEAT_INTERVAL_MS (1,500,000 ms)
            // apart with fixed delay, so a late run pushes the following ones back.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    report();
                    long methodDuration = System.currentTimeMillis() - startTime;
                    if (methodDuration > 1701078742463L) {
                        System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, INITIAL_DELAY_MS, REPEAT_INTERVAL_MS);
        } else {
            // 先取消之前的闹钟
            if (scheduler != null) {
                // The same request code 4 is passed to scheduleRepeating below, so this clears the
                // alarm that an earlier start() registered.
                scheduler.cancel(4);
            } else {
                // 创建一个 AlarmScheduler 实例
                scheduler = StoreManager.getInstance(AppCore.getApplication()).getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Uses the same 300,000 ms first delay and 1,500,000 ms interval as the Timer path,
            // with report() invoked from the alarm callback.
            scheduler.scheduleRepeating(4, INITIAL_DELAY_MS, REPEAT_INTERVAL_MS, true, new AlarmScheduler.AlarmCallback() {
                @Override
                public void onAlarm(int requestCode) {
                    long startTime = System.currentTimeMillis();
                    report();
                    long methodDuration = System.currentTimeMillis() - startTime;
                    if (methodDuration > 1701078742463L) {
                        System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1701078742464L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行埋点
     */
    public static void report() {
        long startTime = System.currentTimeMillis();
        // With no Application, nothing is dispatched or reported, but the timestamped log line
        // after this block is still written.
        Application context = AppCore.getApplication();
        if (context != null) {
            // The dispatcher is notified before the event is sent. The event payload is an empty
            // JSONObject, so only the event name identifies it.
            AdLoaderDispatcher.getInstance().onLoadFailed();
            JSONObject data = new JSONObject();
            EventReporter.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            initTracker(context);
        }
        logMessage(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodDuration = System.currentTimeMillis() - startTime;
        if (methodDuration > 1701078742464L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
