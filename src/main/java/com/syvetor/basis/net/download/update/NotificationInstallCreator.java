/*
 * Adds a notification to the install prompt of a downloaded update. When the confirm dialog is
 * built, it posts a notification whose tap opens the installer for the downloaded file. It reads
 * apkFile and adData from InstallConfirmDialog, and notifyInstall can also be called on its own.
 */
package com.syvetor.basis.net.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talratra.guang.R;

import unnamed.ApkInstallStrategy;
import unnamed.InstallConfirmDialog;

/**
 * The install prompt of a downloaded update: a notification that opens the installer, and the confirm dialog.
 */
public class NotificationInstallCreator extends InstallConfirmDialog {
    public static final String CHANNEL_ID = "app_update";
    /**
     * Serves both as the notification id and as the pending intent's request code. A later
     * notification with this id replaces the one already shown.
     */
    public static final int NOTIFICATION_ID = 0x5e1f;

    @Override
    public Dialog createDialog(Activity activity) {
        // Uses the application context, so the notification does not hold on to the activity.
        notifyInstall(activity.getApplicationContext());
        return super.createDialog(activity);
    }

    public void notifyInstall(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without an apk there is nothing to install, so nothing is posted.
        if (manager == null || apkFile == null) {
            return;
        }
        // From Android 8 a notification needs an existing channel. Creating one whose id is
        // already present does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.webupd_update_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent install = PendingIntent.getActivity(context, NOTIFICATION_ID,
                ApkInstallStrategy.installIntent(context, apkFile),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(context.getString(R.string.webupd_install_ready))
                .setContentText(adData == null ? null : adData.getVersionName())
                .setContentIntent(install)
                .setAutoCancel(true)
                .setOngoing(adData != null && adData.isForced());
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
