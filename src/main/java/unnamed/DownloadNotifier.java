/*
 * Builds a DownloadListener2 bound to a horizontal progress dialog on the given activity. The
 * dialog is created at once, shown through DialogUtils on onStart, moved in percent as progress
 * arrives, and dismissed on success or on error.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.File;

/**
 * Shows the download of an update in a progress dialog on the top activity.
 */
public class DownloadNotifier extends AdRequestBase {

    @Override
    public DownloadListener2 buildAd(UpdateInfo data, Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        // Not cancelable, so only onSuccess or onError can close the dialog during the download.
        dialog.setCancelable(false);
        return new DownloadListener2() {
            @Override
            public void onStart() {
                DialogUtils.showDialogSafely(dialog);
            }

            @Override
            public void onProgress(long progress, long total) {
                // A total of 0 or below is skipped, which avoids division by zero when the size is
                // unknown.
                if (total > 0) {
                    // Multiplying before dividing keeps integer precision, and long arithmetic
                    // avoids overflow: 512 of 2048 bytes gives 25.
                    dialog.setProgress((int) (progress * 100 / total));
                }
            }

            @Override
            public void onSuccess(File file) {
                DialogUtils.dismissDialogSafely(dialog);
            }

            @Override
            public void onError(Throwable t) {
                DialogUtils.dismissDialogSafely(dialog);
            }
        };
    }
}
