/*
 * Static helpers that check, hide and show the soft keyboard through the InputMethodManager system
 * service.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {
    /**
     * Returns false when the service lookup yields null or isActive() reports no active view, and
     * true otherwise.
     */
    public static boolean isSoftInputActive(Context context) {
        InputMethodManager service = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null || !service.isActive()) {
            return false;
        }
        return true;
    }

    public static void hideKeyboardIfShowing(Context context, View contentView) {
        // Hides only when isSoftInputActive is true, so callers can use this without checking
        // first.
        if (isSoftInputActive(context)) {
            hideKeyboard(context, contentView);
        }
    }

    /**
     * Uses contentView's window token, so contentView must be attached to a window for the hide
     * request to target it.
     */
    public static void hideKeyboard(Context context, View contentView) {
        ((InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).hideSoftInputFromWindow(contentView.getWindowToken(), 0);
    }

    /**
     * A flags value of 0 requests no extra show option.
     */
    public static void showKeyboard(Context context, View contentView) {
        ((InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).showSoftInput(contentView, 0);
    }
}
