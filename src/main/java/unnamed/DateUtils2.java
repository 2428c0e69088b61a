/*
 * Converts between epoch milliseconds, Date objects and text using SimpleDateFormat patterns
 * fetched from StringDecoder, and computes day and minute differences either by raw millisecond
 * arithmetic or by Calendar truncation to local midnight. Each method builds its own formatter, so
 * no formatter instance is shared between calls. Parsing starts a ParsePosition at index 0, which
 * makes a failed parse return null instead of throwing. Two methods format the ServerClock time
 * instead of the device clock.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

    /**
     * 解析日期字符串为 Date 对象
     *
     * @param date 日期字符串
     * @return resolved Date 对象
     */
    public static Date parseDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Because a ParsePosition is given, unparseable text yields null rather than a
        // ParseException, so callers must handle a null Date.
        return simpleDateFormat.parse(date, new ParsePosition(0));
    }

    /**
     * 将时间戳格式化为日期时间字符串
     *
     * @param timeMillis 时间戳(毫秒)
     * @return formatted 日期时间字符串
     */
    public static String formatTimestamp(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simpleDateFormat.format(new Date(timeMillis));
    }


    public static String getMinuteOfHour(long timeMillis) {

        // Strips whole epoch days (86,400,000 ms), then whole hours, and divides the rest by
        // 60,000. For example, 90,061,000 leaves 3,661,000, minus 3,600,000 is 61,000, which gives
        // "1". Days here are UTC epoch days, not local-time days. Negative input yields zero or
        // negative text because Java division truncates toward zero.
        return "" + (timeMillis - ((timeMillis / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24))
                - ((timeMillis - ((timeMillis / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60)) * (1000 * 60 * 60)) / (1000 * 60);
    }

    public static long parseTimestamp(String date) {
        // If the text does not match, parse returns null and getTime then throws
        // NullPointerException.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .parse(date, new ParsePosition(0)).getTime();
    }

    public static int daysBetween(Date startDate, Date endDate) {
        long time1 = startDate.getTime();
        long time2 = endDate.getTime();
        // Truncates the raw millisecond gap toward zero, so 36 hours gives 1 and an end before the
        // start gives a negative count. Clock time, not calendar dates, decides the result.
        return (int) ((time2 - time1) / (1000 * 3600 * 24));
    }

    public static String formatDateMillis(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simpleDateFormat.format(new Date(timeMillis));
    }

    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simpleDateFormat.format(date);
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // format receives the longs as millisecond Numbers. The result is true exactly when both
        // instants render to the same text under the decoded pattern.
        return sdf.format(time1).equals(sdf.format(time2));
    }

    public static long dayDifference(long startTime, long endTime) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date(startTime));
        // Zeroing every time field moves both instants to local midnight, so 23:00 and 01:00 on
        // the next day differ by one day, unlike daysBetween.
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date(endTime));
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        long timeDiff = endCal.getTime().getTime() - startCal.getTime().getTime();
        // Math.abs makes the order of the two arguments irrelevant.
        return Math.abs(timeDiff / (1000 * 3600 * 24));
    }

    public static String getCurrentDate() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }


    public static String formatDateTime(Date now) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }


    public static String formatServerDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the ServerClock millisecond value rather than new Date().
        return simpleDateFormat.format(ServerClock.getInstance().getTimeMillis());
    }


    public static String getCurrentDateTime() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }


    public static String formatServerTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simpleDateFormat.format(ServerClock.getInstance().getTimeMillis());
    }


    public static String getCurrentTimeText() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }

}
