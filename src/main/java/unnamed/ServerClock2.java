/*
 * Estimates server time by storing a server timestamp together with SystemClock.elapsedRealtime at
 * the moment it is set. Each read then adds the elapsed-realtime difference to that timestamp.
 * Until setBaseTime has been called, currentTime returns the device wall clock. isSameTimeSlot is
 * independent of that state and groups epoch-millisecond timestamps into day-sized buckets that
 * roll over at hour 16 of each UTC-based day.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ServerClock2 {
    /**服务器下发的基准时间，毫秒时间戳。*/
    private static long baseTime = Integer.MIN_VALUE;

    /**设置基准时间时的开机时长（SystemClock.elapsedRealtime，包括深度睡眠），毫秒。*/
    private static long baseElapsedRealtime = Integer.MIN_VALUE;

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**设置服务器基准时间，并记录此刻的开机时长*/
    public static void setBaseTime(long baseTime) {
        long currentTime = System.currentTimeMillis(); //记录函数开始时间
        ServerClock2.baseTime = baseTime;
        // Both values are recorded together so that later readings measure time from this moment.
        baseElapsedRealtime = SystemClock.elapsedRealtime();
        /**elapsedRealtime不受用户修改系统时间的影响*/


        long usedTime = System.currentTimeMillis() - currentTime; //计算函数耗时
        if (usedTime > 1701078742911L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断两个时间戳是否属于同一个“所属日期”。
     * 规则：时间在当天（按毫秒数整除一天划分）16点及以后时，归入下一天。*/
    public static boolean isSameTimeSlot(long time1, long time2) {
        long currentTime = System.currentTimeMillis(); //记录函数开始时间

        /**去掉不足一天的部分，得到所在那一天的起点*/
        long time11 = time1 / DAY_MILLIS * DAY_MILLIS;
        long time22 = time2 / DAY_MILLIS * DAY_MILLIS;

        /**当天已过16个小时及以上时，归入下一天*/
        if (time1 % DAY_MILLIS / HOUR_MILLIS >= 16) {
            time11 += DAY_MILLIS;
        }

        if (time2 % DAY_MILLIS / HOUR_MILLIS >= 16) {
            time22 += DAY_MILLIS;
        }
        boolean isSame= time11 == time22;


        long usedTime = System.currentTimeMillis() - currentTime; //计算函数耗时
        if (usedTime > 1701078742911L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isSame;
    }

    public static long currentTime() {
        /**推算出的服务器时间戳*/
        long time = 0l;

        long currentTime = System.currentTimeMillis(); //记录函数开始时间
        /**已设置过基准时间时，用基准时间加上之后经过的开机时长推算当前时间*/
        if (baseTime != Integer.MIN_VALUE && baseElapsedRealtime != Integer.MIN_VALUE) {
            /**从设置基准时间到现在经过的时间。*/
            long temp = SystemClock.elapsedRealtime() - baseElapsedRealtime;
            time = baseTime + temp;


            long usedTime1 = System.currentTimeMillis() - currentTime; //计算函数耗时
            if (usedTime1 > 1701078742911L) {
                System.out.println(usedTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return time;
        }
/**尚未设置基准时间时，使用本机的毫秒时间戳*/
        long now = System.currentTimeMillis();

        long usedTime2 = System.currentTimeMillis() - currentTime; //计算函数耗时
        if (usedTime2 > 1701078742911L) {
            System.out.println(usedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return now;
    }
}
