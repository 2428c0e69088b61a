package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

/**
 * 通用工具类
 * <p>
 * 此类提供常用的工具功能
 */

public class CommonUtils {
    /**
     * 检查字符序列是否为null或空。
     *
     * @param sequence 要检查的字符序列，可以为null。
     * @return 如果字符序列为null或其长度为0，则返回true，否则返回false。
     */
    public static boolean isEmpty(@Nullable CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    /**
     * 关闭Closeable实例，处理IOException异常。
     * 如果关闭过程中发生IOException，将打印异常堆栈跟踪。
     *
     * @param closeable 要关闭的Closeable实例，可以为空（内部会进行空检查）。
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算给定整数的十进制位数。
     *
     * @param number 要计算位数的整数，为负数或零时此方法返回零。
     * @return 整数的十进制位数。
     */
    public static int countDigits(int number) {
        if (number <= 0) {
            return 0;
        }
        return (int) (Math.log10(number) + 1);
    }

    /**
     * 计算给定长整型数字的十进制位数。
     *
     * @param number 要计算位数的长整型数字，为负数或零时此方法返回零。
     * @return 数字的十进制位数。
     */
    public static int countDigitsLong(long number) {
        if (number <= 0) {
            return 0;
        }
        return (int) (Math.log10(number) + 1);
    }

    /**
     * 将双精度浮点数按预设格式格式化为字符串
     *
     * @param number 要格式化的双精度浮点数
     * @return 格式化后的字符串
     */
    public static String formatDouble(double number) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * 比较两个对象是否相等。
     * 如果两个对象都为空或引用相同的对象，则视为相等。
     *
     * @param a 要比较的第一个对象，可以为空。
     * @param b 要比较的第二个对象，可以为空。
     * @return 如果两个对象相等，则返回true，否则返回false。
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * 将浮点数按预设格式格式化为字符串。
     *
     * @param number 要格式化的浮点数。
     * @return 格式化后的字符串。
     */
    public static String formatFloat(float number) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * 截断数字：如果其位数超过指定的最大位数，则返回由占位字符拼接成的字符串，
     * 否则返回数字的字符串表示。
     *
     * @param number         要截断的数字。
     * @param maxDigitLength 最大位数限制。
     * @return 截断后的字符串，或者原始数字的字符串表示。
     */
    public static String truncateNumber(int number, int maxDigitLength) {
        if (countDigits(number) > maxDigitLength) {
            StringBuilder result = new StringBuilder();
            for (int i = 1; i <= maxDigitLength; i++) {
                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 将整数限制在给定的最小值和最大值之间。
     * 如果整数小于最小值，则返回最小值；如果大于最大值，则返回最大值；否则返回原始整数。
     *
     * @param value 要限制的整数值。
     * @param min   最小值。
     * @param max   最大值。
     * @return 限制后的整数值。
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }

    /**
     * 将浮点数限制在给定的最小值和最大值之间。
     * 如果浮点数小于最小值，则返回最小值；如果大于最大值，则返回最大值；否则返回原始浮点数。
     *
     * @param value 要限制的浮点数值。
     * @param min   最小值。
     * @param max   最大值。
     * @return 限制后的浮点数值。
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        } else {
            return value;
        }
    }
}
