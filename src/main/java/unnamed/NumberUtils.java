/*
 * Static number helpers: formatters built on String.format with decoded patterns, a size formatter
 * that steps through divisions by 1024, half-up rounding to one decimal, an int array maximum and
 * a digit-only string check. The methods are independent and share no state.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {
    public static String formatDouble(double value) {
        long methodStartTime = System.currentTimeMillis();
        // The output depends wholly on the pattern StringDecoder returns; formatDecimal and
        // formatNumber take the same steps with their own decoded patterns.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742437L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Divides by 1024 until the value would drop below 1 in the next unit, then rounds the current
     * unit half-up to num places. For example, 1536 gives sizeKB 1.5 and sizeMB about 0.0015, so
     * with num 2 the result is "1.50" plus that branch's decoded suffix.
     */
    public static String formatSize(double size,int num) {
        long methodStartTime = System.currentTimeMillis();
        double sizeKB = size / 1024.0;
        // Below 1024, including zero and negative input, size is appended unrounded in Java's
        // double form, so 512 becomes "512.0".
        if (sizeKB < 1) {
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742437L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        double sizeMB = sizeKB / 1024.0;
        if (sizeMB < 1) {
            // Double.toString gives the shortest decimal for the double, so rounding works on the
            // digits a reader would see: sizeKB 1.15 with num 1 becomes 1.2.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeKB));
            String result = bigDecimal.setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742437L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        double sizeGB = sizeMB / 1024.0;
        if (sizeGB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeMB));
            String result = bigDecimal.setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742437L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        double sizeTB = sizeGB / 1024.0;
        if (sizeTB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(sizeGB));
            String result = bigDecimal.setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742437L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Any value of at least 1 at the TB step lands here, since there is no further unit.
            BigDecimal bigDecimal = new BigDecimal(sizeTB);
            String result = bigDecimal.setScale(num, BigDecimal.ROUND_HALF_UP).toPlainString() +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742437L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static double roundToOneDecimal(double value) {
        long methodStartTime = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value, so 0.25 rounds to 0.3, but 0.15,
        // which is stored just under 0.15, rounds to 0.1.
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal roundedBigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        double result = roundedBigDecimal.doubleValue();

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742437L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int max(int[] intArray) {
        long methodStartTime = System.currentTimeMillis();
        // The maximum is seeded with the first element, so an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException; for {3, 9,
        // 4}, the result is 9.
        int maxVal = intArray[0];
        for (int num : intArray) {
            if (num > maxVal) {
                maxVal = num;
            }
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742437L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxVal;
    }

    public static String formatDecimal(double value) {
        long methodStartTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742437L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isDigits(String str) {
        long methodStartTime = System.currentTimeMillis();
        // Null returns false, but an empty string returns true because the loop never runs.
        if (str == null) {
            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1701078742437L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        int len = str.length();
        for (int i = 0; i < len; i++) {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9, so such
            // strings also pass.
            if (Character.isDigit(str.charAt(i)) == false) {
                long methodDuration = System.currentTimeMillis() - methodStartTime;
                if (methodDuration > 1701078742437L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742437L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static String formatNumber(double value) {
        long methodStartTime = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long methodDuration = System.currentTimeMillis() - methodStartTime;
        if (methodDuration > 1701078742437L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
