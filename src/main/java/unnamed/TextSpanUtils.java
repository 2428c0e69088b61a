/*
 * Static helpers that build styled text and format numbers for display. The span builders join or
 * wrap text and attach strikethrough, absolute-size or color spans, and they skip styling when the
 * text has at most one character. setTextWrapped cleans the text with stripMarkup, measures it
 * with the TextView's own paint and inserts hard line breaks; setTextSimple is its auto-width
 * form. The price and count formatters round or scale numbers and finish in doubleToString or in
 * decoded format patterns.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本样式处理工具类
 * 提供特殊样式文本的构建与格式化功能
 */
public class TextSpanUtils {

    /**
     * 创建删除线连接文本
     * @param first 前半段
     * @param second 后半段（带删除线）
     * @return 带删除线样式的文本
     */
    public static CharSequence strikethroughConcat(CharSequence first, CharSequence second) {
        CharSequence result;
        SpannableString spannableString;
        
        // Joined as plain strings; the strikethrough runs from the end of first to the end.
        // Example: "10" and "20" give "1020" with indices 2 to 4 struck.
        result = "" + first + second;
        // A combined length of 0 or 1 is returned without any span.
        if (result.length() > 1) {
            spannableString = new SpannableString(result);
            spannableString.setSpan(
                    new StrikethroughSpan(),
                    first.length(),
                    result.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        } else {
            return result;
        }
    }

    /**
     * 数值达到一百万或一万时换算后按预设格式输出
     * @param count 原始数字字符串
     * @return 格式化后的字符串，解析失败时为空串
     */
    public static String formatCountWithUnit(String count) {
        int numericValue;
        String formatPattern = "";
        
        try {
            // Non-numeric text, null and values beyond the int range throw here and end in the
            // empty-string branch.
            numericValue = Integer.parseInt(count);
            // Millions are checked first, so 2,500,000 becomes 2.5 rather than 250.0; values under
            // 10,000, including negatives, are returned unchanged.
            if (numericValue >= 1000000) {
                formatPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
                return String.format(formatPattern, (double) numericValue / 1000000);
            } else if (numericValue >= 10000) {
                formatPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
                return String.format(formatPattern, (double) numericValue / 10000);
            } else {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Double转字符串（以预设后缀结尾时按整数输出）
     * @param value 输入数值
     * @return 格式化后的字符串
     */
    public static String doubleToString(double value) {
        String strValue = String.valueOf(value);
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        if (strValue.endsWith(suffix)) {
            // The cast truncates toward zero and saturates at the int limits for values outside
            // that range.
            return String.valueOf((int) value);
        }
        return strValue;
    }

    /**
     * 文本智能换行显示
     * @param textView 目标TextView
     * @param text 原始文本
     * @param maxWidth 最大宽度（0为自动计算）
     */
    public static void setTextWrapped(TextView textView, String text, int maxWidth) {
        // Wrapping works on the cleaned text, while the auto-width measurement and the fallback
        // below use the original text.
        String cleanText = stripMarkup(text);
        Paint paint = textView.getPaint();
        int adjustedWidth;
        // Carriage returns are dropped before splitting, and split discards trailing empty
        // paragraphs.
        String[] paragraphs = cleanText.replaceAll("\r", "").split("\n");
        StringBuilder result;
        float currentWidth;

        // Width 0 means measure: the raw text is set and measured unconstrained, and horizontal
        // padding is subtracted to get the usable width.
        if (maxWidth == 0) {
            textView.setText(text);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(widthMeasureSpec, widthMeasureSpec);
            adjustedWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        } else {
            adjustedWidth = maxWidth;
        }

        // With no usable width the raw text is shown unwrapped.
        if ((int) adjustedWidth <= 0) {
            textView.setText(text);
            return;
        }

        result = new StringBuilder();
        for (String paragraph : paragraphs) {
            float measuredWidth = paint.measureText(paragraph);
            // A paragraph that fits is copied whole; otherwise characters are added one at a time.
            if (measuredWidth <= adjustedWidth) {
                result.append(paragraph);
            } else {
                currentWidth = 0.0F;
                for (int i = 0; i != paragraph.length(); i++) {
                    char c = paragraph.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    currentWidth += charWidth;
                    // The second test lets a single character wider than the line sit alone, which
                    // keeps the retry below from looping forever.
                    if (currentWidth <= adjustedWidth || currentWidth == charWidth) {
                        result.append(c);
                    } else {
                        result.append("\n");
                        // Stepping back retries the overflowing character at the start of the new
                        // line. Example: width 100 and 40-pixel characters give two characters per
                        // line, since 80 fits and 120 does not.
                        i--;
                        currentWidth = 0.0F;
                    }
                }
            }
            // Each paragraph ends with a newline; the last one is removed below unless the cleaned
            // text itself ended with a newline, so empty cleaned text yields an empty result.
            result.append("\n");
        }

        if (!cleanText.endsWith("\n")) {
            result.deleteCharAt(result.length() - 1);
        }
        textView.setText(result.toString());
    }

    /**
     * 四舍五入保留两位小数（非正数按0处理）
     * @param price 原始数值
     * @return 格式化后的字符串
     */
    public static CharSequence formatPrice(double price) {
        // Zero, negatives and NaN all become 0, because price > 0 is false for each of them.
        BigDecimal bigDecimal = new BigDecimal(price > 0 ? price : 0);
        // BigDecimal(double) uses the exact binary value, so 2.675, stored slightly below itself,
        // rounds to 2.67 rather than 2.68.
        double scaledValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return doubleToString(scaledValue);
    }

    /**
     * 双段文本独立尺寸设置
     * @param firstText 前半段文本
     * @param firstSize 前半段字号（像素）
     * @param secondText 后半段文本
     * @param secondSize 后半段字号（像素）
     * @return 带尺寸样式的文本
     */
    public static SpannableStringBuilder concatWithSizes(CharSequence firstText, int firstSize,
                                                         CharSequence secondText, int secondSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(firstText)).append(SpannableString.valueOf(secondText));

        // Only with a combined length above 1: the first size spans from 0 to the first text's
        // length, and the second size spans the rest.
        if (builder.length() > 1) {
            AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(firstSize);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(secondSize);
            builder.setSpan(sizeSpan1, 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan2, firstText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * 文本直接设置（自动计算宽度）
     * @param textView 目标TextView
     * @param text 原始文本
     */
    public static void setTextSimple(TextView textView, String text) {
        setTextWrapped(textView, text, 0);
    }

    /**
     * 校验字符串是否完全匹配预设正则
     * @param text 待校验文本
     * @return 校验结果
     */
    public static boolean matchesPattern(String text) {
        // The pattern is compiled on every call, and matches() requires the whole text to match,
        // not just a substring.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * 四舍五入保留两位小数
     * @param price 原始数值
     * @return 格式化后的字符串
     */
    public static CharSequence formatPriceRaw(double price) {
        // Unlike formatPrice, negatives are kept, and NaN or infinite input makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(price);
        double scaledValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return doubleToString(scaledValue);
    }

    /**
     * 文本分段着色
     * @param text 原始文本
     * @param splitPos 分割位置
     * @param color1 前半段颜色
     * @param color2 后半段颜色
     * @return 分段着色文本
     */
    public static SpannableStringBuilder colorSplit(CharSequence text, int splitPos, int color1, int color2) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        // splitPos must lie between 0 and the text length or setSpan throws; empty or
        // one-character text is returned unstyled before that check.
        if (text.length() > 1) {
            ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
            builder.setSpan(span1, 0, splitPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2, splitPos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 按预设规则替换文本，再移除匹配内容并去除首尾空白
     * @param source 原始文本
     * @return 处理后的文本
     */
    public static String stripMarkup(String source) {
        String pattern1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String replacement1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pattern2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String replacement2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pattern3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String replacement3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pattern4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String replacement4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        // Each replacement runs on the previous result, so later patterns see earlier
        // substitutions; in each replacement string, $ and backslash follow replaceAll's special
        // rules.
        String text = source.replaceAll(pattern1, replacement1)
                .replaceAll(pattern2, replacement2)
                .replaceAll(pattern3, replacement3)
                .replaceAll(pattern4, replacement4);
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        Matcher matcher = pattern.matcher(text);
        // Every match of the final pattern is deleted, then leading and trailing whitespace is
        // trimmed.
        return matcher.replaceAll("").trim();
    }

    /**
     * 创建字号样式文本
     * @param text 目标文本
     * @param textSize 字号（像素）
     * @return 带尺寸样式的文本
     */
    public static SpannableStringBuilder sizeSpan(CharSequence text, int textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(text));
        // The size covers the whole text, and only when it has more than one character.
        if (builder.length() > 1) {
            builder.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 数值达到一万时换算后按预设格式输出
     * @param count 原始数字字符串
     * @return 格式化后的字符串，解析失败时为空串
     */
    public static String formatCountShort(String count) {
        int numericValue;
        
        try {
            numericValue = Integer.parseInt(count);
            // Only the ten-thousand tier exists here: 2,500,000 becomes 250.0 before formatting,
            // where formatCountWithUnit would use its million tier; failed parses return the empty
            // string.
            if (numericValue >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), (double) numericValue / 10000);
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
