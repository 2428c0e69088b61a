/*
 * Static helpers for number and text output: fixed patterns through String.format, byte counts
 * scaled by powers of 1024 with half-up rounding, one-decimal rounding, an array maximum and a
 * digits-only check. Each format pattern and unit suffix comes from StringDecoder at call time, so
 * the exact output text depends on what that call returns.
 */
package unnamed;

import java.math.BigDecimal;

public class FormatUtil {

    public static String formatDouble(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Divides by 1024 up to four times, stopping at the first quotient below 1 and formatting the
     * value from before that division; e.g. 1536 with exactDiv 1 gives 1.5 followed by the second
     * suffix.
     */
    public static String formatFileSize(double size, int exactDiv) {
        double div = size;
        double divTmp = div / 1024;
        // Below 1024 the raw double is concatenated unrounded, so 512 becomes 512.0 whatever
        // exactDiv is.
        if (divTmp < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        div = divTmp;
        divTmp = div / 1024;
        if (divTmp < 1) {
            // Double.toString keeps the short decimal form, so 1.005 at scale 2 rounds half up to
            // 1.01 rather than to the 1.00 of its binary expansion.
            return new BigDecimal(Double.toString(div)).setScale(exactDiv, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        div = divTmp;
        divTmp = div / 1024;
        if (divTmp < 1) {
            return new BigDecimal(Double.toString(div)).setScale(exactDiv, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        div = divTmp;
        divTmp = div / 1024;
        if (divTmp < 1) {
            return new BigDecimal(Double.toString(div)).setScale(exactDiv, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Reached at 1024 to the fourth power or more; it formats the quotient of the fourth
        // division and builds the BigDecimal from the raw double.
        return new BigDecimal(divTmp).setScale(exactDiv, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * new BigDecimal(x) takes the exact binary value, so 0.25 gives 0.3 but 0.15, stored slightly
     * below, gives 0.1.
     */
    public static double roundToOneDecimal(double x) {
        return new BigDecimal(x).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * An empty array throws ArrayIndexOutOfBoundsException at numbers[0], and a null array throws
     * NullPointerException.
     */
    public static int maxOf(int[] numbers) {
        int max = numbers[0];
        for (int number : numbers) {
            if (number > max) {
                max = number;
            }
        }
        return max;
    }

    public static String formatDoubleFixed(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Returns true for the empty string and false for signs or decimal points; Character.isDigit
     * also accepts non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String str) {
        if (str == null) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatDoublePlain(double age) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), age);
    }
}
