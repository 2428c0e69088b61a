package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {

    /**
     * Sets alpha.
     *
     * @param color the color
     * @param ratio alpha of ratio
     * @return the color of alpha
     */
    public static int setAlpha(@ColorInt final int color, final float ratio) {
        return applyAlpha(color, ratio, true);
    }

    /**
     * Blend colors int.
     *
     * @param color1 the color 1
     * @param color2 the color 2
     * @param ratio  the ratio
     * @return the int
     */
    public static int blendColors(@ColorInt final int color1, @ColorInt final int color2, final float ratio) {
        final float clampedRatio = CommonUtils.clampFloat(ratio, 0.0f, 1.0f);
        final int alpha1 = Color.alpha(color1);
        final int a = (int) ((Color.alpha(color2) - alpha1) * clampedRatio) + alpha1;
        final int red1 = Color.red(color1);
        final int r = (int) ((Color.red(color2) - red1) * clampedRatio) + red1;
        final int green1 = Color.green(color1);
        final int g = (int) ((Color.green(color2) - green1) * clampedRatio) + green1;
        final int blue1 = Color.blue(color1);
        return Color.argb(a, r, g, (int) ((Color.blue(color2) - blue1) * clampedRatio) + blue1);
    }

    /**
     * Formats a color.
     *
     * @param color the color
     * @return the string
     */
    public static String formatColor(@ColorInt final int color) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
    }


    /**
     * Replaces the alpha channel: with ratio of full opacity when the flag is set,
     * otherwise with ratio of the color's own alpha.
     */
    public static int applyAlpha(@ColorInt int color, final float ratio, final boolean multiplyAlpha) {
        int alpha = multiplyAlpha ? 0xff : color >> 24 & 0xff;
        alpha *= ratio;
        color = color & 0xffffff | (alpha << 24);
        return color;
    }
}
