/*
 * Both methods only time their own empty body: trackEvent records nothing.
 */
package unnamed;

import android.content.Context;

public class AdTracker {

    public static void trackEvent(Context context, String s) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078743392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getIdentifier(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078743392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always empty, whatever context is passed, so callers get no identifier.
        return "";
    }
}
