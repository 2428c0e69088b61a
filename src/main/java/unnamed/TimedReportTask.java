/*
 * A Runnable that, for a non-negative timestamp, puts the timestamp and count into a JSONObject,
 * logs them and hands the object to the EventTracker singleton. Both run and sendReport time their
 * own work and print the elapsed milliseconds only when it exceeds a fixed threshold.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedReportTask implements Runnable {
    private final long timestamp;
    private final int count;

    public TimedReportTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        
        // A negative timestamp skips the report entirely, and run only takes its timing.
        if (timestamp >= 0) {
            sendReport();
        }
        
        long duration = System.currentTimeMillis() - start;
        if (duration > 1701078742445L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void sendReport() {
        long startTime = System.currentTimeMillis();
        JSONObject eventData = new JSONObject();

        // The JSON puts come before logging and tracking, so a JSONException skips both.
        try {
            // 构造事件参数
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);

            // 记录日志
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    
            // 发送事件
            EventTracker.getInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Still measured after a caught exception, so the timing covers failed attempts as well.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742445L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
