/*
 * Builds a new dialog on each call, fills in the change note, and closes only through its OK
 * button. Nothing is run when it closes.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/** Tells the user that the privacy policy has changed, with the server's note on what changed. */
public class PrivacyPolicyVChangeDialog {

    public static void show(Activity activity, String changeInfo) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.start_privacy_vchange_dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.start_privacy_vchange_info)).setText(changeInfo);
        // Dismissing is all OK does; the caller is not told when the user confirms.
        dialog.findViewById(R.id.start_privacy_vchange_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
