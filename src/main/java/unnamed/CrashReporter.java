/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the one it
 * replaced. On a crash it builds a plain-text report. Depending on interactionMode, it either
 * uploads the report at once (after a toast in TOAST mode) or posts a notification that opens
 * CrashReportDialog with the report attached. In every case the replaced handler runs afterwards.
 * The setters should be called before start, because the crash path uses the context for the
 * toast, the notification, the package info and the host lookup.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.syvetor.basis.crashreport.CrashReportDialog;
import com.syvetor.basis.crashreport.ReportingInteractionMode;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * 崩溃捕获：未捕获异常时生成崩溃报告，按交互方式静默发送、提示后发送，或发通知由用户在 CrashReportDialog 中确认发送
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * Used both as the notification id and as the PendingIntent request code, so a newer crash
     * replaces the previous notification and its report.
     */
    public static final int NOTIFICATION_ID = 1008;
    /** CrashReportDialog 读取崩溃报告所用的 extra 名 */
    public static final String EXTRA_REPORT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID = "crash_report";
    private static final String TAG = "CrashReporter";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile CrashReporter instance;

    /**
     * Null or relative (no scheme) means getReportUrl prefixes the server host.
     */
    private Uri reportUri;
    /**
     * With the default SILENT, handleCrash falls to its default branch and uploads without asking
     * the user.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Never null, because the setter replaces null with an empty Bundle. Missing keys then read as
     * 0 or as the supplied defaults.
     */
    private Bundle notificationResources = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Guards start: a second start would otherwise save this object as previousHandler, and
     * crashes would then chain back to it endlessly.
     */
    private boolean started;

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode mode) {
        this.interactionMode = mode;
    }

    public void setNotificationResources(Bundle resources) {
        this.notificationResources = resources == null ? new Bundle() : resources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        // Restores the saved handler only if this one is still installed, so a handler set later
        // by other code is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Catching Throwable means a failure while reporting is only logged, and the crash still
        // reaches the saved handler below.
        try {
            handleCrash(buildReport(thread, throwable));
        } catch (Throwable e) {
            Logger2.errorWithThrowable(TAG, "", e);
        }
        // Handing the crash on to the handler saved by start lets it run its own crash handling
        // once the report is done.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void handleCrash(String report) {
        // In NOTIFICATION mode nothing is uploaded here; the report travels only inside the
        // notification's intent to CrashReportDialog.
        switch (interactionMode) {
            case NOTIFICATION:
                notifyCrash(report);
                break;
            case TOAST:
                showToast();
                sendReport(report);
                break;
            default:
                sendReport(report);
                break;
        }
    }

    /**
     * The upload runs on its own thread, because Android forbids network access on the main
     * thread. join then makes the crashing thread wait, up to the 10-second connect and read
     * timeouts, before the saved handler runs. An interrupt ends the wait early and restores the
     * interrupt flag.
     */
    private void sendReport(String report) {
        ReportTask task = new ReportTask();
        task.setCrashReport(report);
        task.setContext(context);
        task.start();
        try {
            task.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void showToast() {
        int text = notificationResources.getInt(CrashReportConfig.KEY_TEXT);
        // A Toast needs a Looper on the current thread. A crash on a background thread without
        // one, or with no text resource configured (0), skips the toast and only uploads.
        if (text == 0 || Looper.myLooper() == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    private void notifyCrash(String report) {
        // Without a notification manager, nothing is shown and the report is dropped.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(EXTRA_REPORT, report);
        // NEW_TASK is required because the activity is started from a notification, outside any
        // existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT swaps the newest report into an existing PendingIntent with the same
        // request code instead of keeping the old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = new Notification.Builder(context);
        // From API 26 a notification must name a channel. The channel's name comes from the
        // configured title resource, or from the system alert title when none is set.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(notificationResources.getInt(CrashReportConfig.KEY_TITLE, android.R.string.dialog_alert_title)),
                    NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(CHANNEL_ID);
        }
        // The icon falls back to the system error icon when no icon resource is configured.
        builder.setSmallIcon(notificationResources.getInt(CrashReportConfig.KEY_ICON, android.R.drawable.stat_notify_error))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Each text part is optional: a resource id of 0 means none was configured, and that part
        // is left out.
        int ticker = notificationResources.getInt(CrashReportConfig.KEY_TICKER_TEXT);
        if (ticker != 0) {
            builder.setTicker(context.getText(ticker));
        }
        int title = notificationResources.getInt(CrashReportConfig.KEY_TITLE);
        if (title != 0) {
            builder.setContentTitle(context.getText(title));
        }
        int text = notificationResources.getInt(CrashReportConfig.KEY_TEXT);
        if (text != 0) {
            builder.setContentText(context.getText(text));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * The report has lines for the current time, package, version name, device maker and model
     * with the Android release, and thread name, followed by the stack trace. A null context or
     * thread leaves its field empty instead of failing.
     */
    private String buildReport(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println(new Date());
        printer.println("package: " + (context == null ? "" : context.getPackageName()));
        printer.println("version: " + (context == null ? "" : DeviceInfo.getVersionName(context)));
        printer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + " / Android " + Build.VERSION.RELEASE);
        printer.println("thread: " + (thread == null ? "" : thread.getName()));
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    /** 报告的上传地址：配置的地址（相对地址按服务器地址补全） */
    String getReportUrl() {
        String uri = reportUri == null ? "" : reportUri.toString();
        if (reportUri != null && reportUri.getScheme() != null) {
            return uri;
        }
        return HostConfig.getHost(context) + uri;
    }

    /**
     * 发送一份崩溃报告的线程
     */
    public class ReportTask extends Thread {
        private String crashReport;
        private Context taskContext;

        public ReportTask() {
            super("crash-report");
        }

        public void setCrashReport(String crashReport) {
            this.crashReport = crashReport;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        @Override
        public void run() {
            // With no report set, the thread exits without opening a connection.
            if (crashReport == null) {
                return;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(getReportUrl()).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                byte[] body = crashReport.getBytes(StandardCharsets.UTF_8);
                // The body length is known in advance, so the connection streams exactly that many
                // bytes instead of buffering or switching to chunked encoding.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
                // Reading the response code completes the exchange. The status is only logged, so
                // a server error is treated the same as success.
                int code = connection.getResponseCode();
                Logger2.debug(TAG, "crash report sent: " + code);
            } catch (Exception e) {
                Logger2.errorWithThrowable(TAG, "", e);
            } finally {
                if (connection != null) {
                    // disconnect runs in finally, so the connection is released even when the
                    // write or the read throws.
                    connection.disconnect();
                }
            }
        }
    }
}
