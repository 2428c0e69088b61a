/*
 * Converts between pixels and dp using the system display density, read once in a static block.
 */
package unnamed;

import android.content.res.Resources;

/**
 * DensityUtils
 */
public class DensityUtils {
    private static float density = 1.0f;

    static {
        Resources res = Resources.getSystem();
        // If Resources.getSystem() returns null the density stays 1.0, so both conversions only
        // round.
        if (res != null) density = res.getDisplayMetrics().density;
    }

    public static int px2dp(float pxValue) {
        long start = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds half up for non-negative values: at density 2.0, 3
        // px gives 1.5 + 0.5 = 2.0, so 2 dp.
        int result = (int) (pxValue / density + 0.5f);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742609L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static int dp2px(float dpValue) {
        long start = System.currentTimeMillis();
        // Same rounding: 1.5 dp at density 3.0 gives 4.5 + 0.5 = 5.0, so 5 px.
        int result = (int) (dpValue * density + 0.5f);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1701078742609L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
