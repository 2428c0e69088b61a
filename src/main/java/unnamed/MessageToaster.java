/*
 * Shows short toasts built with the application context, so the toast holds no activity.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示消息（Toast）；非主线程调用时转到主线程显示。
 */
public class MessageToaster {

    private MessageToaster() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void show(Context context, String message) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // On the main thread the toast shows right away; other threads hand it to
        // BackgroundExecutor.post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            BackgroundExecutor.post(() -> makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }
}
