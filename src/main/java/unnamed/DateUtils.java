/*
 * Static helpers that turn strings and epoch-second counts into Date objects and format the
 * current time. Parsing failures yield null instead of exceptions, and isAfter treats a null on
 * either side as not later.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 返回当前日期时间 */
    public static String formatNow() {
        Date currentDate = new Date();
        // Uses the device's default locale and time zone, with a new formatter on each call.
        String formattedDate = new SimpleDateFormat(DATE_PATTERN).format(currentDate);
        return formattedDate;
    }

    /**
     * Takes a non-null string; without "GMT" it is read as whole seconds since the epoch, so "90"
     * gives 90000 ms after the epoch, and a non-numeric value gives null.
     */
    public static Date parseHttpDate(String httpDate) {
        if (httpDate.indexOf("GMT") < 0) {
            try {
                long timestamp = Long.valueOf(httpDate);
                return new Date(timestamp * 1000L);
            } catch (Exception e) {
                return null;
            }
        }
        // Locale.US is needed so that English day and month names parse on devices in any
        // language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        try {
            return format.parse(httpDate.trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isAfter(Date dateA, Date dateB) {
        if (dateA == null || dateB == null) {
            return false;
        }
        // Strictly later only: equal times return false.
        return (dateA.getTime() - dateB.getTime()) > 0;
    }

    public static Date parseDateTime(String dateTimeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        try {
            // 尝试将 String 类型转换为 Date 类型
            return sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date fromUnixSeconds(Long timestamp) {
        Date date = null;
        try {
            // A null timestamp throws while being unboxed; the exception is caught, so the method
            // returns null.
            date = new Date(timestamp.longValue() * 1000L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return date;
    }
}
