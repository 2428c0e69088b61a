/*
 * Shows a dialog with AppCore's SDK-ready and debug flags, the channel, the Android release and
 * API level, and the device maker and model. All of these are read when the dialog is opened.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import unnamed.AppCore;

/**
 * 调试菜单：SDK 与系统信息弹窗
 */
public class SdkInformationDisplay {

    public static void show(Activity activity) {
        // A null or finishing activity gets no dialog, since it has no window left to host one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = "SDK就绪: " + AppCore.isSdkReady()
                + "\n调试: " + AppCore.isDebug()
                + "\n渠道: " + AppCore.getChannel()
                + "\n系统: Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\n机型: " + Build.MANUFACTURER + " " + Build.MODEL;
        new AlertDialog.Builder(activity)
                .setTitle("SDK信息")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
