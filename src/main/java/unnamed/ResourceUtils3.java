/*
 * Eager stateless singleton. getDisplayInfo formats the pixel size of the given Resources:
 * widthPixels 1080 and heightPixels 2400 give 1080*2400.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕信息（随设备信息上报）。
 */
public class ResourceUtils3 {
    private static final ResourceUtils3 instance = new ResourceUtils3();

    private ResourceUtils3() {
    }

    public static ResourceUtils3 getInstance() {
        return instance;
    }

    /** 屏幕像素宽*高。 */
    public String getDisplayInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
