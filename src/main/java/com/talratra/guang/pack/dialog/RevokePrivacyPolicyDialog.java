/*
 * Builds a fresh dialog on each call. Each button dismisses it and then runs its own task.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talratra.guang.R;

/** Asks whether to withdraw the privacy consent: cancel runs the first task, revoke the second. */
public class RevokePrivacyPolicyDialog {

    public static void show(Activity activity, Runnable onCancel, Runnable onRevoke) {
        Dialog dialog = new Dialog(activity);
        // Unlike the other privacy dialogs this one stays cancelable, so back or an outside touch
        // closes it with neither task run.
        dialog.setContentView(R.layout.start_revoke_privacy_dialog);
        dialog.findViewById(R.id.start_revoke_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            onCancel.run();
        });
        dialog.findViewById(R.id.start_revoke_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            onRevoke.run();
        });
        dialog.show();
    }
}
