/*
 * Builds a GradientDrawable with four equal rounded corners, either solid in one color or drawn as
 * an outline in that color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class ShapeDrawables {

    /**
     * The eight radii are an x and y value for each corner. With fill true the shape is solid with
     * a zero-width stroke; with fill false the fill is 0 (transparent), so (8, c, false, 2) gives
     * a 2-pixel outline in c.
     */
    public static GradientDrawable createRoundedDrawable(int cornerRadius, int solidColorAndBorderColor, boolean fill, int borderWidth) {
        long time = System.currentTimeMillis();
        float f = (float) cornerRadius;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
        gradientDrawable.setColor(fill ? solidColorAndBorderColor : 0);
        gradientDrawable.setStroke(fill ? 0 : borderWidth, solidColorAndBorderColor);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1701078743392L) {
            System.out.println(time2 + TimeUtils.getTimeMillis(new byte[]{}, new byte[]{}));
        }
        return gradientDrawable;
    }
}
