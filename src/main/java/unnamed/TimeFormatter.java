/*
 * Turns a millisecond span into day, hour, minute and second counts joined by strings from
 * StringDecoder.decode. formatBetween feeds it the gap between two dates.
 */
package unnamed;

import java.util.Date;

/**
 * 用于格式化时间的工具类
 */
public class TimeFormatter {

    private TimeFormatter() {}

    /**
     * 计算两个时间之间的间隔时间
     */
    public static String formatBetween(Date d1, Date d2) {


        // Negative when d2 is earlier than d1. Each part then comes out zero or negative, because
        // Java division truncates toward zero.
        long diff = d2.getTime() - d1.getTime();
        return formatDuration(diff);
    }

    /**
     * 由毫秒格式化成天时分秒
     */
    public static String formatDuration(long ms) {

        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. Leftover milliseconds
        // are dropped, so 1999 ms shows 1 second.
        long days = ms / (1000 * 60 * 60 * 24);
        long hours = (ms % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (ms % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (ms % (1000 * 60)) / 1000;

        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


}
