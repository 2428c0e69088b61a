/*
 * Builds a non-cancelable update prompt from adData, showing the version name and update content
 * under a fixed title. Two flags decide which buttons appear. The positive button is always added,
 * the neutral one only when the update can be ignored and is not forced, and the negative one
 * whenever it is not forced. Each handler runs its action, dismisses the dialog through
 * DialogUtils, then reports the click to the analytics helper.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpdateDialog extends AdPresenter {

    @Override
    public Dialog createDialog(Activity activity) {
        // Version name, a blank gap of three line breaks, then the update content. A null from
        // either getter shows up as the text "null" through string concatenation.
        String messageContent = "" + adData.getVersionName() + "\n\n\n" + adData.getUpdateContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(messageContent).setTitle("\u4f60\u6709\u65b0\u7248\u672c\u9700\u8981\u66f4\u65b0").setPositiveButton("", new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {

                reportAdEvent();
                DialogUtils.dismissDialogSafely((Dialog) dialog);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Ignoring is offered only for optional updates: a forced update gets neither the neutral
        // nor the negative button.
        if (adData.isIgnore() && !adData.isForced()) {
            builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onNeutralClick(UpdateDialog.this);
                    DialogUtils.dismissDialogSafely((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }

        if (!adData.isForced()) {
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    onNegativeClick(UpdateDialog.this);
                    DialogUtils.dismissDialogSafely((Dialog) dialog);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }
        // Back presses and outside taps cannot close the dialog, so for a forced update the
        // positive button is the only way out.
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * The neutral button calls onAdShown on the dialog, while the negative button below calls
     * dispose.
     */
    public static void onNeutralClick(UpdateDialog updateDialog) {
        updateDialog.onAdShown();
    }

    public static void onNegativeClick(UpdateDialog updateDialog) {
        updateDialog.dispose();
    }
}
