/*
 * Static helpers that change the Paint of a TextView to draw its text in fake bold, with a stroke
 * of a chosen width, or struck through. The fixed-width helpers all delegate to applyStrokeWidth,
 * which switches the style to fill-and-stroke before setting the width. Every method reads
 * System.currentTimeMillis before and after its change and prints the elapsed time only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextPaintUtils {
    /**
     * Enable fake bold.
     *
     * @param textView the text view
     */
    public static void enableFakeBold(TextView textView) {
        // Sets only the fake-bold flag; a later setStrikeThrough replaces all paint flags and
        // turns it off again.
        long startTime = System.currentTimeMillis(); textView.getPaint().setFakeBoldText(true);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Remove bold.
     *
     * @param textView the text view
     */
    public static void disableFakeBold(TextView textView) {
        // Clears that same flag without touching stroke style or width, so a stroke applied
        // earlier stays.
        long startTime = System.currentTimeMillis(); textView.getPaint().setFakeBoldText(false);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Set stroke width to 1 px.
     *
     * @param tv the tv
     */
    public static void applyThinStroke(TextView tv) {
        // Delegates with width 1; the timing wraps the whole delegated call.
        long startTime = System.currentTimeMillis(); applyStrokeWidth(tv, 1);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Reset stroke width to 0.
     *
     * @param tv the tv
     */
    public static void clearStroke(TextView tv) {
        // Leaves the style as FILL_AND_STROKE rather than returning to FILL, and sets width 0, the
        // same value applyStrokeWidth uses for negative input.
        long startTime = System.currentTimeMillis(); tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(0);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Set stroke width to 4 px.
     *
     * @param tv the tv
     */
    public static void applyWideStroke(TextView tv) {
        // Delegates with width 4, the widest of the fixed helpers, which use 1, 2, 3 and 4.
        long startTime = System.currentTimeMillis(); applyStrokeWidth(tv, 4);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Set stroke width to 2 px.
     *
     * @param tv the tv
     */
    public static void applyMediumStroke(TextView tv) {
        // Delegates with width 2.
        long startTime = System.currentTimeMillis(); applyStrokeWidth(tv, 2);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Set text decoration.
     *
     * @param textView the text view
     */
    public static void setStrikeThrough(TextView textView) {
        // setFlags replaces the whole flag set instead of adding to it: anti-aliasing and
        // strike-through end up set, and every other flag, such as fake bold or underline, is
        // cleared.
        long startTime = System.currentTimeMillis(); textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Set stroke width to 3 px.
     *
     * @param tv the tv
     */
    public static void applyNormalStroke(TextView tv) {
        // Delegates with width 3.
        long startTime = System.currentTimeMillis(); applyStrokeWidth(tv, 3);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Set text stroke.
     *
     * @param tv    the tv
     * @param width the width
     */
    public static void applyStrokeWidth(TextView tv, int width) {
        // Negative widths are clamped to 0, e.g. -3 becomes 0; zero and positive values pass
        // through unchanged.
        long startTime = System.currentTimeMillis(); if (width < 0) {
            width = 0;
        }

        // FILL_AND_STROKE is needed for the width to thicken glyphs, because under plain FILL the
        // stroke width is ignored when text is drawn.
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(width);
        long endTime = System.currentTimeMillis(); long elapsedTime = endTime - startTime; if (elapsedTime > 1701078742911L) { System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
