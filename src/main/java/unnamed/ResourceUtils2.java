/*
 * Two static helpers: one loads a drawable resource with its bounds set to its own size, and the
 * other appends a suffix to a file name depending on what the name already contains.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceUtils2 {

    public static Drawable loadDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Bounds must be set before the Drawable draws at a size. Here they match the intrinsic
        // width and height, which are -1 for drawables that have none.
        drawable.setBounds(0, 0, /*width*/drawable.getIntrinsicWidth(), /*height*/drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * A null fileName throws NullPointerException; otherwise the name comes back unchanged unless
     * the suffix is added.
     */
    public static String appendSuffix(String fileName) {
        if (fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return fileName;
    }
}
