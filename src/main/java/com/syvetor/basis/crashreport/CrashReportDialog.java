/*
 * Shows a confirm-or-cancel screen for a crash report passed in the launching intent: onCreate
 * reads the report, wires the two buttons and clears a notification. The confirm path hands the
 * report to a CrashReporter task and closes, and the cancel path just closes.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.CrashReporter;
import unnamed.Logger2;
import unnamed.StringDecoder;

public class CrashReportDialog extends Activity {
    public String crashReport = null;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private void closeDialog() {
        finish();
    }

    /**
     * Static entry used by the confirm button's listener, delegating to the private sender.
     */
    public static void startReport(CrashReportDialog activity) {
        activity.sendCrashReport();
    }

    private void sendCrashReport() {
        try {
            CrashReporter reporter = CrashReporter.getInstance();
            // ReportTask is an inner class, so it must be created through the reporter instance.
            CrashReporter.ReportTask task = reporter.new ReportTask();
            task.setCrashReport(this.crashReport);
            // Application context rather than the activity, since finish() below ends this
            // activity while the task may still be running.
            task.setContext(this.getApplicationContext());
            task.start();
        } catch (Exception e) {
            // Failures to start are only logged; the finish() after the try closes the screen
            // either way.
            Logger2.errorWithThrowable(logTag, "", e);
        }
        finish();
    }

    public void cancelNotification() {
        NotificationManager mNM = (NotificationManager) getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cancels this app's notification with id 1008.
        mNM.cancel(1008);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        this.crashReport = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finish() only schedules closing, so the buttons are still wired and the notification
        // still cancelled when no report came in.
        if (crashReport == null) {
            finish();
        }
        Button sureButton = (Button) findViewById(R.id.sure_report);
        Button cancelButton = (Button) findViewById(R.id.cancel_report);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                startReport(CrashReportDialog.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                closeDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the report text once the activity is gone.
        this.crashReport = null;
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the analytics push helper for tracking.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
