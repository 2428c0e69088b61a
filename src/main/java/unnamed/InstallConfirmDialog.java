/*
 * Builds the install prompt as an AlertDialog whose buttons depend on two flags of the update data
 * held in adData. The positive button always ends in downloadApk. In forced mode it first calls
 * forceHideDialog, which sets the dialog's mShowing field to false by reflection; otherwise it
 * dismisses the dialog through DialogUtils. Data that is not forced adds a negative button, plus a
 * neutral one when isIgnore is true, and each of these runs its own callback before dismissing.
 * Every button reports the click to SensorsDataAutoTrackHelper as its last step.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class InstallConfirmDialog extends AdActionHandler {
    // Marks the dialog as not showing so a click does not dismiss it
    private void clearShowingFlag(DialogInterface dialogInterface) {
        // The field is looked up on the superclass of the runtime class, which is Dialog for a
        // plain AlertDialog. A missing field or a refused access is swallowed, and the dialog is
        // left unchanged.
        try {
            Field dismissField = dialogInterface.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            dismissField.setAccessible(true);
            dismissField.set(dialogInterface, Boolean.FALSE);
        } catch (Exception e) {
        }
    }

    @Override
    public Dialog createDialog(Activity activity) {
        final String description = String.format("", adData.getVersionName(), adData.getUpdateContent());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("\u5b89\u88c5\u5305\u5df2\u5c31\u7eea\uff0c\u662f\u5426\u5b89\u88c5\uff1f")
                .setMessage(description)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        // The forced flag is read again at click time through the static accessor,
                        // not captured when the dialog is built. In either branch the download
                        // starts after the hide or dismiss step.
                        if (InstallConfirmDialog.getInstallHelper(InstallConfirmDialog.this).isForced()) {
                            InstallConfirmDialog.forceHideDialog(InstallConfirmDialog.this, dialogInterface);
                        } else {
                            DialogUtils.dismissDialogSafely((Dialog) dialogInterface);
                        }
                        InstallConfirmDialog.this.downloadApk();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                });

        // Both conditions must hold: forced data never gets this button, even when isIgnore is
        // true.
        if (!adData.isForced() && adData.isIgnore()) {
            builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialogInterface, int which) {
                    InstallConfirmDialog.this.handleClick();
                    DialogUtils.dismissDialogSafely((Dialog) dialogInterface);
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                }
            });
        }

        // Forced data gets no negative button, so the positive button is the only one shown.
        if (!adData.isForced()) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialogInterface, int which) {
                    InstallConfirmDialog.this.reportShow();
                    DialogUtils.dismissDialogSafely((Dialog) dialogInterface);
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                }
            });
        }

        AlertDialog dialog = builder.create();
        // Back press and outside touches are disabled, so a button is the only way out of the
        // dialog. In forced mode the one button keeps the dialog shown.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void forceHideDialog(InstallConfirmDialog confirmDialog, DialogInterface dialogInterface) {
        confirmDialog.clearShowingFlag(dialogInterface);
    }

    /**
     * Gives the anonymous click listener the adData instance, typed as UpdateInfo, so it can query
     * isForced.
     */
    public static UpdateInfo getInstallHelper(InstallConfirmDialog confirmDialog) {
        return confirmDialog.adData;
    }
}
