/*
 * Static wrappers that forward a float value to DensityUtils and return its int result unchanged,
 * each with the same elapsed-time print check.
 */
package unnamed;

public class PixelMath {

    public static int roundToInt(float pixel) {
        long startTime = System.currentTimeMillis();
        // Despite the method's name, the result is exactly what DensityUtils.px2dp returns.
        int rounded = DensityUtils.px2dp(pixel);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rounded;
    }

    public static int floorToInt(float dp) {
        long startTime = System.currentTimeMillis();
        // The result is whatever DensityUtils.dp2px returns, with no extra flooring here.
        int flooredValue = DensityUtils.dp2px(dp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742440L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flooredValue;
    }

}
