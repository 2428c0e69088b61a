/*
 * Forwards the context to StatusBarHelper.getNotchHeight and returns its value unchanged.
 */
package unnamed;

import android.content.Context;

/** The size of a notch that the system doesn't report: it takes the status bar's height. */
public class NotchUtils {
    public static int getNotchSize(Context context) {
        return StatusBarHelper.getNotchHeight(context);
    }
}
