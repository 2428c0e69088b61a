/*
 * Formats dates with the DateStyle patterns and counts calendar days between two date texts.
 * Parsing chooses its pattern from the text's length. Day counting reduces each date to a local
 * day index, so the time of day never changes the result.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与相差天数。
 */
public class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date, DateStyle style) {
        // A new SimpleDateFormat is made on every call because SimpleDateFormat isn't thread-safe
        // and must not be shared.
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    /** 年-月-日 时:分:秒。 */
    public static String format(Date date) {
        return format(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    /** 年-月-日。 */
    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    private static Date parse(String text) throws ParseException {
        // Text longer than 10 characters is parsed as date plus time; a 10-character date-only
        // text, or anything shorter, uses the date pattern.
        String pattern = text.length() > 10 ? DateStyle.YYYY_MM_DD_HH_MM_SS.getValue() : DateStyle.YYYY_MM_DD.getValue();
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    private static long dayNumber(Date date) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(date);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        // Adding the zone and daylight offsets moves local midnight onto a UTC day boundary, so
        // dividing by 86400000 (milliseconds per day) gives a whole local day index. For example,
        // 23:59 on one day and 00:01 on the next differ by 1.
        return (c.getTimeInMillis() + c.get(java.util.Calendar.ZONE_OFFSET) + c.get(java.util.Calendar.DST_OFFSET)) / 86400000L;
    }

    /** later 比 earlier 晚几个日历日；解析不了时 -1。 */
    public static int dayDiff(String later, String earlier) {
        try {
            return (int) (dayNumber(parse(later)) - dayNumber(parse(earlier)));
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    /** 同 dayDiff。 */
    public static int daysBetween(String later, String earlier) {
        return dayDiff(later, earlier);
    }
}
