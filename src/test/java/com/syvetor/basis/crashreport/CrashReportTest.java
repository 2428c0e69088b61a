/*
 * Robolectric tests of the crash-report path. An uncaught exception on any thread must reach the
 * CrashReporter that the app installed as the default handler. That handler posts a notification
 * whose intent opens CrashReportDialog with the report attached. A ReportTask then posts that
 * report to a local BackendServer, and the dialog's cancel button finishes the dialog without
 * sending anything. Setup saves the previous default handler, and teardown stops the reporter and
 * puts that handler back.
 */
package com.syvetor.basis.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvetor.basis.R;

import standin.backend.BackendServer;
import unnamed.CrashReporter;

/** An uncaught crash leads to the crash notification that opens CrashReportDialog; sending posts the report. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /**
     * Local HTTP server that stands in for the report endpoint; its received() list is searched
     * for posted bodies.
     */
    private BackendServer server;
    private Thread.UncaughtExceptionHandler before;

    @Before
    public void setUp() throws Exception {
        // Saved so teardown can restore it; otherwise the reporter would stay the default handler
        // for later tests.
        before = Thread.getDefaultUncaughtExceptionHandler();
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        // The reporter is stopped first, before the saved handler replaces it.
        CrashReporter.getInstance().stop();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /**
     * Polls the server every 50 ms and returns the first received body that contains the text, or
     * null once the wait ends; with waitMillis 2000 that is about 40 passes.
     */
    private String receivedBodyContaining(String text, long waitMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            for (BackendServer.Exchange exchange : server.received()) {
                if (exchange.bodyText().contains(text)) return exchange.bodyText();
            }
            Thread.sleep(50);
        }
        // A null result only shows that nothing matching arrived within the wait, not that nothing
        // was ever sent.
        return null;
    }

    @Test
    public void uncaughtCrashNotifiesWithTheDialogAndSendingPostsTheReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start (AppInitializer.init) installed the reporter
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);

        // The exception escapes run(), so the JVM hands it to the default uncaught-exception
        // handler on this thread.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in test");
        });
        crashing.start();
        // The handler runs on the crashing thread before it ends, so join guarantees the
        // notification is posted before it is read.
        crashing.join();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the reporter's own fixed id.
        Notification notification = shadowOf(nm).getNotification(CrashReporter.NOTIFICATION_ID);
        assertNotNull("crash notification posted", notification);
        // Robolectric keeps the Intent wrapped in the PendingIntent, so its target class and
        // extras can be checked.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), opened.getComponent().getClassName());
        String report = opened.getStringExtra(CrashReporter.EXTRA_REPORT);
        assertTrue(report.contains("boom in test"));

        // what the dialog's send button runs (CrashReportDialog.sendCrashReport)
        CrashReporter.ReportTask task = CrashReporter.getInstance().new ReportTask();
        // Both the report and the context are set before start, since the task runs on its own
        // thread once started.
        task.setCrashReport(report);
        task.setContext(app);
        task.start();
        // The task posts from a background thread, so the body is polled for up to 10 seconds.
        String body = receivedBodyContaining("IllegalStateException: boom in test", 10000);
        assertNotNull("report reached the server", body);
    }

    /**
     * The dialog's cancel closes it and sends nothing. Its creation stops after the buttons are set, where it asks
     * for the notification service by a hidden name (CrashReportDialog.cancelNotification).
     */
    @Test
    public void cancelClosesTheDialogWithoutSending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same intent the notification would open, built by hand with a report text of its
        // own.
        Intent opened = new Intent(app, CrashReportDialog.class)
                .putExtra(CrashReporter.EXTRA_REPORT, "IllegalStateException: cancelled in test");
        ActivityController<CrashReportDialog> controller = Robolectric.buildActivity(CrashReportDialog.class, opened);
        try {
            controller.create();
        } catch (RuntimeException hiddenServiceName) {
            // getSystemService("") is null
        }
        // The activity already exists because creation got as far as setting the buttons before it
        // threw.
        CrashReportDialog dialog = controller.get();
        dialog.findViewById(R.id.cancel_report).performClick();
        // Cancel only finishes the dialog; the 2-second poll then confirms no body with this
        // report was posted.
        assertTrue(dialog.isFinishing());
        assertNull(receivedBodyContaining("cancelled in test", 2000));
    }
}
