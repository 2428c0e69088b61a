package unnamed;

import android.content.Context;

/** The notch height on ROMs that put the notch inside the status bar: the status bar's height. */
public class StatusBarHelper {
    public static int getNotchHeight(Context context) {
        return ScreenInsetUtils.getStatusBarHeightOrDefault(context) > 0
                ? ScreenInsetUtils.getStatusBarHeightOrDefault(context) : ScreenInsetUtils.getCutoutHeightByCode(context);
    }
}
