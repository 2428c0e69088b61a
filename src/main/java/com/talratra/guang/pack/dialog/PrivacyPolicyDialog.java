/*
 * Wraps one Dialog built in the constructor. show wires both buttons and then displays it. Each
 * button dismisses the dialog before running its task, so the task runs with the dialog already
 * closed.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talratra.guang.R;

/** The privacy policy asked on first launch: agree runs the first task, disagree the second. */
public class PrivacyPolicyDialog {
    private final Dialog dialog;

    public PrivacyPolicyDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.start_privacy_policy_dialog);
        // Back and outside touches do nothing, so the user must choose one of the two buttons.
        dialog.setCancelable(false);
    }

    public void show(Runnable onAgree, Runnable onDisagree) {
        dialog.findViewById(R.id.start_privacy_agree).setOnClickListener(v -> {
            dialog.dismiss();
            onAgree.run();
        });
        dialog.findViewById(R.id.start_privacy_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            onDisagree.run();
        });
        dialog.show();
    }
}
