/*
 * Static helpers for arithmetic, rounding, formatting and random integers on doubles and decimal
 * strings. Double inputs are turned into BigDecimal through Double.toString, so each operation
 * works on the double's shortest decimal text rather than its exact binary value, and the result
 * is converted back to double. String variants parse with the BigDecimal constructor, which throws
 * NumberFormatException on text it cannot parse. Most string variants return the plain toString of
 * a scaled result. Methods taking a scale reject a negative one: addScaled and subtractScaled
 * throw IllegalAccessException, the others IllegalArgumentException.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalMath {
    private static final int DEFAULT_SCALE = 10;

    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Double.toString gives the shortest text that identifies the double, so 2.675 becomes
        // BigDecimal 2.675 and rounds to 2.68 at scale 2, whereas new BigDecimal(2.675) would hold
        // a value slightly below it and round down.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static double addDouble(double v1,double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double subtractDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double divideDefault(double v1,double v2){
        return divideScaled(v1,v2,DEFAULT_SCALE);
    }

    public static double divideScaled(double v1,double v2,int scale){
        if (scale < 0)
        {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor makes BigDecimal.divide throw ArithmeticException. For example, 1 and 3
        // at scale 10 give 0.3333333333.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiplyDouble(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double multiplyRounded(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal result = b1.multiply(b2);
        // The exact product is converted to double before rounding, so rounding applies to the
        // double's shortest decimal text, not to the exact product.
        return roundDouble(result.doubleValue(), scale);
    }

    public static int randomInt(int min, int max) {
        if (max == min) {
            return max;
        }
        // Both ends of the range are included. Math.random is below 1, so with min 2 and max 4 the
        // product is below 3, adding 2 gives a value below 5, and the cast yields 2 to 4. When max
        // equals min, that value is returned directly.
        return (int) (Math.random() * (max - min + 1) + min);
    }

    public static String formatNumber(String number) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            double value = Double.parseDouble(number);
            return df.format(value);
        } catch (NumberFormatException e) {
            // Text that does not parse as a double is returned unchanged rather than formatted.
            return number;
        }
    }

    public static BigDecimal subtractBig(String tryPrice, String netPrice) {
        BigDecimal tryP = new BigDecimal(tryPrice);
        BigDecimal netP = new BigDecimal(netPrice);
        return tryP.subtract(netP);
    }

    public static boolean isGreater(String left, String right) {
        BigDecimal l = new BigDecimal(left);
        BigDecimal r = new BigDecimal(right);
        // compareTo ignores scale, so 1.0 and 1.00 compare equal and the result is false.
        return l.compareTo(r) > 0;
    }

    public static String addScaled(String a, String b, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String subtractScaled(String a, String b, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String multiplyScaled(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int randomUpTo(int max) {
        return randomInt(0, max);
    }

    public static String formatCount(long count) {
        if (count <= 0) {
            // Zero and negative counts share one decoded return value.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // Counts of 10000 and above are divided by 10000 and rounded to one decimal, followed
            // by a decoded suffix: 12345 gives 1.2345 and then 1.2. Because of doubleValue, a
            // whole result prints as 1.0, not 1.
            double k = count / 10000.0;
            BigDecimal bd = new BigDecimal(k).setScale(1, BigDecimal.ROUND_HALF_UP);
            return bd.doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String addFormatted(String bidPrice, String roundUp) {
        BigDecimal bp = new BigDecimal(bidPrice);
        BigDecimal ru = new BigDecimal(roundUp);
        // The exact sum is converted to double before formatting, so the pattern applies to that
        // double.
        double result = bp.add(ru).doubleValue();
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(result);
    }

    public static String formatDouble(double value) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(value);
    }

    public static BigDecimal multiplyBig(String bidQuantity, String resultBi) {
        BigDecimal b1 = new BigDecimal(bidQuantity);
        BigDecimal b2 = new BigDecimal(resultBi);
        return b1.multiply(b2);
    }

    public static BigDecimal addBig(String bidValue, String resultAi) {
        return new BigDecimal(bidValue).add(new BigDecimal(resultAi));
    }

    public static String divideDefaultString(String askPrice, String bidPrice) {
        return divideScaledString(askPrice, bidPrice, DEFAULT_SCALE);
    }

    public static String remainderScaled(String bidPrice, String bidPrice1, int defaultScale) {
        if (defaultScale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(bidPrice);
        BigDecimal b2 = new BigDecimal(bidPrice1);
        // remainder keeps the sign of the dividend, so -7 and 3 give -1, which is then set to the
        // given scale. A zero divisor throws ArithmeticException.
        return b1.remainder(b2).setScale(defaultScale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String setScale3(String bidPrice, int defaultScale) {
        if (defaultScale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(bidPrice)
                .setScale(defaultScale, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    public static String divideScaledString(String bidPrice, String bidPrice1, int defaultScale) {
        if (defaultScale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(bidPrice)
                .divide(new BigDecimal(bidPrice1), defaultScale, RoundingMode.HALF_UP)
                .toString();
    }

    public static BigDecimal remainderBig(BigDecimal remaining_base, BigDecimal remaining_base1, int risk_precision_settings_fall) {
        if (risk_precision_settings_fall < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This follows the same remainder and scaling rule as remainderScaled, but takes
        // BigDecimal inputs and returns the scaled BigDecimal itself.
        return remaining_base.remainder(remaining_base1).setScale(risk_precision_settings_fall, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatValue(double b) {
        return formatDouble(b);
    }
}
