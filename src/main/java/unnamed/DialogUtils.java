/*
 * Shows and dismisses Android dialogs only while the Activity behind the dialog's context is still
 * usable, finding that Activity by unwrapping ContextThemeWrapper layers of the dialog's context.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

public class DialogUtils {

    /**
     * 安全的显示Dialog方法
     */
    public static void showDialogSafely(Dialog dialog) {
        // Null or already-showing dialogs are ignored; whether the found Activity, possibly null,
        // counts as alive is left to ActivityHelper.
        if (null != dialog && !dialog.isShowing()) {
            Activity parentActivity = getDialogActivity(dialog);
            if (!ActivityHelper.isActivityAlive(parentActivity)) {
                UpdateLog.logDebug("Dialog shown failed:%s", "The Dialog bind's Activity was recycled or finished!");
                return;
            }
            dialog.show();
        }
    }

    /**
     * 安全的隐藏Dialog方法
     */
    public static void dismissDialogSafely(Dialog dialog) {
        if (null != dialog && dialog.isShowing()) {
            Activity parentActivity = getDialogActivity(dialog);
            // Unlike showing, a dialog whose context leads to no Activity, or whose Activity is
            // finishing, is silently left on screen.
            if (null != parentActivity && !parentActivity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    private static Activity getDialogActivity(Dialog dialog) {
        Context context = dialog.getContext();
        // The walk stops at the first Activity; a context that is neither an Activity nor a
        // ContextThemeWrapper, including a null base context, ends it with null.
        while (!(context instanceof Activity)) {
            if (context instanceof ContextThemeWrapper) {
                context = ((ContextThemeWrapper) context).getBaseContext();
            } else{
                return null;
            }
        }
        return (Activity) context;
    }
}
